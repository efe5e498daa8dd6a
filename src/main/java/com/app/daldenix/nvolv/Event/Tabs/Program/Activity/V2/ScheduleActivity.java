/*
 * Shows an event's schedule as one tab per event date, each holding an activity list fragment,
 * with toolbar buttons for search, filters and the personal plan, a bottom navigation bar with an
 * unread-alert badge, and session check-in by scanning a location QR code. onCreate reads the
 * event data, builds the filter rows, computes a time status for each activity, sorts activities
 * by start time, then builds the pager and selects the current date tab. A check-in can start from
 * the scan button or from a notification intent. Either way it goes through the camera permission,
 * the scanner result in onActivityResult and ScanResultLocationQR, which finds today's sessions at
 * that location and submits one directly or opens a selection panel for several. Shared state
 * lives in AppController statics (filters, status list, tab position), which onDestroy clears.
 * onResume refreshes the fragments and subscribes to the app bus, and onPause unsubscribes.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.UtilFunctions;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.SessionCheckInDilogueAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2.MD_ActivityListFragment;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.EventAliveStatusModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.EventDateActivitiesModelForFilter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.listeners.SessionQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSessionCheckInManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionCallback so the Permissions helper can route camera results back through
 * permissionStatus. State below is per instance except the static tab and index fields, which
 * outlive it.
 */
public class ScheduleActivity extends AppCompatActivity implements PermissionCallback {
    Context selfContext;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Static, so it survives across instances; the filter button writes the selected tab position
     * here just before FilterActivity starts.
     */
    static int tabpos = 0;
    /**
     * adapter is built in onCreate and is the one onResume and the check-in success path iterate.
     * adapterPagerFilter is only filled by setupViewPagerAfterFilter, which puts it on the pager
     * without touching adapter.
     */
    private ViewPagerAdapter adapter,adapterPagerFilter;
    private ImageView btn_search, filter;
    private ImageButton btn_myplan;
    TextView app_bar_title;
    private Toolbar toolbar;
    private RelativeLayout walkthrough_container, empty_myplan;
    private TextView empty_title;
    private TextView message_content;
    private TextView sounds_good;
    public RelativeLayout ScanQrBtn;
    ArrayList<EventevntConfigTabs> moreList;
    /**
     * Request codes that onRequestPermissionsResult accepts; both are handled identically by
     * retrying permissionStatus.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    /**
     * Defaults to empty, is only replaced by a non-null "activity" extra, and is forwarded
     * unchanged to MyScheduleActivity.
     */
    String activityId = "";
    private TextView ScanQrBtnTxt;
    Permissions pm;
    /**
     * Set by pushFlowIntent from a check-in notification. Afterwards onCreate or onResume either
     * asks about the same room, when isSameRoom is true, or opens the scanner.
     */
    boolean isCheckIn = false,isSameRoom = false;
    /**
     * locationId and ActivityName come from the same notification extras and feed
     * showSettingsAlert; activityIdbyLoc is stored from the ActivityId extra.
     */
    String locationId,ActivityName = "",activityIdbyLoc = "";
    /**
     * Overlay panel for choosing among several sessions at one location; while it is visible, back
     * closes it instead of finishing.
     */
    private LinearLayout scan_qr_dilogue;
    private TextView SessionCheckInDilogueText,SessionScanQrDilogueBtnText;
    private RelativeLayout SessionCheckInBtn;
    boolean isDirectfrom = false;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private AHBottomNavigation bottomNavigation;
    /**
     * Read in onCreate before initUI so the first badge is right, then refreshed by each
     * NotificationCountEvent from the bus.
     */
    private int unReadNotificationCount = 0;
    private int activeColor,inactiveColor;
    /**
     * Created in every onResume and unsubscribed in onPause, so bus events only arrive while the
     * screen is in the foreground.
     */
    private Subscription mainBusSubscription;
    /**
     * Popup theme color as a string, resolved in the field initializer while the activity object
     * is constructed. Each use checks it for null and empty before Color.parseColor, which throws
     * on strings it cannot parse.
     */
    String popColorn = TextUtils.getColor(this,EventConstants.THEME_POPUP_COLOR);
    /**
     * Starts true and turns false when showSettingsAlert opens its dialog; onResume then ignores
     * further direct check-in intents for this instance.
     */
    boolean SameRoomNotification = true;
    private int popColor;
    private int myPosition;
    /**
     * Event activities after activitiesIntelligentScheduling and sortActivities; the check-in
     * lookup and alarm helpers read this list. It stays null when the event has no activities.
     */
    List<EventDataActivities> activities;
    /**
     * Sessions found for the scanned location on the current date. The selection panel overwrites
     * it with the chosen subset, and the submission success handler iterates whichever list it
     * holds at that moment.
     */
    ArrayList<EventDataActivities> sessionByLocationDate;
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;
    private EventData eventData;
    /**
     * EventId comes from an eventId extra. EventDate is set to the current date on each scan and
     * reused by the success handler and the detail model.
     */
    String EventId,EventDate;

    /**
     * Dates whose tabs get isFiltered "true" in setupViewPager. It starts empty, is reset in
     * onResume when no filter update is pending, and is replaced by
     * setActivityDatesForSelectedFilters.
     */
    EventDateActivitiesModelForFilter filterDates;
    private ArrayList<FilterModel> filterDataList;
    /**
     * One pager tab per entry, in list order, taken from eventData.getEventDates().
     */
    ArrayList<String> activityDates;

