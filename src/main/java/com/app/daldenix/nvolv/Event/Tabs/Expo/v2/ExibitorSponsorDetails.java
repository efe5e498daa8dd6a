/*
 * Shows the detail screen for one exhibitor (vendor) or one sponsor, picked by the "expoId" and
 * "expoControl" intent extras. From this screen the attendee can open the ambassador's profile,
 * start a chat, and check in by scanning a QR code or by opening an AR player. onCreate looks the
 * entry up in the cached event data and then appends sections to containerLayout in this order:
 * ambassador, promotions, about, resources, links and topics, most of them only when they have
 * something to show. Whichever of appEventVendor or eventSponser was found is read by every
 * section builder, by the app-bar listener and by the click handlers, so the builders must run
 * after the lookup. A check-in goes through the camera permission, the scanner activity and
 * onActivityResult, then a QR submission whose callback updates the button and the cached vendor
 * record.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.GridSpacesItemsDecoration;
import com.app.daldenix.nvolv.CustomViews.v2.HorizontalScrollView.ImagesRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.AR.VideoPlayback.app.VideoPlayback.VideoPlayback;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.Resources;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.ResourcesDetail;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXVendersQRCodeManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EvntDtSpnsersContactinfo;
import com.daldenix.model.eventdata.v2.ExibitorSponsorBrandAmbassador;
import com.daldenix.model.eventdata.v2.PromotionalMessage;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Besides being the screen, the activity receives topic taps from the topics grid adapter, camera
 * permission outcomes through permissionStatus, and profile callbacks once onCreate registers it
 * with the user profile manager.
 */
public class ExibitorSponsorDetails extends AppCompatActivity implements TopicSelectionCallback, PermissionCallback, iUserProfileDataListener {
    private AHBottomNavigation bottomNavigation;
    AppBarLayout appBarLayout;
    LinearLayout containerLayout;
    android.support.v7.widget.Toolbar toolbar;
    ImageLoader image_loader;
    /**
     * Both views load their images through image_loader, so image_loader has to be assigned before
     * any section sets a URL on them.
     */
    NetworkImageView banner,expo_iv;
    ImageView cancel;
    /**
     * resource1 to resource3 and resources_view_all are reassigned each time setResourcesSection
     * inflates a section, and addVendors and addSponsors write to whatever views these fields
     * point at when they run.
     */
    TextView title,speaker_name,resource1,resource2,resource3,resources_view_all, designation;
    View separator;
    ImageView icon1,icon2,icon3;
    RelativeLayout rl_one,rl_two,rl_three;
    /**
     * myPosition is the bottom tab index taken from AppController. expoControl selects vendor mode
     * when it equals DICOVER_EXIBITOR_TAG and sponsor mode for any other value.
     */
    int myPosition,expoControl;
    ActionButton response_btn,checkIn_btn;
    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    public static final int PERMISSION_REQUEST = 42;
    Permissions pm;
    Context selfContext;
    /**
     * Header colors come from the theme and fall back to white. inactiveColor tints the title and
     * the close icon once the app bar collapses.
     */
    private int activeColor, inactiveColor;
    /**
     * Integer form of the theme popup color, with the default orange as fallback. It tints the
     * active check-in button and the AR icon.
     */
    int popColorN;
    /**
     * qrVendorId holds the loaded vendor's id, and a scan is submitted only when the scanned text
     * equals it, ignoring case. On sponsor screens it stays null, so every scan there is reported
     * as invalid.
     */
    String qrVendorId,qrVendorenable;
    String expoId;
    /**
     * setConnects fills the link fields and the click listeners read them when tapped. An empty
     * string means no link, so the tap does nothing. screenTitle becomes the page title for the
     * website link.
     */
    String screenTitle ="",linkedinUrl="",facebookUrl="",websiteUrl="",twitterUrl="";
    /**
     * The theme popup color as a string. Every use checks it for null or empty before
     * Color.parseColor and otherwise falls back to a resource color or skips the tint.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * setTopics rebuilds this list. It clears the list when it already exists instead of creating
     * a new one.
     */
    ArrayList<GenericSectionObject> setEventTopicsForAdapter;
    ArrayList<String> expoTopics;
    /**
     * initUI replaces this list with the app-wide bottom bar items.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Computed in onCreate before initUI runs, because initUI reads it to decide on the alerts
     * badge.
     */
    private int unReadNotificationCount = 0;
    /**
     * addVendors and addSponsors append every resource they resolve here, including those past the
     * third row. The "view all" action hands the whole list to AppController.
     */
    private ArrayList<EventDataResource> sessionResources = new ArrayList<>();
    /**
     * Flag shared between setResourcesSection and addVendors or addSponsors: the add methods set
     * it and setResourcesSection reads it and resets it. The other section builders declare a
     * local variable with the same name that hides this field.
     */
    boolean isNeedToAdd=false;
    /**
     * At most one of eventSponser and appEventVendor is set, by getEventSponsor or getEventVendor,
     * depending on expoControl.
     */
    EventSponsers eventSponser;
    AppEventVendors appEventVendor;
    /**
     * Cached event data, read by getResourceById and by the QR submission for the event and
     * organizer ids.
     */
    EventData eData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar coloring exists only from API 21 on, and it is skipped when no popup color is
        // themed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }
        // A window feature has to be requested before setContentView adds content, otherwise
        // Android throws, so this call must stay ahead of the layout.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_exibitor_sponsor_detail);

        pm = new Permissions();
        /**
         * Inflating the toolbar for settings the custom field view
         */
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar starts transparent so the banner shows through while the app bar is
        // expanded. The offset listener paints it with the popup color on collapse.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        selfContext = this;
        popColorN = TextUtils.getColorFrom(
                selfContext, EventConstants.THEME_POPUP_COLOR,
                R.color.themer_v2_orange_color_default);

