/*
 * Lists events in two swipeable tabs with keyword and location search, and sends the user straight
 * into an event screen when the launch calls for it. onCreate scores the profile, reads launch
 * extras and AppController flags, and starts at most one of its message, check-in, poll, session
 * or primary-event routes; branchInit then handles a Branch link. Event data arriving through
 * onResponse or eventDataDownloaded goes to dataDownloaded, which updates AppController and, after
 * participant registration succeeds, opens the landing screen via landingTabFlow. onResume handles
 * push syncs and last-opened events, and the storage permission gates the primary event download.
 */
package com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking.EventDataAPIs;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Adapter.EventsListAdapter;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Fragments.MyEvents;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Fragments.UpcomingEvents;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.utils.EventListUtils;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileSignupAboutScreen;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.GCMUtils;
import com.app.daldenix.nvolv.CustomAnimations.DepthPageTransformer;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SponsorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity.EventTeamLeaderBoard;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.listeners.SyncListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.MyPointsSubSections;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.sync.SyncMain;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the data manager's AppDataListener, a PermissionCallback for the storage check, a
 * SyncListener for push-triggered syncs, and the Retrofit Callback for the direct event fetches
 * made by branchInit and DownloadEvent. These callbacks all write into the same fields and
 * AppController state, so a change to one path can change how another behaves, for example through
 * landingTab or moreList.
 */
public class EventListActivity_v2 extends AppCompatActivity implements AppDataListener, PermissionCallback,SyncListener, Callback<EventData> {

    /**
     * Filled in InitResource from the header theme keys, with white as the fallback; inactiveColor
     * tints the search icon and the title text.
     */
    private int activeColor;
    private int inactiveColor;

    /**
     * Replaced by a new instance in every setupViewPager call: on create, after a search returns
     * results, and whenever the search is cleared by the close button or by back.
     */
    private ViewPagerAdapter adapter;

    private EventsListAdapter eventListAdapter;
    /**
     * Root of the layout; it is the scene for every slide transition and the view passed to
     * BlockClick while a Branch link is handled.
     */
    private RelativeLayout event_list_root_layout;

    private RecyclerView events_list;

    /**
     * search_layout holds the keyword and location inputs; container_search is the bar shown once
     * a search has run. onBackPressed hides the input panel first, then the result bar, and only
     * then finishes.
     */
    private RelativeLayout search_layout;
    private RelativeLayout container_search;


    private EditText location;
    private EditText keyword;

    /**
     * Shows the text of the active search, and reopens the input panel when tapped so the query
     * can be changed.
     */
    private TextView searched_keyword;

    private LinearLayoutManager mLayoutManager;

    /**
     * Preferences file and key read in dataDownloaded; an empty stored user id means the user is
     * not registered as a participant, and as a result no landing screen opens from that path.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String userProfileID = "userProfileID";

    /**
     * Marks that this creation was a push or last-opened launch. onResume reads it on its next
     * pass to choose between reopening the last event and blanking the stored event preference,
     * then resets it to false.
     */
    private boolean isResume;


    /**
     * Tabs of the event currently being opened. Each landing-screen mapping reloads it first so
     * getIndexByTabname resolves positions against that event; it is not cleared afterwards.
     */
    private ArrayList<EventevntConfigTabs> moreList;

    /**
     * Snapshot of app data taken in onCreate; it is used to find the primary event and, in
     * DownloadEvent, to decide whether a device token is fetched.
     */
    AppData appData;

    private MyProfileResponse profile;

    private Button search_btn;
    private ImageView close;
    private ImageView btn_search;

    private ImageView search_close_btn;

    private TextView app_bar_title;

    private Toolbar toolbar;

    private Branch branch;

    /**
     * One spinner shared by search, Branch handling, push sync and event downloads; each path
     * hides it on its own completion or error, so one path can hide it while another is still
     * running.
     */
    private CircularProgressView circular_progress_view;

    /**
     * This is a field initializer, so it runs during construction, before onCreate.
     * Color.parseColor is later called on this value in onCreate, InitResource and elsewhere,
     * only when it is neither null nor empty.
     */
    String popColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR");

    /**
     * Found in onCreate after InitResource and after the first click listeners are attached;
     * setupViewPager configures tabLayout, so it must not run before these are assigned.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Launch flags parsed from the intent in onCreate. The checks form an else-if chain, so one
     * intent sets at most one of isCheckIn, isMessage, isEventPoll, isSessionPoll and isSession.
     * onResume clears them once they have been acted on.
     */
    private boolean isMessage = false;
    private boolean isCheckIn = false;
    private boolean isSameRoom=false;

    private boolean isEventPollNotification = false;


    private String messageEventId;

    /**
     * The poll fields only record the extras; the poll routes in onCreate read
     * AppController.isEventPoll and isSessionPoll instead. isPrimeryEvent is set when the primary
     * event download is scheduled and keeps onResume from reopening the last event at the same
     * time.
     */
    boolean isEventPoll = false;
    boolean isSessionPoll = false;
    boolean isPrimeryEvent = false;
    /**
     * Poll details, empty by default. They are overwritten from the extras only when the matching
     * poll flag is true, and a missing key stores null, since Bundle.getString returns null for
     * absent keys.
     */
    private String questionId = "";
    private String sessionId = "";
    private String sessionName = "";
    private String feedbackType = "";
    private String pollType = "";
    private String EventpollType = "";
    private String Status = "";
    private String isAttempt = "";
    private String questionTitle = "";
    /**
     * This holds the profile completion percentage. It starts at 25 and is recomputed in
     * calculatePercentage.
     */
    private int completionCount = 25;
    /**
     * Timestamp in milliseconds taken just before the primary event request is queued.
     */
    private long iniTime;
    private boolean isSession = false;

    /**
     * Primary event picked in onCreate for automatic download. An empty event_id also means no
     * primary download is pending: branchInit then hides the spinner right away, and onResponse
     * treats the response as a Branch fetch and adds the event to the app's event list.
     */
    String event_id="";
    String orginzerId="";
    /**
     * Landing screen name kept by dataDownloaded for landingTabFlow. It is overwritten only when
     * an event supplies a non-empty name, so an earlier event's value carries over; while it is
     * empty, landingTabFlow falls back to the schedule.
     */
    String landingTab="";


    /**
     * Check-in details from the extras, forwarded unchanged to the schedule screen opened by the
     * check-in route.
     */
    String ActivityId;
    String ActivityName;
    String LocationId;

