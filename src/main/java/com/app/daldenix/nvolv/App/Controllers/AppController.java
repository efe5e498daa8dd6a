/*
 * Starts the SDKs once per process in onCreate, gives access to the single Application instance
 * and a lazily built shared image loader, and holds shared app state in static fields. Screens
 * write these fields through plain setters or public fields before they start or resume another
 * screen, and that screen reads them back. Nothing here is saved to storage: each field starts at
 * its initializer or the Java default (null, false, 0) and lasts only as long as the process. In
 * the code shown, the splash, create-profile, sign-up and scanner screens pass values through the
 * event, profile, picture and code fields.
 */
package com.app.daldenix.nvolv.App.Controllers;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.app.daldenix.nvolv.App.Models.PushParser;
import com.app.daldenix.nvolv.App.Models.PushParserExtras;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiProfileRequestParams;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.PostEventFeedItem;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.parse.Parse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.branch.referral.Branch;

/**
 * The Application: sets up the SDKs at start (image loading, Parse, Branch, the data and database
 * managers) and holds the app-wide state the screens share: the current event and its theme, the
 * bottom bar, navigation flags, pending push or alarm routes, and values handed from one screen to
 * the next.
 */
public class AppController extends Application {

    /**
     * Written only in onCreate, so getInstance returns null only before the Application's onCreate
     * has run in this process.
     */
    private static AppController mInstance;

    /**
     * Created together with mImageLoader on the first getImageLoader call, and not before; only
     * that loader uses it.
     */
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Static, so it keeps its value for the whole process. It is set only after Parse.initialize
     * returns, so if that call throws the flag stays false.
     */
    private static boolean parseInitialized;

    /**
     * Both sizes are read once in onCreate from the display metrics, in pixels and in the
     * orientation the device has at start. Nothing here updates them, so after a rotation height
     * and width can be swapped compared with the current screen.
     */
    private static int screenHeight;
    private static int screenWidth;

