/*
 * Shows an About screen built from the app-level About configuration held by the shared data
 * manager. The screen has a collapsing banner, an expandable description, a brand ambassador card
 * with a chat button, and contact links that open MapDetail or a mail chooser. onCreate reads the
 * intent extras and the config, then fills the sections through setAbout, setBrandAmbassador and
 * setConnects. Each of these reads the About field, so they must run after it is assigned. An app
 * bar listener swaps the toolbar tint, title and floating button as the header collapses or
 * expands, and initUI builds the shared bottom navigation with an unread alert badge.
 * onActivityResult submits a scanned QR code; when the server reports a saved scan, it records
 * expoId in the current event's scan list and syncs the profile.
 */
package com.app.daldenix.nvolv.App.Activities.AboutV2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.appdata.AppConfigAbout;
import com.daldenix.model.appdata.AppConfigContact;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Activity for the About screen. It registers itself as the profile data listener, so a Forbidden
 * profile error raised while it is showing logs the user out and sends them to the login screen.
 */
public class NvolvAbout extends AppCompatActivity implements iUserProfileDataListener {
    Toolbar toolbar;
    int activeColor;
    /**
     * Header text color, looked up with R.color.white as the default. It tints the custom title
     * and the cancel icon only while the app bar is collapsed.
     */
    int inactiveColor;
    /**
     * App-level About config. It is assigned in onCreate only when every link of the data manager
     * chain is non-null. The section setup methods and the click handlers all read it afterwards.
     */
    AppConfigAbout About;
    ImageLoader image_loader;
    /**
     * Floating button that opens a chat with the ambassador. It is configured in
     * initializeResponseFab, and it is hidden when About has no attendee details.
     */
    ActionButton response_btn;

    LinearLayout containerLayout;

    ArrayList<String> expoTopics;
    ArrayList<GenericSectionObject> setEventTopicsForAdapter;
    /**
     * Value of the "expoControl" extra, or Constants.DICOVER_EXIBITOR_TAG when that extra or the
     * whole extras bundle is absent.
     */
    int expoControl;
    /**
     * Value of the "expoId" extra, or "" when absent. After a successful QR submission it is
     * appended to the current event's qrScans list. An empty value skips that update.
     */
    String expoId;
    /**
     * Theme popup color string, resolved once when the activity object is built. Every use below
     * checks it for null and "" before Color.parseColor and falls back to a fixed color or to no
     * tint.
     */
    String popColor;
    LinearLayout ambasador_main;

    AppBarLayout appBarLayout;

    /**
     * Caches the popup color at construction, so onCreate can tint the status bar before any view
     * exists.
     */
    public NvolvAbout() {
        popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    }

    /**
     * Link targets filled in by setConnects from the About contact info. Each one stays "" when
     * its source is missing, and its click handler does nothing while it is "".
     */
    String linkedinUrl = "";
    String facebookUrl = "";
    String websiteUrl = "";
    String twitterUrl = "";
    String emailUrl = "";
    /**
     * Ambassador shown on this screen, copied from About near the end of onCreate. The app bar
     * listener checks it on each state change and keeps response_btn gone while it is null.
     */
    ParticipantDetail ambassador = null;
    /**
     * Result of the last getEventSponsor call, or null when no sponsor id matched.
     */
    EventSponsers eventSponser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from Lollipop on, so the SDK check guards the call.
        // An empty or missing popup color leaves the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Android requires requestFeature to be called before setContentView, or it throws. That
        // is why this line sits ahead of the layout inflation.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.activity_nvolv_about);
        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        image_loader = AppController.getInstance().getImageLoader();

        response_btn = (ActionButton) findViewById(R.id.response_btn);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        banner = (NetworkImageView) findViewById(R.id.banner);

        // The toolbar must become the support action bar before any getSupportActionBar call
        // below. It starts fully transparent so the banner shows through while the header is
        // expanded.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        // Runs after response_btn is found and before setBrandAmbassador, which may hide the same
        // button.
        initializeResponseFab();

