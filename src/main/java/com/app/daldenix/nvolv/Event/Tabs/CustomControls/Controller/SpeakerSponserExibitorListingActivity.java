/*
 * Shows one scrollable list of speakers, exhibitors or sponsors for the event, chosen by the
 * listingType extra. Above the list sit a swiping image carousel and search and filter buttons,
 * and a bottom tab bar sits below. setonctvitywork reads the cached event data, and
 * setControllerForGivenTypeToThisView sorts the entities and flattens them into objectList, each
 * section header row followed by that section's rows, which the adapter displays. Filter choices
 * come back through AppController and are applied in onResume by resultsafterfilter, which refills
 * the same shared lists. Exhibitor check-ins work by QR code: a granted camera permission starts
 * the scanner, onActivityResult submits the scanned id, and a saved submission marks the vendor
 * scanned, persists the event data and rebuilds the list through update.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.CustomFeaturedSpeakerImagePagerAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.SpeakerSponserExibitorListingAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerVendorSponsorListObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.SponsorExhibitorFilter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverSearch.DiscoverSearch;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataSponserCatagories;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.utils.InstantUpdateExhibitorAdapter;
import com.daldenix.utils.PreferenceUtils;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * Serves as the row click listener handed to its own adapter and as the permission callback for
 * the camera. It is also the InstantUpdateExhibitorAdapter target whose update rebuilds the list
 * after a QR check-in is saved.
 */
public class SpeakerSponserExibitorListingActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks, SpeakerSponsorExhibitorListItemClickListerner, PermissionCallback, InstantUpdateExhibitorAdapter {

    ImageLoader image_loader;
    RecyclerView recycler_view;
    /**
     * Selects which branch of setControllerForGivenTypeToThisView runs, compared against the
     * speaker, exhibitor and sponsor type constants. It is also passed to DiscoverSearch as the
     * weight extra.
     */
    int listingType;
    /**
     * Title text for both header views; setonctvitywork and onResume append the row count in
     * parentheses when totalCounter is positive, e.g. a title plus " (12)".
     */
    String listingTitle;
    //AppEventVendors
    ArrayList<AppEventVendors> vendor_list_complete;
    //Sponsers
    ArrayList<EventSponsers> sponsorList;

    //Exibitors Sponsers
    ArrayList<EventDataSponserCatagories> sponsorExibitorCategories;

    //QR Scanner data info
    String scanningResult;
    /**
     * Camera permission helper; permissionStatus asks it before starting the scanner.
     */
    Permissions pm;
    /**
     * Event snapshot reloaded by setonctvitywork. The QR checks, the submission and
     * UpdateScanRecord all read this same reference, so the scanned flags set through it are what
     * parseAndSaveEventData persists.
     */
    EventData eventData;

    RelativeLayout promotion_container, qrBtn;
    TextView promotion_Heading, promotion_text, qrBtn_text;


    TextView titleTV;
    //Attendee
    ArrayList<EventPersonals> personnel_list;
    /**
     * Theme popup color as a string, read when the activity object is constructed. Every
     * Color.parseColor on it is guarded by a null-or-empty check; popColorN is the int form with a
     * default color.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Floating buttons over the header. filter_btn is GONE for speaker lists, and the app bar
     * listener checks that before animating it.
     */
    ActionButton filter_btn, search_btn;
    ImageView cancel;
    View separator;
    TextView barTitle;
    android.support.v7.widget.Toolbar toolbar;

    AppBarLayout appBarLayout;
    private TextView app_bar_title;
    //CustomObjectsList for this view
    ArrayList<CustomSpeakerSponserExibitorObject> objectList;
    /**
     * Sections built before flattening, each holding a category, keynote or Others title and its
     * rows. Every rebuild clears and refills it.
     */
    ArrayList<CustomSpeakerVendorSponsorListObject> customSpeakerVendorSponsorListObjects;
    /**
     * Number of item rows, including the leading All item, in the category group and the topic
     * group of the filter list.
     */
    int counterForExpoCategories, counterForExpoTopics;
    /**
     * Rows handed to FilterActivity through AppController.setFilters: a header row and an All item
     * per group, then the category and topic items.
     */
    ArrayList<FilterModel> filterDataList;
    /**
     * Sponsors and vendors with no category id, gathered by getOtherListOfSponsorExibitor for the
     * Others section; the full rebuilds clear both before refilling.
     */
    ArrayList<EventSponsers> sponsorOthersList;
    ArrayList<AppEventVendors> vendorOthersList;
    //CustomObjects for this View
    ArrayList<CustomSpeakerSponserExibitorObject> tempList;
    //filter type
    int filtertype;
    Context selfContext;
    /**
     * Header colors from the theme, each falling back to a resource color when the theme has none;
     * popColorN colors toolbar_main.
     */
    int activeColor, inactiveColor, popColorN;
    /**
     * True when opened as a main tab. onCreate then reads listingType straight from the extras,
     * and setUpViewReferences shows toolbar_main instead of the collapsing toolbar.
     */
    boolean mainTab;
    CustomFeaturedSpeakerImagePagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    /**
     * Banner or picture URLs for the carousel, filled as a side effect of each list rebuild. More
     * than one entry starts the auto-advance timer in onResume.
     */
    ArrayList<String> imageUrlList;
    /**
     * Carousel page index advanced by runnable; reset to zero in onCreate.
     */
    int position;
    /**
     * Created by setonctvitywork only when objectList is non-empty; the filtered path in onResume
     * reuses it through setFilterData instead of creating a new one.
     */
    SpeakerSponserExibitorListingAdapter adapter;
    private Toolbar toolbar_main;
    /**
     * Request codes accepted by onRequestPermissionsResult; both go through the same branch.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;

    /**
     * Index of the bottom tab shown as selected, taken from AppController.
     */
    int myPosition;

