/*
 * Shows one event's speakers, exhibitors or sponsors as a single sectioned list under a rotating
 * image backdrop, choosing the kind from the "listingType" extra. setonctvitywork reads the shared
 * event data, and setControllerForGivenTypeToThisView groups entries by category into objectList,
 * a flat list where each section header row comes before its entries, which the adapter then
 * renders. The same pass builds the filter options and hands them to AppController; when
 * FilterActivity leaves updated filters there, onResume rebuilds the list through
 * resultsafterfilter instead. For exhibitors, a QR section starts the camera scanner, submits the
 * scanned code, marks the matching vendor as scanned and rebuilds the list through the update
 * callback. objectList, tempList, imageUrlList and totalCounter are shared buffers that every
 * building pass clears and refills.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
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

public class SponsorListingActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks , SpeakerSponsorExhibitorListItemClickListerner, PermissionCallback, InstantUpdateExhibitorAdapter {
    private TextView app_bar_title;
    /**
     * Request codes accepted by onRequestPermissionsResult. Both codes lead to the same handling:
     * when the first permission is granted, permissionStatus runs again for it.
     */
    public static final int PERMISSION_REQUEST = 42 ;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43 ;
    Permissions pm;
    /**
     * The theme popup colour as a resolved int, falling back to the default orange resource. It
     * colours the main toolbar and the QR button, while popColor keeps the raw string for the
     * places that parse it themselves.
     */
    int popColorN;
    Context selfContext;
    int activeColor;
    int inactiveColor;
    RecyclerView recycler_view;
    /**
     * The flat row list given to the adapter. A header row (isHeader true, with the section title
     * as its name) comes before the entries of that section, and every listing or filter pass
     * clears and rebuilds it.
     */
    ArrayList<CustomSpeakerSponserExibitorObject> objectList;
    /**
     * The sections of the current pass, each holding a title and its entries, which are flattened
     * into objectList in this order.
     */
    ArrayList<CustomSpeakerVendorSponsorListObject> customSpeakerVendorSponsorListObjects;
    /**
     * A scratch buffer reused for each category, and the keynote bucket in speaker mode. Each
     * section copies it in with addAll before the next clear, so reusing it does not empty
     * sections that were built earlier.
     */
    ArrayList<CustomSpeakerSponserExibitorObject> tempList;
    /**
     * Image URLs for the backdrop pager. The listing passes fill it from speaker pictures or
     * vendor and sponsor banners, and with more than one URL onResume starts the auto-advance.
     */
    ArrayList<String> imageUrlList;
    ImageLoader image_loader;
    /**
     * Selects the speaker, exhibitor or sponsor branch in every building pass, and is passed on to
     * search as "weight".
     */
    int listingType;
    Toolbar toolbar;
    CustomFeaturedSpeakerImagePagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    TextView titleTV;
    ActionButton filter_btn,search_btn;
    /**
     * The backdrop page the runnable moves to next; onCreate resets it to 0.
     */
    int position;
    String listingTitle;
    /**
     * The raw theme popup colour string, read while the field is initialised. Every place that
     * parses it with Color.parseColor first checks that it is non-null and non-empty; the snackbar
     * calls receive it unparsed.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    AppBarLayout appBarLayout;
    ImageView cancel;
    View separator;
    TextView barTitle;
    /**
     * Source lists copied from the event data by the listing pass that matches the current type.
     */
    ArrayList<EventPersonals> personnel_list;
    ArrayList<AppEventVendors> vendor_list_complete;
    ArrayList<EventSponsers> sponsorList;
    SpeakerSponserExibitorListingAdapter adapter ;
    /**
     * Filter rows built by setUpFiltersDataStucture and published through AppController.setFilters
     * for FilterActivity to read.
     */
    ArrayList<FilterModel> filterDataList;
    /**
     * Sponsors and vendors with no category id, collected by getOtherListOfSponsorExibitor; the
     * exhibitor and sponsor passes clear both lists before collecting.
     */
    ArrayList<EventSponsers> sponsorOthersList;
    ArrayList<AppEventVendors> vendorOthersList;
    /**
     * The count shown in brackets after the title, where 0 hides the bracket. A full pass sets it
     * to the size of the source list, and a filter pass counts only the entries that match.
     */
    long totalCounter;
    /**
     * Sent to FilterActivity as "filtertype" so it knows which listing it is filtering; it is set
     * only in the exhibitor and sponsor branches.
     */
    int filtertype;
    RelativeLayout promotion_container;
    TextView promotion_Heading,promotion_text,qrBtn_text;
    RelativeLayout qrBtn;
    EventData eventData;
    /**
     * The categories for the current type, sorted by sort order. They are replaced only when the
     * event data has categories, so otherwise the value from an earlier pass stays.
     */
    ArrayList<EventDataSponserCatagories> sponsorExibitorCategories;
    /**
     * The number of filter rows per group, counting the "all" row, reset and recounted by
     * setUpFiltersDataStucture.
     */
    int counterForExpoCategories;
    int counterForExpoTopics;
    /**
     * Scanned and total vendor counts for the QR button label. They are static, so every instance
     * of this activity shares them, and UpdateScanCounter overwrites both from the event data.
     */
    private static int counter = 0;
    private static int countertotl = 0;
    private AHBottomNavigation bottomNavigation;
    /**
     * The bottom navigation tab to highlight, read from AppController and also passed to the
     * shared tab click handling.
     */
    int myPosition;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private Toolbar toolbar_main;
    /**
     * The text of the last scanned QR code, which is submitted to the server and then matched
     * against vendor ids.
     */
    String scanningResult;
    /**
     * True when the screen is opened as a main tab. setUpViewReferences then shows toolbar_main
     * and hides the collapsing toolbar, and in that case onCreate reads listingType again.
     */
    boolean mainTab;
    /**
     * The unread alert count shown as a badge, recomputed in initUI, onResume and the bus
     * subscriber.
     */
    int unReadNotificationCount = 0;
    /**
     * Sets up the window, toolbars and bottom navigation, reads the extras, binds views and
     * creates the empty list buffers. The data is loaded later, in onResume, which Android runs
     * after onCreate, so the buffers exist before the first listing pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position=0;
        totalCounter = 0;
        // On API 21 and above the status bar takes the raw theme popup colour string; an empty or
        // missing colour keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }

        // Window features must be requested before setContentView; Android rejects the request
        // after content has been set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_sponsor_listing);

        pm = new Permissions();

        selfContext = this;
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE,R.color.white);

        toolbar_main = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar_main.setBackgroundColor(popColorN);
        // toolbar_main becomes the action bar first so the custom title view below is installed on
        // it. setUpViewReferences later makes the collapsing toolbar the action bar instead.
        setSupportActionBar(toolbar_main);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View customView = getLayoutInflater().inflate(R.layout.custom_sponsorexibitor_toolbar, null);
        getSupportActionBar().setCustomView(customView);
        // Clearing the content insets lets the custom title view start at the toolbar's left edge.
        Toolbar parent =(Toolbar)customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        app_bar_title  = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(selfContext));
        // The bottom navigation does not depend on the extras, so it is built before they are
        // read.
        initUI(bottomNavigationItems);

        Bundle extra = getIntent().getExtras();
        // Without extras the screen falls back to the speaker listing with an empty title.
        if(extra!=null){
            listingType = extra.getInt("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
            listingTitle = extra.getString("listingTitle","");

        }else {
            listingType = Constants.LISTING_CONTROL_TYPE_SPEAKER;
            listingTitle = "";
        }
        if(extra!=null) {
            mainTab = extra.getBoolean("mainTab");
            // As a main tab, listingType is read again without the speaker fallback, so a missing
            // key gives 0 here.
            if(mainTab){
                listingType = extra.getInt("listingType");
            }
        }
        // setUpViewReferences uses listingTitle and mainTab, so it has to run after the extras are
        // read; the listeners then need the views it binds.
        setUpViewReferences();
        setUpViewListeners();
        // The buffers are created only here, after the view setup, and the listing passes clear
        // them rather than replacing them.
        imageUrlList = new ArrayList<>();
        filterDataList = new ArrayList<>();
        sponsorOthersList = new ArrayList<>();
        vendorOthersList = new ArrayList<>();
        objectList = new ArrayList<>();
        customSpeakerVendorSponsorListObjects = new ArrayList<>();
        tempList = new ArrayList<>();

    }

    /**
     * Fills the bottom navigation with the shared items and selected position from AppController,
     * colours it, shows the unread alert badge and hands tab clicks to
     * TextUtils.genericNavigationClick. The list passed in is replaced by AppController's items.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // The accent is the theme popup colour, or the fixed orange when that string is missing;
        // inactive tabs are grey either way.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {

            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {

            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // Finds the "ALERTS" tab among the configured tabs. The badge is set only when the count
        // is non-zero and the index lies from 0 to 3; for example, an ALERTS tab at index 5 gets
        // no badge.
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (unReadNotificationCount != 0&&postion>=0&&postion<4) {

            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }

        TextUtils.genericNavigationClick(SponsorListingActivity.this, bottomNavigation, myPosition, moreList);

    }


    /**
     * Undoes what onResume starts: it drops the bus subscription and removes any pending backdrop
     * advance. The subscription is always created in onResume, which Android runs before every
     * onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        mainBusSubscription.unsubscribe();
        if(handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }
    /**
     * Chooses between three builds. When updated filters exist and "all" is not selected, the list
     * is filtered and the filter button shows as selected. When filters exist with "all" selected,
     * the full list is rebuilt and the button is reset. When there are no filters, setonctvitywork
     * does a plain full build. After that it starts the backdrop timer and refreshes the alert
     * badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Bus events are delivered on the main thread, so onNext can update bottomNavigation
        // directly.
        mainBusSubscription = MainBus.getInstance().getBusObservable().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));
        if (AppController.getUpdatedFilters() != null
                && !AppController.getUpdatedFilters().isEmpty()) {
                if(!FilterActivityConstants.isAllSelected()) {
                    clickedActionButtons(filter_btn,R.drawable.btn_fab_filter);
                    // The filtered path reuses the adapter created by an earlier setonctvitywork
                    // pass and gives it the rebuilt objectList through setFilterData.
                    SponsorExhibitorFilter obj = new SponsorExhibitorFilter(AppController.getUpdatedFilters());
                    resultsafterfilter(obj);
                    // For example, a title "Exhibitors" with 7 matches shows "Exhibitors (7)" in
                    // both the large title and the collapsed bar title; with 0 matches only the
                    // title shows.
                    if(totalCounter>0) {
                        titleTV.setText(listingTitle + " (" + totalCounter + ")");
                        barTitle.setText(listingTitle + " (" + totalCounter + ")");
                    }else{
                        titleTV.setText(listingTitle);
                        barTitle.setText(listingTitle);
                    }

                    if ((imageUrlList != null) && (!(imageUrlList.isEmpty()))) {
                        loadBackdrop(imageUrlList);
                    }
                    if ((objectList != null) && (!(objectList.isEmpty()))) {
                        recycler_view.setVisibility(View.VISIBLE);
                        adapter.setFilterData(objectList);
                        adapter.notifyDataSetChanged();
                    } else {
                        recycler_view.setVisibility(View.GONE);
                        loadBackdrop(imageUrlList);
                    }
                }else{
                    // When "all" is selected, the full data is reloaded and the list rebuilt, and
                    // the pager is told its image list may have changed.
                    setonctvitywork();
                    setControllerForGivenTypeToThisView();
                    if (mCustomPagerAdapter != null) {
                        mCustomPagerAdapter.notifyDataSetChanged();
                    }
                    unClickedActionButtons(filter_btn,R.drawable.btn_fab_filter);
                }

        } else {
            setonctvitywork();
        }
        // With one image or none the pager is not advanced automatically; otherwise the first
        // advance comes after five seconds.
        if(imageUrlList.size()>1) {
            handler.postDelayed(runnable, 5000);
        }
        // eventData is set by setonctvitywork. Here the badge needs an ALERTS index above 0 and
        // below 4.
        if(eventData!=null){
            ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();
            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
            int postion = TextUtils.getIndexByTabname("ALERTS",moreList);
            if (unReadNotificationCount != 0 && postion>0 && postion<4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }
        setUpViewListeners();
    }



    /**
     * Created in onResume and released in onPause.
     */
    private Subscription mainBusSubscription;

    /**
     * Reacts only to NotificationCountEvent and ignores every other bus object; completion and
     * errors do nothing.
     */
    private Subscriber<? super Object> mainBusSubscriber = new Subscriber<Object>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        // Recounts unread alerts from the current event data rather than from the event object,
        // then sets the badge when the count is non-zero and the ALERTS tab index is 1 to 3.
        @Override
        public void onNext(Object o) {
            if (o instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) o;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(SponsorListingActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
                if (unReadNotificationCount != 0 && postion>0 && postion<4) {
                    bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                }
            }
        }
    };


    /**
     * Clears the shared updated filters so that the next instance's onResume starts from the full,
     * unfiltered list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.setUpdatedFilters(null);
    }

    /**
     * Runs a full, unfiltered pass. It reloads the event data, builds the list and the filter
     * options, sets both titles, loads the backdrop and installs a fresh adapter and layout
     * manager. When the event data is null the buffers keep their earlier contents. update() also
     * calls it after a successful scan.
     */
    private void setonctvitywork(){
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData!=null){
            setControllerForGivenTypeToThisView();
            setUpFiltersDataStucture(eventData);
        }
        if(totalCounter>0) {
            titleTV.setText(listingTitle + " (" + totalCounter + ")");
            barTitle.setText(listingTitle + " (" + totalCounter + ")");
        }else{
            titleTV.setText(listingTitle);
            barTitle.setText(listingTitle);
        }

        if ((imageUrlList != null) && (!(imageUrlList.isEmpty()))) {
            loadBackdrop(imageUrlList);
        }
        if ((objectList != null) && (!(objectList.isEmpty()))) {
            recycler_view.setVisibility(View.VISIBLE);
            // Each call replaces the previous adapter with a new one over objectList, with row
            // clicks routed back to this activity.
            adapter = new SpeakerSponserExibitorListingAdapter(SponsorListingActivity.this, objectList,-1);
            adapter.setCallback(SponsorListingActivity.this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            // Stops the list from passing nested scroll events to its parent.
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setAdapter(adapter);
        } else {
            recycler_view.setVisibility(View.GONE);
        }
    }
    //////Initial setup //////
    public void setControllerForGivenTypeToThisView() {

        // Speaker mode hides the filter button and splits personnel into a keynote section and an
        // others section. For example, 2 keynote and 3 other speakers give the rows [keynote
        // header, K1, K2, others header, O1, O2, O3] and a totalCounter of 5.
        if (listingType ==Constants.LISTING_CONTROL_TYPE_SPEAKER) {
            filter_btn.setVisibility(View.GONE);
            personnel_list = eventData.getPersonnels();
            if ((personnel_list != null) && (!(personnel_list.isEmpty()))) {
                totalCounter = personnel_list.size();
                objectList.clear();
                customSpeakerVendorSponsorListObjects.clear();
                tempList.clear();
                imageUrlList.clear();
                // Holds the speakers who are not keynote; keynote speakers go into tempList.
                ArrayList<CustomSpeakerSponserExibitorObject> tempList1 = new ArrayList<>();
                for (int i = 0; i < personnel_list.size(); i++) {
                    EventPersonals eventPersonal = personnel_list.get(i);

                    String name = "";
                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() &&
                            eventPersonal.getMultiLingual().get(0).getTitle() != null)
                        name = eventPersonal.getMultiLingual().get(0).getTitle();

                    // The second row line joins designation and organization. "Director" and
                    // "Institute" give "Director @ Institute"; only an organization gives just
                    // "Institute"; neither gives "".
                    String otherText = "";
                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() &&
                            eventPersonal.getMultiLingual().get(0).getDesignation() != null &&
                            !eventPersonal.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("")) {

                        otherText = eventPersonal.getMultiLingual().get(0).getDesignation();
                    }

                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() &&
                            eventPersonal.getMultiLingual().get(0).getOrganization() != null &&
                            !eventPersonal.getMultiLingual().get(0).getOrganization().equalsIgnoreCase("")) {

                        if (otherText != null && !otherText.equalsIgnoreCase("")) {
                            otherText = otherText + " @ " + eventPersonal.getMultiLingual().get(0).getOrganization();
                        } else {
                            otherText = eventPersonal.getMultiLingual().get(0).getOrganization();
                        }
                    }

                    // The large picture is used when the speaker has no config, or when the config
                    // allows the banner in the list; otherwise the row has no image.
                    String imageUrl = "";
                    if(eventPersonal.getConfig() == null && eventPersonal.getPicture() != null &&
                            eventPersonal.getPicture().getUrlLarge() != null) {

                        imageUrl = eventPersonal.getPicture().getUrlLarge();

                    }

                    else if(eventPersonal.getConfig() != null && eventPersonal.getConfig().isShowBannerInList()&&eventPersonal.getPicture() != null &&
                            eventPersonal.getPicture().getUrlLarge() != null)
                        imageUrl = eventPersonal.getPicture().getUrlLarge();

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                            eventPersonal.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER, name, otherText, imageUrl,"",false);
                    // At first only keynote speakers that have an image feed the backdrop.
                    if (eventPersonal.isKeynote()) {
                        tempList.add(ob);

                        if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                            imageUrlList.add(imageUrl);
                        }
                    } else {
                        tempList1.add(ob);
                    }
                }

                // When no keynote image was found, the backdrop falls back to the large picture of
                // every speaker that has one, whatever its config says.
                if ((imageUrlList != null) && (imageUrlList.isEmpty())) {
                    for (int i = 0; i < personnel_list.size(); i++) {
                        EventPersonals eventPersonal = personnel_list.get(i);

                        if (eventPersonal != null) {
                            if (eventPersonal.getPicture() != null) {

                                String imageUrl = eventPersonal.getPicture().getUrlLarge();

                                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                                    imageUrlList.add(imageUrl);
                                }
                            }
                        }
                    }
                }
                if ((tempList != null) && (!(tempList.isEmpty()))) {
                    // Section titles come from the event strings, and the constant fallback is
                    // used when the lookup is null or empty.
                    String keynote = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE);
                    if(keynote == null || keynote.equalsIgnoreCase(""))
                        keynote=EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE_VAL;
                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(keynote);
                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                    customSpeakerVendorSponsorListObjects.add(objt);
                }

                if ((tempList1 != null) && (!(tempList1.isEmpty()))) {
                    String other = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS);
                    if(other == null || other.equalsIgnoreCase(""))
                        other=EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS_VAL;

                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(other);
                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList1);
                    customSpeakerVendorSponsorListObjects.add(objt);
                }

                // Flattens the sections into rows. The header rows carry the exhibitor type even
                // here, and the click handler ignores header rows of that type, so tapping a
                // section title does nothing.
                if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                    objectList.clear();
                    for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                        objectList.add(obj);

                        objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                    }
                }
            }
        }else if (listingType ==Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
            // Exhibitor mode sets up the QR promotion section first, which also reloads eventData.
            setPromotionSection();
            filtertype = Constants.LISTING_CONTROL_TYPE_EXIBITOR;
            if (eventData.getVendorCategories() != null && eventData.getVendorCategories().size() > 0) {
                sponsorExibitorCategories = VendorCategoriesSort(eventData.getVendorCategories());
            }

            // The filter button is shown here, but setUpFiltersDataStucture sets its final
            // visibility later in the same setonctvitywork call.
            filter_btn.setVisibility(View.VISIBLE);
                vendor_list_complete = eventData.getVendors();

                if ((vendor_list_complete != null) && (!(vendor_list_complete.isEmpty()))) {
                    imageUrlList.clear();
                    // Collections.sort reorders the list it is given. If sorting throws, the error
                    // is printed and the list keeps its current order.
                    try {
                        vendor_list_complete = VendorListSort(vendor_list_complete);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if ((vendor_list_complete != null) && (!(vendor_list_complete.isEmpty()))) {
                    objectList.clear();
                    imageUrlList.clear();
                    vendorOthersList.clear();
                    sponsorOthersList.clear();
                    // The total is the full vendor count, including uncategorised vendors that end
                    // up in the others section.
                    totalCounter = vendor_list_complete.size();
                    customSpeakerVendorSponsorListObjects.clear();
                    if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                        // Categories are visited in sort order, and each takes the vendors whose
                        // category id matches its id, ignoring case. Vendors with a null or empty
                        // category id are collected afterwards by getOtherListOfSponsorExibitor.
                        for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                            tempList.clear();
                            for (AppEventVendors vendor : vendor_list_complete) {
                                if (vendor.getVendorCategoryId() != null && cat.getId() != null && vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId())) {

                                    String name = "";
                                    if (vendor.getName() != null)
                                        name = vendor.getName();

                                    String boothNumber = "";
                                    if (vendor.getBoothNumber() != null)
                                        boothNumber = vendor.getBoothNumber();

                                    String imageUrl = "";
                                    if (vendor.getLogo() != null &&
                                            vendor.getLogo().getUrlLarge() != null) {

                                        imageUrl = vendor.getLogo().getUrlLarge();
                                    }

                                    // The logo is the row image. The banner joins the backdrop
                                    // when the vendor has no config, or when its config allows the
                                    // banner in the list.
                                    if(vendor.getConfig()==null&&vendor.getBanner() != null &&
                                            vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")){

                                     imageUrlList.add(vendor.getBanner().getUrl());
                                     }else if(vendor.getConfig()!=null&&vendor.getConfig().isShowBannerInList()&&vendor.getBanner() != null &&
                                            vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")){
                                        imageUrlList.add(vendor.getBanner().getUrl());
                                    }
                                    String enableQR ="";
                                    if(vendor!=null){

                                        // The QR flag is kept only when it is non-null, non-empty
                                        // and not "false" in any letter case. For example, "true"
                                        // is kept and "FALSE" becomes "".
                                        if(vendor.getEnableQR()!=null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")){

                                            enableQR =vendor.getEnableQR();

                                        }else{

                                            enableQR ="";
                                        }
                                    }

                                    boolean isScanned =false;
                                    if(vendor!=null){

                                        isScanned =vendor.isScanned();
                                    }
                                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                            vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl,enableQR,isScanned);
                                    tempList.add(ob);
                                }
                            }

                            // A category adds a section only when it has matching vendors and a
                            // first multilingual entry with a title; otherwise its vendors get no
                            // section in this pass.
                            if (tempList != null && !tempList.isEmpty()
                                    && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                    && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                customSpeakerVendorSponsorListObjects.add(objt);
                            }

                        }

                        // Uncategorised vendors always come last, and the section is skipped when
                        // there are none.
                        CustomSpeakerVendorSponsorListObject tempObjt = getOtherListOfSponsorExibitor(false);
                        if (tempObjt != null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);

                        if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                            objectList.clear();
                            for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                                CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                        Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                                objectList.add(obj);

                                objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                            }
                        }
                    } else {
                        // Without categories, every vendor goes under one header. The title starts
                        // from the string stored under the _VAL key and is replaced by the main
                        // key's string when that lookup is non-null.
                        String othersText = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE_VAL);
                        if (TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE) != null)
                            othersText = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_LIST_OTHER_SECTION_TITLE);

                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, othersText, "", "", "", false);
                        objectList.add(obj);

                        for (AppEventVendors vendor : vendor_list_complete) {
                            String name = "";
                            if (vendor.getName() != null)
                                name = vendor.getName();

                            String boothNumber = "";
                            if (vendor.getBoothNumber() != null)
                                boothNumber = vendor.getBoothNumber();

                            String imageUrl = "";
                            if (vendor.getLogo() != null &&
                                    vendor.getLogo().getUrlLarge() != null) {

                                imageUrl = vendor.getLogo().getUrlLarge();
                            }

                            if(vendor.getConfig()==null&&vendor.getBanner() != null &&
                                    vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")){
                                imageUrlList.add(vendor.getBanner().getUrl());
                            }else if(vendor.getConfig()!=null&&vendor.getConfig().isShowBannerInList()&&vendor.getBanner() != null &&
                                    vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")){
                                imageUrlList.add(vendor.getBanner().getUrl());
                            }
                            String enableQR ="";
                            if(vendor!=null) {
                                if (vendor.getEnableQR() != null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")) {

                                    enableQR = vendor.getEnableQR();

                                } else {

                                    enableQR = "";
                                }
                            }

                            boolean isScanned =false;
                            if(vendor!=null)
                                isScanned =vendor.isScanned();

                            CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                    vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl,enableQR,isScanned);
                            objectList.add(ob);
                        }
                    }
                }

        } else if (listingType ==Constants.LISTING_CONTROL_TYPE_SPONSOR) {

            // Sponsor mode has no QR section, and the second row line is the sponsor's short
            // description instead of a booth number.
            filtertype = Constants.LISTING_CONTROL_TYPE_SPONSOR;
            if (eventData.getSponsorCategories() != null && eventData.getSponsorCategories().size() > 0) {
                sponsorExibitorCategories = VendorCategoriesSort(eventData.getSponsorCategories());
            }

            filter_btn.setVisibility(View.VISIBLE);
                sponsorList = eventData.getSponsors();

                if ((sponsorList != null) && (!(sponsorList.isEmpty()))) {
                    imageUrlList.clear();
                    try {
                        sponsorList = sponsersListSort(sponsorList);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }


                if ((sponsorList != null) && (!(sponsorList.isEmpty()))) {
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
                                    if (vendor.getName() != null)
                                        name = vendor.getName();

                                    String Desc = "";
                                    // Only the first multilingual entry is read; a missing or
                                    // empty list leaves the description empty.
                                    if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null)
                                        Desc = vendor.getMultiLingual().get(0).getDescriptionShort();

                                    String imageUrl = "";
                                    if (vendor.getLogo() != null &&
                                            vendor.getLogo().getUrlLarge() != null) {
                                        imageUrl = vendor.getLogo().getUrlLarge();
                                    }

                                    // For builds whose app_name equals one fixed name, a banner
                                    // enters the backdrop only when the sponsor's config exists
                                    // and allows it. Other builds also accept banners from
                                    // sponsors with no config.
                                    if (getResources().getString(R.string.app_name).equals("Harbor Point Forum")) {
                                        if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList() && vendor.getBanner() != null &&
                                                vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                    }else {
                                        if (vendor.getConfig() == null && vendor.getBanner() != null &&
                                                vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        } else if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList() && vendor.getBanner() != null &&
                                                vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                            imageUrlList.add(vendor.getBanner().getUrl());
                                        }
                                    }
                                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                            vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl,"",false);
                                    tempList.add(ob);
                                }

                            }

                            if (tempList != null && !tempList.isEmpty()
                                    && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                    && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                customSpeakerVendorSponsorListObjects.add(objt);
                            }
                        }
                        CustomSpeakerVendorSponsorListObject tempObjt = getOtherListOfSponsorExibitor(true);
                        if (tempObjt != null)
                            customSpeakerVendorSponsorListObjects.add(tempObjt);

                        if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                            objectList.clear();
                            for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                                CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                        Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
                                objectList.add(obj);

                                objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                            }
                        }
                    } else {

                        String othersText = TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE_VAL);
                        if(TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE)!=null)
                            othersText = TextUtils.getEventStringsFromKey(EventConstants.SPONSOR_LIST_OTHER_SECTION_TITLE);

                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, othersText, "", "", "", false);
                        objectList.add(obj);

                        // Without categories, sponsors are listed under one header and their
                        // second line stays empty.
                        for (EventSponsers vendor : sponsorList) {
                            String name = "";
                            if (vendor.getName() != null)
                                name = vendor.getName();

                            String boothNumber = "";

                            String imageUrl = "";
                            if (vendor.getLogo() != null &&
                                    vendor.getLogo().getUrlLarge() != null) {
                                imageUrl = vendor.getLogo().getUrlLarge();
                            }

                            if (getResources().getString(R.string.app_name).equals("Harbor Point Forum")) {
                                if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList() && vendor.getBanner() != null &&
                                        vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                            }else {
                                if (vendor.getConfig() == null && vendor.getBanner() != null &&
                                        vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                    imageUrlList.add(vendor.getBanner().getUrl());
                                } else if (vendor.getConfig() != null && vendor.getConfig().isShowBannerInList() && vendor.getBanner() != null &&
                                        vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase("")) {

                                    imageUrlList.add(vendor.getBanner().getUrl());
                                }
                            }
                            CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                    vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, boothNumber, imageUrl,"",false);
                            objectList.add(ob);

                        }
                    }
                }

        }

    }

    /**
     * Collects the entries whose category id is null or empty into one section titled "Others",
     * and returns null when there are none; callers add the result only when it is non-null. It
     * reads sponsorList or vendor_list_complete depending on the flag, so the calling branch must
     * have set that list. As side effects it adds banners to imageUrlList and records the source
     * objects in sponsorOthersList or vendorOthersList.
     */
    public CustomSpeakerVendorSponsorListObject getOtherListOfSponsorExibitor(boolean isSponsor){

        ArrayList<CustomSpeakerSponserExibitorObject> objects =new ArrayList<>();
        CustomSpeakerVendorSponsorListObject object=null;

        if(isSponsor){
            for (EventSponsers vendor : sponsorList) {
                if (vendor.getSponsorCategoryId() == null || vendor.getSponsorCategoryId().equalsIgnoreCase("")) {

                    String name = "";
                    if (vendor.getName() != null)
                        name = vendor.getName();
                    String Desc = "";
                    if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null)
                        Desc = vendor.getMultiLingual().get(0).getDescriptionShort();
                    String imageUrl = "";
                    if (vendor.getLogo() != null &&
                            vendor.getLogo().getUrlLarge() != null) {

                        imageUrl = vendor.getLogo().getUrlLarge();
                    }


                    // Here a banner is accepted when the config is missing or allows the banner in
                    // the list.
                    if((vendor.getConfig()==null||vendor.getConfig().isShowBannerInList())&&vendor.getBanner() != null &&
                            vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))

                        imageUrlList.add(vendor.getBanner().getUrl());

                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                            vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl,"",false);
                    objects.add(ob);
                    sponsorOthersList.add(vendor);
                }
            }
        }else {


            for (AppEventVendors vendor : vendor_list_complete) {
                 if (vendor.getVendorCategoryId() == null || vendor.getVendorCategoryId().equalsIgnoreCase("")) {

                String name = "";
                if (vendor.getName() != null)
                    name = vendor.getName();

                String boothNumber = "";
                if (vendor.getBoothNumber() != null)
                    boothNumber = vendor.getBoothNumber();

                String imageUrl = "";
                if (vendor.getLogo() != null &&
                        vendor.getLogo().getUrlLarge() != null) {

                    imageUrl = vendor.getLogo().getUrlLarge();
                }

                if((vendor.getConfig()==null||vendor.getConfig().isShowBannerInList())&&vendor.getBanner() != null &&
                        vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))

                    imageUrlList.add(vendor.getBanner().getUrl());
                     String enableQR ="";
                     if(vendor!=null){

                         if(vendor.getEnableQR()!=null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")){

                             enableQR =vendor.getEnableQR();

                         }else{

                             enableQR ="";
                         }
                     }
                     boolean isScanned =false;
                     if(vendor!=null){
                         isScanned =vendor.isScanned();
                     }


                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl, enableQR,isScanned);
                objects.add(ob);
                vendorOthersList.add(vendor);
             }
            }
        }

        // With no uncategorised entries the method returns null, and no empty "Others" header is
        // created.
        if (objects != null && !objects.isEmpty()) {
            object = new CustomSpeakerVendorSponsorListObject("Others");
            object.getCustomSpeakerSponserExibitorList().addAll(objects);
        }

        return object;
    }

    /**
     * Each call builds a new pager adapter over the given list and attaches it, replacing the
     * previous one.
     */
    private void loadBackdrop(ArrayList<String> urls) {
        mCustomPagerAdapter = new CustomFeaturedSpeakerImagePagerAdapter(this,urls);
        mViewPager.setAdapter(mCustomPagerAdapter);
    }

    /**
     * Sorts in place by ascending sortOrder and returns the same list. Collections.sort is stable,
     * so vendors with the same sortOrder keep their relative order; for example, orders 3, 1, 2
     * become 1, 2, 3.
     */
    public ArrayList<AppEventVendors> VendorListSort(ArrayList<AppEventVendors> vendors) {
        if (!vendors.isEmpty()) {

            Collections.sort(vendors, new Comparator<AppEventVendors>() {
                @Override
                public int compare(AppEventVendors lhs, AppEventVendors rhs) {

                    return lhs.getSortOrder()-rhs.getSortOrder();
                }
            });
        }
        return vendors;
    }

    /**
     * Sorts sponsors by ascending sortOrder in place, stably, and returns the same list.
     */
    public ArrayList<EventSponsers> sponsersListSort(ArrayList<EventSponsers> eventSponsers) {

        if (!eventSponsers.isEmpty()) {

            Collections.sort(eventSponsers, new Comparator<EventSponsers>() {
                @Override
                public int compare(EventSponsers lhs, EventSponsers rhs) {

                    return lhs.getSortOrder()-rhs.getSortOrder();
                }
            });
        }
        return eventSponsers;
    }

    /**
     * Sorts categories by ascending sortOrder in place. If reading either sort order throws, that
     * pair counts as equal.
     */
    public ArrayList<EventDataSponserCatagories> VendorCategoriesSort(ArrayList<EventDataSponserCatagories> vendor_categories_list) {

        if (vendor_categories_list.size() > 0) {

            Collections.sort(vendor_categories_list, new Comparator<EventDataSponserCatagories>() {
                @Override
                public int compare(EventDataSponserCatagories lhs, EventDataSponserCatagories rhs) {

                    int i=0;
                    try {
                        i = lhs.getSortOrder()- rhs.getSortOrder();
                    }
                    catch (Exception e)
                    {
                    }
                    return i;
                }
            });
        }
        return vendor_categories_list;
    }

    /**
     * Created with the activity, and used both to post and to cancel the backdrop advance.
     */
    private Handler handler = new Handler();
    // Advances the backdrop pager every five seconds while it is shown
    private Runnable runnable = new Runnable() {
        // position goes up by one each tick and returns to 0 once it reaches the URL count. The
        // next tick is posted only while mViewPager exists, and onPause removes any pending tick.
        public void run() {
            if (position >= imageUrlList.size()) {
                position = 0;
            } else {
                position = position + 1;
            }
            if (mViewPager != null) {
                mViewPager.setCurrentItem(position, true);
                handler.postDelayed(runnable, 5000);
            }
        }
    };

    /**
     * Gives a floating button its base look: the icon, a white mini button with no stroke, roll-in
     * and roll-out animations from the right, and a ripple.
     */
    public void adjustActionButtons(ActionButton btn, int id) {
        btn.setImageDrawable(getResources().getDrawable(id));
        btn.setButtonColor(getResources().getColor(R.color.white));
        btn.setStrokeColor(getResources().getColor(R.color.transparent));
        btn.setStrokeWidth(0);
        btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        btn.setRippleEffectEnabled(true);
        btn.setType(ActionButton.Type.MINI);
        btn.setButtonColorPressed(getResources().getColor(R.color.transparent));
    }

    /**
     * The selected look, used while filters are active: a white icon on a fill and 1-pixel stroke
     * in the theme popup colour.
     */
    public void clickedActionButtons(ActionButton btn, int id) {
        btn.setImageDrawable(getDrawable(getResources().getDrawable(id),"#FFFFFF"));
        btn.setButtonColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
        btn.setStrokeColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
        btn.setStrokeWidth(1);
    }

    /**
     * The unselected look: a grey icon on white with no stroke.
     */
    public void unClickedActionButtons(ActionButton btn, int id) {
        btn.setImageDrawable(getDrawable(getResources().getDrawable(id),"#9B9B9B"));
        btn.setButtonColor(getResources().getColor(R.color.white));
        btn.setStrokeColor(getResources().getColor(R.color.transparent));
        btn.setStrokeWidth(0);
    }

    /**
     * Tints the given drawable in place with SRC_ATOP and returns the same object rather than a
     * copy.
     */
    public Drawable getDrawable(Drawable drawable, String color) {
        int colorARGB = Color.parseColor(color);
        drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    /**
     * Binds the collapsing layout's views and makes the collapsing toolbar the action bar. It
     * installs a second custom view with a cancel button and bar title, then uses mainTab to
     * choose which toolbar shows. listingTitle and mainTab must already be set.
     */
    @Override
    public void setUpViewReferences() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The collapsing toolbar starts transparent; the offset listener colours it when
        // collapsed.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleTV = (TextView)findViewById(R.id.titleTV);
        titleTV.setTypeface(FontUtils.khulaLightFont(this));
        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        recycler_view.clearFocus();
        image_loader = AppController.getInstance().getImageLoader();
        filter_btn = (ActionButton)findViewById(R.id.filter_btn);
        search_btn =(ActionButton)findViewById(R.id.search_btn);
        appBarLayout = (AppBarLayout)(findViewById(R.id.appbar));
        adjustActionButtons(filter_btn, R.drawable.btn_fab_filter);
        adjustActionButtons(search_btn,R.drawable.btn_fab_search);

        View customView = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        Toolbar parent =(Toolbar)customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        cancel = (ImageView)customView.findViewById(R.id.cancel);
        separator = customView.findViewById(R.id.separator);
        barTitle = (TextView)customView.findViewById(R.id.empty_title);
        barTitle.setTextColor(inactiveColor);
        barTitle.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        barTitle.setTextSize(16f);
        barTitle.setTypeface(FontUtils.khulaRegularFont(this));
        // This title sits in toolbar_main's custom view, which is the one shown when mainTab is
        // true.
        app_bar_title.setText(listingTitle);
        separator.setVisibility(View.GONE);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        if(mainTab) {
            toolbar_main.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }else{

            toolbar_main.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the app bar state and the three buttons. A collapsed bar hides the floating buttons
     * and shows a coloured toolbar with the bar title. An expanded bar shows the buttons over a
     * transparent toolbar, and any other state keeps the toolbar transparent with the title
     * hidden.
     */
    @Override
    public void setUpViewListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    search_btn.playHideAnimation();
                    // The filter button is animated only when it is not GONE, so in speaker mode
                    // it stays hidden through collapse and expand.
                    if(filter_btn.getVisibility()!= View.GONE) {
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
                    search_btn.playShowAnimation();
                    if(filter_btn.getVisibility()!= View.GONE) {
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

                // On API 21 and above the screen closes with its exit transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SponsorListingActivity.this, DiscoverSearch.class);
                intent.putExtra("weight", listingType);
                startActivity(intent);
            }
        });

        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FilterActivity is started with request code 21, but onActivityResult handles
                // only code 0. The chosen filters come back through
                // AppController.getUpdatedFilters, which onResume reads.
                Intent i = new Intent(SponsorListingActivity.this, FilterActivity.class);
                i.putExtra("filtertype", filtertype);
                startActivityForResult(i, 21);
            }
        });
    }

    /**
     * Handles only the scanner result (request code 0). It registers the submission listener first
     * and then submits the scanned text with the event id, the attendee id, an environment label
     * and the organizer id. Both callbacks switch to the UI thread before touching views. Any
     * exception, including a null data intent on the first line, is printed, and then nothing is
     * submitted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {

            try {
                scanningResult  = data.getStringExtra("SCAN_RESULT");
                DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                    @Override
                    public void sucess(final String sucessMessage,String s1) {

                        SponsorListingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The server message is compared with fixed strings, ignoring
                                // case. Only the saved message marks the vendor as scanned and
                                // updates the counts; the duplicate message only shows a snackbar.
                                if (sucessMessage.equalsIgnoreCase("QR submission saved successfully")) {

                                    // Registers this activity for the preference callback;
                                    // update() clears the registration and reruns setonctvitywork.
                                    PreferenceUtils.setCallback(SponsorListingActivity.this);
                                    UpdateScanRecord(scanningResult);
                                    // UpdateScanCounter recounts from the event data and
                                    // overwrites counter, and the label is then written again from
                                    // the static counts. For example, with 4 of 10 vendors scanned
                                    // before, a new scan shows "QR Code Scanner(5/10)".
                                    counter++;
                                    UpdateScanCounter(qrBtn_text);
                                    qrBtn_text.setText("QR Code Scanner(" + counter + "/" + countertotl + ")");
                                    if(AppTextUtils.getQrTag("You have successfully checked in.")!=null&&!AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase(""))
                                    {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"You have successfully checked in.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    }else {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"You have successfully checked in.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    }

                                } else if (sucessMessage.equalsIgnoreCase("Duplicate qr submission")) {

                                    if(AppTextUtils.getQrTag("You have successfully checked in.")!=null&&!AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase("")) {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"You have successfully checked in.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    }else {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"You have successfully checked in.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void error() {

                        SponsorListingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.")!=null&&!AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.").equalsIgnoreCase("")) {
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"There is some problem checking in right now. Please try again later.");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                }else {
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SponsorListingActivity.this,popColor,"There is some problem checking in right now. Please try again later.");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                }
                            }
                        });

                    }
                });

                String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();

                // The environment label sent with the submission is "prod" when
                // AppController.isProduction is set and "DEV" otherwise.
                if (AppController.isProduction) {
                    DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "prod", eventData.getOrganizerId());
                } else {
                    DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "DEV", eventData.getOrganizerId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * A filtered build that uses categories only. Each kept entry adds to totalCounter, banners
     * enter the backdrop whatever the config says, and no "Others" section is built. Every type
     * that is not exhibitor falls into the sponsor branch, which reloads sponsorList from
     * eventData.
     */
    public void setControllerForGivenTypeToThisViewUsingFilter(SponsorExhibitorFilter sponsorExhibitorFilter) {

        if (sponsorExhibitorFilter != null) {
            boolean isAnyTopicSelected = sponsorExhibitorFilter.isAnyTopicSelected();
            boolean isAnyCategorySelected = sponsorExhibitorFilter.isAnyCategorySelected();
            if (listingType ==Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
                    filter_btn.setVisibility(View.VISIBLE);
                    if ((vendor_list_complete != null) && (!(vendor_list_complete.isEmpty()))) {
                        objectList.clear();
                        imageUrlList.clear();
                        totalCounter = 0;
                        customSpeakerVendorSponsorListObjects.clear();
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (AppEventVendors vendor : vendor_list_complete) {
                                    // Both ids must be non-null and non-empty before they are
                                    // compared, so uncategorised entries never match a category
                                    // here.
                                    if (vendor.getVendorCategoryId() != null && cat.getId() != null && !vendor.getVendorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                        if (vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId())) {

                                            if (sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                                String name = "";
                                                if (vendor.getName() != null)
                                                    name = vendor.getName();

                                                String boothNumber = "";
                                                if (vendor.getBoothNumber() != null)
                                                    boothNumber = vendor.getBoothNumber();

                                                String imageUrl = "";
                                                if (vendor.getLogo() != null &&
                                                        vendor.getLogo().getUrlLarge() != null) {

                                                    imageUrl = vendor.getLogo().getUrlLarge();
                                                }

                                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                                    imageUrlList.add(vendor.getBanner().getUrl());

                                                String enableQR ="";
                                                if(vendor!=null){
                                                    if(vendor.getEnableQR()!=null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")){

                                                        enableQR =vendor.getEnableQR();

                                                    }else{

                                                        enableQR ="";
                                                    }

                                                    boolean isScanned =false;
                                                    if(vendor!=null){
                                                        isScanned =vendor.isScanned();
                                                    }
                                                }
                                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl,enableQR,false);
                                                tempList.add(ob);
                                                totalCounter++;
                                            }
                                        }
                                    }
                                }

                                if (tempList != null && !tempList.isEmpty()
                                        && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                        && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }

                            }

                            if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                                objectList.clear();
                                for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                                    CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                            Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                                    objectList.add(obj);

                                    objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                                }
                            }
                        }
                    }

            } else {
                    filter_btn.setVisibility(View.VISIBLE);
                    sponsorList = eventData.getSponsors();
                    if ((sponsorList != null) && (!(sponsorList.isEmpty()))) {
                        totalCounter = 0;
                        objectList.clear();
                        imageUrlList.clear();
                        customSpeakerVendorSponsorListObjects.clear();
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (EventSponsers vendor : sponsorList) {
                                    if (vendor.getSponsorCategoryId() != null && cat.getId() != null
                                            && !vendor.getSponsorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")) {
                                        if (vendor.getSponsorCategoryId().equalsIgnoreCase(cat.getId())) {
                                            if (sponsorExhibitorFilter.checkIfEventSponsorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                                String name = "";
                                                if (vendor.getName() != null)
                                                    name = vendor.getName();

                                                String Desc = "";
                                                if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null)
                                                    Desc = vendor.getMultiLingual().get(0).getDescriptionShort();

                                                String imageUrl = "";
                                                if (vendor.getLogo() != null &&
                                                        vendor.getLogo().getUrlLarge() != null) {
                                                    imageUrl = vendor.getLogo().getUrlLarge();

                                                }

                                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                                    imageUrlList.add(vendor.getBanner().getUrl());

                                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl,"",false);
                                                tempList.add(ob);
                                                totalCounter++;
                                            }
                                        }
                                    }
                                }


                                if (tempList != null && !tempList.isEmpty()
                                        && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                        && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }

                            }

                            if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                                objectList.clear();
                                for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                                    CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                            Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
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
     * The filtered build that onResume uses. When any category is selected, entries are grouped by
     * category and must pass the category-and-topic check. Otherwise, when only topics are
     * selected, every passing entry goes into one section titled "Others". With neither selected,
     * the lists end up empty and totalCounter is 0. vendor_list_complete,
     * sponsorExibitorCategories and eventData come from an earlier setonctvitywork pass.
     */
    public void resultsafterfilter(SponsorExhibitorFilter sponsorExhibitorFilter) {

        if (sponsorExhibitorFilter != null) {
            boolean isAnyTopicSelected = sponsorExhibitorFilter.isAnyTopicSelected();
            boolean isAnyCategorySelected = sponsorExhibitorFilter.isAnyCategorySelected();

            if (listingType ==Constants.LISTING_CONTROL_TYPE_EXIBITOR) {
                filter_btn.setVisibility(View.VISIBLE);
                if ((vendor_list_complete != null) && (!(vendor_list_complete.isEmpty()))) {
                    objectList.clear();
                    imageUrlList.clear();
                    // totalCounter counts only matches, so 3 matching exhibitors give a title such
                    // as "Exhibitors (3)".
                    totalCounter = 0;
                    customSpeakerVendorSponsorListObjects.clear();
                    // Category selection takes precedence; topic selection is still passed to the
                    // check, which decides how it applies inside each category.
                    if (isAnyCategorySelected) {
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (AppEventVendors vendor : vendor_list_complete) {
                                    if (vendor.getVendorCategoryId() != null && cat.getId() != null && !vendor.getVendorCategoryId().equalsIgnoreCase("")
                                            && !cat.getId().equalsIgnoreCase("")) {
                                        if (vendor.getVendorCategoryId().equalsIgnoreCase(cat.getId())) {
                                            if (sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {


                                                String name = "";
                                                if (vendor.getName() != null)
                                                    name = vendor.getName();

                                                String boothNumber = "";
                                                if (vendor.getBoothNumber() != null)
                                                    boothNumber = vendor.getBoothNumber();

                                                String imageUrl = "";
                                                if (vendor.getLogo() != null &&
                                                        vendor.getLogo().getUrlLarge() != null) {

                                                    imageUrl = vendor.getLogo().getUrlLarge();
                                                }

                                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                                    imageUrlList.add(vendor.getBanner().getUrl());

                                                String enableQR ="";
                                                if(vendor!=null){
                                                    if(vendor.getEnableQR()!=null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")){

                                                        enableQR =vendor.getEnableQR();

                                                    }else{

                                                        enableQR ="";
                                                    }
                                                }

                                                boolean isScanned =false;
                                                if(vendor!=null){
                                                    isScanned =vendor.isScanned();
                                                }
                                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl,enableQR,isScanned);
                                                tempList.add(ob);
                                                totalCounter++;
                                            }
                                        }
                                    }
                                }

                                if (tempList != null && !tempList.isEmpty()
                                        && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                        && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }

                            }
                        }
                    } else if (isAnyTopicSelected) {
                        // Topic-only filtering ignores categories, so categorised and
                        // uncategorised vendors share the single "Others" section.
                        tempList.clear();
                        for (AppEventVendors vendor : vendor_list_complete) {
                            if (sponsorExhibitorFilter.checkIfEventVendorIsSponsorExibitorFilterCatag(vendor, isAnyTopicSelected, false)) {

                                String name = "";
                                if (vendor.getName() != null)
                                    name = vendor.getName();

                                String boothNumber = "";
                                if (vendor.getBoothNumber() != null)
                                    boothNumber = vendor.getBoothNumber();

                                String imageUrl = "";
                                if (vendor.getLogo() != null &&
                                        vendor.getLogo().getUrlLarge() != null) {

                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }

                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                    imageUrlList.add(vendor.getBanner().getUrl());

                                String enableQR ="";
                                if(vendor!=null){
                                    if(vendor.getEnableQR()!=null && !vendor.getEnableQR().equalsIgnoreCase("false") && !vendor.getEnableQR().equalsIgnoreCase("")){

                                        enableQR =vendor.getEnableQR();

                                    }else{

                                        enableQR ="";
                                    }
                                }

                                boolean isScanned =false;
                                if(vendor!=null){
                                    isScanned =vendor.isScanned();
                                }
                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, name, boothNumber, imageUrl,enableQR,isScanned);
                                tempList.add(ob);
                                totalCounter++;
                            }
                        }

                        if (tempList != null && !tempList.isEmpty()) {
                            CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject("Others");
                            objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                            customSpeakerVendorSponsorListObjects.add(objt);
                        }
                    }
                }

                // Flattens the exhibitor sections into header rows followed by their entries, as
                // the full pass does.
                if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                    objectList.clear();
                    for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                        CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                        objectList.add(obj);

                        objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                    }
                }
            } else {

                filter_btn.setVisibility(View.VISIBLE);
                sponsorList = eventData.getSponsors();
                // In the sponsor branch sponsorList is reloaded from eventData; when it is null or
                // empty, objectList and the other buffers keep their earlier contents.
                if ((sponsorList != null) && (!(sponsorList.isEmpty()))) {
                    totalCounter = 0;
                    objectList.clear();
                    imageUrlList.clear();
                    customSpeakerVendorSponsorListObjects.clear();

                    if (isAnyCategorySelected) {
                        if (sponsorExibitorCategories != null && !sponsorExibitorCategories.isEmpty()) {
                            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                                tempList.clear();
                                for (EventSponsers vendor : sponsorList) {
                                    if (vendor.getSponsorCategoryId() != null && cat.getId() != null
                                            && !vendor.getSponsorCategoryId().equalsIgnoreCase("") && !cat.getId().equalsIgnoreCase("")){
                                        if (vendor.getSponsorCategoryId().equalsIgnoreCase(cat.getId())) {
                                            if (sponsorExhibitorFilter.checkIfEventSponsorIsSponsorExibitorFilter(vendor, isAnyTopicSelected, isAnyCategorySelected)) {
                                                String name = "";
                                                if (vendor.getName() != null)
                                                    name = vendor.getName();

                                                String Desc = "";
                                                if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null)
                                                    Desc = vendor.getMultiLingual().get(0).getDescriptionShort();

                                                String imageUrl = "";
                                                if (vendor.getLogo() != null &&
                                                        vendor.getLogo().getUrlLarge() != null) {

                                                    imageUrl = vendor.getLogo().getUrlLarge();
                                                }

                                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                                    imageUrlList.add(vendor.getBanner().getUrl());

                                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl,"",false);
                                                tempList.add(ob);
                                                totalCounter++;
                                            }
                                        }
                                    }
                                }


                                if (tempList != null && !tempList.isEmpty()
                                        && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                                        && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                                    CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(cat.getMultilingual().get(0).getTitle());
                                    objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                                    customSpeakerVendorSponsorListObjects.add(objt);
                                }

                            }
                        }
                    } else if (isAnyTopicSelected) {
                        // Topic-only filtering passes false for the category flag and groups every
                        // match under "Others".
                        tempList.clear();
                        for (EventSponsers vendor : sponsorList) {
                            if (sponsorExhibitorFilter.checkIfEventSponserIsSponsorExibitorFilterCatag(vendor,isAnyTopicSelected, false)) {
                                String name = "";
                                if (vendor.getName() != null)
                                    name = vendor.getName();

                                String Desc = "";
                                if (vendor.getMultiLingual() != null && !vendor.getMultiLingual().isEmpty() && vendor.getMultiLingual().get(0).getDescriptionShort() != null)
                                    Desc = vendor.getMultiLingual().get(0).getDescriptionShort();

                                String imageUrl = "";
                                if (vendor.getLogo() != null &&
                                        vendor.getLogo().getUrlLarge() != null) {

                                    imageUrl = vendor.getLogo().getUrlLarge();
                                }

                                if(vendor.getBanner() != null && vendor.getBanner().getUrl() != null && !vendor.getBanner().getUrl().equalsIgnoreCase(""))
                                    imageUrlList.add(vendor.getBanner().getUrl());

                                CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(
                                        vendor.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, name, Desc, imageUrl,"",false);
                                tempList.add(ob);
                                totalCounter++;


                            }
                        }
                        if (tempList != null && !tempList.isEmpty()) {
                            CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject("Others");
                            objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                            customSpeakerVendorSponsorListObjects.add(objt);
                        }
                    }


                    if ((customSpeakerVendorSponsorListObjects != null) && (!(customSpeakerVendorSponsorListObjects.isEmpty()))) {
                        objectList.clear();
                        for (CustomSpeakerVendorSponsorListObject oth:customSpeakerVendorSponsorListObjects){
                            CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true,
                                    Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR, oth.getCategoryTitle(), "", "", "", false);
                            objectList.add(obj);

                            objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                        }
                    }

            }

            }
        }
    }

    /**
     * Builds the flat filter rows. When categories exist it adds a header, an "all" row and one
     * row per titled category; when topics exist it adds a header, an "all" row and one row per
     * named topic. For example, 2 categories and 3 topics give 9 rows, with
     * counterForExpoCategories 3 and counterForExpoTopics 4. The list is published to
     * AppController, and the filter button shows only when the list is non-empty, overriding what
     * the listing pass chose.
     */
    private void setUpFiltersDataStucture(EventData eventData) {
        filterDataList.clear();
        counterForExpoTopics=0;
        counterForExpoCategories=0;
        String headerall = TextUtils.getEventStringsFromKey(EventConstants.FILTER_DATA_ALL_OPTION_TITLE);
        // The label of the "all" row comes from the event strings, with a constant fallback when
        // the lookup is null or empty.
        if(headerall == null || headerall.equalsIgnoreCase(""))
            headerall=EventConstants.FILTER_DATA_ALL_OPTION_TITLE_VAL;

        if(sponsorExibitorCategories!=null&&!sponsorExibitorCategories.isEmpty()) {
            sponsorExibitorCategories=VendorCategoriesSort(sponsorExibitorCategories);
            String header = TextUtils.getEventStringsFromKey(EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE);
            if (header == null || header.equalsIgnoreCase(""))
                header = EventConstants.SPONSER_EXHIBITOR_FILTER_CATGOREY_HEADER_TITLE_VAL;

            // Every row has the same shape: an id, "header" or "item", a title, a flag and the
            // header title of its group. Only the "all" rows are built with the flag set to true.
            filterDataList.add(new FilterModel("", "header", header, false, ""));

            filterDataList.add(new FilterModel("", "item", headerall, true, header));
            counterForExpoCategories++;

            for (EventDataSponserCatagories cat : sponsorExibitorCategories) {
                // Categories with no id or no first multilingual title add no row.
                if (cat.getId() != null && cat.getMultilingual() != null && !cat.getMultilingual().isEmpty()
                        && cat.getMultilingual().get(0) != null && cat.getMultilingual().get(0).getTitle() != null) {
                    filterDataList.add(new FilterModel(cat.getId(), "item", cat.getMultilingual().get(0).getTitle(), false, header));
                    counterForExpoCategories++;
                }
            }
        }

        if ((eventData != null) && (eventData.getTopics() != null) && (!(eventData.getTopics().isEmpty()))) {


            String header2 = TextUtils.getEventStringsFromKey(EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE);
            if (header2 == null || header2.equalsIgnoreCase("") )
                header2 = EventConstants.SPONSER_EXHIBITOR_FILTER_TOPICS_HEADER_TITLE_VAL;
            filterDataList.add(new FilterModel("", "header", header2, false,""));

            filterDataList.add(new FilterModel("", "item", headerall, true,header2));
            counterForExpoTopics++;

            ArrayList<EventTopics> topics = eventData.getTopics();

            if (topics != null && !topics.isEmpty()) {

                for (EventTopics topic : topics) {

                    // Topics without a name are skipped. Topic rows carry an empty id, so only
                    // their names tell them apart.
                    if (topic != null && topic.getName() != null&& !topic.getName().equalsIgnoreCase("")) {
                        filterDataList.add(new FilterModel("", "item",topic.getName(), false,header2));
                        counterForExpoTopics++;
                    }
                }
            }

        }

        if(filterDataList==null)
            filterDataList = new ArrayList<>();

        AppController.setFilters(filterDataList);
        if(filterDataList!=null&&filterDataList.size()>0)
            filter_btn.setVisibility(View.VISIBLE);
        else
            filter_btn.setVisibility(View.GONE);
    }

    /**
     * Routes a tapped row by its type string. Exhibitor and sponsor rows open the detail screen
     * with the matching tag, speaker rows open their sessions, and attendee rows open the attendee
     * detail. Header rows of the exhibitor, sponsor and speaker types do nothing.
     */
    @Override
    public void onCustomSpeakerSponsorExhibitorItemClick(
            CustomSpeakerSponserExibitorObject object) {

        if (object != null) {
            if (object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR)) {

                if (!object.isHeader()) {
                    Intent intent = new Intent(SponsorListingActivity.this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId", object.getObjectId());
                    intent.putExtra("expoControl", com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_EXIBITOR_TAG);
                    startActivity(intent);
                }

            } else if(object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPONSOR)) {
                if (!object.isHeader()) {
                    Intent intent = new Intent(SponsorListingActivity.this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId", object.getObjectId());
                    intent.putExtra("expoControl", com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants.DICOVER_SPONSOR_TAG);
                    startActivity(intent);
                }

            } else if(object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE)){

                Intent i = new Intent(this, AttendeeDetailV2.class);
                i.putExtra("id",object.getObjectId());
                startActivity(i);

            } else if(object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER)) {

                if (!object.isHeader()) {

                    Intent intent = new Intent(SponsorListingActivity.this, SessionSpeakers.class);
                    // The speaker's session ids are stored in AppController before the screen
                    // starts; only the speaker id travels in the intent.
                    ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(SponsorListingActivity.this,object.getObjectId());
                    AppController.setSpeakerSessions(speakerSessions);
                    intent.putExtra("id", object.getObjectId());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(SponsorListingActivity.this).toBundle());
                    } else {
                        startActivity(intent);
                    }
                }


            }

        }

    }

    /**
     * Binds the QR promotion views, sets the heading and reloads eventData. The section shows only
     * when the event-level QR flag is non-null, non-empty and not "false"; it then colours the
     * button, wires the camera permission flow and writes the scan count. The button text's
     * background must be a GradientDrawable, or the casts below throw.
     */
    public void setPromotionSection() {

        promotion_container = (RelativeLayout) findViewById(R.id.promotion_container);
        promotion_Heading = (TextView) findViewById(R.id.promotional_heading);
        promotion_text = (TextView) findViewById(R.id.promotional_text);
        qrBtn = (RelativeLayout) findViewById(R.id.qr_button);
        qrBtn_text = (TextView) findViewById(R.id.qrBtn_text);

        promotion_Heading.setTypeface(FontUtils.khulaBoldFont(this));
        promotion_Heading.requestFocus();
        promotion_Heading.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        TextUtils.SetTexts(EventConstants.EXHIBITOR_LIST_QR_CODE_SECTION_TITLE, EventConstants.EXHIBITOR_LIST_QR_CODE_SECTION_TITLE_VAL, promotion_Heading);

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData.getEnableQR() !=null && !eventData.getEnableQR().equalsIgnoreCase("false")&& !eventData.getEnableQR().equalsIgnoreCase("")) {

            promotion_container.setVisibility(View.VISIBLE);
            promotion_text.setTextColor(getResources().getColor(R.color.v2_gray));
            TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT, EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT_VAL, promotion_text);
            Drawable backu = qrBtn_text.getBackground();
            ((GradientDrawable) backu).setColor(popColorN);
            ((GradientDrawable) backu).setStroke(1, popColorN);

            qrBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A tap asks for the camera permission; any exception from the permission
                        // flow is printed.
                        permissionStatus(Manifest.permission.CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            UpdateScanCounter(qrBtn_text);
        }else{

            promotion_container.setVisibility(View.GONE);
        }
    }


    /**
     * Counts every vendor entry toward the total, but only non-null scanned entries as scanned. It
     * stores both counts in the static counters and writes a label such as "QR Code
     * Scanner(4/10)". With no event data or no vendors the label keeps its previous text.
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
                    totalVenders++;
                }

                counter = scannedVenders;
                countertotl = totalVenders;

                qr_counter.setText("QR Code Scanner(" + scannedVenders + "/" + totalVenders + ")");

            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The multiple-permission code falls through into the single-permission case. When the
        // first result is granted, permissionStatus runs again and can now start the scanner; a
        // denial does nothing.
        switch (requestCode) {
            case MULTIPLE_PERMISSION_REQUEST:

            case PERMISSION_REQUEST: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    permissionStatus(permissions[0]);

                }
            }
        }
    }
    /**
     * Handles only the camera permission. The scanner starts with request code 0 when the
     * permission call returns true; when it returns false nothing starts here, and a granted
     * result later calls this method again.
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
     * Treats the scanned text as a vendor id. It marks every vendor whose id matches, ignoring
     * case, as scanned, then saves the whole event data so the change outlives this screen.
     */
    private void UpdateScanRecord(String venID) {

        ArrayList<AppEventVendors> venders = eventData.getVendors();

        for (int i = 0; i < venders.size(); i++) {
            if (venders.get(i).getId().equalsIgnoreCase(venID)) {
                venders.get(i).setScanned(true);
            }
        }
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
    }

    /**
     * The callback registered after a successful scan. It clears the registration so it fires
     * once, then rebuilds the list from the saved event data so the new scan state shows.
     */
    @Override
    public void update(String callfor) {

        PreferenceUtils.setCallback(null);
        setonctvitywork();
    }
}