    /**
     * Order matters: the window and spinner are tinted, the profile is scored (which can already
     * start signup and call finish, though the rest of this method still runs), the extras are
     * parsed, and at most one deep route is started before the list UI is built underneath it.
     * InitResource must come before the listeners because it looks up btn_search, search_btn,
     * search_close_btn and searched_keyword.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the status bar colour needs API 21 and the system-bar-background flag; older
        // devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (popColor != null && !popColor.equalsIgnoreCase(""))
                window.setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_event_list_activity_v2);

        circular_progress_view = (CircularProgressView) findViewById(R.id.circular_progress_view);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            circular_progress_view.setColor(Color.parseColor(popColor));

        // pm must exist before permissionStatus, which the primary-event route below can call.
        pm = new Permissions();
        // Runs before anything reads completionCount, which later scales the profile points
        // awarded after participant registration.
        calculatePercentage();

        appData = DALDENIXDataManager.getDALDENIXManager().getAppData();


        // Each flag is read as a string and must equal "true", ignoring case. A present, non-empty
        // isCheckIn or isMessage ends the chain even if its value is not "true"; the poll and
        // session tests fold the "true" check into their condition, so a "false" there falls
        // through to the next test. For example, isCheckIn "false" with isMessage "true" sets
        // neither flag.
        if(getIntent()!=null&&getIntent().getExtras()!=null)
        {


            if (getIntent().getExtras().getString("isCheckIn") != null && !getIntent().getExtras().getString("isCheckIn").equalsIgnoreCase("")) {
                if (getIntent().getExtras().getString("isCheckIn").equalsIgnoreCase("true")) {
                    isCheckIn = true;
                    isSameRoom=getIntent().getExtras().getBoolean("isSameRoom");
                    ActivityId=getIntent().getExtras().getString("ActivityId");
                    ActivityName=getIntent().getExtras().getString("ActivityName");
                    LocationId=getIntent().getExtras().getString("LocationId");

                }
            }
            else
            if (getIntent().getExtras().getString("isMessage") != null && !getIntent().getExtras().getString("isMessage").equalsIgnoreCase("")) {
                if (getIntent().getExtras().getString("isMessage").equalsIgnoreCase("true")) {
                    isMessage = true;
                }
            }
            else
            if (getIntent().getExtras().getString("isEventPoll") != null && !getIntent().getExtras().getString("isEventPoll").equalsIgnoreCase("")
                    && getIntent().getExtras().getString("isEventPoll").equalsIgnoreCase("true")) {
                isEventPoll = true;
                questionId = getIntent().getExtras().getString("questionId");
                feedbackType = getIntent().getExtras().getString("feedbackType");
                pollType = getIntent().getExtras().getString("pollType");
                EventpollType = getIntent().getExtras().getString("EventPollType");
                Status = getIntent().getExtras().getString("status");
                isAttempt = getIntent().getExtras().getString("isAttempt");
                questionTitle = getIntent().getExtras().getString("questionTitle");
            }
            else
            if (getIntent().getExtras().getString("isSessionPoll") != null && !getIntent().getExtras().getString("isSessionPoll").equalsIgnoreCase("")
                    && getIntent().getExtras().getString("isSessionPoll").equalsIgnoreCase("true")) {
                isSessionPoll = true;
                questionId = getIntent().getExtras().getString("questionId");
                sessionId = getIntent().getExtras().getString("sessionId");
                sessionName = getIntent().getExtras().getString("sessionTitle");
                feedbackType = getIntent().getExtras().getString("feedbackType");
            }
            else  if (getIntent().getExtras().getString("isSession") != null && !getIntent().getExtras().getString("isSession").isEmpty()
                    && getIntent().getExtras().getString("isSession").equalsIgnoreCase("true")) {
                isSession = true;
            }

            // eventId is read outside the chain; the message and check-in routes need it, while
            // the other routes use AppController's event id.
            if (getIntent().getExtras().getString("eventId") != null && !getIntent().getExtras().getString("eventId").equalsIgnoreCase("")) {
                messageEventId = getIntent().getExtras().getString("eventId");
            }
        }


        // Routing chain in priority order: message, check-in, session poll, event poll, session,
        // then primary event. The first five start their screen only when the event is already on
        // the device and otherwise start nothing; the primary route does the reverse and downloads
        // an event that is missing.
        if (isMessage && messageEventId!= null && !messageEventId.equalsIgnoreCase("")) {
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(messageEventId);
            if(isEventExisted) {
                DALDENIXDataManager.getDALDENIXManager().getEventData(messageEventId);
                // The inbox intent carries no extras; the current event is passed only through
                // AppController.
                AppController.setEventId(messageEventId);

                Intent messageListingIntent = new Intent(this, MessagesInboxActivity.class);

                startActivity(messageListingIntent);
            }
        }
        else if(isCheckIn && messageEventId!= null && !messageEventId.equalsIgnoreCase(""))
        {
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(messageEventId);
            if(isEventExisted) {

                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(messageEventId);
                TextUtils.genericNavigation(ed);

                AppController.setEventId(messageEventId);
                Intent CheckInIntent;

                // AppController.isRestrictSchedule keeps the value from the last
                // setIsRestrictSchedule call; this route does not recompute it for ed. Restricted
                // events open MyScheduleActivity with the PROGRAM tab index sent as a string,
                // others the full ScheduleActivity.
                if(AppController.isRestrictSchedule){
                    int pos = TextUtils.getIndexByTabname("PROGRAM",ed.getEventConfiguration().getTabs());
                    CheckInIntent = new Intent(this, MyScheduleActivity.class);
                    CheckInIntent.putExtra("tabposition", "" + pos);
                }else {
                    CheckInIntent = new Intent(this, ScheduleActivity.class);
                    CheckInIntent.putExtra("activity", "");
                }


                // IsLocalCheckInNotification is a string extra while isSameRoom is a boolean
                // extra, so the receiver must read each with the matching getter.
                CheckInIntent.putExtra("eventId",AppController.getEventId());
                CheckInIntent.putExtra("IsLocalCheckInNotification","true");
                CheckInIntent.putExtra("isSameRoom",isSameRoom);

                CheckInIntent.putExtra("ActivityId",ActivityId);
                CheckInIntent.putExtra("ActivityName",ActivityName);
                CheckInIntent.putExtra("LocationId",LocationId);

                startActivity(CheckInIntent);
            }
        }
        else
        if(AppController.isSessionPoll() && AppController.getEventId()!= null && !AppController.getEventId().equalsIgnoreCase("")){
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getEventId());
            if(isEventExisted) {
                Intent SessionPollListingIntent = new Intent(this, SurveyActivity.class);

                SessionPollListingIntent.putExtra("eventId",AppController.getEventId());
                SessionPollListingIntent.putExtra("isSessionPoll",AppController.isSessionPoll());
                SessionPollListingIntent.putExtra("questionId",AppController.getQuestionId());
                // Concatenating with an empty string makes sessionId a String extra in every case;
                // a null stored id becomes the text "null".
                SessionPollListingIntent.putExtra("sessionId",""+AppController.getSessionId());
                SessionPollListingIntent.putExtra("sessionTitle",AppController.getSessionName());
                SessionPollListingIntent.putExtra("feedbackType", EventConstants.POLL);
                startActivity(SessionPollListingIntent);
            }
        }else
        if(AppController.isEventPoll() && AppController.getEventId()!= null && !AppController.getEventId().equalsIgnoreCase("")) {
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getEventId());
            if(isEventExisted) {
                Intent EventPollIntent = new Intent(this, SurveyActivity.class);

                EventPollIntent.putExtra("isEventPoll", AppController.isEventPoll());
                EventPollIntent.putExtra("questionId", AppController.getQuestionId());
                EventPollIntent.putExtra("feedbackType", EventConstants.POLL);
                EventPollIntent.putExtra("eventId",AppController.getEventId());
                EventPollIntent.putExtra("pollType", EventConstants.EVENT_POLL);
                EventPollIntent.putExtra("status", AppController.getStatus());
                EventPollIntent.putExtra("isAttempt", AppController.getIsAttempt());
                EventPollIntent.putExtra("EventPollType", AppController.getEventpollType());
                EventPollIntent.putExtra("questionTitle", AppController.getQuestionTitle());

                startActivity(EventPollIntent);
            }
        }
        else if(isSession) {
           boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getEventId());
           if(isEventExisted) {
               Intent scheduleIntent = new Intent(EventListActivity_v2.this, ScheduleDetail.class);
               scheduleIntent.putExtra("alertNotification", "alertNotification");
               scheduleIntent.putExtra("ActivityId", "" + AppController.getActivityId());
               scheduleIntent.putExtra("IsLocalNotification", "true");
               // A null or empty session id is sent as an empty string, so the extra is always
               // present and non-null.
               if (AppController.getSessionId() != null && !AppController.getSessionId().isEmpty()) {
                   scheduleIntent.putExtra("sessionId", AppController.getSessionId());
               } else {
                   scheduleIntent.putExtra("sessionId", "");
               }
               startActivity(scheduleIntent);
           }
       }
       else
       if (appData != null && appData.getApp_config()!=null && appData.getApp_config().getEtc() != null &&
                appData.getApp_config().getEtc().getPrimaryEvent() != null &&
                !appData.getApp_config().getEtc().getPrimaryEvent().equalsIgnoreCase("")) {
            if(appData.getEvents_list() != null && appData.getEvents_list().size()>0){
                for(int i=0;i<appData.getEvents_list().size();i++){
                    if(appData.getApp_config().getEtc().getPrimaryEvent().equalsIgnoreCase(appData.getEvents_list().get(i).getId())){
                        if(appData.getEvents_list().get(i).isDownloadable() && !DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(appData.getEvents_list().get(i).getId())) {
                            event_id = appData.getEvents_list().get(i).getId();
                            orginzerId = appData.getEvents_list().get(i).getOrganizerId();
                            isPrimeryEvent = true;
                            // The entry is stored as the selected event before its data has
                            // arrived.
                            AppController.setSelected_event(appData.getEvents_list().get(i));

                            permissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            break;

                        }
                    }

                }
            }

        }

        // branchInit shows the spinner and starts a Branch session; its callback can start another
        // screen on top of any route started above.
        InitResource();
        branchInit();

        // Slide transition on API 21 and later, the default AutoTransition on KitKat, and an
        // instant change below that. The same pattern is used for every panel change in this
        // class.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout);
                }
                search_layout.setVisibility(View.VISIBLE);
            }
        });

        // Closing a search stores null as the searched events and rebuilds the pager, the same
        // reset onBackPressed performs; the two must be kept in step.
        search_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout);
                }
                circular_progress_view.setVisibility(View.GONE);
                container_search.setVisibility(View.GONE);
                searched_keyword.setText("");
                EventListUtils.setSearchedEvents(null);
                viewPager.removeAllViews();
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        searched_keyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout);
                }
                search_layout.setVisibility(View.VISIBLE);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // With a theme colour, unselected tab text is gray and the selected text and indicator use
        // that colour; without one, black text and the pop_color resource are used.
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));

           // An empty or missing popColor takes the fallback colours.
           if (popColor != null && !popColor.equalsIgnoreCase("")) {
                tabLayout.setTabTextColors(getResources().getColor(R.color.v2_gray), Color.parseColor(popColor));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor(popColor));

           }else{
                tabLayout.setTabTextColors(getResources().getColor(R.color.v2_black), getResources().getColor(R.color.pop_color));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.pop_color));

            }
       // The height is in pixels, so the indicator's physical thickness varies with screen
       // density.
       tabLayout.setSelectedTabIndicatorHeight(10);


        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Nothing happens when both fields are empty. Otherwise the input panel gives way to the
        // result bar, the keyboard is hidden and the search starts; results come back through
        // searchedEvents or searchedEventsError. The summary is the keyword, plus the location
        // after a comma when one is given: keyword "jazz" and location "Rome" show "Searched for:
        // jazz, Rome", and location alone shows "Searched for: , Rome".
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hidden first and shown again only when a search actually starts.
                circular_progress_view.setVisibility(View.GONE);
                String _keyword = "";
                if(keyword != null && keyword.getText() != null){
                    _keyword = keyword.getText().toString();
                }
                String _location = "";
                if(location != null && location.getText() != null){
                    _location = location.getText().toString();
                }
                if(!_keyword.isEmpty() || !_location.isEmpty()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        TransitionManager.beginDelayedTransition(event_list_root_layout);
                    }
                    search_layout.setVisibility(View.GONE);
                    container_search.setVisibility(View.VISIBLE);
                    searched_keyword.setText("Searched for: " + (_keyword));
                    if(!_location.isEmpty()){
                        searched_keyword.setText("Searched for: " + (_keyword)+ ", " + _location);
                    }
                    TextUtils.hideKeyboard(EventListActivity_v2.this);
                    circular_progress_view.setVisibility(View.VISIBLE);
                    // App and organizer ids from string resources are passed with every search.
                    String app_id = getResources().getString(R.string.app_id);
                    String org_id = getResources().getString(R.string.organizer_id);
                    DALDENIXDataManager.getDALDENIXManager().searchEvents(_keyword, _location, app_id, org_id);
                }
            }
        });
        // Makes this activity the data manager's AppDataListener; the search and download
        // callbacks below are its handlers.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(this);

        // A push launch goes straight to NotificationActivity with no animation, after storing the
        // event id as the preference and refreshing badge, theme and unread count. isResume is set
        // for onResume, and isLastOpendEvent is cleared so the last-opened path cannot also run.
        if(AppController.isLaunchedBypush){
            isResume = true;
            AppController.isLastOpendEvent = false;
            if(AppController.getEventId()!=null && !AppController.getEventId().equalsIgnoreCase("")){
                UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
            }
            DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
            int badgecount = NotificationsUtils.getUnreadNotificationCount(this, ed);
            // A count of zero leaves the launcher badge as it was; it is not cleared.
            if (badgecount > 0) {
                Log.d("Badge Count", "" + badgecount);
                ShortcutBadger.with(getApplicationContext()).count(badgecount);
            }
            // Without a theme id the previous event theme stays in AppController.
            if (ed != null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getThemeId()!=null && !ed.getEventConfiguration().getThemeId().equals("")){
                AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
            }
            AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(this, ed));

            Intent i = new Intent(this, NotificationActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            overridePendingTransition(0, 0);
        }else {


        // The flag is consumed here, before reopening, so a later onResume does not see it;
        // message and check-in launches skip the reopen because they already started their own
        // screen.
        if(AppController.isLastOpendEvent){
            AppController.isLastOpendEvent = false;
            isResume = true;
            if(!isMessage && !isCheckIn) {
                openLastOpenedEvent();
            }
            }
        }

        // Runs last because it needs the title and search views found in InitResource.
        setUpDynamicTexts();
    }

    /**
     * Looks up the views and styles the custom toolbar. btn_search and app_bar_title live in the
     * inflated action bar view, not in the activity layout, so they are looked up on customView.
     */
    private void InitResource(){

        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);

