/*
 * Shows the attendee's own schedule as tabs, one list fragment per event date, with a themed
 * toolbar, a bottom navigation bar with an unread-alerts badge, and QR-based session check-in.
 * onCreate loads the event data, records each activity's timing status, sorts the activities by
 * start time, publishes the filter rows through AppController and builds the pager. onResume
 * applies any pending filter change to every page fragment and listens on MainBus for notification
 * counts until onPause. A scan result, or a same-room prompt from a notification, goes to
 * ScanResultLocationQR, which submits one matching session directly or opens an in-layout chooser
 * for several. The success callback then marks the sessions as checked in and resets their alarms.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.Manifest;
import android.content.Context;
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
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.view.Gravity;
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
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.SessionCheckInDilogueAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Fragments.V2.MD_MyScheduleActivityListFragment;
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
import com.daldenix.managers.DALDENIXDbManager;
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

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * Implements PermissionCallback so that permissionStatus is the single entry point for starting
 * the camera scanner; onRequestPermissionsResult calls it again after a grant.
 */
public class MyScheduleActivity extends AppCompatActivity implements PermissionCallback {
    private Toolbar toolbar;
    TextView app_bar_title;
    private ViewPager viewPager;
    private ImageButton btn_myplan;
    private ImageView btn_search;
    private RelativeLayout empty_schedule;
    private ImageView empty_my_plan;
    private TextView empty_my_plan_msg;
    String activityId = "";
    /**
     * Holds the "tabposition" intent extra as text. onCreate parses it to pick the starting date
     * tab unless restricted-schedule mode is on.
     */
    String tabpoistion = "";
    ViewPagerAdapter adapter;
    List<EventDataActivities> activities;
    ArrayList<String> activityDates;
    private ImageView filter;
    private ArrayList<FilterModel> filterDataList;
    EventDateActivitiesModelForFilter filterDates;
    public RelativeLayout ScanQrBtn;
    private TextView ScanQrBtnTxt;
    private TextView SessionCheckInDilogueText;
    private TextView SessionScanQrDilogueBtnText;
    private LinearLayout scan_qr_dilogue;
    private EventData eventData;
    private RelativeLayout SessionCheckInBtn;
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;

    /**
     * Holds the sessions matched by the latest scan, then the user's picks from the chooser
     * overlay. The success callback reads this field when it runs, so it uses whatever the field
     * holds at that time.
     */
    ArrayList<EventDataActivities> sessionByLocationDate;
    String EventId;
    Context selfContext;
    private int activeColor;
    private int inactiveColor;
    /**
     * Static, so every instance shares it. It is set to the selected date tab when the filter
     * screen opens.
     */
    static int tabpos = 0;
    private int popColorN;
    Permissions pm;
    /**
     * This code and the next are handled the same way in onRequestPermissionsResult.
     */
    public final static int PERMISSION_REQUEST = 42;
    public final static int MULTIPLE_PERMISSION_REQUEST = 43;
    String EventDate;
    /**
     * Starts empty. onCreate copies the event dates into it and then uses it as activityDates, so
     * the pager gets one tab per event date whether or not that date has favourites.
     */
    ArrayList<String> favActivitiesDates = new ArrayList<>();
    private AHBottomNavigation bottomNavigation;

    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * The default of 1 is overwritten by AppController.getTabPosition in initUI before it is used.
     */
    int myPosition = 1;
    private TabLayout tabLayout;
    View viewbar1;
    View viewbar2;
    /**
     * Static, and only written when an in-progress activity is found, so it keeps its earlier
     * value when none is in progress.
     */
    static int firstVisibleIndex = 0;
    /**
     * Theme popup colour as a string. A null or empty value means the code falls back to the fixed
     * default colours used in each branch below.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private int unReadNotificationCount = 0;
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    ArrayList<EventevntConfigTabs> moreList;
    /**
     * Becomes false only when the favourites are empty and the schedule is not restricted.
     * onResume then keeps the check-in button hidden.
     */
    boolean isDisplay = true;

