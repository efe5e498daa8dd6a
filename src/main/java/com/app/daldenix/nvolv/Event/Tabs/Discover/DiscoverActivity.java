/*
 * Builds the event's Discover screen as a vertical stack of sections inside containerLayout, under
 * a themed header and above the shared bottom navigation bar. onCreate loads the current event
 * data and adds the AR card and the QR promotion first. It then lets SortSection append speaker,
 * exhibitor, sponsor, topic and attendee sections in the order of the configured Discover subtabs,
 * and the attendee section starts empty and is swapped for a filled one when the participant
 * listener answers. Camera taps pass through permissionStatus, which opens either the AR player or
 * the scanner; a scan result is checked against QR-enabled vendors, submitted, and on success
 * recorded in the event data and the user profile. Between onResume and onPause a bus subscription
 * keeps the alerts badge count current.
 */
package com.app.daldenix.nvolv.Event.Tabs.Discover;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.Base.BaseActivity;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView.GridImagesRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.GenericHorizontalRecyclerViewSection;
import com.app.daldenix.nvolv.CustomViews.v2.GenericPageSectionPromotion;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.GridSpacesItemsDecoration;
import com.app.daldenix.nvolv.CustomViews.v2.HorizontalScrollView.ImagesRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.SpacesItemsDecoration;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.GenericPageGridViewSection;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.PagerAdapterForSpeakerControl;
import com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl.SpeakerPageGridView;
import com.app.daldenix.nvolv.Event.AR.VideoPlayback.app.VideoPlayback.VideoPlayback;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller.SpeakerSponserExibitorListingActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverSearch.DiscoverSearch;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.DiscoverUtils;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

public class DiscoverActivity extends BaseActivity implements TopicSelectionCallback,PermissionCallback {
    /**
     * Request code that onRequestPermissionsResult handles the same way as
     * MULTIPLE_PERMISSION_REQUEST: if the first permission came back granted, permissionStatus
     * runs again for it.
     */
    public static final int PERMISSION_REQUEST = 42;
    /**
     * Created in onCreate; permissionStatus goes on to open a camera screen only when its
     * requestPermission call returns true.
     */
    Permissions pm;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;

    /**
     * Event speakers, vendors and sponsors as last read and sorted by setFeaturedPersonnel,
     * setExibitors and setSponsors; each setter overwrites its field on every call.
     */
    ArrayList<EventPersonals> personnel_list;
    ArrayList<AppEventVendors> vendor_list_complete;
    ArrayList<EventSponsers> sponsorList;

    EventData eventData;
    Context selfContext;
    UserProfileData userProfileData;
    UserProfileGlobalData globalData;
    /**
     * userTopics is filled by setTopics from the user's global profile data; eventTopics holds the
     * event's own topic list, read in the same method.
     */
    ArrayList<String> userTopics;
    ArrayList<EventTopics> eventTopics;
    /**
     * Discover subtab names in display order. It starts empty and is replaced by the configured
     * list in onCreate; SortSection is called only when that list exists.
     */
    ArrayList<String> SectionSort;

    /**
     * Backing lists for the section adapters. Each setter clears and reuses an existing list
     * instead of making a new one, so an adapter built earlier from the same list sees its
     * contents change.
     */
    ArrayList<GenericSectionObject> setEventAttendeesForAdapter;
    ArrayList<GenericSectionObject> setEventExibitorsForAdapter;
    ArrayList<GenericSectionObject> setEventSponsorsForAdapter;
    ArrayList<GenericSectionObject> setEventTopicsForAdapter;
    /**
     * Speaker pages for the paged grid: up to four speakers per page normally, up to three per
     * page when the promotion section is shown.
     */
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage1;
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage2;
    ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapterPage3;

    TextView titleTV;
    ImageView search_btn,back_btn;

    /**
     * popColorN is the theme popup color resolved to an int with an orange default, and it tints
     * the header, the AR button and the promotion button. myPosition is the bar index from
     * AppController, used to select the current item and passed on to TopicsActivity.
     */
    int activeColor,inactiveColor,popColorN,myPosition;
    RelativeLayout headingContainer;
    /**
     * isPromoSection is set by setPromotions and read by setFeaturedPersonnel for page size and
     * pager height, so it has to be set before the speakers section is built. isARSection is set
     * by setArSection.
     */
    boolean isPromoSection=false,isARSection=false;

    /**
     * Assigned in initUI; the bus subscriber checks it for null before setting a badge.
     */
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems=new ArrayList<>();

    LinearLayout containerLayout;

    /**
     * The promotion button's text view. It stays null unless setPromotions ran, which is why
     * onResume checks it before refreshing the scan count.
     */
    TextView qr_Counter;
    /**
     * Written by UpdateScanCounter with the scanned and QR-enabled vendor counts. Because they are
     * static, the last values are shared by every instance of this activity; the locals named
     * counter in the section setters shadow this field.
     */
    private static int counter=0,countertotl=0;

    /**
     * Resolved while the activity object is constructed, before onCreate, with the activity itself
     * as context. Every use below treats null or empty as no theme color and falls back to a fixed
     * orange, either a literal or the default orange color resource.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Unread alerts shown as a badge on the ALERTS tab. It is computed in onCreate before initUI
     * reads it, and recomputed whenever the bus delivers a NotificationCountEvent.
     */
    int unReadNotificationCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists from API 21 (Lollipop), hence the version check.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // theme value must be a color string such as "#RRGGBB".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }


        setContentView(R.layout.activity_discover);
        pm=new Permissions();

        selfContext=this;
        SectionSort=new ArrayList<>();