        search_btn = (Button) findViewById(R.id.search_btn);
        keyword = (EditText) findViewById(R.id.keyword);
        location = (EditText) findViewById(R.id.location);
        events_list = (RecyclerView) findViewById(R.id.events_list);

        if (popColor != null && !popColor.equalsIgnoreCase(""))
            search_btn.setBackgroundColor(Color.parseColor(popColor));



        event_list_root_layout = (RelativeLayout) findViewById(R.id.event_list_root_layout);
        container_search = (RelativeLayout) findViewById(R.id.container_search);
        searched_keyword = (TextView) findViewById(R.id.searched_keyword);

        search_close_btn = (ImageView) findViewById(R.id.search_close_btn);

        search_layout = (RelativeLayout) findViewById(R.id.search_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Inflated without a parent; setCustomView supplies the layout parameters when it attaches
        // the view to the toolbar.
        View customView = getLayoutInflater().inflate(R.layout.custom_event_list_action_bar, null);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            customView.setBackgroundColor(Color.parseColor(popColor));
        getSupportActionBar().setCustomView(customView);


        btn_search = (ImageView) customView.findViewById(R.id.btn_search);


        btn_search.setColorFilter(inactiveColor);


        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setVisibility(View.VISIBLE);

        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        app_bar_title.setTextColor(inactiveColor);

        AppTextUtils.SetTexts("EVENT_SCREEN_TITLE", "Events", app_bar_title);

        // Hides search when app config disallows it. App data, its app config and its etc section
        // must be non-null here, as the chain has no checks.
        boolean searchEvent = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().isAllowEventsSearch();
        if(!searchEvent){
            btn_search.setVisibility(View.GONE);
        }

        // After setCustomView the view's parent is the Toolbar; zeroing its content insets lets
        // the custom view use the full width.
        Toolbar parent =(Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0,0);

    }


    /**
     * Builds a fresh adapter with two new fragments, titled from app text keys. When a key yields
     * no text, the English label itself is passed to getAlertTag as a key, and whatever it returns
     * becomes the title.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        UpcomingEvents upcomingEvents = new UpcomingEvents();
        String upcomingEventText = AppTextUtils.getAlertTag("UPCOMING_EVENTS_BUTTON");
        if(upcomingEventText!= null && !upcomingEventText.isEmpty()) {
            adapter.addFragment(upcomingEvents, upcomingEventText, null);
        }else {
            upcomingEventText =AppTextUtils.getAlertTag("Upcoming Events");
            adapter.addFragment(upcomingEvents, upcomingEventText, null);
        }

        MyEvents myEvents = new MyEvents();
        String myEventText = AppTextUtils.getAlertTag("MY_EVENTS_BUTTON");
        if(myEventText!= null && !myEventText.isEmpty()) {
            adapter.addFragment(myEvents, myEventText, null);
        }else {
            String myEventText1 =AppTextUtils.getAlertTag("Joined Events");
            adapter.addFragment(myEvents, myEventText1, null);
        }

        // Fixed mode with fill gravity splits the width equally between the two tabs.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(adapter);
        // Passing true makes the pager draw pages from last to first while the depth transformer
        // animates each swipe.
        viewPager.setPageTransformer(true, new DepthPageTransformer());

    }


    /**
     * Does nothing; this screen reads app data from the data manager when it needs it.
     */
    @Override
    public void appDataArrived(AppData data) {
    }

    /**
     * Downloads reported by the data manager take the same post-download path as the direct
     * Retrofit responses handled in onResponse.
     */
    @Override
    public void eventDataDownloaded(EventData eventData) {
        dataDownloaded(eventData);
    }

