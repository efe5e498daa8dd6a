/*
 * Shows the list of events in two tabs, a keyword-and-location search overlay and up to three
 * channel-update tiles, and sends the user into a chosen event's landing screen. The first tab
 * holds every event and the second only events already downloaded. onCreate first acts on
 * push-notification extras and on poll state held in AppController, then loads the events, wires
 * the click listeners and may start the notifications screen at once. onResume may reopen the last
 * event through openLastOpenedEvent, starts a Branch session again and rebuilds the channel tiles.
 * EventListSort orders what the list shows using the CURRENT or PAST tab stored in AppController,
 * so every handler stores the tab before sorting. Asynchronous results arrive through the
 * AppDataListener callbacks: searchedEvents replaces the shown list and eventDataDownloaded opens
 * a freshly downloaded event.
 */
package com.app.daldenix.nvolv.App.Activities.EventList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.EventDetailV2;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Activities.ViewAllChannels.ChannelUpdateActivity;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ChannelUpdates;
import com.app.daldenix.nvolv.App.Models.Event;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SponsorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.managers.DaldeNixCheckinManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.parse.ParseInstallation;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>EventListActivity</h1>
 * This activity is used to list all events.
 */
public class EventListActivity extends SuperBaseActivity implements PermissionCallback, AppDataListener {

    /**
     * Request codes for permission prompts; onRequestPermissionsResult handles both the same way
     * and forwards the first permission to permissionStatus when it was granted.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    RelativeLayout event_list_frag;
    RelativeLayout layout_top, layout_event_list, layout_event_channels_updates, layout_search_text;
    LinearLayout layout_event_main_tabs;
    TextView tv_event_list_title;
    EditText et_search_text, et_search_keyword_text, et_search_location_text;
    ImageView search_view, iv_close_search, iv_search_blur, iv_search_keyword_image, iv_search_location_image, iv_envelop_blur, iv_progress_spinner_event_search;
    RelativeLayout layout_search_with_close, layout_search_edit_text_with_close, layout_search_location_image, layout_search_keyword_image, layout_event_search_progress;
    LinearLayout layout_search_keyword, layout_left_tab, layout_right_tab, layout_search_location;
    View left_focus, right_focus, search_close_view, search_view_blur;
    TextView tv_left_tab, tv_channel_updates, tv_right_tab, tv_no_event, tv_search_text;
    ListView list_view_event;
    View menu_view, menu_view_blur;
    Parcelable state;
    /**
     * Tab configuration of the event being opened. Each navigation path assigns it only when the
     * event has a non-null tab list, then passes it to TextUtils.getIndexByTabname to find the
     * landing tab's position, which is stored in AppController.
     */
    ArrayList<EventevntConfigTabs> moreList;
    ImageView iv_background_dark, iv_blur_image, iv_menu_blur;
    /**
     * Adapter behind list_view_event. onCreate creates it only when the sorted list is non-empty,
     * so the tab handlers and searchedEvents create it on demand while it is still null.
     */
    public EventListViewAdapter eventListViewAdapter;
    TextView tv_event_list_title_blur;
    RelativeLayout layout_search_blur_container, layout_top_blur;
    Snackbar snack;
    private String[] menuItem = {"Event", "Settings", "About"};
    private ResideMenu resideMenu;
    private ResideMenuItem itemEvents;
    private ResideMenuItem itemProfile;
    private ResideMenuItem itemAbout;
    List<String> nvolv_menu = new ArrayList<>();
    List<Event> event_list = new ArrayList<>();
    List<Event> c_p_event = new ArrayList<>();
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public boolean flag = false;
    /**
     * Every event known to the app. It is filled from the app data and then replaced by
     * AppController.getEventList() when that is set; both tabs, the search close button and the
     * channel tiles rebuild from it.
     */
    List<AppConfigEvent> eventList = new ArrayList<>();
    /**
     * The events the list view shows, and the list that item clicks index by position.
     * EventListSort and search results replace it with a new list rather than editing it, so code
     * must read the field again after those calls instead of keeping an older reference.
     */
    List<AppConfigEvent> c_p_event_list = new ArrayList<>();
    public String TAG = "Event_LIST";
    ArrayList<AppConfigTextArray> appConfigText = new ArrayList<>();
    String title = "";
    String empty_list = "";
    boolean isBlur = false;
    /**
     * Last search terms, trimmed. searchedEvents joins them into et_search_text as "keyword,
     * location", or as the keyword alone when the location is empty.
     */
    String keyword = "", location = "", event_left_tab = "", event_right_tab = "";
    Branch branch;
    TextView channel_title_one, channel_counter_one, event_name_one, channel_title_two, channel_counter_two,
            event_name_two, channel_title_three, channel_counter_three, event_name_three;
    LinearLayout item_one, item_two, item_three;
    /**
     * True when the app configuration allows event search; it decides whether the search icon, its
     * blurred twin and the blurred search view are shown.
     */
    boolean searchEvent = false;
    /**
     * Check-in push extras, kept only to be forwarded unchanged to ScheduleActivity.
     */
    String ActivityId, ActivityName, LocationId;
    View chat_view, chat_view_blur;
    /**
     * isShow records whether setChannelUpdates found any channel update, so switching back to the
     * CURRENT tab knows whether to show the tiles again. isResume is set in onCreate for a push
     * launch or a pending last-opened event, and onResume consumes and clears it.
     */
    private boolean isShow = false, isResume = false;
    boolean isEventPoll = false, isSessionPoll = false;
    private String questionId = "", sessionId = "", sessionName = "", feedbackType = "", pollType = "", EventpollType = "", Status = "", isAttempt = "", questionTitle = "";
    /**
     * Theme colors are read through the activity while the object is constructed, before onCreate
     * has run. Every use checks them for null or empty before calling Color.parseColor.
     */
    String popColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR"),
            inactiveColor = AppTextUtils.getColor(this, AppConstants.HEADER_ITEM_INACTIVE);
    List<AppConfigEvent> eventListsearch;
    /**
     * isMessage and isCheckIn record which push route onCreate took; onResume checks them so it
     * does not reopen the last event on top of that screen, then resets them.
     */
    private boolean isMessage = false;
    private boolean isCheckIn = false;
    private boolean isSameRoom = false;
    /**
     * Event id from the push extras; the message and check-in routes act only when it is non-empty
     * and that event is already downloaded.
     */
    private String messageEventId = "";

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {

        }

