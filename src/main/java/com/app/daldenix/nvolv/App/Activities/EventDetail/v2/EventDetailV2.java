/*
 * Shows an event's information page and lets the user join an event that can be downloaded.
 * onCreate builds the banner, title, date range, about text, venue map and a paged grid of up to
 * twelve featured people, mostly from the event selected in AppController, and adds the bottom
 * navigation only when data for the "eventId" extra is already stored. Tapping the join button
 * runs permissionStatus and the storage permission flow, then dataDownload. If the event is
 * already stored, that method just closes the screen; otherwise it fetches the data through a
 * Retrofit call answered in onResponse and onFailure, or through the data manager's listener. Both
 * fetch paths end in dataDownloaded, which saves state and registers the attendee, and on success
 * landingTabFlow opens the next screen and finishes this one. Theme colours, the profile
 * completion score and the download timer are fields shared across these steps.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDataDownload;
import com.app.daldenix.nvolv.App.Activities.EventDetail.LocationFragment;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.Networking.EventDataAPIs;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.GCMUtils;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.GenericPageGridViewSection;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.PagerAdapterForSpeakerControl;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.SpeakerPageGridView;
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
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourcesMainActivity;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.appdata.AppconfigEventsKeynotePersonal;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.MyPointsSubSections;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PermissionCallback, whose permissionStatus is the single entry point for the storage
 * permission check. It also implements the Retrofit Callback for EventData, so the request
 * enqueued in dataDownload reports back to onResponse or onFailure on this activity.
 */
public class EventDetailV2 extends AppCompatActivity implements PermissionCallback, Callback<EventData> {
    /**
     * The event chosen before this screen opened, read from AppController in onCreate. It may be
     * null, so every use is guarded. The header, about text, venue and fallback speaker list are
     * built from this object rather than from eventData.
     */
    AppConfigEvent event;
    RelativeLayout join_button;
    LinearLayout containerLayout;
    ProgressDialog progress;
    Toolbar toolbar;
    LinearLayout master;
    TextView title;
    View separator;
    ImageView cancel;
    private NetworkImageView event_large_image;
    private ImageLoader image_loader;
    private NestedScrollView sc_about;
    private LinearLayout ll_about;
    private TextView about_title;
    private TextView location_venue, location_street;
    private TextView description;
    private TextView view_all;
    private Context selfContext;
    private UserProfileData userProfileData;
    private ArrayList<UserProfileEventData> userProfileEventData;
    private UserProfileGlobalData globalData;
    private ArrayList<String> speakerSessions = AppController.getSpeakerSessions();
    private ArrayList<String> userTopics;
    /**
     * Label inside the join button. Its background is cast to GradientDrawable in onCreate and
     * filled and stroked with the pop colour.
     */
    TextView rect_child;
    private TextView eventName, eventDate;
    /**
     * Starts empty. onCreate first takes the stored eventData id, then replaces it with the
     * selected event's id when that is non-empty. The date header, about, location and speaker
     * sections are built only when it ends up non-empty.
     */
    private String eventId = "";
    /**
     * Theme popup colour as a string. It may be null or empty, so each use checks both before
     * calling Color.parseColor.
     */
    String popColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR");
    /**
     * Colour string for inactive header items. When it is null, onCreate gives the toolbar title
     * white instead.
     */
    String inactiveColor = AppTextUtils.getColor(this, AppConstants.HEADER_ITEM_INACTIVE);
    LinearLayout map_container, map_clickable_view;
    LinearLayout location_container;
    /**
     * Stored data for the "eventId" extra. It is null when the extra is empty or nothing is
     * stored. When it is non-null, the user has already joined and onCreate builds the event-level
     * UI with the bottom navigation.
     */
    private EventData eventData;
    private Button location_btn, hide_map_btn;
    private TextView location_title, location_title_map;
    private TextView location_city;
    /**
     * Wall-clock time taken just before the fetch is enqueued. onResponse and onFailure subtract
     * it from the current time to get the download duration in milliseconds.
     */
    private long iniTime;
    /**
     * Holds the result of the stored-event check in dataDownload. It decides between closing the
     * screen and fetching from the server.
     */
    boolean is_downloaded = false;
    boolean downloadView = false;
    /**
     * Set true only when onCreate shows the join button for a downloadable event that has no
     * stored data.
     */
    boolean download_flag = false;
    int inactiveColorE;
    private AHBottomNavigation bottomNavigation;
    /**
     * Profile completion percentage, 0 to 100. calculatePercentage overwrites it in onCreate. The
     * attendee success callback in dataDownloaded scales the COMPLETE_PROFILE points by it.
     */
    private int completionCount = 25;
    /**
     * Replaced in initUI by the bar items held in AppController before they are added to the
     * navigation view.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * True when stored event data was found. It turns the status bar to the event colour and is
     * passed on as the string "true" or "false" in the "event_level" extra when the map detail
     * screen opens.
     */
    boolean event_level;
    /**
     * Tab index read from AppController in initUI. It is marked as the current bottom navigation
     * item and passed to the shared click handler.
     */
    int myPosition;
    /**
     * Unread alert count for the stored event, computed in onCreate before initUI. It is shown as
     * a badge on the ALERTS tab only when it is non-zero.
     */
    private int unReadNotificationCount = 0;
    /**
     * Shared preferences file and key. dataDownloaded reads the stored user id from them and only
     * registers the attendee when that id is non-empty.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    FrameLayout layout_map;
    RelativeLayout master_map, map_overall, text_overall;
    MapFragment mFRaFragment;
    GoogleMap googleMap;
    MapFragment mf;
    /**
     * PERMISSION_REQUEST and MULTIPLE_PERMISSION_REQUEST go through the same branch in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST = 42;
    AppBarLayout appBarLayout;

    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    /**
     * Request code for the app settings screen opened from the denial dialog. onActivityResult
     * matches it and re-checks the storage permission when the user comes back.
     */
    public static final int PermisionWriteNeverAsk = 44;
    /**
     * alert stores the permission being requested and the can-ask-again flag here, so the dialog's
     * button listener, which runs later, can read them. Each new alert overwrites both.
     */
    String permission;
    Permissions pm;
    private MyProfileResponse profile;
    ArrayList<EventPersonals> personnel_list;
    /**
     * The three page lists behind the featured speaker pager, with positions 0–3, 4–7 and 8–11 of
     * the shown people. checkAndClearGridPageArrayList reuses them across calls.
     */
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage1;
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage2;
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage3;
    boolean askAgain;
    /**
     * eventIder is the "eventId" extra and picks locally stored event data. When eventIntent, the
     * "eventIntent" extra, is non-empty, the per-event theme colours are chosen over the app-wide
     * ones.
     */
    String eventIder, eventIntent;
    View customMapView;
    View customLocationView;
    /**
     * Read with the same key as popColor. It is checked ahead of popColor in the colour chains of
     * the sections.
     */
    String appPopColor = AppTextUtils.getColor(this, "THEME_POPUP_COLOR");
    /**
     * Event theme colour as an int, resolved in onCreate with an orange resource as the default.
     * It is used whenever the "eventIntent" extra is non-empty.
     */
    int popColorE = 0;
    FragmentTransaction ft = null;
    /**
     * Tabs of the downloaded event, set in landingTabFlow and searched by tab name to find the tab
     * position. initUI uses its own local list of the same name instead.
     */
    ArrayList<EventevntConfigTabs> moreList;

