/*
 * Shows an event's speakers as one scrolling list with a rotating banner of keynote photos at the
 * top, a bottom navigation bar with an alerts badge, and a floating search button. Speaker data
 * comes from the event data held by DALDENIXDataManager. prepareData turns it into a flat list: a
 * placeholder row, then a titled keynote section, then a titled section for everyone else.
 * prepareBannerData collects keynote photo URLs for the banner. onCreate copies the flat list into
 * loadedList with a null first entry, and LocalAdapter draws that null entry as the banner pager
 * and every other entry as a header or speaker row. Tapping a speaker row goes back to the
 * activity through the click callback, which opens that speaker's detail screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Controller;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter.CustomFeaturedSpeakerImagePagerAdapter;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Callbacks.SpeakerSponsorExhibitorListItemClickListerner;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerSponserExibitorObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.CustomSpeakerVendorSponsorListObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Model.StubListObject;
import com.app.daldenix.nvolv.Event.Tabs.CustomControls.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverSearch.DiscoverSearch;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.SessionSpeakers;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.utils.InstantUpdateExhibitorAdapter;
import com.daldenix.utils.PreferenceUtils;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Acts as the adapter's click listener, so row taps come back to
 * onCustomSpeakerSponsorExhibitorItemClick. It also receives update(), which reloads the eventData
 * field used by onResume.
 */
public class SpeakerListingActivity extends AppCompatActivity implements NvolvScreenGuideCallbacks, SpeakerSponsorExhibitorListItemClickListerner, InstantUpdateExhibitorAdapter {


    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;

    private static final String TAG = "";
    RecyclerView recycler_view;
    ProgressDialog progressDialog;
    ImageLoader image_loader;
    /**
     * Listing type read from the "listingType" extra, falling back to the speaker type. It is
     * forwarded to search as the "weight" extra.
     */
    int listingType;
    String listingTitle;
    private TextView app_bar_title;
    ArrayList<String> imageUrlList;
    ActionButton search_btn;
    /**
     * Flat list built by prepareData: a pager placeholder at index 0, then each section's header
     * row followed by its speaker rows.
     */
    ArrayList<CustomSpeakerSponserExibitorObject> objectList;
    /**
     * The adapter's backing list: a copy of objectList in which index 0 is null. getItemViewType
     * uses that null to choose the banner view type.
     */
    ArrayList<CustomSpeakerSponserExibitorObject> loadedList;
    ArrayList<CustomSpeakerSponserExibitorObject> tempList;
    ArrayList<EventPersonals> personnel_list;
    EventData ed;
    /**
     * Number of personnel in the event data. The banner title shows it in brackets when it is
     * above zero.
     */
    long totalCounter;
    ArrayList<CustomSpeakerVendorSponsorListObject> customSpeakerVendorSponsorListObjects;
    int mPreviousTotal;
    private Toolbar toolbar_main;
    private CircularProgressView circular_progress_view;
    LocalAdapter localAdapter;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
    private AHBottomNavigation bottomNavigation;
    /**
     * Bottom navigation tab index read from AppController and marked as current in initUI.
     */
    int myPosition;
    int unReadNotificationCount = 0;
    String popColor;
    int popColorN, activeColor, inactiveColor;
    Context selfContext;
    ArrayList<StubListObject> stubList;
    int position;
    /**
     * Stays null until update() calls setonctvitywork. Until then, onResume skips its badge
     * refresh.
     */
    EventData eventData;

