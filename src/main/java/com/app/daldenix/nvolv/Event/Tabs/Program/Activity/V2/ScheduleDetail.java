package com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.EventList.EventListActivity;
import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.BlockClick;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.CustomViews.WrapContentViewPager;
import com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView.GridImagesRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.GenericHorizontalRecyclerViewSection;
import com.app.daldenix.nvolv.CustomViews.v2.GenericSectionObject;
import com.app.daldenix.nvolv.CustomViews.v2.GridSpacesItemsDecoration;
import com.app.daldenix.nvolv.CustomViews.v2.HorizontalScrollView.ImagesRecyclerAdapter;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.CustomViews.v2.SpacesItemsDecoration;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeesList;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.SessionFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feedback.Activity.Feedback;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.ScheduleDetailSpeakersAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Adapter.V2.SessionCheckInDilogueAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Program.Constants.ScheduleConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.Resources;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2.ResourcesDetail;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.OverFlowSurveyList;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyConcludedScreen;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyResultActivity;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicSelectionCallback;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicsActivity;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.common.collect.Lists;
import com.daldenix.attendi.v2.DALDENIXAttendeeManager;
import com.daldenix.listeners.AttendeeListener;
import com.daldenix.listeners.SessionQRSubmissionListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSessionCheckInManager;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.software.shell.fab.ActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Implements TopicSelectionCallback so that both the topic strip and the attendee grid can report
 * taps to onTopicClickListener, and PermissionCallback so the permission helper can call
 * permissionStatus. Almost all setup happens in onCreate. The section methods are public, but they
 * read fields that onCreate fills first, such as eventData, personnels and the label references,
 * so they assume onCreate has already run.
 */
public class ScheduleDetail extends AppCompatActivity implements TopicSelectionCallback, PermissionCallback {
    /**
     * Request codes accepted by onRequestPermissionsResult. Both are handled the same way: once
     * the first requested permission is granted, the code re-enters permissionStatus with it.
     */
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    public static final int PERMISSION_REQUEST = 42;

    private AHBottomNavigation bottomNavigation;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String userProfileID = "userProfileID";
    public static final String userProfileAuth = "userProfileAuth";

    private TextView title, detail_title, ScanQrBtnTxt, SessionCheckInDilogueText, SessionScanQrDilogueBtnText;
    private TextView speaker_name, about_title, place, date, track_name, resources_title, description, date_time, resource1, resource2, resource3, resources_view_all, view_all, speaker_title, speakers_view_all, poll_title, survey_title, survey_view_all, live_session;
    private LinearLayout poll_section, poll_item_section;
    ImageView date_image, loc_image, time_image;
    private ActionButton my_schedule, response_btn, checkin;
    private AppBarLayout appBarLayout;
    private ImageView cancel, track_color, icon1, icon2, icon3;
    private RelativeLayout rl_one, rl_two, rl_three, SessionCheckInBtn, resources_section, survey_section, speaker_section;
    RelativeLayout ScanQrBtn;
    private View separator, speaker_separator, topic_sep;