    /**
     * Builds the whole page from the selected event and any stored event data. Order matters: the
     * layout is set before any findViewById, the profile score is computed before a download can
     * need it, and the sections are added before setUpDynamicTexts writes into their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar. For an
        // event-level page this colour is replaced with popColorE further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {

            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        setContentView(R.layout.activity_event_detail_v2);

        // The selected event may be null. Every later read of it is guarded except the id lookups
        // in dataDownload.
        event = AppController.getSelected_event();
        // The permission helper that permissionStatus asks whether storage access is granted.
        pm = new Permissions();
        // Both extras default to "" when missing, so the later checks only need to test for empty.
        // eventIntent stays null when there are no extras at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras are read from one Bundle; when there are no extras, eventIder becomes ""
            // and eventIntent stays null.
            eventIder = extras.getString("eventId", "");
        } else {
            eventIder = "";
        }

        if (extras != null) {
            eventIntent = extras.getString("eventIntent", "");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        selfContext = this;
        // Per-event colours resolved as ints with resource defaults: orange for the accent and
        // white for inactive items. They back the collapsed toolbar and bottom bar when
        // "eventIntent" is set.
        popColorE = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        inactiveColorE = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        // The profile is only loaded when the manager exists and has an id; otherwise
        // userProfileData stays null and is still handed to the sync call below.
        if (UserProfileDataManager.getUserProfileDataManager() != null) {
            if (UserProfileDataManager.getUserProfileDataManager().getiD() != null) {
                userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                if (userProfileData == null) {
                    // Missing parts of the profile are replaced with empty objects, so later reads
                    // of the global data, topics and event list find values.
                    userProfileData = new UserProfileData();
                }

                globalData = userProfileData.getGlobalData();
                if (globalData == null) {
                    globalData = new UserProfileGlobalData();
                }

                userTopics = globalData.getTopics();
                if (userTopics == null) {
                    userTopics = new ArrayList<>();
                }

                // The event list is read into the field before an empty list is put on the
                // profile. When the profile had none, the field stays null while the profile now
                // holds an empty list.
                userProfileEventData = userProfileData.getEventData();
                if (userProfileData.getEventData() == null) {
                    userProfileData.setEventData(new ArrayList<UserProfileEventData>());
                }
            }
        }

        // Any exception from the sync, including one from a null manager, is printed, and onCreate
        // carries on.
        try {
            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before any download can start, because the attendee success callback in
        // dataDownloaded reads completionCount to award profile points.
        calculatePercentage();
        // Fully transparent, so the expanded toolbar sits over the banner image. The collapse
        // listener below paints it with the theme colour.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        layout_map = (FrameLayout) findViewById(R.id.layout_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        map_overall = (RelativeLayout) findViewById(R.id.location_map_overall_layout);
        text_overall = (RelativeLayout) findViewById(R.id.location_text_overall_layout);
        mf = new MapFragment();
        View customView = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        // Once setCustomView has run, the custom view's parent is the Toolbar. Zeroing its content
        // insets lets the cancel icon and title span the whole width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        join_button = (RelativeLayout) findViewById(R.id.join_button);
        cancel = (ImageView) customView.findViewById(R.id.cancel);
        separator = customView.findViewById(R.id.separator);
        title = (TextView) customView.findViewById(R.id.empty_title);
        // The title is only visible when the app bar is collapsed. Its colour here is the app-wide
        // inactive colour, or white when none is set.
        if (inactiveColor != null) {
            title.setTextColor(Color.parseColor(inactiveColor));
        } else {
            title.setTextColor(getResources().getColor(R.color.white));
        }


        eventName = (TextView) findViewById(R.id.event_name_tv);
        eventName.setTypeface(FontUtils.khulaRegularFont(EventDetailV2.this));
        eventDate = (TextView) findViewById(R.id.event_date_tv);
        eventDate.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));
        rect_child = (TextView) findViewById(R.id.rect_child);
        image_loader = AppController.getInstance().getImageLoader();


        // The join label's background must be a GradientDrawable for these casts. It is filled and
        // outlined with the app pop colour, or with light grey when none is set.
        if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
            Drawable backu = rect_child.getBackground();
            ((GradientDrawable) backu).setColor(Color.parseColor(appPopColor));
            ((GradientDrawable) backu).setStroke(1, Color.parseColor(appPopColor));
        } else {
            Drawable backu = rect_child.getBackground();
            ((GradientDrawable) backu).setColor(Color.parseColor("#cccccc"));
            ((GradientDrawable) backu).setStroke(1, Color.parseColor("#cccccc"));
        }

        // Stored data is looked up only for a non-empty "eventId" extra. With an empty extra,
        // eventData stays null and the page is built from the selected event alone.
        if (eventIder != null) {
            if (!eventIder.equals("")) {
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventIder);
            }
        }

        event_large_image = (NetworkImageView) findViewById(R.id.event_large_image);

        // Makes the banner square at the screen's width. On a screen 1080 px wide, the image is
        // set to 1080 px tall.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        event_large_image.setMinimumHeight(width);
        event_large_image.getLayoutParams().height = width;

        //LOCATION MAPS SECTIONS
        map_container = (LinearLayout) findViewById(R.id.map_container);
        map_clickable_view = (LinearLayout) findViewById(R.id.map_clickable_view);
        master_map = (RelativeLayout) findViewById(R.id.master_linear_map);

        master = (LinearLayout) findViewById(R.id.master_linear);
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait!!!");
        progress.setCancelable(false);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // Three cases. A downloadable selected event with no stored data shows the join button.
        // Stored data hides the button, counts unread alerts and builds the bottom navigation.
        // Anything else just hides the button.
        if (event != null && event.isDownloadable() && eventData == null) {
            download_flag = true;
            event_level = false;
            join_button.setVisibility(View.VISIBLE);
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.GONE);
            }
        } else if (eventData != null) {
            download_flag = false;
            event_level = true;

            // This id is provisional. The selected event's id replaces it below when that id is
            // present.
            eventId = eventData.getId();
            join_button.setVisibility(View.GONE);

            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
            initUI(bottomNavigationItems);
        } else {
            if (eventData != null) {
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
                initUI(bottomNavigationItems);
                event_level = true;
            }
            download_flag = false;
            join_button.setVisibility(View.GONE);
        }


        // When the selected event has a non-empty id, it takes precedence over the stored data's
        // id for deciding whether the sections are built.
        if (event != null) {
            if (event.getId() != null) {
                if (!event.getId().equalsIgnoreCase("")) {
                    eventId = event.getId();
                }
            }
        }


        // An event-level page switches the status bar to the event's int colour. This replaces the
        // string colour set at the top of onCreate.
        if (event_level) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(popColorE);
            }
        }

        if (eventId != null && !eventId.equalsIgnoreCase("")) {
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext());
            // The banner is loaded through the shared Volley image loader only when the URL is
            // non-empty.
            if (event != null && event.getBanner() != null && event.getBanner().getUrl() != null && !event.getBanner().getUrl().equalsIgnoreCase("")) {
                event_large_image.setImageUrl(event.getBanner().getUrl(), image_loader);
            }
            // Only the first language entry is read. The same title goes to the collapsed toolbar
            // and to the large name under the banner.
            if (event != null && event.getMultiLingual() != null && event.getMultiLingual().get(0) != null && event.getMultiLingual().get(0).getTitle() != null && !event.getMultiLingual().get(0).getTitle().equalsIgnoreCase("")) {
                title.setText(event.getMultiLingual().get(0).getTitle());
                eventName.setText(event.getMultiLingual().get(0).getTitle());
            }


            // Only the date part before the first space of the first and last event dates is used.
            // For the single-date formats, a day above 31 leaves that string null.
            if (event != null && event.getEventDates() != null) {
                // The first and last entries of the date list bound the range. For a one-entry
                // list, both are the same string.
                String st_date = event.getEventDates().get(0);
                String en_date = event.getEventDates().get(event.getEventDates().size() - 1);
                String s_date[] = st_date.split(" ");
                String e_date[] = en_date.split(" ");
                String start_date = null;
                String end_date = null;

                if (s_date[0] != null && !s_date[0].equals("")) {
                    Log.d("s_date", s_date[0]);
                    String month = UtilDataTime.monthComplete(s_date[0]);
                    int year = UtilDataTime.year(s_date[0]);
                    int day = UtilDataTime.date(s_date[0]);

                    Log.d("M--Y--D", month + " | " + year + " |" + day);

                    // Days up to 31 get a suffix; for example, day 3 of a month named "March" in
                    // 2019 gives "March 3rd 2019".
                    if (day <= 31) {
                        String day_ord = getOrdinalFor(day);
                        start_date = month + " " + day + day_ord + " " + year;
                    }


                }

                if (e_date[0] != null && !e_date[0].equals("")) {
                    Log.d("e_date", e_date[0]);
                    String month = UtilDataTime.monthComplete(e_date[0]);
                    int year = UtilDataTime.year(e_date[0]);
                    int day = UtilDataTime.date(e_date[0]);
                    Log.d("M--Y--D", month + " | " + year + " |" + day);
                    if (day <= 31) {
                        String day_ord = getOrdinalFor(day);
                        end_date = month + " " + day + day_ord + " " + year;
                    }

                }

                // The header depends on how the two dates compare. Example, with monthComplete
                // giving "March" and "April": the same day gives "March 5th 2019", the same month
                // gives "March 5th - 7th 2019", and a different month in the same year gives
                // "March 30th - April 2nd 2019".
                if ((UtilDataTime.monthComplete(s_date[0]) == UtilDataTime.monthComplete(e_date[0])) && (UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0]))) {
                    int sD = UtilDataTime.date(s_date[0]);
                    int eD = UtilDataTime.date(e_date[0]);
                    String s_d;
                    String e_d;
                    if (sD <= 30) {
                        String day_ord = getOrdinalFor(sD);
                    }
                    s_d = sD + "" + getOrdinalFor(sD);

                    if (eD <= 30) {
                        String day_ord = getOrdinalFor(eD);
                    }
                    e_d = eD + "" + getOrdinalFor(eD);
                    // When the two days are equal, only one day is shown; otherwise the day range
                    // is shown.
                    if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {
                        eventDate.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d + " " + UtilDataTime.year(e_date[0]));
                    } else {
                        eventDate.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d + " - " + e_d + " " + UtilDataTime.year(e_date[0]));
                    }
                } else if ((UtilDataTime.monthComplete(s_date[0]) != UtilDataTime.monthComplete(e_date[0])) && (UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0]))) {
                    int sD = UtilDataTime.date(s_date[0]);
                    int eD = UtilDataTime.date(e_date[0]);
                    String s_d, e_d;
                    if (sD <= 30) {
                        String day_ord = getOrdinalFor(sD);
                    }
                    s_d = sD + "" + getOrdinalFor(sD);

                    if (eD <= 30) {
                        String day_ord = getOrdinalFor(eD);
                    }
                    e_d = eD + "" + getOrdinalFor(eD);

                    eventDate.setText("" + UtilDataTime.monthComplete(s_date[0]) + " " + s_d + " - " + UtilDataTime.monthComplete(e_date[0]) + " " + e_d + " " + UtilDataTime.year(e_date[0]));
                } else {
                    // Different years use the strings built above, and either side may read "null"
                    // when its day was above 31.
                    eventDate.setText(start_date + " - " + end_date);
                }

            }

            //ADDING SECTION
            setAboutSection();
            setLocationSection();
            // Starts empty for each build. It is either replaced by the stored personnel or filled
            // from the selected event's keynote list.
            personnel_list = new ArrayList<>();
            // With stored data, only people flagged as keynote are shown. Otherwise the selected
            // event's keynote entries are copied into EventPersonals, keeping picture, names and
            // sort order, then sorted and paged.
            if (eventData != null) {
                setFeaturedPersonnel(eventData);
            } else {
                if (event != null) {
                    ArrayList<AppconfigEventsKeynotePersonal> listOfPersonals = event.getKeynote_personnels();
                    if (listOfPersonals != null && !listOfPersonals.isEmpty()) {
                        for (AppconfigEventsKeynotePersonal perso : listOfPersonals) {
                            EventPersonals personal = new EventPersonals();
                            personal.setPicture(perso.getPicture());
                            personal.setMultiLingual(perso.getMultiLingual());
                            personal.setSortOrder(perso.getSortOrder());
                            personnel_list.add(personal);
                        }
                    }
                    if (personnel_list != null && !personnel_list.isEmpty()) {
                        personnel_list = PersonnelListSort(personnel_list);
                        setFeaturedPersonnelsV2(personnel_list);
                    }

                }
            }

            // Toolbar styling follows the collapse state of the app bar
            appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                // COLLAPSED shows the title and fills the toolbar with colour. EXPANDED and any
                // other state hide the title, make the toolbar transparent again and clear the
                // cancel icon tint.
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    if (state.equals(State.COLLAPSED)) {
                        title.setVisibility(View.VISIBLE);
                        // A non-empty "eventIntent" extra selects the per-event int colours.
                        // Otherwise the app-wide string colours are parsed, and the toolbar
                        // background is only changed when popColor is set.
                        if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
                            EventDetailV2.this.toolbar.setBackgroundColor(popColorE);
                            cancel.setColorFilter(inactiveColorE);
                            title.setTextColor(inactiveColorE);
                        } else {
                            if (popColor != null && !popColor.equalsIgnoreCase(""))
                                EventDetailV2.this.toolbar.setBackgroundColor(Color.parseColor(popColor));
                            cancel.setColorFilter(Color.parseColor(inactiveColor));
                            title.setTextColor(Color.parseColor(inactiveColor));
                        }
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                        separator.setVisibility(View.INVISIBLE);

                    } else if (state.equals(State.EXPANDED)) {
                        title.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                        cancel.setColorFilter(null);
                        separator.setVisibility(View.INVISIBLE);
                    } else {
                        title.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                        cancel.setColorFilter(null);
                        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                        separator.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        // Venue coordinates default to "0.0" when blank, so Double.parseDouble in initializeMap
        // always gets a number. A missing venue keeps both defaults.
        String la = "0.0";
        String lo = "0.0";
        if (event != null && event.getVenue() != null) {
            if (event.getVenue().getLatitude() != null && !event.getVenue().getLatitude().equalsIgnoreCase("")) {
                la = event.getVenue().getLatitude();
            }
        }
        if (event != null && event.getVenue() != null) {
            if (event.getVenue().getLongitude() != null && !event.getVenue().getLongitude().equals("")) {
                lo = event.getVenue().getLongitude();
            }
        }

        // The coordinates are stored in AppController so that initializeMap and other screens can
        // read them. setLocationSection writes the same values when the event has a venue.
        AppController.setLatitude(la);
        AppController.setLongitude(lo);


        // Writes configured texts into views found by setAboutSection and setLocationSection.
        // Those views are only looked up when the sections were built, that is, when eventId is
        // non-empty.
        setUpDynamicTexts();

        // Joining starts with the storage permission check; permissionStatus runs the download
        // only once the permission helper reports it granted.
        join_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        });

        // From API 21, finishAfterTransition lets any shared-element transition run in reverse
        // before the activity closes.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Builds the bottom bar for an event the user has joined. The tabs come from the data
     * manager's current event data, not from the eventData field, so that data must be loaded
     * before this is called.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the ALERTS tab in the event's tab list. The badge goes on that index only when
        // it is 0 to 3. For example, ALERTS at index 5 gets no badge, and so does a missing tab,
        // assuming the lookup then returns a negative index.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // Accent colour priority: the event int colour when "eventIntent" is set, then the app pop
        // colour, then a fixed orange. The inactive colour is the same grey in all three cases.
        if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(popColorE);
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }
        // Tap handling for the bar goes through a shared helper, which receives the current
        // position and the tab list.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);

    }

    /**
     * Each call passes a text key, a default value and the target view. Every view comes from a
     * section setup method, so this must run after setAboutSection and setLocationSection.
     */
    public void setUpDynamicTexts() {
        AppTextUtils.SetTexts("DOWNLOAD_BUTTON", "Join Event", rect_child);
        AppTextUtils.SetTexts(AppConstants.EVENT_INFO_ABOUT_SECTION_TITLE, AppConstants.EVENT_INFO_ABOUT_SECTION_TITLE_VAL, about_title);
        AppTextUtils.SetTexts(AppConstants.EVENT_INFO_LOCATION_SECTION_TITLE, AppConstants.EVENT_INFO_LOCATION_SECTION_TITLE_VAL, location_title);
        AppTextUtils.SetTexts(AppConstants.EVENT_INFO_HIDE_MAP_BUTTON_TITLE, AppConstants.EVENT_INFO_HIDE_MAP_BUTTON_TITLE_VAL, hide_map_btn);
        AppTextUtils.SetTexts(AppConstants.EVENT_INFO_VIEW_MAP_BUTTON_TITLE, AppConstants.EVENT_INFO_VIEW_MAP_BUTTON_TITLE_VAL, location_btn);
    }