    /**
     * Reads the popup theme colour and the event data as soon as the object is constructed, before
     * onCreate runs. popColor later tints the status bar and the bottom navigation accent.
     */
    public SpeakerListingActivity() {
        super();
        popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
        ed = DALDENIXDataManager.getDALDENIXManager().getEventData();
    }
    /**
     * Refreshes the alerts badge in the bottom navigation when a notification count event arrives.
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
            // Only NotificationCountEvent is handled; other events pass through. The unread count
            // is recomputed from fresh event data rather than taken from the event. A count of
            // zero leaves the badge as it was.
            if (o instanceof NotificationCountEvent) {

                NotificationCountEvent event = (NotificationCountEvent) o;
                EventData eventData_ = DALDENIXDataManager.getDALDENIXManager().getEventData();
                ArrayList<EventevntConfigTabs> moreList = eventData_.getEventConfiguration().getTabs();

                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(SpeakerListingActivity.this, eventData_);
                int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
                if (unReadNotificationCount != 0) {
                    // Here the badge is set only when the ALERTS tab index is 1 to 3, while initUI
                    // also accepts index 0.
                    if (postion > 0 && postion < 4) {
                        bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                    }
                }

            }
        }
    };

    /**
     * Sets up the window, toolbar, bottom navigation, list data and adapter in a fixed order.
     * Later steps read fields that earlier steps assign.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both counters start at zero each time the screen is created. totalCounter is filled in
        // again by prepareData.
        position = 0;
        totalCounter = 0;

        // The status bar colour is set only on Lollipop or later and only when the theme colour
        // string is non-empty. Color.parseColor throws IllegalArgumentException on a malformed
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != popColor && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of the next line.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_speaker_listing);
        selfContext = this;
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        toolbar_main = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar_main.setBackgroundColor(popColorN);
        // The toolbar is configured and themed but kept hidden. The banner row's title and close
        // button are drawn by the adapter instead.
        toolbar_main.setVisibility(View.GONE);
        setSupportActionBar(toolbar_main);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.custom_sponsorexibitor_toolbar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(selfContext));

        circular_progress_view = (CircularProgressView) findViewById(R.id.circular_progress_view);
        circular_progress_view.setColor(popColorN);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // Builds the bottom navigation and its alerts badge before the intent extras are read;
        // initUI does not depend on them.
        initUI(bottomNavigationItems);

        // Without extras, the screen falls back to the speaker listing type and an empty title.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            listingType = extra.getInt("listingType", Constants.LISTING_CONTROL_TYPE_SPEAKER);
            listingTitle = extra.getString("listingTitle", "");
        } else {
            listingType = Constants.LISTING_CONTROL_TYPE_SPEAKER;
            listingTitle = "";
        }

        // Must run after app_bar_title is found and listingTitle is read, because
        // setUpViewReferences writes the title into that view.
        setUpViewReferences();
        setUpViewListeners();
        imageUrlList = new ArrayList<>();
        objectList = new ArrayList<>();
        loadedList = new ArrayList<>();
        stubList = new ArrayList<>(4);

        customSpeakerVendorSponsorListObjects = new ArrayList<CustomSpeakerVendorSponsorListObject>();
        tempList = new ArrayList<CustomSpeakerSponserExibitorObject>();


        //THE STUB ARRAY
        prepareStubData();
        // onCreate already runs on the main thread, so runOnUiThread executes this at once. The
        // recycler gets a layout manager even when the list later turns out to be empty.
        runOnUiThread(new Runnable() {
            public void run() {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycler_view.setLayoutManager(mLayoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setNestedScrollingEnabled(false);
                recycler_view.setVisibility(View.VISIBLE);
            }
        });


        // prepareData clears imageUrlList, so it must run before prepareBannerData. In the other
        // order, the banner URLs would be wiped.
        prepareData();
        prepareBannerData();


        // The adapter and scroll listener are attached only when prepareData produced rows. With
        // no personnel, the recycler is hidden and never gets an adapter.
        if (objectList != null && !objectList.isEmpty()) {
            // The first slot holds the banner pager, marked by a null entry
            for (int i = 0; i < objectList.size(); i++) {
                CustomSpeakerSponserExibitorObject objt = objectList.get(i);
                if (i == 0) {
                    loadedList.add(null);
                } else {
                    loadedList.add(objt);
                }
            }


            // Replaces the layout manager set in the runnable above, so the scroll listener below
            // reads this manager.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recycler_view.setLayoutManager(mLayoutManager);
            // The activity registers itself as the click callback, so row taps reach
            // onCustomSpeakerSponsorExhibitorItemClick.
            localAdapter = new LocalAdapter();
            localAdapter.setCallback(this);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            recycler_view.swapAdapter(localAdapter, true);
            recycler_view.setVisibility(View.VISIBLE);


            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
            // Hides the search button while the list scrolls down. It shows the button again only
            // when scrolling up brings the banner, at position 0, back into view.
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A positive dy means the content moved up, that is, the user scrolled down. A
                    // dy of zero changes nothing.
                    if (dy > 0) {
                        if (!search_btn.isHidden()) {
                            search_btn.playHideAnimation();
                            search_btn.hide();
                        }
                    } else if (dy < 0) {
                        // Scrolling up
                        int FirstVisibleitem = linearLayoutManager.findFirstVisibleItemPosition();

                        // Scrolling up in the middle of the list keeps the button hidden. It
                        // returns only when the first visible item is the banner row.
                        if (!search_btn.isShown() && FirstVisibleitem == 0) {
                            search_btn.playShowAnimation();
                            search_btn.show();
                        }
                    }

                }
            });

        } else {
            recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {

        super.onPostCreate(savedInstanceState, persistentState);

    }


    /**
     * Fills the bottom navigation with the shared items and current tab from AppController and
     * applies accent colours. It sets the alerts badge and hands tab clicks to
     * TextUtils.genericNavigationClick with the event's tab list.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // Replaces the field with AppController's list. The list passed in as a parameter is not
        // used.
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        // Uses the theme popup colour as the accent when it is set, and otherwise fixed fallback
        // colours. The inactive colour is the same in both branches.
        if (null != popColor && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        }
        // The badge goes on the ALERTS tab only if getIndexByTabname returns 0 to 3 and there is
        // at least one unread notification.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }

        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {


        super.onResume();


        // eventData is non-null only after update() has run. Before that, resuming does not
        // refresh the badge.
        if (eventData != null) {
            ArrayList<EventevntConfigTabs> moreList = eventData.getEventConfiguration().getTabs();
            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
            int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
            if (unReadNotificationCount != 0) {
                // Same 1 to 3 index range as the event subscriber, unlike initUI's 0 to 3.
                if (postion > 0 && postion < 4) {
                    bottomNavigation.setNotification("" + unReadNotificationCount, postion);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops the banner's self-reposting runnable. Without this, the handler would keep posting
        // pager moves after the activity is destroyed.
        if (localAdapter != null && localAdapter.runnable != null) {
            localAdapter.handler.removeCallbacks(localAdapter.runnable);
        }
        // Clears the shared filter state in AppController when this screen goes away.
        AppController.setUpdatedFilters(null);


    }

    /**
     * Reloads the current event data into the eventData field, which enables the badge refresh in
     * onResume.
     */
    private void setonctvitywork() {
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
    }


