/*
 * Shows the details of the event that AppController holds as the selected event, and lets the user
 * join that event by getting its data. onCreate reads the launch mode from AppController and
 * resolves the localized button and dialog texts. It then binds every view, fills in the banner,
 * description, dates, venue, personnel and tracks, and wires collapsible sections that rebuild
 * their contents each time they open. dataDownload either opens an event that is already stored or
 * registers an AppDataListener, starts a fetch and shows a blocking progress overlay until
 * eventDataDownloaded or cancel runs. The steps share state through this activity's fields and
 * through AppController's static values, such as the isBranchIO flag, the theme id and the unread
 * alert count.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.About.AboutActivity;
import com.app.daldenix.nvolv.App.Activities.EventDetail.v2.TopicSelectionAfterJoinEventScreen;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.SuperBaseActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.CustomViews.ExpandableHeightGridView;
import com.app.daldenix.nvolv.Event.Tabs.Alert.Activity.AlertTab;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Activity.ExpoTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Info.Activity.InfoTab;
import com.app.daldenix.nvolv.Event.Tabs.People.Activity.PeopleTab;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Profile.Activity.ProfileTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.ProgramTab;
import com.app.daldenix.nvolv.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.appdata.AppconfigEventsKeynotePersonal;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.parse.ParseInstallation;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every view field below is null until onCreate calls setContentView and runs its findViewById
 * lookups, so any listener or helper that reads a view depends on onCreate having run first.
 */
public class EventDetailsActivity extends Activity {

    RelativeLayout layout_event_detail;

    RelativeLayout layout_top_event_detail;

    ImageView iv_menu_back;

    TextView tv_event_detail_title;

    ImageView iv_envelop_event_detail;

    View menu_back_view, chat_view;

    ScrollView sv_top_layout;

    RelativeLayout layout_top_scrollable;

    NetworkImageView iv_event_banner;

    RelativeLayout layout_event_description;

    TextView tv_event_detail_description_short_text;

    TextView tv_event_detail_description_long_text;

    TextView tv_show_more;

    ImageView iv_show_more_arrow;

    LinearLayout layout_event_start_end_date;

    ImageView iv_event_start_end_date;

    TextView tv_event_start_end_date;

    /**
     * Location section. The _off layout is the tappable header row and the _on layout is the body
     * it shows and hides along with the map. The personnel and tracks sections below use the same
     * off/on pairing.
     */
    RelativeLayout layout_event_location_collapsible;

    RelativeLayout layout_event_location_collapsible_off;

    ImageView iv_event_location;

    TextView tv_event_location_text;

    ImageView iv_event_location_collapsible_arrow;

    RelativeLayout layout_event_location_collapsible_on;

    TextView tv_event_location_venue;

    FrameLayout layout_map;

    RelativeLayout layout_event_featured_personnel_collapsible;

    RelativeLayout layout_event_featured_personnel_collapsible_off;

    ImageView iv_event_featured_personnel;

    TextView tv_event_featured_personnel_text;

    ImageView iv_event_featured_personnel_collapsible_arrow;

    LinearLayout layout_event_featured_personnel_collapsible_on;

    RelativeLayout layout_event_tracks_collapsible;

    RelativeLayout layout_event_tracks_collapsible_off;

    ImageView iv_event_tracks;

    TextView tv_event_tracks_text;

    ImageView iv_event_tracks_collapsible_arrow;

    LinearLayout layout_event_tracks_collapsible_on;

    /**
     * Join button row. It is shown only in Event_DETAIL mode for a downloadable event, and its
     * click starts dataDownload.
     */
    RelativeLayout layout_download_data;

    TextView tv_download_data;

    ProgressDialog progress;

    ImageView iv_data_download_background_dark;

    /**
     * Progress overlay shown while a fetch runs. The cancel handler acts only while this layout is
     * visible.
     */
    RelativeLayout layout_event_detail_blur;

    ImageView iv_image_event_detail_blur;

    RelativeLayout layout_event_detail_header_blur;

    RelativeLayout layout_event_detail_progress_header;

    TextView tv_event_detail_progress_header;

    ImageView iv_progress_spinner;

    RelativeLayout layout_event_detail_progress_body;

    TextView tv_event_detail_download_data_text;

    RelativeLayout layout_event_detail_download_data_cancel;

    TextView tv_progress_event_detail;

    /**
     * Map obtained on the first initializeMap call that succeeds and reused afterwards. Each call
     * adds one more marker to it.
     */
    GoogleMap googleMap;

    MapFragment mf;

    /**
     * Side menu attached in setUpMenu. Swiping is disabled in both directions, so it opens only
     * from the header control in INFO mode.
     */
    private ResideMenu resideMenu;

    private String[] menuItem = new String[]{"Event", "Settings", "About"};

    private ResideMenuItem itemEvents;

    private ResideMenuItem itemProfile;

    private ResideMenuItem itemAbout;

    /**
     * Event taken from AppController.getSelected_event() in onCreate. When it is null, most of the
     * filling and wiring in onCreate is skipped. Analytics and dataDownload still read it whenever
     * the isBranchIO flag is 0.
     */
    AppConfigEvent ev;

    /**
     * Tab list from the stored event configuration. It is loaded only when the screen opens in
     * INFO mode, where it is scanned for the position of the INFO tab.
     */
    ArrayList<EventevntConfigTabs> eventTabs;

    /**
     * Replaced in onCreate by the event's keynote personnel list, which is sorted by sort order
     * when it has two or more entries. The personnel grid is built from this list.
     */
    List<AppconfigEventsKeynotePersonal> personnel_list = new ArrayList<AppconfigEventsKeynotePersonal>();

    /**
     * Replaced in onCreate by the event's tracks. It is sorted again each time the tracks section
     * opens, before rows are built.
     */
    List<AppConfigEventsTracks> track_list = new ArrayList<AppConfigEventsTracks>();

    FragmentTransaction ft = null;

    /**
     * Name of the private shared preferences file. eventDataDownloaded reads the stored user
     * profile id from it under the key userProfileID.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    public static final String userProfileID = "userProfileID";

    /**
     * Set by dataDownload from isEventDownloaded. True sends the flow down the stored-data path,
     * with no fetch and no overlay.
     */
    boolean is_downloaded = false;

    /**
     * App config text entries, scanned once in onCreate for the download button, downloading label
     * and cancel button keys.
     */
    ArrayList<AppConfigTextArray> appConfigText = new ArrayList<AppConfigTextArray>();

    boolean download_flag = false;

    /**
     * Resolved in onCreate. A text stays empty if its key is absent from the config, and takes a
     * fixed English fallback when its entry exists but has a null or empty text.
     */
    String download_button_text = "", download_dialog_text = "", download_cancel_text = "";

    boolean isCancelDownload = false;

    /**
     * True only when AppController's launch mode is Event_DETAIL. It permits the join button and
     * makes the header control open the event list.
     */
    boolean downloadView = false;

    boolean flagBackView = false;