    /**
     * Keeps two parallel lists that addFragment fills in step, so index i in each describes page
     * i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * b may be null, which leaves the fragment without arguments; both callers pass null.
         */
        public void addFragment(Fragment fragment, String title, Bundle b) {
            fragment.setArguments(b);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * The update is posted with runOnUiThread, so the callback may arrive on any thread. Inputs
     * and spinner are reset in every case, but only a non-null content list replaces the stored
     * results and rebuilds the tabs; a null result leaves the result bar over the old tabs.
     */
    @Override
    public void searchedEvents(final SearchEvent searchEvent) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    circular_progress_view.setVisibility(View.GONE);
                    keyword.setText("");
                    location.setText("");
                    if(searchEvent != null && searchEvent.getContent() != null) {

                        EventListUtils.setSearchedEvents(searchEvent.getContent());
                        viewPager.removeAllViews();
                        setupViewPager(viewPager);
                        tabLayout.setupWithViewPager(viewPager);
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the spinner and inputs are reset; the result bar stays visible with the query text
     * until closed by its button or by back.
     */
    @Override
    public void searchedEventsError(Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circular_progress_view.setVisibility(View.GONE);
                keyword.setText("");
                location.setText("");
            }
        });
}

    /**
     * Back unwinds one layer per press: an open input panel first, then an active search result,
     * and only then the activity finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (search_layout != null && search_layout.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout);
                }
                search_layout.setVisibility(View.GONE);
            } else if (container_search.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout, new Slide());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(event_list_root_layout);
                }
                circular_progress_view.setVisibility(View.GONE);
                container_search.setVisibility(View.GONE);
                searched_keyword.setText("");
                EventListUtils.setSearchedEvents(null);
                viewPager.removeAllViews();
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
            } else {
                finish();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Three exclusive paths. A pending push whose event is on the device starts a sync for it,
     * answered in syncCompleted; all launch flags and the push flag are then cleared even if the
     * event was missing. Otherwise a pending last-opened event is reopened unless a launch route
     * already ran. Otherwise isResume decides: false is an ordinary resume, true is the first
     * resume after a push or last-opened launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(AppController.isSNSPush() && AppController.getSnsPushParser()!=null) {
            if(AppController.getSnsPushParser().getEventId() != null && !AppController.getSnsPushParser().getEventId().isEmpty()) {
                boolean hasEvent = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getSnsPushParser().getEventId());
                if (hasEvent) {
                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getSnsPushParser().getEventId());
                    if (eventData != null) {
                        circular_progress_view.setVisibility(View.VISIBLE);
                        String syncSource = EventConstants.SYNC_STARTUP_ACTION;
                        String deviceToken = "";
                        // The device token is the registration id saved in the APPLICATION_REG_ID
                        // preferences, or empty when none was saved.
                        SharedPreferences prefs = getSharedPreferences("APPLICATION_REG_ID", MODE_PRIVATE);
                        String registrationId = prefs.getString("registration_id", "");
                        if (!registrationId.isEmpty()) {
                            deviceToken = registrationId;
                        }
                        // The sync covers only this event, from its stored sync time, with the
                        // startup action as its source.
                        DALDENIXSyncManager.getDALDENIXSyncManager().startSyncForSpecificEvent(eventData.getId(), eventData.getOrganizerId(), eventData.getSyncTime(), syncSource, deviceToken);
                        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(this);
                    }
                }
            }
            isMessage = false;
            isCheckIn = false;
            isSession = false;
            isPrimeryEvent = false;
            AppController.setIsSessionPoll(false);
            AppController.setIsEventPoll(false);
            AppController.setIsSNSPush(false);
        }else {
            // Reopens the last event only when no launch route is pending; the routing flags are
            // cleared afterwards so they cannot block a later reopen.
            if (AppController.isLastOpendEvent && !isMessage && !isCheckIn && !AppController.isEventPoll() && !AppController.isSessionPoll() && !isSession && !isPrimeryEvent) {
                openLastOpenedEvent();
                isMessage = false;
                isCheckIn = false;
                isSession = false;
                isPrimeryEvent = false;
                AppController.setIsSessionPoll(false);
                AppController.setIsEventPoll(false);

            } else {
                // On an ordinary resume the stored event preference is replaced with an empty
                // string whenever AppController holds an event id.
                if (!isResume) {
                    if (AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                        UtilFunctions.setPreference(getApplicationContext(), "");
                    }
                } else {
                    // Push launches already opened NotificationActivity in onCreate, so they do
                    // not reopen the last event here; the flags are reset either way.
                    if (!AppController.isLaunchedBypush) {
                        if (isResume && !isMessage && !isCheckIn && !AppController.isEventPoll() && !AppController.isSessionPoll() && !isSession && !isPrimeryEvent) {
                            openLastOpenedEvent();
                        }
                    }
                    isResume = false;
                    isMessage = false;
                    isCheckIn = false;
                    isSession = false;
                    isPrimeryEvent = false;
                    AppController.setIsSessionPoll(false);
                    AppController.setIsEventPoll(false);
                }
            }
        }
    }

    /**
     * Shows the spinner, calls BlockClick on the root view with true, and asks Branch for the link
     * that opened the app. A clicked link naming an event not on the device starts a direct fetch
     * that continues in onResponse; an event already on the device becomes the current event and
     * its landing screen opens at once.
     */
    public void branchInit(){

        branch = Branch.getInstance(getApplicationContext());

        circular_progress_view.setVisibility(View.VISIBLE);
        BlockClick.enableDisableView(event_list_root_layout,true);
        // Branch init
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {

                // Any exception, including the JSONException getString throws for a missing key,
                // is printed and ends the callback, so a link without eventId or organizerId opens
                // nothing.
                try {

                        // The spinner stays only while a primary event download is pending.
                        if(event_id.equalsIgnoreCase(""))
                            circular_progress_view.setVisibility(View.GONE);


                    if (error == null) {

                        // An empty value ends the callback without routing.
                        String link = referringParams.getString("+clicked_branch_link");

                        if(link==null || link.isEmpty()) return;

                        String eventId       = referringParams.getString("eventId");
                        String branchOrganizerId = referringParams.getString("organizerId");

                        boolean isEventDownloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(eventId);

                        // For an event not on the device, isBranchIO is set to 2, and
                        // dataDownloaded lowers it to 1 once the data arrives.
                        if (!isEventDownloaded) {
                            // event not downloaded yet, fetch its data from the server

                            AppController.setIsBranchIO(2);

                            // Marks the app-list entry with this id as selected; if none matches,
                            // the previous selection stays. events_list must be non-null here.
                            ArrayList<AppConfigEvent> events = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();

                            for (int i = 0 ; i < events.size() ; i++ ){
                                if (events.get(i).getId().equals(eventId)){
                                    AppController.setSelected_event(events.get(i));
                                    break;
                                }
                            }

                            String deviceToken      = "";
                            String organizerID      = referringParams.getString("organizerId");
                            String attendeeId       = "";

                            if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null)
                                attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();


                            // A failure to read the registration id sends an empty token instead
                            // of stopping the fetch.
                            try {
                                deviceToken = GCMUtils.getRegistrationId(EventListActivity_v2.this);
                            } catch (Exception e) {
                                deviceToken = "";
                            }

                            DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);

                            // A lenient Gson and a new Retrofit client are built for each request
                            // against the data manager's base URL. Retrofit delivers the result to
                            // onResponse or onFailure on the main thread.
                            Gson gson = new GsonBuilder().setLenient().create();
                            Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl()).build();
                            EventDataAPIs eventDataAPIs = retrofit.create(EventDataAPIs.class);

                            // Language "EN" and platform "Android" are fixed; organizer and event
                            // ids come from the link, and attendeeId stays empty when no profile
                            // id is known.
                            Call<EventData> eventDataCall = eventDataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), organizerID, eventId, "EN", deviceToken, "Android", attendeeId);
                            eventDataCall.enqueue(EventListActivity_v2.this);

                            // Shown again because the check at the top hid it whenever no primary
                            // download was pending; BlockClick is called with false as the fetch
                            // starts.
                            circular_progress_view.setVisibility(View.VISIBLE);
                            BlockClick.enableDisableView(event_list_root_layout, false);
                            return;
                        }
                        DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);

                        // isBranchIO 1 with the link's event and organizer ids is the same value
                        // dataDownloaded leaves after a pending Branch download finishes.
                        AppController.setIsBranchIO(1);
                        AppController.setBranchIOEventId(eventId);
                        AppController.setBranchIOOrganizer(branchOrganizerId);

                        // The data for eventId must load here: a null ed throws at getId, and the
                        // catch below ends the callback without opening a screen.
                        EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                        AppController.setEventId(ed.getId());
                        if (AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                            UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
                        }
                        TextUtils.genericNavigation(ed);
                        int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity_v2.this, ed);
                        if (badgecount > 0) {
                            Log.d("Badge Count", "" + badgecount);
                            ShortcutBadger.with(getApplicationContext()).count(badgecount);
                        }
                        if (ed != null && ed.getEventConfiguration()!=null && ed.getEventConfiguration().getThemeId()!=null && !ed.getEventConfiguration().getThemeId().equals(""))
                        {
                            AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
                        }

                        // A local landingTab, separate from the field used by dataDownloaded. It
                        // stays empty when the event gives no landing screen, which leads to the
                        // schedule fallback at the end of the chain.
                        String landingTab = "";
                        if (ed.getEventConfiguration().getLanding_screen()!=null && !ed.getEventConfiguration().getLanding_screen().equals(""))
                        {
                            landingTab = ed.getEventConfiguration().getLanding_screen();
                        }

                        AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(EventListActivity_v2.this, ed));

                        Intent i = new Intent();

                        // The restriction flag and tab list are refreshed for this event before
                        // any tab index is looked up.
                        if (ed != null && ed.getEventConfiguration() != null){
                            AppController.setIsRestrictSchedule(ed);
                            moreList = ed.getEventConfiguration().getTabs();

                        }
                        // Names are matched case-sensitively; an unknown or empty name falls back
                        // to the schedule exactly like PROGRAM. EXPO, DISCOVER, PERSONNEL and
                        // COMMUNITY all open DiscoverActivity and differ only in the tab position
                        // stored in AppController. A similar table appears in openLastOpenedEvent
                        // and landingTabFlow, so a new landing screen must be added to all three.
                        if (landingTab.equals("ALERTS"))
                        {
                            int pos = TextUtils.getIndexByTabname("ALERTS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, NotificationActivity.class);
                        }


                        else if (landingTab.equals("PROGRAM"))
                        {
                            int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                            AppController.setTabPosition(pos);
                            if(AppController.isRestrictSchedule){
                                i = new Intent(EventListActivity_v2.this, MyScheduleActivity.class);
                                i.putExtra("tabposition", "" + pos);
                            }else {
                                i = new Intent(EventListActivity_v2.this, ScheduleActivity.class);
                                i.putExtra("activity", "");
                            }
                        }
                        else if (landingTab.equals("EXPO"))
                        {
                            int pos = TextUtils.getIndexByTabname("EXPO",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, DiscoverActivity.class);
                        }else if (landingTab.equals("DISCOVER"))
                        {
                            int pos = TextUtils.getIndexByTabname("DISCOVER",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, DiscoverActivity.class);
                        }else if (landingTab.equals("FEEDS"))
                        {
                            int pos = TextUtils.getIndexByTabname("FEEDS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, FeedListActivity.class);
                        }else if (landingTab.equals("EXHIBITORS"))
                        {
                            int pos = TextUtils.getIndexByTabname("EXHIBITORS",moreList);
                            AppController.setTabPosition(pos);
                            // Exhibitors and speakers share one listing activity told apart by
                            // listingType; the title falls back to the built-in constant when the
                            // event gives no string.
                            i = new Intent(EventListActivity_v2.this, SpeakerSponserExibitorListingActivity.class);
                            i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                            i.putExtra("mainTab", true);
                            String titleTemp= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                            if (titleTemp== null || titleTemp.equalsIgnoreCase("")){
                                titleTemp=EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                            }
                            i.putExtra("listingTitle",titleTemp);
                        }else if (landingTab.equals("SPONSORS"))
                        {
                            int pos = TextUtils.getIndexByTabname("SPONSORS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, SponsorListingActivity.class);
                            i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPONSOR);
                            i.putExtra("mainTab", true);
                            String title= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                            if (title== null || title.equalsIgnoreCase("")) {
                                title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                            }
                            i.putExtra("listingTitle", title);
                        }
                        else if (landingTab.equals("SPEAKERS"))
                        {
                            int pos = TextUtils.getIndexByTabname("SPEAKERS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, SpeakerSponserExibitorListingActivity.class);
                            i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPEAKER);
                            i.putExtra("mainTab", true);
                            String title= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                            if (title== null || title.equalsIgnoreCase("")) {
                                title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                            }
                            i.putExtra("listingTitle", title);
                        }else if (landingTab.equals("PERSONNEL"))
                        {
                            int pos = TextUtils.getIndexByTabname("PERSONNEL",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, DiscoverActivity.class);
                        }
                        else if (landingTab.equals("INFO"))
                        {
                            int pos = TextUtils.getIndexByTabname("INFO",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, EventDetailV2.class);
                        }
                        else if (landingTab.equals("PROFILE"))
                        {
                            int pos = TextUtils.getIndexByTabname("PROFILE",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, MoreActivity.class);
                        }
                        else if (landingTab.equals("COMMUNITY"))
                        {
                            int pos = TextUtils.getIndexByTabname("COMMUNITY",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, DiscoverActivity.class);
                        }
                        else if (landingTab.equals("MESSAGES"))
                        {
                            int pos = TextUtils.getIndexByTabname("MESSAGES",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, MessagesInboxActivity.class);
                        }
                        else if (landingTab.equals("RESOURCES"))
                        {
                            int pos = TextUtils.getIndexByTabname("RESOURCES",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, ResourcesMainActivity.class);
                        }
                        else if (landingTab.equals("TOPICS"))
                        {
                            int pos = TextUtils.getIndexByTabname("TOPICS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, TopicsActivity.class);
                        }
                        else if (landingTab.equals("LEADERBOARD"))
                        {
                            int pos = TextUtils.getIndexByTabname("LEADERBOARD",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, EventTeamLeaderBoard.class);
                        }
                        else if (landingTab.equals("SETTINGS"))
                        {
                            int pos = TextUtils.getIndexByTabname("SETTINGS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, SettingsActivity.class);
                        }
                        else if (landingTab.equals("MAPS"))
                        {
                            int pos = TextUtils.getIndexByTabname("MAPS",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, MapActivity.class);
                        }
                        else if (landingTab.equals("ATTENDEES"))
                        {
                            int pos = TextUtils.getIndexByTabname("ATTENDEES",moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity_v2.this, AttendeesList.class);
                            i.putExtra("controlType", "EventAttendee");
                            i.putExtra("mainTab", true );
                        }
                        else
                        {
                            int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                            AppController.setTabPosition(pos);
                            if(AppController.isRestrictSchedule){
                                i = new Intent(EventListActivity_v2.this, MyScheduleActivity.class);
                                i.putExtra("tabposition", "" + pos);
                            }else {
                                i = new Intent(EventListActivity_v2.this, ScheduleActivity.class);
                                i.putExtra("activity", "");
                            }
                        }
                        // Opened with the flip animation pair instead of the default transition.
                        startActivity(i);
                        overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each plan entry with a non-empty id, every matching activity is marked favourite, added
     * to the data manager's favourites, appended to AppController's list unless an entry with that
     * id is already there, and given an alarm. The match uses equalsIgnoreCase but the duplicate
     * check uses equals, so ids that differ only in case count as different entries. The work
     * grows as plan size times activity count.
     */
    private void AddPreMyPlan(EventData eventData) {

        if (eventData != null && eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {
            List<MyPlanActivities> myPlan = eventData.getMyPlan();
            for (MyPlanActivities activity : myPlan) {
                if (activity != null && activity.getActivityId() != null && !activity.getActivityId().equalsIgnoreCase("")) {
                    if (eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
                        for (EventDataActivities eventDataActivity : eventData.getActivities()) {
                            if (eventDataActivity != null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())) {
                                eventDataActivity.setFavourite(true);
                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                                boolean isPresent=false;
                                for(EventDataActivities eventActivities :AppController.getFav_activities()){
                                    if( eventActivities.getId().equals(activity.getActivityId())) {
                                        isPresent=true;
                                        break;
                                    }
                                }
                                if(!isPresent) {
                                    AppController.fav_activities.add(eventDataActivity);
                                }
                                // The alarm is set on every match, even when the activity was
                                // already in the favourites list.
                                UtilActivityAlarms.AddAlarm(eventDataActivity, this);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Reopens the event whose id AppController holds, at its configured landing screen. Nothing
     * opens while an event poll is pending or when the event has no landing screen, unlike
     * branchInit and landingTabFlow, which fall back to the schedule. An unknown name here opens
     * ScheduleActivity directly, without the restricted-schedule check.
     */
    private void openLastOpenedEvent(){
        if(!AppController.isEventPoll) {
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

            // Scans the whole app list without stopping; if several entries share the id, the last
            // one becomes selected. events_list must be non-null even when ed is null.
            for (int i = 0; i < DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().size(); i++) {
                if (ed!= null && ed.getId().equalsIgnoreCase(DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().get(i).getId())){
                    AppController.setSelected_event(DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().get(i));
                }
            }
            int badgecount = NotificationsUtils.getUnreadNotificationCount(this, ed);
            if (badgecount > 0) {
                Log.d("Badge Count", "" + badgecount);
                ShortcutBadger.with(getApplicationContext()).count(badgecount);
            }
            if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))
            {
                AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
            }
            // The preference and the current event id are set only when there is a landing screen
            // to open.
            if (ed != null && ed.getEventConfiguration() != null && ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equalsIgnoreCase("")) {
                if(AppController.getEventId()!=null && !AppController.getEventId().equalsIgnoreCase("")){
                    UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
                }
                String landingTab = ed.getEventConfiguration().getLanding_screen();
                AppController.setEventId(ed.getId());
                Intent i = new Intent();

                if(ed != null && ed.getEventConfiguration() != null) {
                    AppController.setIsRestrictSchedule(ed);
                    moreList = ed.getEventConfiguration().getTabs();
                }

                if (landingTab.equals("ALERTS")) {
                    int pos = TextUtils.getIndexByTabname("ALERTS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, NotificationActivity.class);
                } else if (landingTab.equals("PROGRAM")) {
                    int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                    AppController.setTabPosition(pos);
                    if(AppController.isRestrictSchedule){
                        i = new Intent(this, MyScheduleActivity.class);
                        i.putExtra("tabposition", "" + pos);
                    }else {
                        i = new Intent(this, ScheduleActivity.class);
                        i.putExtra("activity", "");
                    }
                } else if (landingTab.equals("EXPO")) {
                    int pos = TextUtils.getIndexByTabname("EXPO",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, DiscoverActivity.class);
                }else if (landingTab.equals("LEADERBOARD"))
                {
                    int pos = TextUtils.getIndexByTabname("LEADERBOARD",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, EventTeamLeaderBoard.class);
                }
                else if (landingTab.equals("DISCOVER"))
                {
                    int pos = TextUtils.getIndexByTabname("DISCOVER",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, DiscoverActivity.class);
                }
                else if (landingTab.equals("FEEDS"))
                {
                    int pos = TextUtils.getIndexByTabname("FEEDS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, FeedListActivity.class);
                }else if (landingTab.equals("EXHIBITORS"))
                {
                    int pos = TextUtils.getIndexByTabname("EXHIBITORS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                    i.putExtra("mainTab", true);
                    String titleTemp= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                    if (titleTemp== null || titleTemp.equalsIgnoreCase("")){
                        titleTemp=EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle",titleTemp);
                }else if (landingTab.equals("SPONSORS"))
                {
                    int pos = TextUtils.getIndexByTabname("SPONSORS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, SponsorListingActivity.class);
                    i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPONSOR);
                    i.putExtra("mainTab", true);
                }
                else if (landingTab.equals("SPEAKERS"))
                {
                    int pos = TextUtils.getIndexByTabname("SPEAKERS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                    i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPEAKER);
                    i.putExtra("mainTab", true);
                    String title= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                    if (title== null || title.equalsIgnoreCase("")) {
                        title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                    }
                    i.putExtra("listingTitle", title);
                }
                else if (landingTab.equals("PROGRAM"))
                {
                    int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
                else if (landingTab.equals("PERSONNEL"))
                {
                    int pos = TextUtils.getIndexByTabname("PERSONNEL",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, DiscoverActivity.class);
                }
                else if (landingTab.equals("INFO"))
                {
                    int pos = TextUtils.getIndexByTabname("INFO",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, EventDetailV2.class);
                }
                else if (landingTab.equals("PROFILE"))
                {
                    int pos = TextUtils.getIndexByTabname("PROFILE",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, MoreActivity.class);
                }
                else if (landingTab.equals("COMMUNITY"))
                {
                    int pos = TextUtils.getIndexByTabname("COMMUNITY",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, DiscoverActivity.class);
                }
                else if (landingTab.equals("MESSAGES"))
                {
                    int pos = TextUtils.getIndexByTabname("MESSAGES",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, MessagesInboxActivity.class);
                }
                else if (landingTab.equals("RESOURCES"))
                {
                    int pos = TextUtils.getIndexByTabname("RESOURCES",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, ResourcesMainActivity.class);
                }
                else if (landingTab.equals("TOPICS"))
                {
                    int pos = TextUtils.getIndexByTabname("TOPICS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, TopicsActivity.class);
                }else if (landingTab.equals("SETTINGS"))
                {
                    int pos = TextUtils.getIndexByTabname("SETTINGS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, SettingsActivity.class);
                }
                else if (landingTab.equals("MAPS"))
                {
                    int pos = TextUtils.getIndexByTabname("MAPS",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, MapActivity.class);
                }
                else if (landingTab.equals("ATTENDEES"))
                {
                    int pos = TextUtils.getIndexByTabname("ATTENDEES",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, AttendeesList.class);
                    i.putExtra("controlType", "EventAttendee");
                    i.putExtra("mainTab", true );
                }else {
                    int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                    AppController.setTabPosition(pos);
                    i = new Intent(this, ScheduleActivity.class);
                }
                startActivity(i);
                overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
            }
        }
    }

    /**
     * Answers the push-triggered sync started in onResume. It reloads the event named by the push,
     * refreshes plan favourites when the sync returned a plan, stores the ALERTS tab index, and
     * opens the detail of the first alert whose id matches the push's object id, then marks it
     * read. With no match only the spinner is hidden.
     */
    @Override
    public void syncCompleted(final SyncMain syncMain) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    circular_progress_view.setVisibility(View.GONE);
                    // The push parser must still be set here; onResume clears only the push flag,
                    // not the parser.
                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getSnsPushParser().getEventId());
                    String objectId = AppController.getSnsPushParser().getObjectId();

                    //SAVE MY PLAN
                    if (syncMain.getMyPlan() != null) {
                        ProgramUtils.AddPreMyPlan(EventListActivity_v2.this, eventData);
                    }

                    // moreList is refreshed only when the event and its configuration exist;
                    // otherwise the ALERTS index is looked up in the tabs of the event opened
                    // before.
                    if (eventData != null && eventData.getEventConfiguration() != null)
                        moreList = eventData.getEventConfiguration().getTabs();

                    int pos = TextUtils.getIndexByTabname("ALERTS",moreList);
                    AppController.setTabPosition(pos);

                    if(eventData!=null && eventData.getAlerts()!=null){
                        for(EventDataAlerts alert:eventData.getAlerts()){
                            // Ids are compared ignoring case; the first match opens and the method
                            // returns, so later alerts are not examined.
                            if(alert!=null && alert.getId().equalsIgnoreCase(objectId)){

                                int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity_v2.this, eventData);
                                if (badgecount > 0) {
                                    Log.d("Badge Count", "" + badgecount);
                                    ShortcutBadger.with(EventListActivity_v2.this).count(badgecount);
                                }
                                Intent i = new Intent(EventListActivity_v2.this, NotificationDetail.class);
                                i.putExtra("description", alert.getSummary());
                                i.putExtra("alertTitle", alert.getTitle());
                                // isRead is passed as the string "true" or "false", not as a
                                // boolean.
                                if(alert.isRead())
                                    i.putExtra("isRead", "true");
                                else
                                    i.putExtra("isRead", "false");


                                // stringToDate returns null on a parse error; formatting null then
                                // throws, and the catch below ends the run before the detail
                                // opens. Both formats use the device zone, so a server push time
                                // read as UTC shows in local time: 13:45 UTC on a device two hours
                                // ahead gives "3:45 pm" after the date.
                                Date date = stringToDate(alert.getStartDate(),alert.getType());
                                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");
                                SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getDefault());
                                sdftime.setTimeZone(TimeZone.getDefault());
                                String dateAndTime = sdf.format(date) + ": " + getTime(sdftime.format(date));
                                i.putExtra("type", NotificationConstants.pushNotifications);
                                i.putExtra("dateAndTime", dateAndTime);

                                // linkType and linkId are forwarded unchanged from the alert.
                                i.putExtra("linkType",alert.getLinkType());
                                i.putExtra("linkId",alert.getLinkId());

                                startActivity(i);

                                //set read
                                NotificationsUtils.setIsRead(EventListActivity_v2.this,eventData,alert.getId());

                                return;
                            }

                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only the spinner is hidden; the push flag was already cleared in onResume.
     */
    @Override
    public void syncError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                circular_progress_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces every "Z" with "-0", then parses with "yyyy-MM-dd HH:mm:ss". DateFormat.parse stops
     * after the pattern and ignores trailing text, so the appended suffix does not change the
     * result. Only server push notifications are read as UTC; other types use the device zone.
     * Returns null when parsing fails; date and type must be non-null.
     */
    public Date stringToDate(String date, String type){

        Date d = null;

        String s = date.replace("Z", "-0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(type.equalsIgnoreCase(EventConstants.SERVER_PUSH_NOTIFICATION))
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;

    }
    /**
     * Takes "yyyy-MM-dd HH:mm:ss" text, keeps the time part and converts the hour to 12-hour form:
     * "13:45:00" gives "1:45 pm", "00:05:00" gives "12:05 am", "12:30:00" gives "12:30 pm".
     * parseInt drops the hour's leading zero, so "09:05:00" gives "9:05 am", while minutes keep
     * theirs. Null or empty input returns an empty string.
     */
    private String getTime(String time) {
        String s_time = "";
        String[] start_time = null;

        if (time != null && !time.equals(""))
            start_time = time.split(" ");

        if (start_time != null && !start_time.equals("")) {

            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12:" + s_t_hour[1] + " " + formatted_start_time;
                String s_time_short_hand = "12:00" + formatted_start_time;
            } else {
                s_time = (Integer.parseInt(s_t_hour[0]) % 12) + ":" + s_t_hour[1] + " " + formatted_start_time;
                String s_time_short_hand = (Integer.parseInt(s_t_hour[0]) % 12) + ":00" + formatted_start_time;
            }

        }
        return  s_time;
    }

    /**
     * Hours 0 to 11 are "am", 12 and above "pm"; the text must parse as an int or
     * NumberFormatException is thrown.
     */
    public String time_slot_am_pm(String time) {
        String am_pm;
        if (Integer.parseInt(time) < 12) {
            am_pm = "am";
        } else {
            am_pm = "pm";
        }
        return am_pm;
    }



    /**
     * Handles both direct fetches, the Branch link and the primary event. The body is stored,
     * saved and passed to dataDownloaded, which ignores null; Retrofit's body is null for
     * non-success replies. When no primary download was pending (event_id empty) the response came
     * from the Branch fetch, and the event is copied into a new app-list entry and saved unless
     * isAppDataAvailable reports it already.
     */
    @Override
    public void onResponse(Call<EventData> call, Response<EventData> response) {
        try {
            DALDENIXDataManager.getDALDENIXManager().setEventData(response.body());
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(response.body());

            // This clears the touch block that DownloadEvent set. onFailure clears it too.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            dataDownloaded(response.body());

            // Hidden after dataDownloaded, which may already have started another screen.
            circular_progress_view.setVisibility(View.GONE);
            if (response.body() != null){
                if(event_id.equalsIgnoreCase("")) {
                    EventData eventData = response.body();
                    AppConfigEvent appcnfg1 = new AppConfigEvent();
                    // The new entry copies only the summary fields set here, not the full event
                    // data.
                    appcnfg1.setBanner(eventData.getBanner());
                    appcnfg1.setEventConfiguration(eventData.getEventConfiguration());
                    appcnfg1.setEventDates(eventData.getEventDates());
                    appcnfg1.setEventTimeZone(eventData.getEventTimeZone());
                    appcnfg1.setId(eventData.getId());
                    appcnfg1.setMultiLingual(eventData.getMultiLingual());
                    appcnfg1.setOrganizerId(eventData.getOrganizerId());
                    appcnfg1.setSelected_language(eventData.getSelected_language());
                    appcnfg1.setTracks(eventData.getTracks());
                    appcnfg1.setVenue(eventData.getVenue());
                    if(!DALDENIXDataManager.getDALDENIXManager().isAppDataAvailable(eventData.getId())) {
                        AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
                        if (appData != null && appData.getEvents_list() != null) {
                            // The list from getAppData is changed in place and then saved as a
                            // whole.
                            appData.getEvents_list().add(appcnfg1);
                            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);
                        }
                    }
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called for network or conversion errors. The spinner is hidden and a toast shown; nothing is
     * retried and the user stays on the list.
     */
    @Override
    public void onFailure(Call<EventData> call, Throwable t) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        circular_progress_view.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to download event data.", Toast.LENGTH_SHORT).show();
    }



    /**
     * Makes eventData the current event: navigation, plan favourites, event id, schedule
     * restriction, badge, landing screen name, theme and unread count are refreshed. If a user id
     * is saved, the user is registered as a participant, and only its success callback opens the
     * landing screen; with no saved id, or if registration fails, nothing opens from here. The
     * download analytics event is logged for every non-null event.
     */
    private void dataDownloaded(EventData eventData){
        if(eventData != null){
            TextUtils.genericNavigation(eventData);
            ProgramUtils.AddPreMyPlan(EventListActivity_v2.this,eventData);
            AppController.setEventId(eventData.getId());
            AppController.setIsRestrictSchedule(eventData);
            int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity_v2.this, eventData);
            if (badgecount > 0) {
                Log.d("Badge Count", "" + badgecount);
                ShortcutBadger.with(getApplicationContext()).count(badgecount);
            }
            // getEventConfiguration() must be non-null for the rest of this method.
            if(eventData.getEventConfiguration().getLanding_screen()!=null && !eventData.getEventConfiguration().getLanding_screen().equals("")){
                landingTab= eventData.getEventConfiguration().getLanding_screen();
            }
            EventConfiguration eventConfig = eventData.getEventConfiguration();
            if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals("")) {
                AppController.setEventTheme(eventConfig.getThemeId());
            }
            // The first tab is null when the event has no tabs. The value is never used.
            EventevntConfigTabs tabs = (eventConfig.getTabs() != null && !eventConfig.getTabs().isEmpty()) ? eventConfig.getTabs().get(0) : null;

            // Lowers the pending Branch download marker set in branchInit to 1 once its data has
            // arrived.
            if(AppController.isBranchIO==2)
            {
                AppController.setIsBranchIO(1);
            }

            AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(EventListActivity_v2.this, eventData));

            // An empty stored user id, or an event without an id, skips registration.
            SharedPreferences sharedpreferences = EventListActivity_v2.this.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            String userId = sharedpreferences.getString(userProfileID,"");
            if(userId==null || userId.equalsIgnoreCase("") || eventData.getId() == null || eventData.getId().equalsIgnoreCase("")){

            }else{
                //add user on server against event
                EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                    @Override
                    public void attendeeDataRecieved(ParticipantData participantData) {

                    }

                    @Override
                    public void attendeeDataError(Exception e) {

                    }

                    // Awards profile points, then opens the landing screen. The award is
                    // completionCount percent of the COMPLETE_PROFILE points, rounded down by
                    // integer division: 60 and 50 give 3000 / 100 = 30, and 45 and 33 give 1485 /
                    // 100 = 14. Without that subsection the award is 0, and it is still submitted
                    // whenever the configuration has a points section.
                    @Override
                    public void attendeeDataSucess(String s) {
                      if(eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getMyPoints() != null) {
                          int profileTotalPoints = 0;
                          int earnedPoints = 0;
                          if (eventData.getEventConfiguration().getMyPoints().getSubSections() != null && eventData.getEventConfiguration().getMyPoints().getSubSections().size() > 0) {
                              for (MyPointsSubSections subsection : eventData.getEventConfiguration().getMyPoints().getSubSections()) {
                                  if (subsection.getName().equalsIgnoreCase("COMPLETE_PROFILE")) {
                                      profileTotalPoints = subsection.getPoints();
                                      break;
                                  }
                              }
                              Log.d("profile points", String.valueOf(profileTotalPoints));
                              Log.d("Completion points", String.valueOf(completionCount));
                              earnedPoints = (completionCount * profileTotalPoints) / 100;
                          }
                          Log.d("Eanred points", String.valueOf(earnedPoints));
                          LeaderBoardUtility.submitActionProfile(EventConstants.MY_POINTS_COMPLETE_PROFILE, eventData, earnedPoints);
                      }
                        // Runs even when the configuration has no points section, with the
                        // landingTab field as it stands when the callback runs.
                        landingTabFlow(eventData, landingTab);
                    }
                });
                // A loaded profile is required here. JSONObject.put with a null email removes the
                // key, so the body is then "{}".
                String attendeeEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                JSONObject json = new JSONObject();
                try {
                    json.put("email",attendeeEmail);

                }catch (Exception e){
                    e.printStackTrace();
                }
                // The result arrives in the listener set just above, which must be in place before
                // this call.
                EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(), userId,String.valueOf(json));

            }

            // Log event analytics..
            EventDataDownload analytics = new EventDataDownload();
            // Logged for every non-null event, whether or not the user was registered.
            analytics.setGenerator("SYSTEM");
            analytics.setAction("EVENT_DATA_DOWNLOAD");
            analytics.setOrganizerId(eventData.getOrganizerId());
            String id = eventData.getId();

            Log.d("Analytics Event Id", id);

            analytics.setEventId(id);
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
        }
    }


    /**
     * If the event has topics and its CHOOSE_TOPIC screen is set to show on event start, the topic
     * picker opens with the landing tab name and nothing else starts here. Otherwise the name is
     * mapped to a screen with the same table as branchInit, without the flip animation.
     */
    public void landingTabFlow(EventData eventData,String landingTab){
        if(AppController.getEventId()!=null && !AppController.getEventId().equalsIgnoreCase("")){
            // The event id is saved as the preference before any screen opens.
            UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
        }

        if(eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getScreensConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()) {
            Intent i = new Intent(this, TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId", eventData.getId());
            i.putExtra("landingTab", landingTab);
            startActivity(i);
        }else {
            // Landing Screens
            if(eventData != null && eventData.getEventConfiguration() != null) {
                AppController.setIsRestrictSchedule(eventData);
                moreList = eventData.getEventConfiguration().getTabs();
            }
            Intent i = new Intent();
            // landingTab must be non-null; the field starts empty and is only set from non-empty
            // configuration values.
            if (landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, NotificationActivity.class);
            } else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                AppController.setTabPosition(pos);
                if(AppController.isRestrictSchedule){
                    i = new Intent(this, MyScheduleActivity.class);
                    i.putExtra("tabposition", "" + pos);
                }else {
                    i = new Intent(this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
            } else if (landingTab.equals("EXPO")) {
                int pos = TextUtils.getIndexByTabname("EXPO",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            }else if (landingTab.equals("LEADERBOARD"))
            {
                int pos = TextUtils.getIndexByTabname("LEADERBOARD",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, EventTeamLeaderBoard.class);
            }
            else if (landingTab.equals("DISCOVER"))
            {
                int pos = TextUtils.getIndexByTabname("DISCOVER",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            }
            else if (landingTab.equals("FEEDS"))
            {
                int pos = TextUtils.getIndexByTabname("FEEDS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, FeedListActivity.class);
            }else if (landingTab.equals("PERSONNEL"))
            {
                int pos = TextUtils.getIndexByTabname("PERSONNEL",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            }
            else if (landingTab.equals("INFO"))
            {
                int pos = TextUtils.getIndexByTabname("INFO",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, EventDetailV2.class);
            }
            else if (landingTab.equals("PROFILE"))
            {
                int pos = TextUtils.getIndexByTabname("PROFILE",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MoreActivity.class);
            }
            else if (landingTab.equals("COMMUNITY"))
            {
                int pos = TextUtils.getIndexByTabname("COMMUNITY",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            }
            else if (landingTab.equals("MESSAGES"))
            {
                int pos = TextUtils.getIndexByTabname("MESSAGES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MessagesInboxActivity.class);
            }
            else if (landingTab.equals("RESOURCES"))
            {
                int pos = TextUtils.getIndexByTabname("RESOURCES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, ResourcesMainActivity.class);
            }
            else if (landingTab.equals("TOPICS"))
            {
                int pos = TextUtils.getIndexByTabname("TOPICS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, TopicsActivity.class);
            }
            else if (landingTab.equals("EXHIBITORS"))
            {
                int pos = TextUtils.getIndexByTabname("EXHIBITORS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                i.putExtra("mainTab", true);
                String titleTemp= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                if (titleTemp== null || titleTemp.equalsIgnoreCase("")){
                    titleTemp=EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle",titleTemp);
            }else if (landingTab.equals("SPONSORS"))
            {
                int pos = TextUtils.getIndexByTabname("SPONSORS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SponsorListingActivity.class);
                i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPONSOR);
                i.putExtra("mainTab", true);
                String title= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                if (title== null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            }
            else if (landingTab.equals("SPEAKERS"))
            {
                int pos = TextUtils.getIndexByTabname("SPEAKERS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType",Constants.LISTING_CONTROL_TYPE_SPEAKER);
                i.putExtra("mainTab", true);
                String title= TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                if (title== null || title.equalsIgnoreCase("")) {
                    title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            }else if (landingTab.equals("SETTINGS"))
            {
                int pos = TextUtils.getIndexByTabname("SETTINGS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SettingsActivity.class);
            }
            else if (landingTab.equals("MAPS"))
            {
                int pos = TextUtils.getIndexByTabname("MAPS",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MapActivity.class);
            }
            else if (landingTab.equals("ATTENDEES"))
            {
                int pos = TextUtils.getIndexByTabname("ATTENDEES",moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, AttendeesList.class);
                i.putExtra("controlType", "EventAttendee");
                i.putExtra("mainTab", true );
            }
            else
            {
                int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                AppController.setTabPosition(pos);
                if(AppController.isRestrictSchedule){
                    i = new Intent(this, MyScheduleActivity.class);
                    i.putExtra("tabposition", "" + pos);
                }else {
                    i = new Intent(this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }
            }
            startActivity(i);
        }
    }


    /**
     * This downloads the primary event chosen in onCreate, using event_id and orginzerId. Touches
     * are blocked until onResponse or onFailure clears the flag.
     */
    private void DownloadEvent() {

        Log.d("CALL ----- ", "FETCH");

        // block touches until the event data response arrives
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        String deviceToken = "";
        // A device token is fetched only when app config has an organizer id; otherwise an empty
        // token is sent and stored.
        if (appData != null && appData.getApp_config() != null && appData.getApp_config().getOrganizerId() != null)
            deviceToken = GCMUtils.getRegistrationId(this);
        DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);

        String attendeeId = "";
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null)
            attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl()).build();
        EventDataAPIs eventDataAPIs = retrofit.create(EventDataAPIs.class);

        // Uses the primary event's organizer and event ids, with the same fixed language and
        // platform as the Branch fetch; the reply goes to onResponse or onFailure.
        Call<EventData> eventDataCall = eventDataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), orginzerId, event_id, "EN", deviceToken, "Android", attendeeId);
        iniTime = Calendar.getInstance().getTimeInMillis();
        eventDataCall.enqueue(this);

    }

    /**
     * A profile with no name sends the user to signup. The profile is then scored into
     * completionCount. When there is no profile, every check fails and the total is 0.
     */
    private void calculatePercentage() {

        // The profile is kept in the field for the checks below.
        profile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile();

        if(profile != null && profile.getProfile() != null){
            if(profile.getProfile().getName() == null || profile.getProfile().getName().equalsIgnoreCase("")){
                Intent intent = new Intent(this, ProfileSignupAboutScreen.class);
                startActivity(intent);
                finish();
            }
        }
        {
            // The weights add up to 100: email 25, picture 20, Twitter 15, phone 15, bio 10, name
            // 5, title 5 and company 5. A profile with only name, email and title scores 5 + 25 +
            // 5 = 35. This block runs whether or not signup was started above.
            int twitterVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getTwitterHandle() != null && !profile.getProfile().getTwitterHandle().equalsIgnoreCase(""))
                twitterVal = 15;
            int phoneVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getPhone() != null && !profile.getProfile().getPhone().equalsIgnoreCase(""))
                phoneVal = 15;
            int nameVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getName() != null && !profile.getProfile().getName().equalsIgnoreCase(""))
                nameVal = 5;
            int bioVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getBio() != null && !profile.getProfile().getBio().equalsIgnoreCase(""))
                bioVal = 10;
            int titleVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getTitle() != null && !profile.getProfile().getTitle().equalsIgnoreCase(""))
                titleVal = 5;
            int companyVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getCompany() != null && !profile.getProfile().getCompany().equalsIgnoreCase(""))
                companyVal = 5;
            int emailVal = 0;
            if(profile != null && profile.getProfile() != null && profile.getProfile().getEmail() != null && !profile.getProfile().getEmail().equalsIgnoreCase(""))
                emailVal = 25;
            int profilePicVal = 0;
            // The picture counts when its URL is non-blank. The image URL is the fallback, and
            // either one adds 20.
            if(profile != null && profile.getProfile() != null && profile.getProfile().getPicture() != null && profile.getProfile().getPicture().getUrl() != null && !profile.getProfile().getPicture().getUrl().equalsIgnoreCase(""))
                profilePicVal = 20;
            else if(profile != null && profile.getProfile() != null && profile.getProfile().getImageUrl() != null && !profile.getProfile().getImageUrl().equalsIgnoreCase(""))
                profilePicVal = 20;
            completionCount = twitterVal + phoneVal + nameVal + bioVal + titleVal + companyVal + profilePicVal + emailVal;

        }

    }

    /**
     * Applies configurable texts, with built-in defaults, to the title, both search fields and the
     * search summary view. The summary text is replaced by "Searched for: ..." once a search runs.
     */
    public void setUpDynamicTexts(){
        AppTextUtils.SetTexts("EVENT_SCREEN_TITLE", "Events", app_bar_title);
        AppTextUtils.SetTextsEdit(AppConstants.EVENT_SEARCH_LOCATION, AppConstants.EVENT_SEARCH_LOCATION_VAL, location);
        AppTextUtils.SetTextsEdit(AppConstants.EVENT_SEARCH_KEYWORD, AppConstants.EVENT_SEARCH_KEYWORD_VAL, keyword);
        AppTextUtils.SetTexts(AppConstants.EVENT_SEARCH_BUTTON_TEXT, AppConstants.EVENT_SEARCH_BUTTON_TEXT_VAL, searched_keyword);

    }

    /**
     * Created in onCreate before any permission check can run.
     */
    Permissions pm;
    /**
     * Request codes; the two permission codes are handled the same way, and the third marks the
     * return from the app settings screen.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    public static final int PERMISSION_REQUEST = 42;
    public static final int PermisionWriteNeverAsk = 44;
    /**
     * Set by alert for the dialog's button handler; a second alert overwrites them before the
     * first is answered.
     */
    String permission;
    boolean askAgain;
    /**
     * Both permission codes run the same logic. A grant calls permissionStatus again, which can
     * now start DownloadEvent; a denial hands the first permission name and the rationale result
     * to alert.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                } else {
                    // shouldShowRequestPermissionRationale is true after a plain denial, when
                    // asking again is allowed, and false after "never ask again". A retry asks
                    // again, and otherwise the user is sent to the app settings.
                    boolean canAskAgain = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String buttonText = "OK";
                    String AlertMessage = "The app cannot proceed without access to photos, media, and files.";
                    if (canAskAgain) {
                        buttonText = "OK";
                        AlertMessage = "The app cannot proceed without access to photos, media, and files.";
                    } else {
                        buttonText = "App Settings";
                        AlertMessage = "App needs permission to continue. To enable photos, media, and files permission, tap App Settings > Permissions > Storage";
                    }
                    alert(this,buttonText,AlertMessage,permissions[0],canAskAgain);
                }
                return;
            }
            case PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                } else {
                    boolean canAskAgain = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    String buttonText = "OK";
                    String AlertMessage = "The app cannot proceed without access to photos, media, and files.";
                    if (canAskAgain) {
                        buttonText = "OK";
                        AlertMessage = "The app cannot proceed without access to photos, media, and files.";
                    } else {
                        buttonText = "App Settings";
                        AlertMessage = "App needs permission to continue. To enable photos, media, and files permission, tap App Settings > Permissions > Storage";
                    }
                    alert(this,buttonText,AlertMessage,permissions[0],canAskAgain);
                }
                return;
            }
        }
    }

    /**
     * Only the storage permission is handled. When pm.requestPermission returns true, the spinner
     * is shown and the primary event download starts; otherwise nothing is started here.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (pm.requestPermission(type, this)) {
                if (circular_progress_view.getVisibility()==View.GONE) {
                    circular_progress_view.setVisibility(View.VISIBLE);
                }
                DownloadEvent();
            }
        }

    }
    /**
     * This is a dialog that cannot be cancelled. Its button retries the permission request or
     * opens this app's settings page. permission and askAgain are stored in fields so that
     * the click handler can read them.
     */
    public void alert(Activity context, String btnText, String alertmessage, String permissions, boolean canAskAgain) {
        permission = permissions;
        askAgain = canAskAgain;
        // Light device-default dialog theme, sized by its minimum width.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        builder.setTitle("Permission denied");
        builder.setMessage(alertmessage)
                .setCancelable(false)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Retrying calls permissionStatus with the stored permission; otherwise
                        // the app's settings page opens with a request code so its return reaches
                        // onActivityResult.
                        if (askAgain) {
                            permissionStatus(permission);
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, PermisionWriteNeverAsk);
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The storage check reruns on return from settings whatever resultCode is; other request codes
     * are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermisionWriteNeverAsk) {
            permissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

}