    /**
     * Scanned and QR-enabled vendor counts. They are static, so the values outlive this activity
     * and are shared by every instance; counter also rises by one on each saved check-in.
     */
    private static int counter = 0, countertotl = 0;
    //For Bottom bar
    private AHBottomNavigation bottomNavigation;
    /**
     * Replaced in initUI by the items held in AppController.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    // *************************** Notifications ******************************
    int unReadNotificationCount = 0;


    /**
     * Order matters here. The window feature must be requested before setContentView, and the
     * extras must be read before setUpViewReferences uses listingTitle and mainTab. The lists must
     * exist before setonctvitywork clears and fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh carousel index and row count for this instance.
        position = 0;
        totalCounter = 0;
        // Status bar tinting needs API 21; a missing or empty theme color leaves the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Content transitions allow the scene transition used when a speaker is opened and the
        // finishAfterTransition used by cancel.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.speaker_sponser_exibitor_listing_activity);
        pm = new Permissions();
        selfContext = this;
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        toolbar_main = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar_main);
        toolbar_main.setBackgroundColor(popColorN);
        // setUpViewReferences later calls setSupportActionBar again with the collapsing toolbar,
        // so afterwards getSupportActionBar refers to that one. The custom title view installed
        // here stays on toolbar_main.
        setSupportActionBar(toolbar_main);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater li = getLayoutInflater();
        View customView = li.inflate(R.layout.custom_sponsorexibitor_toolbar, null);
        getSupportActionBar().setCustomView(customView);
        // Zero content insets let the custom title view span the whole toolbar width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(selfContext));
        // Runs before the extras are read because it uses only global tab data from the data
        // manager and AppController.
        initUI(bottomNavigationItems);
        TextUtils.updateDailyQRScanRecord();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Speaker is the default type when there are no extras or no listingType key; the
            // title defaults to empty text.
            listingType = extras.getInt("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
            listingTitle = extras.getString("listingTitle", "");
        } else {
            //default
            listingType = Constants.LISTING_CONTROL_TYPE_SPEAKER;
            listingTitle = "";
        }
        if (extras != null) {
            // With mainTab set, listingType is read again without an explicit default, so
            // Bundle.getInt yields 0 for a missing key.
            mainTab = extras.getBoolean("mainTab");
            if (mainTab) {
                listingType = extras.getInt("listingType");
            }
        }
        // Must follow the extras, since it sets app_bar_title to listingTitle and picks the
        // visible toolbar from mainTab.
        setUpViewReferences();
        setUpViewListeners();
        imageUrlList = new ArrayList<>();
        filterDataList = new ArrayList<>();
        sponsorOthersList = new ArrayList<>();
        vendorOthersList = new ArrayList<>();
        objectList = new ArrayList<>();
        customSpeakerVendorSponsorListObjects = new ArrayList<>();
        tempList = new ArrayList<>();
        // First build of the rows, titles, carousel, adapter and filter data.
        setonctvitywork();
    }


    //////// ---------------------------------BottoomtabBar Start----------------------------------------------------------
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // Tab configuration of the event. It is used to find the alerts tab for the unread badge
        // and is passed to the shared navigation click handler.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Keeps the tab that led to this screen highlighted.
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // The accent follows the theme popup color when one is set, otherwise a fixed orange;
        // inactive items get the same gray in both branches.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }


        // getIndexByTabname gives the alerts tab index. The badge is set only when the unread
        // count is nonzero and the index is 0 to 3.
        final int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4) {
            bottomNavigation.setNotification(unReadNotificationCount + "", postion);
        }
        // Wires tab taps to the shared navigation handler with this screen's current position.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    //////// ---------------------------------BottoomtabBar Finish----------------------------------------------------------


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: the bus subscription made there ends here, and removing the
        // carousel callback stops page changes while paused.
        mainBusSubscription.unsubscribe();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Runs on every return to this screen, including from the filter, detail and scanner screens,
     * and chooses how to refresh from the filter state kept in AppController.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Bus events are taken on a new thread and delivered on the main thread, where
        // mainBusSubscriber updates the tab badge. Subscribers.from wraps the observer in a new
        // subscriber for each resume, and onPause unsubscribes it.
        mainBusSubscription = MainBus.getInstance()
                .getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));


        // A non-empty updated filter list means filters were chosen. If not everything is
        // selected, filtered rows replace the adapter data; if everything is selected, the full
        // list is rebuilt.
        if ((AppController.getUpdatedFilters() != null) && (!AppController.getUpdatedFilters().isEmpty())) {
            if (!FilterActivityConstants.isAllSelected()) {
                // The filter button takes the theme color to show that a filter is active.
                clickedActionButtons(filter_btn, R.drawable.btn_fab_filter);
                SponsorExhibitorFilter obj = new SponsorExhibitorFilter(AppController.getUpdatedFilters());
                // Refills objectList, imageUrlList and totalCounter with only the matching
                // entries, so the titles below show the match count.
                resultsafterfilter(obj);
                if (totalCounter > 0) {
                    titleTV.setText(listingTitle + " (" + totalCounter + ")");
                    barTitle.setText(listingTitle + " (" + totalCounter + ")");
                } else {
                    titleTV.setText(listingTitle);
                    barTitle.setText(listingTitle);
                }
                if (imageUrlList != null && !imageUrlList.isEmpty()) {
                    loadBackdrop(imageUrlList);
                }
                if (objectList != null && !objectList.isEmpty()) {
                    recycler_view.setVisibility(View.VISIBLE);
                    // Points the existing adapter at the refilled list; only setonctvitywork
                    // creates adapters.
                    adapter.setFilterData(objectList);
                    adapter.notifyDataSetChanged();
                } else {
                    recycler_view.setVisibility(View.GONE);
                    // Reloads the carousel even when no rows match, using whatever URLs
                    // resultsafterfilter left.
                    loadBackdrop(imageUrlList);
                }

            } else {
                // Everything selected acts like no filter: the full list is rebuilt, the pager is
                // told its data changed and the filter button returns to its plain look.
                setonctvitywork();
                setControllerForGivenTypeToThisView();
                if (mCustomPagerAdapter != null) {
                    mCustomPagerAdapter.notifyDataSetChanged();
                }
                unClickedActionButtons(filter_btn, R.drawable.btn_fab_filter);
            }


        } else {
            // No filter is active. A selected item other than -1 is the row last opened; if its
            // vendor is now marked scanned, that row's flag is updated and redrawn and the
            // selection is reset to -1. Row 0 is redrawn as well.
            if (adapter != null && adapter.getSelectedItem() != -1) {

                if (isVendorScanned(adapter.getFilterData().get(adapter.getSelectedItem()).getObjectId())) {
                    adapter.updateQRScannedFlagAtIndex(adapter.getSelectedItem()).notifyItemAt(adapter.getSelectedItem()).setSelectedItem(-1);
                    adapter.notifyItemAt(0);
                }
            }
        }
        // Auto-advance runs only with more than one image; onPause removes the posted callback
        // again.
        if (imageUrlList.size() > 1) {
            handler.postDelayed(runnable, 5000);
        }

        //Setting count for the tabs..
        if(eventData!=null) {
            ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();
            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
            final int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
            if (unReadNotificationCount != 0 && postion > 0 && postion < 4) {
                bottomNavigation.setNotification(unReadNotificationCount + "", postion);
            }
        }
        // Listeners are attached again on each resume.
        setUpViewListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared filters keeps the next opening of this screen from starting
        // filtered, since onResume branches on them.
        AppController.setUpdatedFilters(null);//null filters

    }

    /**
     * Row count for the titles: every loaded speaker, vendor or sponsor in the unfiltered build,
     * or only the matching entries after filtering.
     */
    long totalCounter;

    /**
     * Reloads eventData and rebuilds the rows for listingType, then the filter list, titles,
     * carousel and a new adapter. The row builder must run first because it sets
     * sponsorExibitorCategories, which setUpFiltersDataStucture reads. With no data or no rows,
     * the list is hidden and the title has no count.
     */
    private void setonctvitywork() {
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData != null) {

            setControllerForGivenTypeToThisView();
            setUpFiltersDataStucture(eventData);

        }