    /**
     * One-based position of the INFO tab, counted in onCreate. Counting stops at the first INFO
     * match; with no match it ends equal to the tab count.
     */
    private int i = 0;

    /**
     * Zero-based position of the INFO tab. It starts at -1 and goes up once per tab, up to and
     * including the match. Values under 5 give a menu icon that opens the side menu; 5 or more
     * give a back chevron. For example, INFO as the third tab gives 2, so the menu icon is used.
     * Event_DETAIL mode resets it to -1.
     */
    int info = -1;

    boolean reDraw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ev = AppController.getSelected_event();
        // The launch mode is a string held in AppController. Event_DETAIL shows the join flow.
        // INFO shows this screen as an event tab and needs the stored event data for the tab
        // lookup. Any other value turns off the join flow and does no lookup.
        if (AppController.getEventDetailFragmentCall().equals("Event_DETAIL")) {
            downloadView = true;
        } else if (AppController.getEventDetailFragmentCall().equals("INFO")) {
            downloadView = false;
            // Read from the data manager's current event data. INFO mode therefore assumes an
            // event is already loaded there.
            eventTabs = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
            for (EventevntConfigTabs tab : eventTabs) {
                i++;
                if (tab.getTab().equals("INFO")) {
                    break;
                }
            }
        } else {
            downloadView = false;
        }

        // Each entry is matched by key. For example, a DOWNLOAD_BUTTON entry with an empty text
        // gives "Join Event", and one with its own text uses that text. Keys other than the three
        // listed are ignored.
        appConfigText = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getTexts().getTexts();
        for (AppConfigTextArray text : appConfigText) {
            if (text.getKey().equals("DOWNLOAD_BUTTON")) {
                if (text.getText() == null || text.getText().equals("")) {
                    download_button_text = "Join Event";
                } else {
                    download_button_text = text.getText().toString();
                }
            } else if (text.getKey().equals("DOWNLOADING_LABEL")) {
                if (text.getText() == null || text.getText().equals("")) {
                    download_dialog_text = "Downloading Data..";
                } else {
                    download_dialog_text = text.getText().toString();
                }
            } else if (text.getKey().equals("CANCEL_BUTTON")) {
                if (text.getText() == null || text.getText().equals("")) {
                    download_cancel_text = "Cancel";
                } else {
                    download_cancel_text = text.getText().toString();
                }
            }
        }
        setContentView(R.layout.event_detail_fragment);

        // Records this screen as the main activity's last fragment in AppController, before any
        // view is bound.
        AppController.setLast_fragment_of_main_activity("Event_DETAIL");

        // These lookups must come after setContentView, because findViewById searches the layout
        // inflated there. Every view that the listeners below touch is assigned here.
        layout_event_detail = (RelativeLayout) findViewById(R.id.layout_event_detail);
        layout_top_event_detail = (RelativeLayout) findViewById(R.id.layout_top_event_detail);
        iv_menu_back = (ImageView) findViewById(R.id.iv_menu_back);
        tv_event_detail_title = (TextView) findViewById(R.id.tv_event_detail_title);
        iv_envelop_event_detail = (ImageView) findViewById(R.id.iv_envelop_event_detail);
        menu_back_view = findViewById(R.id.menu_back_view);
        chat_view = findViewById(R.id.chat_view);
        sv_top_layout = (ScrollView) findViewById(R.id.sv_top_scrollable);
        layout_top_scrollable = (RelativeLayout) findViewById(R.id.layout_top_scrollable);
        iv_event_banner = (NetworkImageView) findViewById(R.id.iv_event_banner);
        layout_event_description = (RelativeLayout) findViewById(R.id.layout_event_description);
        tv_event_detail_description_short_text = (TextView) findViewById(R.id.tv_event_detail_description_short_text);
        tv_event_detail_description_long_text = (TextView) findViewById(R.id.tv_event_detail_description_long_text);
        tv_show_more = (TextView) findViewById(R.id.tv_show_more);
        iv_show_more_arrow = (ImageView) findViewById(R.id.iv_show_more_arrow);
        layout_event_start_end_date = (LinearLayout) findViewById(R.id.layout_event_start_end_date);
        iv_event_start_end_date = (ImageView) findViewById(R.id.iv_event_start_end_date);
        tv_event_start_end_date = (TextView) findViewById(R.id.tv_event_start_end_date);
        layout_event_location_collapsible = (RelativeLayout) findViewById(R.id.layout_event_location_collapsible);
        layout_event_location_collapsible_off = (RelativeLayout) findViewById(R.id.layout_event_location_collapsible_off);
        iv_event_location = (ImageView) findViewById(R.id.iv_event_location);
        tv_event_location_text = (TextView) findViewById(R.id.tv_event_location_text);
        iv_event_location_collapsible_arrow = (ImageView) findViewById(R.id.iv_event_location_collapse_arrow);
        layout_event_location_collapsible_on = (RelativeLayout) findViewById(R.id.layout_event_location_collapsible_on);
        tv_event_location_venue = (TextView) findViewById(R.id.tv_event_location_venue);
        layout_map = (FrameLayout) findViewById(R.id.layout_map);
        layout_event_featured_personnel_collapsible = (RelativeLayout) findViewById(R.id.layout_event_featured_personnel_collapsible);
        layout_event_featured_personnel_collapsible_off = (RelativeLayout) findViewById(R.id.layout_event_featured_personnel_collapsible_off);
        iv_event_featured_personnel = (ImageView) findViewById(R.id.iv_event_featured_personnel);
        tv_event_featured_personnel_text = (TextView) findViewById(R.id.tv_event_featured_personnel_text);
        iv_event_featured_personnel_collapsible_arrow = (ImageView) findViewById(R.id.iv_event_featured_personnel_collapse_arrow);
        layout_event_featured_personnel_collapsible_on = (LinearLayout) findViewById(R.id.layout_event_featured_personnel_collapsible_on);
        layout_event_tracks_collapsible = (RelativeLayout) findViewById(R.id.layout_event_tracks_collapsible);
        layout_event_tracks_collapsible_off = (RelativeLayout) findViewById(R.id.layout_event_tracks_collapsible_off);
        iv_event_tracks = (ImageView) findViewById(R.id.iv_event_tracks);
        tv_event_tracks_text = (TextView) findViewById(R.id.tv_event_tracks_text);
        iv_event_tracks_collapsible_arrow = (ImageView) findViewById(R.id.iv_event_tracks_collapse_arrow);
        layout_event_tracks_collapsible_on = (LinearLayout) findViewById(R.id.layout_event_tracks_collapsible_on);
        layout_download_data = (RelativeLayout) findViewById(R.id.layout_download_data);
        tv_download_data = (TextView) findViewById(R.id.tv_download_text);
        iv_data_download_background_dark = (ImageView) findViewById(R.id.iv_data_download_background_dark);
        layout_event_detail_blur = (RelativeLayout) findViewById(R.id.layout_event_detail_blur);
        iv_image_event_detail_blur = (ImageView) findViewById(R.id.iv_image_event_detail_blur);
        layout_event_detail_header_blur = (RelativeLayout) findViewById(R.id.layout_event_detail_header_blur);
        layout_event_detail_progress_header = (RelativeLayout) findViewById(R.id.layout_event_detail_progress_header);
        tv_event_detail_progress_header = (TextView) findViewById(R.id.tv_event_detail_progress_header);
        iv_progress_spinner = (ImageView) findViewById(R.id.iv_progress_spinner);
        layout_event_detail_progress_body = (RelativeLayout) findViewById(R.id.layout_event_detail_progress_body);
        tv_event_detail_download_data_text = (TextView) findViewById(R.id.tv_event_detail_download_data_text);
        layout_event_detail_download_data_cancel = (RelativeLayout) findViewById(R.id.layout_event_detail_download_data_cancel);
        tv_progress_event_detail = (TextView) findViewById(R.id.tv_progress_event_detail);

