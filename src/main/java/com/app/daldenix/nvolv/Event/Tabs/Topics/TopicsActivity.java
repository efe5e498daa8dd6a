/*
 * Lists the topics of the current event, or of one session when a sessionId extra is given, and
 * marks each as followed or not from the topic names in the user's profile. onCreate loads the
 * event data and the profile, then setMarkTopics builds CustomEventTopic rows. Those rows are
 * sorted and handed as the same list object to TopicsListViewAdapter. The adapter calls back into
 * topicFollowUnfollow when a follow button is tapped; that edits the shared userTopics list,
 * writes it into the profile and syncs the whole profile with the server. A bottom navigation bar
 * is also built, with an unread-alerts badge that a bus subscription refreshes between onResume
 * and onPause, and a Forbidden profile error clears local data and opens the login screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Topics.Model.CustomEventTopic;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicUtils.TopicUtility;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicsActivity extends AppCompatActivity implements TopicsListingCallback, iUserProfileDataListener {


    private TopicsListViewAdapter mAdapter;
    /**
     * Row models shown by the list; the adapter holds this same list object, so setMarkTopics
     * refills it in place instead of replacing it.
     */
    List<CustomEventTopic> topicsList;
    EventData eventData;
    private ListView listView;
    Context selfContext;
    private int popColor;
    private int activeColor;
    private int inactiveColor;
    RelativeLayout topics_header;
    ImageButton backbtn;
    TextView top_title;
    private Context context;
    String sessionId;
    TextView empty;
    UserProfileData userProfileData;
    UserProfileGlobalData globalData;
    /**
     * Names of followed topics from the profile's global data; null when the profile manager has
     * no id, which turns topicFollowUnfollow into a no-op.
     */
    ArrayList<String> userTopics;
    /**
     * Topics to show: built from the session's topic names, or, with no session, the event's own
     * topic list object.
     */
    ArrayList<EventTopics> eventTopicList;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    boolean isFromScheduleDetail = false;
    /**
     * Computed before initUI so the badge can be placed there, and recomputed on each
     * NotificationCountEvent.
     */
    int unReadNotificationCount = 0;
    int myPosition = 0;
    /**
     * Read when the activity object is constructed, before onCreate; used only for the status bar,
     * while popColor holds the int used for the views.
     */
    private String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (popColorn != null && !popColorn.equalsIgnoreCase(""))
                getWindow().setStatusBarColor(Color.parseColor(popColorn));
            getWindow().setUiOptions(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_topics);
        selfContext = this;
        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        listView = (ListView) findViewById(R.id.topics_list_view);
        topics_header = (RelativeLayout) findViewById(R.id.topics_header);
        topics_header.setBackgroundColor(popColor);
        backbtn = (ImageButton) findViewById(R.id.topics_backbtn);
        backbtn.setColorFilter(inactiveColor);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_title = (TextView) findViewById(R.id.Topics_text);
        top_title.setTypeface(FontUtils.khulaBoldFont(this));
        top_title.setTextColor(inactiveColor);
        empty = (TextView) findViewById(R.id.empty_topics);
        // Runs after top_title and empty are bound, because it writes configured texts into both.
        setUpDynamicTexts();
        topicsList = new ArrayList<>();
        eventTopicList = new ArrayList<EventTopics>();
        // Registers this activity for profile callbacks, so a profile error reaches
        // userProfileDataError.
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(this);
        if (DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId()) != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("sessionId") != null) {
            sessionId = getIntent().getExtras().getString("sessionId");

        }

        if (getIntent() != null && getIntent().getExtras() != null)
        {
             myPosition  = getIntent().getExtras().getInt("position");
        }

        if (eventData != null)
            AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(), "TOPICS", eventData.getId(), eventData.getOrganizerId());
        // userTopics stays null when there is no profile id; setMarkTopics and
        // topicFollowUnfollow check for that.
        if (UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null) {
           // A missing profile, global data or topic list is replaced by an empty object, so
           // whenever userTopics is set, userProfileData and globalData are set too, which
           // topicFollowUnfollow relies on.
           userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
           if (userProfileData == null)
           {
               userProfileData = new UserProfileData();
           }
            globalData = userProfileData.getGlobalData();
            if (globalData == null)
            {
                globalData = new UserProfileGlobalData();
            }
             userTopics = globalData.getTopics();
            if (userTopics == null)
            {
                userTopics = new ArrayList<>();
            }
        }

        if (sessionId != null) {
            // getSessionObject returns null when no activity has this id, which leaves the list
            // empty.
            EventDataActivities session = getSessionObject(sessionId);
            ArrayList<String> sessionTopics = session != null ? session.getTopics() : null;
            if (sessionTopics != null && !sessionTopics.isEmpty()) {
                // Session topics are plain names, so each is wrapped in a new EventTopics that
                // carries only its name.
                for (String topi : sessionTopics) {
                    EventTopics topics = new EventTopics();
                    topics.setName(topi);
                    eventTopicList.add(topics);
                }
            }

            Log.d("Topics List Size", "" + topicsList.size());
            empty.setVisibility(View.GONE);
        } else if (eventData != null && eventData.getTopics() != null && eventData.getTopics().size() > 0) {
            empty.setVisibility(View.GONE);
            // Uses the event's own topic list object, replacing the empty list created above.
            eventTopicList = eventData.getTopics();
        } else {
            empty.setVisibility(View.VISIBLE);
        }
        // Rows are built and sorted before the adapter is created on the same list, so the sorted
        // order shows from the first draw.
        setMarkTopics(eventTopicList);
        TopicUtility.Sortlist(topicsList);
        mAdapter = new TopicsListViewAdapter(getApplicationContext(), topicsList);
        mAdapter.setCallback(TopicsActivity.this);
        listView.setAdapter(mAdapter);
        // Must come before initUI, which reads this count to set the badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        initUI(bottomNavigationItems);
    }

    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL, top_title);
        TextUtils.SetTexts(EventConstants.TOPICS_LIST_EMPTY, EventConstants.TOPICS_LIST_EMPTY_VAL, empty);
    }

    /**
     * Fills the bottom bar from AppController's items and shows or hides the back button by where
     * TOPICS sits among the configured tabs. It then selects the current tab and sets the colours
     * and the alerts badge.
     */
    private void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // Tab configuration comes from getEventData() without an id, unlike the lookup by event id
        // in onCreate.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
        // TOPICS at index 1 to 3 hides the back button and at 4 or more shows it; e.g. index 2
        // hides it, index 5 shows it, while 0 or a negative index leaves the layout's default.
        if (pos > 0 && pos < 4) {
            backbtn.setVisibility(View.GONE);

        } else if (pos > 0 && pos >= 4) {
            backbtn.setVisibility(View.VISIBLE);
        }

        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
         // Overwrites the position read from the intent, so the selected tab comes from
         // AppController.
         myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // A popColor of 0 falls back to a fixed orange accent; the inactive grey is the same in
        // both branches.
        if (popColor != 0) {
            bottomNavigation.setAccentColor(popColor);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        // The badge goes on the ALERTS tab only when the count is nonzero and that tab is among
        // the first four; e.g. count 3 with ALERTS at index 2 shows "3" there, and ALERTS at index
        // 5 shows nothing.
        if (unReadNotificationCount != 0  && postion >= 0 && postion < 4)
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        TextUtils.genericNavigationClick(this, bottomNavigation,myPosition, moreList);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are observed on the main thread so onNext may touch the bottom bar; onPause drops
        // the subscription.
        MainBus
                .getInstance()
                .getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainBusSubscriber);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainBusSubscriber.unsubscribe();
    }

    /**
     * Linear search for the first activity whose id matches sessionId, ignoring case; returns null
     * when the event data, its activity list or a match is missing.
     */
    public EventDataActivities getSessionObject(String sessionId) {
        if (eventData == null || eventData.getActivities() == null) {
            return null;
        }
        ArrayList<EventDataActivities> activities = eventData.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getId().equalsIgnoreCase(sessionId)) {
                return activities.get(i);
            }
        }
        return null;
    }

    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object o) {
            if (o instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) o;
                EventData currentEventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                // Recounts from the manager's current event data rather than the eventData loaded
                // in onCreate.
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(TopicsActivity.this, currentEventData);
                // Uses the fixed index 3, unlike initUI, which uses the ALERTS tab's index; a
                // count of zero leaves any badge already shown.
                if (unReadNotificationCount != 0 && bottomNavigation != null)
                    bottomNavigation.setNotification("" + unReadNotificationCount, 3);
            }
        }
    };

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        finish();
        return;

    }

    // Wraps the event topics, marking those the user already follows
    public void setMarkTopics(ArrayList<EventTopics> eventTopics) {
        // Clearing in place keeps the adapter's list reference valid; an empty eventTopics leaves
        // the list empty.
        if (topicsList != null) {
            topicsList.clear();
        } else {
            topicsList = new ArrayList<>();
        }
        if (!eventTopics.isEmpty()) {
            if (userTopics != null && !userTopics.isEmpty()) {
                for (EventTopics topi : eventTopics) {
                    boolean isThere = false;
                    // The inner loop repeats the same contains check once per followed topic, so
                    // isThere is true exactly when userTopics holds the topic's name, matched
                    // case-sensitively; e.g. with userTopics [AI, Cloud], AI is selected and
                    // Mobile is not.
                    for (String s :userTopics) {
                        if (userTopics.contains(topi.getName()) ) {
                            isThere = true;
                        } else {
                            isThere = false;
                        }
                    }

                    CustomEventTopic cet = new CustomEventTopic(topi,false);
                    if (isThere) {
                        cet.setIsSelected(true);
                    } else {
                        cet.setIsSelected(false);
                    }
                    topicsList.add(cet);
                }
            } else {
                for (EventTopics topic : eventTopics) {
                    CustomEventTopic cet = new CustomEventTopic(topic,false);
                    cet.setIsSelected(false);
                    topicsList.add(cet);
                }
            }
        }
    }

    @Override
    public void topicFollowUnfollow(CustomEventTopic customEventTopic) {
        // Without a profile id userTopics is null and the tap does nothing.
        if (customEventTopic != null && userTopics != null) {
            boolean isSelected = customEventTopic.isSelected();
            // Flips the row first, then adds or removes its name so userTopics matches the new
            // state; remove drops only the first matching name.
            customEventTopic.setIsSelected(!isSelected);
            if (customEventTopic.isSelected()) {
                userTopics.add(customEventTopic.getName());
            } else {
                userTopics.remove(customEventTopic.getName());
            }
            // Writes the edited list back into the profile objects and makes the event data list
            // non-null before the whole profile is sent to the server.
            globalData.setTopics(userTopics);
            userProfileData.setGlobalData(globalData);
            ArrayList<UserProfileEventData> userProfileEventDataArrayList = userProfileData.getEventData();
            if (userProfileEventDataArrayList == null)
            {
                userProfileEventDataArrayList = new ArrayList<>();
            }
            userProfileData.setEventData(userProfileEventDataArrayList);
            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void userProfileDataRecieved(UserProfileData userProfileData) {

    }

    @Override
    public void userProfileDataError(Exception e) {
        // Only a message equal to Forbidden, ignoring case, is handled; other profile errors are
        // ignored here.
        if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
            Intent i = new Intent(TopicsActivity.this, ProfileLoginNvolvScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // These flags start the login screen in a fresh task, dropping this and the activities
            // behind it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("isForbidden", "true");
            // Local app data and the manager's cached event data are cleared before the login
            // screen starts.
            LogOutUtils.clearApplicationData(this);
            DALDENIXDataManager.getDALDENIXManager().clearData();
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            finish();
        }
    }
}