        // eData is loaded here before initUI and before any section builder, since getResourceById
        // and the submission code dereference it.
        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils
                .getUnreadNotificationCount(this, eData);
        // initUI has to run after the unread count is computed, because it reads that count for
        // the alerts badge.
        initUI(bottomNavigationItems);
        TextUtils.updateDailyQRScanRecord();
        // The standard title and home icons are turned off because a custom view, inflated below,
        // supplies the title and the close button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The image loader is fetched before the vendor or sponsor sections are built, because
        // they pass it to setImageUrl.
        image_loader = AppController.getInstance().getImageLoader();
        response_btn = (ActionButton)findViewById(R.id.response_btn);
        checkIn_btn = (ActionButton)findViewById(R.id.checkIn_btn);
        containerLayout = (LinearLayout)findViewById(R.id.containerLayout);
        appBarLayout = (AppBarLayout)findViewById(R.id.appbar);
        banner = (NetworkImageView)findViewById(R.id.banner);
        expo_iv = (NetworkImageView)findViewById(R.id.expo_iv);
        speaker_name = (TextView)findViewById(R.id.session_name);
        designation = (TextView)findViewById(R.id.live_session);
        speaker_name.setTypeface(FontUtils.khulaRegularFont(this));
        designation.setTypeface(FontUtils.khulaRegularFont(this));
        Bundle extras = getIntent().getExtras();
        // Missing extras fall back to an empty id and vendor mode. When the lookup matches
        // nothing, only the static parts of the screen remain.
        if(extras!=null){
            expoId = extras.getString("expoId","");
            expoControl = extras.getInt("expoControl",Constants.DICOVER_EXIBITOR_TAG);
        } else {
            expoId = "";
            expoControl = Constants.DICOVER_EXIBITOR_TAG;
        }
        // Styles both floating buttons before the vendor or sponsor lookup. The lookup below may
        // later overwrite the check-in drawable.
        initializeResponseFab();
        // Marks the check-in button as done when the user's record for the current event already
        // lists this entry in its QR scans. For example, with qrScans ["v1","v7"] and expoId "v7"
        // the button turns active and disabled. This contains check is case-sensitive, unlike the
        // id comparisons elsewhere.
        if(UserProfileDataManager.getUserProfileDataManager() != null && UserProfileDataManager.getUserProfileDataManager().getiD() != null) {
            UserProfileData userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            if (userProfileData == null) {
                userProfileData = new UserProfileData();
            }
            ArrayList<UserProfileEventData> userProfileEventDataList = userProfileData.getEventData();
            // A null list is replaced by an empty one, so the emptiness check that follows skips
            // the loop.
            if (userProfileEventDataList == null) {
                userProfileEventDataList = new ArrayList<>();
            }
            if (userProfileEventDataList != null && !userProfileEventDataList.isEmpty()) {
                boolean isContained = false;
                for (UserProfileEventData userProfileEventData : userProfileEventDataList) {
                    if (expoId != null && !expoId.equalsIgnoreCase("")) {
                        if (userProfileEventData.getId() != null && AppController.getEventId() != null && userProfileEventData.getId().equalsIgnoreCase(AppController.getEventId())) {
                            if (userProfileEventData.getQrScans() != null && !userProfileEventData.getQrScans().isEmpty()) {
                                isContained = userProfileEventData.getQrScans().contains(expoId);
                                if (isContained) {
                                    checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr_active));
                                    checkIn_btn.setButtonColor(popColorN);
                                    checkIn_btn.setEnabled(false);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Registers this screen for profile callbacks. userProfileDataError uses this to send the
        // user to login on a "Forbidden" error.
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(this);
        activeColor = TextUtils.getColorFrom(this,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(this,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);
        /**
         * Custom view shown in the toolbar that serves as the action bar
         */
        View customView = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        // After setCustomView the custom view's parent is the Toolbar. Zero content insets let the
        // custom view start at the very edge.
        Toolbar parent = (Toolbar)customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        cancel = (ImageView)customView.findViewById(R.id.cancel);
        separator = customView.findViewById(R.id.separator);
        title = (TextView)customView.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);
        title.setTypeface(FontUtils.khulaRegularFont(this));
        // The separator stays hidden in every app-bar state as well.
        separator.setVisibility(View.GONE);
        // Reacts to app-bar collapse and expansion. Collapsing hides both floating buttons with
        // their roll-out animation and gives the toolbar its colored, titled look. Expanding shows
        // the buttons again on a transparent toolbar. Any in-between state only resets the toolbar
        // look.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    if(expoControl == Constants.DICOVER_EXIBITOR_TAG) {
                        // In the collapsed vendor case this first block is followed by a second
                        // chain that sets the check-in visibility again, so the second chain
                        // decides the final state.
                        if (eData != null && eData.getEnableQR() != null && !eData.getEnableQR().equalsIgnoreCase("false")) {
                            if (appEventVendor != null && appEventVendor.getEnableQR() != null && appEventVendor.getEnableQR().equalsIgnoreCase("true")) {
                                checkIn_btn.setVisibility(View.VISIBLE);
                                // The button is made visible before hide() so the roll-to-right
                                // hide animation has a shown view to animate out.
                                checkIn_btn.playHideAnimation();
                                checkIn_btn.hide();
                            } else {
                                checkIn_btn.setVisibility(View.GONE);
                            }
                        }
                        // Final collapsed check-in rule for vendors: keep the button animatable
                        // when the vendor has AR enabled or the event's QR flag is anything but
                        // "false", otherwise remove it. For example, a vendor without AR at an
                        // event whose flag is "true" keeps the button even when the vendor's own
                        // QR flag is unset.
                        if (appEventVendor != null && appEventVendor.getConfig() != null && appEventVendor.getConfig().isEnableAR()) {
                            checkIn_btn.setVisibility(View.VISIBLE);
                            checkIn_btn.playHideAnimation();
                            checkIn_btn.hide();
                        } else if (eData != null && eData.getEnableQR() != null && !eData.getEnableQR().equalsIgnoreCase("false")) {
                            checkIn_btn.setVisibility(View.VISIBLE);
                            checkIn_btn.playHideAnimation();
                            checkIn_btn.hide();
                        } else {
                            checkIn_btn.setVisibility(View.GONE);
                        }
                        // The response (chat) button exists only when the vendor has an ambassador
                        // with a non-empty id. Otherwise it is removed and check-in takes its
                        // place.
                        if (appEventVendor != null && appEventVendor.getAttendeeDetails() != null && appEventVendor.getAttendeeDetails().getId() != null && !appEventVendor.getAttendeeDetails().getId().equalsIgnoreCase("")) {
                            response_btn.playHideAnimation();
                            response_btn.hide();
                        } else {
                            response_btn.setVisibility(View.GONE);
                            if (checkIn_btn.getVisibility() == View.VISIBLE) {
                                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                                // The 10 px right margin moves the check-in button into the end
                                // slot left empty by the removed response button.
                                layoutParams.setMargins(0, 0, 10, 0);
                                checkIn_btn.setLayoutParams(layoutParams);
                            }
                        }
                    } else {
                        // For sponsors only the AR setting decides the check-in button. There is
                        // no QR path in this branch.
                        if(eventSponser != null && eventSponser.getConfig() != null && eventSponser.getConfig().isEnableAR()) {
                            checkIn_btn.setVisibility(View.VISIBLE);
                            checkIn_btn.playHideAnimation();
                            checkIn_btn.hide();
                        } else {
                            checkIn_btn.hide();
                            checkIn_btn.setVisibility(View.GONE);
                        }
                        // Like the vendor branch, this line checks eventSponser for null.
                        if(eventSponser != null && eventSponser.getAttendeeDetails() != null && eventSponser.getAttendeeDetails().getId() != null && !eventSponser.getAttendeeDetails().getId().equalsIgnoreCase("")){
                            response_btn.playHideAnimation();
                            response_btn.hide();
                        } else {
                            response_btn.setVisibility(View.GONE);
                            if (checkIn_btn.getVisibility() == View.VISIBLE) {
                                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                                layoutParams.setMargins(0, 0, 10, 0);
                                checkIn_btn.setLayoutParams(layoutParams);
                            }
                        }
                    }
                    // Collapsed look: the themed toolbar color, the close icon tinted with the
                    // inactive header color, and the custom title shown in place of the built-in
                    // one.
                    separator.setVisibility(View.GONE);
                    if (popColor != null && !popColor.equalsIgnoreCase("")) toolbar.setBackgroundColor(Color.parseColor(popColor));
                    cancel.setColorFilter(inactiveColor);
                    title.setVisibility(View.VISIBLE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);

                } else if (state.equals(State.EXPANDED)) {
                    if(expoControl == Constants.DICOVER_EXIBITOR_TAG) {
                        if (eData != null && eData.getEnableQR() != null && !eData.getEnableQR().equalsIgnoreCase("false")) {
                            if (appEventVendor != null && appEventVendor.getEnableQR() != null && appEventVendor.getEnableQR().equalsIgnoreCase("true")) {
                                checkIn_btn.setVisibility(View.VISIBLE);
                                checkIn_btn.playShowAnimation();
                                checkIn_btn.show();
                            } else {
                                checkIn_btn.setVisibility(View.GONE);
                            }
                        } else {
                            checkIn_btn.setVisibility(View.GONE);
                        }
                        // In the expanded state the QR path also requires the vendor's own flag to
                        // be "true", so a vendor without AR and without its QR flag loses the
                        // button.
                        if (appEventVendor != null && appEventVendor.getConfig() != null && appEventVendor.getConfig().isEnableAR()) {
                            checkIn_btn.setVisibility(View.VISIBLE);
                            checkIn_btn.playShowAnimation();
                            checkIn_btn.show();
                        } else if (eData != null && eData.getEnableQR() != null && !eData.getEnableQR().equalsIgnoreCase("false")) {
                            if (appEventVendor != null && appEventVendor.getEnableQR() != null && appEventVendor.getEnableQR().equalsIgnoreCase("true")) {
                                checkIn_btn.setVisibility(View.VISIBLE);
                                checkIn_btn.playShowAnimation();
                                checkIn_btn.show();
                            } else {
                                checkIn_btn.setVisibility(View.GONE);
                            }
                        } else {
                            checkIn_btn.setVisibility(View.GONE);
                        }
                        if (appEventVendor != null && appEventVendor.getAttendeeDetails() != null && appEventVendor.getAttendeeDetails().getId() != null && !appEventVendor.getAttendeeDetails().getId().equalsIgnoreCase("")) {
                            // show() runs after playShowAnimation so the button rolls in from the
                            // right, the show animation set in initializeResponseFab.
                            response_btn.playShowAnimation();
                            response_btn.show();
                        } else {
                            response_btn.setVisibility(View.GONE);
                            if (checkIn_btn.getVisibility() == View.VISIBLE) {
                                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                                layoutParams.setMargins(0, 0, 10, 0);
                                checkIn_btn.setLayoutParams(layoutParams);
                            }
                        }
                    } else {
                        if(eventSponser != null && eventSponser.getConfig() != null && eventSponser.getConfig().isEnableAR()) {
                            checkIn_btn.setVisibility(View.VISIBLE);
                            checkIn_btn.playShowAnimation();
                            checkIn_btn.show();
                        } else {
                            checkIn_btn.hide();
                            checkIn_btn.setVisibility(View.GONE);
                        }
                        if(eventSponser != null && eventSponser.getAttendeeDetails() != null && eventSponser.getAttendeeDetails().getId() != null && !eventSponser.getAttendeeDetails().getId().equalsIgnoreCase("")){
                            response_btn.playShowAnimation();
                            response_btn.show();
                        } else {
                            response_btn.setVisibility(View.GONE);
                            if (checkIn_btn.getVisibility() == View.VISIBLE) {
                                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                                layoutParams.setMargins(0, 0, 10, 0);
                                checkIn_btn.setLayoutParams(layoutParams);
                            }
                        }
                    }
                    separator.setVisibility(View.GONE);
                    // Expanded look: the toolbar is transparent again over the banner, the close
                    // icon tint is cleared and the custom title is hidden.
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);

                } else {
                    // Intermediate offsets only reset the toolbar look and leave both buttons as
                    // they were.
                    separator.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });
        checkIn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does anything only when the networking profile has a non-empty email. When
                // it does, the camera permission check starts the scanner or the AR player.
                if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile()!= null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile()!= null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail()!= null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail().equalsIgnoreCase("")){
                    ExibitorSponsorDetails.this.permissionStatus(Manifest.permission.CAMERA);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition needs API 21, and older devices simply finish.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ExibitorSponsorDetails.this.finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
        if(expoControl == Constants.DICOVER_EXIBITOR_TAG) {
            // getEventVendor sets appEventVendor, so every vendor section builder below relies on
            // this call coming first.
            getEventVendor(expoId);
            if (appEventVendor != null) {
                qrVendorId = appEventVendor.getId();
                boolean isScanned = appEventVendor.isScanned();
                // The vendor's cached scanned flag overrides the profile-based result set earlier,
                // in both directions: an unscanned vendor re-enables the button even if the
                // profile listed it.
                if (isScanned) {
                    checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr_active));
                    checkIn_btn.setButtonColor(popColorN);
                    checkIn_btn.setEnabled(false);
                } else {
                    checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr));
                    checkIn_btn.setButtonColor(getResources().getColor(R.color.white));
                    checkIn_btn.setEnabled(true);
                }
                qrVendorenable = appEventVendor.getEnableQR();
                // The ambassador section is built first so it appears at the top of
                // containerLayout. Sections show in the order they are added.
                setBrandAmbassador(false);
                if (appEventVendor.getName() != null) {
                    title.setText(appEventVendor.getName());
                    screenTitle = appEventVendor.getName();
                    speaker_name.setText(appEventVendor.getName());
                }
                // The designation line shows the booth number and is hidden when the vendor has
                // none.
                if (appEventVendor.getBoothNumber() != null) {
                    designation.setText(appEventVendor.getBoothNumber());
                } else {
                    designation.setVisibility(View.GONE);
                }
                setPromotionalMessages(false);

                // Only the first multilingual entry supplies the long description. An empty list
                // is skipped.
                if (appEventVendor.getMultiLingual() != null && !appEventVendor.getMultiLingual().isEmpty() && appEventVendor.getMultiLingual().get(0) != null && appEventVendor.getMultiLingual().get(0).getDescriptionLong() != null) {
                    setAbout(appEventVendor.getMultiLingual().get(0).getDescriptionLong());
                }
                // Resources are built only when the id list is non-null, because addVendors reads
                // its size without a null check.
                if (appEventVendor.getResources() != null) {
                    setResourcesSection(false);
                }
                if (appEventVendor.getLogo() != null && appEventVendor.getLogo().getUrl() != null) {
                    expo_iv.setImageUrl(appEventVendor.getLogo().getUrl(), image_loader);
                }
                // The banner also requires a non-empty URL, while the logo accepts any non-null
                // one.
                if (appEventVendor.getBanner() != null && appEventVendor.getBanner().getUrl() != null && !appEventVendor.getBanner().getUrl().equalsIgnoreCase("")) {
                    banner.setImageUrl(appEventVendor.getBanner().getUrl(), image_loader);
                }
                setConnects(false);

                if (appEventVendor.getTopics() != null && !appEventVendor.getTopics().isEmpty()) {
                    setTopics(appEventVendor.getTopics());
                }

            }
        } else {
            // Sponsor mode uses the same section order as vendor mode, but a sponsor has no booth
            // line and no QR state.
            getEventSponsor(expoId);
            if(eventSponser != null) {
                setBrandAmbassador(true);
                if (eventSponser.getName() != null) {
                    title.setText(eventSponser.getName());
                    screenTitle = eventSponser.getName();
                    speaker_name.setText(eventSponser.getName());
                }
                if (eventSponser.getLogo() != null && eventSponser.getLogo().getUrl() != null) {
                    expo_iv.setImageUrl(eventSponser.getLogo().getUrl(), image_loader);
                }
                designation.setVisibility(View.GONE);
                setPromotionalMessages(true);

                if (eventSponser.getMultiLingual() != null && !eventSponser.getMultiLingual().isEmpty() && eventSponser.getMultiLingual().get(0) != null && eventSponser.getMultiLingual().get(0).getDescriptionLong() != null) {
                    setAbout(eventSponser.getMultiLingual().get(0).getDescriptionLong());
                }
                if (eventSponser.getResources() != null) {
                    setResourcesSection(true);
                }
                setConnects(true);
                if (eventSponser.getTopics() != null && !eventSponser.getTopics().isEmpty()) {
                    setTopics(eventSponser.getTopics());
                }
                if (eventSponser.getBanner() != null && eventSponser.getBanner().getUrl() != null && !eventSponser.getBanner().getUrl().equalsIgnoreCase("")) {
                    banner.setImageUrl(eventSponser.getBanner().getUrl(), image_loader);
                }
            }
        }
        // Starts the feed web view for the current event, but only when the base tab activity is
        // alive.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

    }

    /**
     * Returns true only when the loaded vendor has this id, ignoring case, and its QR flag is
     * "true". The vendor's id is assumed non-null once the vendor is loaded.
     */
    public boolean isVendor(String id){
        return (appEventVendor != null && appEventVendor.getId().equalsIgnoreCase(id) && "true".equalsIgnoreCase(appEventVendor.getEnableQR())) ? true : false;
    }

    /**
     * Only request code 0, the scanner started by permissionStatus, is handled. Other codes only
     * reach the superclass.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        switch( requestCode ) {
            case 0:
                try {
                // When the scanner returns without data, the NullPointerException thrown here
                // falls into the catch below and nothing further happens.
                final String scanningResult = data.getStringExtra("SCAN_RESULT");
                // The submission listener is set before submitVenderQR is called, so its callbacks
                // come back to this screen.
                DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
                    @Override
                    public void sucess(final String sucessMessage, String s2) {
                        // The result is posted to the UI thread because it changes the button and
                        // shows a snackbar.
                        ExibitorSponsorDetails.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server message is matched as exact text, ignoring case. Any
                                // message other than the two checked here leaves the UI unchanged.
                                if(sucessMessage.equalsIgnoreCase("QR submission saved successfully")){
                                    checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr_active));
                                    checkIn_btn.setButtonColor(popColorN);
                                    checkIn_btn.setEnabled(false);
                                    // Marks the cached vendor as scanned, so isScanned is true the
                                    // next time this screen opens.
                                    UpdateScanRecord(scanningResult);
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ExibitorSponsorDetails.this,popColor,"You have successfully checked in.");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                    EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                    if(eventData != null) {
                                        // Points are awarded only on a first successful check-in,
                                        // never on a duplicate.
                                        LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SCAN_QR_IN_GAMIFICATION, eventData);
                                    }
                                } else if(sucessMessage.equalsIgnoreCase("Duplicate qr submission")){
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ExibitorSponsorDetails.this,popColor,"You have successfully checked in.");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                }



                            }
                        });
                    }

                    @Override
                    public void error() {
                        ExibitorSponsorDetails.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the button returns to its not-scanned look and is
                                // re-enabled so the user can try again.
                                checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr));
                                checkIn_btn.setButtonColor(getResources().getColor(R.color.white));
                                checkIn_btn.setEnabled(true);
                                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ExibitorSponsorDetails.this,popColor,"There is some problem checking in right now. Please try again later.");
                                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                            }
                        });
                    }
                });

                String attendeeId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                    // A scan counts only when it equals the vendor's id, ignoring case. For
                    // example, "ABC12" scanned on the screen for vendor "abc12" is submitted,
                    // while on a sponsor screen qrVendorId is null and the invalid-code message
                    // shows.
                    if(attendeeId != null && scanningResult.equalsIgnoreCase(qrVendorId)) {
                        // The environment label sent with the submission follows
                        // AppController.isProduction: "prod" or "DEV".
                        if(AppController.isProduction) {
                            DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eData.getId(), scanningResult, attendeeId, "prod", eData.getOrganizerId());
                        } else {
                            DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(eData.getId(), scanningResult, attendeeId, "DEV", eData.getOrganizerId());
                        }
                    } else {
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this,popColor,"You have scanned an invalid qr code.");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    }
                }catch (Exception e){
                    // Any failure in this block, a missing profile included, is only printed. No
                    // message is shown to the user.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Marks every vendor whose id matches venID, ignoring case, as scanned, with today's date or
     * an empty string when no date is available. It then saves the whole event data set again. The
     * loop has no break, so duplicate ids all get updated.
     */
    private void UpdateScanRecord(String venID){
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData != null && eventData.getVendors()!=null) {
            ArrayList<AppEventVendors> venders = eventData.getVendors();
            for (int i=0;i<venders.size();i++){
                if(venders.get(i).getId().equalsIgnoreCase(venID))  {
                    venders.get(i).setScanned(true);
                    String date = "";
                    if(ScheduleDetailUtils.getCurrentDate() != null) {
                        date = ScheduleDetailUtils.getCurrentDate();
                    }
                    venders.get(i).setQrScannedDate(date);

                }
            }
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        }
    }

    /**
     * Resets appEventVendor first so a miss leaves null rather than a previous vendor. The first
     * vendor whose id matches, ignoring case, wins. id must not be null, because it is the
     * receiver of the comparison.
     */
    public void getEventVendor(String id){
        appEventVendor = null;
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData != null && eventData.getVendors() != null && !eventData.getVendors().isEmpty()) {
            for (AppEventVendors vend : eventData.getVendors()) {
                if (id.equalsIgnoreCase(vend.getId())) {
                    appEventVendor = vend;
                    break;
                }
            }
        }
    }
    /**
     * Same lookup as getEventVendor, over the sponsor list: null first, then the first sponsor
     * whose id matches, ignoring case.
     */
    public void getEventSponsor(String id){
        eventSponser = null;
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if(eventData != null && eventData.getSponsors() != null && !eventData.getSponsors().isEmpty()) {
            for (EventSponsers spon : eventData.getSponsors()) {
                if (id.equalsIgnoreCase(spon.getId())) {
                    eventSponser = spon;
                    break;
                }
            }
        }
    }

    /**
     * Builds the about section. The text starts collapsed to three lines with an end ellipsis, and
     * the toggle's tag records the state: "1" means collapsed, "0" means expanded.
     */
    public void setAbout(String aboutText){
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.exibitor_sponsor_about_section, null);
        TextView about_title = (TextView)customView.findViewById(R.id.about_title);
        final TextView description = (TextView)customView.findViewById(R.id.description);
        final TextView view_all = (TextView)customView.findViewById(R.id.view_all);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE,EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE_VAL,about_title);
        about_title.setAllCaps(true);
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        description.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        description.setText(aboutText);
        description.setTypeface(FontUtils.khulaRegularFont(this));
        description.setMaxLines(3);
        description.setEllipsize(android.text.TextUtils.TruncateAt.END);
        view_all.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
        view_all.setTag("1");
        TextUtils.SetTexts(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE,EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL,view_all);
        view_all.setVisibility(View.VISIBLE);

        view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag!=null){
                    // Tapping while collapsed ("1") lifts the line limit and shows the "view less"
                    // text. Tapping while expanded ("0") restores three lines and the "view all"
                    // text.
                    if(((String)tag).equalsIgnoreCase("1")){
                        v.setTag("0");
                        TextUtils.SetTexts(EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE,EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL,view_all);
                        description.setMaxLines(Integer.MAX_VALUE);
                    }else{
                        v.setTag("1");
                        TextUtils.SetTexts(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE,EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL,view_all);
                        description.setMaxLines(3);
                    }
                }
            }
        });
        // The section is added before measuring, so the posted check below runs after a layout
        // pass has produced the text layout.
        containerLayout.addView(customView);
        description.post(new Runnable() {
            @Override
            public void run() {
                Layout l = description.getLayout();
                if ( l != null) {
                    // When the measured layout has three or more lines the toggle stays visible,
                    // otherwise it is removed. If no layout exists yet, the toggle keeps its
                    // visible default.
                    if (l.getLineCount() >= 3) {
                        view_all.setVisibility(View.VISIBLE);
                    } else {
                        view_all.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds the ambassador card and wires the response button. The entry chosen by isSponsor must
     * already be loaded, because its name is read without a null check. The card is added only
     * when the ambassador has a name or a picture.
     */
    public void setBrandAmbassador(final boolean isSponsor) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.exibitor_sponsor_brand_ambassador_section, null);
        TextView about_title = (TextView) customView.findViewById(R.id.about_title);
        TextView name = (TextView) customView.findViewById(R.id.name);
        TextView company_name = (TextView) customView.findViewById(R.id.company_name);
        RoundNetworkImageView attendee_image = (RoundNetworkImageView) customView.findViewById(R.id.attendee_image);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        company_name.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        name.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        name.setTypeface(FontUtils.khulaSemiBoldFont(this));
        TextUtils.SetTexts(EventConstants.EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE,EventConstants.EXHIBITOR_DETAIL_VIEW_AMBASSADOR_SECTION_TITLE_VAL,about_title);
        company_name.setTypeface(FontUtils.khulaRegularFont(this));
        ExibitorSponsorBrandAmbassador ambassador = null;
        String ambassadorAt = "";
        if(!isSponsor) {
            // An ambassador counts only when its id is non-empty. Without one, the response button
            // is removed and check-in moves to the end slot.
            if (appEventVendor != null && appEventVendor.getAttendeeDetails() != null && appEventVendor.getAttendeeDetails().getId() != null && !appEventVendor.getAttendeeDetails().getId().equalsIgnoreCase("")) {
                ambassador = appEventVendor.getAttendeeDetails();
            } else {
                response_btn.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                layoutParams.setMargins(0, 0, 10, 0);
                checkIn_btn.setLayoutParams(layoutParams);
            }
            if (appEventVendor.getName() != null) {
                ambassadorAt = appEventVendor.getName();
            }
        } else {
            if (eventSponser != null && eventSponser.getAttendeeDetails() != null && eventSponser.getAttendeeDetails().getId() != null && !eventSponser.getAttendeeDetails().getId().equalsIgnoreCase("")) {
                ambassador = eventSponser.getAttendeeDetails();
            } else {
                response_btn.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) checkIn_btn.getLayoutParams();
                layoutParams.setMargins(0, 0, 10, 0);
                checkIn_btn.setLayoutParams(layoutParams);
            }
            if (eventSponser.getName() != null) {
                ambassadorAt = eventSponser.getName();
            }
        }
        // A local flag that hides the shared field of the same name, so the resources section is
        // not affected by it.
        boolean isNeedToAdd = false;
        if(ambassador != null) {
            if (ambassador.getName() != null) {
                name.setText(ambassador.getName());
                isNeedToAdd = true;
            }
            if (ambassador.getPicture() != null && ambassador.getPicture().getUrl() != null && !ambassador.getPicture().getUrl().equalsIgnoreCase("")) {
                attendee_image.setImageUrl(ambassador.getPicture().getUrl(), image_loader);
                isNeedToAdd = true;
            }
            if (ambassadorAt != null) {
                company_name.setText(ambassadorAt);
            }
            if (isNeedToAdd) {
                containerLayout.addView(customView);
            }
            // The tag holds the ambassador for the click handler, so the card's tap reads
            // whichever object was attached here.
            customView.setTag(ambassador);
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object object = v.getTag();
                    if (object != null) {
                        ExibitorSponsorBrandAmbassador ambassador = (ExibitorSponsorBrandAmbassador) object;
                        if (ambassador != null) {
                            String ambassadorId = "";
                            // The profile id falls back from getId to get_id. When both are empty
                            // the tap opens nothing.
                            if (ambassador.getId() != null && !ambassador.getId().equalsIgnoreCase("")) {
                                ambassadorId = ambassador.getId();
                            } else if (ambassador.get_id() != null && !ambassador.get_id().equalsIgnoreCase("")) {
                                ambassadorId = ambassador.get_id();
                            }
                            if (!ambassadorId.equalsIgnoreCase("")) {
                                Intent i = new Intent(ExibitorSponsorDetails.this, AttendeeDetailV2.class);
                                i.putExtra("id", ambassadorId);
                                i.putExtra("detailType", "esba");
                                startActivity(i);
                            }
                        }
                    }
                }
            });
        }
        // The response listener reads the fields when tapped, not when wired. It opens the chat
        // screen with the ambassador's chat user, name, title, organization, id and image, each
        // sent as an empty string when missing.
        response_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSponsor) {
                    // The chat opens only when attendee details exist. When there are none, the
                    // earlier code has already removed the response button.
                    if (eventSponser.getAttendeeDetails() != null) {
                        Intent intent = new Intent(ExibitorSponsorDetails.this, ChatActivity.class);
                        if (eventSponser.getAttendeeDetails().getPrimarySinchUser() != null && eventSponser.getAttendeeDetails().getPrimarySinchUser().getUsername() != null) {
                            intent.putExtra("rUserName", eventSponser.getAttendeeDetails().getPrimarySinchUser().getUsername());
                        } else {
                            intent.putExtra("rUserName", "");
                        }
                        if (eventSponser.getAttendeeDetails().getName() != null) {
                            intent.putExtra("rName", eventSponser.getAttendeeDetails().getName());
                        } else {
                            intent.putExtra("rName", "");
                        }
                        if (eventSponser.getAttendeeDetails().getTitle() != null) {
                            intent.putExtra("rTitle", eventSponser.getAttendeeDetails().getTitle());
                        } else {
                            intent.putExtra("rTitle", "");
                        }
                        if (eventSponser.getName() != null) {
                            intent.putExtra("rOrganization", eventSponser.getName());
                        } else {
                            intent.putExtra("rOrganization", "");
                        }
                        if (eventSponser.getAttendeeDetails().getId() != null) {
                            intent.putExtra("rId", eventSponser.getAttendeeDetails().getId());
                        } else {
                            intent.putExtra("rId", "");
                        }
                        if (eventSponser.getAttendeeDetails().getPicture() != null && eventSponser.getAttendeeDetails().getPicture().getUrl() != null && !eventSponser.getAttendeeDetails().getPicture().getUrl().equalsIgnoreCase("")) {
                            intent.putExtra("rImageUrl", eventSponser.getAttendeeDetails().getPicture().getUrl());
                        } else {
                            intent.putExtra("rImageUrl", "");
                        }
                        startActivity(intent);
                    }
                } else {
                    if (appEventVendor.getAttendeeDetails() != null) {
                        Intent intent = new Intent(ExibitorSponsorDetails.this, ChatActivity.class);
                        if (appEventVendor.getAttendeeDetails().getPrimarySinchUser() != null && appEventVendor.getAttendeeDetails().getPrimarySinchUser().getUsername() != null) {
                            intent.putExtra("rUserName", appEventVendor.getAttendeeDetails().getPrimarySinchUser().getUsername());
                        } else {
                            intent.putExtra("rUserName", "");
                        }
                        if (appEventVendor.getAttendeeDetails().getName() != null) {
                            intent.putExtra("rName", appEventVendor.getAttendeeDetails().getName());
                        } else {
                            intent.putExtra("rName", "");
                        }
                        if (appEventVendor.getAttendeeDetails().getTitle() != null) {
                            intent.putExtra("rTitle", appEventVendor.getAttendeeDetails().getTitle());
                        } else {
                            intent.putExtra("rTitle", "");
                        }
                        if (appEventVendor.getName() != null) {
                            intent.putExtra("rOrganization", appEventVendor.getName());
                        } else {
                            intent.putExtra("rOrganization", "");
                        }
                        if (appEventVendor.getAttendeeDetails().getId() != null) {
                            intent.putExtra("rId", appEventVendor.getAttendeeDetails().getId());
                        } else {
                            intent.putExtra("rId", "");
                        }
                        if (appEventVendor.getAttendeeDetails().getPicture() != null && appEventVendor.getAttendeeDetails().getPicture().getUrl() != null && !appEventVendor.getAttendeeDetails().getPicture().getUrl().equalsIgnoreCase("")) {
                            intent.putExtra("rImageUrl", appEventVendor.getAttendeeDetails().getPicture().getUrl());
                        } else {
                            intent.putExtra("rImageUrl", "");
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds the promotions section from the loaded vendor's or sponsor's messages. The matching
     * field must be non-null here. The section is added only when at least one message exists.
     */
    public void setPromotionalMessages(boolean isSponsor) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.exibitor_sponsor_promotional_messages_section, null);
        LinearLayout promotional_container = (LinearLayout) customView.findViewById(R.id.promotional_container);
        final TextView about_title = (TextView) customView.findViewById(R.id.about_title);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        TextUtils.SetTexts(EventConstants.EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE,EventConstants.EXHIBITOR_DETAIL_VIEW_PROMOTIONS_SECTION_TITLE_VAL,about_title);
        boolean isNeedToAdd = false;
        ArrayList<PromotionalMessage> promotionalMessages =  null;
        // The container is cleared before rows are added, so only the message rows built below
        // remain in it.
        promotional_container.removeAllViews();
        if(!isSponsor) {
            promotionalMessages = appEventVendor.getPromotionalMessages();
        } else {
            promotionalMessages = eventSponser.getPromotionalMessages();
        }
        if(promotionalMessages != null && !promotionalMessages.isEmpty()) {
            for (PromotionalMessage message : promotionalMessages) {
                final View pro2 = getLayoutInflater().inflate(R.layout.generic_promotional_message_container, null);
                TextView pro2_title = (TextView) pro2.findViewById(R.id.pro2_title);
                TextView section_view_all_btn_pro2 = (TextView) pro2.findViewById(R.id.section_view_all_btn_pro2);
                pro2_title.setTextColor(getResources().getColor(R.color.themer_v2_dark_gray_color_default));
                section_view_all_btn_pro2.setTypeface(FontUtils.khulaSemiBoldFont(this));
                section_view_all_btn_pro2.setClickable(true);
                pro2_title.setTypeface(FontUtils.khulaRegularFont(this));
                // A message without text still gets a row, with the title hidden, so the section
                // can show just a QR action.
                if(message.getMessage() != null){
                    pro2_title.setVisibility(View.VISIBLE);
                    pro2_title.setText(message.getMessage());
                } else {
                    pro2_title.setVisibility(View.GONE);
                }
                // A "QRCODE" message gets an action button that starts the same camera flow as the
                // check-in button. Other types hide the button, and a null type leaves it as
                // inflated.
                if(message.getType() != null ) {
                    if (message.getType().equalsIgnoreCase("QRCODE")) {
                        section_view_all_btn_pro2.setVisibility(View.VISIBLE);
                        section_view_all_btn_pro2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile()!= null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile()!= null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail()!= null && !DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail().equalsIgnoreCase("")){
                                    ExibitorSponsorDetails.this.permissionStatus(Manifest.permission.CAMERA);
                                }
                            }
                        });
                        TextUtils.SetTexts(EventConstants.EXHIBITOR_DETAIL_PROMOTION_QR_BUTTON_TEXT,EventConstants.EXHIBITOR_DETAIL_PROMOTION_QR_BUTTON_TEXT_VAL,section_view_all_btn_pro2);
                        section_view_all_btn_pro2.setTextColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                    } else {
                        section_view_all_btn_pro2.setVisibility(View.GONE);
                    }
                }
                isNeedToAdd = true;
                promotional_container.addView(pro2);
            }
        }
        if (isNeedToAdd) {
            containerLayout.addView(customView);
        }
    }

    /**
     * Inflates the resources block, points the shared row fields at it, then lets addSponsors or
     * addVendors fill up to three rows. The block is added only when one of those rows was filled,
     * as signaled through the isNeedToAdd field.
     */
    public void setResourcesSection(boolean isSponsor) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.session_resources_section, null);
        TextView resources_title = (TextView)customView.findViewById(R.id.resources_title);
        resources_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        resources_title.setTypeface(FontUtils.khulaBoldFont(this));
        resource1 = (TextView)customView.findViewById(R.id.resource_one);
        resource2 = (TextView)customView.findViewById(R.id.resource_two);
        resource3 = (TextView)customView.findViewById(R.id.resource_three);
        resource1.setTypeface(FontUtils.khulaRegularFont(this));
        resource2.setTypeface(FontUtils.khulaRegularFont(this));
        resource3.setTypeface(FontUtils.khulaRegularFont(this));
        resources_view_all = (TextView)customView.findViewById(R.id.resources_view_all);
        resources_view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
        resources_title.setTypeface(FontUtils.khulaBoldFont(this));
        if(popColor != null && !popColor.equalsIgnoreCase("")) {
            resources_view_all.setTextColor(Color.parseColor(popColor));
        } else {
            resources_view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }
        icon1 = (ImageView)customView.findViewById(R.id.icon1);
        icon2 = (ImageView)customView.findViewById(R.id.icon2);
        icon3 = (ImageView)customView.findViewById(R.id.icon3);
        rl_one = (RelativeLayout)customView.findViewById(R.id.rl_one);
        rl_two = (RelativeLayout)customView.findViewById(R.id.rl_two);
        rl_three = (RelativeLayout)customView.findViewById(R.id.rl_three);
        // The three row layouts share one click listener, which reads the resource id from each
        // row's tag.
        customView.setVisibility(View.VISIBLE);
        if(isSponsor) {
            addSponsors();
        } else {
            addVendors();
        }
        rl_one.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
        rl_two.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
        rl_three.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
        resources_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "View all" hands the full resolved list to AppController, including resources
                // that had no row.
                AppController.setSessionResources(sessionResources);
                Intent i = new Intent(ExibitorSponsorDetails.this, Resources.class);
                startActivity(i);
            }
        });
        if (isNeedToAdd) {
            // The shared flag is reset after use so a later section does not inherit it.
            isNeedToAdd = false;
            containerLayout.addView(customView);
        }
    }

    private void addVendors(){
        // "View all" shows as soon as there are two or more resource ids, even though up to three
        // fit in rows.
        if(appEventVendor.getResources().size() > 1) {
            resources_view_all.setVisibility(View.VISIBLE);
        } else {
            resources_view_all.setVisibility(View.GONE);
        }
        EventDataResource res;
        // Rows follow the position in the id list, not the count of resolved resources. For
        // example, ids ["r1","","r3"] fill row one and row three, and row two keeps its inflated
        // state. Ids past the third position go only into sessionResources.
        for (int i=0; i<appEventVendor.getResources().size(); i++) {
            if(appEventVendor.getResources().get(i) != null && !appEventVendor.getResources().get(i).equalsIgnoreCase("")) {
                res = getResourceById(appEventVendor.getResources().get(i));
                // A resource counts only when it resolves and its first multilingual entry has a
                // title. That title becomes the row label.
                if(res!=null && res.getMultiLingual()!= null && !res.getMultiLingual().isEmpty() && res.getMultiLingual().get(0) != null && res.getMultiLingual().get(0).getTitle() != null) {
                    sessionResources.add(res);
                    if (i == 0) {
                        resource1.setText(res.getMultiLingual().get(0).getTitle());
                        rl_one.setVisibility(View.VISIBLE);
                        icon1.setTag(appEventVendor.getResources().get(i));
                        rl_one.setTag(appEventVendor.getResources().get(i));
                        resource1.setTag(appEventVendor.getResources().get(i));
                        isNeedToAdd = true;
                    } else if (i == 1) {
                        resource2.setText(res.getMultiLingual().get(0).getTitle());
                        rl_two.setVisibility(View.VISIBLE);
                        icon2.setTag(appEventVendor.getResources().get(i));
                        rl_two.setTag(appEventVendor.getResources().get(i));
                        resource2.setTag(appEventVendor.getResources().get(i));
                        isNeedToAdd = true;
                    } else if (i == 2) {
                        resource3.setText(res.getMultiLingual().get(0).getTitle());
                        rl_three.setVisibility(View.VISIBLE);
                        icon3.setTag(appEventVendor.getResources().get(i));
                        rl_three.setTag(appEventVendor.getResources().get(i));
                        resource3.setTag(appEventVendor.getResources().get(i));
                        isNeedToAdd = true;
                    }

                }
            }
        }
    }
    /**
     * Mirrors addVendors over the sponsor's resource ids: the same "view all" rule, the same
     * position-based rows and the same title requirement.
     */
    private void addSponsors(){
        if(eventSponser.getResources().size() > 1) {
            resources_view_all.setVisibility(View.VISIBLE);
        } else {
            resources_view_all.setVisibility(View.GONE);
        }
        EventDataResource res;
        for (int i=0; i< eventSponser.getResources().size(); i++) {
            if(eventSponser.getResources().get(i) != null && !eventSponser.getResources().get(i).equalsIgnoreCase("")) {
                res = getResourceById(eventSponser.getResources().get(i));
                if(res!=null && res.getMultiLingual()!= null && !res.getMultiLingual().isEmpty() && res.getMultiLingual().get(0) != null && res.getMultiLingual().get(0).getTitle() != null) {
                    sessionResources.add(res);
                    if (i == 0) {
                        resource1.setText(res.getMultiLingual().get(0).getTitle());
                        rl_one.setVisibility(View.VISIBLE);
                        icon1.setTag(eventSponser.getResources().get(i));
                        rl_one.setTag(eventSponser.getResources().get(i));
                        resource1.setTag(eventSponser.getResources().get(i));
                        isNeedToAdd = true;
                    } else if (i == 1) {
                        resource2.setText(res.getMultiLingual().get(0).getTitle());
                        rl_two.setVisibility(View.VISIBLE);
                        icon2.setTag(eventSponser.getResources().get(i));
                        rl_two.setTag(eventSponser.getResources().get(i));
                        resource2.setTag(eventSponser.getResources().get(i));
                        isNeedToAdd = true;
                    } else if (i == 2) {
                        resource3.setText(res.getMultiLingual().get(0).getTitle());
                        rl_three.setVisibility(View.VISIBLE);
                        icon3.setTag(eventSponser.getResources().get(i));
                        rl_three.setTag(eventSponser.getResources().get(i));
                        resource3.setTag(eventSponser.getResources().get(i));
                        isNeedToAdd = true;
                    }

                }
            }
        }
    }

    /**
     * Returns the first event resource whose id matches, ignoring case, and skips null entries. It
     * returns null when the id is null or empty or the event has no resources. eData must be
     * loaded.
     */
    public EventDataResource getResourceById(String resourceId){
        ArrayList<EventDataResource> eventResources = eData.getResources();
        if(eventResources != null && !eventResources.isEmpty() && resourceId != null && !resourceId.equalsIgnoreCase("")) {
            for (EventDataResource resource : eventResources) {
                if(resource != null) {
                    if (resource.getId().equalsIgnoreCase(resourceId)) {
                        return resource;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Opens the resource detail for a tapped row, using the resource id stored in the row's tag.
     * Any failure, such as a missing tag or an unresolved id, is caught and printed, and nothing
     * opens. Taps on views other than a RelativeLayout are ignored.
     */
    private View.OnClickListener SESSION_RESOURCES_BUTTON_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(ExibitorSponsorDetails.this, ResourcesDetail.class);
                if (v instanceof RelativeLayout) {
                    RelativeLayout img = (RelativeLayout) v;
                    String resourceId = img.getTag().toString();
                    EventDataResource resource = getResourceById(resourceId);
                    intent.putExtra("url", resource.getAttachmentURL());
                    intent.putExtra("resourceId", resource.getId());
                    String Title = "";
                    // The loop keeps the last multilingual entry's title, so entries [A, B] send
                    // "B", while the row label shows the first entry's title.
                    for (AppConfigEventsMultilingual appconfig : resource.getMultiLingual()) {
                        Title = appconfig.getTitle();
                    }
                    if (!Title.equalsIgnoreCase("")) {
                        intent.putExtra("title", Title);
                    } else {
                        try {
                            // With no title, the event-configured weblink title is used, or the
                            // built-in default when that string is empty.
                            String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_RESOURCES);
                            if (weblink_title.equalsIgnoreCase("")) {
                                weblink_title = EventConstants.WEBLINK_TITLE_RESOURCES_VAL;
                            }
                            intent.putExtra("title", weblink_title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ExibitorSponsorDetails.this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the connect section from the loaded entry's contact info. It shows a button for each
     * non-empty website, Facebook, Twitter or LinkedIn link and adds the section only when at
     * least one link exists. The links are stored in fields for the click listeners.
     */
    public void setConnects(boolean isSponsor) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.exibitor_sponsor_contacts_section, null);
        TextView about_title = (TextView)customView.findViewById(R.id.about_title);
        View bottom_line = customView.findViewById(R.id.bottom_line);
        View bottom_line_divider = customView.findViewById(R.id.bottom_line_divider);
        // The bottom line is hidden but keeps its space, and the divider is shown, so this last
        // section ends with the divider.
        bottom_line.setVisibility(View.INVISIBLE);
        bottom_line_divider.setVisibility(View.VISIBLE);
        about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
        TextUtils.SetTexts(EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE,EventConstants.EXHIBITOR_DETAIL_VIEW_CONNECT_SECTION_TITLE_VAL,about_title);
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        ImageButton twitter = (ImageButton)customView.findViewById(R.id.twitter);
        ImageButton website = (ImageButton)customView.findViewById(R.id.website);
        // Only the website icon is tinted with the popup color. The social icons keep their own
        // artwork.
        if(popColor != null && !popColor.equalsIgnoreCase("")) {
            website.setColorFilter(Color.parseColor(popColor));
        }
        ImageButton linkedin = (ImageButton)customView.findViewById(R.id.linkedin);
        ImageButton facebook = (ImageButton)customView.findViewById(R.id.facebook);
        boolean isNeedToAdd = false;
        EvntDtSpnsersContactinfo contactInfo = null;
        if(!isSponsor) {
            contactInfo = appEventVendor.getContactInfo();
        }
        else {
            contactInfo = eventSponser.getContactInfo();
        }
        // With no contact info, all four buttons keep their inflated visibility and the section is
        // not added.
        if(contactInfo != null) {
            if (contactInfo.getWebsite() != null && !contactInfo.getWebsite().equalsIgnoreCase("")) {
                websiteUrl = contactInfo.getWebsite();
                website.setVisibility(View.VISIBLE);
                isNeedToAdd = true;
            } else {
                website.setVisibility(View.GONE);
            }
            if (contactInfo.getFacebook() != null && !contactInfo.getFacebook().equalsIgnoreCase("")) {
                facebookUrl = contactInfo.getFacebook();
                facebook.setVisibility(View.VISIBLE);
                isNeedToAdd = true;
            } else {
                facebook.setVisibility(View.GONE);
            }
            if (contactInfo.getTwitter() != null && !contactInfo.getTwitter().equalsIgnoreCase("")) {
                twitterUrl = contactInfo.getTwitter();
                twitter.setVisibility(View.VISIBLE);
                isNeedToAdd = true;
            } else {
                twitter.setVisibility(View.GONE);
            }
            if (contactInfo.getLinkedin() != null && !contactInfo.getLinkedin().equalsIgnoreCase("")) {
                linkedinUrl = contactInfo.getLinkedin();
                linkedin.setVisibility(View.VISIBLE);
                isNeedToAdd = true;
            } else {
                linkedin.setVisibility(View.GONE);
            }
        }
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!facebookUrl.equalsIgnoreCase("")) {
                    // Each link opens in the in-app web page screen with a fixed title. The
                    // website link uses the entry's name as its title instead.
                    Intent intent = new Intent(ExibitorSponsorDetails.this, MapDetail.class);
                    intent.putExtra("url", facebookUrl);
                    intent.putExtra("title", "Facebook");
                    startActivity(intent);
                }
            }
        });
        linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!linkedinUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(ExibitorSponsorDetails.this, MapDetail.class);
                    intent.putExtra("url", linkedinUrl);
                    intent.putExtra("title", "LinkedIn");
                    startActivity(intent);
                }
            }
        });
        website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!websiteUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(ExibitorSponsorDetails.this, MapDetail.class);
                    intent.putExtra("url", websiteUrl);
                    intent.putExtra("title", screenTitle);
                    startActivity(intent);
                }
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!twitterUrl.equalsIgnoreCase("")) {
                    Intent intent = new Intent(ExibitorSponsorDetails.this, MapDetail.class);
                    intent.putExtra("url", twitterUrl);
                    intent.putExtra("title", "Twitter");
                    startActivity(intent);
                }
            }
        });

        if (isNeedToAdd) {
            containerLayout.addView(customView);
        }
    }
    /**
     * Builds the topics grid. Each topic string becomes an unselected item tagged as a topic,
     * which is the tag onTopicClickListener requires. An empty or null list adds nothing.
     */
    public void setTopics(ArrayList<String> topicList){
        expoTopics = topicList;
        if(expoTopics != null && !expoTopics.isEmpty()) {
            if(setEventTopicsForAdapter != null) {
                setEventTopicsForAdapter.clear();
            } else {
                setEventTopicsForAdapter = new ArrayList<>();
            }
            for(String topic : expoTopics){
                GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_TOPIC_TAG,topic,null,null,null);
                ob.setIsTopicSelected(false);
                setEventTopicsForAdapter.add(ob);
            }
            LayoutInflater inflater = getLayoutInflater();
            View customView = inflater.inflate(R.layout.all_topics_grid, null);
            TextView about_title = (TextView)customView.findViewById(R.id.about_title);
            about_title.setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            // The heading is fixed text, not a configurable string like the other section titles.
            about_title.setText("TOPICS");
            about_title.setTypeface(FontUtils.khulaBoldFont(this));
            RecyclerView recycler_view = (RecyclerView) customView.findViewById(R.id.recycler_view);
            ImagesRecyclerAdapter adapter = new ImagesRecyclerAdapter(setEventTopicsForAdapter);
            // Grid taps come back to this activity through onTopicClickListener.
            adapter.setItemSelectionCallback(this);
            recycler_view.setAdapter(adapter);
            // Three columns. The spacing decoration gets both the spacing and the amount to
            // subtract, taken from dimension resources.
            GridLayoutManager lLayout = new GridLayoutManager(this, 3);
            recycler_view.setLayoutManager(lLayout);
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            recycler_view.addItemDecoration(new GridSpacesItemsDecoration(spacingInPixels, sspacingInPixels));
            containerLayout.addView(customView);
        }
    }

    /**
     * Styles both floating buttons as mini buttons with a white fill, the popup-color press color
     * and roll-in and roll-out animations, which the app-bar listener later plays. Check-in gets a
     * popup-color outline and the AR icon, tinted with the popup color, only when an already
     * loaded vendor or sponsor has AR enabled. Otherwise it gets the QR icon.
     */
    public void initializeResponseFab(){
        response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
        if((appEventVendor != null && appEventVendor.getConfig() != null && appEventVendor.getConfig().isEnableAR()) ||
                (eventSponser != null && eventSponser.getConfig() != null && eventSponser.getConfig().isEnableAR() )) {
            Drawable mDrawable = getResources().getDrawable(R.drawable.btn_fab_ar);
            final Drawable wrappedDrawable = DrawableCompat.wrap(mDrawable);
            DrawableCompat.setTint(wrappedDrawable, popColorN);
            checkIn_btn.setImageDrawable(wrappedDrawable);
        } else {
            checkIn_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_qr));
        }
        checkIn_btn.setButtonColor(getResources().getColor(R.color.white));
        if(popColor != null && !popColor.equalsIgnoreCase("")) {
            checkIn_btn.setStrokeColor(Color.parseColor(popColor));
        }
        // The 1 px outline and the white fill set the plain, not-scanned look. A scan success
        // swaps the fill to the popup color.
        checkIn_btn.setStrokeWidth(1);
        response_btn.setButtonColor(getResources().getColor(R.color.white));
        response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        checkIn_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
        response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        checkIn_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
        response_btn.setRippleEffectEnabled(true);
        checkIn_btn.setRippleEffectEnabled(true);
        response_btn.setType(ActionButton.Type.MINI);
        checkIn_btn.setType(ActionButton.Type.MINI);
        response_btn.setButtonColorPressed(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        checkIn_btn.setButtonColorPressed(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
    }
    @Override
    public void onTopicClickListener(GenericSectionObject object) {
        // Only topic items with a non-empty title open the feed filtered by that topic. Any other
        // item is ignored.
        if (object != null && object.getControlType()==Constants.DICOVER_TOPIC_TAG && object.getSectionTitle() != null && !object.getSectionTitle().equalsIgnoreCase("")) {
            Intent i = new Intent(this, FilteredFeedListActivity.class);
            i.putExtra("topic", object.getSectionTitle());
            startActivity(i);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. When the camera is granted, permissionStatus runs
        // again and starts the scanner or AR player. A denial does nothing.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    permissionStatus(permissions[0]);
                break;
        }
    }

    @Override
    public void permissionStatus(String type) {
        // Only the camera permission is handled. The scanner or AR player starts only when
        // pm.requestPermission returns true. Otherwise onRequestPermissionsResult re-enters this
        // method after the user grants access.
        if(type.equalsIgnoreCase(Manifest.permission.CAMERA)){
            if(pm.requestPermission(type, ExibitorSponsorDetails.this)){
                // AR-enabled entries open the AR player without expecting a result. Otherwise the
                // scanner starts with request code 0, the code onActivityResult handles.
                if((appEventVendor != null && appEventVendor.getConfig() != null && appEventVendor.getConfig().isEnableAR()) ||
                        (eventSponser != null && eventSponser.getConfig() != null && eventSponser.getConfig().isEnableAR() )) {
                    startActivity(new Intent(ExibitorSponsorDetails.this, VideoPlayback.class));
                } else {
                    Intent i = new Intent(ExibitorSponsorDetails.this, ZBarScannerActivity.class);
                    startActivityForResult(i, 0);
                }
            }
        }
    }

    @Override
    public void userProfileDataRecieved(UserProfileData userProfileData) {

    }

    @Override
    public void userProfileDataError(Exception exception) {
        // Only a "Forbidden" error triggers logout. Any other profile error is ignored here.
        if(exception.getMessage().equalsIgnoreCase("Forbidden")){
            Intent i = new Intent(ExibitorSponsorDetails.this, ProfileLoginNvolvScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // These flags start login as a fresh task and clear the existing back stack, so the
            // user cannot go back to this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("isForbidden","true");
            // App data and cached event data are both cleared before login starts, so the next
            // session begins empty.
            LogOutUtils.clearApplicationData(this);
            DALDENIXDataManager.getDALDENIXManager().clearData();
            startActivity(i);
            overridePendingTransition( R.anim.slide_in_from_bottom, R.anim.slide_out_to_top );
            finish();
        }
    }
    /**
     * Sets up the bottom navigation bar from the app-wide items, selects the saved tab and applies
     * the themed accent color, or the built-in orange when no popup color is themed. The event's
     * configured tabs are used to find the alerts tab and to wire tab taps.
     */
    protected void initUI(final ArrayList<AHBottomNavigationItem> bottomNavigationItems) {

        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();


        bottomNavigation = (AHBottomNavigation)findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);


        bottomNavigation.setForceTitlesDisplay(true);
        // SETTING THE BOTTOM TABBAR ITEMS
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // The alerts badge uses this index. It is shown only for an index from 0 to 3 and only
        // when the unread count is non-zero, for example "5" on tab 2.
        int postion = TextUtils.getIndexByTabname("ALERTS",moreList);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        if(popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        if(unReadNotificationCount != 0 && postion >= 0 && postion < 4){
            bottomNavigation.setNotification(""+unReadNotificationCount, postion);
        }
        // Tab taps are handled by the shared navigation helper, which gets the current position
        // and the configured tabs.
        TextUtils.genericNavigationClick(ExibitorSponsorDetails.this,bottomNavigation,myPosition,moreList);
    }
}