        // setUpMenu wires menu_back_view, so it can only run after the lookups above.
        setUpMenu();

        // Logs a SHOW_SCREEN event for the EVENT_INFO screen. The event id comes from the selected
        // event when the isBranchIO flag is 0, and from AppController's stored id otherwise. Only
        // the first case records whether the download option was offered.
        GlobalAnalytics.init(getApplicationContext());
        EventListAnalytics analytics = new EventListAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName("EVENT_INFO");
        if (AppController.isIsBranchIO() == 0) {
            analytics.setEventId(ev.getId());
            if (ev.isDownloadable()) {
                analytics.setEventDownloadOptionShown(true);
            } else {
                analytics.setEventDownloadOptionShown(false);
            }
        } else {
            analytics.setEventId(AppController.getBranchIOEventId());
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);


        // For three particular app name values, the envelope icon and its touch area are hidden.
        // All other values show them.
        if (getResources().getString(R.string.app_name).equals("ARNOVA") || getResources().getString(R.string.app_name_small).equalsIgnoreCase("PERISCOPE") ||
                getResources().getString(R.string.app_name_small).equalsIgnoreCase("SJZ Fest")) {
            iv_envelop_event_detail.setVisibility(View.GONE);
            chat_view.setVisibility(View.GONE);
        } else {
            iv_envelop_event_detail.setVisibility(View.VISIBLE);
            chat_view.setVisibility(View.VISIBLE);
        }

        // The join button appears only when an event is selected, the event is marked
        // downloadable, and the screen was opened in Event_DETAIL mode. download_flag records the
        // same decision.
        if (ev != null && ev.isDownloadable() && downloadView) {
            download_flag = true;
            layout_download_data.setVisibility(View.VISIBLE);
        } else {
            download_flag = false;
            layout_download_data.setVisibility(View.GONE);
        }
        // The overlay texts are set now, so they are in place before dataDownload makes the
        // overlay visible.
        tv_event_detail_download_data_text.setText(download_dialog_text);
        tv_progress_event_detail.setText(download_cancel_text);


        // The title font and left icon depend on the mode. Event_DETAIL always gets a back
        // chevron. INFO picks the font from the theme id, where other theme ids keep the layout's
        // font, and picks the icon from the INFO tab position.
        if (AppController.getEventDetailFragmentCall().equals("Event_DETAIL")) {
            tv_event_detail_title.setTypeface(TextFont.helveticaRegularFont(EventDetailsActivity.this));
            iv_menu_back.setImageResource(R.drawable.ic_chevron_left_white_22);
            info = -1;
        } else if (AppController.getEventDetailFragmentCall().equals("INFO")) {
            if (AppController.getEventTheme().equals("professional")) {
                tv_event_detail_title.setTypeface(TextFont.helveticaRegularFont(EventDetailsActivity.this));
            } else if (AppController.getEventTheme().equals("festival")) {
                tv_event_detail_title.setTypeface(TextFont.permanentMarkerFont(EventDetailsActivity.this));
            }

            for (EventevntConfigTabs tab : eventTabs) {
                info++;
                if (tab.getTab().equals("INFO")) {
                    break;
                }
            }

            if (info < 5) {
                iv_menu_back.setImageResource(R.drawable.ic_menu_white_32);
            } else {
                iv_menu_back.setImageResource(R.drawable.ic_chevron_left_white_22);
            }
        }


        // The scroll area, header and join button start with true passed to BlockClick.
        // dataDownload passes false for the scroll area, back control and join button while a
        // fetch runs, and the cancel handler passes true again.
        BlockClick.enableDisableView(sv_top_layout, true);
        BlockClick.enableDisableView(layout_top_event_detail, true);
        BlockClick.enableDisableView(layout_download_data, true);