        @Override
        public void closeMenu() {


        }
    };

    /**
     * <p>Called when the activity is created.</p>
     * Sets up the UI elements from the layout and handles navigation requested by push notifications.
     * @param savedInstanceState The saved state of the activity, can be null for first time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class setup runs before any window or view call below.
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), and an empty theme color is
        // skipped so that only a configured value is parsed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        // The layout must be set before setUpViewReferences looks views up, or every lookup would
        // return null.
        setContentView(R.layout.fragment_event_list);
        // Only one push kind is recorded, tested in the order check-in, message, event poll,
        // session poll. For check-in, message and session poll a kind wins as soon as its extra is
        // non-empty, even when it is not "true". Example: isCheckIn "false" with isMessage "true"
        // takes the check-in branch, leaves isCheckIn false and never reads isMessage.
        if (getIntent() != null && getIntent().getExtras() != null) {
            //checkin push notification
            if (getIntent().getExtras().getString("isCheckIn") != null && !getIntent().getExtras().getString("isCheckIn").equalsIgnoreCase("")) {
                if (getIntent().getExtras().getString("isCheckIn").equalsIgnoreCase("true")) {
                    isCheckIn = true;
                    isSameRoom = getIntent().getExtras().getBoolean("isSameRoom");
                    ActivityId = getIntent().getExtras().getString("ActivityId");
                    ActivityName = getIntent().getExtras().getString("ActivityName");
                    LocationId = getIntent().getExtras().getString("LocationId");
                }
                //messaging push notification
            } else if (getIntent().getExtras().getString("isMessage") != null && !getIntent().getExtras().getString("isMessage").equalsIgnoreCase("")) {
                if (getIntent().getExtras().getString("isMessage").equalsIgnoreCase("true")) {
                    isMessage = true;
                }
            }
            //event poll push notification
            else if (getIntent().getExtras().getString("isEventPoll") != null && !getIntent().getExtras().getString("isEventPoll").equalsIgnoreCase("")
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
            //session poll push notification
            else if (getIntent().getExtras().getString("isSessionPoll") != null && !getIntent().getExtras().getString("isSessionPoll").equalsIgnoreCase("")) {
                if (getIntent().getExtras().getString("isSessionPoll").equalsIgnoreCase("true")) {
                    isSessionPoll = true;
                    questionId = getIntent().getExtras().getString("questionId");
                    sessionId = getIntent().getExtras().getString("sessionId");
                    sessionName = getIntent().getExtras().getString("sessionTitle");
                    feedbackType = getIntent().getExtras().getString("feedbackType");
                }
            }
            // The event id is read for every push kind, separately from the branches above, and
            // the routes below need it.
            if (getIntent().getExtras().getString("eventId") != null && !getIntent().getExtras().getString("eventId").equalsIgnoreCase(""))
                messageEventId = getIntent().getExtras().getString("eventId");
        }

        // A message push opens the inbox only for an event already on the device; when it is not
        // downloaded the list simply stays open.
        if (isMessage && messageEventId !=null && !messageEventId.equalsIgnoreCase("")) {
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(messageEventId);
            if (isEventExisted) {
                // genericNavigation gets the event data before its id is stored in AppController
                // and the inbox starts.
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(messageEventId);
                TextUtils.genericNavigation(ed);
                AppController.setEventId(messageEventId);
                Intent messageListingIntent = new Intent(EventListActivity.this, MessagesInboxActivity.class);
                startActivity(messageListingIntent);
            }
        } else if (isCheckIn && messageEventId !=null && !messageEventId.equalsIgnoreCase("")) {
            boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(messageEventId);
            if (isEventExisted) {
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(messageEventId);
                TextUtils.genericNavigation(ed);
                AppController.setEventId(messageEventId);
                Intent CheckInIntent = new Intent(EventListActivity.this, ScheduleActivity.class);
                CheckInIntent.putExtra("eventId", AppController.getEventId());
                CheckInIntent.putExtra("IsLocalCheckInNotification", "true");
                CheckInIntent.putExtra("isSameRoom", isSameRoom);
                CheckInIntent.putExtra("ActivityId", ActivityId);
                CheckInIntent.putExtra("ActivityName", ActivityName);
                CheckInIntent.putExtra("LocationId", LocationId);
                startActivity(CheckInIntent);
            }
        } else {
            // Without a message or check-in push, the poll routes read the poll flags and ids held
            // in AppController rather than the extras parsed above. A session poll is tested
            // before an event poll, and each opens SurveyActivity only for a downloaded event.
            if (AppController.isSessionPoll() && AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getEventId());
                if (isEventExisted) {
                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                    TextUtils.genericNavigation(ed);
                    Intent SessionPollListingIntent = new Intent(EventListActivity.this, SurveyActivity.class);
                    SessionPollListingIntent.putExtra("eventId", AppController.getEventId());
                    SessionPollListingIntent.putExtra("isSessionPoll", AppController.isSessionPoll());
                    SessionPollListingIntent.putExtra("questionId", AppController.getQuestionId());
                    // The session id is concatenated with "" so it travels as a String extra
                    // whatever type AppController returns.
                    SessionPollListingIntent.putExtra("sessionId", "" + AppController.getSessionId());
                    SessionPollListingIntent.putExtra("sessionTitle", AppController.getSessionName());
                    SessionPollListingIntent.putExtra("feedbackType", EventConstants.POLL);
                    startActivity(SessionPollListingIntent);
                }
            } else if (AppController.isEventPoll() && AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                boolean isEventExisted = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(AppController.getEventId());
                if (isEventExisted) {
                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                    TextUtils.genericNavigation(ed);
                    Intent EventPollIntent = new Intent(EventListActivity.this, SurveyActivity.class);
                    EventPollIntent.putExtra("isEventPoll", AppController.isEventPoll());
                    EventPollIntent.putExtra("questionId", AppController.getQuestionId());
                    EventPollIntent.putExtra("feedbackType", EventConstants.POLL);
                    EventPollIntent.putExtra("eventId", AppController.getEventId());
                    EventPollIntent.putExtra("pollType", EventConstants.EVENT_POLL);
                    EventPollIntent.putExtra("status", AppController.getStatus());
                    EventPollIntent.putExtra("isAttempt", AppController.getIsAttempt());
                    EventPollIntent.putExtra("EventPollType", AppController.getEventpollType());
                    EventPollIntent.putExtra("questionTitle", AppController.getQuestionTitle());
                    startActivity(EventPollIntent);
                }
            }
        }

        // Clears the image AppController holds for other screens.
        AppController.setViewImage(null);

        // The menu and the text array come straight from the loaded app configuration, so app data
        // must already be present when this activity starts.
        nvolv_menu = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getMenu();
        appConfigText = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getTexts().getTexts();
        // eventList starts as the app data's event list when there is one; a list held by
        // AppController replaces it further down.
        if (DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list() != null) {
            eventList.clear();
            eventList.addAll(DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list());
        }

        // Makes this activity the receiver of search results, search errors and event downloads
        // from the data manager, which call searchedEvents, searchedEventsError and
        // eventDataDownloaded.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(this);

        // Views are looked up first because branchInit shows the progress spinner and
        // setUpDynamicTexts fills the title and empty_list that the code right after uses.
        setUpViewReferences();
        branchInit();
        setUpDynamicTexts();
        // Three builds, told apart by their name resources, hide the envelope and chat icons of
        // the blurred top bar. The first check compares app_name exactly; the other two compare
        // app_name_small ignoring case.
        if (getResources().getString(R.string.app_name).equals("ARNOVA") || (getResources().getString(R.string.app_name_small)).equalsIgnoreCase("PERISCOPE") || (getResources().getString(R.string.app_name_small)).equalsIgnoreCase("SJZ Fest")) {
            iv_envelop_blur.setVisibility(View.GONE);
            chat_view_blur.setVisibility(View.GONE);
        } else {
            iv_envelop_blur.setVisibility(View.VISIBLE);
            chat_view_blur.setVisibility(View.VISIBLE);
        }
        // The search icon, the blurred search icon and the blurred search view all follow the
        // configuration's allow-search flag.
        searchEvent = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().isAllowEventsSearch();
        if (searchEvent) {
            search_view.setVisibility(View.VISIBLE);
            iv_search_blur.setVisibility(View.VISIBLE);
            search_view_blur.setVisibility(View.VISIBLE);
        } else {
            search_view.setVisibility(View.GONE);
            iv_search_blur.setVisibility(View.GONE);
            search_view_blur.setVisibility(View.GONE);
        }

        Log.i("Event List Size", "" + eventList.size());
        Log.i("TITLE", title);

        // title was filled by setUpDynamicTexts, falling back to "Events" when no text is
        // configured.
        tv_event_list_title.setText(title);
        tv_event_list_title_blur.setText(title);
        tv_event_list_title_blur.setTypeface(FontUtils.khulaRegularFont(this));
        tv_no_event.setTypeface(FontUtils.khulaRegularFont(this));
        tv_search_text.setTypeface(FontUtils.khulaRegularFont(this));

        // A list stored in AppController takes precedence over the app data list loaded above.
        if (AppController.getEventList() != null) {
            eventList.clear();
            eventList.addAll(AppController.getEventList());
        }
        // At creation the overlay has the visibility the layout gives it; this keeps the dark
        // background, both top bars and the click blocking in line with that state.
        if (layout_search_blur_container.getVisibility() == View.VISIBLE) {
            iv_background_dark.setVisibility(View.VISIBLE);
            layout_top.setVisibility(View.GONE);
            layout_top_blur.setVisibility(View.INVISIBLE);
            disableView();
        } else {
            iv_background_dark.setVisibility(View.GONE);
            layout_search_blur_container.setVisibility(View.GONE);
            layout_top.setVisibility(View.VISIBLE);
            layout_top_blur.setVisibility(View.GONE);
            enableView();
        }

        // Styles the stored tab and logs a SHOW_SCREEN analytics event for it. Any tab value other
        // than "CURRENT" is treated as PAST here.
        if (AppController.getCurrent_past_tab().equals("CURRENT")) {
            GlobalAnalytics.init(this);
            EventListAnalytics analytics = new EventListAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("EVENTS_LIST");
            analytics.setTabName("CURRENT");
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
            if (popColor != null && !popColor.equalsIgnoreCase(""))
                tv_left_tab.setTextColor(Color.parseColor(popColor));
            layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
            left_focus.setVisibility(View.VISIBLE);
            if (popColor != null && !popColor.equalsIgnoreCase(""))
                left_focus.setBackgroundColor(Color.parseColor(popColor));
            right_focus.setVisibility(View.GONE);

        } else {
            GlobalAnalytics.init(getApplicationContext());
            EventListAnalytics analytics = new EventListAnalytics();
            analytics.setGenerator("SYSTEM");
            analytics.setAction("SHOW_SCREEN");
            analytics.setScreenName("EVENTS_LIST");
            analytics.setTabName("PAST");
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            tv_right_tab.setTextColor(getResources().getColor(R.color.v2_gray));
            layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
            // The PAST branch shows the right focus bar, hides the left one and colors the right
            // bar with the theme color.
            left_focus.setVisibility(View.GONE);
            right_focus.setVisibility(View.VISIBLE);
            if (popColor != null && !popColor.equalsIgnoreCase(""))
                right_focus.setBackgroundColor(Color.parseColor(popColor));
        }

        // The shown list starts as a copy of every event; EventListSort then filters and orders it
        // for the stored tab.
        if (c_p_event_list.size() > 0) {
            c_p_event_list.clear();
        }
        for (AppConfigEvent ace : eventList) {
            c_p_event_list.add(ace);
        }

        // This first choice of the empty message is provisional: EventListSort can drop events, so
        // visibility is decided again on the sorted result.
        if (c_p_event_list != null && c_p_event_list.size() != 0) {
            tv_no_event.setVisibility(View.GONE);
        } else {
            tv_no_event.setVisibility(View.VISIBLE);
            tv_no_event.setText(empty_list);
        }
        // Example: on the PAST tab two events that are not downloaded sort to an empty list, so
        // the empty message shows although eventList has entries; on CURRENT, downloaded events
        // whose dates are over are left out.
        c_p_event_list = EventListSort(c_p_event_list);
        if (c_p_event_list != null && c_p_event_list.size() > 0) {
            tv_no_event.setVisibility(View.GONE);
            list_view_event.setVisibility(View.VISIBLE);
            // The adapter is created only for a non-empty list; otherwise it stays null until a
            // tab tap or a search result creates it.
            eventListViewAdapter = new EventListViewAdapter(this, c_p_event_list);
            list_view_event.setAdapter(eventListViewAdapter);
        } else {
            list_view_event.setVisibility(View.GONE);
            tv_no_event.setVisibility(View.VISIBLE);
            tv_no_event.setText(empty_list);
        }

        // Switching to the first tab logs analytics and stores CURRENT before sorting, because
        // EventListSort reads the tab from AppController to decide which groups it keeps.
        layout_left_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalAnalytics.init(getApplicationContext());
                EventListAnalytics analytics = new EventListAnalytics();
                analytics.setGenerator("SYSTEM");
                analytics.setAction("SHOW_SCREEN");
                analytics.setScreenName("EVENTS_LIST");
                analytics.setTabName("CURRENT");
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                AppController.setCurrent_past_tab("CURRENT");
                // The channel tiles come back only if the last setChannelUpdates found at least
                // one update.
                if (isShow)
                    layout_event_channels_updates.setVisibility(View.VISIBLE);
                // Both SDK branches apply the same styling: themed left tab and focus bar, grey
                // right tab, hidden right focus bar.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_left_tab.setTextColor(Color.parseColor(popColor));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    left_focus.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        left_focus.setBackgroundColor(Color.parseColor(popColor));
                    right_focus.setVisibility(View.GONE);
                    tv_right_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_left_tab.setTextColor(Color.parseColor(popColor));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    left_focus.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        left_focus.setBackgroundColor(Color.parseColor(popColor));
                    right_focus.setVisibility(View.GONE);
                    tv_right_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                }
                if (c_p_event_list.size() > 0) {
                    c_p_event_list.clear();
                }
                // Every event is copied back, downloaded or not; EventListSort then keeps
                // downloaded events in progress or upcoming, and every event not downloaded.
                for (AppConfigEvent e : eventList) {
                    c_p_event_list.add(e);
                }
                c_p_event_list = EventListSort(c_p_event_list);
                if (c_p_event_list != null && c_p_event_list.size() > 0) {
                    tv_no_event.setVisibility(View.GONE);
                    list_view_event.setVisibility(View.VISIBLE);
                    // When onCreate saw an empty list no adapter exists yet, so one is made here
                    // with the application context; otherwise the new list is handed to the
                    // existing adapter.
                    if (eventListViewAdapter == null) {
                        eventListViewAdapter = new EventListViewAdapter(getApplicationContext(), c_p_event_list);
                        list_view_event.setAdapter(eventListViewAdapter);
                    } else {
                        eventListViewAdapter.setmEventList(c_p_event_list);
                    }
                    // The listener already runs on the UI thread, where runOnUiThread runs the
                    // action at once, so the refresh follows the list change immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListViewAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    list_view_event.setVisibility(View.GONE);
                    tv_no_event.setVisibility(View.VISIBLE);
                    tv_no_event.setText(empty_list);
                }
            }
        });
        // Switching to the second tab stores PAST, hides the channel tiles and keeps only events
        // already downloaded to the device.
        layout_right_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalAnalytics.init(getApplicationContext());
                EventListAnalytics analytics = new EventListAnalytics();
                analytics.setGenerator("SYSTEM");
                analytics.setAction("SHOW_SCREEN");
                analytics.setScreenName("EVENTS_LIST");
                analytics.setTabName("PAST");
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

                AppController.setCurrent_past_tab("PAST");
                layout_event_channels_updates.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    tv_left_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_right_tab.setTextColor(Color.parseColor(popColor));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    left_focus.setVisibility(View.GONE);
                    right_focus.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        right_focus.setBackgroundColor(Color.parseColor(popColor));
                } else {
                    tv_left_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_right_tab.setTextColor(Color.parseColor(popColor));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    left_focus.setVisibility(View.GONE);
                    right_focus.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        right_focus.setBackgroundColor(Color.parseColor(popColor));
                }
                if (c_p_event_list.size() > 0) {
                    c_p_event_list.clear();
                }
                for (AppConfigEvent e : eventList) {
                    if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(e.getId())) {
                        c_p_event_list.add(e);
                    }
                }
                // With PAST stored, EventListSort lists these as in progress, then upcoming, then
                // past, each group ordered by start day.
                c_p_event_list = EventListSort(c_p_event_list);

                if (c_p_event_list != null && c_p_event_list.size() > 0) {
                    tv_no_event.setVisibility(View.GONE);
                    list_view_event.setVisibility(View.VISIBLE);
                    if (eventListViewAdapter == null) {
                        eventListViewAdapter = new EventListViewAdapter(getApplicationContext(), c_p_event_list);
                        list_view_event.setAdapter(eventListViewAdapter);
                    } else {
                        eventListViewAdapter.setmEventList(c_p_event_list);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListViewAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    tv_no_event.setVisibility(View.VISIBLE);
                    list_view_event.setVisibility(View.GONE);
                    tv_no_event.setText(empty_list);
                }
            }
        });

        // A tap first closes the search overlay if it is open, then acts on the event at the same
        // position in c_p_event_list, which must be the list the adapter shows.
        list_view_event.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (layout_search_blur_container.getVisibility() == View.VISIBLE) {
                    iv_background_dark.setVisibility(View.GONE);
                    layout_search_blur_container.setVisibility(View.GONE);
                }
                AppConfigEvent e = c_p_event_list.get(position);
                // The selected event, its id and organizer go into AppController for the screens
                // opened next.
                AppController.setSelected_event(e);
                AppController.setEventId(e.getId());
                AppController.setOrganizerId(e.getOrganizerId());
                // A downloaded event opens straight on its landing screen; any other event opens
                // EventDetailV2 in its event-detail mode.
                if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(e.getId())) {
                    boolean nav = true;
                    String landingTab = "";
                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(e.getId());

                    // genericNavigation gets the stored event data before the badge, theme,
                    // landing screen and alerts are read from it.
                    if (ed != null) {
                        TextUtils.genericNavigation(ed);
                    }
                    AppController.setEventId(ed.getId());
                    // The launcher badge is set only for a positive unread count; zero leaves the
                    // badge as it was.
                    int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity.this, ed);
                    if (badgecount > 0) {
                        Log.d("Badge Count", badgecount + "");
                        ShortcutBadger.with(getApplicationContext()).count(badgecount);
                    }
                    // The event id is stored as a preference; onResume writes an empty value there
                    // when it is not resuming a pending event.
                    if (e.getId() != null && !e.getId().equalsIgnoreCase(""))
                        UtilFunctions.setPreference(getApplicationContext(), e.getId());

                    // The event's theme is applied only when its configuration has a non-empty
                    // theme id.
                    if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))) {
                        AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
                    }

                    // An empty landing screen matches none of the names below and ends on the
                    // schedule screen through the default branch.
                    if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals("")) {
                        landingTab = ed.getEventConfiguration().getLanding_screen();
                    }

                    // Counts alerts whose item is unread. Example: five alerts with two unread set
                    // the count to 2. With no alerts at all the previous count in AppController is
                    // left unchanged.
                    if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                        int count = 0;
                        for (EventDataAlerts eda : ed.getAlerts()) {
                            if (!eda.getEverntUIAlertItems().isRead())
                                count++;
                        }
                        AppController.setUnReadAlerts(count);
                    }

                    // For an event the user has not checked in to, a configured check-in lets
                    // showCheckInActivity decide between the overlay and the landing screen; nav
                    // stays true when no check-in is configured.
                    if (!DaldeNixCheckinManager.getDaldeNixCheckInManager().isCheckidIn(e.getId())) {
                        if (ed.getEventConfiguration() != null && ed.getEventConfiguration().getCheckIn() != null &&
                                ed.getEventConfiguration().getCheckIn().isExists()) {
                            nav = showCheckInActivity(ed);
                        }
                        // nav false means showCheckInActivity asked for the check-in overlay,
                        // which is flagged in AppController and shown over the feed screen.
                        if (!nav) {
                            AppController.setCheckInOverlay(true);
                            Intent i = new Intent(EventListActivity.this, FeedListActivity.class);
                            startActivity(i);
                            EventListActivity.this.overridePendingTransition(0, 0);
                        } else {
                            // Each landing name stores that tab's index in the event's tab list
                            // and picks the screen. EXPO, DISCOVER, PERSONNEL and COMMUNITY all
                            // open DiscoverActivity, so they differ here only in the tab position
                            // stored.
                            Intent i = new Intent();
                            if (ed.getEventConfiguration().getTabs() != null) {
                                moreList = ed.getEventConfiguration().getTabs();
                            }
                            if (landingTab.equals("ALERTS")) {
                                int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, NotificationActivity.class);
                            } else if (landingTab.equals("PROGRAM")) {
                                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, ScheduleActivity.class);
                                // An empty "activity" extra is passed only on the PROGRAM path,
                                // not on the default path that also opens the schedule.
                                i.putExtra("activity", "");
                            } else if (landingTab.equals("EXPO")) {
                                int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, DiscoverActivity.class);
                            } else if (landingTab.equals("DISCOVER")) {
                                int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, DiscoverActivity.class);
                            } else if (landingTab.equals("FEEDS")) {
                                int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, FeedListActivity.class);
                            } else if (landingTab.equals("PERSONNEL")) {
                                int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, DiscoverActivity.class);
                            } else if (landingTab.equals("INFO")) {
                                int pos = TextUtils.getIndexByTabname("INFO", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, EventDetailV2.class);
                            } else if (landingTab.equals("PROFILE")) {
                                int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, MoreActivity.class);
                            } else if (landingTab.equals("COMMUNITY")) {
                                int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, DiscoverActivity.class);
                            } else if (landingTab.equals("MESSAGES")) {
                                int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, MessagesInboxActivity.class);
                            } else if (landingTab.equals("RESOURCES")) {
                                int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, ResourcesMainActivity.class);
                            } else if (landingTab.equals("TOPICS")) {
                                int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, TopicsActivity.class);
                            } else if (landingTab.equals("SETTINGS")) {
                                int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, SettingsActivity.class);
                            } else if (landingTab.equals("MAPS")) {
                                int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, MapActivity.class);
                            } else if (landingTab.equals("EXHIBITORS")) {
                                int pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                                AppController.setTabPosition(pos);
                                // Exhibitors open a listing screen marked as a main tab, titled
                                // from the event strings with a fixed fallback when that string is
                                // missing or empty.
                                i = new Intent(EventListActivity.this, SpeakerSponserExibitorListingActivity.class);
                                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                                i.putExtra("mainTab", true);
                                String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                                if ((titleTemp == null) || (titleTemp.equalsIgnoreCase(""))) {
                                    titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                                }
                                i.putExtra("listingTitle", titleTemp);
                            } else if (landingTab.equals("SPONSORS")) {
                                int pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                                AppController.setTabPosition(pos);
                                // Sponsors open their own listing activity in the same way, with
                                // the sponsor listing type and title fallback.
                                i = new Intent(EventListActivity.this, SponsorListingActivity.class);
                                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                                i.putExtra("mainTab", true);
                                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                                if ((title == null) || (title.equalsIgnoreCase(""))) {
                                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                                }
                                i.putExtra("listingTitle", title);
                            } else {
                                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                                AppController.setTabPosition(pos);
                                i = new Intent(EventListActivity.this, ScheduleActivity.class);
                            }
                            // The no-animation flag and the zero transition together suppress the
                            // animation when the event screen opens.
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            EventListActivity.this.overridePendingTransition(0, 0);
                        }
                    } else {
                        Intent i = new Intent();
                        if (ed.getEventConfiguration().getTabs() != null) {
                            moreList = ed.getEventConfiguration().getTabs();
                        }
                        if (landingTab.equals("ALERTS")) {
                            int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, NotificationActivity.class);
                        } else if (landingTab.equals("PROGRAM")) {
                            int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, ScheduleActivity.class);
                            i.putExtra("activity", "");
                        } else if (landingTab.equals("EXPO")) {
                            int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, DiscoverActivity.class);
                        } else if (landingTab.equals("DISCOVER")) {
                            int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, DiscoverActivity.class);
                        } else if (landingTab.equals("FEEDS")) {
                            int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, FeedListActivity.class);
                        } else if (landingTab.equals("PERSONNEL")) {
                            int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, DiscoverActivity.class);
                        } else if (landingTab.equals("INFO")) {
                            int pos = TextUtils.getIndexByTabname("INFO", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, EventDetailV2.class);
                        } else if (landingTab.equals("PROFILE")) {
                            int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, MoreActivity.class);
                        } else if (landingTab.equals("COMMUNITY")) {
                            int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, DiscoverActivity.class);
                        } else if (landingTab.equals("MESSAGES")) {
                            int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, MessagesInboxActivity.class);
                        } else if (landingTab.equals("EXHIBITORS")) {
                            int pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, SpeakerSponserExibitorListingActivity.class);
                            i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                            i.putExtra("mainTab", true);
                            String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                            if ((titleTemp == null) || (titleTemp.equalsIgnoreCase(""))) {
                                titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                            }
                            i.putExtra("listingTitle", titleTemp);
                        } else if (landingTab.equals("SPONSORS")) {
                            int pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, SponsorListingActivity.class);
                            i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                            i.putExtra("mainTab", true);
                            String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                            if ((title == null) || (title.equalsIgnoreCase(""))) {
                                title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                            }
                            i.putExtra("listingTitle", title);
                        } else if (landingTab.equals("RESOURCES")) {
                            int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, ResourcesMainActivity.class);
                        } else if (landingTab.equals("TOPICS")) {
                            int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, TopicsActivity.class);
                        } else if (landingTab.equals("SETTINGS")) {
                            int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, SettingsActivity.class);
                        } else if (landingTab.equals("MAPS")) {
                            int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, MapActivity.class);
                        } else {
                            int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                            AppController.setTabPosition(pos);
                            i = new Intent(EventListActivity.this, ScheduleActivity.class);
                        }
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        EventListActivity.this.overridePendingTransition(0, 0);
                    }
                    // Clears the sync manager's listener once the event has been opened.
                    DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(null);


                } else {
                    // A not-downloaded event opens the detail screen, whose mode is set through
                    // AppController before it starts.
                    AppController.setEventDetailFragmentCall("Event_DETAIL");
                    Intent i = new Intent(EventListActivity.this, EventDetailV2.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    EventListActivity.this.overridePendingTransition(0, 0);
                }
            }
        });

        // The search icon toggles the overlay. Opening it focuses the keyword field, asks for the
        // keyboard, darkens the background and blocks clicks on the tabs and list behind it.
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_search_blur_container.getVisibility() == View.GONE) {
                    // Make it visible
                    et_search_keyword_text.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_search_keyword_text, InputMethodManager.SHOW_IMPLICIT);
                    disableView();
                    iv_background_dark.setVisibility(View.VISIBLE);
                    layout_search_blur_container.setVisibility(View.VISIBLE);
                    // The blurred top bar is made invisible rather than gone, so it keeps its
                    // space in the layout.
                    layout_top_blur.setVisibility(View.INVISIBLE);
                } else if (layout_search_blur_container.getVisibility() == View.VISIBLE) {
                    // Closing restores clicks, hides the overlay and dark background, and brings
                    // back the normal top bar.
                    TextUtils.hideKeyboard(EventListActivity.this);
                    enableView();
                    layout_search_blur_container.setVisibility(View.GONE);
                    layout_top.setVisibility(View.VISIBLE);
                    iv_background_dark.setVisibility(View.GONE);
                }
            }
        });
        // The blurred search icon toggles the same overlay. When opening, focus is requested on
        // the keyword field and then on the location field, so the location field ends up focused.
        search_view_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_search_blur_container.getVisibility() == View.GONE) {
                    et_search_keyword_text.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_search_keyword_text, InputMethodManager.SHOW_IMPLICIT);
                    layout_search_blur_container.setVisibility(View.VISIBLE);
                    et_search_keyword_text.requestFocus();
                    et_search_location_text.requestFocus();
                    disableView();
                } else if (layout_search_blur_container.getVisibility() == View.VISIBLE) {
                    // Closing from here hides the keyboard, restores clicks and hides the dark
                    // background together with the overlay.
                    hideKeyboard(et_search_keyword_text);
                    enableView();
                    iv_background_dark.setVisibility(View.GONE);
                    layout_search_blur_container.setVisibility(View.GONE);
                }
            }
        });

        // Running a search first switches the tab styling and stored tab back to CURRENT, since
        // the results are sorted while that tab is stored.
        layout_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.setCurrent_past_tab("CURRENT");
                if (isShow)
                    layout_event_channels_updates.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_left_tab.setTextColor(Color.parseColor(popColor));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        left_focus.setBackgroundColor(Color.parseColor(popColor));
                    right_focus.setVisibility(View.GONE);
                    left_focus.setVisibility(View.VISIBLE);
                    tv_right_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        tv_left_tab.setTextColor(Color.parseColor(popColor));
                    layout_left_tab.setBackgroundColor(getResources().getColor(R.color.white));
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        left_focus.setBackgroundColor(Color.parseColor(popColor));
                    right_focus.setVisibility(View.GONE);
                    left_focus.setVisibility(View.VISIBLE);
                    tv_right_tab.setTextColor(getResources().getColor(R.color.v2_gray));
                    layout_right_tab.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The keyboard is hidden before the fields are read.
                hideKeyboard(et_search_keyword_text);

                // Both values are trimmed and either one alone is enough to search. Example:
                // keyword "  jazz " with an empty location searches for "jazz" and an empty
                // location.
                keyword = et_search_keyword_text.getText().toString().trim();
                location = et_search_location_text.getText().toString().trim();
                if ((keyword != null && !keyword.equals("")) || (location != null && !location.equals(""))) {
                    // The search runs through the data manager; its result arrives in
                    // searchedEvents or searchedEventsError, both of which hide the spinner shown
                    // next.
                    DALDENIXDataManager.getDALDENIXManager().searchEvents(keyword, location, "", "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layout_event_search_progress.setVisibility(View.VISIBLE);
                            // The spinner animation lasts one second; the interpolator rounds
                            // progress down to 15 steps, so input 0.5 gives floor(7.5)/15 = 7/15,
                            // about 0.467, producing a stepped animation instead of a smooth one.
                            Animation a = AnimationUtils.loadAnimation(EventListActivity.this, R.anim.progress_anim);
                            a.setDuration(1000);
                            iv_progress_spinner_event_search.startAnimation(a);
                            a.setInterpolator(new Interpolator() {
                                private final int frameCount = 15;

                                @Override
                                public float getInterpolation(float input) {
                                    return (float) Math.floor(input * frameCount) / frameCount;
                                }
                            });
                        }
                    });
                } else {
                    // With both fields empty, a snackbar with a fixed message is shown instead of
                    // searching, styled with the app font and theme color.
                    snack = Snackbar.make(findViewById(android.R.id.content), "Keyword or Location is required", Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.white));
                    View view = snack.getView();
                    TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                    tv.setTypeface(FontUtils.khulaRegularFont(EventListActivity.this));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        view.setBackgroundColor(Color.parseColor(popColor));
                    snack.show();
                    // The snackbar's layout params are cast to FrameLayout's, then given a
                    // 60-pixel top margin on API 21 and above and top gravity, so it shows at the
                    // top of the screen.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        params.setMargins(0, 60, 0, 0);
                    } else {
                        params.setMargins(0, 0, 0, 0);
                    }
                    params.gravity = Gravity.TOP;
                    view.setLayoutParams(params);
                }
            }
        });
        // Closing the search results clears both fields, hides the results bar and rebuilds the
        // shown list from the app data's full event list.
        search_close_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableView();
                et_search_keyword_text.getText().clear();
                et_search_location_text.getText().clear();
                layout_search_with_close.setVisibility(View.GONE);

                if (c_p_event_list.size() > 0) {
                    c_p_event_list.clear();
                }
                eventListsearch = new ArrayList<>();
                eventListsearch.clear();
                // Nothing is added when app data has no event list.
                if (DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list() != null)
                    eventListsearch.addAll(DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list());

                // When the app data has no events, the shown list stays cleared and the adapter is
                // not given a new list.
                if (DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list() != null) {
                    if (DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().size() > 0) {
                        if (eventList.size() > 0)
                            eventList.clear();
                        eventList.addAll(DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list());
                        // The rebuilt list uses the app data's events, not the AppController list
                        // onCreate may have preferred.
                        for (AppConfigEvent ace : eventListsearch) {
                            c_p_event_list.add(ace);
                        }
                        c_p_event_list = EventListSort(c_p_event_list);
                        eventListViewAdapter.setmEventList(c_p_event_list);
                        // EventSort sorts c_p_event_list in place and returns that same list, so
                        // the list finally shown, and indexed by item clicks, is ordered by
                        // sortOrder rather than by the grouping EventListSort produced.
                        eventListViewAdapter.setmEventList(EventSort(c_p_event_list));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_no_event.setVisibility(View.GONE);
                                list_view_event.setVisibility(View.VISIBLE);
                                eventListViewAdapter.notifyDataSetChanged();
                            }
                        });

                    }
                }
            }
        });

        // Tapping the results bar only re-enables the views behind the overlay.
        layout_search_with_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableView();
            }
        });

        // Tapping the search text opens the overlay and blocks clicks; when the overlay is already
        // open the tap only unblocks clicks and leaves the overlay's visibility as it is.
        et_search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_search_blur_container.getVisibility() == View.GONE) {
                    layout_search_blur_container.setVisibility(View.VISIBLE);
                    disableView();
                } else {
                    enableView();
                }
            }
        });

        // For a launch from a push, the stored event opens on its notifications screen at once.
        // isResume is set and the last-opened flag cleared so onResume clears its flags and does
        // not navigate a second time.
        if (AppController.isLaunchedBypush) {
            isResume = true;
            AppController.isLastOpendEvent = false;
            if (AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
            }

            DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
            // Badge, theme and unread alert count are prepared from the stored event before the
            // notifications screen starts.
            int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity.this, ed);
            if (badgecount > 0) {
                Log.d("Badge Count", badgecount + "");
                ShortcutBadger.with(getApplicationContext()).count(badgecount);
            }
            if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))) {
                AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
            }
            String pushLandingScreen = "";
            pushLandingScreen = AppController.pushLandingScreen;
            if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                int count = 0;
                for (EventDataAlerts eda : ed.getAlerts()) {
                    if (!eda.getEverntUIAlertItems().isRead())
                        count++;
                }
                AppController.setUnReadAlerts(count);
            }

            Intent i3 = new Intent(EventListActivity.this, NotificationActivity.class);

            i3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i3);
            EventListActivity.this.overridePendingTransition(0, 0);
        } else {
            if (AppController.isLastOpendEvent) {
                // Clearing the static flag sends onResume down its isResume path rather than its
                // first branch, and that path calls openLastOpenedEvent when no push route is
                // pending.
                AppController.isLastOpendEvent = false;
                // onResume opens the event once isResume is set.
                isResume = true;
            }
        }

    }


    /**
     * Setting up UI elements
     */
    public void setUpViewReferences() {
        // Each lookup casts to the type the layout declares, so this must run after setContentView
        // and must change with the layout.
        layout_event_channels_updates = (RelativeLayout) findViewById(R.id.layout_event_channels_updates);
        event_list_frag = (RelativeLayout) findViewById(R.id.event_list_frag);
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        tv_event_list_title = (TextView) findViewById(R.id.tv_event_list_title);
        search_view = (ImageView) findViewById(R.id.search_view);
        layout_event_main_tabs = (LinearLayout) findViewById(R.id.layout_event_main_tabs);
        left_focus = findViewById(R.id.left_focus);
        right_focus = findViewById(R.id.right_focus);
        layout_left_tab = (LinearLayout) findViewById(R.id.layout_left_tab);
        tv_left_tab = (TextView) findViewById(R.id.tv_left_tab);
        layout_right_tab = (LinearLayout) findViewById(R.id.layout_right_tab);
        tv_right_tab = (TextView) findViewById(R.id.tv_right_tab);

        layout_search_with_close = (RelativeLayout) findViewById(R.id.layout_search_with_close);
        layout_search_edit_text_with_close = (RelativeLayout) findViewById(R.id.layout_search_edit_text_with_close);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_close_search = (ImageView) findViewById(R.id.iv_close_search);
        search_close_view = findViewById(R.id.search_close_view);

        layout_event_list = (RelativeLayout) findViewById(R.id.layout_event_list);
        list_view_event = (ListView) findViewById(R.id.list_view_events);
        tv_no_event = (TextView) findViewById(R.id.tv_no_event);


        iv_background_dark = (ImageView) findViewById(R.id.iv_background_dark);
        layout_search_blur_container = (RelativeLayout) findViewById(R.id.layout_search_blur_container);
        iv_blur_image = (ImageView) findViewById(R.id.iv_blur_image);
        layout_top_blur = (RelativeLayout) findViewById(R.id.layout_top_blur);
        iv_menu_blur = (ImageView) findViewById(R.id.iv_menu_blur);
        tv_event_list_title_blur = (TextView) findViewById(R.id.tv_event_list_title_blur);
        iv_search_blur = (ImageView) findViewById(R.id.iv_search_blur);
        iv_envelop_blur = (ImageView) findViewById(R.id.iv_envelop_blur);

        menu_view_blur = findViewById(R.id.menu_view_blur);
        search_view_blur = findViewById(R.id.search_view_blur);
        chat_view_blur = findViewById(R.id.chat_view_blur);

        layout_search_keyword = (LinearLayout) findViewById(R.id.layout_search_keyword);
        layout_search_keyword_image = (RelativeLayout) findViewById(R.id.layout_search_keyword_image);
        iv_search_keyword_image = (ImageView) findViewById(R.id.iv_search_keyword_image);
        et_search_keyword_text = (EditText) findViewById(R.id.et_search_keyword_text);
        layout_search_location = (LinearLayout) findViewById(R.id.layout_search_location);
        layout_search_location_image = (RelativeLayout) findViewById(R.id.layout_search_location_image);
        iv_search_location_image = (ImageView) findViewById(R.id.iv_search_location_image);
        et_search_location_text = (EditText) findViewById(R.id.et_search_location_text);
        layout_search_text = (RelativeLayout) findViewById(R.id.layout_search_text);
        tv_search_text = (TextView) findViewById(R.id.tv_search_text);
        layout_event_search_progress = (RelativeLayout) findViewById(R.id.layout_event_search_progress);
        iv_progress_spinner_event_search = (ImageView) findViewById(R.id.iv_progress_spinner_event_search);

        item_one = (LinearLayout) findViewById(R.id.item_one);
        item_two = (LinearLayout) findViewById(R.id.item_two);
        item_three = (LinearLayout) findViewById(R.id.item_three);
        channel_title_one = (TextView) findViewById(R.id.channel_title_one);
        channel_counter_one = ((TextView) findViewById(R.id.channel_counter_one));
        event_name_one = ((TextView) findViewById(R.id.event_name_one));
        channel_title_two = (TextView) findViewById(R.id.channel_title_two);
        channel_counter_two = ((TextView) findViewById(R.id.channel_counter_two));
        event_name_two = ((TextView) findViewById(R.id.event_name_two));
        channel_title_three = (TextView) findViewById(R.id.channel_title_three);
        channel_counter_three = ((TextView) findViewById(R.id.channel_counter_three));
        event_name_three = ((TextView) findViewById(R.id.event_name_three));

        // Tile channel titles and counters use the regular font and the event names the bold one.
        channel_title_one.setTypeface(FontUtils.khulaRegularFont(this));
        channel_counter_one.setTypeface(FontUtils.khulaRegularFont(this));
        event_name_one.setTypeface(FontUtils.khulaBoldFont(this));
        channel_title_two.setTypeface(FontUtils.khulaRegularFont(this));
        channel_counter_two.setTypeface(FontUtils.khulaRegularFont(this));
        event_name_two.setTypeface(FontUtils.khulaBoldFont(this));
        channel_title_three.setTypeface(FontUtils.khulaRegularFont(this));
        channel_counter_three.setTypeface(FontUtils.khulaRegularFont(this));
        event_name_three.setTypeface(FontUtils.khulaBoldFont(this));

        tv_event_list_title.setTypeface(FontUtils.khulaBoldFont(this));
        tv_event_list_title_blur.setTypeface(FontUtils.khulaBoldFont(this));
        // The empty message and both tab labels use the semi-bold font.
        tv_no_event.setTypeface(FontUtils.khulaSemiBoldFont(this));
        tv_search_text.setTypeface(FontUtils.khulaRegularFont(this));
        tv_left_tab.setTypeface(FontUtils.khulaSemiBoldFont(this));
        tv_right_tab.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // The top bar takes the theme color, and the title and search icon take the inactive
        // header color, each only when that color is configured.
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            layout_top.setBackgroundColor(Color.parseColor(popColor));
        if (inactiveColor != null && !inactiveColor.equalsIgnoreCase(""))
            tv_event_list_title.setTextColor(Color.parseColor(inactiveColor));
        if (inactiveColor != null && !inactiveColor.equalsIgnoreCase(""))
            search_view.setColorFilter(Color.parseColor(inactiveColor));
    }

    /**
     * Fills labels and search hints from configured text keys, each paired with a default string;
     * title and empty_list are kept as fields because onCreate and the empty-list paths use them
     * later.
     */
    public void setUpDynamicTexts() {
        AppTextUtils.SetTexts("EVENT_SCREEN_TITLE", "Events", tv_event_list_title);
        AppTextUtils.SetTexts("EVENT_SCREEN_TITLE", "Events", tv_event_list_title_blur);
        AppTextUtils.SetTexts("UPCOMING_EVENTS_BUTTON", "Upcoming Events", tv_left_tab);
        AppTextUtils.SetTexts("MY_EVENTS_BUTTON", "Joined Events", tv_right_tab);
        AppTextUtils.SetTextsEdit(AppConstants.EVENT_SEARCH_LOCATION, AppConstants.EVENT_SEARCH_LOCATION_VAL, et_search_location_text);
        AppTextUtils.SetTextsEdit(AppConstants.EVENT_SEARCH_KEYWORD, AppConstants.EVENT_SEARCH_KEYWORD_VAL, et_search_keyword_text);
        AppTextUtils.SetTexts(AppConstants.EVENT_SEARCH_BUTTON_TEXT, AppConstants.EVENT_SEARCH_BUTTON_TEXT_VAL, tv_search_text);
        empty_list = AppTextUtils.getAlertTag("EVENT_LIST_EMPTY");
        // Falls back to a fixed message when the configuration has no empty-list text.
        if (empty_list == null || empty_list.equalsIgnoreCase("")) {
            empty_list = "There is no event to show";
        }
        // The title likewise falls back to "Events" when no title text is configured.
        title = AppTextUtils.getAlertTag("EVENT_SCREEN_TITLE");
        if (title == null || title.equalsIgnoreCase("")) {
            title = "Events";
        }
    }

    private void eventClick(int position) {

    }
    /**
     * Reopens the event whose id AppController holds, applying its badge and theme first. It
     * navigates only when the event has a non-empty landing screen, so unlike a list tap an event
     * without one leaves the user on the list.
     */
    private void openLastOpenedEvent(){
        DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity.this, ed);
        if (badgecount > 0) {
            Log.d("Badge Count", badgecount + "");
            ShortcutBadger.with(getApplicationContext()).count(badgecount);
        }
        if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))) {
            AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
        }
        // Needs non-null data, a configuration and a landing screen before storing the preference,
        // setting the event id and navigating.
        if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equalsIgnoreCase(""))) {
            if (AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                UtilFunctions.setPreference(getApplicationContext(), AppController.getEventId());
            }
            String landingTab = ed.getEventConfiguration().getLanding_screen();
            AppController.setEventId(ed.getId());
            Intent i = new Intent();
            if (ed.getEventConfiguration().getTabs() != null) {
                moreList = ed.getEventConfiguration().getTabs();
            }
            // This table has no EXHIBITORS or SPONSORS entry, so those landing names open the
            // schedule through the default branch.
            if (landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, NotificationActivity.class);
            } else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, ScheduleActivity.class);
                i.putExtra("activity", "");
            } else if (landingTab.equals("EXPO")) {
                int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("DISCOVER")) {
                int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("FEEDS")) {
                int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, FeedListActivity.class);
            } else if (landingTab.equals("PERSONNEL")) {
                int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("INFO")) {
                int pos = TextUtils.getIndexByTabname("INFO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, EventDetailV2.class);
            } else if (landingTab.equals("PROFILE")) {
                int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MoreActivity.class);
            } else if (landingTab.equals("COMMUNITY")) {
                int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, DiscoverActivity.class);
            } else if (landingTab.equals("MESSAGES")) {
                int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MessagesInboxActivity.class);
            } else if (landingTab.equals("RESOURCES")) {
                int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, ResourcesMainActivity.class);
            } else if (landingTab.equals("TOPICS")) {
                int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, TopicsActivity.class);
            } else if (landingTab.equals("SETTINGS")) {
                int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SettingsActivity.class);
            } else if (landingTab.equals("MAPS")) {
                int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MapActivity.class);
            } else {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, ScheduleActivity.class);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            this.overridePendingTransition(0, 0);


        }
    }

    /**
     * Part of the Activity lifecycle.
     * This is called when the activity is resumed.
     */
    @Override
    protected void onResume() {
        // A Branch session is started on every resume, and onStop closes it again.
        super.onResume();
        branchInit();
        // The first branch applies while the static last-opened flag is still set and no push
        // route is pending; it reopens the event and then clears the push and poll flags.
        if(AppController.isLastOpendEvent && !isMessage && !isCheckIn && !AppController.isEventPoll() && !AppController.isSessionPoll()){
            openLastOpenedEvent();
            isMessage = false;
            isCheckIn = false;
            AppController.setIsSessionPoll(false);
            AppController.setIsEventPoll(false);
        }else {
            // Without a pending resume, the stored last-opened preference is reset to an empty
            // value whenever AppController holds an event id.
            if (!isResume) {
                if (AppController.getEventId() != null && !AppController.getEventId().equalsIgnoreCase("")) {
                    UtilFunctions.setPreference(getApplicationContext(), "");
                }
            } else {
                // A pending resume opens the last event only when the launch was not from a push
                // and no push route is pending. After a push launch onCreate has already started
                // the notifications screen, so the else branch just clears the flags.
                if (!AppController.isLaunchedBypush && isResume && !isMessage && !isCheckIn && !AppController.isEventPoll() && !AppController.isSessionPoll()) {
                    openLastOpenedEvent();
                    isResume = false;
                    isMessage = false;
                    isCheckIn = false;
                    AppController.setIsSessionPoll(false);
                    AppController.setIsEventPoll(false);
                } else {
                    isResume = false;
                    isMessage = false;
                    isCheckIn = false;
                    AppController.setIsSessionPoll(false);
                    AppController.setIsEventPoll(false);
                }
            }

        }


            // Channel tiles are rebuilt on every resume, so they reflect event data downloaded
            // while another screen was open.
            AppController.setViewImage(null);
            setChannelUpdates();
        }

    /**
     * Fills the channel update tiles with the three most recently updated channels of the
     * downloaded events, newest first, and hides the tiles left without one. The tiles show on the
     * CURRENT tab when there is at least one.
     */
    private void setChannelUpdates() {
        // Collects one entry per channel across all downloaded events; events not downloaded
        // contribute nothing.
        ArrayList<ChannelUpdates> updates = new ArrayList<ChannelUpdates>();
        for (AppConfigEvent event : eventList) {
            EventData ed = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId())
                    ? DALDENIXDataManager.getDALDENIXManager().getEventData(event.getId()) : null;
            for (int i = 0; ed != null && ed.getEventChannels() != null && i < ed.getEventChannels().size(); i++) {
                // Channels whose updatedAt is missing or does not parse are left out, so the
                // comparator below never gets a null date.
                if (stringToDate(ed.getEventChannels().get(i).getUpdatedAt()) != null) {
                    updates.add(new ChannelUpdates(ed.getEventChannels().get(i), event.getId()));
                }
            }
        }
        // Comparing b with a sorts newest first: an update at 12:00 comes before one at 10:00.
        Collections.sort(updates, new Comparator<ChannelUpdates>() {
            @Override
            public int compare(ChannelUpdates a, ChannelUpdates b) {
                return stringToDate(b.getEventChannel().getUpdatedAt()).compareTo(stringToDate(a.getEventChannel().getUpdatedAt()));
            }
        });
        // The tile layouts and their title, counter and event-name views are index-aligned, so
        // tile i shows update i.
        LinearLayout[] items = {item_one, item_two, item_three};
        TextView[][] texts = {{channel_title_one, channel_counter_one, event_name_one},
                {channel_title_two, channel_counter_two, event_name_two}, {channel_title_three, channel_counter_three, event_name_three}};
        for (int i = 0; i < items.length; i++) {
            // With two updates, tiles one and two are shown and filled, and tile three is hidden.
            items[i].setVisibility(i < updates.size() ? View.VISIBLE : View.GONE);
            if (i < updates.size()) {
                texts[i][0].setText(updates.get(i).getEventChannel().getName());
                texts[i][1].setText(updates.get(i).getEventChannel().getPostCount() + "");
                // The event name is read from the downloaded data using the event id stored with
                // the update.
                texts[i][2].setText(DALDENIXDataManager.getDALDENIXManager().getEventData(updates.get(i).getEventId()).getName());
            }
        }
        // Tiles show only on the CURRENT tab; isShow lets a later switch back to CURRENT show them
        // again.
        isShow = !updates.isEmpty();
        layout_event_channels_updates.setVisibility(isShow && AppController.getCurrent_past_tab().equals("CURRENT") ? View.VISIBLE : View.GONE);
        setItemsClickListeners(updates);
    }

    /**
     * Binds the click listener call-backs with event channels items.
     *
     * @param TopThreeChannelsUpdates ArrayList of top three channel updates.
     */
    private void setItemsClickListeners(final ArrayList<ChannelUpdates> TopThreeChannelsUpdates) {
        // Each item reads a fixed index from the list; setChannelUpdates hides the tiles past the
        // list's end, so no tap reaches a missing update.
        item_one.setOnClickListener(new View.OnClickListener() {
            // Each tile opens the channel-update screen for its channel, passing the owning
            // event's id and the channel id.
            @Override
            public void onClick(View v) {

                Intent i = new Intent(EventListActivity.this, ChannelUpdateActivity.class);
                i.putExtra("eventId", TopThreeChannelsUpdates.get(0).getEventId());
                i.putExtra("channelId", TopThreeChannelsUpdates.get(0).getEventChannel().getId());
                startActivity(i);
            }
        });
        item_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EventListActivity.this, ChannelUpdateActivity.class);
                i.putExtra("eventId", TopThreeChannelsUpdates.get(1).getEventId());
                i.putExtra("channelId", TopThreeChannelsUpdates.get(1).getEventChannel().getId());
                startActivity(i);
            }
        });
        item_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EventListActivity.this, ChannelUpdateActivity.class);
                i.putExtra("eventId", TopThreeChannelsUpdates.get(2).getEventId());
                i.putExtra("channelId", TopThreeChannelsUpdates.get(2).getEventChannel().getId());
                startActivity(i);
            }
        });

    }

    /**
     * Stores the new intent as the activity's current intent.
     * @param intent The new intent delivered to the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the stored intent changes; onCreate's extras handling is not repeated, but
        // branchInit on the next resume passes the new intent's data to the Branch session.
        setIntent(intent);
    }

    /**
     * This method is used for string to date conversion.
     * @param date The date string sent to be converted in formatted date.
     * @return returns the parsed Date object, or null if parsing fails.
     */
    public Date stringToDate(String date) {
        Date d = null;
        // A new formatter is built on each call and uses the default locale; the pattern expects
        // milliseconds and ends with a zone field.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        try {
            // A null input returns null without parsing; a parse failure prints the stack trace
            // and also returns null, which setChannelUpdates uses to skip the channel.
            if (date != null)
                d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Called when the user taps the Back button.
     */
    @Override
    public void onBackPressed() {
        // Back closes the search overlay first; only when the overlay is not visible does the
        // normal back handling run.
        if (layout_search_blur_container.getVisibility() == View.VISIBLE) {
            hideKeyboard(et_search_keyword_text);
            enableView();
            iv_background_dark.setVisibility(View.GONE);
            layout_search_blur_container.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }


    /**
     * Setup Side Menu.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);

        resideMenu.setScaleValue(0.6f);
        // swipe is disabled in both directions
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        itemEvents = new ResideMenuItem(this, R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(this, R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(this, R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.eventMenu(getApplicationContext());
                resideMenu.closeMenu();
            }
        });
        itemProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppController.setCurrent_past_tab("CURRENT");
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
                Intent i = new Intent(EventListActivity.this, ProfileActivity.class);
                startActivity(i);
                finish();
            }
        });
        itemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GlobalAnalytics.aboutMenu(getApplicationContext());
                AppController.setCurrent_past_tab("CURRENT");
                Intent i = new Intent(EventListActivity.this, AboutActivity.class);
                startActivity(i);
                finish();
            }
        });
        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
    }

    /**
     * This method is used to sort list of events by their sort order.
     * @param event_list List of unsorted events.
     * @return The sorted event list.
     */
    public List<AppConfigEvent> EventSort(List<AppConfigEvent> event_list) {
        // Sorts in place by ascending sortOrder and returns the same list. The comparator compares
        // rather than subtracting, so large values cannot overflow. Example: orders 3, 1, 2 become
        // 1, 2, 3; equal orders keep their relative position because Collections.sort is stable.
        if (event_list.size() > 0) {
            Collections.sort(event_list, new Comparator<AppConfigEvent>() {
                @Override
                public int compare(AppConfigEvent lhs, AppConfigEvent rhs) {
                    return lhs.getSortOrder() > rhs.getSortOrder() ? 1 : (lhs.getSortOrder() < rhs.getSortOrder()) ? -1 : 0;
                }
            });
        }
        return event_list;
    }

    /**
     * This method is used to sort list of joined, current or past events.
     * @param event_list Un sorted list of events.
     * @return the sorted list of events according to tab.
     */
    public List<AppConfigEvent> EventListSort(List<AppConfigEvent> event_list) {
        // Builds a new list and leaves the input's order alone. An empty input, or a stored tab
        // other than CURRENT or PAST, gives an empty list.
        List<AppConfigEvent> finalSortedEventList = new ArrayList<>();
        if (event_list.size() > 0) {
            List<AppConfigEvent> joinedEvents = new ArrayList<AppConfigEvent>();
            List<AppConfigEvent> nonJoinedEvents = new ArrayList<AppConfigEvent>();
            // differentiate events in joinedEvents & non joined events list
            for (AppConfigEvent ace : event_list) {
                // Being downloaded to the device is what counts as joined here.
                if (DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(ace.getId())) {
                    joinedEvents.add(ace);
                } else {
                    nonJoinedEvents.add(ace);
                }
            }

            if (finalSortedEventList != null && finalSortedEventList.size() > 0) {
                finalSortedEventList.clear();
            }

            List<AppConfigEvent> inProgressList = new ArrayList<AppConfigEvent>();
            List<AppConfigEvent> pastList = new ArrayList<AppConfigEvent>();
            List<AppConfigEvent> upComingList = new ArrayList<AppConfigEvent>();

            // CURRENT keeps joined events in progress, then joined upcoming ones, then every event
            // not joined in sortOrder; joined events already over are left out. Example: joined A
            // upcoming, joined B in progress, C not joined give B, A, C.
            if (AppController.getCurrent_past_tab().equals("CURRENT")) {
                if (upComingList != null && upComingList.size() > 0) {
                    upComingList.clear();
                }
                if (inProgressList != null && inProgressList.size() > 0) {
                    inProgressList.clear();
                }
                if (pastList != null && pastList.size() > 0) {
                    pastList.clear();
                }

                // differentiate events in above three categories
                if (joinedEvents != null && joinedEvents.size() > 0) {
                    // Each joined event's status comes from its first and last date and its time
                    // zone, so eventDates must hold at least one entry; a status other than the
                    // three named is dropped.
                    for (AppConfigEvent ace : joinedEvents) {
                        String t = UtilDataTime.EventIntelligentScheduling(ace.getEventDates().get(0), ace.getEventDates().get(ace.getEventDates().size() - 1), ace.getEventTimeZone());
                        if (t.equals("UPCOMING")) {
                            upComingList.add(ace);
                        } else if (t.equals("PAST")) {
                            pastList.add(ace);
                        } else if (t.equals("INPROGRESS")) {
                            inProgressList.add(ace);
                        }
                    }
                }

                // In Progress sorting
                if (inProgressList != null && inProgressList.size() > 0) {
                    // Within each group the events are ordered by start day.
                    List<AppConfigEvent> inProgressSortedList = JoinedEventSort(inProgressList);
                    if (inProgressSortedList != null && inProgressSortedList.size() > 0) {
                        for (AppConfigEvent ace : inProgressSortedList) {
                            finalSortedEventList.add(ace);
                        }
                    }
                }

                // upcoming sorting
                if (upComingList != null && upComingList.size() > 0) {
                    List<AppConfigEvent> upComingSorteList = JoinedEventSort(upComingList);
                    if (upComingSorteList != null && upComingSorteList.size() > 0) {
                        for (AppConfigEvent ace : upComingSorteList) {
                            finalSortedEventList.add(ace);
                        }
                    }
                }

                // Events not joined follow in ascending sortOrder; EventSort reorders the
                // nonJoinedEvents list itself.
                List<AppConfigEvent> disJoinedEvent = EventSort(nonJoinedEvents);
                if (disJoinedEvent != null && disJoinedEvent.size() > 0) {
                    for (AppConfigEvent ace : disJoinedEvent) {
                        finalSortedEventList.add(ace);
                    }
                }
            } else if (AppController.getCurrent_past_tab().equals("PAST")) {
                // PAST keeps the three joined groups in the order in progress, upcoming, past, and
                // leaves out every event not joined. Example: joined A in progress, joined B over
                // and C not joined give A, B.
                if (upComingList != null && upComingList.size() > 0) {
                    upComingList.clear();
                }
                if (inProgressList != null && inProgressList.size() > 0) {
                    inProgressList.clear();
                }
                if (pastList != null && pastList.size() > 0) {
                    pastList.clear();
                }

                // differentiate events in above three categories
                if (joinedEvents != null && joinedEvents.size() > 0) {
                    for (AppConfigEvent ace : joinedEvents) {
                        // Logs the first and last date strings the status below is computed from.
                        Log.d("Event Dates", " First Index " + ace.getEventDates().get(0).toString() + " | Last Index" + ace.getEventDates().get(ace.getEventDates().size() - 1).toString());
                        String t = UtilDataTime.EventIntelligentScheduling(ace.getEventDates().get(0), ace.getEventDates().get(ace.getEventDates().size() - 1), ace.getEventTimeZone());
                        if (t.equals("UPCOMING")) {
                            upComingList.add(ace);
                        } else if (t.equals("PAST")) {
                            pastList.add(ace);
                        } else if (t.equals("INPROGRESS")) {
                            inProgressList.add(ace);
                        }
                    }
                }

                // In Progress sorting
                if (inProgressList != null && inProgressList.size() > 0) {
                    List<AppConfigEvent> inProgressSortedList = JoinedEventSort(inProgressList);
                    if (inProgressSortedList != null && inProgressSortedList.size() > 0) {
                        for (AppConfigEvent ace : inProgressSortedList) {
                            finalSortedEventList.add(ace);
                        }
                    }
                }

                // upcoming sorting
                if (upComingList != null && upComingList.size() > 0) {
                    List<AppConfigEvent> upComingSorteList = JoinedEventSort(upComingList);
                    if (upComingSorteList != null && upComingSorteList.size() > 0) {
                        for (AppConfigEvent ace : upComingSorteList) {
                            finalSortedEventList.add(ace);
                        }
                    }
                }

                List<AppConfigEvent> pastSortedList = JoinedEventSort(pastList);
                if (pastSortedList != null && pastSortedList.size() > 0) {
                    for (AppConfigEvent ace : pastSortedList) {
                        finalSortedEventList.add(ace);
                    }
                }
            }
        }
        return finalSortedEventList;
    }


    /**
     * Sorts event list on the basis of event start date.
     * @param event_list The un sorted list of events.
     * @return the sorted list of events.
     */
    public List<AppConfigEvent> JoinedEventSort(List<AppConfigEvent> event_list) {
        // Sorts in place by the day of each event's first date and returns the same list.
        if (event_list.size() > 0) {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Collections.sort(event_list, new Comparator<AppConfigEvent>() {
                @Override
                public int compare(AppConfigEvent lhs, AppConfigEvent rhs) {
                    int res = 0;
                    // A missing or empty start date on either side makes the pair compare equal.
                    if (lhs.getEventDates().get(0) == null || lhs.getEventDates().get(0).equals("") || rhs.getEventDates().get(0) == null || rhs.getEventDates().get(0).equals("")) {
                        return res;
                    } else {
                        // Only the text before the first space is parsed as yyyy-MM-dd, so the
                        // time of day is ignored and two events on the same day compare equal and
                        // keep their original order.
                        String lhs_start_date_time[] = lhs.getEventDates().get(0).split(" ");
                        String rhs_start_date_time[] = rhs.getEventDates().get(0).split(" ");
                        Date lhsDate = null, rhsDate = null;
                        try {
                            lhsDate = format.parse(lhs_start_date_time[0]);
                            rhsDate = format.parse(rhs_start_date_time[0]);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (lhsDate.equals(rhsDate)) {
                            res = 0;
                        } else if (lhsDate.after(rhsDate)) {
                            res = 1;
                        } else if (lhsDate.before(rhsDate)) {
                            res = -1;
                        }
                    }
                    return res;
                }
            });
        }
        return event_list;
    }

    /**
     * Checks whether the user should be navigated to the event's landing tab instead of the check-in overlay.
     * @param eventData the event data to check.
     * @return False if the check-in overlay should be shown, true otherwise.
     */
    public boolean showCheckInActivity(EventData eventData) {
        EventConfiguration config = eventData.getEventConfiguration();

        boolean ret;
        // Reads a boolean "CHECKIN" from the private "CHECKIN" preferences; it is false when never
        // written.
        SharedPreferences sharedPref = getSharedPreferences("CHECKIN", Context.MODE_PRIVATE);
        boolean isCheckIn = sharedPref.getBoolean("CHECKIN", false);

        // When that flag is false and the event is in progress, false is returned and the caller
        // shows the check-in overlay; an upcoming or past event, or a true flag, returns true.
        // Example: flag unset and event in progress gives false.
        if (!isCheckIn) {
            String status = UtilDataTime.EventIntelligentScheduling(eventData.getEventDates().get(0), eventData.getEventDates().get(eventData.getEventDates().size() - 1), eventData.getEventTimeZone());
            if (status.equals("INPROGRESS")) {
                ret = false;
            } else {
                ret = true;
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * This method is used to hide keyboard, once user is done with typing.
     *
     * @param v Edittext view.
     */
    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window that holds v; v only supplies the window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * This method is used to enable UI Views on this Activity.
     */
    public void enableView() {
        // Unblocks the tabs, results bar, list and dark background; disableView blocks the same
        // four while the search overlay is open.
        BlockClick.enableDisableView(layout_event_main_tabs, true);
        BlockClick.enableDisableView(layout_search_with_close, true);
        BlockClick.enableDisableView(layout_event_list, true);
        BlockClick.enableDisableView(iv_background_dark, true);
    }
    /**
     * This method is used to disable UI Views on this Activity.
     */
    public void disableView() {
        // Kept the mirror of enableView, so closing the overlay restores every view that opening
        // it blocked.
        BlockClick.enableDisableView(layout_event_main_tabs, false);
        BlockClick.enableDisableView(layout_search_with_close, false);
        BlockClick.enableDisableView(layout_event_list, false);
        BlockClick.enableDisableView(iv_background_dark, false);
    }
    /**
     * This method is used for Branch Download of launched event with Branch URI.
     */
    public void branchInit() {
        // Shows the spinner and blocks the whole list layout until the Branch session callback
        // arrives.
        branch = Branch.getInstance(getApplicationContext());
        layout_event_search_progress.setVisibility(View.VISIBLE);
        Animation a = AnimationUtils.loadAnimation(EventListActivity.this, R.anim.progress_anim);
        a.setDuration(1000);
        iv_progress_spinner_event_search.startAnimation(a);
        a.setInterpolator(new Interpolator() {
            private final int frameCount = 15;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.floor(input * frameCount) / frameCount;
            }
        });
        BlockClick.enableDisableView(event_list_frag, false);
        // The session starts with the current intent's data, so a deep link in the launching or
        // latest intent is read in the callback.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                Log.d("BRANCH IO", "INIT CALL");
                // The callback always hides the spinner and unblocks the list, even when it
                // reports an error.
                layout_event_search_progress.setVisibility(View.GONE);
                BlockClick.enableDisableView(event_list_frag, true);
                try {
                    if (error == null) {
                        Log.d("BRANCH IO", "TRY BLOCK");
                        // params are the deep linked params associated with the link that the user clicked to open the app
                        String clickedBranchLink = referringParams.getString("+clicked_branch_link");
                        // Only a link whose clicked flag is "true" is acted on; other opens do
                        // nothing further.
                        if (clickedBranchLink != null && !clickedBranchLink.equals("")) {
                            if (clickedBranchLink.equals("true")) {
                                // org.json getString throws JSONException for a missing key, so a
                                // link without eventId or organizerId ends in the catch below.
                                String eventId = referringParams.getString("eventId");
                                String branchOrganizerId = referringParams.getString("organizerId");
                                boolean isDownloadEvent = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(eventId);
                                // For an event not yet on the device, the matching app-data event
                                // is selected, the Branch flag is set to 2 so eventDataDownloaded
                                // adds the event to the list, and the download starts.
                                if (!isDownloadEvent) {
                                    ArrayList<AppConfigEvent> events = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();
                                    for (int i = 0; i < events.size(); i++) {
                                        if (events.get(i).getId().equals(eventId)) {
                                            AppController.setSelected_event(events.get(i));
                                            break;
                                        }
                                    }

                                    AppController.setIsBranchIO(2);
                                    String deviceToken = "";
                                    String organizerID = referringParams.getString("organizerId");
                                    try {
                                        // The device token is read from the Parse installation;
                                        // any failure leaves an empty token, and the finally block
                                        // sets the token and starts the fetch either way.
                                        deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                                    }catch (Exception e){
                                        deviceToken = "";
                                    }finally {
                                        DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                                        DALDENIXDataManager.getDALDENIXManager().fetchEventDataV2(eventId, organizerID);
                                    }
                                    // The spinner and click block return while the event
                                    // downloads.
                                    layout_event_search_progress.setVisibility(View.VISIBLE);
                                    Animation a = AnimationUtils.loadAnimation(EventListActivity.this, R.anim.progress_anim);
                                    a.setDuration(1000);
                                    iv_progress_spinner_event_search.startAnimation(a);
                                    a.setInterpolator(new Interpolator() {
                                        private final int frameCount = 15;

                                        @Override
                                        public float getInterpolation(float input) {
                                            return (float) Math.floor(input * frameCount) / frameCount;
                                        }
                                    });
                                    BlockClick.enableDisableView(event_list_frag, false);
                                } else {
                                    // For an event already downloaded, the flag is set to 1 with
                                    // the event and organizer ids, and the event opens on its
                                    // landing screen straight away.
                                    DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                                    AppController.setIsBranchIO(1);
                                    AppController.setBranchIOEventId(eventId);
                                    AppController.setBranchIOOrganizer(branchOrganizerId);
                                    EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
                                    if (ed != null) {
                                        TextUtils.genericNavigation(ed);
                                    }
                                    int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity.this, ed);
                                    if (badgecount > 0) {
                                        Log.d("Badge Count", badgecount + "");
                                        ShortcutBadger.with(getApplicationContext()).count(badgecount);
                                    }

                                    if ((ed != null) && (ed.getEventConfiguration() != null) && (ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals(""))) {
                                        AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
                                    }
                                    String landingTab = "";
                                    if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals("")) {
                                        landingTab = ed.getEventConfiguration().getLanding_screen();
                                    }

                                    // Count unread alerts of the linked event
                                    if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                                        // Counts unread alerts the same way a list tap does.
                                        int count = 0;
                                        for (EventDataAlerts eda : ed.getAlerts()) {
                                            if (!eda.getEverntUIAlertItems().isRead())
                                                count++;
                                        }
                                        AppController.setUnReadAlerts(count);
                                    }

                                    // Launch the linked event on its landing tab
                                    Intent i = new Intent();
                                    // Landing screen table without EXHIBITORS or SPONSORS entries;
                                    // those names open the schedule through the default branch.
                                    if (ed.getEventConfiguration().getTabs() != null) {
                                        moreList = ed.getEventConfiguration().getTabs();
                                    }
                                    if (landingTab.equals("ALERTS")) {
                                        int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, NotificationActivity.class);
                                    } else if (landingTab.equals("PROGRAM")) {
                                        int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, ScheduleActivity.class);
                                        i.putExtra("activity", "");
                                    } else if (landingTab.equals("EXPO")) {
                                        int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, DiscoverActivity.class);
                                    } else if (landingTab.equals("DISCOVER")) {
                                        int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, DiscoverActivity.class);
                                    } else if (landingTab.equals("FEEDS")) {
                                        int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, FeedListActivity.class);
                                    } else if (landingTab.equals("PERSONNEL")) {
                                        int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, DiscoverActivity.class);
                                    } else if (landingTab.equals("INFO")) {
                                        int pos = TextUtils.getIndexByTabname("INFO", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, EventDetailV2.class);
                                    } else if (landingTab.equals("PROFILE")) {
                                        int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, MoreActivity.class);
                                    } else if (landingTab.equals("COMMUNITY")) {
                                        int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, DiscoverActivity.class);
                                    } else if (landingTab.equals("MESSAGES")) {
                                        int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, MessagesInboxActivity.class);
                                    } else if (landingTab.equals("RESOURCES")) {
                                        int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, ResourcesMainActivity.class);
                                    } else if (landingTab.equals("TOPICS")) {
                                        int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, TopicsActivity.class);
                                    } else if (landingTab.equals("SETTINGS")) {
                                        int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, SettingsActivity.class);
                                    } else if (landingTab.equals("MAPS")) {
                                        int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, MapActivity.class);
                                    } else {
                                        int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                                        AppController.setTabPosition(pos);
                                        i = new Intent(EventListActivity.this, ScheduleActivity.class);
                                    }
                                    startActivity(i);
                                    // Unlike the other navigation paths, this one opens the event
                                    // with the flip animations.
                                    EventListActivity.this.overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing key in the link data is only logged; the list stays open.
                    Log.d("BRANCH IO", "CATCH BLOCK");
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes the Branch session that branchInit opened on resume.
        Branch.getInstance(getApplicationContext()).closeSession();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Both request codes fall through to one handler; only the first result is checked, and
        // permissionStatus receives the first permission's name when it was granted.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void permissionStatus(String type) {

    }

    @Override
    public void searchedEventsError(Exception e) {
        // Hides the spinner on the UI thread; the overlay and the list stay as they are.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout_event_search_progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void appDataArrived(AppData appData) {

    }

    @Override
    public void eventDataDownloaded(final EventData eventData) {
        // Runs when the data manager finishes downloading an event, such as one fetched for a deep
        // link. It applies badge and theme, registers the user as attendee, opens the event,
        // finishes this activity and logs the download.
        int badgecount = NotificationsUtils.getUnreadNotificationCount(EventListActivity.this, eventData);

        if (badgecount > 0) {
            Log.d("Badge Count", badgecount + "");
            ShortcutBadger.with(getApplicationContext()).count(badgecount);
        }
        String landingTab = "";
        // An empty landing screen ends on the schedule through the default branch below.
        if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = eventData.getEventConfiguration().getLanding_screen();
        }
        EventConfiguration eventConfig = eventData.getEventConfiguration();
        if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals(""))
            AppController.setEventTheme(eventConfig.getThemeId());
        ArrayList<EventevntConfigTabs> eventTabs = eventConfig.getTabs();
        // The first tab is null when the event has no tabs.
        EventevntConfigTabs tabs = (eventTabs != null && !eventTabs.isEmpty()) ? eventTabs.get(0) : null;

        // Flag 2 means the event came from a deep link and is not yet in the app's list; it is
        // added there once and the flag drops to 1.
        if (AppController.isBranchIO == 2) {
            addEventToEventList(eventData);
            AppController.setIsBranchIO(1);
        }


        // Counts unread alerts the same way a list tap does; with no alerts the earlier count
        // stays.
        if (eventData.getAlerts() != null) {
            if (eventData.getAlerts().size() > 0) {
                int count = 0;
                for (EventDataAlerts eda : eventData.getAlerts()) {
                    if (!eda.getEverntUIAlertItems().isRead())
                        count++;
                }
                AppController.setUnReadAlerts(count);
            }
        }

        // The user id comes from the same preference file and key named by MyPREFERENCES and
        // userProfileID.
        SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String userId = sharedpreferences.getString("userProfileID", "");

        if (userId != null && !userId.equalsIgnoreCase("") && eventData.getId() != null && !eventData.getId().equalsIgnoreCase("")) {
            // Register the user as participant of the downloaded event
            String attendeeEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
            // With a known user and event id, the user is added as participant on the server with
            // a JSON body holding the profile email; a failure building it is only printed and the
            // call still goes out.
            JSONObject json = new JSONObject();
            try {
                json.put("email", attendeeEmail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(), userId, String.valueOf(json));
        }

        //launch Event
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()) {
            // When the event has topics and its topic screen is set to show on event start, topic
            // selection opens first and receives the landing tab to continue to.
            Intent i = new Intent(EventListActivity.this, TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId", eventData.getId());
            i.putExtra("landingTab", landingTab);
            startActivity(i);
            finish();
        } else {
            // Otherwise the landing-screen table opens the event directly; EXHIBITORS and SPONSORS
            // fall to the schedule here too.
            Intent i = new Intent();
            if (eventData.getEventConfiguration().getTabs() != null) {
                moreList = eventData.getEventConfiguration().getTabs();
            }
            if (landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, NotificationActivity.class);
            } else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, ScheduleActivity.class);
                i.putExtra("activity", "");
            } else if (landingTab.equals("EXPO")) {
                int pos = TextUtils.getIndexByTabname("EXPO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, DiscoverActivity.class);
            } else if (landingTab.equals("DISCOVER")) {
                int pos = TextUtils.getIndexByTabname("DISCOVER", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, DiscoverActivity.class);
            } else if (landingTab.equals("FEEDS")) {
                int pos = TextUtils.getIndexByTabname("FEEDS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, FeedListActivity
                        .class);
            } else if (landingTab.equals("PERSONNEL")) {
                int pos = TextUtils.getIndexByTabname("PERSONNEL", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, DiscoverActivity.class);
            } else if (landingTab.equals("INFO")) {
                int pos = TextUtils.getIndexByTabname("INFO", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, EventDetailV2.class);
            } else if (landingTab.equals("PROFILE")) {
                int pos = TextUtils.getIndexByTabname("PROFILE", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, MoreActivity.class);
            } else if (landingTab.equals("COMMUNITY")) {
                int pos = TextUtils.getIndexByTabname("COMMUNITY", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, DiscoverActivity.class);
            } else if (landingTab.equals("MESSAGES")) {
                int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, MessagesInboxActivity.class);
            } else if (landingTab.equals("RESOURCES")) {
                int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, ResourcesMainActivity.class);
            } else if (landingTab.equals("TOPICS")) {
                int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, TopicsActivity.class);
            } else if (landingTab.equals("SETTINGS")) {
                int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, SettingsActivity.class);
            } else if (landingTab.equals("MAPS")) {
                int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, MapActivity.class);
            } else {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(EventListActivity.this, ScheduleActivity.class);
            }
            startActivity(i);
            // finish removes the list from the back stack; the method still runs on to log the
            // download.
            finish();
        }


        // A download analytics event with the organizer and event id is logged after the
        // navigation.
        EventDataDownload analytics = new EventDataDownload();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");
        analytics.setOrganizerId(eventData.getOrganizerId());
        String id = eventData.getId();
        Log.d("Analytics Event Id", id);
        analytics.setEventId(id);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
    }

    @Override
    public void searchedEvents(final SearchEvent searchEvent) {
        // The spinner is hidden first, on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout_event_search_progress.setVisibility(View.GONE);
            }
        });

        // A null result is logged as "null".
        Log.d("Event Search List Size", searchEvent != null ? searchEvent.isTotal() + "" : "null");

        // A null or empty result closes the overlay, hides the list and shows the empty-list
        // message.
        if (searchEvent == null || searchEvent.getContent().size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableView();
                    iv_background_dark.setVisibility(View.GONE);
                    layout_search_blur_container.setVisibility(View.GONE);
                    list_view_event.setVisibility(View.GONE);
                    tv_no_event.setVisibility(View.VISIBLE);
                    tv_no_event.setText(empty_list);
                }
            });
        } else {
            // Results close the overlay, show the list and the results bar in the theme color, and
            // write the search terms into the bar.
            c_p_event_list = searchEvent.getContent();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    enableView();
                    iv_background_dark.setVisibility(View.GONE);
                    layout_search_blur_container.setVisibility(View.GONE);
                    list_view_event.setVisibility(View.VISIBLE);
                    tv_no_event.setVisibility(View.GONE);
                    layout_search_with_close.setVisibility(View.VISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        layout_search_with_close.setBackgroundColor(Color.parseColor(popColor));
                    if (eventListViewAdapter != null)
                        eventListViewAdapter.setmEventList(c_p_event_list);

                    // Example: keyword "jazz" with location "Oslo" shows "jazz, Oslo"; without a
                    // location it shows "jazz".
                    if (location != null && !location.equals("")) {
                        et_search_text.setText(keyword + ", " + location);
                    } else {
                        et_search_text.setText(keyword);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (eventListViewAdapter != null)
                                eventListViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        // This block then runs for every result: a null result becomes an empty list, and the
        // adapter, created here when still missing, ends with c_p_event_list sorted in place by
        // sortOrder because the EventSort call comes last.
        c_p_event_list = searchEvent != null ? searchEvent.getContent() : new ArrayList<AppConfigEvent>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (eventListViewAdapter == null) {
                    eventListViewAdapter = new EventListViewAdapter(EventListActivity.this, EventListSort(c_p_event_list));
                    list_view_event.setAdapter(eventListViewAdapter);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListViewAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    eventListViewAdapter.setmEventList(EventListSort(c_p_event_list));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventListViewAdapter.notifyDataSetChanged();
                        }
                    });
                }
                eventListViewAdapter.setmEventList(EventSort(c_p_event_list));
                // The results bar and search text are also set here for empty results.
                layout_search_with_close.setVisibility(View.VISIBLE);
                if (popColor != null && !popColor.equalsIgnoreCase(""))
                    layout_search_with_close.setBackgroundColor(Color.parseColor(popColor));

                if (location != null && !location.equals("")) {
                    et_search_text.setText(keyword + ", " + location);
                } else {
                    et_search_text.setText(keyword);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        eventListViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Posted after the block above, this refresh runs once the adapter holds its final list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                eventListViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds a deep-linked event to the app data's event list when no entry has its id, so it
     * appears in the list like a configured event.
     */
    private void addEventToEventList(EventData branchIO_EventData) {
        ArrayList<AppConfigEvent> events = DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list();
        boolean isExsit = false;
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getId().equals(branchIO_EventData.getId())) {
                isExsit = true;
                break;
            }
        }
        // The new entry copies the event's fields; its long description comes from the first
        // multilingual entry, its sort order is 0 and it is marked active and live.
        if (!isExsit) {
            AppConfigEvent obj = new AppConfigEvent();
            obj.setMultiLingual(branchIO_EventData.getMultiLingual());
            obj.setId(branchIO_EventData.getId());
            obj.setSelected_language(branchIO_EventData.getSelected_language());
            obj.setOrganizerId(branchIO_EventData.getOrganizerId());
            obj.setEventTimeZone(branchIO_EventData.getEventTimeZone());
            obj.setDescriptionLong(branchIO_EventData.getMultiLingual().get(0).getDescriptionLong());
            obj.setTracks(branchIO_EventData.getTracks());
            obj.setBanner(branchIO_EventData.getBanner());
            obj.setVenue(branchIO_EventData.getVenue());
            obj.setEventDates(branchIO_EventData.getEventDates());
            obj.setEventConfiguration(branchIO_EventData.getEventConfiguration());
            obj.setSortOrder(0);
            obj.setActive(true);
            obj.setDownloadable(branchIO_EventData.isDownloadable());
            obj.setLive(true);

            // The app data read before the add is passed to parseAndSaveAppData after the new
            // entry joins its event list.
            AppData branchIO_AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().add(obj);

            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(branchIO_AppData);
        }
    }

}