        if (totalCounter > 0) {
            titleTV.setText(listingTitle + " (" + totalCounter + ")");
            barTitle.setText(listingTitle + " (" + totalCounter + ")");
        } else {
            titleTV.setText(listingTitle);
            barTitle.setText(listingTitle);
        }
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            loadBackdrop(imageUrlList);
        }

        if (objectList != null && !objectList.isEmpty()) {
            recycler_view.setVisibility(View.VISIBLE);
            // The new adapter is bound to objectList itself, so later rebuilds that refill this
            // list need only a notify.
            adapter = new SpeakerSponserExibitorListingAdapter(this, objectList, listingType);
            adapter.setCallback(this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());

            recycler_view.setAdapter(adapter);
        } else {
            recycler_view.setVisibility(View.GONE);
        }

    }

    /**
     * Fills objectList with header rows, flagged by true as the second constructor argument, each
     * followed by its section's rows. It also fills imageUrlList and totalCounter along the way.
     * Speakers get a keynote and an other section. Exhibitors and sponsors get one section per
     * category that has entries, plus Others for uncategorized ones, or a single section when the
     * event has no categories.
     */
    public void setControllerForGivenTypeToThisView() {

        if (listingType == Constants.LISTING_CONTROL_TYPE_SPEAKER) {
            //Data to get
            filter_btn.setVisibility(View.GONE);
            // Speakers come from the event personnel, and the filter button is hidden for them.
            personnel_list = eventData.getPersonnels();
            // sort speaker list
            if (personnel_list != null && !personnel_list.isEmpty()) {
                // Counted before sorting, covering keynote and other speakers alike.
                totalCounter = personnel_list.size();
                // Sorted in place by sortOrder, ascending.
                personnel_list = speakerListSort(personnel_list);
                objectList.clear();
                customSpeakerVendorSponsorListObjects.clear();
                tempList.clear();
                imageUrlList.clear();
                ArrayList<CustomSpeakerSponserExibitorObject> tempList1 = new ArrayList<>();
                for (EventPersonals eventPersonal : personnel_list) {
                    String name = "";
                    // Name, designation and organization are taken from the first multilingual
                    // entry only.
                    if ((eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty()) && eventPersonal.getMultiLingual().get(0).getTitle() != null) {
                        name = eventPersonal.getMultiLingual().get(0).getTitle();
                    }
                    String otherText = "";
                    if ((eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty()) && eventPersonal.getMultiLingual().get(0).getDesignation() != null && !eventPersonal.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("")) {
                        otherText = eventPersonal.getMultiLingual().get(0).getDesignation();
                    }

                    // Designation X and organization Y are joined as "X @ Y"; with no designation
                    // only Y is shown.
                    if ((eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty()) && eventPersonal.getMultiLingual().get(0).getOrganization() != null && !eventPersonal.getMultiLingual().get(0).getOrganization().equalsIgnoreCase("")) {
                        if (otherText != null && !otherText.equalsIgnoreCase("")) {
                            otherText = otherText + " @ " + eventPersonal.getMultiLingual().get(0).getOrganization();
                        } else {
                            otherText = eventPersonal.getMultiLingual().get(0).getOrganization();
                        }
                    }
                    String imageUrl = "";
                    // Without a config the large picture is used when present; with a config it is
                    // used only when showBannerInList is true.
                    if (eventPersonal.getConfig() == null) {
                        if (eventPersonal.getPicture() != null && eventPersonal.getPicture().getUrlLarge() != null) {
                            imageUrl = eventPersonal.getPicture().getUrlLarge();
                        }
                    } else {
                        if (eventPersonal.getConfig() == null || eventPersonal.getConfig().isShowBannerInList()) {
                            if (eventPersonal.getPicture() != null && eventPersonal.getPicture().getUrlLarge() != null) {
                                imageUrl = eventPersonal.getPicture().getUrlLarge();
                            }
                        }

                    }
                    // Speaker rows carry empty QR text and a false scanned flag.
                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(eventPersonal.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER, name, otherText, imageUrl, "", false);
                    // Keynote speakers go to tempList, and their non-empty pictures feed the
                    // carousel; all other speakers go to tempList1.
                    if (eventPersonal.isKeynote()) {
                        tempList.add(ob);
                        if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                            imageUrlList.add(imageUrl);
                        }
                    } else {
                        tempList1.add(ob);
                    }
                }

                /**
                 * ADDING NON-KEYNOTE IMAGES TO HIGHLIGHTED SPEAKERS
                 */
                if (imageUrlList != null && imageUrlList.isEmpty()) {
                    // When no keynote speaker has a picture, every speaker's non-empty large
                    // picture goes to the carousel, without the showBannerInList check.
                    for (EventPersonals eventPersonal : personnel_list) {
                        if (eventPersonal != null && eventPersonal.getPicture() != null) {
                            String imageUrl = eventPersonal.getPicture().getUrlLarge();
                            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                                imageUrlList.add(imageUrl);
                            }
                        }
                    }
                }

                ///Keynote on top as HEader then other persons....
                if (tempList != null && !tempList.isEmpty()) {
                    // Section titles come from event strings and fall back to the built-in
                    // constant when missing or empty.
                    String keynote = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE);
                    if (keynote == null || keynote.equalsIgnoreCase(""))
                        keynote = EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE_VAL;
                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(keynote);
                    // addAll copies the row references into the section, so clearing tempList
                    // later does not empty an earlier section.
                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                    customSpeakerVendorSponsorListObjects.add(objt);
                }
                if (tempList1 != null && !tempList1.isEmpty()) {
                    String other = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS);
                    if (other == null || other.equalsIgnoreCase(""))
                        other = EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS_VAL;
                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(other);
                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList1);
                    customSpeakerVendorSponsorListObjects.add(objt);

                }
                //converting list
                if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                    // Header rows for speaker sections are typed as exhibitor; the click handler
                    // skips header rows of that type, so tapping one opens nothing.
                    objectList.clear();
                    for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                        objectList.add(obj);
                        objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                    }
                }
            }
        } else if (listingType == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
            setPromotionSection();
            // filtertype tells FilterActivity which entity's filters to offer.
            filtertype = Constants.LISTING_CONTROL_TYPE_EXIBITOR;
            if (eventData.getVendorCategories() != null) {
                if (eventData.getVendorCategories().size() > 0) {
                    // Categories are sorted by sortOrder and kept in the field, which the filter
                    // list and the filtered rebuilds read.
                    sponsorExibitorCategories = VendorCategoriesSort(eventData.getVendorCategories());

                }
            }
            filter_btn.setVisibility(View.VISIBLE);
            vendor_list_complete = eventData.getVendors();

            if (vendor_list_complete != null && !vendor_list_complete.isEmpty()) {
                //sorting data
                imageUrlList.clear();
                try {
                    // A sorting failure is printed, and the vendors keep their incoming order.
                    vendor_list_complete = VendorListSort(vendor_list_complete);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (vendor_list_complete != null && !vendor_list_complete.isEmpty()) {
                objectList.clear();
                imageUrlList.clear();
                vendorOthersList.clear();
                sponsorOthersList.clear();
                // Counts every vendor, including any whose non-empty category id matches no
                // category and so gets no row.
                totalCounter = vendor_list_complete.size();
                customSpeakerVendorSponsorListObjects.clear();
                // For each category in sort order, all vendors are scanned, so the work grows with
                // categories times vendors. A category with no matching vendor, or with no first
                // multilingual title, adds no section.
                if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                    for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                        tempList.clear();
                        for (AppEventVendors vendor : vendor_list_complete) {
                            // Category ids match case-insensitively; a null id on either side
                            // never matches.
                            if (vendor.getVendorCategoryId() != null && cat.getId() != null && vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId())) {
                                String name = "";
                                if (vendor.getName() != null) {
                                    name = vendor.getName();
                                }
                                String boothNumber = "";
                                if (vendor.getBoothNumber() != null) {
                                    boothNumber = vendor.getBoothNumber();
                                }

                                //addedSponsor lIST iMAGEURL
                                String imageUrl = "";
                                // The row image is the logo, while the banner goes to the
                                // carousel.
                                if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }


                                // Banner rule: without a config every non-empty banner is added;
                                // with a config only when showBannerInList is true.
                                if (vendor.getConfig() == null) {
                                    if (vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {
                                        imageUrlList.add(vendor.getBanner().getUrl());
                                    }

                                } else {
                                    if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                        if (vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {
                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                    }

                                }

                                // Any QR value other than false or empty is kept and passed to the
                                // row; otherwise the row gets empty text.
                                String enableQR = "";
                                if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                                    enableQR = vendor.getEnableQR();
                                }


                                boolean isScanned = false;
                                if (vendor != null) {
                                    isScanned = vendor.isScanned();
                                }


                                // Exhibitor rows show the booth number as their second text line.
                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, isScanned);
                                tempList.add(ob);
                            }
                        }
                        if (tempList != null && !tempList.isEmpty()) {
                            if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                customSpeakerVendorSponsorListObjects.add(objt);
                            }
                        }
                    }

                    //ADDING OTHER SECTION...
                    CustomSpeakerVendorSponsorListObject tempObjt = getOtherListOfSponsorExibitor(false);
                    if (tempObjt != null) {
                        customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }
                    if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                        objectList.clear();
                        for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                            CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                            objectList.add(obj);
                            objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                        }
                    }
                } else {
                    // With no categories every vendor goes under one header. Its text is looked up
                    // under the _VAL key, then replaced by the text under the main key when that
                    // lookup is non-null.
                    String othersText = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE_VAL);
                    if (TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE) != null) {
                        othersText = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE);
                    }
                    CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, othersText, "", "", "", false);
                    objectList.add(obj);
                    for (AppEventVendors vendor : vendor_list_complete) {
                        String name = "";
                        if (vendor.getName() != null) {
                            name = vendor.getName();
                        }
                        String boothNumber = "";
                        if (vendor.getBoothNumber() != null) {
                            boothNumber = vendor.getBoothNumber();
                        }

                        //addedSponsor lIST iMAGEURL
                        String imageUrl = "";
                        if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                            imageUrl = vendor.getLogo().getUrlLarge();
                        }

                        //ExhibitorList Images
                        if (vendor.getConfig() == null) {
                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                imageUrlList.add(vendor.getBanner().getUrl());
                            }

                        } else {

                            if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                            }
                        }

                        String enableQR = "";
                        if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                            enableQR = vendor.getEnableQR();
                        }


                        boolean isScanned = false;
                        if (vendor != null) {
                            isScanned = vendor.isScanned();
                        }


                        CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, isScanned);
                        objectList.add(ob);

                    }
                }
            }
        } else if (listingType == Constants.LISTING_CONTROL_TYPE_SPONSOR) {
            filtertype = Constants.LISTING_CONTROL_TYPE_SPONSOR;

            if (eventData.getSponsorCategories() != null) {
                if (eventData.getSponsorCategories().size() > 0) {
                    sponsorExibitorCategories = VendorCategoriesSort(eventData.getSponsorCategories());
                }
            }
            filter_btn.setVisibility(View.VISIBLE);
            sponsorList = eventData.getSponsors();
            if (sponsorList != null && !sponsorList.isEmpty()) {
                //sorting data
                imageUrlList.clear();

                try {
                    sponsorList = sponsersListSort(sponsorList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (sponsorList != null && !sponsorList.isEmpty()) {
                // Counts every sponsor before any section is built.
                totalCounter = sponsorList.size();
                objectList.clear();
                vendorOthersList.clear();
                sponsorOthersList.clear();
                customSpeakerVendorSponsorListObjects.clear();

                if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                    for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                        tempList.clear();
                        for (EventSponsers vendor : sponsorList) {
                            if (vendor.getSponsorCategoryId() != null && cat.getId() != null && vendor.getSponsorCategoryId().equalsIgnoreCase(cat.getId())) {
                                String name = "";
                                if (vendor.getName() != null) {
                                    name = vendor.getName();
                                }
                                // Sponsor rows show the first multilingual short description where
                                // exhibitors show a booth number.
                                String Desc = "";
                                if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null) {
                                    Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                                }

                                //addedSponsor lIST iMAGEURL
                                String imageUrl = "";
                                if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }


                                //SponsorListImages
                                if (getResources().getString(R.string.app_name).equals("Acme Events")) {
                                    // The banner rule depends on the app name resource. For one
                                    // name the banner is added only when a config exists with
                                    // showBannerInList; for any other name a missing config also
                                    // counts as show.
                                    if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                    }
                                } else {
                                    if (vendor.getConfig() == null) {
                                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                    } else {
                                        if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                                imageUrlList.add(vendor.getBanner().getUrl());
                                            }
                                        }
                                    }

                                }


                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl, "", false);
                                tempList.add(ob);
                            }
                        }
                        if (tempList != null && !tempList.isEmpty()) {
                            if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                customSpeakerVendorSponsorListObjects.add(objt);
                            }
                        }
                    }

                    //ADDING OTHER SECTION...
                    CustomSpeakerVendorSponsorListObject tempObjt = getOtherListOfSponsorExibitor(true);
                    if (tempObjt != null) {
                        customSpeakerVendorSponsorListObjects.add(tempObjt);
                    }

                    if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                        objectList.clear();
                        for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                            CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
                            objectList.add(obj);
                            objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                        }
                    }
                } else {
                    String othersText = TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE_VAL);
                    if (TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE) != null) {
                        othersText = TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE);
                    }
                    CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, othersText, "", "", "", false);
                    objectList.add(obj);
                    for (EventSponsers vendor : sponsorList) {
                        String name = "";
                        if (vendor.getName() != null) {
                            name = vendor.getName();
                        }
                        // Uncategorized sponsor rows in this single-section case get an empty
                        // second text.
                        String boothNumber = "";

                        //addedSponsor lIST iMAGEURL
                        String imageUrl = "";
                        if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                            imageUrl = vendor.getLogo().getUrlLarge();
                        }


                        //Sponsor List Images
                        if (getResources().getString(R.string.app_name).equals("Acme Events")) {
                            if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                            }
                        } else {
                            if (vendor.getConfig() == null) {
                                if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                            } else {
                                if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList()) {
                                    if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                        imageUrlList.add(vendor.getBanner().getUrl());
                                    }
                                }
                            }

                        }


                        CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, boothNumber, imageUrl, "", false);
                        objectList.add(ob);
                    }
                }
            }
        }

    }


    //ADDING OTHER SECTION...

    public CustomSpeakerVendorSponsorListObject getOtherListOfSponsorExibitor(boolean isSponsor) {
        // Collects entries whose category id is null or empty, in list order. Each one is appended
        // to sponsorOthersList or vendorOthersList, and its banner goes to imageUrlList. Returns a
        // section titled Others, or null when there are none, so callers add it only when
        // non-null; sponsorList or vendor_list_complete must already be set.
        ArrayList<CustomSpeakerSponserExibitorObject> objects = new ArrayList<>();
        if (isSponsor) {
            for (EventSponsers vendor : sponsorList) {
                if (vendor.getSponsorCategoryId() == null || vendor.getSponsorCategoryId().equalsIgnoreCase("")) {
                    String name = "";
                    if (vendor.getName() != null) {
                        name = vendor.getName();
                    }
                    String Desc = "";
                    if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null) {
                        Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                    }
                    String imageUrl = "";
                    if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                        imageUrl = vendor.getLogo().getUrlLarge();
                    }
                    if (vendor.getConfig() == null) {


                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                            imageUrlList.add(vendor.getBanner().getUrl());
                        }

                    } else {

                        // Same banner rule as the main build: with a config present, the banner is
                        // added only when showBannerInList is true.
                        if (vendor.getConfig() == null || vendor.getConfig().isShowBannerInList()) {

                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                imageUrlList.add(vendor.getBanner().getUrl());
                            }

                        }
                    }
                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl, "", false);
                    objects.add(ob);
                    sponsorOthersList.add(vendor);

                }
            }

        } else {
            for (AppEventVendors vendor : vendor_list_complete) {

                if (vendor.getVendorCategoryId() == null || vendor.getVendorCategoryId().equalsIgnoreCase("")) {
                    String name = "";
                    if (vendor.getName() != null) {
                        name = vendor.getName();
                    }


                    String boothNumber = "";
                    if (vendor.getBoothNumber() != null) {
                        boothNumber = vendor.getBoothNumber();
                    }

                    String imageUrl = "";
                    if (vendor != null && vendor.getLogo() != null) {
                        if (vendor.getLogo().getUrlLarge() != null) {
                            imageUrl = vendor.getLogo().getUrlLarge();
                        }
                    }

                    if (vendor.getConfig() == null) {
                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                            imageUrlList.add(vendor.getBanner().getUrl());
                        }
                    } else {
                        if (vendor.getConfig() == null || vendor.getConfig().isShowBannerInList()) {
                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                imageUrlList.add(vendor.getBanner().getUrl());
                            }
                        }
                    }

                    String enableQR = "";
                    if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                        enableQR = vendor.getEnableQR();
                    }


                    boolean isScanned = false;
                    if (vendor != null) {
                        isScanned = vendor.isScanned();
                    }

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, isScanned);
                    objects.add(ob);
                    vendorOthersList.add(vendor);
                }


            }
        }
        CustomSpeakerVendorSponsorListObject object;
        if (objects != null && !objects.isEmpty()) {
            // This section title is fixed text, not looked up from the event strings.
            object = new CustomSpeakerVendorSponsorListObject("Others");
            object.getCustomSpeakerSponserExibitorList().addAll(objects);

        } else {
            object = null;
        }
        return object;
    }

    private void loadBackdrop(ArrayList<String> urls) {
        // Each call installs a new pager adapter over the given URL list instead of updating the
        // old one.
        mCustomPagerAdapter = new CustomFeaturedSpeakerImagePagerAdapter(this, urls);
        mViewPager.setAdapter(mCustomPagerAdapter);
    }

    public ArrayList<AppEventVendors> VendorListSort(ArrayList<AppEventVendors> vendors) {
        // Sorts in place by ascending sortOrder and returns the same list; orders 3, 1, 2 become
        // 1, 2, 3. Collections.sort is stable, so equal orders keep their incoming order.
        if (!vendors.isEmpty()) {
            Collections.sort(vendors, new Comparator<AppEventVendors>() {
                @Override
                public int compare(AppEventVendors lhs, AppEventVendors rhs) {
                    return lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }
        return vendors;
    }

    public ArrayList<EventSponsers> sponsersListSort(ArrayList<EventSponsers> eventSponsers) {
        // Same in-place ascending sortOrder sort as for vendors, applied to sponsors.
        if (!eventSponsers.isEmpty()) {
            Collections.sort(eventSponsers, new Comparator<EventSponsers>() {
                @Override
                public int compare(EventSponsers lhs, EventSponsers rhs) {
                    return lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }
        return eventSponsers;
    }

    public ArrayList<EventPersonals> speakerListSort(ArrayList<EventPersonals> eventSpeakers) {
        // Same in-place ascending sortOrder sort, applied to speakers.
        if (!eventSpeakers.isEmpty()) {
            Collections.sort(eventSpeakers, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals lhs, EventPersonals rhs) {
                    return lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }
        return eventSpeakers;
    }

    //Vendor CategorySort......


    public ArrayList<EventDataSponserCatagories> VendorCategoriesSort(ArrayList<EventDataSponserCatagories> vendor_categories_list) {

        if (vendor_categories_list.size() > 0) {
            Collections.sort(vendor_categories_list, new Comparator<EventDataSponserCatagories>() {
                @Override
                public int compare(EventDataSponserCatagories lhs, EventDataSponserCatagories rhs) {
                    // Any exception while computing the difference makes the pair compare as
                    // equal.
                    int i = 0;
                    try {
                        i = lhs.getSortOrder() - rhs.getSortOrder();
                    } catch (Exception e) {

                    }
                    return i;
                }
            });
        }
        return vendor_categories_list;

    }

    public void adjustActionButtons(ActionButton btn, int id) {
        // Base look for both floating buttons: a white mini button with no stroke, roll animations
        // in from and out to the right, and a ripple.
        btn.setImageDrawable(getResources().getDrawable(id));
        btn.setButtonColor(getResources().getColor(R.color.white));
        btn.setStrokeColor(getResources().getColor(R.color.transparent));
        btn.setStrokeWidth(0f);
        btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        btn.setRippleEffectEnabled(true);
        btn.setType(ActionButton.Type.MINI);
        btn.setButtonColorPressed(getResources().getColor(R.color.transparent));
    }

    public void clickedActionButtons(ActionButton btn, int id) {
        // Active look: the icon tinted white on a theme-colored button with a stroke of width 1.
        btn.setImageDrawable(getDrawable(getResources().getDrawable(id), "#FFFFFF"));
        btn.setButtonColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        btn.setStrokeColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        btn.setStrokeWidth(1f);
    }

    public void unClickedActionButtons(ActionButton btn, int id) {
        // Plain look: a gray icon on a white button with no stroke.
        btn.setImageDrawable(getDrawable(getResources().getDrawable(id), "#9B9B9B"));
        btn.setButtonColor(getResources().getColor(R.color.white));
        btn.setStrokeColor(getResources().getColor(R.color.transparent));
        btn.setStrokeWidth(0f);
    }

    public Drawable getDrawable(Drawable drawable, String color) {
        // SRC_ATOP keeps the icon's alpha shape and paints it in the given color; the same
        // drawable object is returned.
        int colorARGB = Color.parseColor(color);
        drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Override
    public void setUpViewReferences() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Transparent while the header is expanded; the app bar listener switches it to the popup
        // color when collapsed.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleTV = (TextView) findViewById(R.id.titleTV);
        titleTV.setTypeface(FontUtils.khulaLightFont(this));
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.clearFocus();
        image_loader = AppController.getInstance().getImageLoader();

        filter_btn = (ActionButton) findViewById(R.id.filter_btn);
        search_btn = (ActionButton) findViewById(R.id.search_btn);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        adjustActionButtons(filter_btn, R.drawable.btn_fab_filter);
        adjustActionButtons(search_btn, R.drawable.btn_fab_search);
        LayoutInflater li = getLayoutInflater();
        View customView = li.inflate(R.layout.custom_session_detail_action_bar, null);
        // This custom view carries the cancel button and the compact title that appears only when
        // the header is collapsed.
        getSupportActionBar().setCustomView(customView);
        android.support.v7.widget.Toolbar parent = (android.support.v7.widget.Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        cancel = (ImageView) customView.findViewById(R.id.cancel);
        separator = customView.findViewById(R.id.separator);
        barTitle = (TextView) customView.findViewById(R.id.empty_title);
        barTitle.setTextColor(inactiveColor);
        barTitle.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        barTitle.setTextSize(16f);
        barTitle.setTypeface(FontUtils.khulaRegularFont(this));
        app_bar_title.setText(listingTitle);
        separator.setVisibility(View.GONE);

        mViewPager = (ViewPager) findViewById(R.id.pager);

        // Exactly one of the two toolbars is visible, chosen by mainTab.
        if (mainTab) {
            toolbar_main.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar_main.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUpViewListeners() {

        // When collapsed, the floating buttons hide, the toolbar takes the popup color and the
        // compact title appears. When expanded, the buttons show and the toolbar turns
        // transparent. Any other state keeps the toolbar transparent and the title hidden without
        // touching the buttons.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    //Collapsed
                    search_btn.playHideAnimation();
                    // A GONE filter button, as on speaker lists, is never animated or shown by
                    // this listener.
                    if (filter_btn.getVisibility() != View.GONE) {
                        filter_btn.playHideAnimation();
                        filter_btn.hide();
                    }
                    search_btn.hide();
                    separator.setVisibility(View.GONE);
                    if (popColor != null && !popColor.equalsIgnoreCase("")) toolbar.setBackgroundColor(Color.parseColor(popColor));
                    cancel.setColorFilter(inactiveColor);
                    barTitle.setVisibility(View.VISIBLE);
                    barTitle.setTextColor(inactiveColor);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else if (state.equals(State.EXPANDED)) {
                    //Expanded
                    search_btn.playShowAnimation();
                    if (filter_btn.getVisibility() != View.GONE) {
                        filter_btn.playShowAnimation();
                        filter_btn.show();
                    }

                    search_btn.show();
                    separator.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    barTitle.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else {

                    separator.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    barTitle.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists from API 21; older versions simply finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SpeakerSponserExibitorListingActivity.this.finishAfterTransition();
                } else {
                    SpeakerSponserExibitorListingActivity.this.finish();
                }
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpeakerSponserExibitorListingActivity.this, DiscoverSearch.class);
                // listingType tells DiscoverSearch which kind of entity to search.
                intent.putExtra("weight", listingType);
                startActivity(intent);
            }
        });
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SpeakerSponserExibitorListingActivity.this, FilterActivity.class);
                i.putExtra("filtertype", filtertype);
                // Request code 21 is not handled in onActivityResult. The chosen filters come back
                // through AppController's updated filters and are applied in onResume.
                startActivityForResult(i, 21);
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the scanner started in permissionStatus. If no result Intent
        // comes back, getStringExtra throws and the catch below prints it.
        if (requestCode == 0) {
            try {
                scanningResult = data.getStringExtra("SCAN_RESULT");
                // Only an id matching a QR-enabled vendor is submitted; any other scan shows the
                // invalid code message.
                if (isVendor(scanningResult)) {
                    // The listener is registered before submitVenderQR so the response has a
                    // receiver; both callbacks move to the UI thread before touching views.
                    DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                        @Override
                        public void sucess(final String sucessMessage, String s1) {
                            SpeakerSponserExibitorListingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server message picks the outcome. The saved message
                                    // marks the vendor scanned, refreshes the rows and awards
                                    // points; the duplicate message only shows the checked-in
                                    // note.
                                    if (sucessMessage.equalsIgnoreCase("QR submission saved successfully")) {

                                        // Registers this activity as the
                                        // InstantUpdateExhibitorAdapter callback; update clears
                                        // the registration and rebuilds the list.
                                        PreferenceUtils.setCallback(SpeakerSponserExibitorListingActivity.this);
                                        // Sets the scanned flag and date on the vendor in
                                        // eventData and persists the event data.
                                        UpdateScanRecord(scanningResult);
                                        adapter.notifyItemAt(0);
                                        counter++;
                                        adapter.notifyDataSetChanged();
                                        if (AppTextUtils.getQrTag("You have successfully checked in.") != null && !AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase("")) {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                        } else {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();


                                        }
                                        if (eventData != null) {
                                            // Leaderboard points are submitted once per saved
                                            // submission; duplicates award nothing.
                                            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SCAN_QR_IN_GAMIFICATION, eventData);//handle QRSCAn for exibitor bases
                                        }

                                    } else if (sucessMessage.equalsIgnoreCase("Duplicate qr submission")) {
                                        if (AppTextUtils.getQrTag("You have successfully checked in.") != null && !AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase("")) {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                        } else {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void error() {
                            SpeakerSponserExibitorListingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.") != null && !AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.").equalsIgnoreCase("")) {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "There is some problem checking in right now. Please try again later.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    } else {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SpeakerSponserExibitorListingActivity.this, popColor, "There is some problem checking in right now. Please try again later.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    }
                                }
                            });

                        }
                    });

                    // The attendee id comes from the signed-in profile; the environment text
                    // follows AppController.isProduction.
                    String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    if (AppController.isProduction) {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "prod", eventData.getOrganizerId());
                    } else {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "DEV", eventData.getOrganizerId());
                    }

                } else {
                    if (AppTextUtils.getQrTag("You have scanned an invalid qr code.") != null && !AppTextUtils.getQrTag("You have scanned an invalid qr code.").equalsIgnoreCase("")) {
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this, popColor, "You have scanned an invalid qr code.");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    } else {
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this, popColor, "You have scanned an invalid qr code.");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filtered rebuild that keeps only categorized entries passing the filter check and counts
     * them in totalCounter. Each kept entry's banner goes to the carousel regardless of config.
     * Unlike resultsafterfilter it has no topic-only branch and adds no Others section.
     */
    public void setControllerForGivenTypeToThisViewUsingFilter(SponsorExhibitorFilter sponsorExhibitorFilter) {

        if (sponsorExhibitorFilter != null) {
            boolean isAnyTopicSelected = sponsorExhibitorFilter.isAnyTopicSelected();
            boolean isAnyCategorySelected = sponsorExhibitorFilter.isAnyCategorySelected();
            if (listingType == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
                filter_btn.setVisibility(View.VISIBLE);
                if (vendor_list_complete != null && !vendor_list_complete.isEmpty()) {
                    objectList.clear();
                    imageUrlList.clear();
                    //to get number of results.
                    totalCounter = 0;
                    customSpeakerVendorSponsorListObjects.clear();
                    if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                        for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                            tempList.clear();
                            for (AppEventVendors vendor : vendor_list_complete) {
                                if (vendor.getVendorCategoryId() != null && cat.getId() != null && !vendor.getVendorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                    // A row is added only when both the category match and the
                                    // filter check pass.
                                    if (vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId()) && sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                        String name = "";
                                        if (vendor.getName() != null) {
                                            name = vendor.getName();
                                        }
                                        String boothNumber = "";
                                        if (vendor.getBoothNumber() != null) {
                                            boothNumber = vendor.getBoothNumber();
                                        }

                                        //addedSponsor lIST iMAGEURL
                                        String imageUrl = "";
                                        if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                            imageUrl = vendor.getLogo().getUrlLarge();
                                        }


                                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                        String enableQR = "";
                                        if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                                            enableQR = vendor.getEnableQR();
                                        }


                                        boolean isScanned = false;
                                        if (vendor != null) {
                                            isScanned = vendor.isScanned();
                                        }
                                        CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, false);
                                        tempList.add(ob);
                                        totalCounter = totalCounter + 1;

                                    }
                                }
                            }
                            if (tempList != null && !tempList.isEmpty()) {
                                if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }
                            }
                        }


                    }


                    if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                        objectList.clear();
                        for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                            CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                            objectList.add(obj);
                            objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                        }
                    }

                }

            } else {
                filter_btn.setVisibility(View.VISIBLE);
                sponsorList = eventData.getSponsors();

                if (sponsorList != null && !sponsorList.isEmpty()) {
                    //to get number of results.
                    totalCounter = 0;
                    objectList.clear();
                    imageUrlList.clear();
                    customSpeakerVendorSponsorListObjects.clear();
                    if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                        for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                            tempList.clear();
                            for (EventSponsers vendor : sponsorList) {

                                if (vendor.getSponsorCategoryId() != null && cat.getId() != null && !vendor.getSponsorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                    if (vendor.getSponsorCategoryId().equalsIgnoreCase(cat.getId()) && sponsorExhibitorFilter.checkIfEventSponsorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                        String name = "";
                                        if (vendor.getName() != null) {
                                            name = vendor.getName();
                                        }

                                        String Desc = "";
                                        if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null) {
                                            Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                                        }

                                        //addedSponsor lIST iMAGEURL
                                        String imageUrl = "";
                                        if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                            imageUrl = vendor.getLogo().getUrlLarge();
                                        }

                                        if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }


                                        CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl, "", false);
                                        tempList.add(ob);
                                        totalCounter = totalCounter + 1;
                                    }
                                }

                            }
                            if (tempList != null && !tempList.isEmpty()) {
                                if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }
                            }
                        }

                        if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                            objectList.clear();
                            for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                                CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
                                objectList.add(obj);
                                objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Applies the chosen filter. With any category selected, rows are grouped by category as in
     * the unfiltered build, but only entries passing the filter check are kept. With only topics
     * selected, the matches form one Others section, and with neither selected no rows are built.
     * Example: two matches in category A and one in B give header A, two rows, header B, one row,
     * and totalCounter 3.
     */
    public void resultsafterfilter(SponsorExhibitorFilter sponsorExhibitorFilter) {

        if (sponsorExhibitorFilter != null) {
            boolean isAnyTopicSelected = sponsorExhibitorFilter.isAnyTopicSelected();
            boolean isAnyCategorySelected = sponsorExhibitorFilter.isAnyCategorySelected();
            if (listingType == Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
                filter_btn.setVisibility(View.VISIBLE);
                if (vendor_list_complete != null && !vendor_list_complete.isEmpty()) {
                    objectList.clear();
                    // The carousel then holds only the banners of matching entries, with no config
                    // check.
                    imageUrlList.clear();
                    //to get number of results.
                    totalCounter = 0;

                    customSpeakerVendorSponsorListObjects.clear();
                    // A category selection takes precedence over the topic-only branch; both flags
                    // are still passed to the filter check.
                    if (isAnyCategorySelected) {
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (AppEventVendors vendor : vendor_list_complete) {
                                    if (vendor.getVendorCategoryId() != null && cat.getId() != null && !vendor.getVendorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                        if (vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId()) && sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                            String name = "";
                                            if (vendor.getName() != null) {
                                                name = vendor.getName();
                                            }
                                            String boothNumber = "";
                                            if (vendor.getBoothNumber() != null) {
                                                boothNumber = vendor.getBoothNumber();
                                            }

                                            //addedSponsor lIST iMAGEURL
                                            String imageUrl = "";
                                            if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                                imageUrl = vendor.getLogo().getUrlLarge();
                                            }

                                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                                imageUrlList.add(vendor.getBanner().getUrl());
                                            }
                                            String enableQR = "";
                                            if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                                                enableQR = vendor.getEnableQR();
                                            }


                                            boolean isScanned = false;
                                            if (vendor != null) {
                                                isScanned = vendor.isScanned();
                                            }
                                            CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, isScanned);
                                            tempList.add(ob);
                                            totalCounter = totalCounter + 1;

                                        }
                                    }
                                }
                                if (tempList != null && !tempList.isEmpty()) {
                                    if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                        CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                        objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                        customSpeakerVendorSponsorListObjects.add(objt);
                                    }
                                }
                            }


                        }
                    } else if (isAnyTopicSelected) {
                        tempList.clear();
                        for (AppEventVendors vendor : vendor_list_complete) {
                            // Topic-only check, with the category flag passed as false.
                            if (sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilterCatag(vendor, isAnyTopicSelected, false)) {
                                String name = "";
                                if (vendor.getName() != null) {
                                    name = vendor.getName();
                                }
                                String boothNumber = "";
                                if (vendor.getBoothNumber() != null) {
                                    boothNumber = vendor.getBoothNumber();
                                }

                                //addedSponsor lIST iMAGEURL
                                String imageUrl = "";
                                if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }

                                if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                                String enableQR = "";
                                if (vendor != null && vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {
                                    enableQR = vendor.getEnableQR();
                                }


                                boolean isScanned = false;
                                if (vendor != null) {
                                    isScanned = vendor.isScanned();
                                }


                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR, isScanned);
                                tempList.add(ob);
                                totalCounter = totalCounter + 1;
                            }
                        }
                        if (tempList != null && !tempList.isEmpty()) {
                            // Topic matches go into one section titled Others.
                            CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject("Others");
                            objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                            customSpeakerVendorSponsorListObjects.add(objt);
                        }
                    }

                }

                // Same flattening as the unfiltered build: a header row per section, then that
                // section's rows.
                if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                    objectList.clear();
                    for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                        objectList.add(obj);
                        objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                    }
                }

            } else {
                filter_btn.setVisibility(View.VISIBLE);
                // Sponsors are reread from eventData here, while exhibitors use the list kept from
                // the last unfiltered build.
                sponsorList = eventData.getSponsors();

                if (sponsorList != null && !sponsorList.isEmpty()) {
                    //to get number of results.
                    totalCounter = 0;

                    objectList.clear();
                    imageUrlList.clear();
                    customSpeakerVendorSponsorListObjects.clear();
                    if (isAnyCategorySelected) {
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (EventSponsers vendor : sponsorList) {

                                    if (vendor.getSponsorCategoryId() != null && cat.getId() != null && !vendor.getSponsorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                        if (vendor.getSponsorCategoryId().equalsIgnoreCase(cat.getId()) && sponsorExhibitorFilter.checkIfEventSponsorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                            String name = "";
                                            if (vendor.getName() != null) {
                                                name = vendor.getName();
                                            }
                                            String Desc = "";
                                            if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null) {
                                                Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                                            }

                                            //addedSponsor lIST iMAGEURL
                                            String imageUrl = "";
                                            if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                                imageUrl = vendor.getLogo().getUrlLarge();
                                            }

                                            if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                                imageUrlList.add(vendor.getBanner().getUrl());
                                            }


                                            CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl, "", false);
                                            tempList.add(ob);
                                            totalCounter = totalCounter + 1;
                                        }
                                    }

                                }
                                if (tempList != null && !tempList.isEmpty()) {
                                    if (cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                        CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                        objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                        customSpeakerVendorSponsorListObjects.add(objt);
                                    }
                                }
                            }



                        }
                    } else if (isAnyTopicSelected) {

                        tempList.clear();
                        for (EventSponsers vendor : sponsorList) {
                            if (sponsorExhibitorFilter.checkIfEventSponserIsSponsorExibitorFilterCatag(vendor, isAnyTopicSelected, false)) {
                                String name = "";
                                if (vendor.getName() != null) {
                                    name = vendor.getName();
                                }
                                String Desc = "";
                                if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null) {
                                    Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                                }

                                //addedSponsor lIST iMAGEURL
                                String imageUrl = "";
                                if ((vendor.getLogo() != null) && (vendor.getLogo().getUrlLarge() != null)) {
                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }

                                if ((vendor.getBanner() != null) && (vendor.getBanner().getUrl() != null) && (!vendor.getBanner().getUrl().equalsIgnoreCase(""))) {
                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }


                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl, "", false);
                                tempList.add(ob);
                                totalCounter = totalCounter + 1;
                            }
                        }
                        if (tempList != null && !tempList.isEmpty()) {
                            CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject("Others");
                            objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                            customSpeakerVendorSponsorListObjects.add(objt);
                        }


                    }


                    if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                        objectList.clear();
                        for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                            CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
                            objectList.add(obj);
                            objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                        }
                    }


                }
            }
        }
    }

    /**
     * Builds the filter rows: a category group when sponsorExibitorCategories is non-empty, and a
     * topic group when the event has topics. Each group has a header row, a preselected All item,
     * then one item per titled category or named topic. Example: 2 titled categories and 3 named
     * topics give 9 rows, counterForExpoCategories 3 and counterForExpoTopics 4. The list is then
     * published to AppController for FilterActivity.
     */
    private void setUpFiltersDataStucture(EventData eventData) {
        filterDataList.clear();
        counterForExpoCategories = 0;
        counterForExpoTopics = 0;
        //Getting catagory List
        String headerall = TextUtils.getEventStringsFromKey(EventConstants.FILTER_DATA_ALL_OPTION_TITLE);
        if (headerall == null || headerall.equalsIgnoreCase(""))
            headerall = EventConstants.FILTER_DATA_ALL_OPTION_TITLE_VAL;
        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
            sponsorExibitorCategories = VendorCategoriesSort(sponsorExibitorCategories);
            String header = TextUtils.getEventStringsFromKey(EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE);
            if (header == null || header.equalsIgnoreCase(""))
                header = EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE_VAL;
            // Rows are tagged header or item; items carry their group's header text as the last
            // argument, and All is the only item passed true.
            filterDataList.add(new FilterModel("", "header", header, false, ""));
            filterDataList.add(new FilterModel("", "item", headerall, true, header));
            counterForExpoCategories++;
            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                // Categories without an id or a first multilingual title are skipped and not
                // counted.
                if (cat.getId() != null && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty() && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                    filterDataList.add(new FilterModel(cat.getId(), "item", cat.getMultilingual().get(0).getTitle(), false, header));
                    counterForExpoCategories++;
                }
            }
        }
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty()) {
            String header2 = TextUtils.getEventStringsFromKey(EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE);
            if (header2 == null || header2.equalsIgnoreCase(""))
                header2 = EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE_VAL;
            filterDataList.add(new FilterModel("", "header", header2, false, ""));
            filterDataList.add(new FilterModel("", "item", headerall, true, header2));
            counterForExpoTopics++;
            //getting Topics
            ArrayList<EventTopics> topics = eventData.getTopics();
            if (topics != null && !topics.isEmpty()) {
                for (EventTopics topic : topics) {
                    if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("")) {
                        // Topic items carry an empty id, so a topic is represented only by its
                        // name.
                        filterDataList.add(new FilterModel("", "item", topic.getName(), false, header2));
                        counterForExpoTopics++;
                    }


                }
            }
        }
        if (filterDataList == null)
            filterDataList = new ArrayList<>();
        AppController.setFilters(filterDataList);

        if (filterDataList != null && filterDataList.size() > 0) {
            // Speaker lists keep the button hidden even when filter rows exist, for example when
            // the event has topics.
            if (listingType != Constants.LISTING_CONTROL_TYPE_SPEAKER) {
                filter_btn.setVisibility(View.VISIBLE);
            }
        } else {
            filter_btn.setVisibility(View.GONE);
        }
    }


    //CAllBACk Listening...

    @Override
    public void onCustomSpeakerSponsorExhibitorItemClick(CustomSpeakerSponserExibitorObject object) {
        // Routes a tapped row by its type text. Header rows of exhibitor, sponsor and speaker type
        // open nothing, while attendee rows open without a header check.
        if (object != null) {
            if (object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR)) {
                if (!object.isHeader()) {
                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    // Exhibitors and sponsors both open ExibitorSponsorDetails, told apart by the
                    // expoControl tag.
                    intent.putExtra("expoId", object.getObjectId());
                    intent.putExtra("expoControl", com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_EXIBITOR_TAG);
                    startActivity(intent);
                }
            } else if (object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR)) {
                if (!object.isHeader()) {
                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId", object.getObjectId());
                    intent.putExtra("expoControl", com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_SPONSOR_TAG);
                    startActivity(intent);
                }
            } else if (object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE)) {
                Intent i = new Intent(this, AttendeeDetailV2.class);
                i.putExtra("id", object.getObjectId());
                startActivity(i);
            } else if (object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER)) {
                if (!object.isHeader()) {
                    Intent intent = new Intent(this, SessionSpeakers.class);
                    // The speaker's session ids are stored in AppController before SessionSpeakers
                    // starts.
                    ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(this, object.getObjectId());
                    AppController.setSpeakerSessions(speakerSessions);
                    intent.putExtra("id", object.getObjectId());
                    // The scene transition relies on the content transitions requested in onCreate
                    // and is used from API 21 on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                    } else {
                        startActivity(intent);
                    }

                }
            }
        }
    }

    public void setPromotionSection() {
    }


    /**
     * Counts vendors flagged scanned and vendors whose QR flag is true, stores both in the static
     * counters and writes e.g. "QR Code Scanner(2/5)" for 2 scanned of 5 enabled. A scanned vendor
     * whose flag is not true still counts in the first number.
     */
    private void UpdateScanCounter(TextView qr_counter) {
        if (eventData != null) {
            if (eventData.getVendors() != null && !eventData.getVendors().isEmpty()) {
                ArrayList<AppEventVendors> venders = eventData.getVendors();
                int totalVenders = 0;
                int scannedVenders = 0;
                for (int i = 0; i < venders.size(); i++) {
                    if (venders.get(i) != null && venders.get(i).isScanned()) {

                        scannedVenders++;
                    }
                    if (venders.get(i) != null && "true".equalsIgnoreCase(venders.get(i).getEnableQR())) {
                        totalVenders++;
                    }
                }
                counter = scannedVenders;
                countertotl = totalVenders;
                qr_counter.setText("QR Code Scanner" + "(" + scannedVenders + "/" + totalVenders + ")");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) {
        // Only the first permission's result is checked; a denial or an empty result does nothing.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant calls permissionStatus again, which can now start the scanner.
                    permissionStatus(permissions[0]);
                }
                break;
        }
    }

    @Override
    public void permissionStatus(String type) {
        // Only the camera permission is acted on. The scanner starts when pm.requestPermission
        // returns true, and request code 0 routes its result to onActivityResult.
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this)) {
                Intent i = new Intent(this, ZBarScannerActivity.class);
                startActivityForResult(i, 0);
            }
        }
    }

    public boolean isVendor(String id) {
        // Ids match case-insensitively, and the QR flag must be true, which is stricter than the
        // rows, where any value other than false or empty is kept. A matching vendor with QR off
        // does not end the search; later vendors with the same id are still checked.
        if (eventData != null && !eventData.getVendors().isEmpty()) {
            for (AppEventVendors v : eventData.getVendors()) {
                if (v != null) {
                    if (v.getId().equalsIgnoreCase(id)) {
                        if ("true".equalsIgnoreCase(v.getEnableQR())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public boolean isVendorScanned(String id) {
        // Returns the scanned flag of the first vendor with this id whose QR flag is true, or
        // false when none matches. onResume uses it to refresh the last opened row.
        if (eventData != null && !eventData.getVendors().isEmpty()) {
            for (AppEventVendors v : eventData.getVendors()) {
                if (v != null) {
                    if (v.getId().equalsIgnoreCase(id)) {
                        if ("true".equalsIgnoreCase(v.getEnableQR())) {
                            return v.isScanned();
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    private void UpdateScanRecord(String venID) {
        // Marks every vendor with this id as scanned and stamps the current date, or empty text
        // when none is available. It then saves the whole event data through the data manager so
        // the flag survives a reload.
        if (eventData != null && eventData.getVendors() != null) {
            ArrayList<AppEventVendors> venders = eventData.getVendors();
            for (int i = 0; i < venders.size(); i++) {
                if (venders.get(i).getId().equalsIgnoreCase(venID)) {
                    venders.get(i).setScanned(true);
                    String date = "";
                    if (ScheduleDetailUtils.getCurrentDate() != null) {
                        date = ScheduleDetailUtils.getCurrentDate();
                    }
                    venders.get(i).setQrScannedDate(date);
                }
            }
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        }
    }


    /**
     * Created in onResume and ended in onPause.
     */
    private Subscription mainBusSubscription;

    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object event) {
            // Only notification count events are handled. The unread count is recomputed from the
            // stored event data, and the badge is set when the alerts tab index is 1 to 3; other
            // events, completion and errors are ignored.
            if(event instanceof NotificationCountEvent) {
                NotificationCountEvent notificationEvent = (NotificationCountEvent) event;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(SpeakerSponserExibitorListingActivity.this, eventData_);
                final int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
                if (unReadNotificationCount != 0 && postion > 0 && postion < 4) {
                    bottomNavigation.setNotification(unReadNotificationCount + "", postion);
                }
            }
        }
    };

/**
 * For Carousel Timer....
 */
    private Handler handler = new Handler();
    /**
     * Carousel step run on the handler: it advances position and reposts itself every 5000 ms
     * while the pager exists. With 3 URLs and position 0, successive ticks set 1, 2, 3, then 0,
     * because the reset happens only once position reaches the list size.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(position>=imageUrlList.size())
            {
                position=0;
            }
            else {
                position = position + 1;
            }
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position,true);
                // Reposting keeps the timer running until onPause removes the callback.
                handler.postDelayed(this, 5000);
            }

        }
    };

    @Override
    public void update(String message) {
        // Clearing the callback first makes this one refresh per saved check-in. setonctvitywork
        // then reloads the event data, now carrying the scanned flag, and installs a new adapter.
        PreferenceUtils.setCallback(null);
        setonctvitywork();
    }
}