        // Each theme color falls back to the given color resource when the event does not define
        // it; the header title and both header icons use inactiveColor.
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        activeColor= TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor= TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE,R.color.white);
        containerLayout = (LinearLayout)findViewById(R.id.containerLayout);

        headingContainer = (RelativeLayout)findViewById(R.id.headingContainer);

        headingContainer.setBackgroundColor(popColorN);

        titleTV = (TextView)findViewById(R.id.titleTV);

        titleTV.setTextColor(inactiveColor);
        titleTV.setTypeface(FontUtils.khulaBoldFont(this));

        search_btn=(ImageView)findViewById(R.id.searchBtn);
        back_btn=(ImageView)findViewById(R.id.back_btn);
        search_btn.setColorFilter(inactiveColor);
        back_btn.setColorFilter(inactiveColor);



        // Opens DiscoverSearch on top of this screen, with no extras.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(selfContext, DiscoverSearch.class);
                startActivity(intent);
            }
        });


        // Only closes this screen; initUI hides this button when Discover sits at bar positions 1
        // to 3.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Event data for the event id AppController currently holds; every section below is built
        // from this object.
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());

        // Reports the Discover screen opening with the event id and the organizer id.
        AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(), "DISCOVER", eventData.getId(), eventData.getOrganizerId());

        TextUtils.updateDailyQRScanRecord();

        // Read before initUI so the first badge on the ALERTS tab can be shown without waiting for
        // a bus event.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);

        // Section order matters. AR and promotions are added first, so they sit above the subtabs.
        // They must run before SortSection, because isPromoSection drives the speaker page sizes.
        if(eventData!=null){

            // The AR card is added only when every link of the Discover screen configuration is
            // present and enableAR is true; the chain of null checks stops at the first missing
            // link.
            if(eventData!=null &&
                    eventData.getEventConfiguration()!=null &&
                            eventData.getEventConfiguration().getScreensConfiguration()!=null &&
                                    eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER()!=null &&
                                            eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER().getEnableAR()) {

                setArSection();
            }

            // enableQR is a string flag: null, "" and "false" in any case turn the promotion off,
            // and any other value, for example "true" or "TRUE", turns it on. The same test gates
            // the counter refresh in onResume.
            if (eventData.getEnableQR() != null &&
                    !eventData.getEnableQR().equalsIgnoreCase("false") &&
                    !eventData.getEnableQR().equalsIgnoreCase("")) {

                setPromotions(eventData);
            }

            // Without a configured subtab list no speaker, exhibitor, sponsor, topic or attendee
            // section is built, leaving only the AR and promotion sections.
            if(eventData.getEventConfiguration()!=null &&
                            eventData.getEventConfiguration().getScreensConfiguration()!=null &&
                                    eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER()!=null &&
                                            eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER().getSubtabs()!=null) {

                SectionSort =eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER().getSubtabs();
                SortSection(SectionSort,eventData);
            }
        }

        // When FanOutServiceForActivityTab holds an activity, that activity is handed this event's
        // id through initiateWebViewForFeed.
        if(FanOutServiceForActivityTab.getSuperBaseActivity()!=null && eventData!=null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        // Runs after the sections are built; it sets the title, the back button and the bottom
        // bar.
        initUI(bottomNavigationItems);

    }

    /**
     * Appends one section per subtab name, so the configured order becomes the on-screen order
     * beneath the AR and promotion cards. The switch matches names exactly and case-sensitively:
     * "Speakers" only prints "Invalid", and a name listed twice builds its section twice. A null
     * entry throws NullPointerException, because a string switch calls hashCode on it.
     */
    public void SortSection(final ArrayList<String> sortlist,EventData eventData){


        for(int i=0;i<sortlist.size();i++){
            switch(sortlist.get(i)){
                case "SPEAKERS":
                    setFeaturedPersonnel(eventData);
                    break;
                case "EXHIBITORS":
                    setExibitors(eventData);
                    break;
                case "SPONSORS":
                    setSponsors(eventData);
                    break;
                case "TOPICS":
                    setTopics(eventData);
                    break;
                case "ATTENDEES":
                    // Attendees are shown only when showAttendees is present and true; otherwise
                    // the subtab is skipped and leaves no slot.
                    if(eventData.getEventConfiguration()!=null &&
                            eventData.getEventConfiguration().getScreensConfiguration()!=null &&
                                    eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER()!=null &&
                                            eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER().getShowAttendees()!=null &&
                                                    eventData.getEventConfiguration().getScreensConfiguration().getDISCOVER().getShowAttendees()){

                        // attendeeposition is the child index where the empty placeholder lands,
                        // after the views added so far (an earlier subtab may have added none),
                        // and where the loaded section later replaces it.
                        attendeeposition=containerLayout.getChildCount();

                        // Adds the empty section at once and starts the participant request; the
                        // filled section arrives later through the listener.
                        setEventAttendee(eventData);

                    }
                    break;
                default:
                    System.out.println("Invalid");
            }
        }

    }


    /**
     * Configures the bottom bar and the header from the event's tab configuration; onCreate calls
     * it once, after the sections exist.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        // Tabs of the event data the manager currently holds, read without an event id, unlike
        // onCreate; used to find the DISCOVER and ALERTS positions.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);

        bottomNavigation.setForceTitlesDisplay(true);


        // Bar items come from AppController and are stored in the field before being added to the
        // bar.
        this.bottomNavigationItems = AppController.getBottmBarItems();

        // Add items
        bottomNavigation.addItems(this.bottomNavigationItems);


        // pos is this screen's index in the tab list, and it also picks the title: the first
        // multilingual title of that tab entry.
        int pos = TextUtils.getIndexByTabname("DISCOVER",moreList);

        titleTV.setText(moreList.get(pos).getMultiLingual().get(0).getTitle());
        // Back button by tab index: 1 to 3 hide it, 4 or more show it, and 0 leaves the layout's
        // own visibility. For example pos 2 gives GONE and pos 6 gives VISIBLE.
        if(pos>0&&pos<4){
            back_btn.setVisibility(View.GONE);

        }else if(pos>0&&pos>=4){
            back_btn.setVisibility(View.VISIBLE);
        }

        // Index of the ALERTS tab, used only to place the unread badge.
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);

        myPosition = AppController.getTabPosition();

        // The accent follows the theme popup color, or the fixed orange when none is set; inactive
        // items are grey either way.
        if(popColor!=null && !popColor.equalsIgnoreCase("")){
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }


        // Highlights the item AppController recorded as current.
        bottomNavigation.setCurrentItem(myPosition);


        // The badge is set only for a non-zero count and an ALERTS index from 0 to 3, that is, on
        // one of the first four bar items. For example 3 unread at index 2 shows "3", while an
        // ALERTS index of 5 shows nothing.
        if(unReadNotificationCount!=0&&postion>=0&&postion<4){

            bottomNavigation.setNotification(""+unReadNotificationCount,postion);
        }

        // Tap handling for the bar is delegated to TextUtils.genericNavigationClick with the
        // current position and the tab list.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }



    /**
     * Refreshes the QR counter when the promotion section exists and QR is still enabled, so scans
     * recorded while away are reflected. It then subscribes to the main bus for as long as the
     * screen stays in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(qr_Counter!=null){
            if(eventData.getEnableQR()!=null &&
                    !eventData.getEnableQR().equalsIgnoreCase("false") &&
                    !eventData.getEnableQR().equalsIgnoreCase(""))
            {
                UpdateScanCounter(qr_Counter);
            }
        }
        // Events are produced on a new thread and delivered on the main thread, so onNext may
        // touch bottomNavigation directly. Subscribers.from wraps the shared field subscriber in a
        // fresh Subscriber each time; unsubscribing in onPause ends only that wrapper, which lets
        // the next onResume subscribe again.
        mainBusSubscription = MainBus.getInstance()
                .getBusObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Subscribers.from(mainBusSubscriber));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the subscription made in onResume; onPause always follows an onResume, so the
        // field is set when this runs.
        mainBusSubscription.unsubscribe();
    }

    /**
     * Shows attendees in two steps: first an empty section in the slot SortSection reserved, then
     * a filled one once the participant listener answers. Nothing happens for a null or empty
     * event id.
     */
    public void setEventAttendee(EventData eventdata){

        if (eventdata.getId() != null && !eventdata.getId().equals("")) {

            // Called from onCreate on the UI thread, so runOnUiThread runs this at once and the
            // empty section is in containerLayout before the request starts. Its list is empty, so
            // addSectionLayout hides its view-all button and appends it at the end, which is the
            // index attendeeposition holds.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (setEventAttendeesForAdapter != null) {
                        setEventAttendeesForAdapter.clear();
                    } else {
                        setEventAttendeesForAdapter = new ArrayList<>();
                    }

                    addSectionLayout(Constants.DICOVER_ATTENDEE_TAG, setEventAttendeesForAdapter);
                }
            });


            // The listener is installed on the shared manager before the request, so the reply
            // cannot be missed, and it replaces whatever listener was set before. The error and
            // plain-success callbacks do nothing, so on failure the empty section stays.
            EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                @Override
                public void attendeeDataError(Exception ex) {

                }

                @Override
                public void attendeeDataSucess(String message) {

                }

                @Override
                public void attendeeDataRecieved(ParticipantData participantData) {


                    // A null or empty reply leaves the empty section as it is.
                    if (participantData != null && participantData.getData() != null && !participantData.getData().isEmpty()) {

                        // After the first step this is the same list object the empty section's
                        // adapter holds; that section is removed below when the filled one takes
                        // its slot.
                        if (setEventAttendeesForAdapter != null) {
                            setEventAttendeesForAdapter.clear();
                        } else {
                            setEventAttendeesForAdapter = new ArrayList<>();

                        }

                        ArrayList<ParticipantDetail> attendeesWithImages = new ArrayList<>();
                        ArrayList<ParticipantDetail> attendeesWithNoImages = new ArrayList<>();


                        // Looks at no more than the first 10 participants, the same number passed
                        // as "10" in the request below.
                        for (int i = 0; i < participantData.getData().size() && i<10; i++) {


                            // A participant counts as having an image when it has a picture with a
                            // non-empty thumbnail URL; a null participant falls into the no-image
                            // list.
                            if (participantData.getData().get(i) != null &&
                                    participantData.getData().get(i).getPicture() != null &&
                                    participantData.getData().get(i).getPicture().getUrlThumb() != null
                                    && !participantData.getData().get(i).getPicture().getUrlThumb().equalsIgnoreCase("")) {

                                attendeesWithImages.add(participantData.getData().get(i));

                            } else {
                                attendeesWithNoImages.add(participantData.getData().get(i));
                            }

                        }

                        // People with images come first, then the rest, each group in reply order.
                        // For a reply of A (no picture), then B and C (both with thumbnails), the
                        // grid shows B, C, A.
                        if (attendeesWithImages.size() > 0) {

                            for (int i = 0; i < attendeesWithImages.size(); i++) {

                                setEventAttendeesForAdapter.add(new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG,
                                        "Attendees",
                                        null,
                                        null,
                                        attendeesWithImages.get(i)));

                            }
                        }

                        if (attendeesWithNoImages.size() > 0) {

                            for (int i = 0; i < attendeesWithNoImages.size(); i++) {

                                setEventAttendeesForAdapter.add(new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG,
                                        "Attendees",
                                        null,
                                        null,
                                        attendeesWithNoImages.get(i)));

                            }
                        }


                        // The total from the reply, which may exceed the ten shown.
                        // addSectionLayout appends it to the title, so it must be set before that
                        // call.
                        attendeCount=participantData.getTotalCount();


                        // Swapped in on the UI thread at attendeeposition, replacing the empty
                        // section.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addSectionLayout(Constants.DICOVER_ATTENDEE_TAG, setEventAttendeesForAdapter);
                            }
                        });


                    }


                }
            });

            // Requests participants for this event; the reply reaches attendeeDataRecieved above.
            EventAttendeeDataManager.getUserProfileDataManager().getEventParticipants(eventdata.getId(), "", "10", "event");

        }


    }


    /**
     * Builds the paged speaker grid of up to three pages. Speakers are first ordered by sortOrder
     * and then passed through DiscoverUtils.sortSpeakersByType, and that method's result is what
     * gets paged.
     */
    public void setFeaturedPersonnel(EventData eventData){

        personnel_list = eventData.getPersonnels();
        personnel_list = PersonnelListSort( personnel_list);
        personnel_list = DiscoverUtils.sortSpeakersByType(this,personnel_list);

        // A null list after sorting adds no section at all.
        if(personnel_list!=null) {

            // Reuses the three page lists, which checkAndClearGridPageArrayList empties or
            // creates.
            setEventFeaturedPersonnelForAdapterPage1 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage1);
            setEventFeaturedPersonnelForAdapterPage2 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage2);
            setEventFeaturedPersonnelForAdapterPage3 = checkAndClearGridPageArrayList(setEventFeaturedPersonnelForAdapterPage3);

            int i=0;
            // Without the promotion, speakers 0-3 go to page 1, 4-7 to page 2 and 8-11 to page 3,
            // and the loop stops at the thirteenth. With it, the pages hold 0-2, 3-5 and 6-8, and
            // speakers 9-11 are counted but placed nowhere, so at most nine appear; for example 10
            // speakers with the promotion fill the pages 3, 3 and 3.
            for (EventPersonals ep : personnel_list) {

                if (i>11) {
                    break;
                }

                if(!isPromoSection){

                    if(i<4){
                        setEventFeaturedPersonnelForAdapterPage1.add(ep);
                    }else if(i < 8){
                        setEventFeaturedPersonnelForAdapterPage2.add(ep);
                    }else if(i>7 && i<12){
                        setEventFeaturedPersonnelForAdapterPage3.add(ep);
                    }

                }else {

                    if(i<3){
                        setEventFeaturedPersonnelForAdapterPage1.add(ep);
                    }else if(i < 6){
                        setEventFeaturedPersonnelForAdapterPage2.add(ep);
                    }else if(i>5 && i<9){
                        setEventFeaturedPersonnelForAdapterPage3.add(ep);
                    }
                }
                        // The index advances for every speaker, including those no page takes.
                        i++;
                }

            // Only non-empty pages become fragments, so 5 speakers without the promotion give two
            // pages (4 and 1), and an empty list gives a pager with no pages.
            List<SpeakerPageGridView> gridFragments = new ArrayList<>();

            SpeakerPageGridView page1 = new SpeakerPageGridView(this,setEventFeaturedPersonnelForAdapterPage1,isPromoSection);
            SpeakerPageGridView page2 = new SpeakerPageGridView(this,setEventFeaturedPersonnelForAdapterPage2,isPromoSection);
            SpeakerPageGridView page3 = new SpeakerPageGridView(this,setEventFeaturedPersonnelForAdapterPage3,isPromoSection);

            if(!setEventFeaturedPersonnelForAdapterPage1.isEmpty()){
                gridFragments.add(page1);
            }

            if(!setEventFeaturedPersonnelForAdapterPage2.isEmpty()){
                gridFragments.add(page2);
            }

            if(!setEventFeaturedPersonnelForAdapterPage3.isEmpty()){
                gridFragments.add(page3);
            }

            GenericPageGridViewSection recyclerViewSection = new GenericPageGridViewSection(this);

            PagerAdapterForSpeakerControl  pagerAdapterForSpeakerControl = new PagerAdapterForSpeakerControl(getSupportFragmentManager(),gridFragments);

            recyclerViewSection.getImage_recycler_view().setAdapter(pagerAdapterForSpeakerControl);

            // View-all is made visible only when there is at least one page; otherwise the
            // layout's default stays.
            if(!gridFragments.isEmpty()){
                recyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
            }

            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getExtensiblePageIndicator().setActiveColor(popColor);
            }
            else {
                recyclerViewSection.getExtensiblePageIndicator().setActiveColor("#F77143");
            }

            // The pager height in dp is converted to pixels with rounding: 230 dp normally, 130 dp
            // with the promotion. At density 2.0 that is (int)(460 + 0.5) = 460 and (int)(260 +
            // 0.5) = 260 pixels.
            float scale = getResources().getDisplayMetrics().density;

            if(isPromoSection){

                int pixels = (int) (130 * scale + 0.5f);
                recyclerViewSection.getImage_recycler_view().getLayoutParams().height=pixels;

            }else{

                int pixels = (int) (230 * scale + 0.5f);
                recyclerViewSection.getImage_recycler_view().getLayoutParams().height=pixels;
            }

            // Binds the page indicator to this pager; its active color was set above from the
            // theme.
            recyclerViewSection.getExtensiblePageIndicator().initViewPager(recyclerViewSection.getImage_recycler_view());

            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

            TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE,
                    EventConstants.DISCOVER_VIEW_FEATURED_SPEAKERS_SECTION_TITLE_VAL,
                    recyclerViewSection.getSection_title());

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL,
                    recyclerViewSection.getSection_view_all_btn());

            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));


            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }
            else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

            // The listing title comes from the event's strings, or the built-in default when that
            // key is missing or empty. Any exception while starting the listing is printed and
            // swallowed.
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                String title="";
                @Override
                public void onClick(View v) {
                    try{

                        title = TextUtils.getEventStringsFromKey(EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE);

                        if(title==null || title.equalsIgnoreCase("")){
                            title = EventConstants.SPEAKER_LIST_VIEW_HEADER_TITLE_VAL;
                        }


                        Intent intent = new Intent(selfContext, SpeakerSponserExibitorListingActivity.class);
                        intent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPEAKER);
                        intent.putExtra("listingTitle",title);
                        // The listing builds its rows from the event data's speakers itself.
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Appended at the current end of containerLayout, so its place follows the subtab
            // order.
            containerLayout.addView(recyclerViewSection);
        }
    }

    /**
     * Returns the given list emptied, or a new list when it was null. Callers must store the
     * return value, because a null argument cannot be replaced in place.
     */
    public ArrayList<EventPersonals> checkAndClearGridPageArrayList( ArrayList<EventPersonals> setEventFeaturedPersonnelForAdapter){

        if (setEventFeaturedPersonnelForAdapter != null) {
            setEventFeaturedPersonnelForAdapter.clear();
        } else {
            setEventFeaturedPersonnelForAdapter = new ArrayList<>();
        }
        return setEventFeaturedPersonnelForAdapter;

    }

    /**
     * Builds the sponsor strip of at most six sponsors in sortOrder. A failing sort is printed and
     * ignored, leaving the list in its incoming order.
     */
    public void setSponsors(EventData eventData){

        sponsorList = eventData.getSponsors();

        if(sponsorList !=null && !sponsorList.isEmpty()){
            try{
                sponsorList = sponsersListSort(sponsorList);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        if (setEventSponsorsForAdapter != null) {
            setEventSponsorsForAdapter.clear();
        } else {
            setEventSponsorsForAdapter = new ArrayList<>();
        }

        int counter = 0;

        // A null sponsor list adds no section. An empty list gives an empty section.
        if (sponsorList == null) return;
        // indexOf gives the first position equal to the sponsor, which for distinct entries is the
        // loop position, so the loop stops after adding index 5, the sixth sponsor. Ten sponsors
        // give six items, and three sponsors give three.
        for (EventSponsers eventSponser : sponsorList) {
            counter = sponsorList.indexOf(eventSponser);

            GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_SPONSOR_TAG, "", null, eventSponser,null);
            ob.setIsTopicSelected(false);
            setEventSponsorsForAdapter.add(ob);
            if (counter == 5) {
                break;
            }

        }

        // Handed over as a sponsor section; addSectionLayout hides its view-all button when there
        // are fewer than two items.
        addSectionLayout(Constants.DICOVER_SPONSOR_TAG, setEventSponsorsForAdapter);
    }


    /**
     * Sorts in place by ascending sortOrder and returns the same list. The sign of lhs minus rhs
     * decides, e.g. 1 and 3 give -2, so 1 sorts first. Collections.sort is stable, so 3, 1, 1
     * becomes 1, 1, 3 with the two 1s in their old order. A null argument throws from isEmpty;
     * setSponsors calls this only for a non-empty list.
     */
    public ArrayList<EventSponsers> sponsersListSort(ArrayList<EventSponsers> eventSponsers){

        if(!eventSponsers.isEmpty()){
            Collections.sort(eventSponsers, new Comparator<EventSponsers>() {
                @Override
                public int compare(EventSponsers lhs, EventSponsers rhs) {
                    return  lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }

        return eventSponsers;
    }

    /**
     * Same in-place ascending sortOrder sort as for sponsors. A null list is returned as is.
     */
    public ArrayList<EventPersonals> PersonnelListSort(ArrayList<EventPersonals> eventpersonnel){

        if(eventpersonnel!=null && !eventpersonnel.isEmpty()){
            Collections.sort(eventpersonnel, new Comparator<EventPersonals>() {
                @Override
                public int compare(EventPersonals lhs, EventPersonals rhs) {
                    return  lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }

        return eventpersonnel;
    }

    /**
     * The same stable, in-place, ascending sortOrder sort for vendors, returning the list it was
     * given.
     */
    public ArrayList<AppEventVendors> ExhibitorListSort(ArrayList<AppEventVendors> eventVendor){

        if(!eventVendor.isEmpty()){
            Collections.sort(eventVendor, new Comparator<AppEventVendors>() {
                @Override
                public int compare(AppEventVendors lhs, AppEventVendors rhs) {
                    return  lhs.getSortOrder() - rhs.getSortOrder();
                }
            });
        }

        return eventVendor;
    }

    /**
     * Builds the topic strip of at most six entries, or an empty strip when the event has no
     * topics. The user's topics are loaded first, with new empty profile objects used when the
     * profile or its global data is missing.
     */
    public void setTopics(EventData eventData){

        int counter = 0;

        // Profile topics are read only when a user id exists; otherwise userTopics keeps its
        // earlier value.
        if (UserProfileDataManager.getUserProfileDataManager() != null &&
                UserProfileDataManager.getUserProfileDataManager().getiD() != null) {


            userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            if (userProfileData == null) {
                userProfileData = new UserProfileData();
            }
            globalData = userProfileData.getGlobalData();
            if (globalData == null) {
                globalData = new UserProfileGlobalData();
            }

            userTopics = globalData.getTopics();
        }
        eventTopics=eventData.getTopics();

        if(setEventTopicsForAdapter!=null ) {
            setEventTopicsForAdapter.clear();
        }
        else {
            setEventTopicsForAdapter=new ArrayList<>();
        }
        // The first pass adds up to 6 event topics marked selected. A null topic list adds no
        // section.
        if (eventTopics == null) return;
        for(EventTopics topic:eventTopics){
            counter++;
            GenericSectionObject ob=new GenericSectionObject(Constants.DICOVER_TOPIC_TAG,topic.getName(),null,null,null);
            ob.setIsTopicSelected(true);
            setEventTopicsForAdapter.add(ob);
            if(counter==6){break;}

        }
        // The second pass adds entries only when fewer than six were added above. It walks the
        // same topics again, marking the repeats unselected, until six entries exist or the list
        // ends. With 4 topics a-d the strip is a, b, c, d selected, then a, b unselected; 2 topics
        // give four entries; 8 topics give the first six, all selected.
        for(EventTopics topic:eventTopics){
            if(counter==6){break;}
            counter++;
            GenericSectionObject ob=new GenericSectionObject(Constants.DICOVER_TOPIC_TAG,topic.getName(),null,null,null);
            ob.setIsTopicSelected(false);
            setEventTopicsForAdapter.add(ob);
            if(counter==6){break;}

        }
        // Handed to addSectionLayout as a topic section; with one entry or none its view-all
        // button is hidden.
        addSectionLayout(Constants.DICOVER_TOPIC_TAG,setEventTopicsForAdapter);
    }

    /**
     * Adds the AR entry card and sets isARSection.
     */
    public void setArSection(){
        isARSection = true;

        // Inflated with no parent, so the root's own layout_ attributes from the XML are not used;
        // addView below gives it the container's default layout params.
        LinearLayout arSection = (LinearLayout) getLayoutInflater().inflate(R.layout.discover_promotion_section,null);

        TextView section_title = (TextView)arSection.findViewById(R.id.section_title);
        section_title.setTypeface(FontUtils.khulaBoldFont(this));
        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_AR_SECTION_TITLE,EventConstants.DISCOVER_VIEW_AR_SECTION_TITLE_VAL,section_title);

        TextView txt_promotion = (TextView)arSection.findViewById(R.id.txt_promotion);
        txt_promotion.setTypeface(FontUtils.khulaSemiBoldFont(this));
        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_AR_SECTION_DESC,EventConstants.DISCOVER_VIEW_AR_SECTION_DESC_VAL,txt_promotion);


        TextView qrBtn_text = (TextView)arSection.findViewById(R.id.qrBtn_text);
        qrBtn_text.setTypeface(FontUtils.khulaRegularFont(this));
        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_AR_SECTION_BUTTON_TITLE,EventConstants.DISCOVER_VIEW_AR_SECTION_BUTTON_TITLE_VAL,qrBtn_text);

        RelativeLayout qr_button = (RelativeLayout)arSection.findViewById(R.id.qr_button);
        Drawable mDrawable =getResources().getDrawable(R.drawable.qr_button_drawable);
        mDrawable.setColorFilter(popColorN, PorterDuff.Mode.SRC);
        qr_button.setBackground(mDrawable);

        // Sets isAr first so that permissionStatus opens the AR player rather than the scanner;
        // both are behind the camera permission.
        qr_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAr = true;
                permissionStatus(android.Manifest.permission.CAMERA);
            }
        });

        // Added before any other section, since onCreate calls this first.
        containerLayout.addView(arSection);

    }

    /**
     * Chooses between the AR player and the scanner in permissionStatus. Only the AR button sets
     * it, and it is cleared only after the AR screen has started.
     */
    private boolean isAr=false;

    /**
     * Adds the QR promotion card with the scan counter and sets isPromoSection, which shrinks the
     * speaker pages that SortSection builds later.
     */
    public void setPromotions(EventData eventData){
        isPromoSection = true;

        GenericPageSectionPromotion genericPageSectionPromotion = new GenericPageSectionPromotion(this);
        genericPageSectionPromotion.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_PROMOTION_SECTION_TITLE,
                EventConstants.DISCOVER_VIEW_PROMOTION_SECTION_TITLE_VAL,
                genericPageSectionPromotion.getSection_title()
        );

        TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT,
                EventConstants.DISCOVER_VIEW_EXHIBITOR_QR_CODE_SECTION_TEXT_VAL,
                genericPageSectionPromotion.getPromotion_text()
        );

        genericPageSectionPromotion.getSection_title().setTextColor(getResources().getColor(R.color.v2_gray));
        genericPageSectionPromotion.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));
        genericPageSectionPromotion.getPromotion_text().setTypeface(FontUtils.khulaSemiBoldFont(this));

        // Assumes the button text's background is a GradientDrawable, since the cast throws
        // ClassCastException otherwise. Both its fill and its 1-pixel stroke take the theme color.
        Drawable backu=genericPageSectionPromotion.getQr_button_text().getBackground();
        ((GradientDrawable)backu).setColor(popColorN);
        ((GradientDrawable)backu).setStroke(1,popColorN);


        // The scan button asks for the camera through permissionStatus without touching isAr, so
        // the scanner opens when isAr is false.
        genericPageSectionPromotion.getQr_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    permissionStatus(android.Manifest.permission.CAMERA);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Kept so that onResume and a successful scan can rewrite the text as "QR Code
        // Scanner(scanned/total)".
        qr_Counter = genericPageSectionPromotion.getQr_button_text();
        // Shows the count right away; the text stays as laid out when the event has no vendors.
        UpdateScanCounter(qr_Counter);

        containerLayout.addView(genericPageSectionPromotion);

    }

    /**
     * Builds the exhibitor strip with up to 6 vendors in sortOrder. A null vendor list makes the
     * sort's exception get caught, and adds no section.
     */
    public void setExibitors(EventData eventData){

        vendor_list_complete = eventData.getVendors();


        try{
            vendor_list_complete = ExhibitorListSort(vendor_list_complete);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (setEventExibitorsForAdapter != null) {
            setEventExibitorsForAdapter.clear();
        } else {
            setEventExibitorsForAdapter = new ArrayList<>();
        }

        int counter = 0;

        if (vendor_list_complete == null) return;
        for (AppEventVendors appEventVendor : vendor_list_complete ) {

            // The same stopping rule as for sponsors: indexOf reaches 5 at the sixth distinct
            // vendor, which ends the loop after that vendor is added.
            counter = vendor_list_complete.indexOf(appEventVendor);

            // The vendor goes in the third constructor slot, while sponsors use the fourth and
            // attendees the fifth. onTopicClickListener reads them back by control type through
            // getEventVendor, getEventSponsor and getSessionParticipantDetail.
            GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_EXIBITOR_TAG, "", appEventVendor, null,null);

            ob.setIsTopicSelected(false);

            setEventExibitorsForAdapter.add(ob);

            if (counter == 5) {
                break;
            }
        }

        addSectionLayout(Constants.DICOVER_EXIBITOR_TAG, setEventExibitorsForAdapter);

    }



    /**
     * Static, so one value is shared by all instances. SortSection stores the container's child
     * count just before the empty attendee section is added, and addSectionLayout later removes
     * and inserts at that same index.
     */
    public static int attendeeposition;
    /**
     * Empty until the participant reply arrives, so the first attendee title ends in "()"; a total
     * of "42" gives "(42)".
     */
    String attendeCount="";

    /**
     * Builds one titled section of the given type and places it in containerLayout. Topic,
     * exhibitor and sponsor types get a horizontal strip with ImagesRecyclerAdapter, and the
     * attendee type a five-column grid with GridImagesRecyclerAdapter. Any other type gets the
     * bare section with no adapter. The branches differ in their title key and in the screen their
     * view-all button opens.
     */
    public void addSectionLayout(final int type,ArrayList<GenericSectionObject> sectionItems){

        GenericHorizontalRecyclerViewSection recyclerViewSection = new GenericHorizontalRecyclerViewSection(this);

        if(type==Constants.DICOVER_TOPIC_TAG) {

            ImagesRecyclerAdapter adapter = new ImagesRecyclerAdapter(sectionItems);
            // Item taps come back to this activity through onTopicClickListener, which picks the
            // detail screen from the item's control type.
            adapter.setItemSelectionCallback(this);
            recyclerViewSection.getImage_recycler_view().setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.scrollToPosition(0);

            recyclerViewSection.getImage_recycler_view().setLayoutManager(layoutManager);

            // Spacing between items comes from two dimension resources passed to
            // SpacesItemsDecoration; the attendee grid uses the same pair with
            // GridSpacesItemsDecoration.
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            recyclerViewSection.getImage_recycler_view().addItemDecoration(new SpacesItemsDecoration(spacingInPixels,sspacingInPixels));

            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL,
                    recyclerViewSection.getSection_title()
            );

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL,
                    recyclerViewSection.getSection_view_all_btn());

            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }
            else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

            // Opens TopicsActivity with the bar position under the extra "position".
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(selfContext, TopicsActivity.class);
                    intent.putExtra("position", myPosition);
                    startActivity(intent);
                }
            });


        }else if(type==Constants.DICOVER_EXIBITOR_TAG){

            ImagesRecyclerAdapter adapter = new ImagesRecyclerAdapter(sectionItems);

            adapter.setItemSelectionCallback(this);
            recyclerViewSection.getImage_recycler_view().setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.scrollToPosition(0);

            recyclerViewSection.getImage_recycler_view().setLayoutManager(layoutManager);


            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            recyclerViewSection.getImage_recycler_view().addItemDecoration(new SpacesItemsDecoration(spacingInPixels,sspacingInPixels));

            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

            TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE,
                    EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL,
                    recyclerViewSection.getSection_title()
            );

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL,
                    recyclerViewSection.getSection_view_all_btn());


            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }
            else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

            // The exhibitor listing title is the localized section title, or the built-in default
            // when it is missing or empty. Exceptions while starting the listing are printed and
            // swallowed.
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                String title="";
                @Override
                public void onClick(View v) {
                    try{

                        title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE);

                        if(title==null || title.equalsIgnoreCase("")){
                            title = EventConstants.DISCOVER_VIEW_EXHIBITORS_SECTION_TITLE_VAL;
                        }

                        Intent intent = new Intent(selfContext, SpeakerSponserExibitorListingActivity.class);
                        intent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_EXIBITOR);
                        intent.putExtra("listingTitle",title);

                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();

                    }

                }
            });


        }else if(type==Constants.DICOVER_SPONSOR_TAG){

            ImagesRecyclerAdapter adapter = new ImagesRecyclerAdapter(sectionItems);

            adapter.setItemSelectionCallback(this);
            recyclerViewSection.getImage_recycler_view().setAdapter(adapter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.scrollToPosition(0);

            recyclerViewSection.getImage_recycler_view().setLayoutManager(layoutManager);


            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            recyclerViewSection.getImage_recycler_view().addItemDecoration(new SpacesItemsDecoration(spacingInPixels,sspacingInPixels));

            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

            TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE,
                    EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL,
                    recyclerViewSection.getSection_title()
            );

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL,
                    recyclerViewSection.getSection_view_all_btn());


            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }
            else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

            // The same pattern for sponsors, with the sponsor listing type and the sponsor section
            // title.
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{

                        Intent intent = new Intent(selfContext, SpeakerSponserExibitorListingActivity.class);

                        intent.putExtra("listingType", com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants.LISTING_CONTROL_TYPE_SPONSOR);

                        String title = TextUtils.getEventStringsFromKey(EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE);

                        if(title==null || title.equalsIgnoreCase("")){
                            title = EventConstants.DISCOVER_VIEW_SPONSORS_SECTION_TITLE_VAL;
                        }

                        intent.putExtra("listingTitle",title);

                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }else if(type==Constants.DICOVER_ATTENDEE_TAG){

            GridImagesRecyclerAdapter adapter = new GridImagesRecyclerAdapter(sectionItems,this);
            adapter.setItemSelectionCallback(this);
            recyclerViewSection.getImage_recycler_view().setAdapter(adapter);

            // Five items per row, so the ten attendees that can be shown fill two rows.
            GridLayoutManager lLayout = new GridLayoutManager(this,5);

            recyclerViewSection.getImage_recycler_view().setLayoutManager(lLayout);


            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            recyclerViewSection.getImage_recycler_view().addItemDecoration(new GridSpacesItemsDecoration(spacingInPixels,sspacingInPixels));

            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));

            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE_VAL,
                    recyclerViewSection.getSection_title()
            );

            // The count is appended after the localized title is set, e.g. the title "Attendees"
            // with a total of "42" becomes "Attendees(42)".
            String tempText=recyclerViewSection.getSection_title().getText().toString();
            recyclerViewSection.getSection_title().setText(tempText +"("+attendeCount+")");

            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE,
                    EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL,
                    recyclerViewSection.getSection_view_all_btn());

            if(popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }
            else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaBoldFont(this));

            // Opens the full attendee list with controlType "EventAttendee".
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     Intent intent=new Intent(selfContext, AttendeesList.class);
                     intent.putExtra("controlType", "EventAttendee");
                     startActivity(intent);

                }
            });

        }
        // View-all is hidden for sections with zero or one item and shown otherwise, e.g. a single
        // sponsor gets no button while two sponsors do.
        if(sectionItems.size()<=1){
            recyclerViewSection.getSection_view_all_btn().setVisibility(View.GONE);
        }else{
            recyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
        }

        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // its size, so it can skip measuring again.
        recyclerViewSection.getImage_recycler_view().setHasFixedSize(true);
        try {
            // a filled attendee section replaces the empty placeholder added earlier at the same slot
            if (type == Constants.DICOVER_ATTENDEE_TAG && sectionItems != null && sectionItems.size() > 0) {
                // An index that is out of range throws, and the exception is swallowed. The
                // section is then simply not shown.
                this.containerLayout.removeViewAt(this.attendeeposition);
                this.containerLayout.addView(recyclerViewSection, this.attendeeposition);
            } else {
                // Every other section, the empty attendee section included, goes to the end of the
                // container in call order.
                this.containerLayout.addView(recyclerViewSection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Inflates menu_discover into the options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover, menu);
        return true;
    }

    /**
     * The settings item is consumed with no action; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the detail screen for a tapped section item by its control type. Exhibitor and sponsor
     * ids go to ExibitorSponsorDetails with a tag saying which kind, an attendee id goes to
     * AttendeeDetailV2, and a topic name to FilteredFeedListActivity. A null object or a missing
     * payload does nothing.
     */
    @Override
    public void onTopicClickListener(GenericSectionObject object) {

        if(object!=null){
            if (object.getControlType() == Constants.DICOVER_EXIBITOR_TAG) {
                AppEventVendors vendor = object.getEventVendor();

                if(vendor!=null){
                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId", vendor.getId());
                    intent.putExtra("expoControl", Constants.DICOVER_EXIBITOR_TAG);


                    startActivity(intent);
                }

            } else if (object.getControlType() == Constants.DICOVER_SPONSOR_TAG) {
                EventSponsers sponser = object.getEventSponsor();

                if(sponser!=null){
                    Intent intent = new Intent(this, ExibitorSponsorDetails.class);
                    intent.putExtra("expoId", sponser.getId());
                    intent.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);

                    startActivity(intent);
                }

            }else if (object.getControlType() == Constants.DICOVER_ATTENDEE_TAG) {
                ParticipantDetail participantDetail=object.getSessionParticipantDetail();
                if(participantDetail!=null) {

                    String attendeeId=participantDetail.getId();
                    Intent i = new Intent(this, AttendeeDetailV2.class);

                    i.putExtra("id", attendeeId);

                    startActivity(i);
                }
            }else if(object.getControlType()==Constants.DICOVER_TOPIC_TAG){

                // Topics carry only their name, which is read back from the section title; an
                // empty name is ignored.
                if(object.getSectionTitle()!=null && !object.getSectionTitle().equalsIgnoreCase(""))
                {
                    Intent i=new Intent(this, FilteredFeedListActivity.class);
                    i.putExtra("topic",object.getSectionTitle());

                    startActivity(i);
                }

            }


        }
    }

    /**
     * Counts scanned vendors and QR-enabled vendors separately, so a scanned vendor without QR
     * still counts in the first number. For example A (scanned, QR "true"), B (not scanned, QR
     * "TRUE") and C (scanned, QR null) give "QR Code Scanner(2/2)". With no vendors the text is
     * left untouched.
     */
    private void UpdateScanCounter(TextView qr_counter) {

        if(eventData!=null &&
                ((eventData.getVendors()!=null) && !eventData.getVendors().isEmpty())){

            ArrayList<AppEventVendors> venders = eventData.getVendors();


            int totalVenders=0,scannedVenders=0;

            for (int i = 0; i < venders.size(); i++) {

                if (venders.get(i) != null && venders.get(i).isScanned()) {
                    scannedVenders++;
                }

                // enableQR is compared case-insensitively with "true"; any other value, null
                // included, leaves the vendor out of the total.
                if (venders.get(i) != null && "true".equalsIgnoreCase(venders.get(i).getEnableQR())) {
                    totalVenders++;
                }
            }

            // The two counts are also stored in the static counter fields.
            counter = scannedVenders;
            countertotl = totalVenders;

            qr_counter.setText("QR Code Scanner("+scannedVenders+"/"+totalVenders+")" );
        }
    }

    /**
     * Only the first permission and its result are checked, and a grant calls permissionStatus
     * again for that permission. A denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST: {
                if ((grantResults.length > 0) && (grantResults[0]==PackageManager.PERMISSION_GRANTED)) {
                    permissionStatus(permissions[0]);
                }
                break;
            }
        }
    }

    /**
     * Handles only the camera permission and ignores other types. When pm.requestPermission
     * returns true, it opens the AR player and clears isAr if the flag is set, and otherwise
     * starts the scanner with request code 0, the code onActivityResult listens for.
     */
    @Override
    public void permissionStatus(String type) {
        if(type.equalsIgnoreCase(android.Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this)) {

                if(isAr){
                    startActivity(new Intent(this, VideoPlayback.class));
                    isAr  =false;
                }else{
                    Intent i = new Intent(this, ZBarScannerActivity.class);
                    startActivityForResult(i, 0);
                }
            }
        }
    }

    /**
     * True only when a vendor's id matches the scanned text case-insensitively and that vendor's
     * enableQR is "true" in any case; the first such match ends the search. It is called inside
     * onActivityResult's try, so a null vendor list or a vendor with a null id throws there and
     * the scan is dropped.
     */
    public boolean isVendor(String id){
        boolean isVender =false;

        if(eventData!=null && (!(eventData.getVendors()).isEmpty())){
            ArrayList<AppEventVendors> venders = eventData.getVendors();

                for (AppEventVendors v : venders) {
                   if(v!=null && v.getId().equalsIgnoreCase(id) ){
                       if( "true".equalsIgnoreCase(v.getEnableQR())) {
                           isVender = true;
                           break;
                       }
                    }
                }

        }

        return isVender;
    }


    /**
     * Handles only request code 0, which comes from the scanner. The result code is not checked:
     * when no data intent comes back, getStringExtra on null throws, the catch below swallows it,
     * and nothing is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        if (requestCode == 0) {

            try {
                final String scanningResult = data.getStringExtra("SCAN_RESULT");
                // A QR-enabled vendor is submitted to the server; any other code shows the
                // invalid-code message and nothing is sent.
                if(isVendor(scanningResult)){

                    // Installed before submitVenderQR so that its reply reaches this listener.
                    // Each reply is handled through runOnUiThread, since it touches views and
                    // snack bars.
                    DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                        @Override
                        public void sucess(final String sucessMessage, String code) {



                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Reply messages are matched case-insensitively against two
                                    // exact texts; a success reply with any other text does
                                    // nothing.
                                    if(sucessMessage.equalsIgnoreCase("QR submission saved successfully")){

                                        // Marks the vendor scanned in the event data and saves it,
                                        // then recounts, so the counter includes the new scan.
                                        UpdateScanRecord(eventData, scanningResult);
                                        UpdateScanCounter(qr_Counter);

                                        // Also records the scan in the user's profile when a user
                                        // id exists. The code is appended to qrScans of the first
                                        // profile event entry whose id equals the current event
                                        // id, and the whole profile is synced to the server. With
                                        // no matching entry, the profile is still synced, without
                                        // the scan.
                                        if (UserProfileDataManager.getUserProfileDataManager() != null &&
                                                UserProfileDataManager.getUserProfileDataManager().getiD() != null) {

                                            UserProfileData userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                                            if (userProfileData == null) {
                                                userProfileData = new UserProfileData();
                                            }

                                            UserProfileGlobalData globalData = userProfileData.getGlobalData();
                                            if (globalData == null) {
                                                globalData = new UserProfileGlobalData();
                                            }

                                            userProfileData.setGlobalData(globalData);

                                            ArrayList<UserProfileEventData> userProfileEventDataList = userProfileData.getEventData();
                                            if (userProfileEventDataList == null) {
                                                userProfileEventDataList = new ArrayList<>();
                                            }

                                            if (userProfileEventDataList != null && !userProfileEventDataList.isEmpty()) {

                                                for (UserProfileEventData userProfileEventData : userProfileEventDataList) {

                                                    if (scanningResult != null &&!scanningResult.equalsIgnoreCase("")
                                                            && userProfileEventData.getId() != null && AppController.getEventId() != null &&
                                                            userProfileEventData.getId().equalsIgnoreCase(AppController.getEventId())) {

                                                        ArrayList<String> qrScans = userProfileEventData.getQrScans();
                                                        if (qrScans == null) {
                                                            qrScans = new ArrayList<>();
                                                        }
                                                        qrScans.add(scanningResult);
                                                        userProfileEventData.setQrScans(qrScans);
                                                        break;
                                                    }
                                                }
                                            }

                                            userProfileData.setEventData(userProfileEventDataList);

                                            // Sends the whole profile, including the global data
                                            // and the event list set just above.
                                            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
                                        }


                                        // Both branches show the same fixed check-in message in
                                        // the theme color.
                                        if (AppTextUtils.getQrTag("You have successfully checked in.") != null
                                                && !AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase("")) {

                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                        } else {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                                        }

                                        // Points for a QR scan are submitted only on this
                                        // first-save path, never for duplicates.
                                        EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();

                                        if (eventData_ != null) {
                                            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SCAN_QR_IN_GAMIFICATION, eventData_);

                                        }


                                    }else if(sucessMessage.equalsIgnoreCase("Duplicate qr submission")){
                                        // A duplicate submission shows the same check-in message,
                                        // but records nothing and awards no points.
                                        if (AppTextUtils.getQrTag("You have successfully checked in.") != null
                                                && !AppTextUtils.getQrTag("You have successfully checked in.").equalsIgnoreCase("")) {

                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                        } else {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have successfully checked in.");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                                        }
                                    }
                                }
                            });

                        }

                        @Override
                        public void error() {
                            // A failed submission shows the retry message and leaves the event
                            // data and the profile unchanged.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.") != null
                                            && !AppTextUtils.getQrTag("There is some problem checking in right now. Please try again later.").equalsIgnoreCase("")) {

                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "There is some problem checking in right now. Please try again later.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    } else {
                                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "There is some problem checking in right now. Please try again later.");
                                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                                    }

                                }
                            });
                        }
                    });


                    // The attendee id comes from the user profile held by the networking manager.
                    String attendeeId =DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();

                    // The environment label sent with the submission is "prod" or "DEV", chosen by
                    // AppController.isProduction.
                    if(AppController.isProduction){
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "prod",eventData.getOrganizerId());
                    }else{
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eventData.getId(), scanningResult, attendeeId, "DEV",eventData.getOrganizerId());
                    }
                }else{

                    if (AppTextUtils.getQrTag("You have scanned an invalid qr code.") != null
                            && !AppTextUtils.getQrTag("You have scanned an invalid qr code.").equalsIgnoreCase("")) {

                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have scanned an invalid qr code.");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    } else {
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(DiscoverActivity.this, popColor, "You have scanned an invalid qr code.");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }


    /**
     * Marks every vendor with a matching id as scanned and stamps the date ("" when none is
     * available), then saves the whole event data (also Expo's scans). A vendor with a null id throws.
     */
    public static void UpdateScanRecord(EventData eventData, String venID){
        if(eventData!=null && eventData.getVendors()!=null){
            ArrayList<AppEventVendors> venders = eventData.getVendors();
            for(int i=0;i<venders.size();i++){
                if(venders.get(i).getId().equalsIgnoreCase(venID)){
                    venders.get(i).setScanned(true);

                    String date = "";
                    if(ScheduleDetailUtils.getCurrentDate()!=null){
                        date = ScheduleDetailUtils.getCurrentDate();
                    }
                    venders.get(i).setQrScannedDate(date);
                }
            }

            // Saved once after the loop, whether or not any vendor matched.
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        }

    }


    /**
     * Set in onResume and ended in onPause.
     */
    private Subscription mainBusSubscription;

    /**
     * This field subscriber is reused across resumes through Subscribers.from. Completion and
     * errors are ignored, so an error on the bus ends that subscription silently until the next
     * onResume subscribes again.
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
            // Only NotificationCountEvent matters, and its contents are not read; the unread count
            // is recomputed from the current event data instead.
            if ( o instanceof NotificationCountEvent) {

                NotificationCountEvent event = (NotificationCountEvent)o;

                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();


                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(DiscoverActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS",moreList);

                // The badge is set only for a non-zero count with the ALERTS tab at index 1 to 3;
                // a count of zero leaves any badge as it was.
                if(unReadNotificationCount!=0&&bottomNavigation!=null&& postion>0&&postion<4){
                    bottomNavigation.setNotification(""+unReadNotificationCount,postion);
                }


            }
        }
    };
}