    /**
     * The items shown come from AppController.getBottmBarItems(), which replaces both the field
     * and the list passed in. The ALERTS badge appears only for a nonzero count and an ALERTS
     * index of 0 to 3. For example, 5 unread with ALERTS at index 2 shows "5" on the third item,
     * while index 5 shows nothing.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation=  (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);
        // Reads the tab position that pushFlowIntent may have set to PROGRAM, which is why
        // onCreate calls this only after pushFlowIntent.
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        bottomNavigation.setAccentColor(popColor);
        bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        if(unReadNotificationCount != 0 && postion >= 0 && postion < 4){
            bottomNavigation.setNotification(""+unReadNotificationCount , postion);
        }
        // Hands item clicks to TextUtils.genericNavigationClick with the current position and the
        // configured tab list.
        TextUtils.genericNavigationClick(this,bottomNavigation,myPosition,moreList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tinting the status bar needs API 21 and a non-empty color string, since Color.parseColor
        // throws on a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColorn != null && !popColorn.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColorn));
            getWindow().setUiOptions(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // requestFeature must come before setContentView or the window throws. Content transitions
        // back the scene transition animations used when opening search and MyScheduleActivity on
        // API 21 and above.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_schedule);
        selfContext = this;

        pm = new Permissions();
        // Event data for the event id held in AppController; it feeds the filters, activities,
        // dates and check-in below.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

        popColor = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("activity")!= null){
            activityId = getIntent().getExtras().getString("activity");
        }
        // Runs before any UI setup so the check-in flags and the PROGRAM tab position are in place
        // before initUI and the check-in branch at the end of onCreate read them.
        pushFlowIntent();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColor);
        toolbar.setTitleTextColor(inactiveColor);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Clears pending filter updates so the onResume that follows onCreate takes the no-update
        // branch and does not re-apply a selection from an earlier visit.
        AppController.setUpdatedFilters(null);

        View customView = getLayoutInflater().inflate(R.layout.custom_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        // After setCustomView the custom view's parent is the toolbar; zero insets let it span the
        // full width.
        Toolbar parent =(Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0,0);
        app_bar_title = (TextView)customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        btn_myplan = (ImageButton) customView.findViewById(R.id.btn_myplan);
        // When schedules are restricted, the personal plan button is hidden and gets no click
        // listener.
        if (AppController.isRestrictSchedule) {
            btn_myplan.setVisibility(View.GONE);
        }else {
            btn_myplan.setVisibility(View.VISIBLE);
            btn_myplan.setColorFilter(inactiveColor);
            btn_myplan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ScheduleActivity.this, MyScheduleActivity.class);
                    if (activityId != null) {
                        i.putExtra("activity", activityId);
                    } else {
                        i.putExtra("activity", "");
                    }
                    // Sends the selected date tab index as a string so the plan screen can open on
                    // the same day.
                    i.putExtra("tabposition",String.valueOf(tabLayout.getSelectedTabPosition()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(ScheduleActivity.this).toBundle());
                    } else {
                        startActivity(i);
                    }
                }
            });
        }
        app_bar_title = (TextView)customView.findViewById(R.id.app_bar_title);
        btn_search = (ImageView) customView.findViewById(R.id.btn_search);
        btn_search.setColorFilter(inactiveColor);

        filter = (ImageView) customView.findViewById(R.id.icon);
        filter.setColorFilter(inactiveColor);


        // Any failure in the title lookup is logged and the title keeps its layout text; an empty
        // title is ignored the same way.
        try {
            String title = TextUtils.getTabTextUsingKey(this, "PROGRAM", eventData);
            if(title != null && !title.isEmpty()){
                app_bar_title.setText(title);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A value of "true" shows the walkthrough overlay; tapping it hides the overlay and stores
        // "false", so later launches skip it.
        final String isTutorial = UtilFunctions.getFirstTime(this);

        // Starts empty so the first setupViewPager call marks every tab isFiltered "false".
        filterDates = new EventDateActivitiesModelForFilter();

        walkthrough_container = (RelativeLayout) findViewById(R.id.walkthrough_container);
        empty_myplan = (RelativeLayout) findViewById(R.id.empty_my_plan);
        empty_myplan.setBackgroundColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        empty_title = (TextView) findViewById(R.id.empty_title);
        empty_title.setTypeface(FontUtils.khulaBoldFont(this));
        message_content = (TextView) findViewById(R.id.message_content);
        message_content.setTypeface(FontUtils.khulaRegularFont(this));
        sounds_good = (TextView) findViewById(R.id.sounds_good);
        sounds_good.setTypeface(FontUtils.khulaSemiBoldFont(this));


        ScanQrBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button);
        SessionCheckInBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button_session);
        SessionCheckInDilogueText = (TextView) findViewById(R.id.session_txt);
        SessionScanQrDilogueBtnText = (TextView) findViewById(R.id.rect_child);

        ScanQrBtn.setBackgroundColor(popColor);
        ScanQrBtnTxt = (TextView) findViewById(R.id.qr_btn_txt);
        scan_qr_dilogue = (LinearLayout) findViewById(R.id.parent_layout);

        // Must run after the text views above are found, since it writes into them.
        setUpDynamicTexts();

        if (isTutorial.equalsIgnoreCase("true")) {
            walkthrough_container.setVisibility(View.VISIBLE);
            walkthrough_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walkthrough_container.setVisibility(View.GONE);
                    UtilFunctions.setFirstTime(ScheduleActivity.this, "false");
                }
            });

        } else {
            walkthrough_container.setVisibility(View.GONE);
        }

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScheduleActivity.this, SearchSessions.class);
                // Opens search with a "filtercheck" extra of "Sc" and, on API 21 and above, a
                // shared element transition named "search" from the search icon.
                i.putExtra("filtercheck", "Sc");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(ScheduleActivity.this, btn_search, "search").toBundle());
                else
                    startActivity(i);
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScheduleActivity.this, FilterActivity.class);
                // onActivityResult only handles the scanner code, so the filter screen's outcome
                // reaches the lists through AppController's updated filters, which onResume reads
                // and applies.
                tabpos = tabLayout.getSelectedTabPosition();
                startActivityForResult(i,AppConstants.SESSION_FILTER_UPDATE_REQUEST_CODE);

            }
        });
        // Computed before initUI, which uses it for the initial ALERTS badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this,eventData);

        // When a FanOutServiceForActivityTab activity is registered, asks it to initiate its feed
        // web view for this event.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null)
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());

        // Needs the filter icon found above, since it hides the icon when there are no filter
        // rows.
        setUpFiltersDataStucture();

        if (eventData != null && eventData.getActivities() != null && eventData.getActivities().size() > 0) {
            activities = eventData.getActivities();
            // Status strings are computed before sorting, so they and firstVisibleIndex follow the
            // list order as received; only then is the list sorted by start time.
            activitiesIntelligentScheduling(activities);
            activities = sortActivities(activities);
        }

        ScanQrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Starts the camera permission check, which opens the scanner with request
                    // code 0 once the permission is available.
                    permissionStatus(Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (eventData != null && eventData.getEventDates() != null) {
            activityDates = eventData.getEventDates();
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.v2_gray),popColor);
        tabLayout.setSelectedTabIndicatorColor(popColor);
        tabLayout.setSelectedTabIndicatorHeight(10);
        // The adapter must exist before setupWithViewPager so that the tabs are created from its
        // page titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Selects the tab index that ProgramUtils.getCurrentTabIndex computes from the event
        // dates.
        EventAliveStatusModel eventalive = ProgramUtils.getCurrentTabIndex(this, activityDates);
        tabLayout.getTabAt(eventalive.getTabposition()).select();

        initUI(bottomNavigationItems);

        // A check-in notification that launched this activity is handled here: the same room asks
        // for confirmation, otherwise the scanner opens after the camera permission check.
        // Exceptions are logged and the screen stays as it is.
        if (isCheckIn) {
            try{
                if(isSameRoom){
                    showSettingsAlert(locationId,ActivityName);
                }
                else{
                    permissionStatus(Manifest.permission.CAMERA);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the notification extras. Only an IsLocalCheckInNotification value of "true" (in any
     * case) sets the check-in fields and moves the stored bottom tab to PROGRAM. Fields are only
     * set here, never cleared, so a later call with other extras keeps the previous check-in
     * values. A missing isSameRoom extra reads as false.
     */
    private void pushFlowIntent() {
        // Push notification flow for same room CheckIn
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("IsLocalCheckInNotification") != null && !getIntent().getExtras().getString("IsLocalCheckInNotification").equalsIgnoreCase("")
                    && getIntent().getExtras().getString("IsLocalCheckInNotification").equalsIgnoreCase("true")){

                isSameRoom = getIntent().getExtras().getBoolean("isSameRoom");
                locationId = getIntent().getExtras().getString("LocationId");
                activityIdbyLoc = getIntent().getExtras().getString("ActivityId");
                ActivityName = getIntent().getExtras().getString("ActivityName");
                isCheckIn = true;
                moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
                // The PROGRAM index is stored in AppController so initUI highlights this screen's
                // tab when it is opened from a notification.
                int pos = TextUtils.getIndexByTabname("PROGRAM",moreList);
                AppController.setTabPosition(pos);
            }