        if (ev != null) {

            // Sorting is skipped for zero or one entry, since there is nothing to reorder.
            personnel_list = ev.getKeynote_personnels();
            if (personnel_list != null && personnel_list.size() > 1) {
                PersonnelSortOrder(personnel_list);
            }
            track_list = ev.getTracks();

            // The eight branches cover each combination of venue present, personnel non-empty and
            // tracks non-empty. Only sections with content get a visible header. Visible headers
            // alternate colour from the top: the first is dark_gray, the next gray, the third
            // dark_gray. For example, no venue with both personnel and tracks gives personnel
            // dark_gray and tracks gray.
            if (ev.getVenue() == null && (ev.getKeynote_personnels() == null || ev.getKeynote_personnels().size() == 0) && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off.setVisibility(View.GONE);
            } else if (ev.getVenue() == null && (ev.getKeynote_personnels() == null || ev.getKeynote_personnels().size() == 0) && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() == null && ev.getKeynote_personnels().size() > 0 && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() == null && ev.getKeynote_personnels().size() > 0 && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off.setVisibility(View.GONE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_tracks_collapsible_off.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && (ev.getKeynote_personnels() == null || ev.getKeynote_personnels().size() == 0) && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off.setVisibility(View.GONE);
                layout_event_location_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            } else if (ev.getVenue() != null && (ev.getKeynote_personnels() == null || ev.getKeynote_personnels().size() == 0) && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.GONE);
                layout_event_tracks_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_location_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_tracks_collapsible_off.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && ev.getKeynote_personnels().size() > 0 && (ev.getTracks() == null || ev.getTracks().size() == 0)) {
                layout_event_location_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off.setVisibility(View.GONE);
                layout_event_location_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_featured_personnel_collapsible_off.setBackgroundColor(getResources().getColor(R.color.gray));
            } else if (ev.getVenue() != null && ev.getKeynote_personnels().size() > 0 && ev.getTracks().size() > 0) {
                layout_event_location_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_featured_personnel_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_tracks_collapsible_off.setVisibility(View.VISIBLE);
                layout_event_location_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                layout_event_featured_personnel_collapsible_off.setBackgroundColor(getResources().getColor(R.color.gray));
                layout_event_tracks_collapsible_off.setBackgroundColor(getResources().getColor(R.color.dark_gray));
            }

            // The title, banner and description all come from the first multilingual entry. The
            // banner is loaded from its large URL through the shared ImageLoader.
            tv_event_detail_title.setText(ev.getMultiLingual().get(0).getTitle());
            String url = ev.getBanner().getUrlLarge();
            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            iv_event_banner.setImageUrl(url, image_loader);
            // A description longer than 300 characters starts collapsed behind the short text
            // view, with a show more link and arrow. A shorter one shows the long view directly.
            // Both views receive the same full text.
            if (ev.getMultiLingual().get(0).getDescriptionLong().length() > 300) {
                tv_event_detail_description_short_text.setVisibility(View.VISIBLE);
                tv_show_more.setVisibility(View.VISIBLE);
                iv_show_more_arrow.setVisibility(View.VISIBLE);
                tv_event_detail_description_long_text.setVisibility(View.GONE);
            } else {
                tv_event_detail_description_short_text.setVisibility(View.GONE);
                tv_show_more.setVisibility(View.GONE);
                iv_show_more_arrow.setVisibility(View.GONE);
                tv_event_detail_description_long_text.setVisibility(View.VISIBLE);
            }
            tv_event_detail_description_short_text.setText(ev.getMultiLingual().get(0).getDescriptionLong());
            tv_download_data.setText(download_button_text);
            tv_event_detail_description_long_text.setText(ev.getMultiLingual().get(0).getDescriptionLong());
            // Lets the long description scroll inside its own TextView.
            tv_event_detail_description_long_text.setMovementMethod(new ScrollingMovementMethod());
            // The displayed range uses the first and last entries of the event dates list. Each is
            // split on spaces, and only the first token, the date part, is passed to UtilDataTime.
            String st_date = ev.getEventDates().get(0);
            String en_date = ev.getEventDates().get(ev.getEventDates().size() - 1);
            String[] s_date = st_date.split(" ");
            String[] e_date = en_date.split(" ");
            String start_date = null;
            String end_date = null;

            // start_date and end_date are used only by the last formatting branch. Each stays null
            // when its date token is empty. A day under 10 gets a leading zero, so day 7 becomes
            // "07".
            if (s_date[0] != null && !s_date[0].equals("")) {
                Log.d("s_date", s_date[0]);
                String month = UtilDataTime.monthComplete(s_date[0]);
                int year = UtilDataTime.year(s_date[0]);
                int day = UtilDataTime.date(s_date[0]);
                Log.d("M--Y--D", month + " | " + year + " |" + day);
                if (day < 10) {
                    start_date = month + " 0" + day + " , " + year;
                } else {
                    start_date = month + " " + day + " , " + year;
                }
            }

            if (e_date[0] != null && !e_date[0].equals("")) {
                Log.d("e_date", e_date[0]);
                String month = UtilDataTime.month(e_date[0]);
                int year = UtilDataTime.year(e_date[0]);
                int day = UtilDataTime.date(e_date[0]);
                Log.d("M--Y--D", month + " | " + year + " |" + day);
                if (day < 10) {
                    end_date = month + " 0" + day + " , " + year;
                } else {
                    end_date = month + " " + day + " , " + year;
                }
            }

            // There are three layouts. If month and year compare equal, one month name is shown
            // with both days, or with a single day when the days match; for example, days 5 and 8
            // give "<month> 05 to 08, <year>". If the months differ within the same year, both
            // month names are shown. Otherwise the full start and end strings are joined with
            // "to". The first two layouts print the end date's year.
            if (UtilDataTime.month(s_date[0]) == UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
                int sD = UtilDataTime.date(s_date[0]);
                int eD = UtilDataTime.date(e_date[0]);
                String s_d0 = "";
                String e_d0 = "";
                if (sD < 10) {
                    s_d0 = "0" + sD;
                } else {
                    s_d0 = "" + sD;
                }

                if (eD < 10) {
                    e_d0 = "0" + eD;
                } else {
                    e_d0 = "" + eD;
                }

                if (UtilDataTime.date(s_date[0]) == UtilDataTime.date(e_date[0])) {

                    tv_event_start_end_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + ", " + UtilDataTime.year(e_date[0]));

                } else {

                    tv_event_start_end_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " to " + e_d0 + ", " + UtilDataTime.year(e_date[0]));
                }
            } else if (UtilDataTime.month(s_date[0]) != UtilDataTime.month(e_date[0]) && UtilDataTime.year(s_date[0]) == UtilDataTime.year(e_date[0])) {
                int sD = UtilDataTime.date(s_date[0]);
                int eD = UtilDataTime.date(e_date[0]);
                String s_d0 = "";
                String e_d0 = "";
                if (sD < 10) {
                    s_d0 = "0" + sD;
                } else {
                    s_d0 = "" + sD;
                }

                if (eD < 10) {
                    e_d0 = "0" + eD;
                } else {
                    e_d0 = "" + eD;
                }
                tv_event_start_end_date.setText(UtilDataTime.monthComplete(s_date[0]) + " " + s_d0 + " to " + UtilDataTime.monthComplete(e_date[0]) + " " + e_d0 + ", " + UtilDataTime.year(e_date[0]));
            } else {
                tv_event_start_end_date.setText(start_date + " to " + end_date);
            }
            // The venue texts are filled only when a venue exists. The header line shows name and
            // city, and the expanded line adds the state.
            if (ev.getVenue() != null) {
                tv_event_location_text.setText(ev.getVenue().getName() + ", " + ev.getVenue().getCity());
                tv_event_location_venue.setText(ev.getVenue().getName() + ", " + ev.getVenue().getCity() + ", " + ev.getVenue().getState());
            }

            // While the scroll view is visible, touches on the map container are reported as
            // handled, so the container's own touch handling does not run for them.
            layout_map.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return sv_top_layout.getVisibility() == View.VISIBLE;
                }
            });


            // The show more link and the arrow both expand the description the same way. There is
            // no control that collapses it again.
            tv_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_event_detail_description_short_text.setVisibility(View.GONE);
                    tv_show_more.setVisibility(View.GONE);
                    iv_show_more_arrow.setVisibility(View.GONE);
                    tv_event_detail_description_long_text.setVisibility(View.VISIBLE);
                }
            });

            iv_show_more_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_event_detail_description_short_text.setVisibility(View.GONE);
                    tv_show_more.setVisibility(View.GONE);
                    iv_show_more_arrow.setVisibility(View.GONE);
                    tv_event_detail_description_long_text.setVisibility(View.VISIBLE);
                }
            });


            layout_download_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dataDownload();
                }
            });

            // Cancel acts only while the overlay is visible. It hides the overlay and its dark
            // background and passes true to BlockClick for the three areas. It clears the data
            // manager's listener before cancelling the download, so the callbacks set in
            // dataDownload are no longer registered with it.
            layout_event_detail_download_data_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_event_detail_blur.getVisibility() == View.VISIBLE) {
                        iv_data_download_background_dark.setVisibility(View.GONE);
                        layout_event_detail_blur.setVisibility(View.GONE);
                        BlockClick.enableDisableView(sv_top_layout, true);
                        BlockClick.enableDisableView(layout_top_event_detail, true);
                        BlockClick.enableDisableView(layout_download_data, true);
                        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(null);
                        DALDENIXDataManager.getDALDENIXManager().cancelEventDownload();
                    }
                }
            });


            // Opening this section reads the venue coordinates, using "0.0" for any that are
            // missing or empty. It stores them in AppController, loads the map and scrolls the
            // section into view. The venue is non-null here because the header is visible only
            // when a venue exists. Closing only hides the body and resets the arrow.
            layout_event_location_collapsible_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_event_location_collapsible_on.getVisibility() == View.GONE) {
                        layout_event_location_collapsible_on.setVisibility(View.VISIBLE);
                        iv_event_location_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        String la = "0.0", lo = "0.0";
                        if (ev.getVenue().getLatitude() != null && !ev.getVenue().getLatitude().equals("")) {
                            la = ev.getVenue().getLatitude();
                        }
                        if (ev.getVenue().getLongitude() != null && !ev.getVenue().getLongitude().equals("")) {
                            lo = ev.getVenue().getLongitude();
                        }

                        AppController.setLatitude(la);
                        AppController.setLongitude(lo);
                        initializeMap(la, lo);
                        // The scroll is posted with a 10 ms delay, so it runs after this click
                        // handler returns, once the newly visible body has had a chance to be laid
                        // out and report its height.
                        sv_top_layout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sv_top_layout.smoothScrollTo(0, layout_event_location_collapsible_on.getHeight());
                            }
                        }, 10);

                    } else {
                        layout_event_location_collapsible_on.setVisibility(View.GONE);
                        iv_event_location_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }

                }
            });

            layout_event_featured_personnel_collapsible_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The scroll target depends on which other sections are open. With location
                    // open, the target is 1.5 times this section's height. With only tracks open,
                    // it is the full height. With neither open, it is half the height. For
                    // example, a 400 px body with location open scrolls to 600.
                    if (layout_event_featured_personnel_collapsible_on.getVisibility() == View.GONE) {
                        layout_event_featured_personnel_collapsible_on.setVisibility(View.VISIBLE);
                        iv_event_featured_personnel_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        if (layout_event_location_collapsible_on.getVisibility() == View.VISIBLE && layout_event_tracks_collapsible_on.getVisibility() == View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_featured_personnel_collapsible_on.getHeight()+( layout_event_featured_personnel_collapsible_on.getHeight()/2)));
                                }
                            }, 10);
                        } else if (layout_event_location_collapsible_on.getVisibility() == View.VISIBLE && layout_event_tracks_collapsible_on.getVisibility() != View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_featured_personnel_collapsible_on.getHeight()+( layout_event_featured_personnel_collapsible_on.getHeight()/2)));
                                }
                            }, 10);

                        } else if (layout_event_location_collapsible_on.getVisibility() != View.VISIBLE && layout_event_tracks_collapsible_on.getVisibility() == View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0,layout_event_featured_personnel_collapsible_on.getHeight());
                                }
                            }, 10);
                        } else {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0,(layout_event_featured_personnel_collapsible_on.getHeight()/2));
                                }
                            }, 10);
                        }

                        Log.d("Personnel List Size", personnel_list.size() + "");

                        // Number of grid rows at 3 people per row. For example, 7 people give 2
                        // full rows plus 1, so 3.
                        int loop = 0;

                        if (personnel_list.size() % 3 == 0) {
                            loop = personnel_list.size() / 3;
                        } else {
                            loop = (personnel_list.size() / 3) + 1;
                        }

                        Log.d("Loop", loop + "");


                        EventDetailPersonnelGridViewAdapter eventPersonnelGridViewAdapter = new EventDetailPersonnelGridViewAdapter(getApplicationContext(), personnel_list);

                        ExpandableHeightGridView gridView = new ExpandableHeightGridView(getApplicationContext());

                        // The grid gets an explicit pixel height. A row is 131 dp scaled by
                        // density. For 4 people at density 2, a row is 262 px; 4/3 is 1 by integer
                        // division, so the rows part is 262. The spacing part is ceil(10.5 × 2 ×
                        // 2) = 42, and one more row is added, giving 566 px.
                        float scale = getResources().getDisplayMetrics().density;
                        int singleRowHeight = (int) (131.0f * scale);//convert 131dp to respective pixels for device specific

                        if (!(personnel_list.isEmpty())) {

                            int completeGridHeight = singleRowHeight * ((int) Math.ceil(personnel_list.size() / 3));
                            int heightOfVerticalSpaces = (int) Math.ceil((float) 10.5 * ((personnel_list.size() / 3) + 1) * scale);
                            int finalHeight = completeGridHeight + heightOfVerticalSpaces + singleRowHeight;

                            gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, finalHeight));
                            gridView.setGravity(Gravity.CENTER);
                            // 2 dp and 10 dp are converted to pixels, rounded to the nearest whole
                            // pixel by adding 0.5 before truncation.
                            gridView.setHorizontalSpacing((int) (2 * scale + 0.5f));
                            gridView.setScrollContainer(false);
                            gridView.setNumColumns(3);
                            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                            gridView.setVerticalSpacing((int) (10 * scale + 0.5f));
                            gridView.setAdapter(eventPersonnelGridViewAdapter);

                            // A fresh grid is added each time the section opens. The closing
                            // branch removes all children, so reopening does not stack grids.
                            layout_event_featured_personnel_collapsible_on.addView(gridView);
                        } else {
                            // With an empty list, the section closes again immediately and the
                            // arrow is reset.
                            layout_event_featured_personnel_collapsible_on.removeAllViews();
                            layout_event_featured_personnel_collapsible_on.setVisibility(View.GONE);
                            iv_event_featured_personnel_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                        }
                    } else {
                        layout_event_featured_personnel_collapsible_on.removeAllViews();
                        layout_event_featured_personnel_collapsible_on.setVisibility(View.GONE);
                        iv_event_featured_personnel_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }
                }
            });

            // Declared final so the tracks listener below can use it to inflate one row per track.
            final LayoutInflater mInfalter = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            layout_event_tracks_collapsible_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tracks scroll target: 1.5 times this section's height when both other
                    // sections are open, the full height when exactly one is open, and half the
                    // height otherwise.
                    if (layout_event_tracks_collapsible_on.getVisibility() == View.GONE) {
                        layout_event_tracks_collapsible_on.setVisibility(View.VISIBLE);
                        iv_event_tracks_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_up_grey));
                        if (layout_event_location_collapsible_on.getVisibility() == View.VISIBLE && layout_event_featured_personnel_collapsible_on.getVisibility() == View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_tracks_collapsible_on.getHeight()+(layout_event_tracks_collapsible_on.getHeight()/2)));
                                }
                            }, 10);
                        } else if (layout_event_location_collapsible_on.getVisibility() == View.VISIBLE && layout_event_featured_personnel_collapsible_on.getVisibility() != View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_tracks_collapsible_on.getHeight()));
                                }
                            }, 10);

                        } else if (layout_event_location_collapsible_on.getVisibility() != View.VISIBLE && layout_event_featured_personnel_collapsible_on.getVisibility() == View.VISIBLE) {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_tracks_collapsible_on.getHeight()));
                                }
                            }, 10);
                        } else {
                            sv_top_layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv_top_layout.smoothScrollTo(0, (layout_event_tracks_collapsible_on.getHeight()/2));
                                }
                            }, 10);
                        }


                        // The list is sorted before each build, so the rows come out in the same
                        // order on every open.
                        TracksSortOrder(track_list);

                        // One row is inflated per track, titled from the track's first
                        // multilingual entry. The thumbnail URL is trimmed and its spaces are
                        // encoded as %20 before loading. With no thumbnail URL, a grey local icon
                        // is shown instead.
                        for (AppConfigEventsTracks t : track_list) {
                            LinearLayout ll = (LinearLayout) mInfalter.inflate(R.layout.event_detail_tracks, null, false);
                            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ll.setLayoutParams(rlp);
                            NetworkImageView niv = (NetworkImageView) ll.findViewById(R.id.niv_track);
                            ImageView iv_track = (ImageView) ll.findViewById(R.id.iv_track);
                            TextView tv_track = (TextView) ll.findViewById(R.id.tv_track_text);
                            tv_track.setText(t.getMultiLingual().get(0).getTitle());
                            String url_track = null;
                            if (t.getPicture().getUrlThumb() != null) {
                                url_track = t.getPicture().getUrlThumb().trim().replace(" ", "%20");
                            }
                            if (url_track != null) {
                                iv_track.setVisibility(View.GONE);
                                niv.setVisibility(View.VISIBLE);
                                ImageLoader image_loader = AppController.getInstance().getImageLoader();
                                niv.setImageUrl(url_track, image_loader);
                            } else {
                                iv_track.setVisibility(View.VISIBLE);
                                niv.setVisibility(View.GONE);
                                iv_track.setImageResource(R.drawable.ic_track_grey);
                            }
                            layout_event_tracks_collapsible_on.addView(ll);
                        }

                    } else {
                        // Collapsing removes every row, so the next open rebuilds the list from
                        // track_list.
                        layout_event_tracks_collapsible_on.removeAllViews();
                        layout_event_tracks_collapsible_on.setVisibility(View.GONE);
                        iv_event_tracks_collapsible_arrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_chevron_down_grey_18));
                    }
                }
            });

            // Initialize maps
            try {
                // Any exception from map setup is printed and does not stop onCreate.
                MapsInitializer.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // With the isBranchIO flag at 2, the download starts without a tap, even when no event is
        // selected. The cancel handler is attached here as well, because the one above is set only
        // when ev is non-null.
        if (AppController.isBranchIO == 2) {
            dataDownload();

            layout_event_detail_download_data_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout_event_detail_blur.getVisibility() == View.VISIBLE) {
                        iv_data_download_background_dark.setVisibility(View.GONE);
                        layout_event_detail_blur.setVisibility(View.GONE);
                        BlockClick.enableDisableView(sv_top_layout, true);
                        BlockClick.enableDisableView(layout_top_event_detail, true);
                        BlockClick.enableDisableView(layout_download_data, true);
                        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(null);
                        DALDENIXDataManager.getDALDENIXManager().cancelEventDownload();
                    }
                }
            });
        }
    }

    /**
     * Builds the side menu with three left-side items and wires the header control. Both swipe
     * directions are disabled, so the menu opens only through the openMenu call below. Each item
     * first sets AppController's in-out navigation flag to false. Events replaces this screen with
     * the event list and finishes it; Profile, which also sets the profile detail selection, and
     * About open on top of it.
     */
    private void setUpMenu() {

        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.bg);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setShadowVisible(false);

        itemEvents = new ResideMenuItem(this, R.drawable.sidemenu_btn_events_white, "Events");
        itemProfile = new ResideMenuItem(this, R.drawable.sidemenu_btn_profile_white, "Profile");
        itemAbout = new ResideMenuItem(this, R.drawable.sidemenu_btn_about_white, "About");

        itemEvents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(EventDetailsActivity.this, EventListActivity.class);
                startActivity(i);
                finish();
            }
        });
        itemProfile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                AppController.setProfileDetailSelection("PROFILE_DETAIL");
                Intent i = new Intent(EventDetailsActivity.this, ProfileActivity.class);
                startActivity(i);
            }
        });
        itemAbout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AppController.setInOutEventNavigation(false);
                Intent i = new Intent(EventDetailsActivity.this, AboutActivity.class);
                startActivity(i);
            }
        });

        resideMenu.addMenuItem(itemEvents, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemProfile, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);

        // In Event_DETAIL mode, this starts the event list without a transition animation and
        // leaves this activity in place. In INFO mode, it opens the side menu when the INFO tab
        // index is below 5, and otherwise sets AppController's more-tab and sub-more flags. Any
        // other mode does nothing.
        menu_back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadView) {
                    Intent i = new Intent(EventDetailsActivity.this, EventListActivity.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    Log.d("Back Pressed", "Event Detail on Back Pressed");
                } else {
                    if (AppController.getEventDetailFragmentCall().equals("INFO")) {
                        if (info < 5) {
                            resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                        } else {
                            AppController.setMoreTabShowHide(true);
                            AppController.setSubMore(false);
                        }
                    }
                }
            }
        });
    }


    /**
     * lat and lon must parse as doubles; the location toggle passes "0.0" when venue values are
     * missing. Each call replaces the content of layout_map with a new LocationFragment through a
     * committed transaction. It then adds a red marker at the venue and moves the camera there at
     * zoom level 8. Exceptions from these map calls are printed and ignored.
     */
    public void initializeMap(String lat, String lon) {
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
        MapFragment locationFragment = new LocationFragment();
        mTransaction.replace(R.id.layout_map, locationFragment);
        mTransaction.commit();
        final LatLng eventVenue = new LatLng(latitude, longitude);
        Log.d("DOWNLOAD DATA", "MAPS");

        try {
            if (googleMap == null) {
                googleMap = mf.getMap();
            }
            googleMap.addMarker(new MarkerOptions().position(eventVenue)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(eventVenue, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Open and close events of the side menu trigger no action in this screen.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    /**
     * Starts joining the event. It runs from the join button, and from onCreate when the
     * isBranchIO flag is 2. It logs an EVENT_DATA_DOWNLOAD event and registers the result
     * listener. Then it either opens stored data at once or starts a fetch and shows the overlay.
     * The listener is registered before the fetch call, so it is already in place when the manager
     * reports the result.
     */
    public void dataDownload() {
        GlobalAnalytics.init(getApplicationContext());
        EventListAnalytics analytics = new EventListAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("EVENT_DATA_DOWNLOAD");

        if (AppController.isIsBranchIO() == 0) {
            analytics.setEventId(ev.getId());
        } else {
            analytics.setEventId(AppController.getBranchIOEventId());
        }
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

        DALDENIXDataManager.getDALDENIXManager().setAppDataListener(new AppDataListener() {
            @Override
            public void searchedEvents(SearchEvent searchEvent) {
            }

            @Override
            public void searchedEventsError(Exception e) {
            }

            // On arrival, this marks the event's my plan activities as favourites and starts the
            // web view on the UI thread. It reads the landing screen and theme, moves the
            // isBranchIO flag from 2 to 1, counts unread alerts and registers the stored user as a
            // participant. It then always opens topic selection and finishes this activity.
            @Override
            public void eventDataDownloaded(EventData eventData) {
                AddPreMyPlan(eventData);
                String landingTab = "";

                // runOnUiThread makes the web view setup run on the main thread, whichever thread
                // delivers this callback.
                EventDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        SuperBaseActivity.getSuperBaseActivity().initiateWebView();
                    }
                });

                if (eventData.getEventConfiguration().getLanding_screen() != null && !eventData.getEventConfiguration().getLanding_screen().equals("")) {
                    landingTab = eventData.getEventConfiguration().getLanding_screen();
                }

                EventConfiguration eventConfig = eventData.getEventConfiguration();
                if (eventConfig.getThemeId() != null && !eventConfig.getThemeId().equals("")) {
                    AppController.setEventTheme(eventConfig.getThemeId()) ;
                }

                ArrayList<EventevntConfigTabs> eventTabs = eventConfig.getTabs();
                EventevntConfigTabs tabs = (eventTabs != null && !eventTabs.isEmpty()) ? eventTabs.get(0) : null;

                // Mode 2 becomes 1 once the data has arrived, so later checks that look for 2,
                // such as the automatic start in onCreate and the id choice in dataDownload, no
                // longer fire.
                if (AppController.isBranchIO == 2) {
                    AppController.setIsBranchIO(1);
                }

                // Counts the alerts whose items are not read; for example, 5 alerts with 2 read
                // give 3. A null or empty alert list leaves AppController's count unchanged.
                if (eventData.getAlerts() != null && eventData.getAlerts().size() > 0) {
                    int count = 0;
                    for (EventDataAlerts eda : eventData.getAlerts()) {
                        if (eda.getEverntUIAlertItems().isRead() == false) {
                            count++;
                        }
                    }
                    AppController.setUnReadAlerts(count);
                }

                /***** Prompt User to Select Topic of Interest  ****/
                SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                // An empty default means no stored user. Registration happens only when both the
                // user id and the event id are non-empty, with an empty third argument.
                String userId = sharedPreferences.getString(userProfileID, "");
                if ((userId != null) && (!userId.equalsIgnoreCase("")) && (eventData.getId() != null) && (!eventData.getId().equalsIgnoreCase(""))) {
                    /*** User Registration on Server ***/
                    EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(eventData.getId(), userId, "");
                }

                // Topic selection receives the event id and the landing tab, which is empty when
                // the config names none. finish removes this screen from the back stack but does
                // not end the method, so the analytics below still run.
                Intent i = new Intent(EventDetailsActivity.this, TopicSelectionAfterJoinEventScreen.class);
                i.putExtra("eventId", eventData.getId());
                i.putExtra("landingTab", landingTab);
                startActivity(i);
                finish();

                // A second EVENT_DATA_DOWNLOAD event, this time with the organizer id and the
                // downloaded event's id. mf is cleared afterwards.
                EventDataDownload analytics = new EventDataDownload();
                analytics.setGenerator("SYSTEM");
                analytics.setAction("EVENT_DATA_DOWNLOAD");
                analytics.setOrganizerId(eventData.getOrganizerId());
                String id = eventData.getId();
                Log.d("Analytics Event Id", id);
                analytics.setEventId(id);
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);
                mf = null;

            }

            @Override
            public void appDataArrived(AppData appData) {

            }
        });

        // In mode 2, the ids come from AppController's stored values; otherwise they come from the
        // selected event.
        String event_id, organizerID;
        if (AppController.isBranchIO == 2) {
            event_id = AppController.getBranchIOEventId();
            organizerID = AppController.getBranchIOOrganizer();
        } else {
            event_id = AppController.getSelected_event().getId();
            organizerID = AppController.getSelected_event().getOrganizerId();
        }

        is_downloaded = DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event_id);

        String deviceToken = "";
        // Stored path: no fetch and no overlay. The theme, unread alert count and isBranchIO value
        // 1 are set from the stored data before navigating.
        if (is_downloaded) {
            Log.d("CALL ----- ", "DB");
            final EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(event_id);

            if (ed.getEventConfiguration() != null && ed.getEventConfiguration().getThemeId() != null && !ed.getEventConfiguration().getThemeId().equals("")) {
                AppController.setEventTheme(ed.getEventConfiguration().getThemeId()) ;
            }

            if (ed != null) {

                if (ed.getAlerts() != null && ed.getAlerts().size() > 0) {
                    int count = 0;
                    for (EventDataAlerts alerts : ed.getAlerts()) {
                        if (alerts.getEverntUIAlertItems().isRead() == false) {
                            count++;
                        }
                    }
                    AppController.setUnReadAlerts(count);
                }
                AppController.setIsBranchIO(1);

                // When showCheckInActivity returns false, meaning the check-in flag is unset and
                // the event is in progress, the feed list opens. Otherwise the landing tab chooses
                // the screen. Both paths add the no-animation flag, and this activity then
                // finishes.
                if (!showCheckInActivity(ed)) {
                    Intent i = new Intent(EventDetailsActivity.this, FeedListActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                } else {
                    String landingTab = "";
                    if (ed.getEventConfiguration().getLanding_screen() != null && !ed.getEventConfiguration().getLanding_screen().equals("")) {
                        landingTab = ed.getEventConfiguration().getLanding_screen();
                    }
                    // If the landing tab is empty or not one of the listed names, the feed list
                    // screen opens.
                    Intent i = new Intent(EventDetailsActivity.this, FeedListActivity.class);
                    if (landingTab.equals("ALERTS")) {
                        i = new Intent(EventDetailsActivity.this, AlertTab.class);
                    } else if (landingTab.equals("PROGRAM")) {
                        i = new Intent(EventDetailsActivity.this, ProgramTab.class);
                    } else if (landingTab.equals("EXPO")) {
                        i = new Intent(EventDetailsActivity.this, ExpoTab.class);
                    } else if (landingTab.equals("FEEDS")) {
                        i = new Intent(EventDetailsActivity.this, FeedTab.class);
                    } else if (landingTab.equals("PERSONNEL")) {
                        i = new Intent(EventDetailsActivity.this, PersonnelTab.class);
                    } else if (landingTab.equals("INFO")) {
                        i = new Intent(EventDetailsActivity.this, InfoTab.class);
                    } else if (landingTab.equals("PROFILE")) {
                        i = new Intent(EventDetailsActivity.this, ProfileTab.class);
                    } else if (landingTab.equals("COMMUNITY")) {
                        i = new Intent(EventDetailsActivity.this, PeopleTab.class);
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                }

                finish();
                mf = null;
            }


        } else {
            Log.d("CALL ----- ", "FETCH");
            try {
                // The device token is read from the current Parse installation. Any exception
                // leaves it empty, and the finally block starts the fetch either way.
                ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                deviceToken = (String) installation.get("deviceToken");
            } catch (Exception e) {
                deviceToken = "";
            } finally {
                // An empty stored organizer uses fetchEventDataV2. Otherwise fetchEventData is
                // called with true as its third argument.
                if (AppController.getBranchIOOrganizer().equals("")) {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventDataV2(event_id, organizerID);
                } else {
                    DALDENIXDataManager.getDALDENIXManager().setDeviceToken(deviceToken);
                    DALDENIXDataManager.getDALDENIXManager().fetchEventData(event_id, organizerID, true);
                }
            }

            // The overlay's background image comes from AppController.getViewImage(), and the
            // three areas behind it get false from BlockClick for as long as the fetch runs.
            iv_image_event_detail_blur.setImageBitmap(AppController.getViewImage());

            BlockClick.enableDisableView(sv_top_layout, false);
            BlockClick.enableDisableView(menu_back_view, false);
            BlockClick.enableDisableView(layout_download_data, false);

            iv_data_download_background_dark.setVisibility(View.VISIBLE);
            // The overlay and spinner start only when the overlay is hidden, so a repeated call
            // does not restart the animation.
            if (layout_event_detail_blur.getVisibility() == View.GONE) {
                layout_event_detail_blur.setVisibility(View.VISIBLE);
                BlockClick.enableDisableView(iv_image_event_detail_blur, false);
                tv_progress_event_detail.setText("Cancel");
                Animation a = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
                a.setDuration(1000);
                iv_progress_spinner.startAnimation(a);
                // Quantizes progress into 50 steps: floor(input × 50) / 50. Over the 1000 ms
                // duration, each step lasts about 20 ms. For example, an input of 0.123 gives
                // floor(6.15) = 6, which is 0.12. It is set on the same Animation object after
                // startAnimation.
                a.setInterpolator(new Interpolator() {
                    private final int frameCount = 50;

                    @Override
                    public float getInterpolation(float input) {
                        return (float) Math.floor(input * frameCount) / frameCount;
                    }
                });
            }
        }
    }

    private void TestMyPlan(EventData eventData) {
        String activityId = "79e940f0-f19c-11e5-84f4-3ba4fb950d80";
        if ((eventData.getActivities() != null) && (!eventData.getActivities().isEmpty())) {
            for (EventDataActivities eventDataActivity : eventData.getActivities()) {
                if (eventDataActivity.getId().equalsIgnoreCase(activityId)) {
                    eventDataActivity.setFavourite(true);
                    DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activityId);
                    boolean isPresent = false;
                    for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                        if (eventActivities.getId().equals(activityId)) {
                            isPresent = true;
                            break;
                        }
                    }
                    if (!isPresent) {
                        AppController.fav_activities.add(eventDataActivity);
                    }
                }
            }
        }
    }

    /**
     * Only called from eventDataDownloaded; the stored-data path does not call it. Each my plan
     * entry with a non-empty activity id is matched against event activity ids, ignoring case.
     * Every match is marked favourite, reported to the data manager and given an alarm, and it is
     * appended to AppController.fav_activities if no entry there has exactly the same id. A
     * duplicate my plan id repeats the manager call and the alarm but adds no second list entry.
     * Null event data or an empty my plan does nothing.
     */
    private void AddPreMyPlan(EventData eventData) {
        if ((eventData != null) && (eventData.getMyPlan() != null) && (!eventData.getMyPlan().isEmpty())) {
            for (MyPlanActivities activity : eventData.getMyPlan()) {
                if ((activity != null) && (activity.getActivityId() != null) && (!activity.getActivityId().equalsIgnoreCase(""))) {
                    if ((eventData.getActivities() != null) && (!eventData.getActivities().isEmpty())) {
                        for (EventDataActivities eventDataActivity : eventData.getActivities()) {
                            if ((eventDataActivity != null) && (eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId()))) {
                                eventDataActivity.setFavourite(true);
                                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                                boolean isPresent = false;
                                for (EventDataActivities eventActivities : AppController.getFav_activities()) {
                                    if (eventActivities.getId().equals(activity.getActivityId())) {
                                        isPresent = true;
                                        break;
                                    }
                                }

                                if (!isPresent) {
                                    AppController.fav_activities.add(eventDataActivity);
                                }
                                UtilActivityAlarms.AddAlarm(eventDataActivity, this);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Sorts the given list in place, ascending by the integer from isSortOrder, and returns the
     * same list. For example, orders 3, 1, 2 become 1, 2, 3. An empty list is returned untouched.
     */
    public List<AppconfigEventsKeynotePersonal> PersonnelSortOrder(List<AppconfigEventsKeynotePersonal> personnel_list) {
        if (personnel_list.size() > 0) {
            Collections.sort(personnel_list, new Comparator<AppconfigEventsKeynotePersonal>() {
                @Override
                public int compare(AppconfigEventsKeynotePersonal lhs, AppconfigEventsKeynotePersonal rhs) {
                    return lhs.isSortOrder() - rhs.isSortOrder();
                }
            });
        }
        return personnel_list;
    }

    /**
     * Returns true whenever the CHECKIN preference is set. Otherwise it asks UtilDataTime for a
     * status built from the first and last event dates and the event time zone. It returns false
     * only for "INPROGRESS", so false means the user has not checked in and the event is running.
     */
    public boolean showCheckInActivity(EventData eventData) {

        EventConfiguration eventConfiguration = eventData.getEventConfiguration();
        SharedPreferences share = getSharedPreferences("CHECKIN", Context.MODE_PRIVATE);
        boolean bool = share.getBoolean("CHECKIN", false);

        if (bool == false) {
            String status = UtilDataTime.EventIntelligentScheduling(eventData.getEventDates().get(0), eventData.getEventDates().get(eventData.getEventDates().size() - 1), eventData.getEventTimeZone());
            if (status.equals("INPROGRESS")) {
                bool = false;
            } else {
                bool = true;
            }
        } else {
            bool = true;
        }

        return bool;
    }


    /**
     * Sorts in place with two passes and returns the same list. Collections.sort is stable, so the
     * second pass, by sort order, keeps the first pass's title order among tracks with equal sort
     * order. For example, (2, "B"), (1, "C"), (2, "A") become A, B, C after the title pass, and
     * then C, A, B.
     */
    public List<AppConfigEventsTracks> TracksSortOrder(List<AppConfigEventsTracks> tracks_list) {
        if (tracks_list.size() > 0) {

            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks lhs, AppConfigEventsTracks rhs) {
                    return (lhs.getMultiLingual().get(0).getTitle()).compareTo(rhs.getMultiLingual().get(0).getTitle());
                }
            });
            Collections.sort(tracks_list, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks lhs, AppConfigEventsTracks rhs) {
                    return lhs.getSortOrder() - rhs.getSortOrder();
                }
            });

        }
        return tracks_list;
    }
}
