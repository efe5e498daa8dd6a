/*
 * Shows the detail screen for one leaderboard team. It finds the team whose id matches the
 * "teamId" extra in the event data held by the shared data manager. From that team it fills a
 * collapsing header (name, capped points, logo or initial, banner), an expandable about text, up
 * to three resource rows and a three-column member grid of up to six entries. An app bar offset
 * listener switches the toolbar between transparent and themed, and shows or hides the discussion
 * button according to the team's discussion setting. Members come from the team's cached list, and
 * the attendee manager is asked for fresh data when that list is missing or older than five
 * minutes. Its callback rebuilds the grid on the main thread, and every section reads CurrentTeam,
 * so the team lookup must run before any of them.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView.GridImageTitleRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.GenericHorizontalRecyclerViewSection;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.GridSpacesItemsDecoration;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.Resources;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.ResourcesDetail;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground.ColorGenerator;
import com.daldenix.attendi.v2.DALDENIXAttendeeManager;
import com.daldenix.leaderboard.LeaderBoardTeams;
import com.daldenix.listeners.AttendeeListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.software.shell.fab.ActionButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Grid item taps arrive through TopicSelectionCallback and open a member's detail. A granted
 * camera permission arrives through PermissionCallback and opens the scanner.
 */
public class LeaderBoardTeamDetail extends AppCompatActivity implements
        PermissionCallback,TopicSelectionCallback {
    /**
     * Event data read once in onCreate and used only to compute the unread notification count.
     */
    EventData eData;
    private AppBarLayout appBarLayout;
    TextView teamInitial;
    private Toolbar toolbar;

    /**
     * Backing list for the member grid adapter. setAttendeeList appends to it, so a rebuild must
     * clear it first or entries are duplicated.
     */
    private ArrayList<GenericSectionObject> genericAttendeeSectionObjects;
    private Runnable runnable;
    /**
     * The team shown on this screen, set by getLeaderbaordTeam. It is null when the extra is
     * missing or no team id matches, and most of the screen checks for that before reading it.
     */
    LeaderBoardTeams CurrentTeam;
    private NetworkImageView banner,tl_iv;
    private TextView view_all;
    private ActionButton response_btn;
    private ImageView icon1,icon2,icon3;
    private View separator;
    private TextView title;
    private TextView tl_initial_txt;
    private ImageView cancel ;
    private int unReadNotificationCount = 0;
    private TextView team_points;
    String EventDate;
    private LinearLayout ll_about;
    private TextView about_title,description;
    String EventId;
    private TextView resources_title;
    private TextView resources_view_all;
    private RelativeLayout rl_one,rl_two,rl_three;
    private RelativeLayout resources_section;
    private TextView resource1;
    private TextView resource2;
    private TextView resource3;
    private TextView team_name;
    private LinearLayout attendeeContainer;
    private ImageLoader image_loader;
    int myPosition;


    /**
     * Resources resolved from the team's resource ids in setResourcesSection. The list is handed
     * to AppController when the resources view-all link opens the full list.
     */
    private ArrayList<EventDataResource> sessionResources = new ArrayList<EventDataResource>();
    private final Handler handler = new Handler();
    private ArrayList<String> speakerImagesUrl = new ArrayList<>();
    private ArrayList<String> CustomBannerUrl = new ArrayList<String>();
    /**
     * Total member count shown as "(n)" beside the grid title and passed to the full member list.
     * It can be larger than the number of grid items, for example 25 members with 6 shown.
     */
    private int attendeesCount = 0;
    /**
     * Theme popup colour as a string, parsed with Color.parseColor wherever it is used. A null or
     * empty value selects a resource colour instead, and a non-empty value must be a parseable
     * colour such as "#RRGGBB" or parseColor throws.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Set by nothing on this screen, so the cancel button and back press take the plain finish
     * path unless this becomes true.
     */
    private boolean IsLocalNotification = false;
    private boolean isCustomBannersEnabled = false;
    /**
     * Banner rotation index shared through ScheduleDetailUtils. It is read when the activity is
     * built and written back, wrapped, in onDestroy.
     */
    private int customBannerIndex = ScheduleDetailUtils.getBannerIndex();
     Permissions pm;
    Context selfContext;
    String str_points;
    String teamId;
    private  RelativeLayout text_relativeLayout;
    /**
     * Colour int from the "teamColor" extra. Bundle.getInt gives 0 (fully transparent) when the
     * extra is absent. It paints the initial's background and is forwarded to the discussion
     * screen.
     */
    int teamColor;
    /**
     * Resolved theme popup colour with the default orange as fallback. It is used for the status
     * bar and for the toolbar while collapsed.
     */
    int popColorN;
    /**
     * Tints for the custom action bar's cancel icon and title text. Only inactiveColor is applied
     * in this file.
     */
    private int activeColor,inactiveColor;
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private NestedScrollView sc_about;
    private EventData eventData;
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    /**
     * Display cap for team points. A team with 1,250,000 points is shown as 999,999.
     */
    private int MAX_POINTS = 999999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default));
        }
        // Window features have to be requested before setContentView, otherwise the framework
        // throws, so this line cannot move below the layout inflation.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        setContentView(R.layout.leader_team_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Transparent to start with, but it is overwritten with popColorN a few steps later. After
        // that the app bar listener decides the colour on each state change.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        pm = new Permissions();
        selfContext = this;
        popColorN  =  TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE,R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white) ;
        // Read separately from eventData below. eData is kept for the notification count, while
        // eventData is refreshed by the attendee callbacks.
        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this,eData);
        image_loader = AppController.getInstance().getImageLoader();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // eventData is assigned only when the manager has data, and stays null otherwise.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData()!=null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }

        // Asks the base activity to start its feed web view for this event, but only when both the
        // base activity and the event data exist.
        if (FanOutServiceForActivityTab.getSuperBaseActivity()!=null && eventData!=null){
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }
        // teamId stays null when the extra is missing, and getLeaderbaordTeam then leaves
        // CurrentTeam null.
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("teamId")!=null){
            teamId = getIntent().getExtras().getString("teamId");
        }
        if (getIntent()!=null && getIntent().getExtras()!=null){
            teamColor = getIntent().getExtras().getInt("teamColor");
        }

        // Must run before any view is filled, because the header, about, resource and member
        // sections all read CurrentTeam.
        getLeaderbaordTeam(teamId);

        response_btn = (ActionButton) findViewById(R.id.response_btn);
        team_name = (TextView) findViewById(R.id.tl_name);
        team_name.setTypeface(FontUtils.khulaBoldFont(this));
        team_points = (TextView) findViewById(R.id.tl_point);
        team_points.setTypeface(FontUtils.khulaSemiBoldFont(this));
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        banner = (NetworkImageView) findViewById(R.id.tl_banner);
        tl_iv = (NetworkImageView) findViewById(R.id.tl_iv);
        tl_initial_txt = (TextView) findViewById(R.id.tl_iv_initial);
        text_relativeLayout = (RelativeLayout) findViewById(R.id.text_relative);
        attendeeContainer = (LinearLayout) findViewById(R.id.attendee_container);
        genericAttendeeSectionObjects = new ArrayList<>();

        // Relies on response_btn having been looked up just above.
        initializeResponseFab();

        LayoutInflater mInflater = getLayoutInflater();
        // Inflated without a parent and then installed as the action bar's custom view. After that
        // its parent is the Toolbar, and zeroing that Toolbar's content insets lets the custom bar
        // span the full width.
        View customView = mInflater.inflate(R.layout.custom_session_detail_action_bar, null);
        toolbar.setBackgroundColor(popColorN);
        getSupportActionBar().setCustomView(customView);
        Toolbar parent =(Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0,0);
        cancel = (ImageView)customView.findViewById(R.id.cancel);
        cancel.setColorFilter(inactiveColor);

        separator = customView.findViewById(R.id.separator);
        title = (TextView) customView.findViewById(R.id.empty_title);
        title .setTextColor(inactiveColor);


        // Discussion button rule, repeated in the app bar listener. "PUBLIC" (case-insensitive)
        // shows it to everyone. "PRIVATE" shows it only when the signed-in leader profile's team
        // id matches this team's id. Any other value, or a missing config, hides it.
        if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PUBLIC")){
            response_btn.setVisibility(View.VISIBLE);
        }else if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PRIVATE")){
            if (eventData.getLeaderprofiledetail()!=null && eventData.getLeaderprofiledetail().getTeamId()!=null && eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(CurrentTeam.getId())){
                response_btn.setVisibility(View.VISIBLE);
            }else {
                response_btn.setVisibility(View.GONE);
            }
        }else {
            response_btn.setVisibility(View.GONE);
        }

        // Collapsed: toolbar becomes opaque popColorN, the custom title shows the team name,
        // cancel is tinted and the button rolls out. Expanded: toolbar turns transparent, the
        // cancel tint is cleared, the title is hidden and the button shows again. Any in-between
        // state only makes the toolbar transparent and hides the title, leaving the button as it
        // was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged (AppBarLayout appBarLayout, State state){
                if (state.equals(State.COLLAPSED)) {
                    if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PUBLIC")){
                        // Made visible first so the roll-to-right hide animation set in
                        // initializeResponseFab has a view to animate before hide() takes it away.
                        response_btn.setVisibility(View.VISIBLE);
                        response_btn.playHideAnimation();
                        response_btn.hide();
                    }else if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PRIVATE")){
                        if (eventData.getLeaderprofiledetail()!=null && eventData.getLeaderprofiledetail().getTeamId()!=null && eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(CurrentTeam.getId())){
                            response_btn.setVisibility(View.VISIBLE);
                            response_btn.playHideAnimation();
                            response_btn.hide();
                        }else {
                            response_btn.setVisibility(View.GONE);
                        }
                    }else {
                        response_btn.setVisibility(View.GONE);
                    }
                    cancel.setColorFilter(inactiveColor);
                    separator.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(popColorN);
                    title.setVisibility(View.VISIBLE);
                    if(CurrentTeam !=null)
                    {
                        title.setText(CurrentTeam.getName());
                    }
                    // The team name is shown through the custom view's title TextView, so the
                    // action bar's own title stays off in every state.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);

                } else if (state.equals(State.EXPANDED)) {
                    separator.setVisibility(View.INVISIBLE);
                    if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PUBLIC")){
                        response_btn.setVisibility(View.VISIBLE);
                    }else if (CurrentTeam!=null && CurrentTeam.getConfig()!=null && CurrentTeam.getConfig().getTeamDiscussion()!=null && CurrentTeam.getConfig().getTeamDiscussion().equalsIgnoreCase("PRIVATE")){
                        if (eventData.getLeaderprofiledetail()!=null && eventData.getLeaderprofiledetail().getTeamId()!=null && eventData.getLeaderprofiledetail().getTeamId().equalsIgnoreCase(CurrentTeam.getId())){
                            response_btn.setVisibility(View.VISIBLE);
                            // Only the PRIVATE branch replays the show animation on expand. In the
                            // PUBLIC branch the button is simply set visible.
                            response_btn.playShowAnimation();
                            response_btn.show();
                        }else {
                            response_btn.setVisibility(View.GONE);
                        }
                    }else {
                        response_btn.setVisibility(View.GONE);
                    }
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    cancel.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else {
                    separator.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });

        if (CurrentTeam!=null && CurrentTeam.getName()!=null) {
            team_name.setVisibility(View.VISIBLE);
            team_name.setText(CurrentTeam.getName());
        }

        if (CurrentTeam!=null) {
            team_points.setVisibility(View.VISIBLE);
            // Label text for the points, looked up by key with a default constant.
            String value = TextUtils.getValuebyKey(EventConstants.TL_MY_POINTS_TEXT,EventConstants.TL_MY_POINTS_TEXT_VAL);
            int Points;
            // Points above MAX_POINTS are clamped before formatting, so the header never shows
            // more than six digits.
            if (CurrentTeam.getPoints()>MAX_POINTS)
            {
                Points = MAX_POINTS;
            }else {
                 Points = CurrentTeam.getPoints();
            }
            // Locale.US grouping gives comma separators whatever the device locale. For example,
            // 12345 points with the label "pts" becomes "12,345 pts".
            str_points = NumberFormat.getNumberInstance(Locale.US).format(Points);
            str_points = str_points + " "+ value;
            team_points.setText(str_points);
        }


        // A logo URL wins. Without one, a non-empty team name puts its first character on a
        // teamColor block. The logo view is made INVISIBLE rather than GONE, so it keeps its space
        // under the initial. With neither logo nor name, the views keep their layout defaults.
        if ( CurrentTeam!=null && CurrentTeam.getLogo()!=null && CurrentTeam.getLogo().getUrl()!=null) {
            tl_iv.setVisibility(View.VISIBLE);
            tl_iv.setImageUrl(CurrentTeam.getLogo().getUrl(), image_loader);
        }
        else {
            if (CurrentTeam!=null && CurrentTeam.getName()!=null && !CurrentTeam.getName().isEmpty()) {
                tl_iv.setVisibility(View.INVISIBLE);
                tl_initial_txt.setVisibility(View.VISIBLE);
                tl_initial_txt.setText(String.valueOf(CurrentTeam.getName().charAt(0)));
                text_relativeLayout.setVisibility(View.VISIBLE);
                text_relativeLayout.setBackgroundColor(teamColor);
            }
        }


        // The team banner is used when its URL is non-empty. Otherwise the event's large banner is
        // used, and if that is also missing the banner view stays empty.
        if (CurrentTeam!=null && CurrentTeam.getBanner()!=null && CurrentTeam.getBanner().getUrl()!=null && !CurrentTeam.getBanner().getUrl().equalsIgnoreCase("")) {
            banner.setImageUrl(CurrentTeam.getBanner().getUrl(), image_loader);
        } else {
            if (eventData.getBanner()!=null && eventData.getBanner().getUrlLarge()!=null){
                banner.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
            }
        }


        // Order matters: setAboutSection and setResourcesSection look up about_title,
        // resources_title and resources_view_all. setUpDynamicTexts then writes into those same
        // fields, so calling it first would pass null views.
        setAboutSection();
        setResourcesSection();
        setUpDynamicTexts();


        // With a cached member list, the grid is built from the cache right away at the end of
        // this block, and a refresh is only requested when the cache is more than five minutes
        // old. Without a cached list, a request is always sent, and the grid stays hidden until
        // its callback rebuilds it.
        if (CurrentTeam!=null) {
            if (CurrentTeam.getTeamAttendees() != null) {
                if (isNeededToRefresh(CurrentTeam)){
                    // The manager is given the current event data before the participant request,
                    // so it works against the same event this screen shows.
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getTeamParticipants(CurrentTeam.getId(),"10" ,"0",EventConstants.TEAM_TYPE,eventData.getId());
                    // The manager holds a single listener, and onBackPressed clears it. Of these
                    // callbacks, only dataRecieved does anything here; errors and the other events
                    // are ignored.
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                        @Override
                        public void onAttendeeDeleted(String s) {
                            ;
                        }

                        @Override
                        public void onAttendeeDeleteError(String s) {
                            ;
                        }

                        @Override
                        public void onAttendeeAddedToSession(String s) {
                            ;
                        }

                        @Override
                        public void onAttendeeAddedToSessionError(String s) {
                            ;
                        }

                        @Override
                        public void dataRecieved(String s) {
                            // Views may only be touched on the main thread, so the rebuild is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Event data is re-read so the rebuild sees what the manager
                                    // stored. The grid itself is still built from CurrentTeam's
                                    // attendee list.
                                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                    // The cached grid was already built once below, so both the
                                    // object list and the section view are cleared to avoid a
                                    // second, duplicated grid.
                                    genericAttendeeSectionObjects.clear();
                                    attendeeContainer.removeAllViews();
                                    setAttendeeList();
                                    setAttendeeSection(genericAttendeeSectionObjects);
                                }
                            });
                        }

                        @Override
                        public void exception(String s) {
                            ;
                        }
                    });
                }
            } else {
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);
                // Same request as the stale-cache path, but with the literal "TEAM" type instead
                // of EventConstants.TEAM_TYPE.
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getTeamParticipants(CurrentTeam.getId(),"10" ,"0","TEAM",eventData.getId());
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                    @Override
                    public void onAttendeeDeleted(String s) {
                        ;
                    }

                    @Override
                    public void onAttendeeDeleteError(String s) {
                        ;
                    }

                    @Override
                    public void onAttendeeAddedToSession(String s) {
                        ;
                    }

                    @Override
                    public void onAttendeeAddedToSessionError(String s) {
                        ;
                    }

                    @Override
                    public void dataRecieved(String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                // No clearing on this path, because no cached attendees existed
                                // when the screen was first built.
                                setAttendeeList();
                                setAttendeeSection(genericAttendeeSectionObjects);
                            }
                        });
                    }

                    @Override
                    public void exception(String s) {
                        ;
                    }
                });
            }

            // Runs on both paths. When getTeamAttendees() is null, setAttendeeList adds nothing
            // and setAttendeeSection hides the member container.
            setAttendeeList();
            setAttendeeSection(genericAttendeeSectionObjects);

        }
        // The discussion screen reads the banner and logo URLs straight off the team. When
        // getBanner() or getLogo() is null, the matching URL extra is passed as null.
        response_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LeaderBoardTeamDetail.this,LeaderBoardTeamDisscussion.class);
                i.putExtra("teamId",CurrentTeam.getId());
                i.putExtra("teamName",CurrentTeam.getName());
                // Sends the already formatted and capped points string with its label, for example
                // "999,999 pts", not the raw number.
                i.putExtra("teamPoints",str_points);
                i.putExtra("banner_url",CurrentTeam.getBanner()!=null ? CurrentTeam.getBanner().getUrl() : null);
                i.putExtra("teamColor",teamColor);
                i.putExtra("logo_url",CurrentTeam.getLogo()!=null ? CurrentTeam.getLogo().getUrl() : null);
                LeaderBoardTeamDetail.this.startActivity(i);
            }
        });
        // Without a local-notification launch, this just closes the screen, with the
        // shared-element exit transition on API 21 and up. With one, it first opens the event
        // list, but only API 21 and up also finishes this screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (IsLocalNotification)
                {
                    Intent intent = new Intent(LeaderBoardTeamDetail.this, EventListActivity_v2.class);
                    LeaderBoardTeamDetail.this.startActivity(intent);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    }

                }else{
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    }else {
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Each call passes a view a text key plus its fallback constant. The views must already be
     * looked up by the section setup methods.
     */
    public void setUpDynamicTexts(){

        TextUtils.SetTexts(EventConstants.TL_TEAM_DETAIL_ABOUT_SECTION_TITLE,EventConstants.TL_TEAM_DETAIL_ABOUT_SECTION_TITLE_VAL,about_title);
        TextUtils.SetTexts(EventConstants.TL_TEAM_DETAIL_RESOURCE_SECTION_TITLE, EventConstants.TL_TEAM_DETAIL_RESOURCE_SECTION_TITLE_VAL, resources_title);
        TextUtils.SetTexts(EventConstants.TL_TEAM_DETAIL_ALL_RESOURCE_BTN,EventConstants.TL_TEAM_DETAIL_ALL_RESOURCE_BTN_VAL,resources_view_all);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When the index is past the end of CustomBannerUrl it restarts at 0. With an empty list,
     * size()-1 is -1, so any stored index of 0 or more is reset to 0 before being saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customBannerIndex>CustomBannerUrl.size()-1){
            customBannerIndex = 0;
        }
        ScheduleDetailUtils.setBannerIndex(customBannerIndex);

    }

    /**
     * Returns true when the cached attendee list is more than five minutes old: 5*60*1000 = 300000
     * ms. A list created 400000 ms ago gives true, and one created exactly 300000 ms ago gives
     * false. The caller must make sure getTeamAttendees() is not null.
     */
    public boolean isNeededToRefresh(LeaderBoardTeams model){
        double interval = 5*60*1000;
        Calendar c = Calendar.getInstance();
        double timestamp = model.getTeamAttendees().getCreatedDate();
        double diff = c.getTimeInMillis() - timestamp;
        if (diff>interval){
            return  true;
        }else{
            return false;
        }
    }

    /**
     * Returns the id of the last attendee in the model's session attendee list. The list must hold
     * at least one entry, because index size-1 is read directly.
     */
    public String getLastUid (ActivityListAdapterModel model){
        int attendeeCount = model.getEventDataActivities().getSessionAttendees().getData().size();
        ParticipantDetail sessionParticipantDetail = model.getEventDataActivities().getSessionAttendees().getData().get(attendeeCount -1);
        return sessionParticipantDetail.getId();
    }

    /**
     * Both branches give a white mini button with roll-in and roll-out animations and no ripple.
     * With a theme colour set, it also gets a 1px gray stroke and takes the pressed colour from
     * popColor. Without one, the pressed colour comes from R.color.day and no stroke is set.
     */
    public void initializeResponseFab(){
        if (popColor!=null && !popColor.equalsIgnoreCase("")){
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
            response_btn.setButtonColor(getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setStrokeColor(getResources().getColor(R.color.v2_gray));
            response_btn.setStrokeWidth(1);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(Color.parseColor(popColor));
        }else {
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
            response_btn.setButtonColor( getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(getResources().getColor(R.color.day));
        }
    }

    /**
     * Looks up the about views and fills them from the team's multilingual entries, then wires the
     * expand and collapse toggle. The section is hidden when no short description is found.
     */
    public void setAboutSection(){
        String descript = "";

        about_title = (TextView) findViewById(R.id.about_title);
        ll_about = (LinearLayout) findViewById(R.id.ll_about);
        sc_about = (NestedScrollView) findViewById(R.id.sc_main);
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        description = (TextView) findViewById(R.id.description);
        description.setTypeface(FontUtils.khulaRegularFont(this));
        view_all = (TextView) findViewById(R.id.view_all);

        if (popColor!=null && !popColor.equalsIgnoreCase("")){
            view_all.setTextColor(Color.parseColor(popColor));
        }else {
            view_all.setTextColor(getResources().getColor(R.color.pop_color));

        }

        // The loop does not stop at the first match, so the last entry with a non-null short
        // description wins. For example, with entries [A, null, B] the text shown is B.
        if (CurrentTeam!=null) {
            for (int i = 0; i < CurrentTeam.getMultiLingual().size(); i++) {
                if (CurrentTeam.getMultiLingual().get(i).getDescriptionShort() != null) {
                    descript = CurrentTeam.getMultiLingual().get(i).getDescriptionShort();

                }
            }
        }

        if (!descript.equalsIgnoreCase("")){
            ll_about.setVisibility(View.VISIBLE);
            // The tag records the toggle state: "1" means collapsed, so the next click expands the
            // text, and "0" means expanded.
            view_all.setTag("1");
            String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
            if (viewtext==null || viewtext.equalsIgnoreCase("")){
                viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
            }
            view_all.setText(viewtext);
            description.setText(descript);

            // Posted so it runs after layout, when getLineCount reflects the wrapped text. Before
            // layout, TextView reports 0 lines.
            description.post(new Runnable() {

                @Override
                public void run() {
                    // Longer text is clamped to three lines with a trailing ellipsis, and only
                    // then is the toggle link shown.
                    if (description.getLineCount() > 3) {
                        description.setMaxLines(3);
                        description.setEllipsize(android.text.TextUtils.TruncateAt.END);
                        view_all.setVisibility(View.VISIBLE);
                    }
                }
            });
            view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        if (((String) tag).equalsIgnoreCase("1")) {
                            v.setTag("0");
                            String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE);
                            if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                                viewtext = EventConstants.EVENT_DESC_VIEW_LESS_BUTTON_TITLE_VAL;
                            }
                            view_all.setText(viewtext);
                            // Integer.MAX_VALUE removes the line limit, so the full description is
                            // shown.
                            description.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            v.setTag("1");
                            String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
                            if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                                viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
                            }
                            view_all.setText(viewtext);
                            description.setMaxLines(3);
                            // After collapsing, the scroll view jumps back to the top of the about
                            // block so the shortened text stays in view.
                            sc_about.scrollTo(0, (int) ll_about.getY());
                        }
                    }
                }
            });
            // This runs synchronously, before the posted check, while the line count is usually
            // still 0. The link therefore starts hidden, and the posted runnable turns it on for
            // text over three lines.
            if (description.getLineCount() == 3) {
                view_all.setVisibility(View.VISIBLE);
            }else {
                view_all.setVisibility(View.GONE);
            }
        }else {
            ll_about.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the resource views, then resolves the team's resource ids against the event's
     * resources. Matches fill up to three rows, chosen by position in the id list, and each row is
     * tagged with its id for the click handler.
     */
    public void setResourcesSection(){

        resources_section = (RelativeLayout) findViewById(R.id.resources_section);
        resources_title = (TextView) findViewById(R.id.resources_title);
        resource1 = (TextView) findViewById(R.id.resource_one);
        resource2 = (TextView) findViewById(R.id.resource_two);
        resource3 = (TextView) findViewById(R.id.resource_three);

        resource1.setTypeface(FontUtils.khulaRegularFont(this));
        resource2.setTypeface(FontUtils.khulaRegularFont(this));
        resource3.setTypeface(FontUtils.khulaRegularFont(this));
        resources_view_all = (TextView) findViewById(R.id.resources_view_all);
        resources_view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
        resources_title.setTypeface(FontUtils.khulaBoldFont(this));
        ArrayList<String> eventResources = new ArrayList<>();

        if (popColor!=null && !popColor.equalsIgnoreCase("")){
            resources_view_all.setTextColor(Color.parseColor(popColor));
        }else {
            resources_view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }

        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);
        if (CurrentTeam!=null){
            eventResources = CurrentTeam.getResources();
        }
        // The view-all link appears whenever there is more than one id. This is counted on raw
        // ids, before any lookup succeeds.
        if (eventResources!=null && !eventResources.isEmpty()){
            if (eventResources.size()>1){
                resources_view_all.setVisibility(View.VISIBLE);
            }else {
                resources_view_all.setVisibility(View.GONE);
            }

                resources_section.setVisibility(View.VISIBLE);

                boolean isResourcesSet= false;
            // Rows follow list positions, not the number of matches. If the id at position 0
            // cannot be resolved, row one keeps its layout default and position 1 still fills row
            // two. Positions beyond 2 resolve into sessionResources but get no row.
            for (int i = 0; i < eventResources.size(); i++) {
                if (eventResources.get(i) != null && !eventResources.get(i).equalsIgnoreCase("")) {
                    EventDataResource res = getResourceById(eventResources.get(i));
                    if (res != null && res.getMultiLingual() != null && res.getMultiLingual().get(0)!=null && res.getMultiLingual().get(0).getTitle()!= null) {
                        sessionResources.add(res);
                        if (i == 0) {
                            resource1.setText(res.getMultiLingual().get(0).getTitle());
                            rl_one.setVisibility(View.VISIBLE);
                            // The id goes on the icon, row and text, but only the rows get a click
                            // listener, so the row's tag is the one read in
                            // SESSION_RESOURCES_BUTTON_CLICK.
                            icon1.setTag(eventResources.get(i));
                            rl_one.setTag(eventResources.get(i));
                            resource1.setTag(eventResources.get(i));
                            isResourcesSet = true;
                        } else if (i == 1) {
                            resource2.setText(res.getMultiLingual().get(0).getTitle());
                            rl_two.setVisibility(View.VISIBLE);
                            icon2.setTag(eventResources.get(i));
                            rl_two.setTag(eventResources.get(i));
                            resource2.setTag(eventResources.get(i));
                            isResourcesSet = true;
                        } else if (i == 2) {
                            resource3.setText(res.getMultiLingual().get(0).getTitle());
                            rl_three.setVisibility(View.VISIBLE);
                            icon3.setTag(eventResources.get(i));
                            rl_three.setTag(eventResources.get(i));
                            resource3.setTag(eventResources.get(i));
                            isResourcesSet = true;
                        }
                    }
                }
            }
            // A non-empty id list where nothing resolves to a titled resource still hides the
            // whole section.
            if (!isResourcesSet){
                resources_section.setVisibility(View.GONE);

            }


            rl_one.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
            rl_two.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
            rl_three.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);

            resources_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resolved list is passed through AppController's static setter, and the
                    // extra marks the opening as coming from a team screen.
                    AppController.setSessionResources(sessionResources);
                    Intent i = new Intent(LeaderBoardTeamDetail.this,Resources.class);
                    i.putExtra("isTeamAteendee","Yes");
                    LeaderBoardTeamDetail.this.startActivity(i);
                }
            });

        }else {
            resources_section.setVisibility(View.GONE);
        }

    }

    /**
     * Adds grid objects to genericAttendeeSectionObjects without clearing it. Only the first six
     * participants are used, with those that have a non-empty thumbnail URL placed first and the
     * original order kept inside each group. For example, [A(no image), B(image), C(image), D(no
     * image)] becomes B, C, A, D.
     */
    public void setAttendeeList() {
        if (CurrentTeam != null && CurrentTeam.getTeamAttendees() != null) {
            ParticipantData data = CurrentTeam.getTeamAttendees();
            if (data != null && data.getData() != null) {
                ArrayList<ParticipantDetail> teamParticipantDetails = data.getData();
                if (teamParticipantDetails != null && !teamParticipantDetails.isEmpty()) {
                    // The server total is a string parsed with Integer.parseInt, which throws on
                    // non-numeric text. When it is absent, the count falls back to the size of the
                    // returned page.
                    if (CurrentTeam.getTeamAttendees().getTotalCount() != null) {
                        attendeesCount = Integer.parseInt(CurrentTeam.getTeamAttendees().getTotalCount());
                    } else {
                        attendeesCount = teamParticipantDetails.size();
                    }
                    ArrayList<ParticipantDetail> attendeesWithImages = new ArrayList<>();
                    ArrayList<ParticipantDetail> attendeesWithNoImages = new ArrayList<>();


                    for (int i = 0; i < teamParticipantDetails.size() && i < 6; i++) {
                        if (teamParticipantDetails.get(i) != null && teamParticipantDetails.get(i).getPicture() != null
                                && teamParticipantDetails.get(i).getPicture().getUrlThumb() != null && !teamParticipantDetails.get(i).getPicture().getUrlThumb().equalsIgnoreCase("")) {
                            attendeesWithImages.add(teamParticipantDetails.get(i));
                        } else {
                            attendeesWithNoImages.add(teamParticipantDetails.get(i));
                        }
                    }

                    if (attendeesWithImages.size() > 0) {
                        for (int i = 0; i < attendeesWithImages.size(); i++) {
                            genericAttendeeSectionObjects.add(new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG, "Attendees", null, null, attendeesWithImages.get(i)));
                        }
                    }
                    if (attendeesWithNoImages.size() > 0) {
                        for (int i = 0; i < attendeesWithNoImages.size(); i++) {
                            genericAttendeeSectionObjects.add(new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG, "Attendees", null, null, attendeesWithNoImages.get(i)));

                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a new horizontal section view on each call and appends it to attendeeContainer.
     * Callers that rebuild must therefore remove the old view first. An empty or null list hides
     * the container instead.
     */
    public void setAttendeeSection(final ArrayList<GenericSectionObject> attendees) {
        if (attendees != null && !attendees.isEmpty()) {
            attendeeContainer.setVisibility(View.VISIBLE);
            final GenericHorizontalRecyclerViewSection recyclerViewSection = new GenericHorizontalRecyclerViewSection(this);
            GridImageTitleRecyclerAdapter adapter = new GridImageTitleRecyclerAdapter(attendees, this);
            recyclerViewSection.getImage_recycler_view().setAdapter(adapter);
            // Taps on grid items are delivered to onTopicClickListener on this activity.
            adapter.setItemSelectionCallback(this);
            // Three columns, so the six-item maximum fills two rows.
            final GridLayoutManager lLayout = new GridLayoutManager(this, 3);
            recyclerViewSection.getImage_recycler_view().setLayoutManager(lLayout);
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            // Nested scrolling is turned off so the grid scrolls together with the outer
            // NestedScrollView instead of on its own.
            recyclerViewSection.getImage_recycler_view().setNestedScrollingEnabled(false);
            recyclerViewSection.getImage_recycler_view().addItemDecoration(new GridSpacesItemsDecoration(spacingInPixels, sspacingInPixels));
            recyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            recyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));
            recyclerViewSection.getAttendee_count().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            recyclerViewSection.getAttendee_count().setTypeface(FontUtils.khulaBoldFont(this));
            recyclerViewSection.getAttendee_count().setText("(" + attendeesCount + ")");
            recyclerViewSection.getAttendee_count().setVisibility(View.VISIBLE);

            TextUtils.SetTexts(EventConstants.TL_TEAM_DETAIL_MEMBERS_SECTION_TITLE,EventConstants.TL_TEAM_DETAIL_MEMBERS_SECTION_TITLE_VAL,recyclerViewSection.getSection_title());
            recyclerViewSection.getSection_divider().setVisibility(View.GONE);
            TextUtils.SetTexts(EventConstants.TL_TEAM_DETAIL_ALL_MEMBERS_BTN,EventConstants.TL_TEAM_DETAIL_ALL_MEMBERS_BTN_VAL,recyclerViewSection.getSection_view_all_btn());

            if (popColor!=null && !popColor.equalsIgnoreCase("")){
                recyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            }else {
                recyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            recyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaSemiBoldFont(this));
            recyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
            recyclerViewSection.getSection_view_all_btn().setOnClickListener(SESSION_ATTENDEES_BUTTON_CLICK);

            // Overrides the visibility set just above: the view-all button is shown only when the
            // grid holds more than one member.
            if (attendees.size()>1) {
                recyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
            }else {
                recyclerViewSection.getSection_view_all_btn().setVisibility(View.GONE);
            }


            recyclerViewSection.getImage_recycler_view().setHasFixedSize(true);

            attendeeContainer.addView(recyclerViewSection);
        }else {
            attendeeContainer.setVisibility(View.GONE);
        }
    }



    /**
     * Opens the full member list for this team, passing the team id, name, total count, event id
     * and team control type. It only acts when the clicked view is a TextView, and any exception
     * is printed and otherwise ignored.
     */
    private View.OnClickListener SESSION_ATTENDEES_BUTTON_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(LeaderBoardTeamDetail.this, AttendeesList.class);
                if (v instanceof TextView){
                    TextView view = (TextView) v;
                    intent.putExtra("teamId", CurrentTeam.getId());
                    intent.putExtra("teamName", CurrentTeam.getName());
                    intent.putExtra("totalcount", attendeesCount);
                    intent.putExtra("eventId",eventData.getId());
                    intent.putExtra("controlType", EventConstants.TEAM_ATTENDEE);
                    LeaderBoardTeamDetail.this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Opens one resource from a tagged row. The resource id is read from the row's tag and looked
     * up again, and its attachment URL and id are passed on.
     */
    private View.OnClickListener SESSION_RESOURCES_BUTTON_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(LeaderBoardTeamDetail.this, ResourcesDetail.class);
                if (v instanceof RelativeLayout){
                    RelativeLayout row = (RelativeLayout) v;
                    String resourceId = row.getTag().toString();
                    EventDataResource resource = getResourceById(resourceId);
                    intent.putExtra("url", resource.getAttachmentURL());
                    intent.putExtra("resourceId", resource.getId());
                    String title = "";
                    List<AppConfigEventsMultilingual> appconfiglist = resource.getMultiLingual();
                    // The last multilingual title wins. An empty title falls back to the
                    // configured weblink title, or to its default constant when that is empty too.
                    for (AppConfigEventsMultilingual appconfig : appconfiglist) {
                        title = appconfig.getTitle();
                    }
                    if (!title.equalsIgnoreCase("")) {
                        intent.putExtra("title", title);
                    } else {
                        try {
                            String weblink_title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_RESOURCES);
                            if (weblink_title.equalsIgnoreCase("")) {
                                weblink_title = EventConstants.WEBLINK_TITLE_RESOURCES_VAL;
                            }
                            intent.putExtra("title", weblink_title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LeaderBoardTeamDetail.this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Only grid items tagged as attendees react. They open that participant's detail screen,
     * flagged as a team member and with this team's id.
     */
    @Override
    public void onTopicClickListener(GenericSectionObject object) {
        if (object.getControlType() == Constants.DICOVER_ATTENDEE_TAG) {
            ParticipantDetail participantDetail = object.getSessionParticipantDetail();
            if (participantDetail != null) {
                String attendeeId = participantDetail.getId();
                Intent i = new Intent(this, AttendeeDetailV2.class);
                i.putExtra("id", attendeeId);
                i.putExtra("isTeamAttendee","true");
                i.putExtra("teamId",CurrentTeam.getId());
                startActivity(i);
            }
        }
    }

    /**
     * Linear, case-insensitive search of the event's resources, where the first match wins.
     * Returns null for an empty list, a null or empty id, or no match.
     */
    public EventDataResource getResourceById(String resourceId) {
        ArrayList<EventDataResource> eventResources = eventData.getResources();
        if (eventResources != null && !eventResources.isEmpty() && resourceId != null && !resourceId.equalsIgnoreCase("")) {
            for (EventDataResource resource : eventResources) {
                if (resource != null && resource.getId().equalsIgnoreCase(resourceId)) {
                    return resource;
                }
            }
        }
        return null;
    }

    /**
     * CurrentTeam is reset first so a failed lookup cannot leave an earlier team in place. The
     * local eventData hides the field and is re-read from the data manager, and the first team
     * whose id matches case-insensitively is used.
     */
    public void getLeaderbaordTeam(String id) {
        CurrentTeam = null;
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        if (eventData != null && eventData != null && eventData.getLeaderboard()!=null && eventData.getLeaderboard().getTeams()!=null && !eventData.getLeaderboard().getTeams().isEmpty()) {
            for (LeaderBoardTeams team : eventData.getLeaderboard().getTeams()) {
                if (id != null && team != null && id.equalsIgnoreCase(team.getId())) {
                    CurrentTeam = team;
                    break;
                }
            }
        }
    }

    /**
     * Returns true when an activity with this exact id is in the favourite list for the given
     * date. Any exception, such as a null list, is printed and gives false.
     */
    public boolean isFav(String id, String date)
    {
        boolean flag = false;
        try
        {
            final ArrayList<EventDataActivities> eventDataActivities = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date,null);
            for(EventDataActivities eda:eventDataActivities)
            {
                if(eda.getId().equals(id))
                {
                    flag = true;
                    break;
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return flag;
    }

    /**
     * Only the first permission's result is checked. On a grant it is forwarded to
     * permissionStatus, while denials and other request codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    permissionStatus(permissions[0]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the camera permission is acted on. When Permissions.requestPermission returns true, the
     * barcode scanner opens with request code 0.
     */
    @Override
    public void permissionStatus(String type)
    {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this))
            {
                Intent i = new Intent(LeaderBoardTeamDetail.this, ZBarScannerActivity.class);
                startActivityForResult(i, 0);
            }
        }
    }

    /**
     * The attendee manager's listener is cleared before leaving, so a response that arrives later
     * does not call back into this screen. Navigation then follows the same rule as the cancel
     * button, and any exception is printed and swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(null);
            if (IsLocalNotification)
            {
                Intent intent = new Intent(LeaderBoardTeamDetail.this, EventListActivity_v2.class);
                LeaderBoardTeamDetail.this.startActivity(intent);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }

            }else{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }else {
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