    // Production back end (true) or development ("DEV")
    public static boolean isProduction = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below, so getInstance already returns this application to
        // any code those calls run.
        mInstance = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text, such
        // as "yes" or "1", turns the default true into false. This runs before the data manager
        // init, which receives the parsed value.
        isProduction = Boolean.parseBoolean(getString(R.string.isProduction));
        // also initialises DALDENIXDbManager and reads the app data saved by an earlier run
        DALDENIXDataManager.getDALDENIXManager().init(this, getString(R.string.app_id), isProduction,
                Boolean.parseBoolean(getString(R.string.isStaging)));
        // keys from the manifest's com.parse.APPLICATION_ID / CLIENT_KEY; Parse is set up once a
        // process (a second initialize throws)
        if (!parseInitialized) {
            Parse.initialize(this);
            parseInitialized = true;
        }
        // Branch is started last, after the data manager and Parse, using this application as its
        // context.
        Branch.getAutoInstance(this);
    }

    public static AppController getInstance() {
        // Null only before onCreate has run, since onCreate is the only writer of mInstance.
        return mInstance;
    }

    // One Volley queue and image loader with an in-memory bitmap cache for the whole app.
    public ImageLoader getImageLoader() {
        // Lazy set-up: the first call builds the queue, the cache and the loader, and every later
        // call returns the same loader. All screens therefore share one request queue and one
        // bitmap cache.
        if (mImageLoader == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            // The limit is counted in bytes because sizeOf returns byte counts: 8 × 1024 × 1024 =
            // 8,388,608 bytes. For example, a 1000 × 1000 ARGB_8888 bitmap takes 4,000,000 bytes,
            // so two fit and a third pushes out the least recently used one.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // This must use the same unit as the limit above. If it returned 1, the limit
                    // would mean about 8.4 million bitmaps instead of about 8 MB.
                    return bitmap.getByteCount();
                }
            };
            // ImageLoader asks this adapter before going to the network and hands it each decoded
            // bitmap, so a repeated request with the same key is served from memory.
            mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    // A miss returns null, which tells the loader to fetch the image.
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    // Display size in pixels.
    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    // ---- Current event, theme and event-level state ----

    public static String eventId;
    /**
     * Starts as "" rather than null, so screens that read the theme before an event sets it get an
     * empty string.
     */
    private static String eventTheme = "";
    private static AppConfigEvent selected_event;
    private static String organizerId;
    private static ArrayList<AppConfigEvent> eventList;
    // The current event shows only the user's own schedule
    public static boolean isRestrictSchedule;
    public static boolean IS_EVENT_DATA_CHANGED;
    // Set at start when the last opened event is to be reopened by the event list
    public static boolean isLastOpendEvent;
    private static boolean inOutEventNavigation;
    /**
     * Starts at "CURRENT", so the current-events tab is the one chosen until a screen stores
     * "PAST".
     */
    private static String current_past_tab = "CURRENT";
    private static String eventDetailFragmentCall = "";
    private static String last_fragment_of_main_activity;
    private static String latitude;
    private static String longitude;
    private static String aboutDetailsURL;

    /**
     * eventId is public, so it can be written directly as well as through setEventId.
     * SplashActivity sets it to the last opened event when that event is reopened at start.
     */
    public static String getEventId() {
        return eventId;
    }

    public static void setEventId(String eventId) {
        AppController.eventId = eventId;
    }

    // "professional" or "festival"
    public static String getEventTheme() {
        return eventTheme;
    }

    public static void setEventTheme(String eventTheme) {
        AppController.eventTheme = eventTheme;
    }

    public static AppConfigEvent getSelected_event() {
        return selected_event;
    }

    public static void setSelected_event(AppConfigEvent selected_event) {
        AppController.selected_event = selected_event;
    }

    public static String getOrganizerId() {
        return organizerId;
    }

    public static void setOrganizerId(String organizerId) {
        AppController.organizerId = organizerId;
    }

    public static ArrayList<AppConfigEvent> getEventList() {
        return eventList;
    }

    // Takes the restriction from the event's activity-list configuration (false when not set).
    public static void setIsRestrictSchedule(EventData eventData) {
        // Worked cases: a null eventData gives false; a configuration with activities_list present
        // but not restricted gives false; the result is true only when every link exists and the
        // flag is set. The boolean is recomputed on each call and replaces the previous value.
        isRestrictSchedule = eventData != null && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getActivities_list() != null
                && eventData.getEventConfiguration().getActivities_list().isRestrictedToMySchedule();
    }

    public static void setInOutEventNavigation(boolean inOutEventNavigation) {
        AppController.inOutEventNavigation = inOutEventNavigation;
    }

    // "CURRENT" or "PAST"
    public static String getCurrent_past_tab() {
        return current_past_tab;
    }

    public static void setCurrent_past_tab(String current_past_tab) {
        AppController.current_past_tab = current_past_tab;
    }

    public static String getEventDetailFragmentCall() {
        return eventDetailFragmentCall;
    }

    public static void setEventDetailFragmentCall(String eventDetailFragmentCall) {
        AppController.eventDetailFragmentCall = eventDetailFragmentCall;
    }

    public static void setLast_fragment_of_main_activity(String last_fragment_of_main_activity) {
        AppController.last_fragment_of_main_activity = last_fragment_of_main_activity;
    }

    // Venue position as text
    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        AppController.latitude = latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        AppController.longitude = longitude;
    }

    public static String getAboutDetailsURL() {
        return aboutDetailsURL;
    }

    public static void setAboutDetailsURL(String aboutDetailsURL) {
        AppController.aboutDetailsURL = aboutDetailsURL;
    }

    // ---- Launch routes: push notifications and local alarms ----

    // Opened from a Parse push; cleared by the alert and feed lists
    public static boolean isLaunchedBypush;
    /**
     * Null until a push route stores it; public, so it can be written without a setter.
     */
    public static PushParser pushParser;
    // "ALERT", "FEED" or "FEED_COMMENT"
    public static String pushLandingScreen;
    private static boolean isSNSPush;
    private static PushParserExtras snsPushParser;
    public static boolean isEventPoll;
    private static boolean isSessionPoll;
    private static String questionId;
    private static String questionTitle;
    private static String status;
    private static String isAttempt;
    private static String eventpollType;
    private static String sessionId;
    private static String sessionName;
    private static String activityId;
    /**
     * Starts at 0 and holds only what the last setUnReadAlerts call stored; nothing here counts
     * alerts.
     */
    private static int unReadAlerts;

    public static boolean isSNSPush() {
        return isSNSPush;
    }

    public static void setIsSNSPush(boolean isSNSPush) {
        AppController.isSNSPush = isSNSPush;
    }

    // The last SNS push: its event and the alert to open
    public static PushParserExtras getSnsPushParser() {
        return snsPushParser;
    }

    public static void setSnsPushParser(PushParserExtras snsPushParser) {
        AppController.snsPushParser = snsPushParser;
    }

    public static boolean isEventPoll() {
        return isEventPoll;
    }

    public static void setIsEventPoll(boolean isEventPoll) {
        AppController.isEventPoll = isEventPoll;
    }

    public static boolean isSessionPoll() {
        return isSessionPoll;
    }

    public static void setIsSessionPoll(boolean isSessionPoll) {
        AppController.isSessionPoll = isSessionPoll;
    }

    public static String getQuestionId() {
        return questionId;
    }

    public static void setQuestionId(String questionId) {
        AppController.questionId = questionId;
    }

    public static String getQuestionTitle() {
        return questionTitle;
    }

    public static void setQuestionTitle(String questionTitle) {
        AppController.questionTitle = questionTitle;
    }

    public static String getStatus() {
        return status;
    }

    public static void setStatus(String status) {
        AppController.status = status;
    }

    public static String getIsAttempt() {
        return isAttempt;
    }

    public static void setIsAttempt(String isAttempt) {
        AppController.isAttempt = isAttempt;
    }

    public static String getEventpollType() {
        return eventpollType;
    }

    public static void setEventpollType(String eventpollType) {
        AppController.eventpollType = eventpollType;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        AppController.sessionId = sessionId;
    }

    public static String getSessionName() {
        return sessionName;
    }

    public static void setSessionName(String sessionName) {
        AppController.sessionName = sessionName;
    }

    public static String getActivityId() {
        return activityId;
    }

    public static void setActivityId(String activityId) {
        AppController.activityId = activityId;
    }

    // Badge count of the tab bars
    public static int getUnReadAlerts() {
        return unReadAlerts;
    }

    /**
     * Replaces the count; it does not add to it.
     */
    public static void setUnReadAlerts(int unReadAlerts) {
        AppController.unReadAlerts = unReadAlerts;
    }

    // ---- Branch.io deep links ----

    // 0 none, 1 link to a downloaded event, 2 link to an event still to download
    public static int isBranchIO;
    /**
     * Null until a deep link stores an event id, while the organizer below starts as "".
     */
    private static String branchIOEventId;
    private static String branchIOOrganizer = "";

    public static void setIsBranchIO(int isBranchIO) {
        AppController.isBranchIO = isBranchIO;
    }

    /**
     * Returns the int code stored in isBranchIO, not a boolean; callers compare it with the codes
     * listed above that field.
     */
    public static int isIsBranchIO() {
        return isBranchIO;
    }

    public static String getBranchIOEventId() {
        return branchIOEventId;
    }

    public static void setBranchIOEventId(String branchIOEventId) {
        AppController.branchIOEventId = branchIOEventId;
    }

    public static String getBranchIOOrganizer() {
        return branchIOOrganizer;
    }

    public static void setBranchIOOrganizer(String branchIOOrganizer) {
        AppController.branchIOOrganizer = branchIOOrganizer;
    }

    // ---- Bottom bar, tabs and back navigation ----

    private static ArrayList<AHBottomNavigationItem> bottmBarItems;
    /**
     * Starts at 0, the first tab, until a screen stores a position.
     */
    private static int tabPosition;
    private static int currentSelectedTab;
    /**
     * Both More-tab values start as "" rather than null.
     */
    private static String tabInMoreClicked = "";
    private static String previousTabFragmentBeforeMore = "";
    private static boolean moreTabShowHide;
    private static boolean subMore;
    private static boolean personnelInMore;
    private static boolean onBack;
    private static String profileDetailSelection;
    private static String eventProfileDetailBack;
    private static String socialConnectedProfileBack;
    /**
     * Public and starts as "", so it can be read or written directly as well as through
     * setPreviousFragment.
     */
    public static String previousFragment = "";
    private static String previousFragmentPersonnel;
    /**
     * Only an initializer and a getter exist for this field, so it keeps "PERSONNEL" for the whole
     * process.
     */
    private static String personnelTag = "PERSONNEL";
    public static String personnelTitle;
    public static String otherTitle;
    /**
     * The bitmap stays in memory as long as this field holds it; storing a new image or null
     * releases the reference.
     */
    private static Bitmap viewImage;

    /**
     * Null until setBottmBarItems runs. It returns the stored list itself, so changes made by a
     * caller are seen by every other reader.
     */
    public static ArrayList<AHBottomNavigationItem> getBottmBarItems() {
        return bottmBarItems;
    }

    public static void setBottmBarItems(ArrayList<AHBottomNavigationItem> bottmBarItems) {
        AppController.bottmBarItems = bottmBarItems;
    }

    public static int getTabPosition() {
        return tabPosition;
    }

    public static void setTabPosition(int tabPosition) {
        AppController.tabPosition = tabPosition;
    }

    public static void setCurrentSelectedTab(int currentSelectedTab) {
        AppController.currentSelectedTab = currentSelectedTab;
    }

    // Tab tag chosen in the More list
    public static String getTabInMoreClicked() {
        return tabInMoreClicked;
    }

    public static void setTabInMoreClicked(String tabInMoreClicked) {
        AppController.tabInMoreClicked = tabInMoreClicked;
    }

    public static String getPreviousTabFragmentBeforeMore() {
        return previousTabFragmentBeforeMore;
    }

    public static void setPreviousTabFragmentBeforeMore(String previousTabFragmentBeforeMore) {
        AppController.previousTabFragmentBeforeMore = previousTabFragmentBeforeMore;
    }

    public static void setMoreTabShowHide(boolean moreTabShowHide) {
        AppController.moreTabShowHide = moreTabShowHide;
    }

    public static void setSubMore(boolean subMore) {
        AppController.subMore = subMore;
    }

    public static boolean isPersonnelInMore() {
        return personnelInMore;
    }

    public static void setPersonnelInMore(boolean personnelInMore) {
        AppController.personnelInMore = personnelInMore;
    }

    public static void setOnBack(boolean onBack) {
        AppController.onBack = onBack;
    }

    public static void setProfileDetailSelection(String profileDetailSelection) {
        AppController.profileDetailSelection = profileDetailSelection;
    }

    public static void setEventProfileDetailBack(String eventProfileDetailBack) {
        AppController.eventProfileDetailBack = eventProfileDetailBack;
    }

    public static void setSocialConnectedProfileBack(String socialConnectedProfileBack) {
        AppController.socialConnectedProfileBack = socialConnectedProfileBack;
    }

    public static void setPreviousFragment(String previousFragment) {
        AppController.previousFragment = previousFragment;
    }

    public static void setPreviousFragmentPersonnel(String previousFragmentPersonnel) {
        AppController.previousFragmentPersonnel = previousFragmentPersonnel;
    }

    public static String getPersonnelTag() {
        return personnelTag;
    }

    // Screenshot used as the blurred background of the next screen
    public static Bitmap getViewImage() {
        return viewImage;
    }

    public static void setViewImage(Bitmap viewImage) {
        AppController.viewImage = viewImage;
    }

    // ---- Schedule, sessions, speakers, resources, filters ----

    public static List<EventDataActivities> fav_activities = new ArrayList<EventDataActivities>();
    private static ArrayList<EventDataActivities> favSessionList;
    private static boolean favActivityListFromToggle;
    // "My Plan", "Full Program" or a track title
    private static String selected_track = "";
    private static String selected_track_before_my_plan_on;
    private static int selectedDateIndex;
    private static String activity_selected_date;
    private static String activity_selected_date_fav;
    private static Date selectedDateActivities;
    private static RelativeLayout previousDateLayout;
    private static List<EventDataActivities> eventActivities;
    private static String navigateToActivityListScreen;
    private static String navigateToAlertDetailsScreen;
    private static String pastActivities;
    private static List<String> activitiesIntelligence;
    private static int activityListIntelligentSchedulingHeight;
    private static EventDataActivities selected_activity;
    /**
     * Starts as "" rather than null.
     */
    private static String activityDetailsTab = "";
    private static ActivityListAdapterModel currentActivityModel;
    private static EventDataActivities currentSessionName;
    private static ArrayList<EventDataQuestionnaires> sessionQuestionsList;
    private static ArrayList<EventPersonals> sessionSpeakers;
    private static ArrayList<String> speakerSessions;
    private static ArrayList<EventDataResource> sessionResources;
    private static EventPersonals selected_personnel;
    private static EventDataAlerts selected_alert;
    private static String resourcesMapsURL;
    private static String shareResourcesText;
    public static boolean isFromActivityFeed;
    public static boolean isFromFeed;
    private static ArrayList<FilterModel> filters;
    private static ArrayList<FilterModel> updatedFilters;
    private static ArrayList<FilterModel> myScheduleFilters;
    private static ArrayList<FilterModel> mySchedule_updatedFilters;
    /**
     * Public and false at start; there is no setter, so screens write it directly.
     */
    public static boolean IS_FILTER_APPLY;

    /**
     * Returns the live list, which starts empty rather than null, so items added through it change
     * the shared list.
     */
    public static List<EventDataActivities> getFav_activities() {
        return fav_activities;
    }

    /**
     * Replaces the reference: lists handed out earlier no longer match what the getter returns,
     * and storing null makes the getter return null.
     */
    public static void setFav_activities(List<EventDataActivities> fav_activities) {
        AppController.fav_activities = fav_activities;
    }

    public static void setFavSessionList(ArrayList<EventDataActivities> favSessionList) {
        AppController.favSessionList = favSessionList;
    }

    public static boolean isFavActivityListFromToggle() {
        return favActivityListFromToggle;
    }

    public static void setFavActivityListFromToggle(boolean favActivityListFromToggle) {
        AppController.favActivityListFromToggle = favActivityListFromToggle;
    }

    public static String getSelected_track() {
        return selected_track;
    }

    public static void setSelected_track(String selected_track) {
        AppController.selected_track = selected_track;
    }

    public static String getSelected_track_before_my_plan_on() {
        return selected_track_before_my_plan_on;
    }

    public static void setSelected_track_before_my_plan_on(String selected_track_before_my_plan_on) {
        AppController.selected_track_before_my_plan_on = selected_track_before_my_plan_on;
    }

    public static int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    public static void setSelectedDateIndex(int selectedDateIndex) {
        AppController.selectedDateIndex = selectedDateIndex;
    }

    public static String getActivity_selected_date() {
        return activity_selected_date;
    }

    public static void setActivity_selected_date(String activity_selected_date) {
        AppController.activity_selected_date = activity_selected_date;
    }

    public static String getActivity_selected_date_fav() {
        return activity_selected_date_fav;
    }

    public static void setActivity_selected_date_fav(String activity_selected_date_fav) {
        AppController.activity_selected_date_fav = activity_selected_date_fav;
    }

    public static void setSelectedDateActivities(Date selectedDateActivities) {
        AppController.selectedDateActivities = selectedDateActivities;
    }

    public static RelativeLayout getPreviousDateLayout() {
        return previousDateLayout;
    }

    public static void setPreviousDateLayout(RelativeLayout previousDateLayout) {
        AppController.previousDateLayout = previousDateLayout;
    }

    public static List<EventDataActivities> getEventActivities() {
        return eventActivities;
    }

    public static void setEventActivities(List<EventDataActivities> eventActivities) {
        AppController.eventActivities = eventActivities;
    }

    public static String getNavigateToActivityListScreen() {
        return navigateToActivityListScreen;
    }

    public static void setNavigateToActivityListScreen(String navigateToActivityListScreen) {
        AppController.navigateToActivityListScreen = navigateToActivityListScreen;
    }

    public static void setNavigateToAlertDetailsScreen(String navigateToAlertDetailsScreen) {
        AppController.navigateToAlertDetailsScreen = navigateToAlertDetailsScreen;
    }

    public static void setPastActivities(String pastActivities) {
        AppController.pastActivities = pastActivities;
    }

    // "activityId@status text" of each listed activity
    public static List<String> getActivitiesIntelligence() {
        return activitiesIntelligence;
    }

    public static void setActivitiesIntelligence(List<String> activitiesIntelligence) {
        AppController.activitiesIntelligence = activitiesIntelligence;
    }

    public static int getActivityListIntelligentSchedulingHeight() {
        return activityListIntelligentSchedulingHeight;
    }

    public static void setActivityListIntelligentSchedulingHeight(int activityListIntelligentSchedulingHeight) {
        AppController.activityListIntelligentSchedulingHeight = activityListIntelligentSchedulingHeight;
    }

    public static EventDataActivities getSelected_activity() {
        return selected_activity;
    }

    public static void setSelected_activity(EventDataActivities selected_activity) {
        AppController.selected_activity = selected_activity;
    }

    public static String getActivityDetailsTab() {
        return activityDetailsTab;
    }

    public static void setActivityDetailsTab(String activityDetailsTab) {
        AppController.activityDetailsTab = activityDetailsTab;
    }

    public static ActivityListAdapterModel getCurrentActivityModel() {
        return currentActivityModel;
    }

    public static void setCurrentActivityModel(ActivityListAdapterModel currentActivityModel) {
        AppController.currentActivityModel = currentActivityModel;
    }

    // The current session itself
    public static EventDataActivities getCurrentSessionName() {
        return currentSessionName;
    }

    public static void setCurrentSessionName(EventDataActivities currentSessionName) {
        AppController.currentSessionName = currentSessionName;
    }

    public static ArrayList<EventDataQuestionnaires> getSessionQuestionsList() {
        return sessionQuestionsList;
    }

    public static void setSessionQuestionsList(ArrayList<EventDataQuestionnaires> sessionQuestionsList) {
        AppController.sessionQuestionsList = sessionQuestionsList;
    }

    public static ArrayList<EventPersonals> getSessionSpeakers() {
        return sessionSpeakers;
    }

    public static void setSessionSpeakers(ArrayList<EventPersonals> sessionSpeakers) {
        AppController.sessionSpeakers = sessionSpeakers;
    }

    // Activity ids of a speaker
    public static ArrayList<String> getSpeakerSessions() {
        return speakerSessions;
    }

    public static void setSpeakerSessions(ArrayList<String> speakerSessions) {
        AppController.speakerSessions = speakerSessions;
    }

    public static ArrayList<EventDataResource> getSessionResources() {
        return sessionResources;
    }

    public static void setSessionResources(ArrayList<EventDataResource> sessionResources) {
        AppController.sessionResources = sessionResources;
    }

    public static EventPersonals getSelected_personnel() {
        return selected_personnel;
    }

    public static void setSelected_personnel(EventPersonals selected_personnel) {
        AppController.selected_personnel = selected_personnel;
    }

    public static void setSelected_alert(EventDataAlerts selected_alert) {
        AppController.selected_alert = selected_alert;
    }

    public static String getResourcesMapsURL() {
        return resourcesMapsURL;
    }

    public static void setResourcesMapsURL(String resourcesMapsURL) {
        AppController.resourcesMapsURL = resourcesMapsURL;
    }

    public static String getShareResourcesText() {
        return shareResourcesText;
    }

    public static void setShareResourcesText(String shareResourcesText) {
        AppController.shareResourcesText = shareResourcesText;
    }

    public static ArrayList<FilterModel> getFilters() {
        return filters;
    }

    public static void setFilters(ArrayList<FilterModel> filters) {
        AppController.filters = filters;
    }

    public static ArrayList<FilterModel> getUpdatedFilters() {
        return updatedFilters;
    }

    public static void setUpdatedFilters(ArrayList<FilterModel> updatedFilters) {
        AppController.updatedFilters = updatedFilters;
    }

    public static ArrayList<FilterModel> getMyScheduleFilters() {
        return myScheduleFilters;
    }

    public static void setMyScheduleFilters(ArrayList<FilterModel> myScheduleFilters) {
        AppController.myScheduleFilters = myScheduleFilters;
    }

    public static ArrayList<FilterModel> getMySchedule_updatedFilters() {
        return mySchedule_updatedFilters;
    }

    public static void setMySchedule_updatedFilters(ArrayList<FilterModel> mySchedule_updatedFilters) {
        AppController.mySchedule_updatedFilters = mySchedule_updatedFilters;
    }

    // ---- Feed ----

    // Ids of the feed items the user liked
    public static ArrayList<String> alLikes = new ArrayList<String>();
    private static EventFeedItem feedItem;
    // "ACTIVITY_FEED" or "EVENT_FEED"
    private static String createFeedType = "";
    private static boolean feedPosting;
    private static boolean feedPostMessage;
    private static boolean feedImageTapComment;
    private static String commentJsonObj;
    /**
     * Null when no unsent post is stored.
     */
    private static PostEventFeedItem inCompleteFeedObj;
    private static String feed_text;
    private static String image_path;
    private static Bitmap bitmap;
    private static Bitmap feedImageBitmap;
    private static boolean backFromNewFeedWithImage;

    /**
     * Returns the live list, which starts empty. There is no setter, so likes are recorded by
     * adding to or removing from this one instance, which is also reachable as the public field.
     */
    public static ArrayList<String> getAlLikes() {
        return alLikes;
    }

    public static EventFeedItem getFeedItem() {
        return feedItem;
    }

    public static void setFeedItem(EventFeedItem feedItem) {
        AppController.feedItem = feedItem;
    }

    /**
     * "" until a screen stores a feed type.
     */
    public static String getCreateFeedType() {
        return createFeedType;
    }

    public static void setCreateFeedType(String createFeedType) {
        AppController.createFeedType = createFeedType;
    }

    public static boolean isFeedPosting() {
        return feedPosting;
    }

    public static void setFeedPosting(boolean feedPosting) {
        AppController.feedPosting = feedPosting;
    }

    public static boolean isFeedPostMessage() {
        return feedPostMessage;
    }

    public static void setFeedPostMessage(boolean feedPostMessage) {
        AppController.feedPostMessage = feedPostMessage;
    }

    public static boolean isFeedImageTapComment() {
        return feedImageTapComment;
    }

    public static void setFeedImageTapComment(boolean feedImageTapComment) {
        AppController.feedImageTapComment = feedImageTapComment;
    }

    public static String getCommentJsonObj() {
        return commentJsonObj;
    }

    public static void setCommentJsonObj(String commentJsonObj) {
        AppController.commentJsonObj = commentJsonObj;
    }

    // A feed post not yet sent
    public static PostEventFeedItem getInCompleteFeedObj() {
        return inCompleteFeedObj;
    }

    public static void setInCompleteFeedObj(PostEventFeedItem inCompleteFeedObj) {
        AppController.inCompleteFeedObj = inCompleteFeedObj;
    }

    public static String getFeed_text() {
        return feed_text;
    }

    public static void setFeed_text(String feed_text) {
        AppController.feed_text = feed_text;
    }

    public static String getImage_path() {
        return image_path;
    }

    public static void setImage_path(String image_path) {
        AppController.image_path = image_path;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        AppController.bitmap = bitmap;
    }

    public static void setFeedImageBitmap(Bitmap feedImageBitmap) {
        AppController.feedImageBitmap = feedImageBitmap;
    }

    public static boolean isBackFromNewFeedWithImage() {
        return backFromNewFeedWithImage;
    }

    public static void setBackFromNewFeedWithImage(boolean backFromNewFeedWithImage) {
        AppController.backFromNewFeedWithImage = backFromNewFeedWithImage;
    }

    // ---- People, attendee profile, social connect ----

    // Attendee ids in "my network"
    public static ArrayList<String> myNetworkPeople = new ArrayList<String>();
    public static boolean peopleListLoaded;
    private static boolean peopleToggle;
    public static boolean isFromPeopleTab;
    private static int adBannerIndex;
    /**
     * Starts as an empty AttendeeDetail, so getAttendeeDetail is not null until a setter stores
     * null. The create-profile form replaces it with the record from the profile-updated response.
     */
    public static AttendeeDetail attendeeDetails = new AttendeeDetail();
    /**
     * Filled when a social connector hands back profile details.
     * GlobalCreateProfileFragment.onResume reads it, needs a non-empty e-mail, and sets it back to
     * null before sending, so one set of details leads to at most one send.
     */
    private static AttendiProfileRequestParams attendiProfileRequestParams;
    private static ParticipantDetail participantDetail;
    private static String socialMediaURL;
    private static String socialConnectedProfileURL;
    // Picture chosen on the sign-up "about" step
    private static byte[] profileImageBytes;
    // Set once the private app's passcode is accepted
    public static boolean isShow_profile_screen;

    public static ArrayList<String> getMyNetworkPeople() {
        return myNetworkPeople;
    }

    public static boolean isPeopleListLoaded() {
        return peopleListLoaded;
    }

    public static void setPeopleListLoaded(boolean peopleListLoaded) {
        AppController.peopleListLoaded = peopleListLoaded;
    }

    public static boolean isPeopleToggle() {
        return peopleToggle;
    }

    public static void setAdBannerIndex(int adBannerIndex) {
        AppController.adBannerIndex = adBannerIndex;
    }

    public static AttendeeDetail getAttendeeDetail() {
        return attendeeDetails;
    }

    public static void setAttendeeDetail(AttendeeDetail attendeeDetail) {
        AppController.attendeeDetails = attendeeDetail;
    }

    // The profile details a social connector handed back, until the create-profile form sends them
    public static AttendiProfileRequestParams getAttendiProfileRequestParams() {
        return attendiProfileRequestParams;
    }

    /**
     * Storing null marks the details as used; the create-profile form does this before it sends
     * the request.
     */
    public static void setAttendiProfileRequestParams(AttendiProfileRequestParams attendiProfileRequestParams) {
        AppController.attendiProfileRequestParams = attendiProfileRequestParams;
    }

    public static void setParticipantDetail(ParticipantDetail participantDetail) {
        AppController.participantDetail = participantDetail;
    }

    public static String getSocialMediaURL() {
        return socialMediaURL;
    }

    /**
     * On the legacy profile screen, the create-profile form stores the connector's page here just
     * before it shows SocialMediaWebViewFragment.
     */
    public static void setSocialMediaURL(String socialMediaURL) {
        AppController.socialMediaURL = socialMediaURL;
    }

    public static String getSocialConnectedProfileURL() {
        return socialConnectedProfileURL;
    }

    public static void setSocialConnectedProfileURL(String socialConnectedProfileURL) {
        AppController.socialConnectedProfileURL = socialConnectedProfileURL;
    }

    /**
     * Null until a picture is picked on the sign-up about step. It then holds the PNG bytes of
     * that picture, a later pick replaces them, and nothing in this class clears them.
     */
    public static byte[] getProfileImageBytes() {
        return profileImageBytes;
    }

    /**
     * ProfileSignupAboutScreen stores the bytes only when the picked image could be decoded.
     */
    public static void setProfileImageBytes(byte[] profileImageBytes) {
        AppController.profileImageBytes = profileImageBytes;
    }

    // ---- Expo, check-in, QR, channels ----

    // "VENDOR" or "SPONSOR"
    private static String vendorSponsor = "";
    private static boolean isFromExpo;
    private static String expoCategorySelected;
    // QR text left by the check-in scanner
    private static String code = "";
    // "SUCCESS" or "FAILURE"
    private static String barCodeSuccess = "";
    private static boolean checkInOverlay;
    private static boolean checkInTabOverlay;
    /**
     * Public and false at start; it has no setter, so screens write it directly.
     */
    public static boolean isSyncInProgress;
    private static boolean isFromChannelUpdate;

    public static String getVendorSponsor() {
        return vendorSponsor;
    }

    public static void setVendorSponsor(String vendorSponsor) {
        AppController.vendorSponsor = vendorSponsor;
    }

    public static void setIsFromExpo(boolean isFromExpo) {
        AppController.isFromExpo = isFromExpo;
    }

    public static void setExpoCategorySelected(String expoCategorySelected) {
        AppController.expoCategorySelected = expoCategorySelected;
    }

    /**
     * "" until ZbarActivity stores a scanned code. Each scan overwrites it and nothing here resets
     * it, so reading it twice gives the same code.
     */
    public static String getCode() {
        return code;
    }

    /**
     * ZbarActivity calls this before it sets its result and finishes, so the code is already in
     * place when the check-in screen resumes.
     */
    public static void setCode(String code) {
        AppController.code = code;
    }

    /**
     * "" until a check-in result is stored.
     */
    public static String getBarCodeSuccess() {
        return barCodeSuccess;
    }

    public static void setBarCodeSuccess(String barCodeSuccess) {
        AppController.barCodeSuccess = barCodeSuccess;
    }

    public static boolean isCheckInOverlay() {
        return checkInOverlay;
    }

    public static void setCheckInOverlay(boolean checkInOverlay) {
        AppController.checkInOverlay = checkInOverlay;
    }

    public static void setCheckInTabOverlay(boolean checkInTabOverlay) {
        AppController.checkInTabOverlay = checkInTabOverlay;
    }

    public static void setIsFromChannelUpdate(boolean isFromChannelUpdate) {
        AppController.isFromChannelUpdate = isFromChannelUpdate;
    }
}
