/*
 * Displays one event participant's profile: photo, name, title, company, bio, contact buttons, an
 * optional vendor or sponsor logo, a chat button and the app's bottom navigation. onCreate reads
 * the launching intent's extras and picks where the participant comes from: a session's or team's
 * attendee list, a fetch by id for search and feed entries, the locally stored event attendees,
 * the event's vendors and sponsors, or the app-level about configuration. Whichever source answers
 * stores the result in participantDetail, and setValues renders it. The dial, mail, Twitter and
 * chat actions all read that same field, and fetches by id end in the attendeeById or error
 * callbacks, which close the progress dialog.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.Base.BaseActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.attendi.v2.iEventAttendeeDataListener;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppConfigAbout;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.v2.AttendeePicture;
import com.daldenix.model.eventdata.v2.ExibitorSponsorBrandAmbassador;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Registered with the networking manager in onCreate, so attendee-by-id results and profile errors
 * come back to this instance through the listener methods. Most of those methods are empty because
 * the only networking request this screen makes is getAttendeeViaId.
 */
public class AttendeeDetailV2 extends BaseActivity implements IAttendiProfileListener{

    Toolbar toolbar;
    AppBarLayout appBarLayout;

    /**
     * Theme popup colour as a string, read when the activity object is built. It may be null or
     * empty, so every Color.parseColor use of it below is guarded by that check or paired with a
     * fallback colour.
     */
    String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private ImageButton arrowDown;
    EventData eData;
    /**
     * Bottom bar items; initUI replaces this list with the one held by AppController.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<AHBottomNavigationItem>();
    /**
     * Unread alert count, computed in onCreate before initUI runs, because initUI uses it to
     * decide whether to draw a badge on the alerts tab.
     */
    private int unReadNotificationCount = 0;
    /**
     * Selected bottom tab; the default of 3 is replaced in initUI by
     * AppController.getTabPosition().
     */
    int myPosition = 3;
    private AHBottomNavigation bottomNavigation;
    /**
     * Participant currently shown, or null until a source fills it. setValues, call, sendMail,
     * openTwitterProfile and the chat button all read this one field, so whichever lookup sets it
     * last decides what every action on the screen uses.
     */
    ParticipantDetail participantDetail;
    private int activeColor;
    /**
     * Tint for the collapsed-bar title and the cancel icon; white when the theme defines no
     * inactive header colour.
     */
    private int inactiveColor;

    /**
     * Shared preference used to set user profile ID
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Key in the MyPrefs store holding the signed-in user's profile id. onCreate compares it with
     * the requested attendee id to hide the chat button on the user's own profile.
     */
    public static final String userProfileID = "userProfileID";
    public String attendeeProfileID;

    ImageView building_logo;
    /**
     * other user profile info
     */
    TextView prof_name, prof_job_title, prof_company_name, prof_bio;
    /**
     * Section headings whose text comes from configured event strings in setUpDynamicTexts.
     */
    TextView about, contact;
    View divider;
    /**
     * Toggle under the bio that switches between the three-line preview and the full text.
     */
    TextView view_all;

    /**
     * other user social buttons
     */
    ImageView phone_btn, email_btn, twitter_btn;
    /**
     * Non-cancelable progress dialog shown while an attendee is fetched by id. Only attendeeById,
     * attendProfileError or myProfileError close it.
     */
    ProgressDialog dialog;
    private ImageLoader image_loader;

    /**
     * Floating chat button; it opens the chat screen for participantDetail and is hidden on the
     * user's own profile.
     */
    ActionButton actionButton;

    /**
     * Volley network image views for the large profile photo and the vendor or sponsor logo; both
     * load through the AppController image loader.
     */
    private NetworkImageView profile_image, company_image;
    /**
     * Views from the custom action bar layout, looked up on that inflated view rather than on the
     * activity.
     */
    ImageButton cancel;
    TextView title;
    Button editProfile;
    /**
     * Containers for the about and contacts sections; setValues hides each one when it has nothing
     * to show.
     */
    LinearLayout about_container;
    LinearLayout contacts_container;

    /**
     * Non-empty value switches onCreate to the attendee stored in the app-level about
     * configuration instead of an id lookup.
     */
    String attendeeAppLevelId;
    /**
     * Id of the participant to show; every lookup matches against it ignoring case.
     */
    String attendeeId;
    /**
     * The flag extras choose which lookup onCreate runs; the session and team flags are compared
     * with "true", the search and feed flags with "yes".
     */
    String isSessionAttendee;
    String isFeedAttendee;
    String isTeamAttendee;
    String sessionId;
    String teamId;
    /**
     * Empty means a plain attendee lookup in the stored event attendees; any other value makes
     * onCreate search vendors, then sponsors, by representative id.
     */
    String detailType;
    Context selfContext;
    int popColorN;
    RelativeLayout pro_info_container;
    String rUserName;
    /**
     * Reused buffer for the stored attendee list; the load callback clears it, or creates it on
     * first use, before copying the new data in.
     */
    private ArrayList<ParticipantDetail> sessionParticipantDetails;
    View separator;
    /**
     * Results of the last vendor or sponsor lookup. Each lookup sets its field to null first, so a
     * failed search never leaves an earlier match behind; setValues and the logo click handler
     * read these fields afterwards.
     */
    EventSponsers eventSponser;
    AppEventVendors appEventVendor;
    /**
     * Set to "yes" by search screens; onCreate then fetches the attendee by id over the network.
     */
    String isSearchAttendee;