    /**
     * The list passed in is not read: the items come from AppController.getBottmBarItems and
     * replace the field. The unread count must be set before this runs so that the first badge can
     * appear.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the ALERTS tab in the configured tabs. Any value outside 0 to 3 is skipped by
        // the range check below, so no badge is drawn for it.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        // With a theme colour, that colour becomes the selected accent; otherwise a fixed orange
        // is used. The inactive grey is the same in both cases.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        if (unReadNotificationCount != 0) {
            // For example, with ALERTS at index 2 and 5 unread items, the badge "5" is drawn on
            // item 2.
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }
        // Click handling is delegated with the current position and the configured tab list, so
        // navigation follows the event configuration.
        TextUtils.genericNavigationClick(this, bottomNavigation, this.myPosition, moreList);
    }

    private Subscription mainBusSubscription;
    /**
     * Only NotificationCountEvent objects are acted on; any other bus object, completion or error
     * is ignored. The count is recomputed from the stored event data rather than read from the
     * event object.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object object) {
            if (object instanceof NotificationCountEvent) {
                NotificationCountEvent eventBusModel = (NotificationCountEvent) object;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(MyScheduleActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
                if (unReadNotificationCount != 0) {
                    // Here the ALERTS index must be 1 to 3 before the badge is updated.
                    if (bottomNavigation != null && postion > 0 && postion < 4) {
                        bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                    }
                }
            }
        }
    };

    /**
     * Builds the whole screen in order: window styling, toolbar, views, bottom bar, filter rows,
     * activity timing and sort, pager and tabs, empty-state handling, and finally any check-in
     * request carried by the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted only on API 21 and above, and only when a theme colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }

        // Window features must be requested before setContentView, so this line has to stay above
        // the layout inflation.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the screen slides in from the left edge over 500 ms.
            Slide enterTransition = new Slide();
            enterTransition.setSlideEdge(Gravity.LEFT); // set direction
            enterTransition.setDuration(500);
            getWindow().setEnterTransition(enterTransition);
        }
        setContentView(R.layout.activity_schedule);
        selfContext = this;
        // Each colour is read from the theme and falls back to the given resource when the theme
        // has none.
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);


        pm = new Permissions();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColorN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        android.view.View customView = getLayoutInflater().inflate(R.layout.custom_action_bar, null);
        // After setCustomView the custom view's parent is the Toolbar. Its content insets are then
        // zeroed so the custom bar spans the full width.
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        btn_myplan = (android.widget.ImageButton) customView.findViewById(R.id.btn_myplan);
        btn_myplan.setColorFilter(activeColor);
        btn_myplan.setImageDrawable(getResources().getDrawable(R.drawable.ic_calendar_active));
        btn_search = (android.widget.ImageView) customView.findViewById(R.id.btn_search);
        btn_search.setColorFilter(inactiveColor);
        app_bar_title = (android.widget.TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
//Hide Navigation for Schedule Based upon Conditions

        if (AppController.isRestrictSchedule) {
            // In restricted mode the plan button is hidden, and the search button is pinned to the
            // parent's right edge to take its place.
            btn_myplan.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_search.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            btn_search.setLayoutParams(params);
        }
        empty_my_plan_msg = (TextView) findViewById(R.id.empty_my_plan_msg);
        empty_my_plan_msg.setTypeface(FontUtils.khulaRegularFont(this));
        viewbar1 = findViewById(R.id.viewbar1);
        viewbar2 = findViewById(R.id.viewbar2);
        empty_schedule = (RelativeLayout) findViewById(R.id.empty_schedule);
        empty_my_plan = (ImageView) findViewById(R.id.empty_my_plan_img);
        ScanQrBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            ScanQrBtn.setBackgroundColor(Color.parseColor(popColor));
        ScanQrBtnTxt = (TextView) findViewById(R.id.qr_btn_txt);
        scan_qr_dilogue = (LinearLayout) findViewById(R.id.parent_layout);
        SessionCheckInBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button_session);
        SessionCheckInDilogueText = (TextView) findViewById(R.id.session_txt);
        SessionScanQrDilogueBtnText = (TextView) findViewById(R.id.rect_child);
        // The event data is read here because the unread count needs it, and that count must be
        // known before initUI draws the badge.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        initUI(bottomNavigationItems);
        setUpDynamicTexts();
        // The empty-schedule view starts hidden; the favourites check near the end of onCreate may
        // show it again.
        empty_schedule.setVisibility(View.GONE);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            empty_my_plan.setColorFilter(Color.parseColor(popColor));
        } else {
            empty_my_plan.setColorFilter(getResources().getColor(R.color.pop_color));
        }

        filter = (android.widget.ImageView) customView.findViewById(R.id.icon);
        filter.setColorFilter(inactiveColor);

        // The scan button goes through the camera permission path. Any exception thrown while
        // doing so is only logged.
        ScanQrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    permissionStatus(Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The result for this request code is not handled in onActivityResult. The chosen filters
        // are picked up from AppController in onResume instead.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyScheduleActivity.this, FilterActivity.class);
                i.putExtra("isFromMySchedule", true);
                // tabLayout is assigned further down in onCreate. Clicks can only arrive after
                // onCreate returns, so it is set by then.
                tabpos = tabLayout.getSelectedTabPosition();
                startActivityForResult(i, AppConstants.SESSION_FILTER_UPDATE_REQUEST_CODE);
            }
        });
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        // Must run after the filter icon is found above, because it sets that icon's visibility
        // from the number of filter rows.
        setUpFiltersDataStucture();
        // The plan button closes this screen, with the reverse transition on API 21 and above.
        btn_myplan.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        btn_search.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // SearchSessions is told it came from here by the "mySc" value. On API 21 and
                // above, btn_search is the shared element, under the transition name "hello".
                Intent i = new Intent(MyScheduleActivity.this, SearchSessions.class);
                i.putExtra("filtercheck", "mySc");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MyScheduleActivity.this, btn_search, "hello");
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }
            }
        });
        //Get Events
        if (eventData != null && eventData.getActivities() != null && eventData.getActivities().size() > 0) {
            // Timing statuses are computed before the in-place sort. The positions they record,
            // including firstVisibleIndex, therefore follow the order before sorting.
            activities = eventData.getActivities();
            activitiesIntelligentScheduling(activities);
            activities = sortActivities(activities);
        }

        if (eventData != null && eventData.getEventDates() != null) {
            activityDates = eventData.getEventDates();
        }
        // Favourite activities for this event. Only whether the map is empty is used further down.
        HashMap<String, Boolean> favActivityN = DALDENIXDbManager.getIQVISDBManager().getFavActivities(eventData.getId());
        favActivitiesDates.addAll(activityDates);
        activityDates = favActivitiesDates;
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        tabpoistion = getIntent().getExtras().getString("tabposition");
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.v2_gray), Color.parseColor(popColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(popColor));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.v2_gray), getResources().getColor(R.color.pop_color));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.pop_color));
        }

        tabLayout.setSelectedTabIndicatorHeight(10);
        // Runs before setupWithViewPager, because the tabs are built from the adapter's page
        // titles. It also sets the tab mode, so tabLayout has to be assigned first.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        if (AppController.isRestrictSchedule) {
            // In restricted mode the tab comes from ProgramUtils.getCurrentTabIndex over the event
            // dates. Otherwise the extra is parsed, so "2" selects the third date tab.
            EventAliveStatusModel eventalive = ProgramUtils.getCurrentTabIndex(this, activityDates);
            tabLayout.getTabAt(eventalive.getTabposition()).select();
        } else {
            if (tabpoistion != null) {
                int pos = Integer.parseInt(tabpoistion);
                tabLayout.getTabAt(pos).select();
            }
        }
        // With no favourites, restricted mode keeps the pager and scan button shown, while normal
        // mode shows the empty view instead. In both cases the divider bars are hidden, and search
        // and filter lose their click listeners.
        if (favActivityN != null && favActivityN.isEmpty()) {
//Empty my schedule list
            if (AppController.isRestrictSchedule) {
                empty_schedule.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                ScanQrBtn.setVisibility(View.VISIBLE);
                isDisplay = true;
            } else {
                empty_schedule.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                ScanQrBtn.setVisibility(View.GONE);
                isDisplay = false;
            }

            viewbar1.setVisibility(View.INVISIBLE);
            viewbar2.setVisibility(View.INVISIBLE);
            btn_search.setOnClickListener(null);
            filter.setOnClickListener(null);

        }
        // A check-in notification (the schedule tab in restricted mode) asks to check in again in
        // the same room, or opens the scanner, as ScheduleActivity does.
        if ("true".equalsIgnoreCase(getIntent().getStringExtra("IsLocalCheckInNotification"))) {
            // This runs last, after the activities field has been loaded and sorted, because
            // ScanResultLocationQR matches sessions against that field.
            if (getIntent().getBooleanExtra("isSameRoom", false)) {
                showSettingsAlert(getIntent().getStringExtra("LocationId"), getIntent().getStringExtra("ActivityName"));
            } else {
                permissionStatus(Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside. Its message is the localized
     * same-room prompt, a space, the session name and "?". Yes checks in at locId directly without
     * scanning; No shows the localized no-action snackbar.
     */
    public void showSettingsAlert(final String locId, String activtyname) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SAME_ROOM, EventConstants.SES_CHECKIN_SAME_ROOM_VAL) + " " + activtyname + "?");
        alertDialog.setPositiveButton(TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_YES_BTN, EventConstants.SES_CHECKIN_YES_BTN_VAL), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                ScanResultLocationQR(locId);
            }
        });
        alertDialog.setNegativeButton(TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_NO_BTN, EventConstants.SES_CHECKIN_NO_BTN_VAL), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.cancel();
                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(MyScheduleActivity.this, popColorn, TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_NO_ACTION, EventConstants.SES_CHECKIN_NO_ACTION_VAL));
                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
            }
        });
        alertDialog.show();
    }

    /**
     * Each label takes the localized string for its key, or the given fallback value. It must run
     * after the views are found in onCreate.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.MY_SCHEDULE_SCREEN_TITLE, EventConstants.MY_SCHEDULE_SCREEN_TITLE_VAL, app_bar_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE, EventConstants.ACTIVITY_LIST_MYSCHEDULE_EMPTY_MESSAGE_VAL, empty_my_plan_msg);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_BTN, EventConstants.SES_CHECKIN_BTN_VAL, ScanQrBtnTxt);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_TITLE, EventConstants.SES_CHECKIN_DIALOG_TITLE_VAL, SessionCheckInDilogueText);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_BTN, EventConstants.SES_CHECKIN_DIALOG_BTN_VAL, SessionScanQrDilogueBtnText);

    }

    /**
     * Check-in stays visible only when isDisplay is true and the event's check-in config exists
     * and is enabled. A missing config hides it just as a disabled one does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDisplay) {
            if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null) {
                if (eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                    ScanQrBtn.setVisibility(View.VISIBLE);
                } else {
                    ScanQrBtn.setVisibility(View.GONE);
                }
            } else {
                ScanQrBtn.setVisibility(View.GONE);
            }
        } else {
            ScanQrBtn.setVisibility(View.GONE);
        }

        // The subscription is made on every resume, through a fresh subscriber that hands events to
        // mainBusSubscriber, and dropped in onPause.
        mainBusSubscription = MainBus.getInstance().getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(this.mainBusSubscriber));

        // A non-empty updated filter list means a filter change is pending. Every page fragment is
        // rebuilt through subCreate, and the icon shows whether a subset is selected. The list is
        // then set to null so the same change is applied only once.
        if (AppController.getMySchedule_updatedFilters() != null && !AppController.getMySchedule_updatedFilters().isEmpty()) {
            if (!FilterActivityConstants.isMySchedule_isAllSelected()) {
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    // The icon gets the active colour only when a theme colour is set; otherwise
                    // it keeps the colour it already has.
                    filter.setColorFilter(activeColor);
                }
                if (viewPager != null && adapter != null && adapter.getCount() > 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        Fragment currentFragment = adapter.getItem(i);
                        if (currentFragment != null && currentFragment instanceof MD_MyScheduleActivityListFragment) {
                            ((MD_MyScheduleActivityListFragment) currentFragment).subCreate();
                        }
                    }
                }
            } else {
                if (viewPager != null && adapter != null && adapter.getCount() > 0) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        Fragment currentFragment = adapter.getItem(i);
                        if (currentFragment != null && currentFragment instanceof MD_MyScheduleActivityListFragment) {
                            ((MD_MyScheduleActivityListFragment) currentFragment).subCreate();
                        }
                    }
                }
                filter.setColorFilter(inactiveColor);
            }
            AppController.setMySchedule_updatedFilters(null);
        } else {
            // With no pending change, a new, empty filter-date model replaces the previous one.
            filterDates = new EventDateActivitiesModelForFilter();
        }
        // On every resume each page fragment is asked to updateItem, whether or not a filter
        // change was applied above.
        if (viewPager != null && adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Fragment currentFragment = adapter.getItem(i);
                if (currentFragment != null && currentFragment instanceof MD_MyScheduleActivityListFragment) {
                    ((MD_MyScheduleActivityListFragment) currentFragment).updateItem();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the subscription made in onResume, so events are only received while the screen is
        // in the foreground.
        mainBusSubscription.unsubscribe();
    }

    /**
     * Only request code 0, the scanner started by permissionStatus, is handled, so the filter
     * result code is ignored. The SCAN_RESULT text is used as the location id. A null data intent
     * throws, and that exception is caught and logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != AppConstants.SESSION_FILTER_UPDATE_REQUEST_CODE && requestCode == 0) {
            try {
                String scanningResult = data.getStringExtra("SCAN_RESULT");
                ScanResultLocationQR(scanningResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one fragment per date, passing the full date string as "eventDate" and using getDate
     * for the tab title. Up to five tabs are fixed and fill the width; six or more scroll. For
     * example, three dates give fixed tabs and seven give scrollable ones.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < activityDates.size(); i++) {
            String date = getDate(activityDates.get(i));
            Bundle b = new Bundle();
            b.putString("eventDate", activityDates.get(i));
            MD_MyScheduleActivityListFragment md_activityListFragment = new MD_MyScheduleActivityListFragment();
            md_activityListFragment.setArguments(b);
            adapter.addFragment(md_activityListFragment, "" + date);
        }
        if (adapter.getCount() <= 5) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss"-style text. The part before the first space is the date, and
     * its third dash-separated field is the day of month, kept as written. The result is a
     * two-line tab title such as "<weekday>\n<month> 05".
     */
    private String getDate(String date) {
        String[] date_time = date.split(" ");
        String[] date_month_year = date_time[0].split("-");
        String dayOfWeek = UtilDataTime.dayOfWeek(date_time[0]);
        String month = UtilDataTime.month(date_time[0]);
        String dateOfMonth = date_month_year[2];
        return dayOfWeek + "\n" + month + " " + dateOfMonth;
    }

    /**
     * Sorts in place by the hour and minute of startTime only, expected as "<date> HH:mm...". The
     * date part is ignored, so 09:30 on any day comes before 10:00 on any day. A null or empty
     * start time sorts after any set one. A parse error aborts the sort and is
     * only logged, which can leave the list partly reordered; the same list is returned.
     */
    public List<EventDataActivities> sortActivities(List<EventDataActivities> activity_list) {
        if (activity_list.size() > 0) {
            try {
                Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                    @Override
                    public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                        // When both start times are missing, res stays 0 and the pair compares
                        // equal. Collections.sort is stable, so such entries keep their relative
                        // order.
                        int res = 0;
                        boolean lhsHasTime = lhs.getStartTime() != null && !lhs.getStartTime().equals("");
                        boolean rhsHasTime = rhs.getStartTime() != null && !rhs.getStartTime().equals("");
                        if (lhsHasTime != rhsHasTime) {
                            return lhsHasTime ? -1 : 1;
                        }
                        if (lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null && !rhs.getStartTime().equals("")) {
                            // start time
                            String[] lhs_start_date_time = lhs.getStartTime().split(" ");
                            // Index 1 is the time after the first space, and it is split into hour
                            // and minute fields.
                            String[] lhs_start_time = lhs_start_date_time[1].split(":");
                            int lhs_hour = Integer.parseInt(lhs_start_time[0]);
                            int lhs_min = Integer.parseInt(lhs_start_time[1]);

                            String[] rhs_start_date_time = rhs.getStartTime().split(" ");
                            String[] rhs_start_time = rhs_start_date_time[1].split(":");
                            int rhs_hour = Integer.parseInt(rhs_start_time[0]);
                            int rhs_min = Integer.parseInt(rhs_start_time[1]);

                            // For example, "10:05" against "09:30" gives 1 on hours alone. "09:15"
                            // against "09:40" has equal hours and gives -1 on minutes.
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
                        return res;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activity_list;
    }

    /**
     * Records one entry per activity, in list order, in AppController. Each entry is "id@value"
     * when the status from UtilDataTime is INPROGRESS, TIMEAGO or AFTER, and an empty string
     * otherwise. The activity's own time-zone offset is preferred over the event's zone.
     */
    public void activitiesIntelligentScheduling(List<EventDataActivities> activities) {
        List<String> strList = new ArrayList<>();
        String timeZoneDiff;
        boolean flag = false;
        // This fetches event data by AppController.getEventId instead of using the eventData
        // field. It is needed for the time-zone fallback.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        for (EventDataActivities eda : activities) {
            if (eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals("")) {
                timeZoneDiff = eda.getTimeZoneOffSet();
            } else {
                timeZoneDiff = eventData.getEventTimeZone();
            }
            long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
            String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);

            // With no start time, res stays "". "".split("#") yields a single empty element that
            // matches no status, so an empty entry is still added. This keeps the positions
            // aligned with the activities.
            String res = "";
            HashMap<String, String> fm = new HashMap<String, String>();
            if (eda.getStartTime() != null && !eda.getStartTime().equals("") && eda.getEndTime() != null && !eda.getEndTime().equals("")) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), plusMinus, millis);
            } else if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() == null || eda.getEndTime().equals(""))) {
                res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", plusMinus, millis);
            }
            String[] status = res.split("#");
            String str = "";
            if (status[0].equals("INPROGRESS")) {
                str = eda.getId() + "@" + status[1];
                if (flag == false) {
                    flag = true;
                    // The size before adding is the current index, so the value is one-based. For
                    // example, if the third activity is the first in progress, firstVisibleIndex
                    // becomes 3.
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
     * Returns an empty list unless the event has tracks. In that case it asks the data manager for
     * the list of the given date, passing null as the second argument.
     */
    public List<EventDataActivities> getActivityList(String date) {
        List<EventDataActivities> activities = new ArrayList<EventDataActivities>();
        if (eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {
            activities = DALDENIXDataManager.getDALDENIXManager().getActivityList(date, null);
        }
        return activities;
    }

    /**
     * Builds one flat list of rows: for tracks, then topics, a header row, a pre-selected "All"
     * row, and one row per entry labelled with that header. Track rows carry the track id and a
     * count, such as "Track A (4)". Topic rows have an empty id and are told apart by name.
     */
    private void setUpFiltersDataStucture() {
        filterDataList = new ArrayList<FilterModel>();
        String headerall = TextUtils.getEventStringsFromKey(EventConstants.FILTER_DATA_ALL_OPTION_TITLE);
        // The localized "All" title falls back to the constant when the key is missing or empty.
        // The same fallback is applied to each section header below.
        if (headerall == null || headerall.equalsIgnoreCase("")) {
            headerall = EventConstants.FILTER_DATA_ALL_OPTION_TITLE_VAL;
        }
        if (eventData != null && eventData.getTracks() != null && !eventData.getTracks().isEmpty()) {
            String header = TextUtils.getEventStringsFromKey(EventConstants.SCHEDULE_FILTER_TRACKS_HEADER_TITLE);
            if (header == null || header.equalsIgnoreCase("")) {
                header = EventConstants.SCHEDULE_FILTER_TRACKS_HEADER_TITLE_VAL;
            }
            filterDataList.add(new FilterModel("", "header", header, false, ""));
            filterDataList.add(new FilterModel("", "item", headerall, true, header));
            ArrayList<AppConfigEventsTracks> tracks = eventData.getTracks();
            if (tracks != null && !tracks.isEmpty()) {
                for (AppConfigEventsTracks track : tracks) {
                    int countin = ScheduleDetailUtils.getActivitiesCount(eventData, track);
                    // A track with an empty multilingual list is left out.
                    if (track != null && track.getMultiLingual() != null && !track.getMultiLingual().isEmpty() && track.getMultiLingual().get(0) != null && track.getMultiLingual().get(0).getTitle() != null) {
                        filterDataList.add(new FilterModel(track.getId(), "item", (track.getMultiLingual().get(0).getTitle() + " (" + countin + ")"), false, header));
                    }
                }
            }
        }
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty()) {
            String header = TextUtils.getEventStringsFromKey(EventConstants.SCHEDULE_FILTER_TOPICS_HEADER_TITLE);
            if (header == null || header.equalsIgnoreCase("")) {
                header = EventConstants.SCHEDULE_FILTER_TOPICS_HEADER_TITLE_VAL;
            }
            filterDataList.add(new FilterModel("", "header", header, false, ""));
            filterDataList.add(new FilterModel("", "item", headerall, true, header));
            ArrayList<EventTopics> topics = eventData.getTopics();
            if (topics != null && !topics.isEmpty()) {
                for (EventTopics topic : topics) {
                    if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("")) {
                        filterDataList.add(new FilterModel("", "item", topic.getName(), false, header));
                    }
                }
            }
        }

        // The rows are published through AppController for the filter screen. The icon is shown
        // only when at least one row exists.
        AppController.setMyScheduleFilters(filterDataList);

        if (filterDataList != null && filterDataList.size() > 0) {
            filter.setVisibility(View.VISIBLE);
        } else {
            filter.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the shared filter lists and resets the all-selected flag, so the next time this
     * screen opens it starts unfiltered.
     */
    @Override
    protected void onDestroy() {
        AppController.setMyScheduleFilters(null);
        AppController.setMySchedule_updatedFilters(null);
        FilterActivityConstants.setMySchedule_isAllSelected(true);
        super.onDestroy();
    }

    /**
     * Back first closes the check-in overlay and re-enables the views it blocked; only when the
     * overlay is not shown does it finish the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.scan_qr_dilogue != null && this.scan_qr_dilogue.getVisibility() == View.VISIBLE) {
                this.scan_qr_dilogue.setVisibility(View.GONE);
                enableView();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the rest of the screen, then fills the overlay only when it is currently hidden. The
     * check-in button starts grey and disabled until at least one session is picked.
     */
    public void SessinCheckInDilogue(final List<EventDataActivities> sessionArrays) {
        disableView();
        if (scan_qr_dilogue != null && scan_qr_dilogue.getVisibility() == View.GONE) {
            scan_qr_dilogue.setVisibility(View.VISIBLE);
            ImageView close_img = (ImageView) findViewById(R.id.close);
            ImageView qr_img = (ImageView) findViewById(R.id.midle_qr);
            if (popColorn != null && !popColorn.equalsIgnoreCase("")) {
                qr_img.setColorFilter(Color.parseColor(popColorn));
            }
            SessionCheckInBtn.setEnabled(false);
            SessionCheckInBtn.setBackgroundColor(Color.parseColor("#cccccc"));
            final ListView session_checkin = (ListView) findViewById(R.id.session_list_checkin);
            SessionCheckInDilogueAdapter checkInAdapter = new SessionCheckInDilogueAdapter(getApplicationContext(), sessionArrays);
            session_checkin.setAdapter(checkInAdapter);

            // Each tap toggles that row and then re-reads the full selection. The check-in button
            // is enabled, and tinted with the theme colour when one is set, while the selection is
            // non-empty, and turns grey and disabled again when it empties.
            session_checkin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).toggleSelected(new Integer(i));
                    ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).notifyDataSetChanged();
                    sessionByLocationDate = ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).getSelectedActivties();

                    if (sessionByLocationDate != null && sessionByLocationDate.size() > 0) {
                        Drawable backu = SessionCheckInBtn.getBackground();
                        if (popColorn != null && !popColorn.equalsIgnoreCase("")) {
                            ((ColorDrawable) backu).setColor(Color.parseColor(popColorn));
                        }
                        SessionCheckInBtn.setEnabled(true);
                    } else {
                        Drawable backu = SessionCheckInBtn.getBackground();
                        ((ColorDrawable) backu).setColor(Color.parseColor("#cccccc"));
                        SessionCheckInBtn.setEnabled(false);
                    }
                }
            });

            // Closing hides the overlay and re-enables the views, mirroring the back button.
            close_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (scan_qr_dilogue != null && scan_qr_dilogue.getVisibility() == View.VISIBLE) {
                        scan_qr_dilogue.setVisibility(View.GONE);
                        enableView();
                    }

                }
            });

            // Hides the overlay, then submits all the selected sessions in one request. The "prod"
            // or "DEV" label follows AppController.isProduction. The reply goes to the listener
            // registered in ScanResultLocationQR before this overlay was opened.
            SessionCheckInBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sessionByLocationDate = ((SessionCheckInDilogueAdapter) session_checkin.getAdapter()).getSelectedActivties();

                    if (scan_qr_dilogue != null && scan_qr_dilogue.getVisibility() == View.VISIBLE) {
                        scan_qr_dilogue.setVisibility(View.GONE);
                        enableView();
                    }

                    if (sessionByLocationDate.size() > 0) {
                        String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                        String attendeeName = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName();
                        String email = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                        String sessionArray = ScheduleDetailUtils.SessionCheckInJson(getApplicationContext(), sessionByLocationDate, email, attendeeName, eventData);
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
     * For either request code, a grant of the first permission calls permissionStatus again, which
     * rechecks the permission and starts the scanner. A denial or an empty result does nothing.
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
            default:
                break;
        }
    }

    /**
     * Only the camera permission is acted on. When pm.requestPermission returns true, the scanner
     * starts with request code 0, which onActivityResult handles.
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
     * Blocks input on the tabs, toolbar, scan button and pager while the check-in overlay is
     * shown; enableView undoes exactly these four.
     */
    public void disableView() {
        BlockClick.enableDisableView(tabLayout, false);
        BlockClick.enableDisableView(toolbar, false);
        BlockClick.enableDisableView(ScanQrBtn, false);
        BlockClick.enableDisableView(viewPager, false);
    }

    public void enableView() {
        BlockClick.enableDisableView(tabLayout, true);
        BlockClick.enableDisableView(toolbar, true);
        BlockClick.enableDisableView(ScanQrBtn, true);
        BlockClick.enableDisableView(viewPager, true);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so the title at index i belongs to the
     * fragment at index i. Pages are added before the adapter is attached.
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

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public void ScanResultLocationQR(final String locationid) {
        // A local copy of the theme colour for the snackbars. It is final so the callbacks below
        // can capture it.
        final String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
        try {
            EventDate = ScheduleDetailUtils.getCurrentDate();
            // Today's date is kept in EventDate, which the success callback and the detail
            // navigation reuse. The matching sessions are those at this location on that date.
            sessionByLocationDate = ScheduleDetailUtils.getSessionByDateAndLocationID(getApplicationContext(), eventData,activities,locationid,EventDate);
            // The listener is registered before any submission in this method, so a reply to
            // either the single-session path or the chooser overlay reaches it.
            DALDENIXSessionCheckInManager.getDALDENIXManager().setSessionQRSubmissionListener(new SessionQRSubmissionListener() {
                @Override
                public void sucess(String s, final String s2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the status "201" counts as success here; any other value passed
                            // to this callback does nothing.
                            if (s2.equalsIgnoreCase("201")) {
                                final EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if (eventData != null) {
                                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SESSION_CHECKIN, eventData);
                                }
                                // The checked-in location id is saved under "locationId" in the
                                // "LOCATIONID" preferences. commit writes it synchronously.
                                SharedPreferences preferences = getSharedPreferences("LOCATIONID", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("locationId", locationid);
                                editor.commit();
                                // The day's session alarm is cancelled first. Then each selected
                                // session is marked as checked in, passed to
                                // AddRemoveScheduleToMyPlan, and has its check-in alarm cancelled.
                                ScheduleDetailUtils.cancelSessionalarm(MyScheduleActivity.this, activities, eventData, EventDate);
                                for (int i = 0; i < sessionByLocationDate.size(); i++) {
                                    ScheduleDetailUtils.markCheckIn(MyScheduleActivity.this, eventData, sessionByLocationDate.get(i));
                                    ScheduleDetailUtils.AddRemoveScheduleToMyPlan(MyScheduleActivity.this, sessionByLocationDate.get(i), eventData);
                                    UtilActivityAlarms.cancelSesionCheckInAlarm(sessionByLocationDate.get(i), MyScheduleActivity.this);
                                }
                                // A same-room notification alarm is scheduled only when check-in
                                // is enabled in the event configuration.
                                if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null) {
                                    if (eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                                        ScheduleDetailUtils.AddSameRoomNotificationAlarm(MyScheduleActivity.this, activities, locationid, eventData, EventDate);
                                    }
                                }

                                // With several sessions, the pager is refreshed and a success
                                // snackbar is shown. With exactly one, the screen opens that
                                // session's detail instead.
                                if (sessionByLocationDate.size() > 1) {
                                    adapter.notifyDataSetChanged();
                                    String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SUCCESS, EventConstants.SES_CHECKIN_SUCCESS_VAL);
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(MyScheduleActivity.this, popColor, sucessMessage);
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
                    // Failure only shows the localized error snackbar; no check-in state is
                    // changed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String ErrorMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_ERROR, EventConstants.SES_CHECKIN_ERROR_VAL);
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(MyScheduleActivity.this, popColor, ErrorMessage);
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                        }
                    });
                }
            });

            // Exactly one match is submitted at once, several open the chooser overlay, and none
            // shows the localized empty message. Exceptions anywhere in this flow are caught and
            // logged.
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
                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(MyScheduleActivity.this, popColor, Message);
                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a list model per session with its first track name, its location, up to three
     * personnel names and its colour, stamped with EventDate plus " 00:00:00". Only the first
     * model is opened: it is stored in AppController and its id is sent as "sessionId", with
     * "scanCheckin" set to "true".
     */
    private void setActivityListAdapterModelandNavigate(List<EventDataActivities> activities) {

        activityListAdapterModelArrayList = new ArrayList<>();
        for (EventDataActivities evntDataActivities : activities) {
            String trackName = "";
            if (evntDataActivities != null && evntDataActivities.getTracks() != null && !evntDataActivities.getTracks().isEmpty()) {
                if (evntDataActivities.getTracks().get(0) != null) {
                    trackName = ScheduleDetailUtils.getTrackName(evntDataActivities.getTracks().get(0), eventData);
                }
            }
            String location = "";
            if (evntDataActivities != null && evntDataActivities.getLocationId() != null) {
                location = ScheduleDetailUtils.getLocation(evntDataActivities.getLocationId(), eventData);
            }
            ArrayList<String> personnelNames = new ArrayList<>();
            String p1 = "";
            String p2 = "";
            String p3 = "";
            if (evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()) {
                personnelNames = ScheduleDetailUtils.getPersonnelNames(evntDataActivities.getPersonnelsList(), eventData);
                // Only the first three names are kept; with four personnel, the fourth is dropped.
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
        Intent i = new Intent(MyScheduleActivity.this, ScheduleDetail.class);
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
}