    /**
     * Styles the button as a mini action button with the given icon, a white body, no stroke and a
     * transparent pressed colour. It rolls in from the right when shown and out to the right when
     * hidden.
     */
    public void adjustActionButtons(ActionButton btn, int id) {

        btn.setImageDrawable(getResources().getDrawable(id));
        btn.setButtonColor(getResources().getColor(R.color.white));
        btn.setStrokeColor(getResources().getColor(R.color.transparent));
        btn.setStrokeWidth(0.0f);
        btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        btn.setRippleEffectEnabled(true);
        btn.setType(ActionButton.Type.MINI);
        btn.setButtonColorPressed(getResources().getColor(R.color.transparent));
    }

    /**
     * Applies the parsed colour to the given drawable with SRC_ATOP and returns that same
     * drawable, so the caller's instance is tinted. The colour string must be parseable by
     * Color.parseColor.
     */
    public Drawable getDrawable(Drawable drawable, String color) {
        int colorARGB = Color.parseColor(color);
        drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    @Override
    public void setUpViewReferences() {
        // Caches the recycler, the shared Volley image loader and the search button, sets the
        // title text and shows the button.
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.clearFocus();

        image_loader = AppController.getInstance().getImageLoader();
        app_bar_title.setText(listingTitle);
        search_btn = (ActionButton) findViewById(R.id.search_btn);
        adjustActionButtons(search_btn, R.drawable.btn_fab_search);
        search_btn.show();

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search with the current listing type passed as the "weight" extra.
                Intent intent = new Intent(SpeakerListingActivity.this, DiscoverSearch.class);
                intent.putExtra("weight", listingType);
                startActivity(intent);
            }
        });

    }


    /**
     * Clears stubList before adding nine placeholder entries, so repeated calls do not pile up
     * entries.
     */
    private void prepareStubData() {
        stubList.clear();
        for (int i = 0; i < 9; i++) {
            StubListObject ob = new StubListObject("stub");
            stubList.add(ob);
        }
    }

    /**
     * Collects the large picture URL of each keynote person who has a picture, for the banner
     * pager. It runs after prepareData because prepareData clears imageUrlList.
     */
    private void prepareBannerData() {

        personnel_list = ed.getPersonnels();
        if (personnel_list != null && !personnel_list.isEmpty()) {
            totalCounter = personnel_list.size();
            ArrayList<CustomSpeakerSponserExibitorObject> tempList1 = new ArrayList<CustomSpeakerSponserExibitorObject>();
                for (EventPersonals eventPersonal :
                        personnel_list) {

                    if (eventPersonal.isKeynote() && (eventPersonal != null) && eventPersonal.getPicture() != null) {
                        String imageUrl = eventPersonal.getPicture().getUrlLarge();
                        imageUrlList.add(imageUrl);
                    }

                }

        }

    }

    /**
     * Returns the string "true" once at least one section was added to objectList, otherwise
     * "false". With a null or empty personnel list, nothing is cleared and objectList keeps its
     * earlier contents.
     */
    private String prepareData() {

        String isok = "false";

        personnel_list = ed.getPersonnels();
        // Placeholder for the banner slot at index 0. onCreate swaps it for null in loadedList.
        CustomSpeakerSponserExibitorObject forPagerObject = new CustomSpeakerSponserExibitorObject("", false, Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER, "", "", "", "", false);

        if (personnel_list != null && !personnel_list.isEmpty()) {
            totalCounter = personnel_list.size();
            // Clears every list this method fills, so a repeated call rebuilds the sections rather
            // than appending to them.
            objectList.clear();
            customSpeakerVendorSponsorListObjects.clear();
            tempList.clear();
            imageUrlList.clear();

            ArrayList<CustomSpeakerSponserExibitorObject> tempList1 = new ArrayList<CustomSpeakerSponserExibitorObject>();

                for (EventPersonals eventPersonal :
                        personnel_list) {


                    String name = "";
                    // The name comes only from the first multilingual entry. It stays empty when
                    // there are no entries or the title is null.
                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getTitle() != null) {
                        name = eventPersonal.getMultiLingual().get(0).getTitle();
                    }

                    String otherText = "";
                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getDesignation() != null && !eventPersonal.getMultiLingual().get(0).getDesignation().equalsIgnoreCase("")) {
                        otherText = eventPersonal.getMultiLingual().get(0).getDesignation();
                    }

                    // Joins designation and organisation with " @ " when both are present. For
                    // example, designation "Designer" and organisation "Studio" give "Designer @
                    // Studio". If only one of them is non-empty, it is used alone.
                    if (eventPersonal.getMultiLingual() != null && !eventPersonal.getMultiLingual().isEmpty() && eventPersonal.getMultiLingual().get(0).getOrganization() != null && !eventPersonal.getMultiLingual().get(0).getOrganization().equalsIgnoreCase("")) {
                        if (otherText != null && !otherText.equalsIgnoreCase("")) {
                            otherText = otherText + " @ " + eventPersonal.getMultiLingual().get(0).getOrganization();
                        } else {
                            otherText = eventPersonal.getMultiLingual().get(0).getOrganization();
                        }
                    }

                    String imageUrl = "";

                    // The thumbnail is used only when the person has no config object. Otherwise
                    // the row gets an empty URL and shows the placeholder.
                    if (eventPersonal.getConfig() == null && eventPersonal.getPicture() != null && eventPersonal.getPicture().getUrlThumb() != null) {
                        imageUrl = eventPersonal.getPicture().getUrlThumb();
                    }
                    CustomSpeakerSponserExibitorObject ob = new CustomSpeakerSponserExibitorObject(eventPersonal.getId(), false, Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER, name, otherText, imageUrl, "", false);

                    // Keynote people go to tempList and everyone else to tempList1. Each list
                    // keeps the order of the personnel data.
                    if (eventPersonal.isKeynote()) {

                        tempList.add(ob);
                    } else {
                        tempList1.add(ob);
                    }

                }


            // The keynote section title comes from the event strings and falls back to a constant
            // when missing or empty. It is added first, so it appears above the other section.
            if (tempList != null && !tempList.isEmpty()) {
                String keynote = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE);
                if (keynote == null || keynote.equalsIgnoreCase("")) {
                    keynote = EventConstants.PERSONNEL_LIST_KEYNOTE_SECTION_TITLE_KEYNOTE_VAL;
                }

                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(keynote);
                objt.getCustomSpeakerSponserExibitorList().addAll(tempList);
                customSpeakerVendorSponsorListObjects.add(objt);
            }


            // The title for the non-keynote section follows the same fallback rule. An empty group
            // adds no section at all.
            if (tempList1 != null && !tempList1.isEmpty()) {
                String other = TextUtils.getEventStringsFromKey(EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS);
                if (other == null || other.equalsIgnoreCase("")) {
                    other = EventConstants.PERSONNEL_LIST_OTHER_SECTION_TITLE_OTHERS_VAL;
                }

                CustomSpeakerVendorSponsorListObject objt = new CustomSpeakerVendorSponsorListObject(other);
                objt.getCustomSpeakerSponserExibitorList().addAll(tempList1);
                customSpeakerVendorSponsorListObjects.add(objt);
            }


            //CREATING A NEW CUSTOM LISTBY WITH SECTIONS

            if (customSpeakerVendorSponsorListObjects != null && !customSpeakerVendorSponsorListObjects.isEmpty()) {
                // Layout: the pager placeholder, then for each section a header row followed by
                // its people. For example, 2 keynotes and 3 others give 1 + (1 + 2) + (1 + 3) = 8
                // rows.
                objectList.clear();
                objectList.add(forPagerObject);
                for (CustomSpeakerVendorSponsorListObject oth : customSpeakerVendorSponsorListObjects) {
                    // Header rows carry the exhibitor type string and isHeader true. The adapter
                    // draws them from the header flag alone.
                    CustomSpeakerSponserExibitorObject obj = new CustomSpeakerSponserExibitorObject("", true, Constants.LISTING_CONTROL_STRING_TYPE_EXIBITOR, oth.getCategoryTitle(), "", "", "", false);
                    objectList.add(obj);
                    objectList.addAll(oth.getCustomSpeakerSponserExibitorList());
                    isok = "true";
                }

            }
        }

        return isok;
    }

    @Override
    public void setUpViewListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCustomSpeakerSponsorExhibitorItemClick(CustomSpeakerSponserExibitorObject object) {
        // Acts only on speaker-typed, non-header items. Header rows carry the exhibitor type, so
        // they fail the first check.
        if (object != null && object.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER)) {
            if (object.isHeader()) {
                //DO NOTHING
            } else {
                Intent intent = new Intent(SpeakerListingActivity.this, SessionSpeakers.class);
                // Looks up the speaker's session ids, stores them in AppController and passes the
                // speaker id as the "id" extra.
                ArrayList<String> speakerSessions = ProgramUtils.getSessionsFromSpeakerId(this, object.getObjectId());
                AppController.setSpeakerSessions(speakerSessions);
                intent.putExtra("id", object.getObjectId());
                // Scene transition animation only on Lollipop or later; older versions start the
                // activity plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(SpeakerListingActivity.this).toBundle());
                } else {
                    startActivity(intent);
                }

            }
        }
    }


    @Override
    public void update(String msg) {

        // Unregisters this activity from PreferenceUtils before reloading the event data into the
        // eventData field.
        PreferenceUtils.setCallback(null);

        setonctvitywork();
    }


    /**
     * Binds loadedList to three row layouts: a banner pager for null entries, and a speaker row
     * for everything else, whether section header or person. It also owns the handler and runnable
     * that auto-advance the banner.
     */
    class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        /**
         * getItemViewType returns only PAGER or ITEM, so which layout a row gets depends solely on
         * whether its entry is null.
         */
        private final int VIEW_TYPE_PAGER = 2;
        int inactiveColorAdapter;
        SpeakerSponsorExhibitorListItemClickListerner callback;
        private int lastVisibleItem, totalItemCount, visibleItemCount;
        private boolean isLoading;
        private int visibleThreshold = 5;
        /**
         * Index of the page the banner auto-advance last moved to. It lives on the adapter, so it
         * survives rebinding of the banner holder.
         */
        private int pagerPosition = 0;
        /**
         * The Handler is created on the thread that builds the adapter, here the main thread, so
         * posted runnables run there.
         */
        final Handler handler = new Handler();
        Runnable runnable = null;

        public LocalAdapter() {
            this.inactiveColorAdapter = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        }

        public SpeakerSponsorExhibitorListItemClickListerner getCallback() {
            return callback;
        }

        public void setCallback(SpeakerSponsorExhibitorListItemClickListerner callback) {
            this.callback = callback;
        }


        @Override
        public int getItemViewType(int position) {
            return loadedList.get(position) == null ? VIEW_TYPE_PAGER : VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // An unmatched view type would leave the holder null. getItemViewType produces only
            // the item and pager types.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(SpeakerListingActivity.this).inflate(R.layout.speaker_list_item, parent, false);
                viewHolder = new SpeakerViewHolder(view, SpeakerListingActivity.this);
            } else if (viewType == VIEW_TYPE_LOADING) {
                View view = LayoutInflater.from(SpeakerListingActivity.this).inflate(R.layout.stub_list_item, parent, false);
                viewHolder = new LoadingViewHolder(view, SpeakerListingActivity.this);
            } else if (viewType == VIEW_TYPE_PAGER) {
                View view = LayoutInflater.from(SpeakerListingActivity.this).inflate(R.layout.item_pager, parent, false);
                viewHolder = new BannerViewHolder(view, SpeakerListingActivity.this, imageUrlList);
            }
            return viewHolder;
        }

        private void loadBackdrop(ArrayList<String> imageUrlList) {

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Holders are recycled, so each branch sets the visibility of the views it uses rather
            // than relying on earlier state.
            if (holder instanceof SpeakerViewHolder) {
                final CustomSpeakerSponserExibitorObject rowItem = loadedList.get(position);
                final SpeakerViewHolder speakerViewHolder = (SpeakerViewHolder) holder;
                if (null != rowItem) {
                    speakerViewHolder.header.setTypeface(FontUtils.khulaBoldFont(SpeakerListingActivity.this));
                    speakerViewHolder.title.setTypeface(FontUtils.khulaSemiBoldFont(SpeakerListingActivity.this));
                    speakerViewHolder.other.setTypeface(FontUtils.khulaSemiBoldFont(SpeakerListingActivity.this));
                    // A header row shows only the section title and hides name, detail and photo.
                    if (rowItem.isHeader()) {
                        speakerViewHolder.header.setVisibility(View.VISIBLE);
                        speakerViewHolder.header.setText(rowItem.getValue());
                        speakerViewHolder.title.setVisibility(View.GONE);
                        speakerViewHolder.other.setVisibility(View.GONE);
                        speakerViewHolder.speaker_iv.setVisibility(View.GONE);
                    } else {
                        // Speaker and attendee rows show photo, name and detail. Any other
                        // non-header type shows only the name line.
                        if (rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_SPEAKER) || rowItem.getObjectType().equalsIgnoreCase(Constants.LISTING_CONTROL_STRING_TYPE_ATTENDEE)) {
                            speakerViewHolder.speaker_iv.setVisibility(View.VISIBLE);
                            speakerViewHolder.title.setVisibility(View.VISIBLE);
                            speakerViewHolder.other.setVisibility(View.VISIBLE);
                            // Clears the previous drawable before loading, so a recycled row does
                            // not briefly show another person's photo. An empty URL leaves the
                            // placeholder.
                            speakerViewHolder.speaker_iv.setImageDrawable(null);
                            speakerViewHolder.speaker_iv.setDefaultImageResId(R.drawable.photo_placeholder_big);
                            String img = rowItem.getImageUrl();
                            if (null != img && !img.equalsIgnoreCase("")) {
                                speakerViewHolder.speaker_iv.setImageUrl(img, AppController.getInstance().getImageLoader());
                            } else {
                                speakerViewHolder.speaker_iv.setImageDrawable(null);
                                speakerViewHolder.speaker_iv.setDefaultImageResId(R.drawable.photo_placeholder_big);
                            }

                            speakerViewHolder.title.setText(rowItem.getValue());
                            speakerViewHolder.other.setText(rowItem.getOtherValue());

                        } else {
                            speakerViewHolder.other.setVisibility(View.GONE);
                            speakerViewHolder.title.setVisibility(View.VISIBLE);
                            speakerViewHolder.title.setText(rowItem.getValue());
                        }
                        speakerViewHolder.header.setVisibility(View.GONE);
                    }

                    // The bound item is stored on the container's tag, and the click listener
                    // reads it back at tap time rather than relying on a captured position.
                    speakerViewHolder.wholeContainer.setTag(rowItem);


                    speakerViewHolder.wholeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = view.getTag();
                            if (null != tag) {
                                CustomSpeakerSponserExibitorObject rowItemer = (CustomSpeakerSponserExibitorObject) tag;
                                if (null != callback) {
                                    callback.onCustomSpeakerSponsorExhibitorItemClick(rowItemer);
                                }
                            }
                        }
                    });
                }
            } else if (holder instanceof LoadingViewHolder) {
                // Makes every part of the placeholder row visible. No data is bound to it.
                final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.title.setVisibility(View.VISIBLE);
                loadingViewHolder.other.setVisibility(View.VISIBLE);
                loadingViewHolder.speaker_iv.setVisibility(View.VISIBLE);
                loadingViewHolder.progressView.setVisibility(View.VISIBLE);
            } else if (holder instanceof BannerViewHolder) {
                final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                // Auto-advances the banner pager every five seconds
                if (runnable == null) {
                    // Created only on the first banner bind. Later rebinds reuse the existing
                    // runnable, so posts do not stack.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Moves one page forward each tick and resets to 0 once pagerPosition
                            // has reached imageUrlList.size(). With 2 URLs, the pages visited are
                            // 1, 2, then 0.
                            if (pagerPosition >= imageUrlList.size()) {
                                pagerPosition = 0;
                            } else {
                                pagerPosition++;
                            }
                            if (bannerViewHolder.mViewPager != null) {
                                bannerViewHolder.mViewPager.setCurrentItem(pagerPosition, true);
                                // Reposts itself every 5000 ms while the holder has a pager. If
                                // mViewPager is null, the cycle stops. onDestroy removes any
                                // pending post.
                                handler.postDelayed(this, 5000);
                            }
                        }
                    };
                    // The first post runs as soon as the main thread is free, so the banner
                    // advances once right after it appears.
                    handler.post(runnable);
                }

                // The title reads the listing title followed by the personnel count in brackets.
                // With no personnel, it keeps the layout's text.
                if (totalCounter > 0) {
                    bannerViewHolder.titleTV.setText(listingTitle + " (" + totalCounter + ")");
                }
                bannerViewHolder.cancel.setColorFilter(inactiveColorAdapter);
                // The close button ends the activity, with the exit transition on Lollipop or
                // later.
                bannerViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            finishAfterTransition();
                        } else {
                            finish();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows. Otherwise there is one row per entry, including the
            // null banner entry.
            return loadedList == null ? 0 : loadedList.size();
        }

        public void setLoaded() {
            isLoading = false;
        }

    }

    /**
     * Holds the views of a speaker row layout, which is used for both section headers and person
     * rows.
     */
    static class SpeakerViewHolder extends RecyclerView.ViewHolder {
        TextView header, title, other;
        RoundNetworkImageView speaker_iv;
        RelativeLayout wholeContainer;
        Context context;

        public SpeakerViewHolder(View itemView, Context context) {
            super(itemView);

            header = (TextView) itemView.findViewById(R.id.header);
            title = (TextView) itemView.findViewById(R.id.empty_title);
            other = (TextView) itemView.findViewById(R.id.other);
            speaker_iv = (RoundNetworkImageView) itemView.findViewById(R.id.speaker_iv);
            wholeContainer = (RelativeLayout) itemView.findViewById(R.id.wholeContainer);
            this.context = context;


        }
    }

    /**
     * Holds the views of the placeholder row and tints its progress spinner with the theme popup
     * colour, or the default orange when that colour is unset.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView other;
        ImageView speaker_iv;
        CircularProgressView progressView;
        int popColor;

        public LoadingViewHolder(View itemView, Context context) {
            super(itemView);


            progressView = (CircularProgressView) itemView.findViewById(R.id.progressBar1);
            title = (TextView) itemView.findViewById(R.id.empty_title);
            other = (TextView) itemView.findViewById(R.id.other);
            speaker_iv = (ImageView) itemView.findViewById(R.id.speaker_iv);
            popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
            progressView.setColor(popColor);
        }
    }

    /**
     * Sets up the banner row: the pager gets a featured-image adapter built from the URL list
     * passed in, and the title uses the light font.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ViewPager mViewPager;
        CustomFeaturedSpeakerImagePagerAdapter mCustomPagerAdapter;
        TextView titleTV;
        ImageView cancel;

        public BannerViewHolder(View itemView, Context context, ArrayList<String> imageUrlList) {
            super(itemView);
            mViewPager = (ViewPager) itemView.findViewById(R.id.pager);
            // The pager adapter receives the same list reference that prepareBannerData filled. It
            // is created once per holder, when the banner row is first inflated.
            mCustomPagerAdapter = new CustomFeaturedSpeakerImagePagerAdapter(context, imageUrlList);
            cancel = (ImageView) itemView.findViewById(R.id.cancel);
            mViewPager.setAdapter(mCustomPagerAdapter);
            titleTV = (TextView) itemView.findViewById(R.id.titleTV);
            titleTV.setTypeface(FontUtils.khulaLightFont(context));

        }
    }
}