    private NestedScrollView sc_about;
    private LinearLayout ll_about, survey_items, attendeeContainer, topics_container;
    private ScheduleDetailSpeakersAdapter speakersAdapter;
    /**
     * Read from AppController when the object is built, before onCreate runs. onCreate may replace
     * it with the session named by the launching intent, and an attendee reply swaps the activity
     * object inside it. Every section therefore reads the session through this field rather than
     * through a saved copy.
     */
    private ActivityListAdapterModel currentActivityModel = AppController.getCurrentActivityModel();
    /**
     * Holds the resources of this session that resolved to a titled event resource, in id order.
     * setResourcesSection fills it, and the resources view-all button passes it to the Resources
     * screen through AppController.
     */
    private ArrayList<EventDataResource> sessionResources = new ArrayList<>();
    List<EventDataActivities> activities;
    private boolean isInMyCalandar = false;
    private LinearLayout scan_qr_dilogue;
    /**
     * Speaker ids of this session, gathered from every personnel list in onCreate. The banner, the
     * paged speaker grid and the speaker view-all list all read it, so it must be filled before
     * setSpealerImageUrlList and setSpeakerImages run. An id that appears in more than one list is
     * kept each time.
     */
    private ArrayList<String> personnels = new ArrayList<>();
    /**
     * Event data read in onCreate only to count unread notifications for the bottom bar badge. The
     * other methods use eventData.
     */
    EventData eData;
    int myPosition;
    private ImageLoader image_loader;
    /**
     * Main-thread handler that carries the banner rotation tasks. onDestroy removes everything
     * queued on it, and that is what stops the self-reposting runnables.
     */
    private final Handler handler = new Handler();
    /**
     * Headshot URLs of the speakers, collected only while custom banners are off. The rotation for
     * several speakers cycles through this list.
     */
    private ArrayList<String> speakerImagesUrl = new ArrayList<>();
    /**
     * Large image URLs of the custom banners, taken from the session's headshot config or else
     * from the event's session-detail config. When this list is non-empty, the custom rotation
     * runs instead of the speaker headshots.
     */
    private ArrayList<String> CustomBannerUrl = new ArrayList<>();
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private NetworkImageView banner;
    /**
     * Stays true until onCreate and onResume recompute it from the scheduler. It decides whether
     * the live label shows, whether answered polls list their results, and the isALiveSession
     * extra sent to the session feed.
     */
    private boolean isALiveSession = true;
    /**
     * Whether the user had checked in to this session when onCreate read it. It picks which
     * floating button (check-in or schedule) the app bar listener and the overlay's disable and
     * enable steps show or hide.
     */
    boolean isCheckedIn = false;
    /**
     * Holds the last rotation task created by setCustomBanners or setSpeakerImages. onDestroy
     * stops the rotation through the handler, not through this field.
     */
    private Runnable runnable;
    String EventDate;
    private EventData eventData;
    Permissions pm;
    private Toolbar toolbar;
    private boolean isFirstTimeAfterSessionCompleted = false;
    /**
     * Set when the intent carries IsLocalNotification equal to true. Leaving the screen then opens
     * the event list instead of only finishing.
     */
    private boolean IsLocalNotification = false;
    Context selfContext;
    /**
     * Sessions at the scanned location on the current date. The scan flow fills it, and the
     * selection overlay replaces it with the checked subset. The submission reply reads it only
     * when the reply arrives, so the reply marks whichever set was stored here last.
     */
    ArrayList<EventDataActivities> sessionByLocationDate;
    String EventId;
    private ArrayList<ActivityListAdapterModel> activityListAdapterModelArrayList;
    private ArrayList<GenericSectionObject> genericAttendeeSectionObjects;
    /**
     * The number shown in the attendee header and passed to the full list. It is the server's
     * total count when one is present, otherwise the number of attendees already fetched.
     */
    private int attendeesCount = 0;
    /**
     * Set by setCustomImageUrlList when a CUSTOM headshot config has images. While it is true,
     * speaker headshots are neither collected nor rotated.
     */
    private boolean isCustomBannersEnabled = false;
    /**
     * Starts at the index saved by the previous detail screen, so the custom banner rotation
     * continues where it stopped. onDestroy writes it back.
     */
    private int customBannerIndex = ScheduleDetailUtils.getBannerIndex();
    /**
     * Topic chips for the horizontal strip. setTopics builds them from at most the first seven
     * topics.
     */
    private ArrayList<GenericSectionObject> setEventTopicsForAdapter;
    private ArrayList<String> eventTopics;
    /**
     * Theme colors for header items, read in onCreate with white as the fallback. The cancel icon
     * and the collapsed title use the inactive color.
     */
    private int inactiveColor, activeColor;
    /**
     * The theme popup color as a resolved int, falling back to an orange resource. It is used
     * wherever a color int is needed: the toolbar, the scan button, the view-all texts and the
     * overlay's QR icon.
     */
    int popColorN;
    private int unReadNotificationCount = 0;
    /**
     * Popup theme color string, resolved when the object is built. The check-in overlay uses it to
     * color the submit button once a row is selected.
     */
    String popColorn = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    /**
     * Opens the full attendee list for this session. Only a TextView reaches the intent branch,
     * and that matches the section's view-all button. The total travels as attendeesCount, so the
     * list can show the same number as the header.
     */
    private View.OnClickListener SESSION_ATTENDEES_BUTTON_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent intent = new Intent(ScheduleDetail.this, AttendeesList.class);
                String sessionId;
                if (view instanceof TextView) {
                    TextView img = (TextView) view;
                    // The session id always comes from the current model, never from the tapped
                    // view.
                    sessionId = currentActivityModel.getEventDataActivities().getId();
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("totalcount", attendeesCount);
                    intent.putExtra("isSessionAttendee", "true");
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens one resource from the session's resource rows. Each row carries its resource id as its
     * tag, set in setResourcesSection, and getResourceById resolves that id against the event's
     * resources. A row with no tag, or with an id that matches nothing, throws inside the try, so
     * nothing opens.
     */
    private View.OnClickListener SESSION_RESOURCES_BUTTON_CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent resource_intent = new Intent(ScheduleDetail.this, ResourcesDetail.class);
                String r_id;
                if (view instanceof RelativeLayout) {

                    String tittle = "";
                    RelativeLayout img = (RelativeLayout) view;
                    r_id = img.getTag().toString();
                    EventDataResource res = getResourceById(r_id);
                    resource_intent.putExtra("url", res.getAttachmentURL());
                    resource_intent.putExtra("resourceId", res.getId());
                    // Each pass overwrites the title, so it ends as the last multilingual entry's
                    // title. If there are no entries, or the last title is empty, the configured
                    // weblink title is used, and its built-in default when that is empty too.
                    for (AppConfigEventsMultilingual mult : res.getMultiLingual()) {
                        tittle = mult.getTitle();
                    }
                    if (!tittle.equalsIgnoreCase("")) {
                        resource_intent.putExtra("title", tittle);
                    } else {
                        try {
                            String title = TextUtils.getEventStringsFromKey(EventConstants.WEBLINK_TITLE_RESOURCES);
                            if (title.equalsIgnoreCase("")) {
                                title = EventConstants.WEBLINK_TITLE_RESOURCES_VAL;
                            }
                            resource_intent.putExtra("title", title);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    startActivity(resource_intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Opens one speaker's detail. The tapped slot carries the speaker id as its tag. The two
     * branches cover the four-slot page, whose slots are LinearLayouts, and the single-speaker
     * page, whose container is a RelativeLayout. A slot without a tag opens nothing.
     */
    private View.OnClickListener SESSION_SPEAKER_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent detail_intent = new Intent(ScheduleDetail.this, SessionSpeakers.class);
                String tag;

                RoundNetworkImageView img = (RoundNetworkImageView) view.findViewById(R.id.row1_speaker1);
                if (view instanceof LinearLayout) {

                    LinearLayout ll = (LinearLayout) view;
                    if (ll.getTag() != null) {
                        tag = ll.getTag().toString();
                        // The speaker's session ids are looked up and stored in AppController
                        // before the launch, so the speaker screen can list them.
                        ArrayList<String> speakrActivities = ProgramUtils.getSessionsFromSpeakerId(ScheduleDetail.this, tag);
                        AppController.setSpeakerSessions(speakrActivities);
                        detail_intent.putExtra("id", tag);

                        // On Lollipop and above the launch uses a scene transition built from this
                        // activity. That relies on the content-transition feature requested in
                        // onCreate.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startActivity(detail_intent, ActivityOptionsCompat.makeSceneTransitionAnimation(ScheduleDetail.this).toBundle());
                        } else {
                            startActivity(detail_intent);
                        }
                    }

                } else if (view instanceof RelativeLayout) {

                    RelativeLayout ll = (RelativeLayout) view;
                    if (ll.getTag() != null) {
                        tag = ll.getTag().toString();
                        ArrayList<String> speakrActivities = ProgramUtils.getSessionsFromSpeakerId(ScheduleDetail.this, tag);
                        AppController.setSpeakerSessions(speakrActivities);
                        detail_intent.putExtra("id", tag);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            startActivity(detail_intent, ActivityOptionsCompat.makeSceneTransitionAnimation(ScheduleDetail.this).toBundle());
                        } else {
                            startActivity(detail_intent);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Resolves each stored speaker id to a speaker record, skipping blank ids and ids with no
     * match, and passes the list to AppController before opening the speakers list screen. If no
     * speaker resolves, the store call is skipped, but the screen still opens.
     */
    private View.OnClickListener SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                Intent detail_intent = new Intent(ScheduleDetail.this, SessionSpeakersListActivity.class);
                ArrayList<EventPersonals> speakers = new ArrayList<>();
                if (personnels != null && !personnels.isEmpty()) {
                    for (String speakerId : personnels) {
                        if (speakerId != null && !speakerId.equalsIgnoreCase("")) {
                            EventPersonals speaker = ProgramUtils.getSpeakerFromSpeakerId(ScheduleDetail.this, speakerId);
                            if (speaker != null) {
                                speakers.add(speaker);
                            }
                        }
                    }
                }

                if (speakers != null && !speakers.isEmpty()) {
                    AppController.setSessionSpeakers(speakers);
                }
                startActivity(detail_intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Popup color string used by most of the screen. A null or empty value selects the
     * resource-color fallback in each branch. Like popColorn, it is resolved when the object is
     * built.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    /**
     * Builds the whole screen in one pass. The session model is settled first, then the window
     * feature and layout, the bottom bar, the views and floating buttons, and finally the
     * sections. Click listeners are attached last, after every view they touch has been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch naming another session than the stored model (the session reminder) shows that session.
        String sessionId = getIntent().getStringExtra("sessionId");
        // This event data, read for AppController's event id, is used only to resolve the session
        // named by the intent. The model is swapped when no model exists or when its id differs
        // from the intent's id; if the id is unknown, the stored model stays. Example: the stored
        // model is session A, the intent names B, and B is found, so the model is rebuilt for B
        // and written back to AppController.
        EventData sessionEvent = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        if (sessionId != null && !sessionId.isEmpty() && sessionEvent != null && (currentActivityModel == null || currentActivityModel.getEventDataActivities() == null || !sessionId.equals(currentActivityModel.getEventDataActivities().getId()))) {
            EventDataActivities session = ScheduleDetailUtils.getActivity(this, sessionEvent, sessionId);
            if (session != null) {
                currentActivityModel = ScheduleDetailUtils.getActivityListAdapterModel(this, sessionEvent, session);
                AppController.setCurrentActivityModel(currentActivityModel);
            }
        }
        // The status bar takes the popup color on Lollipop and above, where setStatusBarColor
        // exists. An empty color leaves the theme's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        // Window features have to be requested before setContentView, so this call must stay above
        // it. It turns on the window's activity transitions, which the scene transitions and
        // finishAfterTransition use.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_schedule_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar starts transparent. It gets the popup color once the custom bar is attached,
        // and the app bar listener then switches it between the two by collapse state.
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));

        // Permission helper used by permissionStatus. It has to exist before the scan button can
        // be tapped.
        pm = new Permissions();
        selfContext = this;

        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        eData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // The unread count must be known before initUI, which places it as a badge on the alerts
        // tab.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eData);
        initUI(bottomNavigationItems);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A launch from a local notification passes IsLocalNotification as the string true. Any
        // other value, or no extra at all, leaves the flag false.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("IsLocalNotification") != null && getIntent().getExtras().getString("IsLocalNotification").equalsIgnoreCase("true")) {
            IsLocalNotification = true;
        }

        // setActivityListAdapterModelandNavigate sets scanCheckin after a successful check-in to a
        // single session. The message then names the session that the current model holds.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("scanCheckin") != null && getIntent().getExtras().getString("scanCheckin").equalsIgnoreCase("true")) {
            String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SUCCESS, EventConstants.SES_CHECKIN_SUCCESS_VAL);
            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this, popColor, sucessMessage + " to " + currentActivityModel.getEventDataActivities().getName());
            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
        }

        // Most methods read eventData. It stays null when the manager has no event data, and
        // several sections then skip their event-level parts.
        if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }

        // When the shared tab host activity exists, it is asked to prepare its feed web view for
        // this event.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null && eventData != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }


        // activities keeps the event's full session list for the scan flow, which filters it by
        // location and date and cancels alarms over it. An empty or absent list leaves it null.
        if (eventData != null && eventData.getActivities() != null && eventData.getActivities().size() > 0) {
            activities = eventData.getActivities();
        }

        speaker_title = (TextView) findViewById(R.id.speaker_title);
        speaker_section = (RelativeLayout) findViewById(R.id.speaker_section);
        speaker_title.setTypeface(FontUtils.khulaBoldFont(this));
        speaker_separator = findViewById(R.id.speaker_separator);
        // The app-wide image loader. Every NetworkImageView on this screen loads through it.
        image_loader = AppController.getInstance().getImageLoader();
        my_schedule = (ActionButton) findViewById(R.id.my_schedule);
        response_btn = (ActionButton) findViewById(R.id.response_btn);
        checkin = (ActionButton) findViewById(R.id.checkin);
        speaker_name = (TextView) findViewById(R.id.session_name);
        speaker_name.setTypeface(FontUtils.khulaRegularFont(this));
        live_session = (TextView) findViewById(R.id.live_session);
        live_session.setTypeface(FontUtils.khulaSemiBoldFont(this));
        // Must run before the speaker block below. It fills CustomBannerUrl, sets
        // isCustomBannersEnabled and starts the custom rotation, and the speaker image methods
        // skip their work while that flag is true.
        setCustomImageUrlList();
        // Survey items start hidden. setSurveysSection shows them only when it has questionnaire
        // ids to list.
        survey_items = (LinearLayout) findViewById(R.id.survey_items);
        survey_items.setVisibility(View.GONE);
        survey_section = (RelativeLayout) findViewById(R.id.survey_section);
        survey_title = (TextView) findViewById(R.id.survey_title);
        survey_title.setTypeface(FontUtils.khulaBoldFont(this));
        survey_view_all = (TextView) findViewById(R.id.survey_view_all);
        survey_view_all.setTypeface(FontUtils.khulaRegularFont(this));
        poll_title = (TextView) findViewById(R.id.poll_title);
        poll_title.setTypeface(FontUtils.khulaBoldFont(this));
        poll_item_section = (LinearLayout) findViewById(R.id.poll_item_section);
        poll_section = (LinearLayout) findViewById(R.id.poll_section);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            survey_view_all.setTextColor(Color.parseColor(popColor));
        }
        speakers_view_all = (TextView) findViewById(R.id.speaker_view_all);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The banner ends up showing custom banners, speaker headshots or the event banner, as
        // chosen by setCustomImageUrlList and setSpeakerImages.
        banner = (NetworkImageView) findViewById(R.id.banner);
        attendeeContainer = (LinearLayout) findViewById(R.id.attendee_container);
        // These containers receive sections built at run time by setAttendeeSection and
        // setSessionTopics.
        topics_container = (LinearLayout) findViewById(R.id.topics_container);

        // Both lists must exist before setTopics, setSessionTopics and the attendee code use them.
        genericAttendeeSectionObjects = new ArrayList<>();
        setEventTopicsForAdapter = new ArrayList<>();

        // Under the restricted-schedule flag the schedule button keeps its layout styling, and
        // every later branch keeps it hidden.
        if (!AppController.isRestrictSchedule) {
            initializeMyScheduleFab();
        }
        // The chat and check-in buttons are styled even when they end up hidden, because later
        // state changes may show them.
        initializeResponseFab();
        initializeCheckInFab();

        // Post-session feedback is offered only when three things hold: the session is not yet
        // flagged for it, the scheduler reports TIMEAGO, and the user has either added the session
        // to the personal schedule or checked in.
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && !currentActivityModel.getEventDataActivities().isFirstTimeAfterSessionCompleted()) {
            String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(this, currentActivityModel.getEventDataActivities());
            if (isAddedToMySchedule() || ScheduleDetailUtils.isCheckedIn(this, eventData, currentActivityModel.getEventDataActivities().getId())) {
                if (status != null && status.equalsIgnoreCase("TIMEAGO")) {
                    if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && eventData != null) {
                        // A CUSTOM feedback type uses the session's own questionnaire id. INHERIT
                        // uses the event's post-session questionnaire when one is configured. Any
                        // other type opens nothing.
                        if (currentActivityModel.getEventDataActivities().getPost_session_feedbackType() != null && currentActivityModel.getEventDataActivities().getPost_session_feedbackType().equalsIgnoreCase(EventConstants.CUSTOM)) {
                            String questionaieId = currentActivityModel.getEventDataActivities().getPost_session_feedback();
                            Intent feedbackintent = new Intent(this, Feedback.class);
                            feedbackintent.putExtra("questionId", questionaieId);
                            feedbackintent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                            feedbackintent.putExtra("sessionTitle", currentActivityModel.getEventDataActivities().getName());
                            feedbackintent.putExtra("feedbackType", EventConstants.FEEDBACK);
                            // The feedback screen is started while this screen is still being
                            // built, so it opens on top of it.
                            startActivity(feedbackintent);
                        } else if (currentActivityModel.getEventDataActivities().getPost_session_feedbackType() != null && currentActivityModel.getEventDataActivities().getPost_session_feedbackType().equalsIgnoreCase(EventConstants.INHERIT) && eventData != null && eventData.getFeedback_configuration() != null && eventData.getFeedback_configuration().getPost_session_feedback() != null) {
                            String questionaieId = eventData.getFeedback_configuration().getPost_session_feedback();
                            Intent feedbackintent = new Intent(this, Feedback.class);
                            feedbackintent.putExtra("questionId", questionaieId);
                            feedbackintent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                            feedbackintent.putExtra("sessionTitle", currentActivityModel.getEventDataActivities().getName());
                            feedbackintent.putExtra("feedbackType", EventConstants.FEEDBACK);
                            startActivity(feedbackintent);
                        }

                        // Runs after either launch, or after none, inside the same checks. It is
                        // reached whenever the status is TIMEAGO and the user has added the
                        // session or checked in.
                        ScheduleDetailUtils.setIsFirstTimeAfterSessionComlete(this, eventData, currentActivityModel.getEventDataActivities());
                    }
                }
            }
        }


        // The session chat button shows only for sessions with chat enabled. Without chat,
        // whichever other button is visible at this point gets a 12-pixel right margin, so it sits
        // where the chat button would be.
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().isSessionChat()) {
            response_btn.setVisibility(View.VISIBLE);
        } else {
            response_btn.setVisibility(View.GONE);
            if (my_schedule.getVisibility() == View.VISIBLE) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) my_schedule.getLayoutParams();
                params.setMargins(0, 0, 12, 0);
                my_schedule.setLayoutParams(params);
            } else if (checkin.getVisibility() == View.VISIBLE) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) checkin.getLayoutParams();
                params.setMargins(0, 0, 12, 0);
                checkin.setLayoutParams(params);
            }
        }

        // If there is no model, isALiveSession keeps its initial true. isCheckedIn is read only
        // here, so later check-ins through the button do not change it.
        if (currentActivityModel != null) {
            isALiveSession = IntelligentScheduler.intelligentScheduler(this, currentActivityModel.getEventDataActivities());
            isCheckedIn = ScheduleDetailUtils.isCheckedIn(this, eventData, currentActivityModel.getEventDataActivities().getId());
        }

        // Here the schedule button's visibility depends only on the restricted-schedule flag.
        // Being live only decides whether the colored live label shows.
        if (isALiveSession) {
            if (AppController.isRestrictSchedule) {
                my_schedule.setVisibility(View.GONE);
            } else {
                my_schedule.setVisibility(View.VISIBLE);
            }
            live_session.setVisibility(View.VISIBLE);
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                live_session.setTextColor(Color.parseColor(popColor));
            }
        } else {
            if (AppController.isRestrictSchedule) {
                my_schedule.setVisibility(View.GONE);
            } else {
                my_schedule.setVisibility(View.VISIBLE);
            }
            live_session.setVisibility(View.GONE);
        }

        // The custom bar is inflated without a parent. Once setCustomView attaches it, its parent
        // is the toolbar, whose content insets are then set to zero so the bar spans the full
        // width.
        View inflatedView = getLayoutInflater().inflate(R.layout.custom_session_detail_action_bar, null);
        toolbar.setBackgroundColor(popColorN);
        getSupportActionBar().setCustomView(inflatedView);
        ((Toolbar) inflatedView.getParent()).setContentInsetsAbsolute(0, 0);

        // While collapsed, the close icon is tinted with the inactive header color. The expanded
        // state clears the tint.
        cancel = (ImageView) inflatedView.findViewById(R.id.cancel);
        cancel.setColorFilter(inactiveColor);
        separator = inflatedView.findViewById(R.id.separator);
        title = (TextView) inflatedView.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);

        // setSpeakerSection later adds pages to this adapter, one page per group of four speakers.
        // The page indicator below is bound to the same pager.
        speakersAdapter = new ScheduleDetailSpeakersAdapter();
        WrapContentViewPager viewPager = (WrapContentViewPager) findViewById(R.id.live_session_section_pager);
        viewPager.setAdapter(speakersAdapter);
        separator.setVisibility(View.GONE);

        // Reacts to the app bar's collapse state. When collapsed, the floating buttons roll out
        // and hide, and the toolbar takes the popup color and shows the title. When expanded, the
        // buttons roll back in and the toolbar turns transparent. Any in-between state only keeps
        // the toolbar transparent and the title hidden.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // On each state change, each branch re-applies the chat button's visibility and,
                // without chat, the 12-pixel right margin on the remaining button before
                // animating. The check-in button moves when isCheckedIn is true, the schedule
                // button otherwise.
                if (state.equals(State.COLLAPSED)) {

                    if (isCheckedIn) {
                        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().isSessionChat()) {

                            response_btn.setVisibility(View.VISIBLE);
                        } else {
                            response_btn.setVisibility(View.GONE);
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) checkin.getLayoutParams();
                            params.setMargins(0, 0, 12, 0);
                            checkin.setLayoutParams(params);
                        }
                        checkin.playHideAnimation();
                        response_btn.playHideAnimation();
                        checkin.hide();
                        response_btn.hide();
                    } else {
                        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().isSessionChat()) {
                            response_btn.setVisibility(View.VISIBLE);
                        } else {
                            response_btn.setVisibility(View.GONE);
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) my_schedule.getLayoutParams();
                            params.setMargins(0, 0, 12, 0);
                            my_schedule.setLayoutParams(params);
                        }
                        my_schedule.playHideAnimation();
                        response_btn.playHideAnimation();
                        // Under the restricted flag the schedule button is not hidden here,
                        // because onCreate has already set it to GONE.
                        if (!AppController.isRestrictSchedule) {
                            my_schedule.hide();
                        }
                        response_btn.hide();
                    }
                    cancel.setColorFilter(inactiveColor);
                    // The separator stays invisible in every state.
                    separator.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(popColorN);
                    title.setVisibility(View.VISIBLE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                } else if (state.equals(State.EXPANDED)) {
                    if (isCheckedIn) {

                        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().isSessionChat()) {
                            response_btn.setVisibility(View.VISIBLE);
                        } else {
                            response_btn.setVisibility(View.GONE);
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) checkin.getLayoutParams();
                            params.setMargins(0, 0, 12, 0);
                            checkin.setLayoutParams(params);
                        }
                        checkin.playShowAnimation();
                        response_btn.playShowAnimation();
                        checkin.show();
                        response_btn.show();
                    } else {
                        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().isSessionChat()) {
                            response_btn.setVisibility(View.VISIBLE);
                        } else {
                            response_btn.setVisibility(View.GONE);
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) my_schedule.getLayoutParams();
                            params.setMargins(0, 0, 12, 0);
                            my_schedule.setLayoutParams(params);
                        }
                        // Under the restricted flag the schedule button is hidden again on expand
                        // instead of shown.
                        if (!AppController.isRestrictSchedule)
                            my_schedule.playShowAnimation();
                        response_btn.playShowAnimation();
                        if (AppController.isRestrictSchedule) {
                            my_schedule.hide();
                        } else {
                            my_schedule.show();
                        }
                        response_btn.show();
                    }

                    separator.setVisibility(View.INVISIBLE);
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

        // The session name fills both the large header and the collapsed title.
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getName() != null) {
            speaker_name.setVisibility(View.VISIBLE);
            speaker_name.setText(currentActivityModel.getEventDataActivities().getName());
            title.setText(currentActivityModel.getEventDataActivities().getName());
        }
        // Polls are built only while the scheduler reports INPROGRESS, and surveys while it
        // reports INPROGRESS or TIMEAGO. onResume clears and rebuilds both by the same rules.
        String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(this, currentActivityModel.getEventDataActivities());
        if (status != null && status.equalsIgnoreCase("INPROGRESS")) {
            setPollSection();
        }
        // setDetailRefrences must come before setUpDynamicTexts and the check-in block below. It
        // finds detail_title, ScanQrBtn, ScanQrBtnTxt and the overlay views that they use.
        setDetailRefrences();
        setAboutSection();
        if (status != null && (status.equalsIgnoreCase("INPROGRESS") || status.equalsIgnoreCase("TIMEAGO"))) {
            setSurveysSection();
        }

        boolean isOneSpeaker = false;
        // Speaker ids from all personnel lists are merged in order, then split into groups of
        // four, one pager page per group. Example: six ids give a page of four and a page of two.
        // The view-all link is hidden only when there is exactly one speaker; two or more show it.
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getPersonnelsList() != null && !currentActivityModel.getEventDataActivities().getPersonnelsList().isEmpty()) {
            speaker_section.setVisibility(View.VISIBLE);
            ArrayList<EventevntPersonnelsList> personnlist = currentActivityModel.getEventDataActivities().getPersonnelsList();
            for (int i = 0; i < personnlist.size(); i++) {
                if (personnlist.get(i) != null && personnlist.get(i).getPersonnels() != null && !personnlist.get(i).getPersonnels().isEmpty()) {
                    personnels.addAll(personnlist.get(i).getPersonnels());
                }
            }

            List<List<String>> set = Lists.partition(personnels, 4);
            // Headshot URLs are collected before setSpeakerImages runs. That method chooses
            // between a rotation and a single image by speaker count, and the rotation reads the
            // collected list.
            setSpealerImageUrlList();
            setSpeakerImages();

            // The support title is set even though title display is turned off. The visible
            // collapsed title is the custom bar's text.
            getSupportActionBar().setTitle(currentActivityModel.getEventDataActivities().getName());
            title.setText(currentActivityModel.getEventDataActivities().getName());


            speaker_separator.setVisibility(View.VISIBLE);
            speaker_title.setVisibility(View.VISIBLE);

            for (int i = 0; i < set.size(); i++) {
                setSpeakerSection(set.get(i));
            }

            if (set != null && set.size() == 1 && set.get(0) != null && set.get(0).size() == 1) {
                speakers_view_all.setVisibility(View.GONE);
            } else if (set != null && !set.isEmpty()) {
                speakers_view_all.setOnClickListener(SESSION_SPEAKER_VIEW_ALL_CLICK_LISTENER);
                speakers_view_all.setTextColor(popColorN);
                speakers_view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
                speakers_view_all.setVisibility(View.VISIBLE);
            }
            isInMyCalandar = isFav(currentActivityModel.getEventDataActivities().getId(), currentActivityModel.getEventDate());
            speaker_name.setText(currentActivityModel.getEventDataActivities().getName());
        } else {
            // With no speakers, setSpeakerImages can only fall back to the event banner, and only
            // when no custom banners are configured.
            setSpeakerImages();
            speaker_separator.setVisibility(View.GONE);
            speaker_title.setVisibility(View.GONE);
            speaker_section.setVisibility(View.GONE);
        }

        // setUpDynamicTexts runs after every section method has found its title view, because it
        // writes into those fields.
        setResourcesSection();
        setUpDynamicTexts();
        ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            extensiblePageIndicator.setActiveColor(popColor);
        }
        // Binds the indicator to the pager that setSpeakerSection filled above. The popup color,
        // when set, marks the active page.
        extensiblePageIndicator.initViewPager(viewPager);

        if (isOneSpeaker) {
            extensiblePageIndicator.setVisibility(View.GONE);
        }




        // A checked-in session shows the check-in button in its done state and hides both the scan
        // button and the schedule button. Otherwise the scan button appears only for a session
        // with a location when the event has check-in enabled, the same rule that
        // setDetailRefrences applies.
        if (isCheckedIn) {
            checkin.setVisibility(View.VISIBLE);
            ScanQrBtn.setVisibility(View.GONE);
            my_schedule.setVisibility(View.GONE);
            Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.btn_fab_qr_done);
            checkin.setImageDrawable(unCheckedDrawable);
            String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                checkin.setButtonColor(Color.parseColor(popColor));
            } else {
                checkin.setButtonColor(getResources().getColor(R.color.pop_color));
            }

        } else {
            if (AppController.isRestrictSchedule) {
                my_schedule.setVisibility(View.GONE);
            } else {
                my_schedule.setVisibility(View.VISIBLE);
            }
            checkin.setVisibility(View.GONE);

            if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getLocationId() != null && !currentActivityModel.getEventDataActivities().getLocationId().isEmpty()) {
                if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                    ScanQrBtn.setVisibility(View.VISIBLE);
                }
            }

        }
        // setTopics fills the chip list that setSessionTopics renders, so the two must run in this
        // order.
        setTopics();
        setSessionTopics();

        // The attendee section is drawn only when the event's session-detail screen config has
        // showAttendees set to true.
        if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getShowAttendees() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getShowAttendees()) {

            // If attendees are already cached on the session, a new fetch starts only when
            // isNeededToRefresh finds them older than five minutes. If none are cached, a fetch
            // always starts.
            if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getSessionAttendees() != null && currentActivityModel.getEventDataActivities().getSessionAttendees().getData() != null && currentActivityModel.getEventDataActivities().getSessionAttendees().getData().size() > 0) {

                if (isNeededToRefresh(currentActivityModel)) {
                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);

                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getSessionParticipants(currentActivityModel.getEventDataActivities().getId(), "10", "0", "session", eventData.getId());

                    DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                        @Override
                        public void onAttendeeDeleted(String s) {

                        }

                        @Override
                        public void onAttendeeDeleteError(String s) {

                        }

                        @Override
                        public void onAttendeeAddedToSession(String s) {

                        }

                        @Override
                        public void onAttendeeAddedToSessionError(String s) {

                        }

                        @Override
                        public void dataRecieved(String s) {


                            // The reply handler runs on the UI thread. It re-reads event data,
                            // swaps the session inside currentActivityModel for the fresh copy
                            // with the same id, then clears both the item list and the container's
                            // views before rebuilding, so the section is not drawn twice.
                            ScheduleDetail.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                    ArrayList<EventDataActivities> activities = eventData.getActivities();
                                    for (EventDataActivities activity : activities) {
                                        if (activity.getId().equalsIgnoreCase(currentActivityModel.getEventDataActivities().getId())) {
                                            currentActivityModel.setEventDataActivities(activity);
                                            break;
                                        }
                                    }
                                    genericAttendeeSectionObjects.clear();
                                    attendeeContainer.removeAllViews();
                                    setAttendeeList();
                                    setAttendeeSection(genericAttendeeSectionObjects);
                                }
                            });


                        }

                        @Override
                        public void exception(String s) {

                        }
                    });
                }

            } else {
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setEventData(eventData);

                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().getSessionParticipants(currentActivityModel.getEventDataActivities().getId(), "10", "0", "session", eventData.getId());

                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
                    @Override
                    public void onAttendeeDeleted(String s) {

                    }

                    @Override
                    public void onAttendeeDeleteError(String s) {

                    }

                    @Override
                    public void onAttendeeAddedToSession(String s) {

                    }

                    @Override
                    public void onAttendeeAddedToSessionError(String s) {

                    }

                    @Override
                    public void dataRecieved(String s) {


                        // Same handling as the refresh branch: take the fresh session copy, clear
                        // the item list and the container, then rebuild the section.
                        ScheduleDetail.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                ArrayList<EventDataActivities> activities = eventData.getActivities();
                                for (EventDataActivities activity : activities) {
                                    if (activity.getId().equalsIgnoreCase(currentActivityModel.getEventDataActivities().getId())) {
                                        currentActivityModel.setEventDataActivities(activity);
                                        break;
                                    }
                                }
                                genericAttendeeSectionObjects.clear();
                                attendeeContainer.removeAllViews();
                                setAttendeeList();
                                setAttendeeSection(genericAttendeeSectionObjects);
                            }
                        });


                    }

                    @Override
                    public void exception(String s) {

                    }
                });
            }

            // Draws from whatever is already in the model. A later reply from the fetch clears
            // the list and redraws the section.
            setAttendeeList();
            setAttendeeSection(genericAttendeeSectionObjects);
        }

        // The camera permission comes first. permissionStatus starts the scanner with request code
        // 0 once the permission is granted, and onActivityResult passes the scanned text on as a
        // location id.
        ScanQrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    permissionStatus(Manifest.permission.CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // Both branches call addRemoveSessions, used here as a toggle. The branch taken only
        // decides the button's new look and whether the added message is shown. Removing a session
        // shows no message.
        my_schedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAddedToMySchedule()) {

                    if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null) {
                        ProgramUtils.addRemoveSessions(currentActivityModel.getEventDataActivities(), ScheduleDetail.this);
                        if (!AppController.isRestrictSchedule)
                            myScheduleFabUnPressedState();
                    }
                } else {


                    if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null) {

                        ProgramUtils.addRemoveSessions(currentActivityModel.getEventDataActivities(), ScheduleDetail.this);
                        if (!AppController.isRestrictSchedule)
                            myScheduleFabPressedState();
                        // The added message comes from its configured string key, with the
                        // built-in text as default.
                        String sucessMessage = TextUtils.getValuebyKey(EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT, EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT_VAL);
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleDetail.this, popColor, sucessMessage);
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    }

                }
            }
        });


        // Opens the session feed. The first speaker id of the first personnel list goes along as
        // speaker when there is one, and the live flag is sent as the string true or false.
        response_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ScheduleDetail.this, SessionFeedListActivity.class);
                if (currentActivityModel.getEventDataActivities().getPersonnelsList() != null && !currentActivityModel.getEventDataActivities().getPersonnelsList().isEmpty() && currentActivityModel.getEventDataActivities().getPersonnelsList().get(0) != null && currentActivityModel.getEventDataActivities().getPersonnelsList().get(0).getPersonnels() != null && !currentActivityModel.getEventDataActivities().getPersonnelsList().get(0).getPersonnels().isEmpty() && currentActivityModel.getEventDataActivities().getPersonnelsList().get(0).getPersonnels().get(0) != null) {
                    intent.putExtra("speaker", currentActivityModel.getEventDataActivities().getPersonnelsList().get(0).getPersonnels().get(0));
                }

                intent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                intent.putExtra("sessionName", currentActivityModel.getEventDataActivities().getName());
                intent.putExtra("isFromScheduleDetail", "true");

                if (isALiveSession) {
                    intent.putExtra("isALiveSession", "true");
                } else {
                    intent.putExtra("isALiveSession", "false");
                }
                // The feed's "back to session" button finishes back to this screen.
                startActivity(intent);
            }
        });

        // If no check-in is recorded yet, marks one locally and switches the button to its done
        // icon and popup color. A second tap only shows the already-checked-in text. Both messages
        // are drawn at the top of the screen: 60 pixels down on Lollipop and above, flush with the
        // top below it.
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check-in state is read again at tap time rather than taken from isCheckedIn.
                boolean isCheckedIN = ScheduleDetailUtils.isCheckedIn(ScheduleDetail.this, eventData, currentActivityModel.getEventDataActivities().getId());
                if (!isCheckedIN) {
                    ScheduleDetailUtils.markCheckIn(ScheduleDetail.this, eventData, currentActivityModel.getEventDataActivities());

                    Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.btn_fab_qr_done);
                    checkin.setImageDrawable(unCheckedDrawable);
                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        checkin.setButtonColor(Color.parseColor(popColor));
                        checkin.setStrokeColor(Color.parseColor(popColor));
                        checkin.setStrokeWidth(1);
                    } else {
                        checkin.setButtonColor(getResources().getColor(R.color.pop_color));
                    }

                    // The first-check-in message is fixed text. Only the repeat message comes from
                    // a configured key.
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "You have checked into this session!", Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.white));
                    View view = snack.getView();
                    TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }

                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        view.setBackgroundColor(Color.parseColor(popColor));
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.pop_color));
                    }

                    // The cast assumes the snackbar's parent is the content FrameLayout passed to
                    // make. The view's gravity is then moved to the top.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        params.setMargins(0, 60, 0, 0);
                    } else {
                        params.setMargins(0, 0, 0, 0);
                    }
                    params.gravity = Gravity.TOP;
                    view.setLayoutParams(params);
                    snack.show();
                } else {
                    String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_AGAIN, EventConstants.SES_CHECKIN_AGAIN_VAL);
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), sucessMessage, Snackbar.LENGTH_LONG).setActionTextColor(getResources().getColor(R.color.white));
                    View view = snack.getView();
                    TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }

                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        view.setBackgroundColor(Color.parseColor(popColor));
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.pop_color));
                    }

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        params.setMargins(0, 60, 0, 0);
                    } else {
                        params.setMargins(0, 0, 0, 0);
                    }
                    params.gravity = Gravity.TOP;
                    view.setLayoutParams(params);
                    snack.show();
                }
            }
        });

        // Close button. From a local notification it opens the event list, and finishes this
        // screen only on Lollipop and above, where finishAfterTransition exists. Otherwise it
        // leaves with the transition, or with a plain finish on older versions.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsLocalNotification) {
                    Intent intent = new Intent(ScheduleDetail.this, EventListActivity.class);
                    startActivity(intent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        finishAfterTransition();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        finishAfterTransition();
                    else
                        finish();
                }
            }
        });
    }

    private void eventPollDebugNotificationGenerator() {
        long dt;
        long delta = 1000 * 60 * 2;

        long startTime = System.currentTimeMillis() + delta;


        dt = startTime;


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dt);


        UtilActivityAlarms.setEventPollAlarmToCalender((int) System.currentTimeMillis(), eventData, sdf.format(calendar.getTime()), eventData.getId(), "58f7afe2aba8f205d02394ee", this);

    }

    /**
     * Fills each label from its configurable string key, giving TextUtils the built-in default
     * next to the key. It writes into fields found by onCreate, setDetailRefrences,
     * setAboutSection and setResourcesSection, so it must run after all of them.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_POLLS_SECTION_TITLE_VAL, poll_title);

        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_DETAILS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_DETAILS_SECTION_TITLE_VAL, detail_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_ABOUT_SECTION_TITLE_VAL, about_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_SURVEYS_SECTION_TITLE_VAL, survey_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_SPEAKERS_SECTION_TITLE_VAL, speaker_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_RESOURCES_SECTION_TITLE_VAL, resources_title);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL, resources_view_all);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL, speakers_view_all);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL, survey_view_all);
        TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_LIVE_SESSION_TITLE_VAL, live_session);


        TextUtils.SetTexts(EventConstants.SES_CHECKIN_BTN, EventConstants.SES_CHECKIN_BTN_VAL, ScanQrBtnTxt);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_TITLE, EventConstants.SES_CHECKIN_DIALOG_TITLE_VAL, SessionCheckInDilogueText);
        TextUtils.SetTexts(EventConstants.SES_CHECKIN_DIALOG_BTN, EventConstants.SES_CHECKIN_DIALOG_BTN_VAL, SessionScanQrDilogueBtnText);
    }

    /**
     * Shared callback for the topic strip and the attendee grid, which both register this
     * activity. An attendee item opens that participant's detail, tied to this session. A topic
     * item with a non-empty title opens the feed filtered by that topic. Other control types are
     * ignored.
     */
    @Override
    public void onTopicClickListener(GenericSectionObject sectionObject) {
        if (sectionObject.getControlType() == Constants.DICOVER_ATTENDEE_TAG) {
            ParticipantDetail participantDetail = sectionObject.getSessionParticipantDetail();
            if (participantDetail != null) {
                String attendeeId = participantDetail.getId();
                Intent intent = new Intent(this, AttendeeDetailV2.class);
                intent.putExtra("id", attendeeId);
                intent.putExtra("isSessionAttendee", "true");
                intent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                startActivity(intent);
            }
        } else if (sectionObject.getControlType() == Constants.DICOVER_TOPIC_TAG && sectionObject.getSectionTitle() != null && !sectionObject.getSectionTitle().equalsIgnoreCase("")) {
            Intent intent = new Intent(this, FilteredFeedListActivity.class);
            intent.putExtra("topic", sectionObject.getSectionTitle());
            startActivity(intent);
        }
    }

    /**
     * onResume also runs right after onCreate. It repaints the schedule button from the current
     * favourite flag, which another screen may have changed, and recomputes the live flag. Polls
     * and surveys are emptied before being rebuilt because onCreate has already drawn them;
     * without the removal, each resume would add a second copy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isAddedToMySchedule()) {
                if (!AppController.isRestrictSchedule)
                    myScheduleFabPressedState();
            } else {
                if (!AppController.isRestrictSchedule)
                    myScheduleFabUnPressedState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isALiveSession = IntelligentScheduler.intelligentScheduler(this, currentActivityModel.getEventDataActivities());
        String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(this, currentActivityModel.getEventDataActivities());
        if (status != null && status.equalsIgnoreCase("INPROGRESS")) {
            poll_item_section.removeAllViews();
            setPollSection();
        }
        if (status != null && (status.equalsIgnoreCase("INPROGRESS") || status.equalsIgnoreCase("TIMEAGO"))) {
            survey_items.removeAllViews();
            setSurveysSection();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every queued callback stops both banner rotations; otherwise they would keep
        // reposting after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        // Clamps the saved index to this screen's list; the next screen's rotation starts again
        // at 0 when it is past the end of its own. With an empty list it is reset to 0.
        if (customBannerIndex > (CustomBannerUrl.size() - 1)) {
            customBannerIndex = 0;
        }
        ScheduleDetailUtils.setBannerIndex(customBannerIndex);
    }

    /**
     * Keeps topics at indices 0 through 6, so at most seven chips, each starting unselected.
     * Example: ten topics give seven chips, and setSessionTopics shows the view-all link because
     * the count is above six.
     */
    public void setTopics() {
        eventTopics = currentActivityModel.getEventDataActivities().getTopics();
        if (eventTopics != null && !eventTopics.isEmpty()) {
            if (setEventTopicsForAdapter != null) {
                setEventTopicsForAdapter.clear();
            } else {
                setEventTopicsForAdapter = new ArrayList<>();
            }
            for (int i = 0; i < eventTopics.size(); i++) {
                if (i <= 6) {
                    GenericSectionObject ob = new GenericSectionObject(Constants.DICOVER_TOPIC_TAG, eventTopics.get(i), null, null, null);
                    ob.setIsTopicSelected(false);
                    setEventTopicsForAdapter.add(ob);
                }
            }
        }
    }

    /*Check and returns if session details need to be refreshed*/
    public boolean isNeededToRefresh(ActivityListAdapterModel actvityModel) {
        // The cached attendee list counts as stale when more than 300000 milliseconds, five
        // minutes, have passed since its created date. Example: created at 1,000,000 and now at
        // 1,400,000 gives 400,000, so a refresh is needed; now at 1,200,000 gives 200,000, so it
        // is not.
        Calendar c = Calendar.getInstance();
        double createdTime = actvityModel.getEventDataActivities().getSessionAttendees().getCreatedDate();
        double currTs = c.getTimeInMillis();

        double abs = currTs - createdTime;
        if (abs > 300000.0) {
            return true;
        }
        return false;

    }

    /**
     * Returns the id of the last cached attendee. The list must not be empty, since an empty list
     * makes the index minus one.
     */
    public String getLastUid(ActivityListAdapterModel actvityModel) {
        int listSize = actvityModel.getEventDataActivities().getSessionAttendees().getData().size();
        ParticipantDetail participantDetail = actvityModel.getEventDataActivities().getSessionAttendees().getData().get(listSize - 1);
        return participantDetail.getId();
    }

    /**
     * Session-level CUSTOM headshots take priority; the event's session-detail config is used only
     * when the session's type is not CUSTOM. Only banners with a large URL are collected. The flag
     * turns on whenever the image list is non-empty, and setCustomBanners is called in every case.
     */
    private void setCustomImageUrlList() {
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getConfig() != null && currentActivityModel.getEventDataActivities().getConfig().getHeadshots() != null && currentActivityModel.getEventDataActivities().getConfig().getHeadshots().getType() != null && currentActivityModel.getEventDataActivities().getConfig().getHeadshots().getType().equalsIgnoreCase("CUSTOM")) {
            ArrayList<AppconfigEventsTracksPicture> custom_banners = currentActivityModel.getEventDataActivities().getConfig().getHeadshots().getImages();

            if (custom_banners != null && !custom_banners.isEmpty()) {
                for (AppconfigEventsTracksPicture banner : custom_banners) {
                    if (banner != null) {
                        if (banner.getUrlLarge() != null) {
                            CustomBannerUrl.add(banner.getUrlLarge());
                        }
                    }
                }
                isCustomBannersEnabled = true;
            } else {
                isCustomBannersEnabled = false;
            }

        } else if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots().getType() != null && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots().getType().equals(ScheduleConstants.CUSTOM_BANNER_TYPE_CUSTOM)) {

            ArrayList<AppconfigEventsTracksPicture> custom_banners = eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots().getImages();

            if (custom_banners != null && !custom_banners.isEmpty()) {
                for (AppconfigEventsTracksPicture banner : custom_banners) {
                    if (banner != null) {
                        if (banner.getUrlLarge() != null) {
                            CustomBannerUrl.add(banner.getUrlLarge());
                        }
                    }
                }
                isCustomBannersEnabled = true;
            } else {
                isCustomBannersEnabled = false;
            }
        }
        setCustomBanners();
    }

    /**
     * Collects the non-empty headshot URLs for each speaker id, in speaker order, and only while
     * custom banners are off. It must run after personnels is filled. An exception during lookup
     * stops collection and keeps what was gathered so far.
     */
    private void setSpealerImageUrlList() {
        try {
            if (!isCustomBannersEnabled) {
                for (String personId : personnels) {
                    String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personId);
                    if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                        speakerImagesUrl.add(imageUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the custom banner images every 5 seconds, starting from the saved customBannerIndex.
     * The runnable reposts itself for as long as the list is non-empty, until onDestroy removes it.
     */
    private void setCustomBanners() {
        if (CustomBannerUrl != null && !CustomBannerUrl.isEmpty()) {
            int time_slot = Integer.parseInt("5");
            if (!CustomBannerUrl.isEmpty()) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Example with three URLs and a saved index of 5: the first run clamps 5
                        // to 0, shows URL 0 and leaves the index at 1. Later runs show URLs 1 and
                        // 2, and after 2 the index wraps to 0.
                        if (CustomBannerUrl != null && !CustomBannerUrl.isEmpty()) {
                            if (customBannerIndex > (CustomBannerUrl.size() - 1)) {
                                customBannerIndex = 0;
                            }
                            banner.setImageUrl(CustomBannerUrl.get(customBannerIndex), image_loader);
                            customBannerIndex++;
                            if (customBannerIndex > (CustomBannerUrl.size() - 1)) {
                                customBannerIndex = 0;
                            }
                            // time_slot is 5, so each step waits 5000 milliseconds. The first run
                            // waits too, so the banner keeps its current image for the first five
                            // seconds.
                            handler.postDelayed(this, time_slot * 1000);
                        }
                    }
                };
                handler.postDelayed(runnable, time_slot * 1000);
            }
        }
    }

    /*Returns a random index between min and max, both inclusive*/
    public int generateRandIndex(int min, int max) {
        Random rand = new Random();
        // Example: min 2 and max 5 call nextInt(4), which gives 0 to 3, shifted to 2 to 5.
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Chooses the banner from speaker headshots while custom banners are off. Several speakers
     * start a five-second rotation over the collected URLs. One speaker gets that speaker's image
     * directly, or the event banner when the speaker has none. With no speakers, the event banner
     * is used when it has a large URL.
     */
    private void setSpeakerImages() {

        if (personnels != null && !personnels.isEmpty() && !isCustomBannersEnabled) {
            int time_slot = Integer.parseInt("5");
            if (personnels.size() > 1) {
                runnable = new Runnable() {
                    // This rotation keeps its own position, starting at 0 each time, unlike the
                    // custom rotation, which resumes from a saved index.
                    int i = 0;

                    @Override
                    public void run() {
                        if (speakerImagesUrl != null && !speakerImagesUrl.isEmpty()) {
                            banner.setImageUrl(speakerImagesUrl.get(i), image_loader);
                            i++;
                            if (i > (speakerImagesUrl.size() - 1)) {
                                i = 0;
                            }
                            handler.postDelayed(this, time_slot * 1000);
                        } else {
                            banner.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                        }
                    }
                };
                handler.postDelayed(runnable, time_slot * 1000);
            } else {
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(0));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    banner.setImageUrl(imageUrl, image_loader);
                } else if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                    banner.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                }
            }
        } else if (!isCustomBannersEnabled && eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
            banner.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
        }
    }

    /**
     * The filled look for a session in the personal schedule: the add icon on the popup color, or
     * on the day color when no popup color is set.
     */
    public void myScheduleFabPressedState() {


        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar_add));
            my_schedule.setButtonColor(Color.parseColor(popColor));
            my_schedule.setStrokeColor(Color.parseColor(popColor));
            my_schedule.setStrokeWidth(1);
        } else {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar_add));
            my_schedule.setButtonColor(getResources().getColor(R.color.day));
            my_schedule.setStrokeColor(getResources().getColor(R.color.day));
            my_schedule.setStrokeWidth(1);
        }
    }

    /**
     * The outlined look for a session that is not in the schedule. Both branches set the same
     * white button with a gray stroke.
     */
    private void myScheduleFabUnPressedState() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.v2_gray));
            my_schedule.setStrokeWidth(1);
        } else {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.v2_gray));
            my_schedule.setStrokeWidth(1);
        }
    }

    /**
     * Gives the schedule button its unselected look and sets up the mini size and the roll
     * animations that the app bar listener plays. The pressed color follows the popup color, with
     * the day color as fallback.
     */
    public void initializeMyScheduleFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.v2_gray));
            my_schedule.setStrokeWidth(1);
            my_schedule.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            my_schedule.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            my_schedule.setRippleEffectEnabled(false);
            my_schedule.setType(ActionButton.Type.MINI);
            my_schedule.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.v2_gray));
            my_schedule.setStrokeWidth(1);
            my_schedule.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            my_schedule.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            my_schedule.setRippleEffectEnabled(false);
            my_schedule.setType(ActionButton.Type.MINI);
            my_schedule.setButtonColorPressed(getResources().getColor(R.color.day));
        }

    }

    /**
     * Sets up the chat button with the same mini size and roll animations. The gray stroke is
     * applied only when a popup color exists.
     */
    public void initializeResponseFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
            response_btn.setButtonColor(getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setStrokeColor(getResources().getColor(R.color.v2_gray));
            response_btn.setStrokeWidth(1);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_response));
            response_btn.setButtonColor(getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(getResources().getColor(R.color.day));
        }

    }

    /**
     * Gives the check-in button its not-yet-checked-in look, a checkmark tinted gray. onCreate and
     * the click handler swap in the done drawable once a check-in is recorded.
     */
    public void initializeCheckInFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_checkmark);
            int colorBlue = getResources().getColor(R.color.v2_gray);
            unCheckedDrawable.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
            checkin.setImageDrawable(unCheckedDrawable);
            checkin.setButtonColor(getResources().getColor(R.color.white));
            checkin.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            checkin.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            checkin.setStrokeColor(getResources().getColor(R.color.v2_gray));
            checkin.setStrokeWidth(1);
            checkin.setRippleEffectEnabled(false);
            checkin.setType(ActionButton.Type.MINI);
            checkin.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            checkin.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkmark));
            checkin.setButtonColor(getResources().getColor(R.color.white));
            checkin.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            checkin.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            checkin.setRippleEffectEnabled(false);
            checkin.setType(ActionButton.Type.MINI);
            checkin.setButtonColorPressed(getResources().getColor(R.color.day));
            checkin.setStrokeColor(getResources().getColor(R.color.v2_gray));
            checkin.setStrokeWidth(1);
        }

    }

    /**
     * First re-reads event data into the eventData field, then looks up this session by id and
     * returns its favourite flag. The loop stops at the first id match. With no match, no event
     * data or no session model, the result is false.
     */
    private boolean isAddedToMySchedule() {
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            if (eventData != null && eventData.getActivities() != null) {
                ArrayList<EventDataActivities> activities = eventData.getActivities();
                for (EventDataActivities activity : activities) {
                    if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getId() != null) {
                        if (activity.getId().equals(currentActivityModel.getEventDataActivities().getId())) {
                            if (activity.isFavourite()) {
                                return true;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds the poll rows. CUSTOM polls come from the session: an unanswered poll opens the
     * answer screen, and an answered one is listed with a results link only during the live
     * session. INHERIT polls come from the event config and are listed only during the live
     * session, answered ones with results. The section is hidden whenever no row was added.
     */
    private void setPollSection() {
        boolean alteast1PollAvailable = false;
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getPollType() != null) {
            String pollType = currentActivityModel.getEventDataActivities().getPollType();

            if (pollType.equalsIgnoreCase(EventConstants.CUSTOM)) {

                if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getPollIds() != null && !currentActivityModel.getEventDataActivities().getPollIds().isEmpty()) {
                    poll_section.setVisibility(View.VISIBLE);
                    ArrayList<String> pollIds = currentActivityModel.getEventDataActivities().getPollIds();
                    // The live flag is recomputed here because onResume can call this method long
                    // after onCreate set it.
                    isALiveSession = IntelligentScheduler.intelligentScheduler(this, currentActivityModel.getEventDataActivities());
                    for (int i = 0; i < pollIds.size(); i++) {
                        if (!ScheduleDetailUtils.isPollCompleted(this, eventData, pollIds.get(i), currentActivityModel.getEventDataActivities().getId())) {
                            alteast1PollAvailable = true;
                            RelativeLayout singlePollItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.poll_item, null);

                            ImageView showPollsdetail = (ImageView) singlePollItem.findViewById(R.id.poll_detail_btn);
                            TextView vResult = (TextView) singlePollItem.findViewById(R.id.view_result_poll);
                            vResult.setVisibility(View.GONE);
                            ImageView poll_icon = (ImageView) singlePollItem.findViewById(R.id.poll_icon);
                            TextView pollMsg = (TextView) singlePollItem.findViewById(R.id.poll_msg);

                            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                                Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_signal_bars);
                                int colorBlue = Color.parseColor(popColor);
                                unCheckedDrawable.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
                                poll_icon.setImageDrawable(unCheckedDrawable);
                                pollMsg.setTextColor(Color.parseColor(popColor));
                            }

                            // The row's tag carries the poll id, which the click handler reads
                            // back. The title is read from the row's text at tap time and passed
                            // to the next screen.
                            singlePollItem.setTag(pollIds.get(i));
                            pollMsg.setText(ScheduleDetailUtils.getQuestionniarTitle(this, eventData, pollIds.get(i)));
                            singlePollItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String questionId = (String) v.getTag();
                                    Intent pollIntent = new Intent(ScheduleDetail.this, SurveyActivity.class);
                                    pollIntent.putExtra("questionId", questionId);
                                    pollIntent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                                    pollIntent.putExtra("sessionTitle", currentActivityModel.getEventDataActivities().getName());
                                    pollIntent.putExtra("feedbackType", EventConstants.POLL);
                                    pollIntent.putExtra("pollType", EventConstants.SESSION_POLL);
                                    pollIntent.putExtra("questionTitle", pollMsg.getText().toString());
                                    startActivity(pollIntent);
                                }
                            });
                            poll_item_section.addView(singlePollItem);
                        } else {
                            // An answered session poll is listed only while the session is live.
                            // Both the row and its result link open the results screen.
                            if (isALiveSession) {
                                alteast1PollAvailable = true;
                                RelativeLayout singlePollItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.poll_item, null);
                                ImageView showPollsdetail = (ImageView) singlePollItem.findViewById(R.id.poll_detail_btn);
                                TextView view_result = (TextView) singlePollItem.findViewById(R.id.view_result_poll);
                                view_result.setVisibility(View.VISIBLE);
                                ImageView poll_icon = (ImageView) singlePollItem.findViewById(R.id.poll_icon);
                                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                                    Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_signal_bars);
                                    int colorBlue = Color.parseColor(popColor);
                                    unCheckedDrawable.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
                                    view_result.setTextColor(Color.parseColor(popColor));
                                    poll_icon.setImageDrawable(unCheckedDrawable);
                                }

                                singlePollItem.setTag(pollIds.get(i));
                                view_result.setTag(pollIds.get(i));
                                TextView pollMsg = (TextView) singlePollItem.findViewById(R.id.poll_msg);
                                pollMsg.setText(ScheduleDetailUtils.getQuestionniarTitle(this, eventData, pollIds.get(i)));
                                singlePollItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent i = new Intent(ScheduleDetail.this, SurveyResultActivity.class);
                                        i.putExtra("eventId", eventData.getId());
                                        i.putExtra("activityId", currentActivityModel.getEventDataActivities().getId());
                                        i.putExtra("questionnaireId", questionId);
                                        i.putExtra("feedtype", EventConstants.POLL);
                                        i.putExtra("pollType", EventConstants.SESSION_POLL);
                                        i.putExtra("questionTitle", pollMsg.getText().toString());
                                        startActivity(i);
                                    }
                                });
                                view_result.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent i = new Intent(ScheduleDetail.this, SurveyResultActivity.class);
                                        i.putExtra("eventId", eventData.getId());
                                        i.putExtra("activityId", currentActivityModel.getEventDataActivities().getId());
                                        i.putExtra("questionnaireId", questionId);
                                        i.putExtra("feedtype", EventConstants.POLL);
                                        i.putExtra("pollType", EventConstants.SESSION_POLL);
                                        i.putExtra("questionTitle", pollMsg.getText().toString());
                                        startActivity(i);
                                    }
                                });
                                poll_item_section.addView(singlePollItem);

                            }

                        }
                    }
                } else {
                    poll_section.setVisibility(View.GONE);
                }

            } else if (pollType.equalsIgnoreCase(EventConstants.INHERIT)) {
                // An event with no poll feedback list hides the section.
                if (eventData.getFeedback_configuration() != null && eventData.getFeedback_configuration().getPoll_feedbacks() != null && !eventData.getFeedback_configuration().getPoll_feedbacks().isEmpty()) {
                    poll_section.setVisibility(View.VISIBLE);
                    ArrayList<String> pollIds = eventData.getFeedback_configuration().getPoll_feedbacks();
                    isALiveSession = IntelligentScheduler.intelligentScheduler(this, currentActivityModel.getEventDataActivities());
                    // Event-level polls are offered only during the live session. Outside it, the
                    // whole section is hidden.
                    if (isALiveSession) {
                        for (int i = 0; i < pollIds.size(); i++) {
                            if (!ScheduleDetailUtils.isEventPollCompleted(this, eventData.getId(), pollIds.get(i))) {
                                alteast1PollAvailable = true;
                                RelativeLayout singlePollItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.poll_item, null);
                                ImageView showPollsdetail = (ImageView) singlePollItem.findViewById(R.id.poll_detail_btn);
                                TextView view_result = (TextView) singlePollItem.findViewById(R.id.view_result_poll);
                                view_result.setVisibility(View.GONE);

                                singlePollItem.setTag(pollIds.get(i));
                                ImageView poll_icon = (ImageView) singlePollItem.findViewById(R.id.poll_icon);
                                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                                    Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_signal_bars);
                                    int colorBlue = Color.parseColor(popColor);
                                    unCheckedDrawable.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
                                    poll_icon.setImageDrawable(unCheckedDrawable);

                                    view_result.setTextColor(Color.parseColor(popColor));
                                }
                                TextView pollMsg = (TextView) singlePollItem.findViewById(R.id.poll_msg);
                                pollMsg.setText(ScheduleDetailUtils.getQuestionniarTitle(this, eventData, pollIds.get(i)));
                                singlePollItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent pollIntent = new Intent(ScheduleDetail.this, SurveyActivity.class);
                                        pollIntent.putExtra("questionId", questionId);
                                        pollIntent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                                        pollIntent.putExtra("sessionTitle", currentActivityModel.getEventDataActivities().getName());
                                        pollIntent.putExtra("feedbackType", EventConstants.POLL);
                                        // Event polls carry pollType EVENT_POLL and an
                                        // EventPollType extra of Public, which session polls do
                                        // not carry.
                                        pollIntent.putExtra("EventPollType", "Public");
                                        pollIntent.putExtra("pollType", EventConstants.EVENT_POLL);
                                        pollIntent.putExtra("questionTitle", pollMsg.getText().toString());
                                        startActivity(pollIntent);
                                    }
                                });
                                poll_item_section.addView(singlePollItem);
                            } else {
                                alteast1PollAvailable = true;
                                RelativeLayout singlePollItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.poll_item, null);

                                ImageView showPollsdetail = (ImageView) singlePollItem.findViewById(R.id.poll_detail_btn);
                                TextView view_result = (TextView) singlePollItem.findViewById(R.id.view_result_poll);
                                view_result.setVisibility(View.VISIBLE);
                                ImageView poll_icon = (ImageView) singlePollItem.findViewById(R.id.poll_icon);
                                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                                    Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_signal_bars);
                                    int colorBlue = Color.parseColor(popColor);
                                    unCheckedDrawable.setColorFilter(colorBlue, PorterDuff.Mode.SRC_ATOP);
                                    view_result.setTextColor(Color.parseColor(popColor));
                                    poll_icon.setImageDrawable(unCheckedDrawable);

                                }

                                singlePollItem.setTag(pollIds.get(i));
                                view_result.setTag(pollIds.get(i));
                                TextView pollMsg = (TextView) singlePollItem.findViewById(R.id.poll_msg);
                                pollMsg.setText(ScheduleDetailUtils.getQuestionniarTitle(this, eventData, pollIds.get(i)));
                                view_result.setTextColor(popColorN);
                                singlePollItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent i = new Intent(ScheduleDetail.this, SurveyResultActivity.class);
                                        i.putExtra("eventId", eventData.getId());
                                        i.putExtra("activityId", currentActivityModel.getEventDataActivities().getId());
                                        i.putExtra("questionnaireId", questionId);
                                        i.putExtra("feedtype", EventConstants.POLL);
                                        i.putExtra("pollType", EventConstants.EVENT_POLL);
                                        i.putExtra("EventPollType", "Public");
                                        i.putExtra("questionTitle", pollMsg.getText().toString());
                                        startActivity(i);
                                    }
                                });
                                view_result.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent i = new Intent(ScheduleDetail.this, SurveyResultActivity.class);
                                        i.putExtra("eventId", eventData.getId());
                                        i.putExtra("activityId", currentActivityModel.getEventDataActivities().getId());
                                        i.putExtra("questionnaireId", questionId);
                                        i.putExtra("feedtype", EventConstants.POLL);
                                        i.putExtra("pollType", EventConstants.EVENT_POLL);
                                        i.putExtra("EventPollType", "Public");
                                        i.putExtra("questionTitle", pollMsg.getText().toString());
                                        startActivity(i);
                                    }
                                });
                                poll_item_section.addView(singlePollItem);
                            }
                        }
                    } else {
                        poll_section.setVisibility(View.GONE);
                    }

                } else {
                    poll_section.setVisibility(View.GONE);
                }
            }

        }

        if (!alteast1PollAvailable) {
            poll_section.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the detail and check-in views and fills the date, time, place and track. It must run
     * before setUpDynamicTexts and before onCreate's check-in block, which use ScanQrBtn,
     * ScanQrBtnTxt and the overlay views found here.
     */
    public void setDetailRefrences() {

        detail_title = (TextView) findViewById(R.id.detail_title);
        detail_title.setTypeface(FontUtils.khulaBoldFont(this));
        date_time = (TextView) findViewById(R.id.time);
        date_time.setTypeface(FontUtils.khulaRegularFont(this));
        place = (TextView) findViewById(R.id.place);
        date = (TextView) findViewById(R.id.date);
        date.setTypeface(FontUtils.khulaRegularFont(this));
        place.setTypeface(FontUtils.khulaRegularFont(this));
        track_name = (TextView) findViewById(R.id.track_name);
        track_name.setTypeface(FontUtils.khulaRegularFont(this));
        track_color = (ImageView) findViewById(R.id.track_color);
        loc_image = (ImageView) findViewById(R.id.location_icon);
        date_image = (ImageView) findViewById(R.id.date_icon);
        time_image = (ImageView) findViewById(R.id.time_icon);

        ScanQrBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button_detail);
        // The scan button's background takes the resolved popup color int.
        ScanQrBtn.setBackgroundColor(popColorN);
        ScanQrBtnTxt = (TextView) findViewById(R.id.rect_child);

        scan_qr_dilogue = (LinearLayout) findViewById(R.id.parent_layout);

        SessionCheckInBtn = (RelativeLayout) findViewById(R.id.qr_check_in_button_session);
        SessionCheckInDilogueText = (TextView) findViewById(R.id.session_txt);
        SessionScanQrDilogueBtnText = (TextView) findViewById(R.id.rect_child);

        // The scan button is offered only for a session with a location id while the event's
        // check-in config is enabled.
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null && currentActivityModel.getEventDataActivities().getLocationId() != null && !currentActivityModel.getEventDataActivities().getLocationId().isEmpty() && eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
            ScanQrBtn.setVisibility(View.VISIBLE);
        } else {
            ScanQrBtn.setVisibility(View.GONE);
        }

        if (currentActivityModel.getLocation() != null && !currentActivityModel.getLocation().equalsIgnoreCase("")) {
            place.setVisibility(View.VISIBLE);
            loc_image.setVisibility(View.VISIBLE);
            place.setText(currentActivityModel.getLocation());
        } else {
            place.setVisibility(View.GONE);
            loc_image.setVisibility(View.GONE);
        }

        // With both a start and an end time, the label reads start - end. With only a start, it
        // shows that time. With neither, the row is hidden. Example: start 14:05:00 and end
        // 15:30:00 become 2:05 pm - 3:30 pm through getTime.
        if (currentActivityModel.getEventDataActivities().getStartTime() != null && !currentActivityModel.getEventDataActivities().getStartTime().equalsIgnoreCase("") && (currentActivityModel.getEventDataActivities().getEndTime() != null && !currentActivityModel.getEventDataActivities().getEndTime().equalsIgnoreCase(""))) {
            date_time.setVisibility(View.VISIBLE);
            time_image.setVisibility(View.VISIBLE);
            String time = getTime(currentActivityModel.getEventDataActivities().getStartTime()) + " - " + getTime(currentActivityModel.getEventDataActivities().getEndTime());
            date_time.setText(time);
        } else if (currentActivityModel.getEventDataActivities().getStartTime() != null && !currentActivityModel.getEventDataActivities().getStartTime().equalsIgnoreCase("")) {
            date_time.setVisibility(View.VISIBLE);
            time_image.setVisibility(View.VISIBLE);
            date_time.setText(getTime(currentActivityModel.getEventDataActivities().getStartTime()));
        } else {
            date_time.setVisibility(View.GONE);
            time_image.setVisibility(View.GONE);
        }

        // The stored date string is parsed by stringToDate and shown as the short weekday, the
        // full month name and the day number, in the device locale.
        if (currentActivityModel.getEventDate() != null && !currentActivityModel.getEventDate().equalsIgnoreCase("")) {
            date.setVisibility(View.VISIBLE);
            date_image.setVisibility(View.VISIBLE);
            Date date_formate = stringToDate(currentActivityModel.getEventDate());

            SimpleDateFormat sdf = new SimpleDateFormat("EE, MMMM d");
            String time = sdf.format(date_formate);
            date.setText(time);
        } else {
            date.setVisibility(View.GONE);
            date_image.setVisibility(View.GONE);
        }
        // An empty track name hides both the name and its color swatch. The activity color, when
        // set, tints both.
        if (currentActivityModel.getTrackName() != null && !currentActivityModel.getTrackName().equalsIgnoreCase("")) {
            track_name.setText(currentActivityModel.getTrackName());
        } else {
            track_name.setVisibility(View.GONE);
            track_color.setVisibility(View.GONE);
        }
        if (currentActivityModel.getActivityColor() != null && !currentActivityModel.getActivityColor().equalsIgnoreCase("")) {
            track_color.setColorFilter(Color.parseColor(currentActivityModel.getActivityColor()));
            track_name.setTextColor(Color.parseColor(currentActivityModel.getActivityColor()));
        }
    }

    /**
     * Shows the about block when the first multilingual entry has a short description, but fills
     * it with the long description. The collapse to three lines happens in a posted runnable
     * because the line count is known only after layout. The view-all tag holds 1 while collapsed
     * and 0 while expanded, and each tap flips it.
     */
    public void setAboutSection() {
        about_title = (TextView) findViewById(R.id.about_title);
        ll_about = (LinearLayout) findViewById(R.id.ll_about);
        sc_about = (NestedScrollView) findViewById(R.id.sc_main);
        about_title.setTypeface(FontUtils.khulaBoldFont(this));
        description = (TextView) findViewById(R.id.description);
        description.setTypeface(FontUtils.khulaRegularFont(this));
        view_all = (TextView) findViewById(R.id.view_all);

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            view_all.setTextColor(Color.parseColor(popColor));
        } else {
            view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }

        if (currentActivityModel.getEventDataActivities().getMultiLingual().get(0).getDescriptionShort() != null && !currentActivityModel.getEventDataActivities().getMultiLingual().get(0).getDescriptionShort().equalsIgnoreCase("")) {
            ll_about.setVisibility(View.VISIBLE);
            view_all.setTag("1");
            String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
            if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
            }
            view_all.setText(viewtext);

            description.setText(currentActivityModel.getEventDataActivities().getMultiLingual().get(0).getDescriptionLong());

            description.post(new Runnable() {
                @Override
                public void run() {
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
                            description.setMaxLines(Integer.MAX_VALUE);

                        } else {
                            v.setTag("1");
                            String viewtext = TextUtils.getEventStringsFromKey(EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE);
                            if (viewtext == null || viewtext.equalsIgnoreCase("")) {
                                viewtext = EventConstants.EVENT_DESC_VIEW_ALL_BUTTON_TITLE_VAL;
                            }
                            view_all.setText(viewtext);
                            description.setMaxLines(3);
                            // Collapsing scrolls the page back to the top of the about block, so
                            // the shortened text stays in view.
                            sc_about.scrollTo(0, (int) ll_about.getY());
                        }
                    }

                }
            });
            if (description.getLineCount() == 3) {
                view_all.setVisibility(View.VISIBLE);
            } else {
                view_all.setVisibility(View.GONE);
            }
        } else {
            ll_about.setVisibility(View.GONE);
        }
    }

    /**
     * Lists up to three questionnaires for the session when surveys are enabled. Ids come from the
     * session for CUSTOM, or from the event's activity feedback list for INHERIT. They are matched
     * against the event's questionnaires in id order, and ids without a match are dropped. More
     * than one match shows view all and stores the list in AppController for the overflow screen.
     */
    public void setSurveysSection() {
        EventDataActivities activity = currentActivityModel.getEventDataActivities();
        ArrayList<EventDataQuestionnaires> questionniars = new ArrayList<>();
        if (eventData != null && eventData.getQuestionniars() != null)
            questionniars = eventData.getQuestionniars();
        if (activity != null && ProgramUtils.isSurveyEnabled(this, eventData, activity)) {
            ArrayList<String> questionariesIds = new ArrayList<>();

            if (activity.getQuestionnaireType() != null && activity.getQuestionnaireType().equalsIgnoreCase("CUSTOM")) {
                questionariesIds = activity.getQuestionnaireIds();
            } else if (activity.getQuestionnaireType() != null && activity.getQuestionnaireType().equalsIgnoreCase("INHERIT") && eventData != null && eventData.getFeedback_configuration() != null && eventData.getFeedback_configuration().getActivity_feedbacks() != null && !eventData.getFeedback_configuration().getActivity_feedbacks().isEmpty()) {
                questionariesIds = eventData.getFeedback_configuration().getActivity_feedbacks();
            }
            if (questionariesIds != null && !questionariesIds.isEmpty()) {
                survey_section.setVisibility(View.VISIBLE);
                ArrayList<EventDataQuestionnaires> sessionQuestionsList = new ArrayList<EventDataQuestionnaires>();

                /*Picks the event's questionnaires that match the session questionnaire ids, in id order*/
                for (String id : questionariesIds) {
                    for (EventDataQuestionnaires questionnaire : questionniars) {
                        if (questionnaire.getId().equalsIgnoreCase(id)) {
                            sessionQuestionsList.add(questionnaire);
                            break;
                        }
                    }
                }

                ScheduleDetailUtils.createIfEventDataIsNotAvailable(this, eventData);
                LayoutInflater inlfaterr = getLayoutInflater();
                survey_items.setVisibility(View.VISIBLE);
                if (sessionQuestionsList != null && !sessionQuestionsList.isEmpty()) {

                    if (sessionQuestionsList.size() > 1) {
                        AppController.setSessionQuestionsList(sessionQuestionsList);
                        survey_view_all.setVisibility(View.VISIBLE);
                        survey_view_all.setTypeface(FontUtils.khulaSemiBoldFont(this));
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {
                            survey_view_all.setTextColor(Color.parseColor(popColor));
                        }
                    } else {
                        survey_view_all.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < sessionQuestionsList.size(); i++) {
                        // Only the first three questionnaires get rows. The rest are reachable
                        // through view all.
                        if (i < 3) {
                            RelativeLayout surveyItem = (RelativeLayout) inlfaterr.inflate(R.layout.survey_list_item, null);
                            TextView item = (TextView) surveyItem.findViewById(R.id.item_title);
                            item.setTypeface(FontUtils.khulaRegularFont(this));
                            ImageView icon;
                            icon = (ImageView) surveyItem.findViewById(R.id.surveys_icon1);

                            TextView view_result = (TextView) surveyItem.findViewById(R.id.view_result);
                            view_result.setTypeface(FontUtils.khulaRegularFont(this));
                            view_result.setTextColor(popColorN);
                            view_result.setTypeface(FontUtils.khulaSemiBoldFont(this));
                            // A completed questionnaire keeps its view-result label and opens the
                            // concluded screen. An open one hides the label and checks the session
                            // status again at tap time, so a tap before the session starts shows a
                            // message instead of the survey.
                            if (ScheduleDetailUtils.isSurveyCompleted(this, eventData, sessionQuestionsList.get(i).getId(), currentActivityModel.getEventDataActivities().getId())) {
                                surveyItem.setTag(sessionQuestionsList.get(i).getId());
                                surveyItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        Intent intent = new Intent(ScheduleDetail.this, SurveyConcludedScreen.class);

                                        startActivity(intent);
                                    }
                                });

                            } else {
                                view_result.setVisibility(View.GONE);
                                surveyItem.setTag(sessionQuestionsList.get(i).getId());
                                // The title is captured in a final local so the click handler can
                                // pass it on.
                                final String tempTitle = sessionQuestionsList.get(i).getTitle();
                                surveyItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String questionId = (String) v.getTag();
                                        String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(ScheduleDetail.this, currentActivityModel.getEventDataActivities());
                                        if (status != null && (status.equalsIgnoreCase("INPROGRESS") || status.equalsIgnoreCase("TIMEAGO"))) {
                                            Intent pollIntent = new Intent(ScheduleDetail.this, SurveyActivity.class);
                                            pollIntent.putExtra("questionId", questionId);
                                            pollIntent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                                            pollIntent.putExtra("sessionTitle", currentActivityModel.getEventDataActivities().getName());
                                            pollIntent.putExtra("feedbackType", EventConstants.SURVEY);
                                            pollIntent.putExtra("questionTitle", tempTitle);
                                            startActivity(pollIntent);
                                        } else {
                                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleDetail.this, popColor, "Session is not started yet!");
                                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                        }
                                    }
                                });
                            }
                            item.setText(sessionQuestionsList.get(i).getTitle());
                            survey_items.addView(surveyItem);
                        }
                    }
                }
            } else {
                survey_section.setVisibility(View.GONE);
            }
        }
        // The view-all listener is attached even when the section stays hidden. It records the
        // session in AppController before opening the overflow list.
        survey_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScheduleDetail.this, OverFlowSurveyList.class);
                AppController.setCurrentSessionName(currentActivityModel.getEventDataActivities());
                i.putExtra("feedbackType", EventConstants.SURVEY);
                i.putExtra("sessionName", currentActivityModel.getEventDataActivities().getName());
                startActivity(i);
            }
        });
    }

    /**
     * Fills one page of the four-slot speaker layout from up to four ids: indices 0 and 1 fill the
     * first row, 2 and 3 the second. Each filled slot shows the name, the first multilingual
     * designation when it is non-empty, and the headshot. The slot carries the speaker id as its
     * tag for SESSION_SPEAKER_CLICK_LISTENER. The page is appended to speakersAdapter.
     */
    public void setSpeakerSection(List<String> personnels) {

        LayoutInflater inlfaterr = getLayoutInflater();
        LinearLayout ll = (LinearLayout) inlfaterr.inflate(R.layout.speaker_four_layout, null);
        ll.setFocusable(false);
        // detail_title must already have been found by setDetailRefrences, which onCreate calls
        // before the speaker block.
        detail_title.setFocusableInTouchMode(false);
        for (int i = 0; i < personnels.size(); i++) {
            if (i == 0) {
                TextView name1 = (TextView) ll.findViewById(R.id.row1_speaker1_name);
                name1.setText(ProgramUtils.getPersonnelNameFromId(this, personnels.get(i)));
                TextView designation1 = (TextView) ll.findViewById(R.id.row1_speaker1_designation);
                designation1.setVisibility(View.VISIBLE);
                EventPersonals personal = ProgramUtils.getSpeakerFromSpeakerId(this, personnels.get(i));
                String desgnation_ = "";
                if (personal != null) {

                    if ((personal.getMultiLingual().get(0)).getDesignation() != null && !(personal.getMultiLingual().get(0)).getDesignation().equalsIgnoreCase("")) {
                        desgnation_ = (personal.getMultiLingual().get(0)).getDesignation();
                    }
                }
                if (!desgnation_.equalsIgnoreCase("")) {
                    designation1.setText(desgnation_);
                } else {
                    designation1.setVisibility(View.GONE);
                }

                LinearLayout row1_speaker1 = (LinearLayout) ll.findViewById(R.id.speaker1);
                row1_speaker1.setVisibility(View.VISIBLE);
                // A blank id leaves the slot without a tag or listener, so tapping it does
                // nothing.
                if (personnels.get(i) != null && !personnels.get(i).equalsIgnoreCase("")) {
                    row1_speaker1.setTag(personnels.get(i));
                    row1_speaker1.setOnClickListener(SESSION_SPEAKER_CLICK_LISTENER);
                }
                RoundNetworkImageView img1 = (RoundNetworkImageView) ll.findViewById(R.id.row1_speaker1);
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(i));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    img1.setImageUrl(imageUrl, image_loader);
                }
            }
            if (i == 1) {
                TextView name2 = (TextView) ll.findViewById(R.id.row1_speaker2_name);
                name2.setText(ProgramUtils.getPersonnelNameFromId(this, personnels.get(i)));
                TextView designation2 = (TextView) ll.findViewById(R.id.row1_speaker2_designation);
                designation2.setVisibility(View.VISIBLE);
                EventPersonals personal = ProgramUtils.getSpeakerFromSpeakerId(this, personnels.get(i));
                String desgnation_ = "";
                if (personal != null && personal.getMultiLingual() != null) {

                    if ((personal.getMultiLingual().get(0)).getDesignation() != null && !(personal.getMultiLingual().get(0)).getDesignation().equalsIgnoreCase("")) {
                        desgnation_ = (personal.getMultiLingual().get(0)).getDesignation();
                    }
                }
                if (!desgnation_.equalsIgnoreCase("")) {
                    designation2.setText(desgnation_);
                } else {
                    designation2.setVisibility(View.GONE);
                }

                LinearLayout row1_speaker2 = (LinearLayout) ll.findViewById(R.id.speaker2);
                row1_speaker2.setVisibility(View.VISIBLE);
                if (personnels.get(i) != null && !personnels.get(i).equalsIgnoreCase("")) {
                    row1_speaker2.setTag(personnels.get(i));
                    row1_speaker2.setOnClickListener(SESSION_SPEAKER_CLICK_LISTENER);
                }
                RoundNetworkImageView img2 = (RoundNetworkImageView) ll.findViewById(R.id.row1_speaker2);
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(i));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    img2.setImageUrl(imageUrl, image_loader);
                }
            }
            if (i == 2) {
                TextView name3 = (TextView) ll.findViewById(R.id.row2_speaker1_name);
                name3.setText(ProgramUtils.getPersonnelNameFromId(this, personnels.get(i)));
                TextView designation3 = (TextView) ll.findViewById(R.id.row2_speaker1_designation);
                designation3.setVisibility(View.VISIBLE);
                EventPersonals personal = ProgramUtils.getSpeakerFromSpeakerId(this, personnels.get(i));
                String desgnation_ = "";
                if (personal != null && personal.getMultiLingual() != null && (personal.getMultiLingual().get(0)).getDesignation() != null && !(personal.getMultiLingual().get(0)).getDesignation().equalsIgnoreCase("")) {
                    desgnation_ = (personal.getMultiLingual().get(0)).getDesignation();
                }
                if (!desgnation_.equalsIgnoreCase("")) {
                    designation3.setText(desgnation_);
                } else {
                    designation3.setVisibility(View.GONE);
                }
                LinearLayout row2_speaker1 = (LinearLayout) ll.findViewById(R.id.speaker3);
                row2_speaker1.setVisibility(View.VISIBLE);
                if (personnels.get(i) != null && !personnels.get(i).equalsIgnoreCase("")) {
                    row2_speaker1.setTag(personnels.get(i));
                    row2_speaker1.setOnClickListener(SESSION_SPEAKER_CLICK_LISTENER);
                }
                RoundNetworkImageView img3 = (RoundNetworkImageView) ll.findViewById(R.id.row2_speaker1);
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(i));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    img3.setImageUrl(imageUrl, image_loader);
                }
            }
            if (i == 3) {
                TextView name4 = (TextView) ll.findViewById(R.id.row2_speaker2_name);
                TextView designation4 = (TextView) ll.findViewById(R.id.row2_speaker2_designation);
                RoundNetworkImageView img4 = (RoundNetworkImageView) ll.findViewById(R.id.row2_speaker2);
                LinearLayout row2_speaker2 = (LinearLayout) ll.findViewById(R.id.speaker4);
                name4.setText(ProgramUtils.getPersonnelNameFromId(this, personnels.get(i)));
                designation4.setVisibility(View.VISIBLE);
                EventPersonals personal = ProgramUtils.getSpeakerFromSpeakerId(this, personnels.get(i));
                String desgnation_ = "";
                if (personal != null && (personal.getMultiLingual().get(0)).getDesignation() != null && !(personal.getMultiLingual().get(0)).getDesignation().equalsIgnoreCase("")) {

                    desgnation_ = (personal.getMultiLingual().get(0)).getDesignation();
                }
                if (!desgnation_.equalsIgnoreCase("")) {
                    designation4.setText(desgnation_);
                } else {
                    designation4.setVisibility(View.GONE);
                }
                row2_speaker2.setVisibility(View.VISIBLE);
                if (personnels.get(i) != null && !personnels.get(i).equalsIgnoreCase("")) {
                    row2_speaker2.setTag(personnels.get(i));
                    row2_speaker2.setOnClickListener(SESSION_SPEAKER_CLICK_LISTENER);
                }
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(i));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    img4.setImageUrl(imageUrl, image_loader);
                }
            }
        }
        speakersAdapter.addView(ll);
        speakersAdapter.notifyDataSetChanged();
    }

    /**
     * Single-speaker variant of the page. Only the first id is used, in the single layout whose
     * container is a RelativeLayout, which SESSION_SPEAKER_CLICK_LISTENER handles in its second
     * branch.
     */
    public void setSingleSpeakerSection(List<String> personnels) {
        LayoutInflater inlfaterr = getLayoutInflater();
        speaker_title.setVisibility(View.VISIBLE);
        LinearLayout ll = (LinearLayout) inlfaterr.inflate(R.layout.speaker_single_layout, null);
        ll.setFocusable(false);
        for (int i = 0; i < personnels.size(); i++) {
            if (i == 0) {
                TextView name1 = (TextView) ll.findViewById(R.id.name);
                name1.setText(ProgramUtils.getPersonnelNameFromId(this, personnels.get(i)));
                TextView designation1 = (TextView) ll.findViewById(R.id.live_session);
                designation1.setVisibility(View.VISIBLE);
                EventPersonals personal = ProgramUtils.getSpeakerFromSpeakerId(this, personnels.get(i));
                String desgnation_ = "";
                if ((personal.getMultiLingual().get(0)).getDesignation() != null && !(personal.getMultiLingual().get(0)).getDesignation().isEmpty()) {

                    desgnation_ = (personal.getMultiLingual().get(0)).getDesignation();
                }
                if (!desgnation_.isEmpty()) {
                    designation1.setText(desgnation_);
                } else {
                    designation1.setVisibility(View.GONE);
                }

                RelativeLayout row1_speaker1 = (RelativeLayout) ll.findViewById(R.id.speaker_container);
                row1_speaker1.setVisibility(View.VISIBLE);
                if (personnels.get(i) != null && !personnels.get(i).equalsIgnoreCase("")) {
                    row1_speaker1.setTag(personnels.get(i));
                    row1_speaker1.setOnClickListener(SESSION_SPEAKER_CLICK_LISTENER);
                }
                RoundNetworkImageView img1 = (RoundNetworkImageView) ll.findViewById(R.id.speaker);
                String imageUrl = ProgramUtils.getPersonnelImageUrl(this, personnels.get(i));
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                    img1.setImageUrl(imageUrl, image_loader);
                }
            }
        }
        speakersAdapter.addView(ll);
        speakersAdapter.notifyDataSetChanged();
    }

    /**
     * Shows up to three resource rows. A row's position follows the id's position in the session
     * list, so if the first id does not resolve to a titled resource, row one gets no content
     * while rows two and three can still appear. Every resolved resource, including those past the
     * third, goes into sessionResources for the view-all screen.
     */
    public void setResourcesSection() {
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
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            resources_view_all.setTextColor(Color.parseColor(popColor));
        } else {
            resources_view_all.setTextColor(getResources().getColor(R.color.pop_color));
        }

        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);

        ArrayList<String> resources = currentActivityModel.getEventDataActivities().getResources();
        if (resources != null && !resources.isEmpty()) {
            // Whether view all shows depends on the number of ids, not on how many of them
            // resolved.
            if (resources.size() > 1) {
                resources_view_all.setVisibility(View.VISIBLE);
            } else {
                resources_view_all.setVisibility(View.GONE);
            }

            resources_section.setVisibility(View.VISIBLE);
            boolean canResourceSectionBeShown = false;
            for (int i = 0; i < resources.size(); i++) {
                if (resources.get(i) != null && !resources.get(i).equalsIgnoreCase("")) {
                    EventDataResource resource = getResourceById(resources.get(i));
                    if (resource != null && resource.getMultiLingual() != null && resource.getMultiLingual().get(0) != null && resource.getMultiLingual().get(0).getTitle() != null) {
                        sessionResources.add(resource);
                        if (i == 0) {
                            resource1.setText(resource.getMultiLingual().get(0).getTitle());
                            rl_one.setVisibility(View.VISIBLE);
                            icon1.setTag(resources.get(i));
                            rl_one.setTag(resources.get(i));
                            resource1.setTag(resources.get(i));
                            canResourceSectionBeShown = true;
                        } else if (i == 1) {
                            resource2.setText(resource.getMultiLingual().get(0).getTitle());
                            rl_two.setVisibility(View.VISIBLE);
                            icon2.setTag(resources.get(i));
                            rl_two.setTag(resources.get(i));
                            resource2.setTag(resources.get(i));
                            canResourceSectionBeShown = true;
                        } else if (i == 2) {
                            resource3.setText(resource.getMultiLingual().get(0).getTitle());
                            rl_three.setVisibility(View.VISIBLE);
                            icon3.setTag(resources.get(i));
                            rl_three.setTag(resources.get(i));
                            resource3.setTag(resources.get(i));
                            canResourceSectionBeShown = true;
                        }
                    }
                }
            }

            // If no id resolved to a titled resource, the section is hidden again.
            if (!canResourceSectionBeShown) {
                resources_section.setVisibility(View.GONE);
            }

            // All three rows share one listener, which reads the resource id from the row's tag.
            rl_one.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
            rl_two.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);
            rl_three.setOnClickListener(SESSION_RESOURCES_BUTTON_CLICK);

            resources_view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collected list is handed over at tap time, so it includes every resolved
                    // resource.
                    AppController.setSessionResources(sessionResources);
                    Intent intent = new Intent(ScheduleDetail.this, Resources.class);

                    startActivity(intent);
                }
            });
        } else {
            resources_section.setVisibility(View.GONE);
        }
    }


    /**
     * Adds a horizontal strip of the topic chips built by setTopics, and does nothing when that
     * list is empty. The view-all link opens the topics screen for this session and is shown only
     * when the session has more than six topics.
     */
    public void setSessionTopics() {
        if (!setEventTopicsForAdapter.isEmpty()) {
            GenericHorizontalRecyclerViewSection horizontalRecyclerViewSection = new GenericHorizontalRecyclerViewSection(this);
            ImagesRecyclerAdapter imagesRecyclerAdapter = new ImagesRecyclerAdapter(setEventTopicsForAdapter);
            imagesRecyclerAdapter.setItemSelectionCallback(this);
            horizontalRecyclerViewSection.getImage_recycler_view().setAdapter(imagesRecyclerAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mLayoutManager.scrollToPosition(0);
            horizontalRecyclerViewSection.getImage_recycler_view().setLayoutManager(mLayoutManager);
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);

            horizontalRecyclerViewSection.getImage_recycler_view().addItemDecoration(new SpacesItemsDecoration(spacingInPixels, sspacingInPixels));
            horizontalRecyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_TOPICS_SECTION_TITLE_VAL, horizontalRecyclerViewSection.getSection_title());
            horizontalRecyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));
            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL, horizontalRecyclerViewSection.getSection_view_all_btn());
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                horizontalRecyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            } else {
                horizontalRecyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }
            horizontalRecyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaSemiBoldFont(this));

            horizontalRecyclerViewSection.getSection_view_all_btn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScheduleDetail.this, TopicsActivity.class);
                    intent.putExtra("sessionId", currentActivityModel.getEventDataActivities().getId());
                    startActivity(intent);
                }
            });

            if (currentActivityModel.getEventDataActivities().getTopics().size() > 6) {
                horizontalRecyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
            } else {
                horizontalRecyclerViewSection.getSection_view_all_btn().setVisibility(View.GONE);
            }
            topics_container.addView(horizontalRecyclerViewSection);
        }
    }

    /**
     * Turns the first ten cached attendees, at most, into grid items: attendees with a thumbnail
     * first, then the rest, each group in its original order. Example: twelve attendees where
     * positions 2 and 6 lack thumbnails give eight pictured items, then those two; positions 10
     * and 11 are left out. Items are appended, so callers clear the list before redrawing.
     */
    public void setAttendeeList() {
        if (currentActivityModel != null && currentActivityModel.getEventDataActivities() != null &&
                currentActivityModel.getEventDataActivities().getSessionAttendees() != null) {
            ParticipantData participantData = currentActivityModel.getEventDataActivities().getSessionAttendees();
            if (participantData != null && participantData.getData() != null) {
                ArrayList<ParticipantDetail> sessionAttendees = participantData.getData();
                if (sessionAttendees != null && !sessionAttendees.isEmpty()) {
                    // The server's total, when present, replaces the local size, so the header can
                    // show more than the ten items drawn.
                    if (participantData.getTotalCount() != null)
                        attendeesCount = Integer.parseInt(participantData.getTotalCount());
                    else
                        attendeesCount = sessionAttendees.size();
                    ArrayList<ParticipantDetail> atendeesWithImages = new ArrayList<>();
                    ArrayList<ParticipantDetail> atendeesWithoutImages = new ArrayList<>();

                    for (int i = 0; i < sessionAttendees.size(); i++) {
                        if (i < 10) {
                            if (sessionAttendees.get(i) != null && sessionAttendees.get(i).getPicture() != null && sessionAttendees.get(i).getPicture().getUrlThumb() != null && !sessionAttendees.get(i).getPicture().getUrlThumb().equalsIgnoreCase("")) {
                                atendeesWithImages.add(sessionAttendees.get(i));
                            } else {
                                atendeesWithoutImages.add(sessionAttendees.get(i));
                            }
                        } else
                            break;
                    }
                    if (atendeesWithImages.size() > 0) {
                        for (int i = 0; i < atendeesWithImages.size(); i++) {
                            GenericSectionObject attendeeRawObject = new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG, "Attendees", null, null, atendeesWithImages.get(i));
                            genericAttendeeSectionObjects.add(attendeeRawObject);
                        }
                    }

                    if (atendeesWithoutImages.size() > 0) {
                        for (int i = 0; i < atendeesWithoutImages.size(); i++) {
                            GenericSectionObject attendeeRawObject = new GenericSectionObject(Constants.DICOVER_ATTENDEE_TAG, "Attendees", null, null, atendeesWithoutImages.get(i));
                            genericAttendeeSectionObjects.add(attendeeRawObject);
                        }
                    }
                }
            }
        }
    }


    /**
     * Adds one attendee grid section with its count in brackets and a view-all link that opens the
     * full list. The link is hidden when there is at most one item. An empty list hides the
     * container instead.
     */
    public void setAttendeeSection(ArrayList<GenericSectionObject> attendeeSectionObjects) {
        if (attendeeSectionObjects != null && !attendeeSectionObjects.isEmpty()) {
            attendeeContainer.setVisibility(View.VISIBLE);
            GenericHorizontalRecyclerViewSection horizontalRecyclerViewSection = new GenericHorizontalRecyclerViewSection(this);
            GridImagesRecyclerAdapter imagesRecyclerAdapter = new GridImagesRecyclerAdapter(attendeeSectionObjects, this);
            horizontalRecyclerViewSection.getImage_recycler_view().setAdapter(imagesRecyclerAdapter);
            imagesRecyclerAdapter.setItemSelectionCallback(this);
            // Five columns per row, so the ten items at most fill two rows.
            GridLayoutManager lLayout = new GridLayoutManager(ScheduleDetail.this, 5);
            horizontalRecyclerViewSection.getImage_recycler_view().setLayoutManager(lLayout);
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
            int sspacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_need_to_subtract);
            horizontalRecyclerViewSection.getImage_recycler_view().addItemDecoration(new GridSpacesItemsDecoration(spacingInPixels, sspacingInPixels));
            horizontalRecyclerViewSection.getSection_title().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            horizontalRecyclerViewSection.getSection_title().setTypeface(FontUtils.khulaBoldFont(this));

            horizontalRecyclerViewSection.getAttendee_count().setTextColor(getResources().getColor(R.color.themer_v2_medium_gray_color_default));
            horizontalRecyclerViewSection.getAttendee_count().setTypeface(FontUtils.khulaBoldFont(this));
            // Example: a total count of 25 reads (25) next to the title.
            horizontalRecyclerViewSection.getAttendee_count().setText("(" + attendeesCount + ")");
            horizontalRecyclerViewSection.getAttendee_count().setVisibility(View.VISIBLE);
            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_ATTENDEES_SECTION_TITLE_VAL, horizontalRecyclerViewSection.getSection_title());

            horizontalRecyclerViewSection.getSection_divider().setVisibility(View.GONE);
            TextUtils.SetTexts(EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE, EventConstants.ACTIVITY_DETAIL_VIEW_VIEW_ALL_BUTTON_TITLE_VAL, horizontalRecyclerViewSection.getSection_view_all_btn());
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                horizontalRecyclerViewSection.getSection_view_all_btn().setTextColor(Color.parseColor(popColor));
            } else {
                horizontalRecyclerViewSection.getSection_view_all_btn().setTextColor(getResources().getColor(R.color.themer_v2_orange_color_default));
            }

            horizontalRecyclerViewSection.getSection_view_all_btn().setTypeface(FontUtils.khulaSemiBoldFont(this));

            horizontalRecyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);

            horizontalRecyclerViewSection.getSection_view_all_btn().setOnClickListener(SESSION_ATTENDEES_BUTTON_CLICK);
            if (attendeeSectionObjects.size() <= 1) {
                horizontalRecyclerViewSection.getSection_view_all_btn().setVisibility(View.GONE);
            } else {
                horizontalRecyclerViewSection.getSection_view_all_btn().setVisibility(View.VISIBLE);
            }
            horizontalRecyclerViewSection.getImage_recycler_view().setHasFixedSize(true);
            attendeeContainer.addView(horizontalRecyclerViewSection);
        } else {
            attendeeContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Finds an event resource by id, ignoring case. Returns null for a null or empty id, when the
     * event has no resources, or when nothing matches.
     */
    public EventDataResource getResourceById(String id) {
        ArrayList<EventDataResource> resources = eventData.getResources();
        if (resources != null && !resources.isEmpty() && id != null && !id.equalsIgnoreCase("")) {
            for (EventDataResource resource : resources) {
                if (resource != null) {
                    if (resource.getId().equalsIgnoreCase(id)) {
                        return resource;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks for the id among the manager's favourite sessions for the given date. Any failure
     * while reading returns false.
     */
    public boolean isFav(String id, String date) {
        try {
            ArrayList<EventDataActivities> modelActivities = DALDENIXDataManager.getDALDENIXManager().getFavActivityList(date, null);
            for (EventDataActivities eda : modelActivities) {
                if (eda.getId().equals(id))
                    return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Turns a date-time string into a 12-hour label, reading the text after the first space as
     * HH:mm. Example: a time part of 14:05:00 gives hour 14, pm, and 14 mod 12 = 2, so 2:05 pm;
     * 00:30:00 gives 12:30 am, and 12:15:00 gives 12:15 pm. A null or empty input returns an empty
     * string. A value with no space part fails at the index.
     */
    private String getTime(String oldDateString) {
        String s_t_hour[] = null;
        if (oldDateString != null && !oldDateString.equals("")) {
            s_t_hour = oldDateString.split(" ");
        }
        String formatted_start_time = "";

        if (s_t_hour != null && !s_t_hour.equals("")) {
            String a_time_time[] = s_t_hour[1].split(":");
            formatted_start_time = time_slot_am_pm(a_time_time[0]);
            if ((Integer.parseInt(a_time_time[0])) % 12 == 0) {
                formatted_start_time = "12:" + a_time_time[1] + " " + formatted_start_time;
                String temp = "12:00" + formatted_start_time;
            } else {
                formatted_start_time = ((Integer.parseInt(a_time_time[0])) % 12) + ":" + a_time_time[1] + " " + formatted_start_time;
                String temp = ((Integer.parseInt(a_time_time[0])) % 12) + ":00" + formatted_start_time;
            }
        }
        return formatted_start_time;
    }

    /**
     * Hours 0 to 11 are am, and 12 to 23 are pm. The input must be a whole-number string.
     */
    public String time_slot_am_pm(String start) {
        String am_pm;
        if (Integer.parseInt(start) < 12)
            am_pm = "am";
        else
            am_pm = "pm";
        return am_pm;
    }

    /**
     * Replaces Z with -0, then parses with the pattern yyyy-MM-dd HH:mm:ss. parse(String) stops
     * once the pattern is matched, so any text after the seconds is ignored. On failure the error
     * is printed and null is returned.
     */
    public Date stringToDate(String aDate) {

        Date d = null;
        String temp = aDate.replace("Z", "-0");
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = simpledateformat.parse(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Builds the bottom bar from the shared item list and selects the tab position stored in
     * AppController. Navigation taps are handed to TextUtils together with the configured tab
     * list.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItem) {
        // Reads the tab configuration directly from the data manager's event data, which must
        // already be loaded.
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);

        bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(bottomNavigationItems);
        // The ALERTS tab's index in the configured list. The badge is placed only when that index
        // is 0 to 3 and the unread count is non-zero.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);

        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));

            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        if ((unReadNotificationCount != 0) && (postion >= 0) && (postion < 4)) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    /**
     * Request code 0 is the scanner launched by permissionStatus, and its SCAN_RESULT text is
     * passed on as a location id. A scan with no data throws inside the try and is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            try {
                String scanContent = data.getStringExtra("SCAN_RESULT");
                ScanResultLocationQR(scanContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                // Only the first permission's result is checked. A grant re-enters
                // permissionStatus, which then starts the scanner.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the scanner only for the camera permission, and only when requestPermission reports
     * true. When it reports false, nothing starts here; a grant delivered later to
     * onRequestPermissionsResult calls this method again.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this)) {
                Intent intent = new Intent(this, ZBarScannerActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * If the check-in overlay is open, closes it and re-enables the screen first. Then the screen
     * leaves exactly as it does through the close button, so one back press both closes the
     * overlay and leaves.
     */
    @Override
    public void onBackPressed() {
        try {
            if (scan_qr_dilogue !=null && (scan_qr_dilogue.getVisibility() == View.VISIBLE)) {
                scan_qr_dilogue.setVisibility(View.GONE);
                enableView();
            }
            if (IsLocalNotification) {
                Intent intent = new Intent(this, EventListActivity.class);
                startActivity(intent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    finishAfterTransition();
                else
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the in-layout check-in overlay listing the given sessions, and blocks the rest of the
     * screen while it is open. The submit button stays grey and disabled until at least one row is
     * selected. Submitting hides the overlay and, if there is a selection, posts the selected
     * sessions with the profile's name and email. The reply lands in the listener that
     * ScanResultLocationQR registered.
     */
    public void SessinCheckInDilogue(List<EventDataActivities> day) {

        disableView();
        if (scan_qr_dilogue != null) {
            // Only a hidden overlay is set up, so a second call while it is open adds no new
            // listeners.
            if (scan_qr_dilogue.getVisibility() == View.GONE) {
                scan_qr_dilogue.setVisibility(View.VISIBLE);
                final ImageView close_img = (ImageView) findViewById(R.id.close);
                ImageView qr_img = (ImageView) findViewById(R.id.midle_qr);
                qr_img.setColorFilter(popColorN);
                SessionCheckInBtn.setEnabled(false);
                // setBackgroundColor leaves a ColorDrawable as the background, and the selection
                // handler casts to that type to recolor the button.
                SessionCheckInBtn.setBackgroundColor(Color.parseColor("#cccccc"));
                final ListView session_checkin = (ListView) findViewById(R.id.session_list_checkin);
                // The adapter tracks which rows are selected, and getSelectedActivties returns
                // them for submission.
                SessionCheckInDilogueAdapter sessionCheckInDilogueAdapter = new
                        SessionCheckInDilogueAdapter(getApplicationContext(), day);
                session_checkin.setAdapter(sessionCheckInDilogueAdapter);

                session_checkin.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        ((sessionCheckInDilogueAdapter))
                                .toggleSelected(new Integer(position));
                        (sessionCheckInDilogueAdapter).notifyDataSetChanged();

                        // Each tap toggles one row. The selection is then stored in
                        // sessionByLocationDate, which the submission reply also reads.
                        sessionByLocationDate = (sessionCheckInDilogueAdapter).getSelectedActivties();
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

                close_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (scan_qr_dilogue != null) {
                            if (scan_qr_dilogue.getVisibility() == View.VISIBLE) {
                                scan_qr_dilogue.setVisibility(View.GONE);
                                enableView();
                            }
                        }
                    }
                });

                // The selection is read again at submit time, so a successful reply marks exactly
                // these sessions.
                SessionCheckInBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sessionByLocationDate = (sessionCheckInDilogueAdapter).getSelectedActivties();
                        if (scan_qr_dilogue != null) {
                            if (scan_qr_dilogue.getVisibility() == View.VISIBLE) {
                                scan_qr_dilogue.setVisibility(View.GONE);
                                enableView();
                            }
                        }
                        if (sessionByLocationDate.size() > 0) {

                            String ProfileId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                            String Profilename = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName();
                            String ProfilEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                            String jsonBody = ScheduleDetailUtils.SessionCheckInJson(getApplicationContext(), sessionByLocationDate, ProfilEmail, Profilename, eventData);
                            // The environment string is prod when the production flag is set, DEV
                            // otherwise.
                            if (AppController.isProduction) {
                                DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), jsonBody, (ProfileId), "prod", eventData.getOrganizerId());
                            } else {
                                DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), jsonBody, (ProfileId), "DEV", eventData.getOrganizerId());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the floating buttons and blocks touches on the toolbar, the scan button, the content
     * and the app bar while the overlay is open. enableView undoes each step.
     */
    public void disableView() {

        if (isCheckedIn) {
            checkin.setVisibility(View.GONE);
        } else
            my_schedule.setVisibility(View.GONE);

        response_btn.setVisibility(View.GONE);
        sc_about.setNestedScrollingEnabled(false);
        BlockClick.enableDisableView(toolbar, false);
        BlockClick.enableDisableView(ScanQrBtn, false);
        BlockClick.enableDisableView(sc_about, false);
        BlockClick.enableDisableView(appBarLayout, false);

    }

    /**
     * Restores the buttons and touch handling that disableView turned off. The schedule button
     * stays hidden under the restricted-schedule flag.
     */
    public void enableView() {

        if (isCheckedIn)
            checkin.setVisibility(View.VISIBLE);
        else if (AppController.isRestrictSchedule)
            my_schedule.setVisibility(View.GONE);
        else
            my_schedule.setVisibility(View.VISIBLE);

        response_btn.setVisibility(View.VISIBLE);
        sc_about.setNestedScrollingEnabled(true);
        BlockClick.enableDisableView(toolbar, true);
        BlockClick.enableDisableView(ScanQrBtn, true);
        BlockClick.enableDisableView(sc_about, true);
        BlockClick.enableDisableView(appBarLayout, true);
    }

    /**
     * Handles a scanned location id. The sessions at that location on the current date decide the
     * path. The reply listener is registered before any submission. On a 201 reply it awards
     * points, stores the location id, cancels session alarms, marks each stored session checked in
     * and added to the plan, and schedules same-room notices when check-in is enabled.
     */
    public void ScanResultLocationQR(String locationid) {
        final String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
        try {

            // EventDate is the current date from ScheduleDetailUtils. It also becomes the date of
            // the models built after a single check-in.
            EventDate = ScheduleDetailUtils.getCurrentDate();
            sessionByLocationDate = ScheduleDetailUtils.getSessionByDateAndLocationID(getApplicationContext(), eventData, activities, locationid, EventDate);
            DALDENIXSessionCheckInManager.getDALDENIXManager().setSessionQRSubmissionListener(new SessionQRSubmissionListener() {
                @Override
                public void sucess(final String sucessMessage, final String s2) {

                    ScheduleDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a status text of 201 counts as success. Any other status in a
                            // success callback changes nothing.
                            if (s2.equalsIgnoreCase("201")) {
                                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                                if (eventData != null) {
                                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_SESSION_CHECKIN, eventData);
                                }
                                // The scanned location id is saved in the LOCATIONID preferences
                                // file using commit, which writes synchronously.
                                SharedPreferences sharedpreferences = getSharedPreferences("LOCATIONID", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("locationId", locationid);
                                editor.commit();
                                ScheduleDetailUtils.cancelSessionalarm(ScheduleDetail.this, activities, eventData, EventDate);
                                for (int i = 0; i < sessionByLocationDate.size(); i++) {
                                    ScheduleDetailUtils.markCheckIn(ScheduleDetail.this, eventData, sessionByLocationDate.get(i));
                                    ScheduleDetailUtils.AddRemoveScheduleToMyPlan(ScheduleDetail.this, sessionByLocationDate.get(i), eventData);
                                    UtilActivityAlarms.cancelSesionCheckInAlarm(sessionByLocationDate.get(i), ScheduleDetail.this);
                                }
                                if (eventData != null && eventData.getEventConfiguration() != null && eventData.getEventConfiguration().getCheckInConfig() != null && eventData.getEventConfiguration().getCheckInConfig().isEnable()) {
                                    ScheduleDetailUtils.AddSameRoomNotificationAlarm(ScheduleDetail.this, activities, locationid, eventData, EventDate);
                                }
                                // When several sessions were checked in, this screen restarts with
                                // its original intent. A single session opens that session's own
                                // detail screen instead.
                                if (sessionByLocationDate.size() > 1) {
                                    finish();
                                    startActivity(getIntent());
                                    String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_SUCCESS, EventConstants.SES_CHECKIN_SUCCESS_VAL);
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleDetail.this, popColor, sucessMessage);
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                } else
                                    setActivityListAdapterModelandNavigate(sessionByLocationDate);
                            }
                        }
                    });

                }

                @Override
                public void error() {
                    ScheduleDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String ErrorMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_ERROR, EventConstants.SES_CHECKIN_ERROR_VAL);
                            NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(ScheduleDetail.this, popColor, ErrorMessage);
                            NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                        }
                    });
                }
            });

            // One session goes straight to the server, more than one opens the overlay, and none
            // shows the configured empty message.
            if (sessionByLocationDate.size() > 0 && sessionByLocationDate.size() <= 1) {

                String ProfileId = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId();
                String Profilename = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName();
                String ProfilEmail = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail();
                String jsonBody = ScheduleDetailUtils.SessionCheckInJson(getApplicationContext(), sessionByLocationDate, ProfilEmail, Profilename, eventData);
                if (AppController.isProduction) {
                    DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), jsonBody, (ProfileId), "prod", eventData.getOrganizerId());
                } else {
                    DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(eventData.getId(), jsonBody, (ProfileId), "DEV", eventData.getOrganizerId());
                }
            } else if (sessionByLocationDate.size() > 1) {
                SessinCheckInDilogue(sessionByLocationDate);

            } else {
                String Message = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_EMPTY, EventConstants.SES_CHECKIN_EMPTY_VAL);
                NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(this, popColor, Message);
                NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps each checked-in session in a list model. Only the first model is used: it becomes
     * AppController's current model, and its id goes into a new detail screen with scanCheckin
     * set, whose onCreate shows the success message. This screen then finishes. An empty list
     * throws at get(0).
     */
    private void setActivityListAdapterModelandNavigate(List<EventDataActivities> activities) {

        activityListAdapterModelArrayList = new ArrayList<>();

        for (EventDataActivities daily_activities : activities) {
            String trackName = "";
            // The track name comes from the session's first track only.
            if (daily_activities != null && daily_activities.getTracks() != null && !daily_activities.getTracks().isEmpty() && daily_activities.getTracks().get(0) != null) {
                trackName = ScheduleDetailUtils.getTrackName(daily_activities.getTracks().get(0), eventData);
            }

            String mLocation = "";
            if (daily_activities != null && daily_activities.getLocationId() != null) {
                mLocation = ScheduleDetailUtils.getLocation(daily_activities.getLocationId(), eventData);
            }

            ArrayList<String> personNames = new ArrayList<>();
            String p1 = "", p2 = "", p3 = "";
            if (daily_activities != null && daily_activities.getPersonnelsList() != null && !daily_activities.getPersonnelsList().isEmpty()) {
                // Only the first three names fill p1 to p3; any further names are ignored.
                personNames = ScheduleDetailUtils.getPersonnelNames(daily_activities.getPersonnelsList(), eventData);
                for (int i = 0; i < personNames.size(); i++) {
                    if (i == 0)
                        p1 = personNames.get(i);
                    else if (i == 1)
                        p2 = personNames.get(i);
                    else if (i == 2)
                        p3 = personNames.get(i);
                }
            }
            String actColor = "";
            if (daily_activities != null && daily_activities.getId() != null) {
                actColor = ScheduleDetailUtils.getActvityColor(daily_activities.getId(), eventData);
            }

            // The scan date gets 00:00:00 appended. setDetailRefrences later parses the model's
            // date with the yyyy-MM-dd HH:mm:ss pattern.
            ActivityListAdapterModel model = new ActivityListAdapterModel(daily_activities, trackName, mLocation, p1, p2, p3, actColor, EventDate + " 00:00:00");
            activityListAdapterModelArrayList.add(model);

        }

        Intent intent = new Intent(this, ScheduleDetail.class);
        ActivityListAdapterModel tempObject = activityListAdapterModelArrayList.get(0);
        AppController.setCurrentActivityModel(tempObject);
        if (tempObject != null && tempObject.getEventDataActivities() != null && tempObject.getEventDataActivities().getId() != null)
            intent.putExtra("sessionId", tempObject.getEventDataActivities().getId());
        else
            intent.putExtra("sessionId", "");

        intent.putExtra("scanCheckin", "true");
        startActivity(intent);
        ScheduleDetail.this.finish();
    }
}