    /**
     * Sorts the list in place by ascending sortOrder and returns the same list. For example,
     * orders 3, 1, 2 become 1, 2, 3. Collections.sort is stable, so people with equal orders keep
     * their input order. An empty list is returned untouched.
     */
    public ArrayList<EventPersonals> PersonnelListSort(ArrayList<EventPersonals> eventpersonnel) {
        if (!eventpersonnel.isEmpty()) {
            Collections.sort(eventpersonnel, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals lhs, EventPersonals rhs) {
                    return (lhs.getSortOrder() - rhs.getSortOrder());
                }
            });
        }
        return eventpersonnel;
    }

    /**
     * Finds the venue views, styles them, wires the map toggle and detail buttons, fills in the
     * venue text, and then places the map. The venue parts run only when the selected event has a
     * venue.
     */
    private void setLocationSection() {

        location_title = (TextView) findViewById(R.id.location_title_text);
        location_title_map = (TextView) findViewById(R.id.location_title_map);
        location_venue = (TextView) findViewById(R.id.event_address_venue);
        location_street = (TextView) findViewById(R.id.event_address_street);
        location_city = (TextView) findViewById(R.id.event_address_city_state);
        location_btn = (Button) findViewById(R.id.view_map_btn);
        hide_map_btn = (Button) findViewById(R.id.hide_map_btn);

        location_title.setTypeface(FontUtils.khulaBoldFont(EventDetailV2.this));
        location_title_map.setTypeface(FontUtils.khulaBoldFont(EventDetailV2.this));
        location_venue.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));
        location_street.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));
        location_city.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));
        location_btn.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));
        hide_map_btn.setTypeface(FontUtils.khulaSemiBoldFont(EventDetailV2.this));

        // Button colour priority: the event theme colour, with a resource default, when
        // "eventIntent" is set; otherwise the app pop colour; otherwise popColor. When none
        // applies, the layout's own colour stays.
        if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
            location_btn.setTextColor(TextUtils.getColorFrom(EventDetailV2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
            location_btn.setTextColor(Color.parseColor(appPopColor));
        } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
            location_btn.setTextColor(Color.parseColor(popColor));
        }

        if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
            hide_map_btn.setTextColor(TextUtils.getColorFrom(EventDetailV2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
            hide_map_btn.setTextColor(Color.parseColor(appPopColor));
        } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
            hide_map_btn.setTextColor(Color.parseColor(popColor));
        }


        // Shows the map in place of the address. Starting from map hidden and text shown, the map
        // becomes visible and the text hidden. Starting from map shown and text hidden, the map is
        // first hidden and then the second check shows it again, so it stays visible.
        location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map_overall.getVisibility() == View.GONE) {
                    map_overall.setVisibility(View.VISIBLE);
                } else {
                    map_overall.setVisibility(View.GONE);
                }
                if (text_overall.getVisibility() == View.VISIBLE) {
                    text_overall.setVisibility(View.GONE);

                } else {
                    map_overall.setVisibility(View.VISIBLE);
                }
            }
        });

        // Returns to the address. The map visibility is flipped, and the address text ends visible
        // in both branches.
        hide_map_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map_overall.getVisibility() == View.VISIBLE) {
                    map_overall.setVisibility(View.GONE);

                } else {
                    map_overall.setVisibility(View.VISIBLE);
                }
                if (text_overall.getVisibility() == View.GONE) {
                    text_overall.setVisibility(View.VISIBLE);

                } else {
                    text_overall.setVisibility(View.VISIBLE);
                }

            }
        });

        // The map area and the clickable overlay both open the full map screen with the same
        // "event_level" extra.
        layout_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventDetailV2.this, LocationMapDetail.class);
                if (event_level) {
                    intent.putExtra("event_level", "true");
                } else {
                    intent.putExtra("event_level", "false");
                }

                startActivity(intent);
            }
        });
        map_clickable_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EventDetailV2.this, LocationMapDetail.class);
                if (event_level) {
                    intent.putExtra("event_level", "true");
                } else {
                    intent.putExtra("event_level", "false");
                }

                startActivity(intent);
            }
        });


        // Each venue part is shown only when present. A blank name hides the venue line, and the
        // street line ends hidden in both branches.
        if (event != null && event.getVenue() != null) {
            if (event != null && event.getVenue() != null && event.getVenue().getName() != null && !event.getVenue().getName().equalsIgnoreCase("")) {
                location_venue.setText(event.getVenue().getName());
                location_venue.setVisibility(View.VISIBLE);
            } else {
                location_venue.setVisibility(View.GONE);
            }

            if (event != null && event.getVenue() != null && event.getVenue().getLatitude() != null && !event.getVenue().getLatitude().equalsIgnoreCase("")) {
                location_street.setText(event.getVenue().getLatitude() + event.getVenue().getLongitude());
                location_street.setVisibility(View.GONE);
            } else {
                location_street.setVisibility(View.GONE);
            }

            if (event != null && event.getVenue() != null) {
                // Builds the address from the non-empty parts joined by ", ". For example, city
                // "Austin", no state and country code "US" gives "Austin, US"; with no parts at
                // all it is "".
                String wholeAddress = "";

                if (event.getVenue().getCity() != null && !event.getVenue().getCity().equalsIgnoreCase("")) {
                    wholeAddress = event.getVenue().getCity();
                }

                if (event.getVenue().getState() != null && !event.getVenue().getState().equalsIgnoreCase("")) {
                    if (wholeAddress.equalsIgnoreCase("")) {
                        wholeAddress = event.getVenue().getState();
                    } else {
                        wholeAddress = wholeAddress + ", " + event.getVenue().getState();
                    }
                }

                if (event.getVenue().getCountryCode() != null && !event.getVenue().getCountryCode().equalsIgnoreCase("")) {
                    if (wholeAddress.equalsIgnoreCase("")) {

                        wholeAddress = event.getVenue().getCountryCode();
                    } else {
                        wholeAddress = wholeAddress + ", " + event.getVenue().getCountryCode();
                    }
                }
                location_city.setText(wholeAddress);
            } else {
                location_city.setVisibility(View.GONE);
            }

            // Blank coordinates fall back to "0.0", so initializeMap always receives a string that
            // Double.parseDouble can read.
            String la = "0.0";
            String lo = "0.0";
            if (event.getVenue().getLatitude() != null && !event.getVenue().getLatitude().equalsIgnoreCase("")) {
                la = event.getVenue().getLatitude();
            }
            if (event.getVenue().getLongitude() != null && !event.getVenue().getLongitude().equals("")) {
                lo = event.getVenue().getLongitude();
            }

            AppController.setLatitude(la);
            AppController.setLongitude(lo);

            // onCreate already runs on the UI thread, where runOnUiThread executes the action at
            // once, so the map is set up before this method returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initializeMap(AppController.getLatitude(), AppController.getLongitude());
                }
            });
        }
    }

    /**
     * Pages the sorted keynote list from the selected event. The first twelve people fill three
     * pages of four. For example, six people give four on page one and two on page two; page three
     * stays empty and is left out of the pager.
     */
    public void setFeaturedPersonnelsV2(ArrayList<EventPersonals> keyNotePersonnelList) {
        if (keyNotePersonnelList != null && !keyNotePersonnelList.isEmpty()) {
            int i = 0;
            setEventFeaturedPersonnelForAdapterPage1 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage1);
            setEventFeaturedPersonnelForAdapterPage2 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage2);
            setEventFeaturedPersonnelForAdapterPage3 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage3);
            for (EventPersonals ep : keyNotePersonnelList) {
                // Once twelve people have been placed, the loop breaks, so people from index 12 on
                // are never shown.
                if (i <= 11) {
                    if (i < 4) {
                        setEventFeaturedPersonnelForAdapterPage1.add(ep);
                    } else if (i < 8) {
                        setEventFeaturedPersonnelForAdapterPage2.add(ep);
                    } else if ((i > 7 && i < 12)) {
                        setEventFeaturedPersonnelForAdapterPage3.add(ep);
                    }
                    i++;
                } else {
                    break;
                }
            }
            // All three page views are created, but only those with people are added. The section
            // is attached to the container only when at least one page exists.
            List<SpeakerPageGridView> gridFragments = new ArrayList<>();
            SpeakerPageGridView page1 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage1, false);
            SpeakerPageGridView page2 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage2, false);
            SpeakerPageGridView page3 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage3, false);

            if (!setEventFeaturedPersonnelForAdapterPage1.isEmpty()) {
                gridFragments.add(page1);
            }
            if (!setEventFeaturedPersonnelForAdapterPage2.isEmpty()) {
                gridFragments.add(page2);
            }
            if (!setEventFeaturedPersonnelForAdapterPage3.isEmpty()) {
                gridFragments.add(page3);
            }
            if (!gridFragments.isEmpty()) {
                GenericPageGridViewSection recyclerViewSection = new GenericPageGridViewSection(this);
                PagerAdapterForSpeakerControl pagerAdapterForSpeakerControl = new PagerAdapterForSpeakerControl(getSupportFragmentManager(), gridFragments);
                recyclerViewSection.getImage_recycler_view().setAdapter(pagerAdapterForSpeakerControl);
                // When "eventIntent" is set, the indicator uses the app popColor string, and only
                // when that is non-empty. Otherwise appPopColor is tried first, then popColor.
                if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        recyclerViewSection.getExtensiblePageIndicator().setActiveColor(popColor);
                } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
                    recyclerViewSection.getExtensiblePageIndicator().setActiveColor(appPopColor);
                } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    recyclerViewSection.getExtensiblePageIndicator().setActiveColor(popColor);
                }

                recyclerViewSection.getExtensiblePageIndicator().initViewPager(recyclerViewSection.getImage_recycler_view());
                recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
                // The heading comes from the configured SPEAKERS_LIST_TITLE text, or its default
                // value when that text is null or empty.
                String headingspeaker = AppTextUtils.getAlertTag(AppConstants.SPEAKERS_LIST_TITLE);
                if (headingspeaker != null && !headingspeaker.equalsIgnoreCase("")) {
                } else {
                    headingspeaker = AppConstants.SPEAKERS_LIST_TITLE_VAL;
                }
                recyclerViewSection.getSection_title().setText(headingspeaker);
                recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

                if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
                    recyclerViewSection.getSection_view_all_btn().setTextColor(TextUtils.getColorFrom(EventDetailV2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
                    recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(appPopColor));
                } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
                }
                // The view-all button is coloured and styled but kept invisible, so it still takes
                // up its space in the layout.
                recyclerViewSection.getSection_view_all_btn().setVisibility(View.INVISIBLE);
                recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

                containerLayout.addView(recyclerViewSection);
            }
        }
    }

    /**
     * Same paging as setFeaturedPersonnelsV2, but it reads the stored event's personnel and counts
     * only people flagged as keynote. The counter advances only on keynote people, so the pages
     * hold the first twelve keynote people in sort order.
     */
    public void setFeaturedPersonnel(EventData eventData) {
        if (eventData != null) {
            int i = 0;
            // The event's own list is sorted in place, since PersonnelListSort returns the list it
            // was given.
            personnel_list = eventData.getPersonnels();
            // A null personnel list is left unsorted and skipped by the check below.
            if (personnel_list != null) {
                personnel_list = PersonnelListSort(personnel_list);
            }
            if (personnel_list != null && !personnel_list.isEmpty()) {
                setEventFeaturedPersonnelForAdapterPage1 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage1);
                setEventFeaturedPersonnelForAdapterPage2 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage2);
                setEventFeaturedPersonnelForAdapterPage3 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage3);
                for (EventPersonals ep : personnel_list) {
                    if (i <= 11) {
                        // Non-keynote people are skipped without moving the counter. For example,
                        // if the sorted list holds two keynote people among ten, page one gets
                        // both and the other pages stay empty.
                        if (ep.isKeynote()) {
                            if (i < 4) {
                                setEventFeaturedPersonnelForAdapterPage1.add(ep);
                            } else if (i < 8) {
                                setEventFeaturedPersonnelForAdapterPage2.add(ep);
                            } else if ((i > 7 && i < 12)) {
                                setEventFeaturedPersonnelForAdapterPage3.add(ep);
                            }
                            i++;
                        }
                    } else {
                        break;
                    }
                }
                List<SpeakerPageGridView> gridFragments = new ArrayList<>();
                SpeakerPageGridView page1 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage1, false);
                SpeakerPageGridView page2 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage2, false);
                SpeakerPageGridView page3 = new SpeakerPageGridView(this, setEventFeaturedPersonnelForAdapterPage3, false);

                if (!setEventFeaturedPersonnelForAdapterPage1.isEmpty()) {
                    gridFragments.add(page1);
                }
                if (!setEventFeaturedPersonnelForAdapterPage2.isEmpty()) {
                    gridFragments.add(page2);
                }
                if (!setEventFeaturedPersonnelForAdapterPage3.isEmpty()) {
                    gridFragments.add(page3);
                }
                if (!gridFragments.isEmpty()) {
                    GenericPageGridViewSection recyclerViewSection = new GenericPageGridViewSection(this);
                    PagerAdapterForSpeakerControl pagerAdapterForSpeakerControl = new PagerAdapterForSpeakerControl(getSupportFragmentManager(), gridFragments);
                    recyclerViewSection.getImage_recycler_view().setAdapter(pagerAdapterForSpeakerControl);
                    if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
                        if (popColor != null && !popColor.equalsIgnoreCase(""))
                            recyclerViewSection.getExtensiblePageIndicator().setActiveColor(popColor);
                    } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
                        recyclerViewSection.getExtensiblePageIndicator().setActiveColor(appPopColor);
                    } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        recyclerViewSection.getExtensiblePageIndicator().setActiveColor(popColor);
                    }
                    recyclerViewSection.getExtensiblePageIndicator().initViewPager(recyclerViewSection.getImage_recycler_view());
                    recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
                    // Unlike the other speaker section, this heading is the fixed text "Featured
                    // Speakers" rather than a configured string.
                    recyclerViewSection.getSection_title().setText("Featured Speakers");
                    recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));
                    if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
                        recyclerViewSection.getSection_view_all_btn().setTextColor(TextUtils.getColorFrom(EventDetailV2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                    } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
                        recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(appPopColor));
                    } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
                    }
                    recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));
                    recyclerViewSection.getSection_view_all_btn().setVisibility(View.INVISIBLE);
                    containerLayout.addView(recyclerViewSection);
                }
            }
        }
    }

    /**
     * Returns an empty list for a page. An existing list is cleared and reused; a null one is
     * replaced with a new ArrayList. Callers must store the result back in the page field.
     */
    public ArrayList<EventPersonals> checkAndClearGridPageArrayList(ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapter) {
        if (setEventFeaturedPersonnelForAdapter != null) {
            setEventFeaturedPersonnelForAdapter.clear();
        } else {
            setEventFeaturedPersonnelForAdapter = new ArrayList<EventPersonals>();
        }
        return setEventFeaturedPersonnelForAdapter;
    }

    /**
     * Sets up the about block. The description starts collapsed to three lines, and the view_all
     * link toggles it between three lines and full length. The link's tag holds the state: "1"
     * means collapsed, showing the "view all" text, and "0" means expanded, showing the "view
     * less" text.
     */
    public void setAboutSection() {

        about_title = (TextView) findViewById(R.id.about_title);
        ll_about = (LinearLayout) findViewById(R.id.ll_about);
        sc_about = (NestedScrollView) findViewById(R.id.sc_main);

        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        description = (TextView) findViewById(R.id.description);
        description.setTypeface(FontUtils.khulaRegularFont(this));
        view_all = (TextView) findViewById(R.id.view_all);
        // Same colour priority as the location buttons: the event theme colour when "eventIntent"
        // is set, then the app pop colour, then popColor.
        if (eventIntent != null && !eventIntent.equalsIgnoreCase("")) {
            view_all.setTextColor(TextUtils.getColorFrom(EventDetailV2.this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        } else if (appPopColor != null && !appPopColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(appPopColor));
        } else if (popColor != null && !popColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(popColor));
        }


        view_all.setTag("1");
        String viewtext = AppTextUtils.getAlertTag(AppConstants.EVENT_INFO_VIEW_ALL_BUTTON_TITLE);
        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
            viewtext = AppConstants.EVENT_INFO_VIEW_ALL_BUTTON_TITLE_VAL;

        }
        view_all.setText(viewtext);

        // The check is posted so it runs after layout, when getLineCount reflects the wrapped
        // text. A description longer than three lines is cut to three with an ellipsis, and the
        // link is shown.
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
                    // Collapsed to expanded: the tag becomes "0", the link switches to the
                    // view-less text, and the line limit is lifted.
                    if (((String) tag).equalsIgnoreCase("1")) {
                        v.setTag("0");
                        String viewtext = AppTextUtils.getAlertTag(AppConstants.EVENT_INFO_VIEW_LESS_BUTTON_TITLE);
                        if (viewtext != null && !viewtext.equalsIgnoreCase("")) {

                        } else {
                            viewtext = AppConstants.EVENT_INFO_VIEW_LESS_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        description.setMaxLines(Integer.MAX_VALUE);

                    } else {
                        // Expanded to collapsed: the line limit goes back to three, and the scroll
                        // view jumps back to the top of the about block so the shortened text
                        // stays in view.
                        v.setTag("1");
                        String viewtext = AppTextUtils.getAlertTag(AppConstants.EVENT_INFO_VIEW_ALL_BUTTON_TITLE);
                        if (viewtext != null && !viewtext.equalsIgnoreCase("")) {

                        } else {
                            viewtext = AppConstants.EVENT_INFO_VIEW_ALL_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        description.setMaxLines(3);
                        sc_about.scrollTo(0, (int) ll_about.getY());
                    }
                }
            }
        });

        // The long description comes from the first language entry. Without one, the whole about
        // block is hidden.
        if (event != null && event.getMultiLingual() != null && event.getMultiLingual().get(0) != null && event.getMultiLingual().get(0).getDescriptionLong() != null && !event.getMultiLingual().get(0).getDescriptionLong().equalsIgnoreCase("")) {
            ll_about.setVisibility(View.VISIBLE);
            description.setText(event.getMultiLingual().get(0).getDescriptionLong());
        } else {
            ll_about.setVisibility(View.GONE);
        }

        // This runs before the first layout, when the line count is normally 0, so the link is
        // usually hidden here. The posted check above can show it again.
        if (description.getLineCount() == 3) {
            view_all.setVisibility(View.VISIBLE);
        } else {
            view_all.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a download analytics event, registers a listener for downloads done by the data
     * manager, and works out which event to load. It then closes the screen if that event is
     * already stored, or starts a fetch.
     */
    public void dataDownload() {

        GlobalAnalytics.init(getApplicationContext());
        EventListAnalytics analytics = new EventListAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");
        // The analytics event id comes from the selected event when isIsBranchIO() is 0, and from
        // AppController's getBranchIOEventId otherwise.
        if (AppController.isIsBranchIO() == 0) {
            analytics.setEventId(event.getId());
        } else {
            analytics.setEventId(AppController.getBranchIOEventId());
        }

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

        // Only eventDataDownloaded is acted on; it hands the data to dataDownloaded. This listener
        // serves the data manager fetch path further down.
        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {

            }

            @Override
            public void eventDataDownloaded(EventData eventData) {
                dataDownloaded(eventData);
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {

            }

            @Override
            public void searchedEventsError(Exception error) {

            }
        });

        String event_id;
        String organizerID;
        // A flag value of 2 takes the event and organizer ids from AppController's BranchIO
        // values. Otherwise they come from the selected event, which then must not be null.
        if (AppController.isBranchIO == 2) {

            event_id = AppController.getBranchIOEventId();
            organizerID = AppController.getBranchIOOrganizer();
        } else {
            event_id = AppController.getSelected_event().getId();
            organizerID = AppController.getSelected_event().getOrganizerId();
        }
        is_downloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event_id);


        // An event that is already stored is not fetched again. The join button is hidden, the
        // event theme is applied when set, the unread alert count is saved, and the activity
        // finishes.
        if (is_downloaded) {
            Log.d("CALL ----- ", "DB");
            join_button.setVisibility(View.GONE);

            EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(event_id);
            if (ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
                String theme = ed.getEventConfiguration().getThemeId();
                AppController.setEventTheme(theme);
            }

            if (ed != null) {
                AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(EventDetailV2.this, ed));
                finish();
            }
        } else {
            Log.d("CALL ----- ", "FETCH");
            Call<EventData> eventDataCall;
            String gcmToken;
            Gson gson;
            Retrofit retrofit;
            EventDataAPIs eventDataAPIs;

            // The finally block runs whether or not the read throws, so gcmToken always ends up as
            // the registration id from GCMUtils.
            try {
                gcmToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                Log.d("DeviceToken", "received");
            } catch (Exception e) {
                // the registration id fetched below is used instead
            } finally {
                gcmToken = GCMUtils.getRegistrationId(this);
                // An empty BranchIO organizer means this activity makes its own Retrofit call.
                // Otherwise the data manager fetches the event and reports through the listener
                // registered above.
                if (AppController.getBranchIOOrganizer().equals("")) {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(gcmToken);
                    String attendeeId = "";
                    // The attendee id defaults to "" unless the networking manager, the profile
                    // response, the profile and its id are all present.
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId() != null) {
                        attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    }
                    // A lenient Gson accepts JSON that strict parsing would reject, and it is used
                    // to convert the response into EventData.
                    gson = new GsonBuilder().setLenient().create();
                    retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(DALDENIXDataManager.getDALDENIXManager().getBaseUrl()).build();
                    eventDataAPIs = retrofit.create(EventDataAPIs.class);
                    // Sends the app id, organizer, event id, language "EN", device token, platform
                    // "Android" and attendee id. iniTime is taken right before the request is
                    // enqueued so the elapsed time can be logged later.
                    eventDataCall = eventDataAPIs.fetchEventDataFromServer(DALDENIXDataManager.getDALDENIXManager().getAppId(), organizerID, event_id, "EN", gcmToken, "Android", attendeeId);
                    iniTime = Calendar.getInstance().getTimeInMillis();
                    eventDataCall.enqueue(this);
                } else {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(gcmToken);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventData(event_id, organizerID, true);
                }
            }

            Animation a = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
            a.setDuration(1000);
            // Snaps the animation progress to 50 steps. For example, input 0.517 gives
            // floor(25.85) = 25, and 25 / 50 = 0.5.
            a.setInterpolator(new Interpolator() {
                private final int frameCount = 50;

                @Override
                public float getInterpolation(float input) {
                    return (float) Math.floor(input * frameCount) / frameCount;
                }
            });

        }

    }

    /**
     * Applies freshly downloaded event data. It marks planned sessions and sets alarms, adds the
     * event to the app's list, sets up navigation, the badge, theme and alert count, registers the
     * attendee, closes the progress dialog and logs analytics. Navigation to the next screen
     * happens only in the attendee success callback, so without a stored user id this method opens
     * nothing.
     */
    private void dataDownloaded(final EventData eventData) {

        ProgramUtils.AddPreMyPlan(this, eventData);

        AppController.setIsRestrictSchedule(eventData);
        AppController.setEventId(eventData.getId());
        addEventToEventList(eventData);
        TextUtils.genericNavigation(eventData);
        // The event poll alarm is cancelled and then set again, each time data arrives.
        UtilActivityAlarms.cancelEventPollAlarm(eventData, this);
        UtilActivityAlarms.setEventPollAlarm(eventData, this);
        int badgecount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        // The launcher badge is only updated when there are unread alerts; a count of 0 leaves it
        // as it was.
        if (badgecount > 0) {
            Log.d("Badge Count", "" + badgecount);
            ShortcutBadger.with(getApplicationContext()).count(badgecount);
        }
        // The landing tab is only overwritten by a non-empty configured screen. Otherwise it stays
        // "", and landingTabFlow then falls back to the schedule.
        if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
            landingTab = eventData.getEventConfiguration().getLanding_screen();
        }
        EventConfiguration eventConfig = eventData.getEventConfiguration();
        if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals("")) {
            AppController.setEventTheme(eventConfig.getThemeId());
        }
        // Takes the first tab, or null when the event has no tabs.
        EventevntConfigTabs tabs = (eventConfig.getTabs() != null && !eventConfig.getTabs().isEmpty()) ? eventConfig.getTabs().get(0) : null;
        // After a download for a flag value of 2, the flag is set to 1.
        if (AppController.isBranchIO == 2) {
            AppController.setIsBranchIO(1);
        }

        if (eventData.getAlerts() != null && eventData.getAlerts().size() > 0) {
            AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(EventDetailV2.this, eventData));
        }

        SharedPreferences pref = getSharedPreferences(EventDetailV2.MyPREFERENCES, Context.MODE_PRIVATE);
        String userId = pref.getString(userProfileID, "");
        // The attendee is registered only when both a stored user id and an event id are present.
        // The listener is set before the request is sent, so its callbacks are in place when the
        // server answers.
        if (userId != null && !userId.equalsIgnoreCase("") && eventData.getId() != null && !eventData.getId().equalsIgnoreCase("")) {

            EventAttendeeDataManager.getUserProfileDataManager()
                    .setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                        @Override
                        public void attendeeDataRecieved(ParticipantData participantData) {
                        }

                        @Override
                        public void attendeeDataError(Exception error) {
                        }

                        @Override
                        public void attendeeDataSucess(String attendeeID) {
                            AppController.setUnReadAlerts(NotificationsUtils.getUnreadNotificationCount(EventDetailV2.this, eventData));
                            // Submit the points earned for profile completion
                            int totalPointsFromProfile = 0;
                            if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getMyPoints() != null) {
                                // Points earned are COMPLETE_PROFILE points scaled by
                                // completionCount, using integer division. For example, 65 percent
                                // of 50 points is 3250 / 100 = 32. When there are no subsections,
                                // 0 points are submitted.
                                if (eventData.getEventConfiguration().getMyPoints().getSubSections() != null && eventData.getEventConfiguration().getMyPoints().getSubSections().size() > 0) {
                                    int totalPointsAvailable = 0;
                                    for (MyPointsSubSections subsection : eventData.getEventConfiguration().getMyPoints().getSubSections()) {
                                        if (subsection.getName().equalsIgnoreCase("COMPLETE_PROFILE")) {
                                            totalPointsAvailable = subsection.getPoints();
                                            break;
                                        }
                                    }
                                    Log.d("profile points", String.valueOf(totalPointsAvailable));
                                    Log.d("Completion points", String.valueOf(completionCount));
                                    totalPointsFromProfile = (completionCount * totalPointsAvailable) / 100;
                                }
                                Log.d("Eanred points", String.valueOf(totalPointsFromProfile));
                                LeaderBoardUtility.submitActionProfile(EventConstants.MY_POINTS_COMPLETE_PROFILE, eventData, totalPointsFromProfile);
                            }

                            // Navigation waits for a successful attendee registration; an error
                            // callback does nothing and leaves the user on this screen.
                            landingTabFlow(eventData, landingTab);

                        }
                    });

            // The request body is a JSON object with one "email" field taken from the cached
            // profile, which must be loaded at this point.
            String attendeeEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
            JSONObject json = new JSONObject();
            try {
                json.put("email", attendeeEmail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventAttendeeDataManager.getUserProfileDataManager()
                    .addParticipantOnServer(eventData.getId(), userId, String.valueOf(json));
        }

        // The progress dialog is closed on the UI thread, whichever thread delivered the data.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });

        // A second analytics event records the organizer and event id of the data that was
        // actually downloaded.
        EventDataDownload analytics = new EventDataDownload();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");
        analytics.setOrganizerId(eventData.getOrganizerId());
        String id = eventData.getId();
        Log.d("Analytics Event Id", id);
        analytics.setEventId(id);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
    }

    /**
     * Opens the first screen after joining and finishes this one. When the event has topics and
     * its CHOOSE_TOPIC screen is set to show on event start, the topic picker opens first and
     * receives the event id and landing tab. Otherwise the landing tab name picks the activity,
     * and its index in the event tabs is saved as the current tab position.
     */
    public void landingTabFlow(EventData eventData, String landingTab) {


        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty() && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart() != null && eventData.getEventConfiguration().getScreensConfiguration().getCHOOSE_TOPIC().getShowScreenOnEventStart()) {
            Intent i = new Intent(EventDetailV2.this, TopicSelectionAfterJoinEventScreen.class);
            i.putExtra("eventId", eventData.getId());
            i.putExtra("landingTab", landingTab);
            startActivity(i);
            finish();
        } else {
            Intent i = null;
            if (eventData != null && eventData.getEventConfiguration() != null) {
                moreList = eventData.getEventConfiguration().getTabs();
                AppController.setIsRestrictSchedule(eventData);
            }

            // Tab names are matched exactly. EXPO, DISCOVER, PERSONNEL and COMMUNITY all open the
            // discover screen, and INFO opens a new instance of this activity.
            if (landingTab.equals("ALERTS")) {
                int pos = TextUtils.getIndexByTabname("ALERTS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, NotificationActivity.class);

            } else if (landingTab.equals("PROGRAM")) {
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                // A restricted schedule opens the personal schedule with a "tabposition" extra;
                // otherwise the full schedule opens with an empty "activity" extra.
                if (AppController.isRestrictSchedule) {
                    i = new Intent(this, MyScheduleActivity.class);
                    i.putExtra("tabposition", "" + pos);
                } else {
                    i = new Intent(this, ScheduleActivity.class);
                    i.putExtra("activity", "");
                }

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

            }
            else if (landingTab.equals("INFO")) {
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
            }
            else if (landingTab.equals("MESSAGES")) {
                int pos = TextUtils.getIndexByTabname("MESSAGES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MessagesInboxActivity.class);

            } else if (landingTab.equals("RESOURCES")) {
                int pos = TextUtils.getIndexByTabname("RESOURCES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, ResourcesMainActivity.class);
            } else if (landingTab.equals("EXHIBITORS")) {
                int pos = TextUtils.getIndexByTabname("EXHIBITORS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                i.putExtra("mainTab", true);
                // Each listing screen gets a title from the event's configured text, or the
                // default value for that key when the text is null or empty.
                String titleTemp = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);
                if (titleTemp == null || titleTemp.equalsIgnoreCase("") || titleTemp.isEmpty()) {
                    titleTemp = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", titleTemp);
            } else if (landingTab.equals("SPONSORS")) {

                int pos = TextUtils.getIndexByTabname("SPONSORS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SponsorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPONSOR);
                i.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("") || title.isEmpty()) {
                    title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            } else if (landingTab.equals("SPEAKERS")) {
                int pos = TextUtils.getIndexByTabname("SPEAKERS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SpeakerSponserExibitorListingActivity.class);
                i.putExtra("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
                i.putExtra("mainTab", true);
                String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE);
                if (title == null || title.equalsIgnoreCase("") || title.isEmpty()) {
                    title = EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL;
                }
                i.putExtra("listingTitle", title);
            } else if (landingTab.equals("TOPICS")) {
                int pos = TextUtils.getIndexByTabname("TOPICS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, TopicsActivity.class);
            } else if (landingTab.equals("SETTINGS")) {
                int pos = TextUtils.getIndexByTabname("SETTINGS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, SettingsActivity.class);
            } else if (landingTab.equals("LEADERBOARD")) {
                int pos = TextUtils.getIndexByTabname("LEADERBOARD", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, EventTeamLeaderBoard.class);
            } else if (landingTab.equals("MAPS")) {
                int pos = TextUtils.getIndexByTabname("MAPS", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, MapActivity.class);
            } else if (landingTab.equals("ATTENDEES")) {
                int pos = TextUtils.getIndexByTabname("ATTENDEES", moreList);
                AppController.setTabPosition(pos);
                i = new Intent(this, AttendeesList.class);
                i.putExtra("controlType", "EventAttendee");
                i.putExtra("mainTab", true);
            } else {
                // Any unrecognised name, including the default "", falls back to the PROGRAM tab
                // position and a schedule screen. Here the restricted case passes an empty
                // "activity" extra instead of "tabposition".
                int pos = TextUtils.getIndexByTabname("PROGRAM", moreList);
                AppController.setTabPosition(pos);
                if (AppController.isRestrictSchedule) {
                    i = new Intent(EventDetailV2.this, MyScheduleActivity.class);
                    i.putExtra("activity", "");
                } else {
                    i = new Intent(this, ScheduleActivity.class);
                }

            }
            if (i != null) {
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Default for the landing screen name. dataDownloaded replaces it only with a non-empty
     * configured value.
     */
    String landingTab = "";

    /**
     * Linear scan comparing ids without regard to case. It returns true at the first match and
     * false for an empty list.
     */
    public boolean isEventIdavailable(ArrayList<UserProfileEventData> profileEventData, EventData eventData) {
        boolean isAvaible = false;
        for (int i = 0; i < profileEventData.size(); i++) {
            if (eventData.getId().equalsIgnoreCase(profileEventData.get(i).getId())) {
                isAvaible = true;
                break;
            }
        }
        return isAvaible;
    }

    /**
     * Both strings must parse as numbers; the callers give "0.0" for blank values. Each call puts
     * a new LocationFragment into the map container, then adds a red marker at the venue and moves
     * the camera there at zoom 8. Errors from the marker and camera steps are printed and ignored.
     */
    public void initializeMap(String lat, String lon) {
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        mFRaFragment = new LocationFragment();
        mTransaction.replace(R.id.layout_map, mFRaFragment);
        mTransaction.commit();
        LatLng eventVenue = new LatLng(latitude, longitude);
        Log.d("DOWNLOAD DATA", "MAPS");
        try {
            // The map object is looked up once and then kept in the field for later calls.
            if (googleMap == null) {
                googleMap = mf.getMap();
            }
            Log.d("kjk", String.valueOf(googleMap.addMarker(new MarkerOptions().
                    position(eventVenue).
                            icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED
                            ))
            )));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventVenue, 8));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Suffix from the last digit, with 11 to 13 taking "th". Examples: 1 → "st", 2 → "nd", 3 →
     * "rd", 11 → "th", 21 → "st", 23 → "rd", 31 → "st".
     */
    public static String getOrdinalFor(int value) {
        // For 11 to 13 the whole value reaches the switch, which has no case above 3, so 12 gives
        // "th". The same happens for 112, because 112 % 100 = 12. Otherwise only the last digit
        // counts: 22 % 10 = 2, which gives "nd".
        int tenRemainder = (value % 100 >= 11 && value % 100 <= 13) ? value : value % 10;

        switch (tenRemainder) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }


    // Marks the activities of the event's plan as favourites and schedules their alarms
    private void AddPreMyPlan(EventData eventData) {

        // Each plan entry with an id is matched against every event activity, ignoring case. A
        // match is marked favourite, sent to the data manager and given an alarm. It is added to
        // AppController's favourite list only when no entry there has the same id; that check is
        // case-sensitive.
        if (eventData != null) {
            if (eventData.getMyPlan() != null && !eventData.getMyPlan().isEmpty()) {
                for (MyPlanActivities activity : eventData.getMyPlan()) {
                    if (activity != null) {
                        if (activity.getActivityId() != null && !activity.getActivityId().equalsIgnoreCase("")) {
                            if (eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
                                for (EventDataActivities eventDataActivity : eventData.getActivities()) {
                                    if (eventDataActivity != null) {

                                        if (eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())) {
                                            eventDataActivity.setFavourite(true);
                                            DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(
                                                    activity.getActivityId());
                                            boolean isPresent = false;
                                            for (EventDataActivities eventActivities : AppController
                                                    .getFav_activities()) {
                                                if (eventActivities.getId().equals(activity.getActivityId())) {
                                                    isPresent = true;
                                                    break;
                                                }
                                            }
                                            if (!isPresent) {
                                                AppController.fav_activities.add(
                                                        eventDataActivity);
                                            }
                                            UtilActivityAlarms.AddAlarm(eventDataActivity, EventDetailV2.this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and its result are checked. Request codes other than these two
        // are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                // On a grant, permissionStatus runs again; this time the helper reports the
                // permission as granted and the download starts. An empty result array, which
                // Android gives for an interrupted request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                } else {
                    String s = "App needs permission to continue. To enable photos, media, and files permission, tap App Settings > Permissions > Storage";
                    String buttonText = "App Settings";
                    // The rationale flag is passed to alert as canAskAgain. When true, the button
                    // retries the request. When false, it opens the app's settings page.
                    boolean canAskAgain = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // without a rationale to show, the permission has to be enabled from the app settings
                    if (canAskAgain) {
                        buttonText = "OK";
                        s = "The app cannot proceed without access to photos, media, and files.";
                    }
                    alert(this, buttonText, s, permissions[0], canAskAgain);
                    break;
                }
        }
    }

    /**
     * Only the storage permission leads anywhere. When the helper returns true, the progress
     * dialog is shown once and dataDownload starts; any other permission string is ignored.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (pm.requestPermission(type, EventDetailV2.this)) {

                if (!progress.isShowing()) {
                    progress.show();
                }
                dataDownload();
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed with the back button. Its single button either asks
     * for the permission again or opens this app's system settings page. The settings screen is
     * started for a result, so onActivityResult checks the permission again when the user returns.
     */
    public void alert(final Activity context, String btnText, String Alertmessage, final String permissions, boolean canAskAgain) {
        permission = permissions;
        askAgain = canAskAgain;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        builder.setTitle("Permission denied");
        builder.setMessage(Alertmessage)
                .setCancelable(false)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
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
     * The result code is not checked, so returning from the settings screen in any way runs the
     * permission check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermisionWriteNeverAsk) {
            permissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Retrofit gives a null body for an unsuccessful response; that case only closes the progress
     * dialog. Otherwise the body is stored and saved, and dataDownloaded gets the data manager's
     * copy. The app data is then saved again, which keeps any event addEventToEventList appended.
     */
    @Override
    public void onResponse(Call<EventData> call, Response<EventData> response) {
        long difference = Calendar.getInstance().getTimeInMillis() - iniTime;
        if (response.body() == null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            return;
        }
        DALDENIXDataManager.getDALDENIXManager().setEventData(response.body());
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(response.body());
        dataDownloaded(DALDENIXDataManager.getDALDENIXManager().getEventData());
        int c = NotificationsUtils.getUnreadNotificationCount(EventDetailV2.this, DALDENIXDataManager.getDALDENIXManager().getEventData());
        Log.d("downloadTime", "" + difference);

        if (response.body() != null) {
            AppData appData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            if (appData != null) {
                if (appData.getEvents_list() != null) {
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData);
                }
            }
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onFailure(Call<EventData> call, Throwable t) {

        // A failed fetch is logged, and the progress dialog shown in permissionStatus is closed.
        long l = Calendar.getInstance().getTimeInMillis() - iniTime;
        t.printStackTrace();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }


    /**
     * Adds a summary entry for the downloaded event to the app's event list when no entry has
     * exactly that id. The entry copies title languages, ids, time zone, tracks, banner, venue,
     * dates and configuration, and is marked active and live with sort order 0. The updated app
     * data is then saved.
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
        if (!isExsit) {
            AppConfigEvent obj = new AppConfigEvent();
            obj.setMultiLingual(branchIO_EventData.getMultiLingual());
            obj.setId(branchIO_EventData.getId());
            obj.setSelected_language(branchIO_EventData.getSelected_language());
            obj.setOrganizerId(branchIO_EventData.getOrganizerId());
            obj.setEventTimeZone(branchIO_EventData.getEventTimeZone());
            // The long description is taken from the first language entry, so the event must have
            // at least one.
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
            AppData branchIO_AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list().add(obj);
            DALDENIXDataManager.getDALDENIXManager().setAppData(branchIO_AppData);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(branchIO_AppData);

        }

    }

    /**
     * Scores how complete the cached profile is, with weights that add up to 100: email 25,
     * picture 20, Twitter handle 15, phone 15, bio 10, and name, title and company 5 each. For
     * example, a profile with only name, email and picture scores 50. A missing profile scores 0.
     */
    private void calculatePercentage() {
        int twitterVal = 0;
        int phoneVal = 0;
        int nameVal = 0, bioVal = 0, titleVal = 0, companyVal = 0, profilePicVal = 0, emailVal = 0;
        profile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile();
        if (profile != null && profile.getProfile() != null && profile.getProfile().getTwitterHandle() != null && !profile.getProfile().getTwitterHandle().equalsIgnoreCase("")) {
            twitterVal = 15;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getPhone() != null && !profile.getProfile().getPhone().equalsIgnoreCase("")) {
            phoneVal = 15;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getName() != null && !profile.getProfile().getName().equalsIgnoreCase("")) {
            nameVal = 5;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getBio() != null && !profile.getProfile().getBio().equalsIgnoreCase("")) {
            bioVal = 10;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getTitle() != null && !profile.getProfile().getTitle().equalsIgnoreCase("")) {
            titleVal = 5;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getCompany() != null && !profile.getProfile().getCompany().equalsIgnoreCase("")) {
            companyVal = 5;
        }
        if (profile != null && profile.getProfile() != null && profile.getProfile().getEmail() != null && !profile.getProfile().getEmail().equalsIgnoreCase("")) {
            emailVal = 25;
        }
        // A picture URL counts first; without one, a non-empty image URL earns the same 20 points.
        if (profile != null && profile.getProfile() != null && profile.getProfile().getPicture() != null && profile.getProfile().getPicture().getUrl() != null && !profile.getProfile().getPicture().getUrl().equalsIgnoreCase("")) {
            profilePicVal = 20;
        } else {
            if (profile != null && profile.getProfile() != null && profile.getProfile().getImageUrl() != null && !profile.getProfile().getImageUrl().equalsIgnoreCase("")) {
                profilePicVal = 20;
            }
        }
        completionCount = twitterVal + phoneVal + nameVal + bioVal + titleVal + companyVal + profilePicVal + emailVal;
    }

}