        // Walks the config chain one level at a time. If any level is null, About keeps its
        // default of null.
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config() != null &&
                DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getAbout() != null) {
            About = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getAbout();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Registers this activity for profile callbacks, so userProfileDataError below receives
        // errors from profile requests.
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(this);


        // Loads the banner through the shared Volley ImageLoader only when the configured URL is
        // non-empty. Otherwise the NetworkImageView keeps what the layout gives it.
        if (About != null && About.getBanner()!=null && About.getBanner().getUrl()!= null && !About.getBanner().getUrl().equalsIgnoreCase("")) {
            image_loader = AppController.getInstance().getImageLoader();
            String img = About.getBanner().getUrl();
            if (img != null && !img.equalsIgnoreCase("")) {
                banner.setImageUrl(img, image_loader);
            } else {
                banner.setDefaultImageResId(R.drawable.img_feeds_default);
            }
        }

        // getString and getInt fall back to the given defaults when a key is missing. The else
        // branch gives the same defaults when no extras were passed at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            expoId = extras.getString("expoId", "");
            expoControl = extras.getInt("expoControl", Constants.DICOVER_EXIBITOR_TAG);
        } else {
            expoId = "";
            expoControl = Constants.DICOVER_EXIBITOR_TAG;
        }
        // The sections are filled in this order after About is set. setBrandAmbassador may hide
        // response_btn, and setConnects sets the link fields that the click handlers read.
        setAbout();
        setBrandAmbassador();
        setConnects();
        if (UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null) {

            UserProfileData profileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            if (profileData == null) {
                profileData = new UserProfileData();
            }
            ArrayList<UserProfileEventData> eventDatas = profileData.getEventData();
            if (eventDatas == null) {
                eventDatas = new ArrayList<>();
            }
            if (eventDatas != null && !eventDatas.isEmpty()) {
                for (UserProfileEventData data : eventDatas) {
                    if (expoId != null && !expoId.equalsIgnoreCase("") && data.getId() != null
                            && AppController.getEventId() != null && data.getId().equalsIgnoreCase(AppController.getEventId())) {
                        if (data.getQrScans() != null && !data.getQrScans().isEmpty()) {
                            if (data.getQrScans().contains(expoId)) {
                            }
                        }
                    }
                }
            }
        }
        // The custom view is placed inside the support Toolbar. Its parent is therefore a Toolbar,
        // and zero content insets let the view span the full width.
        View customNav = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);
        getSupportActionBar().setCustomView(customNav);
        Toolbar parent = (Toolbar) customNav.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        cancel = (ImageView) customNav.findViewById(R.id.cancel);
        separator = customNav.findViewById(R.id.separator);
        title = (TextView) customNav.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);
        title.setTypeface(FontUtils.khulaBoldFont(this));
        separator.setVisibility(View.GONE);
        // Uses the "title" extra as the header text when it is non-empty, and falls back to the
        // default About label otherwise.
        if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().getString("title").equalsIgnoreCase("")) {
            title.setText(getIntent().getExtras().getString("title"));
        } else {
            title.setText(EventConstants.SETTING_ABOUT_NVOLV_VAL);
        }

        ambassador = About.getAttendeeDetails();
        // Reacts to the header's collapse state. When COLLAPSED, it hides the button, fills the
        // toolbar with the popup color, tints the cancel icon and shows the title. When EXPANDED,
        // it shows the button again, makes the toolbar transparent, clears the tint and hides the
        // title. Any other state is treated like EXPANDED, except the button is left as it is.
        // Each branch ends by forcing the button gone when there is no ambassador, because show()
        // would otherwise bring it back.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
              if (state.equals(State.COLLAPSED)) {
                    response_btn.playHideAnimation();
                    response_btn.hide();
                    separator.setVisibility(View.GONE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    cancel.setColorFilter(inactiveColor);
                    title.setVisibility(View.VISIBLE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    separator.setVisibility(View.VISIBLE);
                    if (ambassador == null) {
                        response_btn.setVisibility(View.GONE);
                    }
                } else if (state.equals(State.EXPANDED)) {
                    response_btn.playShowAnimation();
                    response_btn.show();
                    separator.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    if (ambassador == null) {
                        response_btn.setVisibility(View.GONE);
                    }
                } else {
                    separator.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    if (ambassador == null) {
                        response_btn.setVisibility(View.GONE);
                    }
                }

            }
        });

        // On Lollipop and later, finishAfterTransition lets the content transition requested in
        // onCreate run in reverse on exit. Older versions simply finish.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }

            }
        });

        // Opens ChatActivity with the ambassador's details as "r..." extras. Each missing value is
        // replaced by "", so every key arrives as a string. Nothing happens when About has no
        // attendee details.
        response_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (About.getAttendeeDetails() != null) {
                    Intent i = new Intent(NvolvAbout.this, ChatActivity.class);
                    if (About.getAttendeeDetails().getPrimarySinchUser() != null && About.getAttendeeDetails().getPrimarySinchUser().getUsername() != null) {
                        i.putExtra("rUserName", About.getAttendeeDetails().getPrimarySinchUser().getUsername());
                    } else {
                        i.putExtra("rUserName", "");
                    }

                    if (About.getAttendeeDetails().getName() != null) {
                        i.putExtra("rName", About.getAttendeeDetails().getName());
                    } else {
                        i.putExtra("rName", "");
                    }

                    if (About.getAttendeeDetails().getTitle() != null) {
                        i.putExtra("rTitle", About.getAttendeeDetails().getTitle());
                    } else {
                        i.putExtra("rTitle", "");
                    }
                    if (About.getAttendeeDetails().getName() != null) {
                        i.putExtra("rOrganization", About.getAttendeeDetails().getName());
                    } else {
                        i.putExtra("rOrganization", "");
                    }
                    if (About.getAttendeeDetails().getId() != null) {
                        i.putExtra("rId", About.getAttendeeDetails().getId());
                    } else {
                        i.putExtra("rId", "");
                    }
                    if (About.getAttendeeDetails().getPicture() != null && About.getAttendeeDetails().getPicture().getUrl() != null && !About.getAttendeeDetails().getPicture().getUrl().equalsIgnoreCase("")) {
                        i.putExtra("rImageUrl", About.getAttendeeDetails().getPicture().getUrl());
                    } else {
                        i.putExtra("rImageUrl", "");
                    }
                    startActivity(i);
                }
            }
        });

        // The unread count must be known before initUI, which reads it to decide on the alert
        // badge. With no event data the count stays 0 and no badge is shown.
        EventData data = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (data != null) {
            unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, data);
        }
        initUI(bottomNavigationItems);

    }

    NetworkImageView banner;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems  = new ArrayList<>();
    /**
     * Selected bottom tab. The default 3 is replaced in initUI by AppController.getTabPosition().
     */
    int myPosition = 3;
    /**
     * Unread alert count for the badge. It stays 0 when there is no event data.
     */
    private int unReadNotificationCount = 0;

    /**
     * Builds the bottom navigation bar that the app's screens share. Its items come from
     * AppController, the selected tab from AppController.getTabPosition(), and the alert badge
     * from unReadNotificationCount. It reads event configuration tabs directly from the data
     * manager, so event data must already be loaded.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        // Configured event tabs. They are used here to find the ALERTS tab and are passed on to
        // the shared click handler.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        // Replaces the field with the shared items from AppController. These are the items added
        // to the bar.
        this.bottomNavigationItems =  AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // Index of the ALERTS tab among the configured tabs. The badge is drawn only for indexes 0
        // to 3. For example, ALERTS at index 2 with 5 unread shows "5" on item 2, while index 5 or
        // a negative index shows no badge.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();



        // Highlights the tab that belongs to this screen.
        bottomNavigation.setCurrentItem(myPosition);
        // Selected tabs use the popup color when one is set, and a fixed accent color otherwise.
        // Unselected tabs use the same gray in both cases.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        if (unReadNotificationCount != 0) {
            if(postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }

        // Delegates tab clicks to the shared helper, passing the current position and the
        // configured tabs.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }


    ImageView cancel;
    View separator;
    TextView title;


    /**
     * Handles request code 0 as a scan result carrying the scanned text in "SCAN_RESULT". The
     * listener is installed before submitVenderQR so the response has a handler when it arrives.
     * Any exception in the block, such as one caused by a null result intent, is caught and only
     * printed, so a failed scan leaves the screen unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            try {
                String scannedData = intent.getStringExtra("SCAN_RESULT");
                DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                    @Override
                    public void sucess(String s, final String s1) {
                        // Profile changes and toasts are posted to the UI thread with
                        // runOnUiThread. Only the exact success message counts as a check-in; any
                        // other message shows nothing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success is signalled by the server message for a newly
                                // saved scan.
                                if (s.equalsIgnoreCase("QR submission saved successfully")) {

                                    // The profile is updated only when a profile id exists.
                                    // Missing profile or global data objects are created empty, so
                                    // the setters below never receive null.
                                    if (UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null) {

                                        UserProfileData profileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                                        if (profileData == null) {
                                            profileData = new UserProfileData();
                                        }
                                        UserProfileGlobalData globalData = profileData.getGlobalData();
                                        if (globalData == null) {
                                            globalData = new UserProfileGlobalData();
                                        }
                                        profileData.setGlobalData(globalData);

                                        ArrayList<UserProfileEventData> eventDatas = profileData.getEventData();

                                        if (eventDatas == null) {
                                            eventDatas = new ArrayList<>();
                                        }
                                        // Finds the profile's entry for the current event by a
                                        // case-insensitive id match and stops at the first one
                                        // found. It appends expoId to that entry's qrScans,
                                        // creating the list if needed. A repeated scan appends the
                                        // same id again. If no entry matches, nothing is appended,
                                        // but the profile is still synced.
                                        if (eventDatas != null && !eventDatas.isEmpty()) {
                                            for (UserProfileEventData data : eventDatas) {

                                                if (expoId != null && !expoId.equalsIgnoreCase("") && data.getId() != null
                                                        && AppController.getEventId() != null && data.getId().equalsIgnoreCase(AppController.getEventId())) {
                                                    ArrayList<String> qrScans = data.getQrScans();
                                                    if (qrScans == null) {
                                                        qrScans = new ArrayList<>();
                                                    }
                                                    qrScans.add(expoId);
                                                    data.setQrScans(qrScans);
                                                    break;
                                                }
                                            }
                                        }
                                        profileData.setEventData(eventDatas);
                                        // Sends the updated profile to the server through the
                                        // profile manager.
                                        UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profileData);
                                    }

                                    // The success toast is shown even when no profile id exists
                                    // and the local profile was not updated.
                                    Toast.makeText(getApplicationContext(), "You have successfully checked in.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void error() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "There is some problem checking in right now. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                // Submits the scan under the current user's profile id and tags it "prod" or "DEV"
                // based on AppController.isProduction. A null id skips the submission, so neither
                // callback runs.
                String id = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                if (id != null) {
                    if (AppController.isProduction) {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(AppController.getEventId(), scannedData, id, "prod", AppController.getOrganizerId());

                    } else {
                        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(AppController.getEventId(), scannedData, id, "DEV", AppController.getOrganizerId());

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getEventVendor(String iD) {
            EventData data = DALDENIXDataManager.getDALDENIXManager().getEventData();
            if (data != null && data.getVendors() != null && !data.getVendors().isEmpty()) {
                for (AppEventVendors vend : data.getVendors()) {
                    if (iD.equalsIgnoreCase(vend.getId())) {

                        break;
                    }
                }
            }
    }

    /**
     * Looks up the sponsor whose id matches iD, ignoring case. eventSponser is reset to null
     * first, so a miss or missing sponsor data leaves it null rather than holding an earlier
     * match. Only the first match is kept.
     */
    public void getEventSponsor(String iD) {
            eventSponser = null;
            EventData data = DALDENIXDataManager.getDALDENIXManager().getEventData();
            if (data != null && data.getSponsors() != null && !data.getSponsors().isEmpty()) {
                for (EventSponsers spon : data.getSponsors()) {
                    if (iD.equalsIgnoreCase(spon.getId())) {
                        eventSponser = spon;
                        break;
                    }
                }
            }
    }

    /**
     * Fills the About section. The heading uses the localized string, or the built-in default when
     * that string is null or empty. The description is taken from the first multilingual entry,
     * and a View all / View less toggle expands or collapses it.
     */
    public void setAbout() {
        TextView about_title = (TextView) findViewById(R.id.about_headingg);
        TextView description = (TextView) findViewById(R.id.description);
        TextView view_all = (TextView) findViewById(R.id.view_all);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        String aboutTitleText = TextUtils.getEventStringsFromKey(EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE);
        if (aboutTitleText == null || aboutTitleText.equalsIgnoreCase("")) {
            aboutTitleText = EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE_VAL;
        }
        about_title.setText(aboutTitleText);

        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        description.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        // Sets the text only when the first entry's long description is non-empty. Otherwise the
        // layout's text stays.
        if (About.getMultiLingual().get(0).getDescriptionLong() != null && !About.getMultiLingual().get(0).getDescriptionLong().equalsIgnoreCase("")) {
            description.setText(About.getMultiLingual().get(0).getDescriptionLong());
        }
        description.setTypeface(FontUtils.khulaRegularFont(this));
        // The description starts collapsed to three lines, ending in an ellipsis.
        description.setMaxLines(3);
        description.setEllipsize(android.text.TextUtils.TruncateAt.END);

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(popColor));
        } else {
            view_all.setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
        }

        view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
        // The tag records the toggle state: "1" means collapsed, so the next click expands, and
        // "0" means expanded.
        view_all.setTag("1");
        String viewallString = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
        if (viewallString == null || viewallString.equalsIgnoreCase("")) {
            viewallString = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
        }

        view_all.setText(viewallString);


        view_all.setVisibility(View.VISIBLE);
        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a first click sees "1", switches the tag to "0", shows the View
                // less label and lifts the line limit. A second click sees "0", switches it back
                // to "1", restores the View all label and goes back to three lines. The labels
                // fall back to defaults the same way the heading does.
                Object tag = v.getTag();
                String viewtext = "";

                if (tag != null) {
                    if (((String) tag).equalsIgnoreCase("1")) {
                        v.setTag("0");
                        viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        description.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        v.setTag("1");
                        viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        description.setMaxLines(3);
                    }
                }
            }
        });
    }

    /**
     * Fills the brand ambassador card from About's attendee details. It shows the name, the
     * company and the round photo, and a photo click opens AttendeeDetailV2. With no attendee,
     * both the card and the chat button are hidden.
     */
    public void setBrandAmbassador() {
        TextView about_title = (TextView) findViewById(R.id.about_title);
        TextView name = (TextView) findViewById(R.id.name);
        TextView company_name = (TextView) findViewById(R.id.company_name);
        ambasador_main = (LinearLayout) findViewById(R.id.about_ambassador_main);
        RoundNetworkImageView attendee_image = (RoundNetworkImageView) findViewById(R.id.attendee_image);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        company_name.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        name.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        String branambasodr = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE);
        if (branambasodr == null || branambasodr.equalsIgnoreCase("")) {
            branambasodr = EventConstants.EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE_VAL;
        }
        about_title.setText(branambasodr);

        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        name.setTypeface(FontUtils.khulaSemiBoldFont(this));
        company_name.setTypeface(FontUtils.khulaRegularFont(this));

        ParticipantDetail attendee = null;
        // Holds the company text. It stays "" when there is no attendee or no company, so the
        // company line is cleared rather than left with layout text.
        String attendeeAt = "";
        if (About.getAttendeeDetails() !=null) {
            attendee = About.getAttendeeDetails();
            if (attendee.getCompany() != null) {
                attendeeAt = attendee.getCompany();
            }
        }
        if (attendee != null) {
            if (attendee.getName() != null) {
                name.setText(attendee.getName());
            }

            // The photo loads only for a non-empty URL. Otherwise the view keeps its default.
            if (attendee.getPicture() != null && attendee.getPicture().getUrl() !=null && !attendee.getPicture().getUrl().equalsIgnoreCase("")) {
                attendee_image.setImageUrl(attendee.getPicture().getUrl(), image_loader);
            }

            if (attendeeAt != null) {
                company_name.setText(attendeeAt);
            }

            // Starts AttendeeDetailV2 with "appLevel" set to "app" only when the attendee id is
            // non-empty. Any other click does nothing.
            attendee_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NvolvAbout.this, AttendeeDetailV2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    if((About.getAttendeeDetails().getId() != null && !About.getAttendeeDetails().getId().equalsIgnoreCase(""))) {
                        intent.putExtra("appLevel", "app");
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                    }
                }
            });

        } else {
            // Without an ambassador there is nothing to show or chat with, so the card and the
            // floating button are removed from the layout.
            ambasador_main.setVisibility(View.GONE);
            response_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the Connect heading and the contact buttons from About's contact info. Each non-empty
     * link is stored in its field and its button is shown; an empty link hides its button. When
     * the contact info is null, the buttons keep their layout visibility and every field stays "",
     * so their clicks do nothing.
     */
    public void setConnects() {
        TextView contact_title = (TextView) findViewById(R.id.Contact_title);
        contact_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        String connect = TextUtils.getEventStringsFromKey(EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE);
        if (connect == null || connect.equalsIgnoreCase("")) {
            connect = EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE_VAL;
        }
        contact_title.setText(connect);
        contact_title.setTypeface(FontUtils.khulaBoldFont(this));

        ImageButton twitter = (ImageButton) findViewById(R.id.twitter_Abtn);
        ImageButton website = (ImageButton) findViewById(R.id.website_Abtn);
        // Only the website icon is tinted with the popup color. The other icons keep their
        // drawable colors.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            website.setColorFilter(Color.parseColor(popColor));
        }
        ImageButton linkedin = (ImageButton) findViewById(R.id.linkedin_Abtn);
        ImageButton facebook = (ImageButton) findViewById(R.id.facebook_Abtn);
        ImageButton email = (ImageButton) findViewById(R.id.email_Abtn);
        AppConfigContact connects = null;
        if (About.getContactInfo() != null) {
            connects = About.getContactInfo();
        }

        if (connects != null) {
            if (connects.getWebsite() != null && !connects.getWebsite().equalsIgnoreCase("")) {
                websiteUrl = connects.getWebsite();
                website.setVisibility(View.VISIBLE);
            } else {
                website.setVisibility(View.GONE);
            }

            if (connects.getFacebook() != null && !connects.getFacebook().equalsIgnoreCase("")) {
                facebookUrl = connects.getFacebook();
                facebook.setVisibility(View.VISIBLE);
            } else {
                facebook.setVisibility(View.GONE);
            }

            if (connects.getTwitter() != null && !connects.getTwitter().equalsIgnoreCase("")) {
                twitterUrl = connects.getTwitter();
                twitter.setVisibility(View.VISIBLE);
            } else {
                twitter.setVisibility(View.GONE);
            }

            if (connects.getLinkedin() != null && !connects.getLinkedin().equalsIgnoreCase("")) {
                linkedinUrl = connects.getLinkedin();
                linkedin.setVisibility(View.VISIBLE);
            } else {
                linkedin.setVisibility(View.GONE);
            }
            // The email address is stored so the click handler's emptiness check passes. The
            // button's final visibility is set by the last call in this branch.
            if (connects.getEmail() != null && !connects.getEmail().equalsIgnoreCase("")) {
                emailUrl = connects.getEmail();

                email.setVisibility(View.VISIBLE);
                email.setVisibility(View.GONE);
            } else {
                email.setVisibility(View.GONE);
            }

        }

        // Each social button opens MapDetail with the stored link as "url" and a localized title
        // that falls back to the default About weblink title. The facebook, linkedin, website and
        // twitter handlers follow the same pattern.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!facebookUrl.equalsIgnoreCase("")) {
                    Intent i = new Intent(NvolvAbout.this, MapDetail.class);
                    i.putExtra("url", facebookUrl);
                    String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_ABOUT_NVOLV);
                    if (weblink_title == null || weblink_title.equalsIgnoreCase("")) {
                        weblink_title = EventConstants.WEBLINK_TITLE_ABOUT_NVOLV_VAL;
                    }
                    i.putExtra("title", weblink_title);
                    startActivity(i);
                }
            }
        });
        linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!linkedinUrl.equalsIgnoreCase("")) {
                    Intent i = new Intent(NvolvAbout.this, MapDetail.class);
                    i.putExtra("url", linkedinUrl);
                    String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_ABOUT_NVOLV);
                    if (weblink_title == null || weblink_title.equalsIgnoreCase("")) {
                        weblink_title = EventConstants.WEBLINK_TITLE_ABOUT_NVOLV_VAL;
                    }
                    i.putExtra("title", weblink_title);
                    startActivity(i);
                }
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!websiteUrl.equalsIgnoreCase("")) {
                    Intent i = new Intent(NvolvAbout.this, MapDetail.class);
                    i.putExtra("url", websiteUrl);
                    String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_ABOUT_NVOLV);
                    if (weblink_title == null || weblink_title.equalsIgnoreCase("")) {
                        weblink_title = EventConstants.WEBLINK_TITLE_ABOUT_NVOLV_VAL;
                    }
                    i.putExtra("title", weblink_title);
                    startActivity(i);
                }
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!twitterUrl.equalsIgnoreCase("")) {
                    Intent i = new Intent(NvolvAbout.this, MapDetail.class);
                    i.putExtra("url", twitterUrl);
                    String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_ABOUT_NVOLV);
                    if (weblink_title == null || weblink_title.equalsIgnoreCase("")) {
                        weblink_title = EventConstants.WEBLINK_TITLE_ABOUT_NVOLV_VAL;
                    }
                    i.putExtra("title", weblink_title);
                    startActivity(i);
                }
            }
        });
        // Starts a mail only when a contact email was configured.
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!emailUrl.equalsIgnoreCase("")) {
                    sendMail();
                }
            }
        });
    }

    /**
     * Builds a send intent addressed to the ambassador's email from About's attendee details, with
     * an empty subject and body. A chooser lets the user pick the mail app.
     */
    private void sendMail() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("plain/text");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{About.getAttendeeDetails().getEmail()});
        send.putExtra(Intent.EXTRA_SUBJECT, "");
        send.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(send, ""));
    }

    /**
     * Styles the floating chat button: white fill, roll-in and roll-out animations from the right,
     * and a ripple effect. The pressed color and stroke come from the theme popup color, with
     * R.color.pop_color as the default. It must run after response_btn is found and before the app
     * bar listener plays its animations.
     */
    public void initializeResponseFab() {
        response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
        response_btn.setButtonColor(getResources().getColor(R.color.white));
        response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        response_btn.setRippleEffectEnabled(true);
        response_btn.setType(ActionButton.Type.DEFAULT);
        response_btn.setButtonColorPressed(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        response_btn.setStrokeWidth((float) 1);
        response_btn.setStrokeColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
    }

    @Override
    public void userProfileDataRecieved(UserProfileData userProfileData) {

    }

    /**
     * Acts only on an error whose message is "Forbidden". It clears the stored app data and the
     * data manager, then opens the login screen with "isForbidden" set to "true". The flags start
     * a new task and clear the existing one, and finish() closes this screen. Any other error is
     * ignored.
     */
    @Override
    public void userProfileDataError(Exception e) {
        if (e.getMessage().equalsIgnoreCase("Forbidden")) {
            Intent i2 = new Intent(NvolvAbout.this, ProfileLoginNvolvScreen.class);
            i2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i2.putExtra("isForbidden", "true");
            LogOutUtils.clearApplicationData(this);
            DALDENIXDataManager.getDALDENIXManager().clearData();
            startActivity(i2);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
            finish();
        }
    }
}