    /**
     * Builds the views, wires the collapsing bar, chat and close buttons, then uses the intent
     * extras to find the participant. The view lookups must come before the extras branch, because
     * every branch ends in setValues or button wiring that touches those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            // The status bar colour can only be set from API 21. Color.parseColor throws on a null
            // or malformed string, so a missing or empty popColor is skipped.
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_attendee_detail);

        // Header colours fall back to white when the theme does not define them.
        this.activeColor = TextUtils.getColorFrom(this,EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        this.inactiveColor = TextUtils.getColorFrom(this,EventConstants.HEADER_ITEM_INACTIVE,R.color.white);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        actionButton = (ActionButton) findViewById(R.id.action_button);
        selfContext = this;
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        // unReadNotificationCount has to be ready before initUI, which reads it to badge the
        // alerts tab.
        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eData);
        initUI(bottomNavigationItems);

        building_logo = (ImageView) findViewById(R.id.company_building_logo);

        prof_name = (TextView) findViewById(R.id.profile_view_name);
        prof_job_title = (TextView) findViewById(R.id.profile_view_job_title);
        prof_company_name = (TextView) findViewById(R.id.prof_view_comp_name);

        prof_bio = (TextView) findViewById(R.id.prof_view_bio);

        about = (TextView) findViewById(R.id.about_heading);
        contact = (TextView) findViewById(R.id.contacts_heading);


        divider = findViewById(R.id.about_top_divider);

        phone_btn = (ImageView) findViewById(R.id.phone_btn);
        email_btn = (ImageView) findViewById(R.id.email_btn);
        twitter_btn = (ImageView) findViewById(R.id.twitter_btn);

        // Registers this activity as the receiver of networking results before any
        // getAttendeeViaId call below, so the answer reaches attendeeById.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(this);

        about.setTypeface(FontUtils.khulaBoldFont(this));
        contact.setTypeface(FontUtils.khulaBoldFont(this));

        // Contact icons are tinted with the theme popup colour, or the pop_color resource when the
        // theme has none.
        phone_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        email_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
        twitter_btn.setColorFilter(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));

        // Alpha zero makes the toolbar fully transparent over the expanded header; the collapse
        // listener swaps in the popup colour.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));

        // The dialog must exist before setUpDynamicTexts, which sets its message text.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        setUpDynamicTexts();
        view_all = (TextView) findViewById(R.id.view_all);
        // Toggle text takes the theme popup colour when set, otherwise the pop_color resource, so
        // parseColor never sees a null or empty string.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(popColor));
        } else {
            view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }
        // The tag records the bio toggle state: "1" means the bio is limited to three lines and
        // the button reads view all, "0" means the bio is fully expanded and the button reads view
        // less.
        view_all.setTag("1");
        // A missing or empty configured label falls back to the built-in default text.
        String viewtext = TextUtils
                .getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
            viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
        }
        view_all.setText(viewtext);

        // TextView.getLineCount is only meaningful after layout, so the check is posted to run
        // once the view has been laid out. A bio rendering as 5 lines is cut to 3 with an ending
        // ellipsis and the toggle appears; 3 lines or fewer stay as they are.
        prof_bio.post(new Runnable() {

            @Override
            public void run() {
                if (prof_bio.getLineCount() > 3) {
                    prof_bio.setMaxLines(3);
                    prof_bio.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    view_all.setVisibility(View.VISIBLE);
                }
            }
        });

        view_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the tag and the label: from "1" the line limit is lifted to
                // Integer.MAX_VALUE and the label becomes view less; from "0" the three-line limit
                // returns and the label becomes view all. Either label falls back to its built-in
                // default when the configured text is missing.
                Object tag = v.getTag();
                if (tag != null) {
                    if (((String) tag).equalsIgnoreCase("1")) {
                        v.setTag("0");
                        String viewtext = TextUtils
                                .getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        prof_bio.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        v.setTag("1");
                        String viewtext = TextUtils
                                .getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
                        if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                            viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
                        }
                        view_all.setText(viewtext);
                        prof_bio.setMaxLines(3);
                    }
                }
            }
        });
        // Initial toggle visibility: shown only when the bio already has text and counts exactly
        // three lines, hidden otherwise. The posted checks here and in setValues can reveal it
        // later once text has been laid out.
        if (prof_bio != null && prof_bio.getText() != null && !prof_bio.getText().toString().equalsIgnoreCase("")) {
            if (prof_bio.getLineCount() == 3) {
                view_all.setVisibility(View.VISIBLE);
            } else {
                view_all.setVisibility(View.GONE);
            }
        } else {
            view_all.setVisibility(View.GONE);
        }
        //*********Initialize WebView Here
        final EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Asks the shared base activity, when one exists, to prepare its feed web view for this
        // event; skipped when either the base activity or the event data is absent.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null){
            if (eventData != null){
                FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
            }
        }
        //*******************************
        initFab();

        // Opens the chat screen for the shown participant. The participant is also handed to
        // AppController, and each chat extra is sent as an empty string rather than null when its
        // field is missing; with no participant loaded yet the tap does nothing.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (participantDetail != null) {
                    AppController.setParticipantDetail(participantDetail);
                    Intent intent = new Intent(AttendeeDetailV2.this, ChatActivity.class);
                    // The receiver user name comes from the participant's primary user object and
                    // is sent only when both that object and its username exist.
                    if (participantDetail.getPrimarySinchUser() != null && participantDetail.getPrimarySinchUser().getUsername() != null)
                    {
                        intent.putExtra("rUserName", participantDetail.getPrimarySinchUser().getUsername());
                    }
                    else {
                        intent.putExtra("rUserName", "");
                    }

                    if (participantDetail.getName() != null)
                    {
                        intent.putExtra("rName", participantDetail.getName());
                    }
                    else {
                        intent.putExtra("rName", "");
                    }

                    if (participantDetail.getTitle() != null)
                    {
                        intent.putExtra("rTitle", participantDetail.getTitle());
                    }
                    else {
                        intent.putExtra("rTitle", "");
                    }

                    if (participantDetail.getCompany() != null)
                    {
                        intent.putExtra("rOrganization", participantDetail.getCompany());
                    }
                    else {
                        intent.putExtra("rOrganization", "");
                    }

                    if (participantDetail.getId() != null)
                    {
                        intent.putExtra("rId", participantDetail.getId());
                    }
                    else {
                        intent.putExtra("rId", "");
                    }

                    if (participantDetail.getPicture() != null && participantDetail.getPicture().getUrl() != null)
                    {
                        intent.putExtra("rImageUrl", participantDetail.getPicture().getUrl());
                    }
                    else {
                        intent.putExtra("rImageUrl", "");
                    }

                    startActivity(intent);
                }
            }
        });

        // An empty default title, so only the custom action bar view inflated next shows in the
        // toolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");

        about_container = (LinearLayout) findViewById(R.id.about_conatiner);
        contacts_container = (LinearLayout) findViewById(R.id.contacts_container);

        profile_image = (NetworkImageView) findViewById(R.id.profile_large_image);
        company_image = (NetworkImageView) findViewById(R.id.prof_company_logo);

        // Inflated without a parent, then attached as the action bar's custom view; cancel,
        // separator, title and the edit button live inside it.
        View view = getLayoutInflater().inflate(R.layout.custom_profile_view_action_bar, null);
        getSupportActionBar().setCustomView(view);
        cancel = (ImageButton) view.findViewById(R.id.cancel);

        separator = view.findViewById(R.id.separator);
        title = (TextView) view.findViewById(R.id.title);
        title.setTextColor(inactiveColor);
        editProfile = (Button) view.findViewById(R.id.btn_profile_edit);
        // The edit button from the shared layout is hidden here, and nothing in this class shows
        // it again.
        editProfile.setVisibility(View.GONE);
        image_loader = AppController.getInstance().getImageLoader();

        // Restyles the bar by scroll state. Collapsed: the chat button hides, the toolbar takes
        // the popup colour and the title shows the name currently in prof_name. Expanded: the chat
        // button returns, the toolbar goes transparent and the title hides. Anything in between,
        // the else branch, keeps the transparent look with the chat button shown.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    //collapsed
                    actionButton.playHideAnimation();
                    actionButton.hide();
                    title.setVisibility(View.VISIBLE);
                    // Without a popup colour the toolbar keeps its previous background while
                    // collapsed.
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    separator.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    title.setTextColor(inactiveColor);
                    cancel.setColorFilter(inactiveColor);
                    title.setTypeface(TextFont.khulaSemiBoldFont(AttendeeDetailV2.this));
                    // Copied at collapse time, so the title shows whatever setValues has written
                    // into prof_name by then.
                    title.setText(prof_name.getText());

                } else if (state.equals(State.EXPANDED)) {
                    //expanded
                    actionButton.playShowAnimation();
                    actionButton.show();
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    // Clearing the colour filter restores the cancel icon's own colours over the
                    // expanded header.
                    cancel.setColorFilter(null);
                    separator.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.v2_gray));
                    cancel.setVisibility(View.VISIBLE);
                } else {
                    //idle
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    separator.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.v2_gray));
                    cancel.setVisibility(View.VISIBLE);
                    actionButton.show();
                }
            }
        });

        // Initial state is visible; the own-profile check below may hide it again with View.GONE.
        actionButton.show();
        // Closes the screen with a slide-out animation; overridePendingTransition called right
        // after finish sets the exit animation.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            }
        });

        // Without extras no lookup runs and the screen keeps its layout defaults. Bundle.getString
        // with a default returns that default for a missing or null key, so these strings are
        // never null and the equals calls below cannot fail on them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            attendeeId = bundle.getString("id", "");
            isSessionAttendee = bundle.getString("isSessionAttendee", "");
            isFeedAttendee = bundle.getString("isFeedAttendee", "");

            sessionId = bundle.getString("sessionId", "");
            detailType = bundle.getString("detailType", "");
            attendeeAppLevelId = bundle.getString("appLevel", "");
            rUserName = bundle.getString("rUserName", "");
            isSearchAttendee = bundle.getString("isSearchAttendee", "");

            isTeamAttendee = bundle.getString("isTeamAttendee", "");
            teamId = bundle.getString("teamId", "");

            /**
             * hide the chat button when viewing the own profile
             */
            SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            String userId = sharedpreferences.getString(userProfileID, "");
            if (userId.equalsIgnoreCase(attendeeId)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
            // Branches are checked in order and only one runs: session attendee, team attendee,
            // search result, feed item, then the stored-attendee, vendor or sponsor, or app-level
            // lookups.
            if (isSessionAttendee != null && !isSessionAttendee.equalsIgnoreCase("") && isSessionAttendee.equalsIgnoreCase("true")) {
                if (sessionId != null && !sessionId.equalsIgnoreCase("") && attendeeId != null && !attendeeId.equalsIgnoreCase("")) {
                    // Looks up the session by id and scans a shallow clone of its attendee list
                    // for the first participant whose id matches attendeeId ignoring case. If none
                    // matches, participantDetail stays null and nothing is rendered.
                    EventDataActivities session = ScheduleDetailUtils.getActivity(this, eventData, sessionId);
                    if (session != null && session.getSessionAttendees() != null && session.getSessionAttendees().getData() != null && !session.getSessionAttendees().getData().isEmpty()) {
                        ArrayList<ParticipantDetail> sessionParticipants = (ArrayList<ParticipantDetail>) session.getSessionAttendees().getData().clone();
                        if (sessionParticipants != null) {
                            for (int i = 0; i < sessionParticipants.size(); i++) {
                                if (sessionParticipants.get(i).getId().equalsIgnoreCase(attendeeId)) {
                                    /**
                                     * Set actions for buttons
                                     */
                                    if (sessionParticipants.get(i).getPhone() != null) {
                                        phone_btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                call();
                                            }
                                        });
                                    } else {
                                        phone_btn.setVisibility(View.GONE);
                                    }
                                    if (sessionParticipants.get(i).getEmail() != null) {
                                        email_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        sendMail();
                                                    }
                                                });
                                    } else {
                                        email_btn.setVisibility(View.GONE);
                                    }
                                    // The handle is captured in a final local, so the listener
                                    // opens it directly instead of reading participantDetail at
                                    // tap time.
                                    final String twitter = sessionParticipants.get(i).getTwitterHandle();
                                    if (twitter != null && "true".equalsIgnoreCase(sessionParticipants.get(i).getIsPublicTwitter())) {
                                        twitter_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        session_openTwitterProfile(twitter);
                                                    }
                                                });
                                    } else {
                                        twitter_btn.setVisibility(View.GONE);
                                    }
                                    /**
                                     * Load profile image
                                     */
                                    image_loader = AppController.getInstance().getImageLoader();
                                    String url = sessionParticipants.get(i).getImageUrl();
                                    if (url != null && !url.equalsIgnoreCase("")) {
                                        profile_image.setImageUrl(url, image_loader);
                                    } else {
                                        profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                                    }
                                    // Stored before setValues, which renders from the field; the
                                    // break keeps the first match.
                                    participantDetail = sessionParticipants.get(i);
                                    if (participantDetail != null) {
                                        setValues();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (isTeamAttendee != null && !isTeamAttendee.equalsIgnoreCase("") && isTeamAttendee.equalsIgnoreCase("true")) {

                if (teamId != null && !teamId.equalsIgnoreCase("") && attendeeId != null && !attendeeId.equalsIgnoreCase("")) {
                    LeaderBoardTeams team = LeaderBoardUtility.GetTeamById(eventData, teamId);
                    if (team != null && team.getTeamAttendees() != null && team.getTeamAttendees().getData() != null && !team.getTeamAttendees().getData().isEmpty()) {
                        // Shallow clone of the team's attendee list, scanned the same way as the
                        // session list.
                        ArrayList<ParticipantDetail> sessionParticipants = (ArrayList<ParticipantDetail>) team.getTeamAttendees().getData().clone();
                        if (sessionParticipants != null) {
                            for (int i = 0; i < sessionParticipants.size(); i++) {
                                if (sessionParticipants.get(i).getId().equalsIgnoreCase(attendeeId)) {
                                    /**
                                     * Set actions for buttons
                                     */
                                    if (sessionParticipants.get(i).getPhone() != null) {
                                        phone_btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                call();
                                            }
                                        });
                                    } else {
                                        phone_btn.setVisibility(View.GONE);
                                    }
                                    if (sessionParticipants.get(i).getEmail() != null) {
                                        email_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        sendMail();
                                                    }
                                                });
                                    } else {
                                        email_btn.setVisibility(View.GONE);
                                    }
                                    final String twitter = sessionParticipants.get(i).getTwitterHandle();
                                    if (twitter != null && "true".equalsIgnoreCase(sessionParticipants.get(i).getIsPublicTwitter())) {
                                        twitter_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        session_openTwitterProfile(twitter);
                                                    }
                                                });
                                    } else {
                                        twitter_btn.setVisibility(View.GONE);
                                    }
                                    /**
                                     * Load profile image
                                     */
                                    image_loader = AppController.getInstance().getImageLoader();
                                    String url = sessionParticipants.get(i).getImageUrl();
                                    if (url != null && !url.equalsIgnoreCase("")) {
                                        profile_image.setImageUrl(url, image_loader);
                                    } else {
                                        profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                                    }
                                    participantDetail = sessionParticipants.get(i);
                                    if (participantDetail != null) {
                                        setValues();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (isSearchAttendee.equals("yes"))
            {
                if (attendeeId != null && !attendeeId.equalsIgnoreCase(""))
                {
                    if (!dialog.isShowing())
                    {
                        dialog.show();
                    }
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendeeViaId(attendeeId);
                }
                } else if (isFeedAttendee.equals("yes"))
                {
                    if (attendeeId != null && !attendeeId.equalsIgnoreCase(""))
                    {
                        if (!dialog.isShowing())
                        {
                            dialog.show();
                        }
                        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getAttendeeViaId(attendeeId);
                    }
                }
                else {
                    // Empty app-level id means an id-based lookup; any other value loads the
                    // attendee stored in the app's about configuration.
                    if (attendeeAppLevelId.equals("")) {
                        if (attendeeId != null && !attendeeId.equalsIgnoreCase("")) {
                            // detailType empty: read the stored event attendees and pick the
                            // match; otherwise treat the id as a vendor or sponsor representative.
                            if (detailType == null || detailType.equalsIgnoreCase("")) {
                                /**
                                 * Load the event attendees and pick the one with this id
                                 */
                                    EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
                                        @Override
                                        public void attendeeDataRecieved(ParticipantData participantData) {
                                            // Only a non-empty attendee list is used; otherwise
                                            // participantDetail stays as it was and nothing is
                                            // rendered.
                                            if (participantData != null && participantData.getData() != null && !participantData.getData().isEmpty()) {
                                                if (sessionParticipantDetails != null) {
                                                    sessionParticipantDetails.clear();
                                                } else {
                                                    sessionParticipantDetails = new ArrayList<ParticipantDetail>();
                                                }

                                                sessionParticipantDetails.addAll(participantData.getData());

                                                if (!sessionParticipantDetails.isEmpty()) {
                                                    for (ParticipantDetail parti : sessionParticipantDetails) {
                                                        // First case-insensitive id match wins. If no id
                                                        // matches, participantDetail is unchanged, and
                                                        // setValues does nothing while it is still null.
                                                        if (parti.getId().equalsIgnoreCase(attendeeId)) {
                                                            participantDetail = parti;
                                                            break;
                                                        }
                                                    }
                                                }
                                                // setValues touches views, so it goes through
                                                // runOnUiThread, which runs at once when already on
                                                // the UI thread and otherwise posts to it.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        setValues();
                                                    }
                                                });
                                            }
                                        }

                                        // Load errors and success strings are ignored; the screen
                                        // simply stays unfilled when loading fails.
                                        @Override
                                        public void attendeeDataError(Exception exception) {
                                        }

                                        @Override
                                        public void attendeeDataSucess(String out) {

                                         }
                                    });
                                    // Starts the load for the current event id held by
                                    // AppController.
                                    EventAttendeeDataManager.getUserProfileDataManager().getEventAttendeeFromLocal(AppController.getEventId());
                                    // Replaces the earlier cancel handler with one that behaves
                                    // the same way.
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
                                        }
                                    });

                                    /**
                                     * Set click event for buttons
                                     */
                                    if (participantDetail != null && participantDetail.getPhone() != null && !participantDetail.getPhone().equalsIgnoreCase("") && participantDetail.getIsPublicPhone().equalsIgnoreCase("true")) {
                                        phone_btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                call();
                                            }
                                        });
                                    } else {
                                        phone_btn.setVisibility(View.GONE);
                                    }
                                    if (participantDetail != null && participantDetail.getEmail() != null && !participantDetail.getEmail().equalsIgnoreCase("") && participantDetail.getIsPublicEmail().equalsIgnoreCase("true")) {
                                        email_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        sendMail();
                                                    }
                                                });
                                    } else {
                                        email_btn.setVisibility(View.GONE);
                                    }
                                    // The Twitter check calls equalsIgnoreCase on the literal, so
                                    // a null public flag simply counts as not public.
                                    if (participantDetail != null && participantDetail.getTwitterHandle() != null && !participantDetail.getTwitterHandle().equalsIgnoreCase("") && "true".equalsIgnoreCase(participantDetail.getIsPublicTwitter())) {
                                        twitter_btn
                                                .setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        openTwitterProfile();
                                                    }
                                                });
                                    } else {
                                        twitter_btn.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Vendors are searched first; the sponsor search runs only if
                                    // no vendor representative produced a participant. setValues
                                    // returns immediately when neither matched.
                                    getParticipantFromEventVendor(attendeeId);

                                    if (participantDetail == null)
                                        getParticipantFromEventSponsor(attendeeId);

                                    setValues();

                                }

                                // Whenever a participant is already known at this point, the chat
                                // button is shown and the fields are rendered again.
                                if (participantDetail != null) {
                                    actionButton.show();
                                    setValues();
                                }

                        }
                        } else {
                            // Each level of the app data chain is null-checked before the about
                            // attendee is read.
                            if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getAppData() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config() != null &&
                                    DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getAbout() != null) {
                                AppConfigAbout appConfigAbout = DALDENIXDataManager.getDALDENIXManager().getAppData().getApp_config().getEtc().getAbout();
                                if (appConfigAbout != null && appConfigAbout.getAttendeeDetails() != null) {
                                    // setValues runs here and again below when a participant is
                                    // present; the second call renders the same data.
                                    participantDetail = appConfigAbout.getAttendeeDetails();
                                    setValues();
                                    if (participantDetail != null) {
                                        actionButton.show();
                                        setValues();
                                    }
                                }
                            }
                        }
                    }
        }
    }

    /**
     * Fills the about and contact headings and the progress dialog message from configured event
     * strings, passing built-in defaults as the second argument. about, contact and dialog must
     * already be assigned, as onCreate does before calling this.
     */
    public void setUpDynamicTexts() {

         TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE_VAL, about);
         TextUtils.SetTexts(EventConstants.DISCOVER_VIEW_ATTENDEE_DETAIL_CONTACT_TITLE, EventConstants.DISCOVER_VIEW_ATTENDEE_DETAIL_CONTACT_TITLE_VAL, contact);
        TextUtils.SetProgressDilogues(EventConstants.DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT, EventConstants.DISCOVER_VIEW_ATTENDEE_DETAIL_DILOGUE_TEXT_VAL, dialog);
          }

    private void openTwitterProfile() {
        Intent intent = null;
        try {
            // get the Twitter app if possible
            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=@" + participantDetail.getTwitterHandle()));
            // NEW_TASK is added only on the app path; the browser fallback starts without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/@" + participantDetail.getTwitterHandle()));
        }
        this.startActivity(intent);
    }

    /**
     * Same as openTwitterProfile but takes the handle as an argument, so the session and team
     * branches can use a handle captured when their listener was created.
     */
    private void session_openTwitterProfile(String value) {
        Intent intent = null;
        try {
            // get the Twitter app if possible
            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=@" + value));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // no Twitter app, revert to browser
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/@" + value));
        }
        this.startActivity(intent);
    }

    /**
     * Builds a send intent addressed to the participant's single email address, with empty subject
     * and body, and shows a chooser with an empty title so the user picks the mail app.
     */
    private void sendMail() {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{participantDetail.getEmail()});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call, so no
     * call permission is needed.
     */
    private void call() {

        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + participantDetail.getPhone()));
        this.startActivity(dial);
    }

    /**
     * Finds the vendor whose representative's id matches, ignoring case, and builds a new
     * ParticipantDetail from that representative. sponsorId is set to the vendor's own id so
     * setValues can find the logo. When no vendor matches, or the event has no vendors,
     * participantDetail is left as it was.
     */
    public void getParticipantFromEventVendor(String id) {
        appEventVendor = null;
        EventData event = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (event != null && event.getVendors() != null
                && !event.getVendors().isEmpty()) {
            for (AppEventVendors spon : event.getVendors()) {
                if (spon.getAttendeeDetails() != null && spon.getAttendeeDetails().get_id() != null && spon.getAttendeeDetails().get_id().equalsIgnoreCase(id)) {
                    appEventVendor = spon;
                    break;
                }
            }
            if (appEventVendor == null) {
                return;
            }
            ExibitorSponsorBrandAmbassador expos = appEventVendor.getAttendeeDetails();
            if (expos != null){
                participantDetail = new ParticipantDetail();
                participantDetail.setId(expos.get_id());
                participantDetail.setName(expos.getName());
                participantDetail.setBio(expos.getBio());
                participantDetail.setCompany(expos.getCompany());
                participantDetail.setTitle(expos.getTitle());
                participantDetail.setEmail(expos.getEmail());
                // The vendor's id, not the representative's, goes into sponsorId; setValues
                // resolves it back to this vendor through getEventVendor.
                participantDetail.setSponsorId(appEventVendor.getId());

                participantDetail.setPrimarySinchUser(expos.getPrimarySinchUser());
                participantDetail.setPhone(expos.getPhone());
                participantDetail.setTwitterHandle(expos.getTwitterHandle());

                participantDetail.setIsPublicEmail(expos.getIsPublicEmail());
                participantDetail.setIsPublicPhone(expos.getIsPublicPhone());
                participantDetail.setIsPublicTwitter(expos.getIsPublicTwitter());

                // The picture is copied field by field into a new AttendeePicture; with no
                // picture, setValues falls back to the flat image URL or the placeholder.
                if (expos.getPicture() != null){
                    AttendeePicture attendeePicture = new AttendeePicture();
                    attendeePicture.setUrl(expos.getPicture().getUrl());
                    attendeePicture.setUrlThumb(expos.getPicture().getUrlThumb());
                    attendeePicture.setUrlLarge(expos.getPicture().getUrlLarge());
                    attendeePicture.setUrlMedium(expos.getPicture().getUrlMedium());
                    attendeePicture.setUrlSmall(expos.getPicture().getUrlSmall());
                    participantDetail.setPicture(attendeePicture);
                }else {
                    participantDetail.setPicture(null);
                }
            }
            else{
                participantDetail = null;
            }
        }
    }

    /**
     * Sponsor counterpart of getParticipantFromEventVendor, with the same matching, copying and
     * leave-unchanged-on-no-match rules; sponsorId here holds the sponsor's own id.
     */
    public void getParticipantFromEventSponsor(String id) {
        eventSponser = null;
        EventData event = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (event != null && event.getSponsors() != null
                && !event.getSponsors().isEmpty()) {
            for (EventSponsers spon : event.getSponsors()) {
                if (spon.getAttendeeDetails() != null && spon.getAttendeeDetails().get_id() != null && spon.getAttendeeDetails().get_id().equalsIgnoreCase(id)) {
                    eventSponser = spon;
                    break;
                }
            }
            if (eventSponser == null) {
                return;
            }
            ExibitorSponsorBrandAmbassador spon = eventSponser.getAttendeeDetails();
            if (spon != null){
                participantDetail = new ParticipantDetail();
                participantDetail.setId(spon.get_id());
                participantDetail.setName(spon.getName());
                participantDetail.setBio(spon.getBio());
                participantDetail.setPrimarySinchUser(spon.getPrimarySinchUser());
                participantDetail.setIsPublicEmail(spon.getIsPublicEmail());
                participantDetail.setIsPublicPhone(spon.getIsPublicPhone());
                participantDetail.setIsPublicTwitter(spon.getIsPublicTwitter());
                participantDetail.setCompany(spon.getCompany());
                participantDetail.setPhone(spon.getPhone());
                participantDetail.setTwitterHandle(spon.getTwitterHandle());
                participantDetail.setTitle(spon.getTitle());
                participantDetail.setEmail(spon.getEmail());
                participantDetail.setSponsorId(eventSponser.getId());
                if (spon.getPicture() != null){
                    AttendeePicture attendeePicture = new AttendeePicture();
                    attendeePicture.setUrl(spon.getPicture().getUrl());
                    attendeePicture.setUrlThumb(spon.getPicture().getUrlThumb());
                    attendeePicture.setUrlLarge(spon.getPicture().getUrlLarge());
                    attendeePicture.setUrlMedium(spon.getPicture().getUrlMedium());
                    attendeePicture.setUrlSmall(spon.getPicture().getUrlSmall());
                    participantDetail.setPicture(attendeePicture);
                }else {
                    participantDetail.setPicture(null);
                }
            }else{
                participantDetail = null;
            }
        }
    }

    /**
     * Matches on the vendor's own id, not a representative id, and leaves appEventVendor null when
     * nothing matches. The argument is the receiver of equalsIgnoreCase, so a vendor with a null
     * id simply fails to match, while the argument itself must be non-null.
     */
    public void getEventVendor(String id) {
        appEventVendor = null;
        EventData event = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (event != null && event.getVendors() != null
                && !event.getVendors().isEmpty()) {
            for (AppEventVendors spon : event.getVendors()) {
                if (id.equalsIgnoreCase(spon.getId())) {
                    appEventVendor = spon;
                    break;
                }
            }
        }
    }

    /**
     * Sponsor counterpart of getEventVendor; eventSponser stays null when no sponsor id matches.
     */
    public void getEventSponsor(String id) {
        eventSponser = null;
        EventData event = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (event != null && event.getSponsors() != null
                && !event.getSponsors().isEmpty()) {
            for (EventSponsers spon : event.getSponsors()) {
                if (id.equalsIgnoreCase(spon.getId())) {
                    eventSponser = spon;
                    break;
                }
            }
        }
    }

    /**
     * Renders participantDetail into the views and does nothing when it is null. It can run
     * several times for one screen, from onCreate and from load callbacks, and must run on the UI
     * thread because it changes views.
     */
    private void setValues(){
        if (participantDetail != null){
            // Photo order: the picture object's URL first, then the flat image URL, then the large
            // placeholder.
            if (participantDetail.getPicture() != null && participantDetail.getPicture().getUrl() != null && !participantDetail.getPicture().getUrl().equalsIgnoreCase("")) {
                /**
                * Load profile image
                */
                image_loader = AppController.getInstance().getImageLoader();
                String url = participantDetail.getPicture().getUrl();
                if (url != null && !url.equalsIgnoreCase(""))
                {
                        profile_image.setImageUrl(url, image_loader);
                }
                else
                {
                    profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                }
            }
            else if (participantDetail.getImageUrl() != null && !participantDetail.getImageUrl().equalsIgnoreCase(""))
            {
                /**
                 * Load profile image
                 */
                image_loader = AppController.getInstance().getImageLoader();
                String url = participantDetail.getImageUrl();
                if (url != null && !url.equalsIgnoreCase(""))
                {
                    profile_image.setImageUrl(url, image_loader);
                }
                else
                {
                    profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
                }
            }else
            {
                profile_image.setDefaultImageResId(R.drawable.photo_placeholder_big);
            }

            /**
             * Set user info
             */
                if (participantDetail.getName() != null && !participantDetail.getName().equalsIgnoreCase("")) {
                prof_name.setText(participantDetail.getName());
                prof_name.setTypeface(FontUtils.khulaRegularFont(AttendeeDetailV2.this));
                }
                else
                {
                prof_name.setVisibility(View.GONE);
                }
                if (participantDetail.getTitle() != null && !participantDetail.getTitle().equalsIgnoreCase("")) {
                prof_job_title.setText(participantDetail.getTitle());
                prof_job_title.setTypeface(FontUtils.khulaRegularFont(AttendeeDetailV2.this));
                }
                else
                {
                prof_job_title.setVisibility(View.GONE);
                }
                // The about section appears when either company or bio has text; each part then
                // hides on its own when its value is empty, the building icon following the
                // company name.
                if ((participantDetail.getCompany() != null && !participantDetail.getCompany().equalsIgnoreCase(""))||(participantDetail.getBio() != null && !participantDetail.getBio().equalsIgnoreCase(""))) {
                about_container.setVisibility(View.VISIBLE);
                if (participantDetail.getCompany() != null && !participantDetail.getCompany().equalsIgnoreCase("")) {
                    prof_company_name.setText(participantDetail.getCompany());
                    building_logo.setVisibility(View.VISIBLE);
                } else {
                    prof_company_name.setVisibility(View.GONE);
                    building_logo.setVisibility(View.GONE);
                }
                if (participantDetail.getBio() != null && !participantDetail.getBio().equalsIgnoreCase("")) {
                    prof_bio.setText(participantDetail.getBio());
                    // Same posted three-line check as in onCreate, run after the new bio text has
                    // been laid out.
                    prof_bio.post(new Runnable() {

                        @Override
                        public void run() {
                            if (prof_bio.getLineCount() > 3) {
                                prof_bio.setMaxLines(3);
                                prof_bio.setEllipsize(android.text.TextUtils.TruncateAt.END);
                                view_all.setVisibility(View.VISIBLE);

                            }
                        }
                    });

                } else {
                    prof_bio.setVisibility(View.GONE);
                }
                } else {
                about_container.setVisibility(View.GONE);
                }

                // No sponsor id means the participant is not a vendor or sponsor representative,
                // so no company logo is shown.
                if (!(participantDetail.getSponsorId() != null && !participantDetail.getSponsorId().equalsIgnoreCase(""))) {
                    company_image.setVisibility(View.GONE);
                }

                // Resolves sponsorId to a vendor first, then a sponsor. The logo is shown only
                // when the match has a non-empty logo URL, and only the vendor logo gets a click
                // handler, which opens the exhibitor detail screen.
                if (participantDetail != null && (participantDetail.getSponsorId() != null && !participantDetail.getSponsorId().equalsIgnoreCase(""))) {
                    getEventVendor(participantDetail.getSponsorId());
                    if (appEventVendor == null)
                    {
                        getEventSponsor(participantDetail.getSponsorId());
                        if (eventSponser == null) {
                            company_image.setVisibility(View.GONE);
                        }
                        else if (eventSponser != null)
                        {
                            if (eventSponser.getLogo() != null && eventSponser.getLogo().getUrl() != null &&
                                    !eventSponser.getLogo().getUrl().equalsIgnoreCase(""))
                                {
                                    company_image.setImageUrl(eventSponser.getLogo().getUrl(), AppController.getInstance().getImageLoader());
                                    company_image.setVisibility(View.VISIBLE);

                                }
                                else
                            {
                                company_image.setVisibility(View.GONE);
                            }
                        }
                    }
                    else if (appEventVendor != null){
                        if (appEventVendor.getLogo() != null && appEventVendor.getLogo().getUrl() != null &&
                                !appEventVendor.getLogo().getUrl().equalsIgnoreCase(""))
                            {
                                company_image.setImageUrl(appEventVendor.getLogo().getUrl(), AppController.getInstance().getImageLoader());
                                company_image.setVisibility(View.VISIBLE);
                                company_image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the fields at tap time, so if a later lookup
                                        // cleared appEventVendor, the sponsor is opened instead
                                        // with the sponsor tag.
                                        if (appEventVendor != null) {
                                            Intent intent = new Intent(AttendeeDetailV2.this, ExibitorSponsorDetails.class);
                                            intent.putExtra("expoId", appEventVendor.getId());
                                            intent.putExtra("expoControl", Constants.DICOVER_EXIBITOR_TAG);
                                            startActivity(intent);
                                        } else if (eventSponser != null) {
                                            Intent intent = new Intent(AttendeeDetailV2.this, ExibitorSponsorDetails.class);
                                            intent.putExtra("expoId", eventSponser.getId());
                                            intent.putExtra("expoControl", Constants.DICOVER_SPONSOR_TAG);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                        else{
                            company_image.setVisibility(View.GONE);
                        }
                    }
                }

                // Hides the contacts section only when phone, email and Twitter handle are all
                // empty and each public flag is null, empty or "false".
                if (participantDetail != null && (participantDetail.getPhone() == null || participantDetail.getPhone().equalsIgnoreCase("")) && (participantDetail.getIsPublicPhone() == null || participantDetail.getIsPublicPhone().equalsIgnoreCase("") || participantDetail.getIsPublicPhone().equalsIgnoreCase("false")) && (participantDetail.getEmail() == null || participantDetail.getEmail().equalsIgnoreCase(""))
                        && (participantDetail.getIsPublicEmail() == null || participantDetail.getIsPublicEmail().equalsIgnoreCase("") || participantDetail.getIsPublicEmail().equalsIgnoreCase("false")) && (participantDetail.getTwitterHandle() == null || participantDetail.getTwitterHandle().equalsIgnoreCase("")) && (participantDetail.getIsPublicTwitter() == null || participantDetail.getIsPublicTwitter().equalsIgnoreCase("") || participantDetail.getIsPublicTwitter().equalsIgnoreCase("false"))) {
                        contacts_container.setVisibility(View.GONE);
                    }
                    else {
                contacts_container.setVisibility(View.VISIBLE);
                // Each button shows when its value is non-empty and its flag is non-null and not
                // "false", so any other flag value counts as public; the stored-attendee branch in
                // onCreate instead needs the flag to equal "true".
                if (participantDetail.getPhone() != null
                && !participantDetail.getPhone().equalsIgnoreCase("") && participantDetail.getIsPublicPhone() != null && !participantDetail.getIsPublicPhone().equalsIgnoreCase("false")){
                phone_btn.setVisibility(View.VISIBLE);
                phone_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                phone_btn.setVisibility(View.VISIBLE);
                call();
                }
                });
                }
                else{
                        phone_btn.setVisibility(View.GONE);}
                if (participantDetail.getEmail() != null
                && !participantDetail.getEmail().equalsIgnoreCase("")&& participantDetail.getIsPublicEmail() != null && !participantDetail.getIsPublicEmail().equalsIgnoreCase("false")){
                email_btn.setVisibility(View.VISIBLE);
                email_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                sendMail();

                }
                });
                }
                else{
                        email_btn.setVisibility(View.GONE);}
                if (participantDetail.getTwitterHandle() != null
                && !participantDetail.getTwitterHandle().equalsIgnoreCase("")&& participantDetail.getIsPublicTwitter() != null && !participantDetail.getIsPublicTwitter().equalsIgnoreCase("false")){
                twitter_btn.setVisibility(View.VISIBLE);
                twitter_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                openTwitterProfile();
                }
                });
                }
                else{
                        twitter_btn.setVisibility(View.GONE);}
                // Final say on the section: it stays visible only if at least one public flag is
                // non-empty and not "false". Example: phone "123" with isPublicPhone "false" and
                // nothing else set passes the first test, so the section is made visible and the
                // phone button hidden, then this check hides the section again.
                if ((participantDetail.getIsPublicEmail() != null && !participantDetail.getIsPublicEmail().equalsIgnoreCase("") && !participantDetail.getIsPublicEmail().equalsIgnoreCase("false"))||
                (participantDetail.getIsPublicTwitter() != null && !participantDetail.getIsPublicTwitter().equalsIgnoreCase("") && !participantDetail.getIsPublicTwitter().equalsIgnoreCase("false"))||
                (participantDetail.getIsPublicPhone() != null && !participantDetail.getIsPublicPhone().equalsIgnoreCase("") && !participantDetail.getIsPublicPhone().equalsIgnoreCase("false"))){
                        contacts_container.setVisibility(View.VISIBLE);

                }
                else{
                        contacts_container.setVisibility(View.GONE);

                }

                    }
        }

    }

    /**
     * Styles the chat button as a small white button with a themed pressed colour and jump
     * animations, which the app bar listener plays on collapse and expand.
     */
    public void initFab() {
        actionButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
        actionButton.setButtonColor(getResources().getColor(R.color.white));
        actionButton.setShowAnimation(ActionButton.Animations.JUMP_FROM_RIGHT);
        actionButton.setHideAnimation(ActionButton.Animations.JUMP_TO_RIGHT);
        actionButton.setRippleEffectEnabled(true);
        actionButton.setType(ActionButton.Type.MINI);
        actionButton.setButtonColorPressed(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
    }

    /**
     * Closes without the slide animation used by the cancel button.
     */
    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");

        finish();
    }

    @Override
    public void myProfileCreated(MyProfileResponse myProfileResponse) {

    }

    /**
     * Only closes the progress dialog. The dialog is touched through runOnUiThread since the
     * callback may arrive off the UI thread, and the isShowing check skips a dialog that is
     * already closed.
     */
    @Override
    public void myProfileError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void myProfileUpdated(MyProfileResponse myProfileResponse) {

    }

    @Override
    public void attendProfileUpdated(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendProfileCreated(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendProfileJoined(AttendiProfileResponse attendiProfileResponse) {

    }

    @Override
    public void attendList(AttendiList attendiList) {

    }

    @Override
    public void attendSearch(AttendiSearch attendiSearch) {

    }

    /**
     * Result of getAttendeeViaId. The field is replaced even by a null result, but rendering is
     * scheduled only for a non-null one. Both runnables go through runOnUiThread in this order, so
     * setValues runs before the dialog closes.
     */
    @Override
    public void attendeeById(ParticipantDetail participantDetail) {
        this.participantDetail = participantDetail;
        if (participantDetail != null)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setValues();
                }
            });
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void singleAttendiDetail(SingleAttendiDetail singleAttendiDetail) {

    }

    /**
     * Fetch failure: closes the progress dialog and leaves the profile as it is.
     */
    @Override
    public void attendProfileError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Init Bottom Navigation inside this activity
     */

    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        // Sets up the bottom bar: items come from AppController rather than the passed list, the
        // current tab from AppController.getTabPosition(), and tab clicks are handled by
        // TextUtils.genericNavigationClick.
        ArrayList<EventevntConfigTabs> moreList;
        // Event data and its configuration must already be loaded, since this chain dereferences
        // each step.
        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();

        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        // Titles are shown on every tab, not only the selected one.
        bottomNavigation.setForceTitlesDisplay(true);

        this.bottomNavigationItems = AppController.getBottmBarItems();

        // Add items
        bottomNavigation.addItems(this.bottomNavigationItems);

        // Index of the alerts tab among the configured tabs, used only for the unread badge.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);

        // Accent colour is the theme popup colour, or a fixed default when unset; the inactive
        // grey is the same in both cases.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        // The badge shows the unread count only when it is non-zero and the alerts index is 0 to
        // 3; a negative or larger index gets no badge.
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4)
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }

        // Navigation clicks are handed off with the current position and the configured tabs, so
        // switching tabs is handled outside this screen.
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);

    }

}
