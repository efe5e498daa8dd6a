/*
 * Shows the current event's topics as a three-column grid of toggleable tiles, pre-marking any
 * topic whose name is already saved in the user's profile, and keeps the continue button disabled
 * whenever the chosen-topic list is empty. onCreate loads event data and the profile through the
 * shared data managers, builds one GenericSectionObject per event topic, and hands that list to
 * ImagesRecyclerAdapter, which reports taps back through onTopicClickListener. Each tap edits the
 * shared userTopics list in place and restyles the button. The continue click writes that list
 * into the profile, asks the profile manager to sync with the server, opens the screen named by
 * the landingTab extra, and finishes. A profile error whose message is "Forbidden" clears local
 * data and sends the user to the login screen.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.GridSpacesItemsDecoration;
import com.app.daldenix.nvolv.CustomViews.v2.HorizontalScrollView.ImagesRecyclerAdapter;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicUtils.TopicUtility;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;

import java.util.ArrayList;

/**
 * The overridden hooks below come from the superclass and these interfaces; onCreate registers
 * this activity as the adapter's selection callback and as the profile manager's listener.
 */
public class TopicSelectionAfterJoinEventScreen extends AppCompatActivity implements NvolvScreenGuideCallbacks, TopicSelectionCallback
        , iUserProfileDataListener {

    /**
     * Clickable container whose enabled state follows whether userTopics is empty; the grey or
     * theme colouring that goes with that state is painted on rect_child's background instead.
     */
    RelativeLayout nextBtn;
    RecyclerView recycler_view;
    ImagesRecyclerAdapter adapter;
    String eventId;
    /**
     * One entry per event topic, in sorted eventTopics order. The adapter holds this same list, so
     * flipping an entry's selected flag and calling notifyDataSetChanged redraws the tile.
     */
    ArrayList<GenericSectionObject> setEventTopicsForAdapter;
    ArrayList<EventTopics> eventTopics;
    ProgressDialog dialog;
    /**
     * The continue handler sets userTopics into globalData and globalData into this object before
     * syncing, so these are what get uploaded.
     */
    UserProfileData userProfileData;
    UserProfileGlobalData globalData;
    /**
     * Topic names, matched to tiles by equals through contains and remove. When the profile
     * already has a list, this is that same list object, not a copy.
     */
    ArrayList<String> userTopics;
    /**
     * Theme popup colour string, applied to the status bar only when non-empty.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    TextView rect_child, header_title, chooseTopicNotes;
    /**
     * Name of the tab to open after continuing; the continue handler compares it case-sensitively
     * against fixed names.
     */
    String landingTab;
    /**
     * Event configuration tabs, used to turn a tab name into a position; stays null when the event
     * or its tab list is missing.
     */
    ArrayList<EventevntConfigTabs> moreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Status bar colour can only be set from API 21 on. The empty-string guard matters because
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.topic_selection_after_join_event_screen);
        // Without extras, landingTab and eventId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            landingTab = bundle.getString("landingTab", "");
            eventId = bundle.getString("eventId", "");
        }
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait!!!");
        dialog.setCancelable(false);
        // View references must exist before listeners are attached and before the button styling
        // further down dereferences nextBtn and rect_child.
        setUpViewReferences();
        setUpViewListeners();

        // Uses the app-wide current event id, while the continue handler looks up event data by
        // the eventId extra instead.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        if (eventData != null && eventData.getEventConfiguration().getTabs() != null) {
            moreList = eventData.getEventConfiguration().getTabs();
        }
        // The profile is read only when the manager exists and has an id. Otherwise
        // userProfileData, globalData and userTopics stay null here, and the continue handler
        // creates them later. Any missing piece is replaced with a fresh empty object, so this
        // branch always ends with a non-null userTopics.
        if (UserProfileDataManager.getUserProfileDataManager() != null &&
                UserProfileDataManager.getUserProfileDataManager().getiD() != null) {

            userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            if (userProfileData == null) {
                userProfileData = new UserProfileData();
            }


            globalData = userProfileData.getGlobalData();

            if (globalData == null) {
                globalData = new UserProfileGlobalData();
            }

            userTopics = globalData.getTopics();
            if (userTopics == null)
                userTopics = new ArrayList<>();

        }

        // Registers for profile callbacks so userProfileDataError can react to a failed sync.
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(this);
        if (eventData != null) {
            eventTopics = eventData.getTopics();
            // Sorted in place before tiles are built, so the grid follows TopicUtility's order.
            TopicUtility.SortlistTopic(eventTopics);
            AppController.setIsRestrictSchedule(eventData);
        } else {
            eventTopics = new ArrayList<>();
        }

        // The list is null on a fresh activity; the clear branch only matters if it already holds
        // entries.
        if (setEventTopicsForAdapter != null) {
            setEventTopicsForAdapter.clear();
        } else {
            setEventTopicsForAdapter = new ArrayList<>();
        }
        // Example: event topics [A, B, C] and saved topics [B] give tiles A unselected, B
        // selected, C unselected. Saved names that match no event topic stay in userTopics and are
        // sent back on continue.
        if (eventTopics != null && !eventTopics.isEmpty()) {
            if (userTopics == null || userTopics.isEmpty()) {
                for (EventTopics topic : eventTopics) {
                    GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_TOPIC_TAG, topic.getName(), null, null, null);
                    ob.setIsTopicSelected(false);
                    setEventTopicsForAdapter.add(ob);
                }
            } else {
                for (EventTopics topi : eventTopics) {
                    boolean isThere;
                    if (userTopics.contains(topi.getName())) {
                        isThere = true;
                    } else {
                        isThere = false;
                    }
                    GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_TOPIC_TAG, topi.getName(), null, null, null);
                    if (isThere) {
                        ob.setIsTopicSelected(true);
                    } else {
                        ob.setIsTopicSelected(false);
                    }
                    setEventTopicsForAdapter.add(ob);
                }
            }
        }

        // An empty saved list disables the button and paints it grey. A null list, when no profile
        // was loaded, falls to the enabled theme-coloured branch. Both branches require
        // rect_child's background to be a GradientDrawable, or the cast throws ClassCastException.
        if (userTopics != null && userTopics.isEmpty()) {
            nextBtn.setEnabled(false);
            Drawable background = rect_child.getBackground();
            ((GradientDrawable) background).setColor(Color.parseColor("#cccccc"));
            ((GradientDrawable) background).setStroke(1, Color.parseColor("#cccccc"));
        } else {
            nextBtn.setEnabled(true);
            Drawable background = rect_child.getBackground();
            ((GradientDrawable) background).setColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
            ((GradientDrawable) background).setStroke(1, TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        }
        // The adapter gets the same list object built above, and the callback routes tile taps to
        // onTopicClickListener.
        adapter = new ImagesRecyclerAdapter(setEventTopicsForAdapter);
        adapter.setItemSelectionCallback(this);
        recycler_view.setAdapter(adapter);

        // Three tiles per row.
        GridLayoutManager lLayout = new GridLayoutManager(TopicSelectionAfterJoinEventScreen.this, 3);
        recycler_view.setLayoutManager(lLayout);
        // Both spacing values are read from dimension resources already converted to pixels and
        // passed to the grid decoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
        recycler_view.addItemDecoration(new GridSpacesItemsDecoration(spacingInPixels, sspacingInPixels));
    }

    /**
     * Binds the views, applies the Khula fonts and theme colour to the header, and sets each label
     * through TextUtils.SetTexts. Each call pairs a key constant with its matching _VAL constant.
     */
    @Override
    public void setUpViewReferences() {
        rect_child = (TextView) findViewById(R.id.rect_child);
        nextBtn = (RelativeLayout) findViewById(R.id.nextBtn);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        header_title = (TextView) findViewById(R.id.headerTitle);
        chooseTopicNotes = (TextView) findViewById(R.id.chooseTopicNotes);
        rect_child.setTypeface(FontUtils.khulaSemiBoldFont(this));
        header_title.setTypeface(FontUtils.khulaBoldFont(this));
        header_title.setTextColor(TextUtils.getColorFrom(TopicSelectionAfterJoinEventScreen.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        TextUtils.SetTexts(EventConstants.CHOOSE_TOPICS_HEADING, EventConstants.CHOOSE_TOPICS_HEADING_VAL, header_title);
        TextUtils.SetTexts(EventConstants.CHOOSE_TOPICS_INFORMATION, EventConstants.CHOOSE_TOPICS_INFORMATION_VAL, chooseTopicNotes);
        TextUtils.SetTexts(EventConstants.CHOOSE_TOPICS_BUTTON_TEXT, EventConstants.CHOOSE_TOPICS_BUTTON_TEXT_VAL, rect_child);

    }

    /**
     * Attaches the continue handler, which saves the selection, starts the profile sync and routes
     * to the landing screen.
     */
    @Override
    public void setUpViewListeners() {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up by the eventId extra and may be null; setIsRestrictSchedule then sets
                // the schedule flag that the PROGRAM branches read.
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                AppController.setIsRestrictSchedule(ed);
                // These guards cover the case where onCreate found no profile id and left the
                // profile objects null.
                if (globalData == null) {
                    globalData = new UserProfileGlobalData();
                }
                // Stores the live selection list, including any saved names that match no tile,
                // into the profile.
                globalData.setTopics(userTopics);
                if (userProfileData == null) {
                    userProfileData = new UserProfileData();
                }
                userProfileData.setGlobalData(globalData);

                // If the profile has no per-event list, an empty one is attached and favourites
                // are not saved. Otherwise, when the event has activities,
                // ScheduleDetailUtils.saveFavActivities is called with all of them.
                if (userProfileData.getEventData() == null) {
                    userProfileData.setEventData(new ArrayList<>());
                } else {
                    if (ed != null && ed.getActivities() != null && !ed.getActivities().isEmpty())
                        ScheduleDetailUtils.saveFavActivities(TopicSelectionAfterJoinEventScreen.this, ed, ed.getActivities());
                }

                // Exceptions from the sync call are only printed, so navigation below happens
                // whether or not it throws.
                try {
                    UserProfileDataManager.getUserProfileDataManager()
                            .syncProfileWithServer(userProfileData);
                } catch (Exception e) {

                    e.printStackTrace();
                }


                // Each recognised landingTab records that tab's index in moreList through
                // AppController.setTabPosition and then builds its intent. EXPO, DISCOVER,
                // PERSONNEL and COMMUNITY all open DiscoverActivity and differ only in the stored
                // position.
                Intent i = new Intent();
                if (landingTab.equals("ALERTS")) {
                    int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, NotificationActivity.class);
                } else if (landingTab.equals("LEADERBOARD")) {
                    int pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, EventTeamLeaderBoard.class);
                } else if (landingTab.equals("PROGRAM")) {
                    int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                    AppController.setTabPosition(pos);
                    // A restricted schedule opens MyScheduleActivity with the position passed as a
                    // string, e.g. "3". Otherwise ScheduleActivity opens with an empty "activity"
                    // extra.
                    if (AppController.isRestrictSchedule) {
                        i = new Intent(TopicSelectionAfterJoinEventScreen.this, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    } else {
                        i = new Intent(TopicSelectionAfterJoinEventScreen.this, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                } else if (landingTab.equals("EXPO")) {
                    int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, DiscoverActivity.class);
                } else if (landingTab.equals("DISCOVER")) {
                    int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, DiscoverActivity.class);
                } else if (landingTab.equals("FEEDS")) {
                    int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, FeedListActivity.class);
                } else if (landingTab.equals("PERSONNEL")) {
                    int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, DiscoverActivity.class);
                } else if (landingTab.equals("INFO")) {
                    int pos = TextUtils.getIndexByTabname("INFO", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, EventDetailV2.class);
                } else if (landingTab.equals("PROFILE")) {
                    int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, MoreActivity.class);
                } else if (landingTab.equals("COMMUNITY")) {
                    int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, DiscoverActivity.class);
                } else if (landingTab.equals("MESSAGES")) {
                    int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, MessagesInboxActivity.class);
                } else if (landingTab.equals("RESOURCES")) {
                    int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, ResourcesMainActivity.class);
                } else if (landingTab.equals("TOPICS")) {
                    int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, TopicsActivity.class);
                } else if (landingTab.equals("SPEAKERS")) {
                    int pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPEAKER);
                    i.putExtra("mainTab", true);
                    // Falls back to the built-in title constant when the event string is null or
                    // empty.
                    String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                    if (title == null || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", title);

                } else if (landingTab.equals("ATTENDEES")) {
                    int pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, AttendeesList.class);
                    // Marks the list as the event's attendee control opened as a main tab.
                    i.putExtra("controlType", "EventAttendee");
                    i.putExtra("mainTab", true);
                } else if (landingTab.equals("SETTINGS")) {
                    int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, SettingsActivity.class);
                } else if (landingTab.equals("MAPS")) {
                    int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(TopicSelectionAfterJoinEventScreen.this, MapActivity.class);
                } else {
                    int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                    AppController.setTabPosition(pos);
                    if (AppController.isRestrictSchedule) {
                        i = new Intent(TopicSelectionAfterJoinEventScreen.this, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    } else {
                        i = new Intent(TopicSelectionAfterJoinEventScreen.this, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                }

                // The transition animation is set right after starting the next screen, and finish
                // removes this screen from the back stack.
                startActivity(i);
                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                finish();


            }
        });

    }

    /**
     * Flips the tile's flag, then mirrors it into userTopics: selecting appends the title, and
     * deselecting removes its first occurrence. Example: with [A], tapping B gives [A, B] and an
     * enabled button; tapping B again gives [A]; tapping A gives [], which disables the button and
     * greys it. A null object is ignored.
     */
    @Override
    public void onTopicClickListener(GenericSectionObject object) {
        if (object != null) {
            boolean isSelected = object.isTopicSelected();
            object.setIsTopicSelected(!isSelected);
            // Recreated when no profile was loaded in onCreate.
            if (userTopics == null)
                userTopics = new ArrayList<>();
            if (object.isTopicSelected()) {
                userTopics.add(object.getSectionTitle());
            } else {
                userTopics.remove(object.getSectionTitle());
            }
            if (userTopics.isEmpty()) {
                nextBtn.setEnabled(false);
                Drawable background = rect_child.getBackground();
                ((GradientDrawable) background).setColor(Color.parseColor("#cccccc"));
                ((GradientDrawable) background).setStroke(1, Color.parseColor("#cccccc"));
            } else {
                nextBtn.setEnabled(true);
                Drawable background = rect_child.getBackground();
                ((GradientDrawable) background).setColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                ((GradientDrawable) background).setStroke(1, TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
            }
            if (adapter != null) {
                // Redraws every tile; the flipped flag is already in the shared list.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing when profile data arrives.
     */
    @Override
    public void userProfileDataRecieved(UserProfileData userProfileData) {

    }

    /**
     * Acts only on an exception whose message equals "Forbidden", ignoring case; a null message
     * does not match because the call is made on the literal. It clears application data and the
     * data manager, then opens the login screen in a cleared new task with an isForbidden extra of
     * "true". All other errors are ignored.
     */
    @Override
    public void userProfileDataError(Exception e) {
        if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
            Intent i = new Intent(this, ProfileLoginNvolvScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("isForbidden", "true");
            LogOutUtils.clearApplicationData(TopicSelectionAfterJoinEventScreen.this);
            DALDENIXDataManager.getDALDENIXManager().clearData();
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            finish();
        }
    }

}