            // push notification flow for event day notification
            if(getIntent().getExtras().getString("eventId") != null && !getIntent().getExtras().getString("eventId").equalsIgnoreCase("")  ){
                // Kept from an event-day notification; a missing or empty value leaves EventId as
                // it was.
                EventId = getIntent().getExtras().getString("eventId");
            }
        }
    }

    /**
     * Each call pairs a text key with its fallback constant and the view to fill, so the views
     * must already be found.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.ACTIVITY_LIST_TUTORIAL_TITLE, EventConstants.ACTIVITY_LIST_TUTORIAL_TITLE_VAL, empty_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_LIST_TUTORIAL_DESCRIPTION, EventConstants.ACTIVITY_LIST_TUTORIAL_DESCRIPTION_VAL, message_content);
        TextUtils.SetTexts(EventConstants.ACTIVITY_LIST_TUTORIAL_TAGLINE_VAL, EventConstants.ACTIVITY_LIST_TUTORIAL_TAGLINE_VAL, sounds_good);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_BTN, EventConstants.SES_CHECKIN_BTN_VAL, ScanQrBtnTxt);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_TITLE, EventConstants.SES_CHECKIN_DIALOG_TITLE_VAL, SessionCheckInDilogueText);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_BTN, EventConstants.SES_CHECKIN_DIALOG_BTN_VAL, SessionScanQrDilogueBtnText);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the QR scanner started with request code 0
        if (requestCode == 0) {
            try {
                // Any exception, including a result intent that is null, is logged and no check-in
                // lookup runs.
                String scanningResult = data.getStringExtra("SCAN_RESULT");
                ScanResultLocationQR(scanningResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume reads the extras of the newest notification
        // rather than the first one; isDirect marks a check-in notification delivered to this
        // running instance (onCreate handles the first one).
        intent.putExtra("isDirect", "true".equalsIgnoreCase(intent.getStringExtra("IsLocalCheckInNotification")));
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the notification check-in flow only for intents that onNewIntent marked isDirect,
        // and only until the same-room dialog has been shown once in this instance.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isDirect") && SameRoomNotification ){
            // Removing the flag stops the flow from repeating on the next resume, for example when
            // returning from the scanner it opened.
            getIntent().removeExtra("isDirect");
            pushFlowIntent();
            if (isCheckIn) {
                try{
                    if(isSameRoom){
                        showSettingsAlert(locationId,ActivityName);
                    }
                    else{
                        permissionStatus(Manifest.permission.CAMERA);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Subscribes to the app bus while visible, through a fresh subscriber each time; onPause
        // unsubscribes this subscription.
        mainBusSubscription = MainBus.getInstance().getBusObservable().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));

        // The scan button shows only when the event's check-in configuration exists and is
        // enabled, and this is rechecked on every resume.
        if (eventData != null && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable())
            ScanQrBtn.setVisibility(View.VISIBLE);
        else
            ScanQrBtn.setVisibility(View.GONE);


        // A non-empty updated filter list means the filter screen produced a change. Every date
        // fragment then rebuilds with subCreate, and the filter icon is tinted active unless the
        // "all" option is selected. The list is cleared afterwards so the next resume does not
        // apply it again.
        if (AppController.getUpdatedFilters() != null && !AppController.getUpdatedFilters().isEmpty()) {
            if (!FilterActivityConstants.isAllSelected()) {

                if (viewPager != null && adapter != null && adapter.getCount() > 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // getItem returns the instance kept in the adapter's list, so each date's
                        // fragment is reached without creating a new one.
                        Fragment currentFragment = adapter.getItem(i);

                        if (currentFragment != null && currentFragment instanceof MD_ActivityListFragment) {
                            ((MD_ActivityListFragment) currentFragment).subCreate();
                        }
                    }
                }
                filter.setColorFilter(activeColor);
            } else {
                if (viewPager != null && adapter != null && adapter.getCount() > 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        Fragment currentFragment = adapter.getItem(i);

                        if (currentFragment != null && currentFragment instanceof MD_ActivityListFragment) {
                            ((MD_ActivityListFragment) currentFragment).subCreate();
                        }
                    }
                }
                filter.setColorFilter(inactiveColor);
            }
            AppController.setUpdatedFilters(null);
        } else {
            // With no pending update, the filtered-date set is reset to empty.
            filterDates = new EventDateActivitiesModelForFilter();
        }

        // Every resume also calls updateItem on each date fragment, whether or not the filters
        // changed.
        if (viewPager != null && adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment currentFragment = adapter.getItem(i);

                if (currentFragment != null && currentFragment instanceof MD_ActivityListFragment) {
                    ((MD_ActivityListFragment) currentFragment).updateItem();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the subscription made in onResume.
        mainBusSubscription.unsubscribe();
    }

    /**
     * Builds the flat row list the filter screen shows and stores it in AppController. The tracks
     * section has a header, an "all" row, then one row per titled track with its activity count;
     * the topics section has a header, "all", then each named topic. The fourth argument is true
     * only on the "all" rows, and the last one names the section header. For example, tracks A and
     * B with 3 and 1 activities give the header, all, "A (3)" and "B (1)". The filter icon is
     * hidden when the list ends up empty.
     */
    private void setUpFiltersDataStucture() {
        filterDataList = new ArrayList<>();

        // Uses the configured "all" label and falls back to the constant when the key has no text.
        String headerall = TextUtils.getEventStringsFromKey(EventConstants.FILTER_DATA_ALL_OPTION_TITLE);
        if (headerall == null || headerall.equalsIgnoreCase("")) {
            headerall = EventConstants.FILTER_DATA_ALL_OPTION_TITLE_VAL;
        }

        if (eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {

            // Sorted by name; the unsorted event list is used instead only if the sort result is
            // null or empty.
            ArrayList<AppConfigEventsTracks> eventTraks = sortTracks(eventData.getTracks());


            String header = TextUtils.getEventStringsFromKey(EventConstants.SCHEDULE_FILTER_TRACKS_HEADER_TITLE);
            if (header == null || header.equalsIgnoreCase("")) {
                header = EventConstants.SCHEDULE_FILTER_TRACKS_HEADER_TITLE_VAL;
            }

            filterDataList.add(new FilterModel("", "header", header, false, ""));


            filterDataList.add(new FilterModel("", "item", headerall, true, header));


            ArrayList<AppConfigEventsTracks> tracks = eventData.getTracks();

            if (eventTraks != null && !eventTraks.isEmpty()) {
                tracks = eventTraks;
            }

            if (tracks != null && !tracks.isEmpty()) {
                for (AppConfigEventsTracks track : tracks) {
                    int countin = ScheduleDetailUtils.getActivitiesCount(eventData, track);
                    // Tracks whose first multilingual entry has no title get no row.
                    if (track != null && track.getMultiLingual() != null && !track.getMultiLingual().isEmpty() && track.getMultiLingual().get(0) != null && track.getMultiLingual().get(0).getTitle() != null) {
                        filterDataList.add(new FilterModel(track.getId(), "item", track.getMultiLingual().get(0).getTitle() + " (" + countin + ")", false, header));
                    }
                }
            }
        }

        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty()) {

            String header2 = TextUtils.getEventStringsFromKey(EventConstants.SCHEDULE_FILTER_TOPICS_HEADER_TITLE);
            if (header2 == null || header2.equalsIgnoreCase("")) {
                header2 = EventConstants.SCHEDULE_FILTER_TOPICS_HEADER_TITLE_VAL;
            }

            filterDataList.add(new FilterModel("", "header", header2, false, ""));


            filterDataList.add(new FilterModel("", "item", headerall, true, header2));


            ArrayList<EventTopics> topics = eventData.getTopics();

            if (topics != null && !topics.isEmpty()) {
                for (EventTopics topic : topics) {
                    if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("")) {
                        // Topic rows carry an empty id and the topic name as their value;
                        // setFilterActivitiesDates tells topic filters from track filters by that
                        // empty id.
                        filterDataList.add(new FilterModel("", "item", topic.getName(), false, header2));
                    }
                }
            }
        }

        AppController.setFilters(filterDataList);

        if (filterDataList != null && filterDataList.size() > 0) {
            filter.setVisibility(View.VISIBLE);
        } else {
            filter.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the given list in place by name and returns the same list. A failure during sorting,
     * such as a null name, is logged and the list comes back in whatever order the sort left it.
     */
    private ArrayList<AppConfigEventsTracks> sortTracks(ArrayList<AppConfigEventsTracks> tracks) {
        try {
            Collections.sort(tracks, new Comparator<AppConfigEventsTracks>() {
                @Override
                public int compare(AppConfigEventsTracks f1, AppConfigEventsTracks f2) {
                    return f1.getName().compareTo(f2.getName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tracks;
    }


    /**
     * Creates one MD_ActivityListFragment per entry of activityDates, in order, with the raw date
     * as eventDate and isFiltered "true" only when that date is in filterDates. Up to five tabs
     * share the width, and six or more scroll. The page limit of 7 keeps seven pages built on each
     * side of the current one, so an event of up to 15 days keeps every fragment alive.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<String> dates = new ArrayList<>();
        if (filterDates != null && filterDates.getDates() != null && !filterDates.getDates().isEmpty()) {
            dates = filterDates.getDates();
        }

        for (int i = 0; i < activityDates.size(); i++) {
              // The tab title is the formatted day, while the argument keeps the raw date string.
              String date = getDate(activityDates.get(i));
              Bundle b = new Bundle();
              b.putString("eventDate", activityDates.get(i));
              if(dates != null && !dates.isEmpty() && dates.contains(activityDates.get(i))){
                  b.putString("isFiltered","true");
              }
              else{
                  b.putString("isFiltered","false");
              }
              Fragment fragment;
              fragment = new MD_ActivityListFragment();
              adapter.addFragment(fragment, date,b);

        }
        if (adapter.getCount() <= 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(7);
    }

    /**
     * Same construction as setupViewPager, but into adapterPagerFilter with a page limit of 3. It
     * replaces the pager's adapter while the adapter field, which onResume iterates, still points
     * at the first one.
     */
    private void setupViewPagerAfterFilter(ViewPager viewPager) {
        adapterPagerFilter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<String> dates = new ArrayList<>();
        if (filterDates != null && filterDates.getDates() != null && !filterDates.getDates().isEmpty()) {
            dates = filterDates.getDates();
        }

        for (int i = 0; i < activityDates.size(); i++) {
            String date = getDate(activityDates.get(i));
            Bundle b = new Bundle();
            b.putString("eventDate", activityDates.get(i));
            if(dates != null && !dates.isEmpty() && dates.contains(activityDates.get(i))){
                b.putString("isFiltered","true");
            }
            else{
                b.putString("isFiltered","false");
            }
            Fragment fragment;
            fragment = new MD_ActivityListFragment();
            adapterPagerFilter.addFragment(fragment, date,b);

        }
        if (adapterPagerFilter.getCount() <= 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapterPagerFilter);
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * Collects the distinct event dates of activities that match any selected row and stores them
     * in filterDates. Rows whose parent is "tracks" (in any case) match an activity by comparing
     * the row id with its first track. All other rows match their value against any of the
     * activity's topics, ignoring case. A date already collected is not added again, so two
     * matching activities on one day give one entry.
     */
    private void setActivityDatesForSelectedFilters(ArrayList<FilterModel> updatedFilters) {

        ArrayList<String> tempDates = new ArrayList<>();
        for (int i = 0; i < updatedFilters.size(); i++) {

            if (updatedFilters.get(i) != null && updatedFilters.get(i).getParentName().equalsIgnoreCase("tracks")) {

                for (EventDataActivities activity : eventData.getActivities()) {
                    if (activity != null && activity.getTracks() != null && !activity.getTracks().isEmpty() && activity.getTracks().get(0) != null && !updatedFilters.get(i).getId().equalsIgnoreCase("") && updatedFilters.get(i).getId().equals(activity.getTracks().get(0))) {
                        if (!tempDates.contains(activity.getEventDate())) {
                            tempDates.add(activity.getEventDate());
                        }
                    }
                }


            } else {
                for (EventDataActivities activity : eventData.getActivities()) {
                    if (activity != null && activity.getTopics() != null && !activity.getTopics().isEmpty()) {
                        ArrayList<String> topics = activity.getTopics();
                        for (String topic : topics) {

                            if (!updatedFilters.get(i).getValue().equalsIgnoreCase("") && updatedFilters.get(i).getValue().equalsIgnoreCase(topic)) {

                                if (!tempDates.contains(activity.getEventDate())) {
                                    tempDates.add(activity.getEventDate());
                                }
                                // One matching topic is enough for this activity and row, so the
                                // remaining topics are skipped.
                                break;
                            }
                        }
                    }
                }
            }
        }

        filterDates = new EventDateActivitiesModelForFilter(tempDates);

    }


    /**
     * Recomputes activityDates from the selection in two passes. First, every activity whose first
     * track id equals a row id (in any case) is kept, and its date is added each time, so dates
     * can repeat. Second, a kept activity survives only if its topics contain the value of every
     * row with an empty id, that is the topic rows; an activity with no topic list passes. For
     * example, rows t1 and topic AI, with a1 (t1, AI) and a2 (t1, Web), give a1's date only. If
     * nothing survives the second pass, the first-pass dates are used.
     */
    private void setFilterActivitiesDates(ArrayList<FilterModel> updatedFilters) {
        // Empties the list object activityDates already refers to, which came from
        // eventData.getEventDates(), before the field is reassigned below.
        activityDates.clear();
        ArrayList<String> activity_Dates = new ArrayList<>();
        ArrayList<EventDataActivities> activity_list = eventData.getActivities();
        ArrayList<EventDataActivities> activities = new ArrayList<>();
        for (FilterModel filter : updatedFilters) {
            for (EventDataActivities activity : activity_list) {

                ArrayList<String> tracks = activity.getTracks();

                if (filter != null && filter.getId() != null && tracks != null && !tracks.isEmpty() && tracks.get(0) != null && filter.getId().equalsIgnoreCase(tracks.get(0))) {
                    activity_Dates.add(activity.getEventDate());
                    activities.add(activity);
                }
            }
        }
        ArrayList<String> finalActivityDates = new ArrayList<>();
        if (activities != null && !activities.isEmpty()) {
            for (EventDataActivities activity : activities) {
                ArrayList<String> topics = activity.getTopics();
                boolean flag = true;

                for (FilterModel filter : updatedFilters) {
                    if (filter != null && filter.getId() != null && filter.getId().equalsIgnoreCase("") && topics != null) {
                        if (!topics.contains(filter.getValue())) {
                            flag = false;
                        }
                    }
                }

                if (flag) {
                    finalActivityDates.add(activity.getEventDate());
                }
            }
        }

        if (finalActivityDates != null && !finalActivityDates.isEmpty()) {
            activityDates = finalActivityDates;
        } else {
            activityDates = activity_Dates;
        }
    }

    /**
     * Holds fragments and their tab titles in two parallel lists indexed by page position, and
     * hands back the same instances rather than creating pages on demand.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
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
         * Arguments are attached here, before the pager adds the fragment to the fragment manager,
         * since a fragment's arguments must be set before it becomes active.
         */
        public void addFragment(Fragment fragment, String title,Bundle b) {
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
     * Turns a "date time" string into a two-line tab title. The first line is the weekday from
     * UtilDataTime; the second is the month from UtilDataTime followed by the third "-" piece of
     * the date part, kept as text, so a day written as 05 stays 05. Any failure, such as a string
     * without three pieces, is logged and the title is empty.
     */
    private String getDate(String date) {

        String s = "";
        try {
            String[] date_time = date.split(" ");
            String[] date_month_year = date_time[0].split("-");
            String dayOfWeek = UtilDataTime.dayOfWeek(date_time[0]);
            String month = UtilDataTime.month(date_time[0]);
            String dateOfMonth = date_month_year[2];
            s = dayOfWeek + "\n" + month + " " + dateOfMonth;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Sorts in place by the time-of-day part after the first space, comparing hour and then
     * minute. For example "… 09:30" sorts before "… 10:05". Dates are ignored, a blank time sorts
     * after any set one, and an unparsable time compares as equal.
     */
    public List<EventDataActivities> sortActivities(List<EventDataActivities> activity_list) {

        // An empty list is returned as it is.
        if (activity_list.size() > 0) {
            try {
                Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                    @Override
                    public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                        /* For ascending order */
                        int res = 0;
                        boolean lhsHasTime = lhs.getStartTime() != null && !lhs.getStartTime().equals("");
                        boolean rhsHasTime = rhs.getStartTime() != null && !rhs.getStartTime().equals("");
                        if (lhsHasTime != rhsHasTime) {
                            return lhsHasTime ? -1 : 1;
                        }
                        try {
                            if ((lhs.getStartTime() != null && !lhs.getStartTime().equals(""))
                                    && (rhs.getStartTime() != null && !rhs.getStartTime().equals(""))) {
                                // Only the hour and minute pieces are parsed; seconds and anything
                                // after them are ignored, so 10:05:59 compares equal to 10:05:00.
                                String[] lhs_start_time = lhs.getStartTime().split(" ")[1].split(":");
                                int lhs_hour = Integer.parseInt(lhs_start_time[0]);
                                int lhs_min = Integer.parseInt(lhs_start_time[1]);
                                String[] rhs_start_time = rhs.getStartTime().split(" ")[1].split(":");
                                int rhs_hour = Integer.parseInt(rhs_start_time[0]);
                                int rhs_min = Integer.parseInt(rhs_start_time[1]);
                                if (lhs_hour > rhs_hour) {
                                    res = 1;
                                } else if (lhs_hour < rhs_hour) {
                                    res = -1;
                                } else if (lhs_hour == rhs_hour) {

                                    if (lhs_min > rhs_min) {
                                        res = 1;
                                    } else if (lhs_min < rhs_min) {
                                        res = -1;
                                    } else if (lhs_min == rhs_min) {
                                        res = 0;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return res;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same list object is returned, now sorted, so callers may reassign it or not.
        return activity_list;
    }

    /**
     * Static, so it outlives instances. activitiesIntelligentScheduling sets it to one more than
     * the number of entries before the first in-progress activity, for example 3 when that
     * activity is the third. When none is in progress it keeps its previous value.
     */
    static int firstVisibleIndex = 0;

    /**
     * Builds one status string per activity, in the list's order, and stores the list in
     * AppController. Each activity's own timezone offset is used when set, otherwise the event's
     * timezone. UtilDataTime turns that offset into a millisecond difference and a sign, and then
     * into a "STATUS#detail" result for the start and end times. INPROGRESS, TIMEAGO and AFTER
     * produce "id@detail". Any other status, including an activity with no start time, produces an
     * empty entry, so positions still line up with activities.
     */
    public void activitiesIntelligentScheduling(List<EventDataActivities> activities) {
        List<String> strList = new ArrayList<String>();
        boolean flag = false;
        // Fetches the event data again into a local that shadows the field; only its timezone is
        // read, as the fallback.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        for (EventDataActivities eda : activities) {
            String timeZoneDiff = "";
            if (eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals("")) {
                timeZoneDiff = eda.getTimeZoneOffSet();
            } else {
                timeZoneDiff = eventData.getEventTimeZone();
            }
            long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
            String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
            String res = "";
            Map<String, String> map = new HashMap<>();
            if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() != null && !eda.getEndTime().equals(""))) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), plusMinus, millis);
            } else if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() == null || eda.getEndTime().equals(""))) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", plusMinus, millis);
            }
            // With no start time res stays empty, so the split yields a single empty piece and no
            // branch matches.
            String[] status = res.split("#");
            String str = "";
            // Only the first in-progress activity sets firstVisibleIndex, guarded by flag.
            if (status[0].equals("INPROGRESS")) {
                str = eda.getId() + "@" + status[1];
                if (!flag) {
                    flag = true;
                    firstVisibleIndex = strList.size() + 1;
                }
            } else if (status[0].equals("TIMEAGO")) {
                str = eda.getId() + "@" + status[1];
            } else if (status[0].equals("AFTER")) {
                str = eda.getId() + "@" + status[1];
            }
            strList.add(str);
        }
        AppController.setActivitiesIntelligence(strList);
    }

    /**
     * Returns the data manager's activity list for the date, passing null as the second argument,
     * but only when the event has tracks; otherwise it returns an empty list.
     */
    public List<EventDataActivities> getActivityList(String date) {
        List<EventDataActivities> activities = new ArrayList<>();
        if (eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {
            activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null);
        }
        return activities;
    }

    @Override
    protected void onDestroy() {
        // Resets the AppController state this screen set up (pending filters, status list, filter
        // rows and the "all" flag) so another screen or the next visit starts without it.
        super.onDestroy();
        AppController.setUpdatedFilters(null);
        AppController.setUpdatedFilters(null);
        AppController.setActivitiesIntelligence(null);
        AppController.setFilters(null);
        FilterActivityConstants.setIsAllSelected(false);
    }

    /**
     * Back first closes the session panel and re-enables the screen; only when the panel is not
     * visible does it finish. Exceptions are logged and nothing else happens.
     */
    @Override
    public void onBackPressed() {
        try {
            if (scan_qr_dilogue != null && (scan_qr_dilogue.getVisibility() == View.VISIBLE)) {
                scan_qr_dilogue.setVisibility(View.GONE);
                enableView();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the session selection panel over the disabled screen. The check-in button starts grey
     * and disabled, and takes the popup color once at least one session is selected. Pressing it
     * hides the panel and submits the selected sessions, and results arrive through the listener
     * that ScanResultLocationQR registers before calling this. disableView runs before the
     * visibility check, so a call while the panel is already open only disables the views again.
     */
    public void SessinCheckInDilogue(final List<EventDataActivities> sessionArrays) {
        disableView();
        if (scan_qr_dilogue != null && (scan_qr_dilogue.getVisibility() == View.GONE)) {
            scan_qr_dilogue.setVisibility(View.VISIBLE);
            ImageView close_img = (ImageView) findViewById(R.id.close);
            ImageView qr_img = (ImageView) findViewById(R.id.midle_qr);
            if (popColorn != null && !popColorn.equalsIgnoreCase("")) {
                qr_img.setColorFilter(Color.parseColor(popColorn));
            }
            // setBackgroundColor leaves a ColorDrawable as the background, which the item click
            // handler relies on when it casts and recolors it.
            SessionCheckInBtn.setEnabled(false);
            SessionCheckInBtn.setBackgroundColor(Color.parseColor("#cccccc"));
            final ListView session_checkin = (ListView) findViewById(R.id.session_list_checkin);
            SessionCheckInDilogueAdapter checkInAdapter = new SessionCheckInDilogueAdapter(getApplicationContext(), sessionArrays);
            session_checkin.setAdapter(checkInAdapter);

            session_checkin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).toggleSelected(new Integer(position));
                    ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).notifyDataSetChanged();
                    // The selection replaces sessionByLocationDate, so the submission and its
                    // success handler work on the chosen sessions.
                    sessionByLocationDate = ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).getSelectedActivties();
                    if (sessionByLocationDate != null && sessionByLocationDate.size() > 0) {
                        Drawable backu = SessionCheckInBtn.getBackground();
                        if (popColorn != null && !popColorn.equalsIgnoreCase("")) {
                            ((ColorDrawable) backu).setColor(Color.parseColor(popColorn));
                        }
                        SessionCheckInBtn.setEnabled(true);

                    } else {
                        // No session selected: grey out and disable the check-in button
                        Drawable backu = SessionCheckInBtn.getBackground();
                        ((ColorDrawable) backu).setColor(Color.parseColor("#cccccc"));
                        SessionCheckInBtn.setEnabled(false);
                    }
                }
            });

            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (scan_qr_dilogue != null && (scan_qr_dilogue.getVisibility() == View.VISIBLE)) {
                        scan_qr_dilogue.setVisibility(View.GONE);
                        enableView();
                    }
                }
            });

            SessionCheckInBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the selection again at press time and hides the panel, then submits
                    // only when something is selected. The environment argument is "prod" or
                    // "DEV", depending on AppController.isProduction.
                    sessionByLocationDate = ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).getSelectedActivties();
                    if (scan_qr_dilogue != null && (scan_qr_dilogue.getVisibility() == View.VISIBLE)) {

                        scan_qr_dilogue.setVisibility(View.GONE);
                        enableView();
                    }

                    if (sessionByLocationDate.size() > 0) {
                        String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                        String attendeeName = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName();
                        String email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                        Context context = getApplicationContext();
                        // Builds the submission JSON from the selected sessions and from the
                        // attendee's email and name in the networking manager's profile.
                        String sessionArray = ScheduleDetailUtils.SessionCheckInJson(context, sessionByLocationDate, email, attendeeName, eventData);
                        if (AppController.isProduction) {
                            DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), sessionArray, attendeeId, "prod", eventData.getOrganizerId());
                        } else {
                            DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), sessionArray, attendeeId, "DEV", eventData.getOrganizerId());
                        }
                    }
                }
            });
        }
    }


    /**
     * Both request codes behave the same: if the first result is granted, permissionStatus runs
     * again for the first permission, which now lets the scanner start. A denial or an empty
     * result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                }
                break;
        }
    }
    /**
     * Only the camera permission is handled. Once pm.requestPermission returns true, the scanner
     * starts with request code 0, the code onActivityResult looks for.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this)) {
                Intent i = new Intent(this, ZBarScannerActivity.class);
                startActivityForResult(i, 0);
            }
        }
    }

    /**
     * Disables the main views while the session panel is open; enableView reverses this and is
     * called on each way out of the panel.
     */
    public void disableView(){
        BlockClick.enableDisableView(walkthrough_container,false);
        BlockClick.enableDisableView(tabLayout,false);
        BlockClick.enableDisableView(toolbar,false);
        BlockClick.enableDisableView(ScanQrBtn,false);
        BlockClick.enableDisableView(viewPager,false);
    }

    public void enableView(){
        BlockClick.enableDisableView(walkthrough_container,true);
        BlockClick.enableDisableView(tabLayout,true);
        BlockClick.enableDisableView(toolbar,true);
        BlockClick.enableDisableView(ScanQrBtn,true);
        BlockClick.enableDisableView(viewPager,true);
    }

    /**
     * Handles a scanned location id. It finds the sessions at that location for the current date
     * and registers a submission listener on the shared check-in manager. It then submits at once
     * for exactly one session, opens the selection panel for several, or shows the empty message
     * for none. For example, three matching sessions open the panel; choosing two and pressing
     * check-in submits two, and a 201 then refreshes the adapter and shows the success snackbar.
     */
    public void ScanResultLocationQR(final String locationid) {
        // A local popup color string, shadowing the int field, used for the snackbars.
        final String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
        try {
            EventDate = ScheduleDetailUtils.getCurrentDate();
            sessionByLocationDate = ScheduleDetailUtils.getSessionByDateAndLocationID(getApplicationContext(), eventData, activities, locationid, EventDate);

            // The listener is set before any submission so that the result comes back to this
            // activity; each scan replaces it.
            DALDENIXSessionCheckInManager.getDALDENIXManager().setSessionQRSubmissionListener(new SessionQRSubmissionListener() {
                @Override
                public void sucess(String sucessMessage, final String s2) {
                    // Everything runs through runOnUiThread, so views are touched on the main
                    // thread whichever thread calls back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a "201" status is acted on; any other status code leaves the
                            // screen unchanged.
                            if (s2.equalsIgnoreCase("201")) {

                                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if(eventData != null){
                                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SESSION_CHECKIN,eventData);
                                }
                                /**
                                 * Saving the checked-in locationId locally.
                                 */
                                SharedPreferences appSharedPrefs = getSharedPreferences("LOCATIONID", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
                                prefsEditor.putString("locationId", locationid);
                                // commit writes to storage synchronously before the handler
                                // continues.
                                prefsEditor.commit();
                                // Cancels the session alarms for the date. Then, for each
                                // submitted session, it marks the check-in, updates the plan
                                // through AddRemoveScheduleToMyPlan and cancels that session's
                                // check-in alarm.
                                ScheduleDetailUtils.cancelSessionalarm(ScheduleActivity.this, activities, eventData, EventDate);

                                for (int i = 0; i < sessionByLocationDate.size(); i++) {
                                    ScheduleDetailUtils.markCheckIn(ScheduleActivity.this, eventData, sessionByLocationDate.get(i));
                                    ScheduleDetailUtils.AddRemoveScheduleToMyPlan(ScheduleActivity.this, sessionByLocationDate.get(i), eventData);
                                    UtilActivityAlarms.cancelSesionCheckInAlarm(sessionByLocationDate.get(i), ScheduleActivity.this);
                                }
                                // A same-room notification alarm for this location is scheduled
                                // only when check-in is enabled in the event configuration.
                                if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null
                                        && eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                                    ScheduleDetailUtils.AddSameRoomNotificationAlarm(ScheduleActivity.this, activities, locationid, eventData, EventDate);
                                }
                                // Several sessions end with a list refresh and a success snackbar;
                                // a single session opens its detail screen instead.
                                if (sessionByLocationDate.size() > 1) {
                                    adapter.notifyDataSetChanged();
                                    String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SUCCESS, EventConstants.SES_CHECKIN_SUCCESS_VAL);
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleActivity.this, popColor, sucessMessage);
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                } else {
                                    setActivityListAdapterModelandNavigate(sessionByLocationDate);
                                }

                            }
                        }
                    });
                }

                @Override
                public void error() {
                    // Any submission error shows the configured error message in a snackbar.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String ErrorMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_ERROR, EventConstants.SES_CHECKIN_ERROR_VAL);
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleActivity.this, popColor, ErrorMessage);
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                        }
                    });
                }
            });

            // Exactly one session is submitted straight away, without the panel.
            if (sessionByLocationDate.size() > 0 && sessionByLocationDate.size() <= 1) {
                String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                String attendeeName = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName();
                String email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                String sessionArray = ScheduleDetailUtils.SessionCheckInJson(getApplicationContext(), sessionByLocationDate, email, attendeeName, eventData);
                if (AppController.isProduction) {
                    DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), sessionArray, attendeeId, "prod", eventData.getOrganizerId());
                } else {
                    DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), sessionArray, attendeeId, "DEV", eventData.getOrganizerId());
                }
            } else if (sessionByLocationDate.size() > 1) {
                SessinCheckInDilogue(sessionByLocationDate);
            } else {
                String Message = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_EMPTY, EventConstants.SES_CHECKIN_EMPTY_VAL);
                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this, popColor, Message);
                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds list models for the given sessions and opens ScheduleDetail for the first one,
     * flagged with scanCheckin "true" and stored as AppController's current model. Each model gets
     * the first track's name, the location name, up to three personnel names (later names are
     * dropped), the activity color, and EventDate with " 00:00:00" appended. Index 0 is read
     * without a size check; the submission paths in this class submit only with at least one
     * session.
     */
    private void setActivityListAdapterModelandNavigate(List<EventDataActivities> activities) {
        activityListAdapterModelArrayList = new ArrayList<>();

        for (EventDataActivities evntDataActivities : activities) {
            String trackName = "";
            if (evntDataActivities != null && evntDataActivities.getTracks() != null  && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0) != null) {
                trackName = ScheduleDetailUtils.getTrackName(evntDataActivities.getTracks().get(0), eventData);
            }

            String location = "";
            if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                location = ScheduleDetailUtils.getLocation(evntDataActivities.getLocationId(), eventData);

            }
            ArrayList<String> personnelNames = new ArrayList<>();
            String p1 = "", p2 = "", p3 = "";
            if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()) {
                personnelNames = ScheduleDetailUtils.getPersonnelNames(evntDataActivities.getPersonnelsList(), eventData);

                for (int i = 0; i < personnelNames.size(); i++) {
                    if (i == 0) {
                        p1 = personnelNames.get(i);
                    } else if (i == 1) {
                        p2 = personnelNames.get(i);
                    } else if (i == 2) {
                        p3 = personnelNames.get(i);
                    }
                }
            }
            String activityColor = "";
            if (evntDataActivities != null && evntDataActivities.getId() != null) {
                activityColor = ScheduleDetailUtils.getActvityColor(evntDataActivities.getId(), eventData);
            }

            activityListAdapterModelArrayList.add(new ActivityListAdapterModel(evntDataActivities, trackName, location, p1, p2, p3, activityColor, EventDate + " 00:00:00"));
        }
        Intent i = new Intent(this, ScheduleDetail.class);
        ActivityListAdapterModel model = activityListAdapterModelArrayList.get(0);
        AppController.setCurrentActivityModel(model);
        if (model != null && model.getEventDataActivities() != null && model.getEventDataActivities().getId() != null) {
            i.putExtra("sessionId", model.getEventDataActivities().getId());
        } else {
            i.putExtra("sessionId", "");
        }
        i.putExtra("scanCheckin", "true");
        startActivity(i);
    }

    /**
     * Asks whether to check in to the named session in the same room, in a dialog that back or an
     * outside tap cannot dismiss. Yes runs ScanResultLocationQR with the notification's location
     * id, skipping the scanner; No shows the no-action snackbar.
     */
    public void showSettingsAlert(final String locId, String activtyname) {
        String postivetext = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_YES_BTN, EventConstants.SES_CHECKIN_YES_BTN_VAL);
        String negativetext = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_NO_BTN, EventConstants.SES_CHECKIN_NO_BTN_VAL);
        String messagebySameroom = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SAME_ROOM, EventConstants.SES_CHECKIN_SAME_ROOM_VAL);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(messagebySameroom+" "+activtyname+"?");

        alertDialog.setPositiveButton(postivetext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScanResultLocationQR(locId);
            }
        });

        alertDialog.setNegativeButton(negativetext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleActivity.this, popColorn, TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_NO_ACTION, EventConstants.SES_CHECKIN_NO_ACTION_VAL));
                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
            }
        });
        // Cleared before the dialog shows, so onResume stops replaying direct check-in intents for
        // this instance.
        SameRoomNotification = false;
        alertDialog.show();
    }

    /**
     * Receives app bus events on the main thread while subscribed. Errors and completion are
     * ignored, and either one ends delivery until the next onResume subscribes again.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Only notification count events matter here. The unread count is recomputed from the
            // current event data and shown on the ALERTS item when it is nonzero and that item's
            // index is 1 to 3. A zero count leaves any existing badge as it is.
            if (o instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) o;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(ScheduleActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
                if (unReadNotificationCount != 0 && bottomNavigation != null && postion > 0 && postion < 4) {
                    bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                }
            }
        }
    };

}
