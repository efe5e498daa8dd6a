/*
 * Shows one speaker's detail screen. It has a header image, the speaker's name and designation, an
 * About section whose bio collapses to three lines, social links, and the list of sessions the
 * speaker is linked to. A floating button adds or removes all of those sessions from favourites at
 * once. onCreate builds the fixed parts: status bar, custom action bar, bottom navigation and the
 * app bar collapse behaviour. onResume reads the speaker id from the intent and rebuilds
 * everything that depends on the speaker, each time the screen comes to the foreground.
 * activity_list must be filled before the adapter models, which are derived from it.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.SpeakerSessionListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.SpeakerDetailModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventPersonnelContactInfo;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;
import java.util.List;

public class SessionSpeakers extends AppCompatActivity {

    private RecyclerView speaker_sessions;
    ActionButton actionButton;
    TextView title;
    private TextView connect_title;
    private TextView view_all;

    private TextView session_Title;
    private NetworkImageView speaker_large_image;
    private TextView speakerName;
    private TextView speakerDesignation;
    private TextView description;
    private TextView about_title;
    private LinearLayout about_container;


    private SpeakerSessionListAdapter speakerSessionListViewAdapter;
    /**
     * Captured once when the activity object is constructed. onResume uses this reference to look
     * up the speaker's sessions and does not fetch it again.
     */
    private ArrayList<String> speakerSessions = AppController.getSpeakerSessions();
    /**
     * Empty means no speaker. onResume skips all speaker content while this stays empty. It is
     * only overwritten when a new intent carries an "id" extra, so a resume without one shows the
     * previous speaker again.
     */
    private String speakerId = "";
    private EventPersonals speaker;
    private ImageLoader image_loader;
    /**
     * Row models for the sessions list. setActivityListAdapterModel only appends to this list, so
     * every rebuild must clear it first.
     */
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList = new ArrayList<>();
    /**
     * The speaker's sessions, resolved from event data. The FAB listener,
     * isAllSessionsAddedToCalendar() and getActvityColor all read this same list.
     */
    private List<EventDataActivities> activity_list = new ArrayList<>();
    private SpeakerDetailModel speakerDetailModel;
    private EventData eventData;

    /**
     * The link fields are filled by setConnect. Each click handler ignores its link while the
     * value is empty.
     */
    String linkedinUrl = "";
    String facebookUrl = "";
    String websiteUrl = "";
    String twitterUrl = "";
    String screenTitle = "";
    ImageView cancel;
    /**
     * Theme popup colour as a string. Wherever it is null or empty, the code falls back to
     * resource colours or to popColorN.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Mirrors the last result of the method of the same name. The FAB listener decides by calling
     * the method, not by reading this field.
     */
    boolean isAllSessionsAddedToCalendar = false;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    EventData eData;
    /**
     * Read in onCreate before initUI, because initUI draws it as a badge on the alerts tab.
     */
    private int unReadNotificationCount = 0;
    private int activeColor;
    private int inactiveColor;
    /**
     * Integer colour with a resource default. Used for the collapsed toolbar when popColor is
     * empty.
     */
    int popColorN;
    int myPosition;
    Context selfContext;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    View separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                getWindow().setStatusBarColor(Color.parseColor(popColor));
            }
        }


        // requestFeature must run before setContentView. Android throws if a window feature is
        // requested after content is added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_session_speakers);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        // The toolbar starts transparent so the header image shows through it while the app bar is
        // expanded.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        selfContext = this;

        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // Computed before initUI, which reads this count to decide whether to show the badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eData);

        initUI(bottomNavigationItems);
        // Turns off the default home button and title so that only the custom action bar view
        // inflated below is shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Inflate the self made action bar.
        View mActionBarView = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);

        getSupportActionBar().setCustomView(mActionBarView);

        // The custom view is attached to the toolbar. Zeroing its content insets removes the
        // default start and end gaps, so the custom bar spans the full width.
        Toolbar parent = (Toolbar) mActionBarView.getParent();

        parent.setContentInsetsAbsolute(0, 0);

        cancel = (ImageView) mActionBarView.findViewById(R.id.cancel);

        separator = mActionBarView.findViewById(R.id.separator);

        title = (TextView) mActionBarView.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);

        speakerName = (TextView) findViewById(R.id.session_name);
        speakerName.setTypeface(FontUtils.khulaBoldFont(this));

        speakerDesignation = (TextView) findViewById(R.id.live_session);
        speakerDesignation.setTypeface(FontUtils.khulaSemiBoldFont(this));

        session_Title = (TextView) findViewById(R.id.session_title);
        session_Title.setTypeface(FontUtils.khulaBoldFont(this));

        // The localised string is used if present. A null or empty value falls back to the
        // built-in constant, the same pattern used for every heading below.
        String sessiontitle = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_DETAIL_SESSIONS_SECTION_TITLE_SESSIONS);
        if (sessiontitle == null || sessiontitle.equalsIgnoreCase("")) {
            sessiontitle = EventConstants.PERSONNEL_DETAIL_SESSIONS_SECTION_TITLE_SESSIONS_VAL;
        }
        session_Title.setText(sessiontitle);


        image_loader = AppController.getInstance().getImageLoader();
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        speaker_sessions = (RecyclerView) findViewById(R.id.speaker_sessions);
        speaker_large_image = (NetworkImageView) findViewById(R.id.speaker_large_image);
        actionButton = (ActionButton) findViewById(R.id.action_button);

        // With the schedule restricted, the FAB and the sessions heading are hidden. The click
        // listener and the initial FAB styling are only set up otherwise.
        if (AppController.isRestrictSchedule) {
            actionButton.setVisibility(View.GONE);
            session_Title.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            session_Title.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(FAB_CLICK_LISTENER);
            initFab();
        }

        speaker_sessions.clearFocus();
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // Collapsed hides the FAB and shows the name in the toolbar over a solid pop colour.
        // Expanded shows the FAB unless the schedule is restricted, hides the name and makes the
        // toolbar transparent again. Idle, meaning the in-between offsets, gets the expanded look
        // without touching the FAB.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {

                    //Hide and change for collapse state.
                    actionButton.playHideAnimation();
                    actionButton.hide();
                    title.setVisibility(View.VISIBLE);
                    // Tints the close icon so it stays readable on the solid toolbar colour.
                    cancel.setColorFilter(inactiveColor);
                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    } else {
                        toolbar.setBackgroundColor(popColorN);
                    }
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    separator.setVisibility(View.INVISIBLE);


                } else if (state.equals(State.EXPANDED)) {

                    //Show and change for expanded state.
                    actionButton.playShowAnimation();
                    // The show animation runs regardless, so restriction is checked again here to
                    // keep the FAB hidden when it is set.
                    if (AppController.isRestrictSchedule) {
                        actionButton.hide();
                    } else {
                        actionButton.show();
                    }

                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    // Removing the filter restores the icon's own colours over the header image.
                    cancel.setColorFilter(null);
                    separator.setVisibility(View.INVISIBLE);

                } else {

                    //Change for state Idle.
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    cancel.setColorFilter(null);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    separator.setVisibility(View.INVISIBLE);
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition plays the return content transition on API 21 and later.
                // Older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent and reads getIntent(). Without replacing the intent, it
        // would keep showing the speaker id from the first launch.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are rebuilt on every resume. Clearing them prevents rows from piling up,
        // because the model builder only appends.
        activityListAdapterModelArrayList.clear();
        activity_list.clear();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null) {
            speakerId = getIntent().getExtras().getString("id");
        }
        if (speakerId != null && !speakerId.equalsIgnoreCase("")) {

            // With no session ids, activity_list stays empty after the clear above and no rows are
            // built, so the sessions section is hidden further down.
            if (speakerSessions != null && !speakerSessions.isEmpty()) {
                activity_list = getActivityList(speakerSessions);
                setActivityListAdapterModel();
            }

            // isAllSessionsAddedToCalendar() returns true for an empty list, so emptiness is
            // checked first. Zero sessions therefore give the unpressed FAB style.
            if (activity_list != null && !activity_list.isEmpty() && isAllSessionsAddedToCalendar()) {
                fabPressedProperties();
                isAllSessionsAddedToCalendar = true;
            } else {
                fabUnPressedProperties();
                isAllSessionsAddedToCalendar = false;
            }

            // May be null when no personnel entry has this id. The blocks below check for null
            // before reading it.
            speaker = getSpeakerFromId(speakerId);
            speakerDetailModel = new SpeakerDetailModel(activityListAdapterModelArrayList, speaker);
            speakerSessionListViewAdapter = new SpeakerSessionListAdapter(this, speakerDetailModel.getActivities());

            if (!activityListAdapterModelArrayList.isEmpty()) {
                speaker_sessions.setVisibility(View.VISIBLE);
            } else {
                // Without rows, the sessions heading is hidden too, even when the schedule is not
                // restricted.
                session_Title.setVisibility(View.GONE);
                speaker_sessions.setVisibility(View.GONE);
            }

            // The layout manager and adapter are set again on each resume, replacing the ones from
            // the previous visit.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            speaker_sessions.setLayoutManager(mLayoutManager);
            speaker_sessions.setItemAnimator(new DefaultItemAnimator());
            // Stops the list from taking part in nested scrolling, so it does not scroll
            // separately from the rest of the screen.
            speaker_sessions.setNestedScrollingEnabled(false);
            speaker_sessions.setAdapter(speakerSessionListViewAdapter);

            String url = "";

            // Setting an empty URL first clears any image left from a previous speaker before the
            // new one is requested.
            speaker_large_image.setImageUrl(url, image_loader);
            if (speaker != null && speaker.getPicture() != null && speaker.getPicture().getUrlLarge() != null && !speaker.getPicture().getUrlLarge().equalsIgnoreCase("")) {
                speaker_large_image.setImageUrl(speaker.getPicture().getUrlLarge(), image_loader);
            } else {
                // Shown when the speaker has no large picture URL.
                speaker_large_image.setDefaultImageResId(R.drawable.ph_320x240_2x);
            }


            // Only the first multilingual entry is used. The name goes both into the collapsed
            // toolbar title and into the large name field.
            if (speaker != null && speaker.getMultiLingual().get(0).getTitle() != null) {

                title.setText(speaker.getMultiLingual().get(0).getTitle());
                speakerName.setText(speaker.getMultiLingual().get(0).getTitle());
            }


            // designation starts as an empty string and is never set to null. The view below is
            // therefore made visible even when the text is empty.
            String designation = "";
            if (speaker != null && speaker.getMultiLingual().get(0).getDesignation() != null && !speaker.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("")) {
                designation = speaker.getMultiLingual().get(0).getDesignation();
            }

            if (designation != null) {
                speakerDesignation.setText(designation);
                speakerDesignation.setVisibility(View.VISIBLE);
            }

            // Both sections read the speaker field set above, so they must run after it.
            setAboutSection();
            setConnect();
        }
    }

    /**
     * Filled style, used when every session is a favourite: the calendar-add icon, with button and
     * stroke in the pop colour, or in R.color.day when no pop colour is set.
     */
    private void fabPressedProperties() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar_add));
            actionButton.setButtonColor(Color.parseColor(popColor));
            actionButton.setStrokeColor(Color.parseColor(popColor));
            actionButton.setStrokeWidth(1);
        } else {
            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar_add));
            actionButton.setButtonColor(getResources().getColor(R.color.day));
            actionButton.setStrokeColor(getResources().getColor(R.color.day));
            actionButton.setStrokeWidth(1);
        }
    }

    /**
     * Outline style, used when not all sessions are favourites: a white button with the plain
     * calendar icon and a stroke in the theme colour.
     */
    private void fabUnPressedProperties() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {

            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            actionButton.setButtonColor(getResources().getColor(R.color.white));
            actionButton.setStrokeColor(Color.parseColor(popColor));
            actionButton.setStrokeWidth(1);

        } else {
            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            actionButton.setButtonColor(getResources().getColor(R.color.white));
            actionButton.setStrokeColor(getResources().getColor(R.color.day));
            actionButton.setStrokeWidth(1);
        }

    }

    /**
     * Returns false at the first session that is not a favourite. For example, flags true, false,
     * true stop at the second entry. An empty list loops zero times and returns true.
     */
    private boolean isAllSessionsAddedToCalendar() {
        boolean flag;
        for (EventDataActivities session : activity_list) {
            if (!session.isFavourite()) {
                flag = false;
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * Toggles the favourite state of all of the speaker's sessions. If every one is already a
     * favourite, all are removed. Otherwise all are added, including any already favourited. After
     * either branch, the row models are rebuilt from activity_list and the adapter is told the
     * data changed, so the row icons follow the new flags.
     */
    private View.OnClickListener FAB_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isAllSessionsAddedToCalendar()) {
                fabUnPressedProperties();

                for (int i = 0; i < activity_list.size(); i++) {
                    // Null entries in activity_list are skipped on both branches.
                    if (activity_list.get(i) != null) {

                        ProgramUtils.removeFromFav(SessionSpeakers.this, activity_list.get(i));
                        // Clears the in-memory flag too, so the next tap sees the new state
                        // without reloading event data.
                        activity_list.get(i).setFavourite(false);
                    }
                }

                activityListAdapterModelArrayList.clear();
                setActivityListAdapterModel();

                speakerDetailModel = new SpeakerDetailModel(activityListAdapterModelArrayList, speaker);

                speakerSessionListViewAdapter.notifyDataSetChanged();
                isAllSessionsAddedToCalendar = false;
            } else {
                fabPressedProperties();
                for (int i = 0; i < activity_list.size(); i++) {
                    if (activity_list.get(i) != null) {

                        // Each added session is saved as a favourite by id and gets an alarm.
                        DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity_list.get(i).getId());

                        UtilActivityAlarms.AddAlarm(activity_list.get(i), SessionSpeakers.this);

                        // A reminder is added only when check-in is enabled for the event, the
                        // user has not checked in to this session, and the session has a non-empty
                        // location id.
                        boolean isCheckedIn = ScheduleDetailUtils.isCheckedIn(SessionSpeakers.this, eventData, activity_list.get(i).getId());
                        if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable() && !isCheckedIn && activity_list.get(i).getLocationId() != null && !activity_list.get(i).getLocationId().equalsIgnoreCase("")) {
                            UtilActivityAlarms.AddReminderInAlarm(activity_list.get(i), SessionSpeakers.this);
                        }

                        // Setting the in-memory flag makes the next tap find all sessions
                        // favourited and take the remove branch.
                        activity_list.get(i).setFavourite(true);

                    }
                }

                activityListAdapterModelArrayList.clear();
                setActivityListAdapterModel();

                speakerDetailModel = new SpeakerDetailModel(activityListAdapterModelArrayList, speaker);

                speakerSessionListViewAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets the FAB's first look: the outline style with jump-in and jump-out animations from the
     * right, mini size and no ripple. onResume later switches the FAB between the pressed and
     * unpressed styles.
     */
    public void initFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            actionButton.setButtonColor(getResources().getColor(R.color.white));
            actionButton.setStrokeColor(Color.parseColor(popColor));
            actionButton.setStrokeWidth(1);
            actionButton.setShowAnimation(ActionButton.Animations.JUMP_FROM_RIGHT);
            actionButton.setHideAnimation(ActionButton.Animations.JUMP_TO_RIGHT);
            actionButton.setRippleEffectEnabled(false);
            actionButton.setType(ActionButton.Type.MINI);
            actionButton.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            actionButton.setButtonColor(getResources().getColor(R.color.white));
            actionButton.setStrokeColor(getResources().getColor(R.color.day));
            actionButton.setStrokeWidth(1);
            actionButton.setShowAnimation(ActionButton.Animations.JUMP_FROM_RIGHT);
            actionButton.setHideAnimation(ActionButton.Animations.JUMP_TO_RIGHT);
            actionButton.setRippleEffectEnabled(false);
            actionButton.setType(ActionButton.Type.MINI);
            actionButton.setButtonColorPressed(getResources().getColor(R.color.day));
        }
    }

    /**
     * Fills the About section. It sets the heading, shows the bio capped at three lines with a
     * View all/View less toggle, and shows the company row. What is visible depends on whether the
     * speaker's first multilingual entry has a bio and an organization.
     */
    public void setAboutSection() {

        about_title = (TextView) findViewById(R.id.about_heading);
        about_container = (LinearLayout) findViewById(R.id.about_conatiner);
        // setPadding and setMargins take raw pixels, so these 16s are pixels, not dp.
        about_container.setPadding(16, 16, 16, 0);// (left, top, right, bottom)

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lp.setMargins(16, 16, 16, 0);

        about_container.setLayoutParams(lp);

        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        about_title.requestFocus();
        description = (TextView) findViewById(R.id.prof_view_bio);
        TextView companyName = (TextView) findViewById(R.id.prof_view_comp_name);
        LinearLayout companyDetailContainer = (LinearLayout) findViewById(R.id.company_container);
        description.setTypeface(FontUtils.khulaRegularFont(this));

        String headingtitle = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_DETAIL_ABOUT_SECTION_TITLE_ABOUT);
        if (headingtitle == null || headingtitle.equalsIgnoreCase("")) {
            headingtitle = EventConstants.PERSONNEL_DETAIL_ABOUT_SECTION_TITLE_ABOUT_VAL;
        }
        about_title.setText(headingtitle);


        view_all = (TextView) findViewById(R.id.view_all);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(popColor));
        } else {
            view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }
        // The tag records the toggle state. "1" means collapsed with the View all label; "0" means
        // fully expanded with the View less label.
        view_all.setTag("1");

        String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
            viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
        }
        view_all.setText(viewtext);


        // Posted so that it runs after layout, when getLineCount reflects the wrapped text. Before
        // layout, the line count is not yet known. For example, a bio that wraps to five lines is
        // cut to three with an ellipsis, and View all appears.
        description.post(new Runnable() {
            @Override
            public void run() {

                if (description.getLineCount() > 3) {
                    description.setMaxLines(3);
                    description.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    view_all.setVisibility(View.VISIBLE);
                }
            }
        });

        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {

                    // The tag is cast to String, which holds because only "1" and "0" are ever
                    // stored on this view.
                    if (((String) tag).equalsIgnoreCase("1")) {

                        v.setTag("0");
                        String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        // Integer.MAX_VALUE lifts the line limit so the whole bio shows.
                        description.setMaxLines(Integer.MAX_VALUE);
                    } else {

                        v.setTag("1");
                        String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        description.setMaxLines(3);
                    }
                }

            }
        });
        // Only a null list or a null first element is checked. An empty multilingual list is not
        // checked before get(0).
        if (speaker != null && speaker.getMultiLingual() != null && speaker.getMultiLingual().get(0) != null) {
            // stays true while the speaker has no bio
            boolean hasNoBio = true;

            if (speaker.getMultiLingual().get(0).getBio() != null && !speaker.getMultiLingual().get(0).getBio().equalsIgnoreCase("")) {
                hasNoBio = false;
                about_container.setVisibility(View.VISIBLE);
                description.setText(speaker.getMultiLingual().get(0).getBio());
                companyDetailContainer.setVisibility(View.GONE);
                // This runs right after setText, before the new text is laid out. The posted check
                // above runs later and can still make View all visible when the bio exceeds three
                // lines.
                if (description.getLineCount() == 3) {
                    view_all.setVisibility(View.VISIBLE);
                } else {
                    view_all.setVisibility(View.GONE);
                }
            } else {
                about_container.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                companyDetailContainer.setVisibility(View.GONE);
            }

            // When there is no bio, both branches show the container again after the hide above.
            // The container therefore ends up visible either way; only the company row differs.
            if (speaker.getMultiLingual().get(0).getOrganization() != null && !speaker.getMultiLingual().get(0).getOrganization().equalsIgnoreCase("")) {
                if (hasNoBio) {
                    about_container.setVisibility(View.VISIBLE);
                }
                companyDetailContainer.setVisibility(View.VISIBLE);
                companyName.setText(speaker.getMultiLingual().get(0).getOrganization());

            } else {
                if (hasNoBio) {
                    about_container.setVisibility(View.VISIBLE);
                }
                companyDetailContainer.setVisibility(View.GONE);
                companyName.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Sets up the Connect row. Each of the website, Facebook and Twitter buttons is shown only
     * when the speaker's contact info has a non-empty link. LinkedIn is always hidden when contact
     * info exists. Each shown button opens MapDetail with the link and a title.
     */
    private void setConnect() {


        LinearLayout socialLayout = (LinearLayout) findViewById(R.id.social_connect_section);
        View titlebottomLine = findViewById(R.id.bottom_line);
        titlebottomLine.setVisibility(View.GONE);
        View bottomLineDivider = findViewById(R.id.bottom_line_divider);
        bottomLineDivider.setVisibility(View.VISIBLE);

        // The connect heading is the view with id about_title, which is a different view from the
        // About heading (about_heading) used above.
        connect_title = (TextView) findViewById(R.id.about_title);
        connect_title.setTypeface(FontUtils.khulaBoldFont(this));
        connect_title.requestFocus();
        connect_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

        TextUtils.SetTexts(EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE, EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE_VAL, connect_title);
        ImageButton twitter = (ImageButton) findViewById(R.id.twitter);
        ImageButton website = (ImageButton) findViewById(R.id.website);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            website.setColorFilter(Color.parseColor(popColor));
        }

        ImageButton linkedin = (ImageButton) findViewById(R.id.linkedin);
        ImageButton facebook = (ImageButton) findViewById(R.id.facebook);
        EventPersonnelContactInfo contactInfo = speaker != null ? speaker.getContactInfo() : null;

        // When contact info is missing, the buttons and socialLayout keep their layout defaults.
        // socialLayout is only ever made visible here, never hidden.
        if (contactInfo != null) {

            if (contactInfo.getWebsite() != null && !contactInfo.getWebsite().equalsIgnoreCase("")) {
                websiteUrl = contactInfo.getWebsite();
                website.setVisibility(View.VISIBLE);
                socialLayout.setVisibility(View.VISIBLE);
            } else {
                website.setVisibility(View.GONE);
            }
            if (contactInfo.getFacebook() != null && !contactInfo.getFacebook().equalsIgnoreCase("")) {
                facebookUrl = contactInfo.getFacebook();
                facebook.setVisibility(View.VISIBLE);
                socialLayout.setVisibility(View.VISIBLE);
            } else {
                facebook.setVisibility(View.GONE);
            }
            if (contactInfo.getTwitter() != null && !contactInfo.getTwitter().equalsIgnoreCase("")) {
                twitterUrl = contactInfo.getTwitter();
                twitter.setVisibility(View.VISIBLE);
                socialLayout.setVisibility(View.VISIBLE);
            } else {
                twitter.setVisibility(View.GONE);
            }

            linkedin.setVisibility(View.GONE);
        }

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link means the button was hidden, so the click is ignored.
                if (!facebookUrl.equalsIgnoreCase("")) {
                    // MapDetail receives the link under "url" and a screen title under "title".
                    Intent intent = new Intent(SessionSpeakers.this, MapDetail.class);
                    intent.putExtra("url", facebookUrl);
                    intent.putExtra("title", "Facebook");
                    startActivity(intent);
                }
            }
        });

        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!websiteUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(SessionSpeakers.this, MapDetail.class);
                    intent.putExtra("url", websiteUrl);
                    // screenTitle keeps its initial empty value in the code shown, so the website
                    // page gets an empty title.
                    intent.putExtra("title", screenTitle);
                    startActivity(intent);
                }
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!twitterUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(SessionSpeakers.this, MapDetail.class);
                    intent.putExtra("url", twitterUrl);
                    intent.putExtra("title", "Twitter");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Appends one row model per activity in activity_list. Each model holds the first track's
     * name, the location title, up to three personnel names, the track colour and the event date.
     * Nothing is added when the schedule is restricted. Missing parts become empty strings.
     */
    private void setActivityListAdapterModel() {

        if (!AppController.isRestrictSchedule && activity_list != null && !activity_list.isEmpty()) {

            for (EventDataActivities evntDataActivities : activity_list) {

                String trackName = "";
                if (evntDataActivities != null && evntDataActivities.getTracks() != null && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0) != null) {
                    trackName = getTrackName(evntDataActivities.getTracks().get(0));
                }
                String location = "";
                if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                    location = getLocation(evntDataActivities.getLocationId());
                }

                // Only the first three names fill p1 to p3. For example, names A, B, C, D give
                // p1=A, p2=B, p3=C, and D is dropped.
                String p1 = "", p2 = "", p3 = "";
                ArrayList<String> peronnelNames = new ArrayList<>();

                if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()) {
                    peronnelNames = getPersonnelNames(evntDataActivities.getPersonnelsList());
                    for (int i = 0; i < peronnelNames.size(); i++) {
                        if (i == 0) {
                            p1 = peronnelNames.get(i);
                        } else if (i == 1) {
                            p2 = peronnelNames.get(i);
                        } else if (i == 2) {
                            p3 = peronnelNames.get(i);
                        }
                    }
                }

                String activityColor = "";
                if (evntDataActivities != null && evntDataActivities.getId() != null) {
                    activityColor = getActvityColor(evntDataActivities.getId());
                }
                activityListAdapterModelArrayList.add(new ActivityListAdapterModel(evntDataActivities, trackName, location, p1, p2, p3, activityColor, evntDataActivities.getEventDate()));

            }
        }
    }

    /**
     * Case-insensitive search of the event's tracks by id. Returns the first match's name, or an
     * empty string when there are no tracks, no match, or the name is null.
     */
    public String getTrackName(@NonNull String trackId) {
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if (eventTracks == null) {
            return "";
        }
        for (AppConfigEventsTracks track : eventTracks) {
            if (track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)) {
                return track.getName() != null ? track.getName() : "";
            }
        }
        return "";
    }

    /**
     * Returns the first title of the first location whose id matches, ignoring case. A matching
     * location without a title does not end the search; the loop moves on to later entries.
     */
    public String getLocation(@NonNull String locationId) {
        ArrayList<EventDataLocations> locations = eventData.getLocations();

        for (EventDataLocations location : locations) {

            if (location != null && location.getId() != null && location.getId().equalsIgnoreCase(locationId)) {//matching location Id
                {
                    if (location.getMultilingual() != null && !location.getMultilingual().isEmpty() && location.getMultilingual().get(0) != null && location.getMultilingual().get(0).getTitle() != null) {
                        {
                            if (!location.getMultilingual().get(0).getTitle().equalsIgnoreCase("")) {

                                return location.getMultilingual().get(0).getTitle();//then return title
                            } else {
                                return "";

                            }
                        }
                    }
                }
            }

        }
        return "";
    }

    /**
     * Flattens the personnel id groups into names, keeping their order. Unknown ids become empty
     * strings, and duplicate ids give duplicate names.
     */
    private ArrayList<String> getPersonnelNames(@NonNull ArrayList<EventevntPersonnelsList> personnels) {

        ArrayList<String> personneslNames = new ArrayList<>();
        for (EventevntPersonnelsList personnel : personnels) {
            if (personnel != null && personnel.getPersonnels() != null && !personnel.getPersonnels().isEmpty()) {

                for (int i = 0; i < personnel.getPersonnels().size(); i++) {

                    personneslNames.add(getPersonnelNameFromId(personnel.getPersonnels().get(i)));
                }

            }
        }
        return personneslNames;
    }

    /**
     * Linear search of the event's personnel for the first entry with this id and a title in its
     * first multilingual entry. Returns an empty string if none is found.
     */
    private String getPersonnelNameFromId(@NonNull String perosnnelId) {

        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();

        for (int i = 0; i < eventPersonnel.size(); i++) {
            if (eventPersonnel != null && eventPersonnel.get(i) != null && eventPersonnel.get(i).getId() != null && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)) {
                {
                    if (eventPersonnel.get(i).getMultiLingual() != null && !eventPersonnel.get(i).getMultiLingual().isEmpty() && eventPersonnel.get(i).getMultiLingual().get(0) != null && eventPersonnel.get(i).getMultiLingual().get(0).getTitle() != null) {

                        return eventPersonnel.get(i).getMultiLingual().get(0).getTitle();//then return title
                    }
                }
            }
        }
        return "";
    }

    /**
     * Finds the activity with this id in activity_list, takes its first track id, and returns that
     * track's colour code. Unlike getTrackName, track ids are compared case-sensitively here.
     * Returns an empty string when any step finds nothing.
     */
    private String getActvityColor(@NonNull String activityId) {
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        List<String> tracks;
        if (activity_list != null && activity_list.size() > 0) {
            for (EventDataActivities activity : activity_list) {
                if (activity != null && activity.getId() != null && activity.getId().equalsIgnoreCase(activityId)) {
                    tracks = activity.getTracks();
                    if (tracks != null && !tracks.isEmpty() && track_list != null) {
                        String track = tracks.get(0);
                        for (AppConfigEventsTracks acet : track_list) {
                            if (acet != null && acet.getId().equals(track)) {
                                if (acet.getColorCode() != null) {
                                    return acet.getColorCode();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * eventData is fetched again here, so the field is current before the helper lookups run.
     * Results follow the event's activity order, not the order of sessionIds. For example,
     * activities a1, a2, a3 with ids a3, a1 give a1, a3. An id listed twice adds its activity
     * twice.
     */
    public List<EventDataActivities> getActivityList(@NonNull ArrayList<String> sessionIds) {
        List<EventDataActivities> activities = new ArrayList<>();
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            ArrayList<EventDataActivities> eventActivities = eventData.getActivities();
            for (EventDataActivities activity : eventActivities) {
                for (String id : sessionIds) {
                    if (activity.getId().equalsIgnoreCase(id)) {
                        activities.add(activity);
                    }
                }
            }
        }
        return activities;
    }

    /**
     * Case-insensitive id match over the event's personnel. Returns null when there is no event
     * data, no personnel, or no match.
     */
    private EventPersonals getSpeakerFromId(@NonNull String speakerId) {

        if (eventData != null && eventData.getPersonnels() != null && !eventData.getPersonnels().isEmpty()) {
            ArrayList<EventPersonals> eventPersonalses = eventData.getPersonnels();
            for (EventPersonals personals : eventPersonalses) {
                if (personals != null && personals.getId().equalsIgnoreCase(speakerId)) {
                    return personals;
                }
            }
        }
        return null;
    }

    /**
     * Builds the bottom navigation. It takes the items and the current tab position from
     * AppController, applies the accent and inactive colours, draws the unread badge on the alerts
     * tab, and hands tab clicks to the shared navigation handler.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Position of the tab named ALERTS in the configured tab list. The badge below is drawn
        // only when this falls between 0 and 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);


        //do the tab opened selected here........
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            // The inactive tab colour is the same grey in both branches; only the accent colour
            // follows the theme.
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // Zero unread notifications means no badge. Adding "" turns the count into the string the
        // badge expects.
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4) {
            bottomNavigation.setNotification(unReadNotificationCount + "", postion);
        }

        // Tab selection is handled by this shared handler, using the current position and the tab
        // configuration.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);

    }

}
