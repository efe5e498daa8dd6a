/*
 * Shows the discussion feed for one event session and lets the user post text or photo messages to
 * it. onCreate reads the session id and name from the intent extras and looks the session up in
 * the cached event data. It then filters the cached feed items down to that session and shows them
 * in a RecyclerView. A new post is put at the head of feedlist at once, then sent off the UI
 * thread by postFeedTask. Each feed-manager callback rebuilds feedlist from the cached event data
 * on the UI thread and passes it through setSessionFeedAdapter. Paging runs in two directions:
 * startSync asks for items newer than the head of the list, and scrolling to the end calls
 * loadmore for older ones, gated by the loading flag that only feedSyncSucess sets back to true.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutService;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Callbacks.v2.FanOutFeedListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.FeedListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Constants.ScheduleConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.listeners.PostFeedListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.PostEventFeedItem_v2;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedResponse;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Acts as the feed-post listener, the fan-out feed listener and the permission callback at once.
 * onCreate registers it with FanOutService and with DALDENIXFeedManager, so the feed callbacks
 * below land on this instance.
 */
public class SessionFeedListActivity extends FanOutService implements PostFeedListener, FanOutFeedListener, PermissionCallback {

    private TextView cancel;

    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;


    private RecyclerView session_feed_list;
    private FeedListAdapter feedListAdapter;
    private AppBarLayout appBarLayout;
    private TextView empty_list, session_Name, title, live_session, discussion_header;
    private ImageView backBtn, feed_phtot, camera_btn, cam_bar;
    /**
     * Both colours are read from theme keys, falling back to white. inactiveColor tints the back
     * button and the title.
     */
    private int activeColor, inactiveColor;
    /**
     * The list the adapter shows. Refresh callbacks replace it as a whole, while local posts
     * insert into it at index 0.
     */
    private ArrayList<FeedsListModel> feedlist;
    private View separator;
    private ActionButton my_schedule, response_btn, checkin;
    /**
     * Stays empty when the extra is missing. In that case ScheduleDetailUtils.getActivity decides
     * whether the screen stays open.
     */
    private String sessionId = "";
    private String sessionName = "";
    private Toolbar toolbar;
    private EventData eventData;
    private TextView take_photo, upload_photo, post_message;
    private LinearLayout camera_overlay;
    private EditText edit_txt_message;
    /**
     * Paging gate: loading starts as true so the first scroll to the end can page. The scroll
     * listener sets it to false just before loadmore, and only feedSyncSucess sets it back to
     * true.
     */
    private boolean loading = true;
    private LinearLayoutManager mLayoutManager;
    private boolean isALiveSession = false;
    private boolean isCheckedIn = false;
    /**
     * Image bytes attached to the next text post when not null. They are cleared as soon as they
     * are attached to a post.
     */
    private byte[] feed_image = null;
    /**
     * Scratch values filled on each downward scroll to decide whether the list end has been
     * reached.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Initialised in a field initialiser, before onCreate, so TextUtils.getColor is called with an
     * activity whose base context may not be attached yet. Later code checks popColor for null or
     * empty before every Color.parseColor call.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    private EventDataActivities currentSession = null;
    /**
     * Set from a string extra. It decides whether the response button just closes this screen or
     * opens ScheduleDetail.
     */
    private boolean isFromScheduleDetail = false;
    /**
     * Holds 3 until initUI replaces it with AppController's tab position.
     */
    int myPosition = 3;
    private int unReadNotificationCount = 0;
    private ImageLoader image_loader;
    /**
     * Image URLs of the session personnel that resolved to a non-empty URL, in personnel order.
     * The rotation in setSpeakerImages cycles through this list.
     */
    private ArrayList<String> speakerImagesUrl = new ArrayList<>();
    private NetworkImageView speaker_large_image;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there. It
     * drives the header image rotation, and onDestroy clears it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds whichever rotation runnable was created last, by either setCustomBanners or
     * setSpeakerImages.
     */
    private Runnable runnable;
    private ArrayList<String> CustomBannerUrl = new ArrayList<>();
    /**
     * Set to true whenever the configured headshot type is custom, even when no banner URL was
     * collected. It makes setSpeakerImages fall back to the event banner.
     */
    private boolean isCustomBannersEnabled = false;
    /**
     * The rotation continues from the index saved by ScheduleDetailUtils. onDestroy writes the
     * index back.
     */
    private int customBannerIndex = ScheduleDetailUtils.getBannerIndex();
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();


    Permissions pm;


    private AHBottomNavigation bottomNavigation;

    /**
     * The last post built. postFeedTask copies it when the task is created, and feedPostedSucess
     * clears it.
     */
    private PostEventFeedItem_v2 postEventFeedItem;

    /**
     * Personnel ids gathered from every personnel list of the session. Duplicates are kept.
     */
    private ArrayList<String> personnels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from Lollipop on. An empty or null theme colour
        // leaves the default status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }

        setContentView(R.layout.activity_session_feed_list);
        pm = new Permissions();

        // With ADJUST_PAN the window shifts up when the keyboard opens instead of resizing, so the
        // message field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        activeColor = TextUtils.getColorFrom(this,
                EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this,
                EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        /**
         * Create the toolbar with the theme popup color and make it the action bar
         */
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            toolbar.setBackgroundColor(Color.parseColor(popColor));
        }
        // The toolbar becomes the action bar with no title, home or up icon. Only the custom view
        // inflated below is shown.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /**
         * Inflate the custom action bar view
         */
        View customView = getLayoutInflater().inflate(
                R.layout.custom_session_detail_action_bar, null);
        image_loader = AppController.getInstance().getImageLoader();

        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);

        empty_list = (TextView) findViewById(R.id.empty_list);

        /**
         * initialise all views from xml file
         */
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The custom action bar has its own view with id cancel, used as the back button. The
        // camera overlay's cancel button is found separately, inside camera_overlay.
        backBtn = (ImageView) customView.findViewById(R.id.cancel);
        backBtn.setColorFilter(inactiveColor);
        separator = customView.findViewById(R.id.separator);
        title = (TextView) customView.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);

        session_Name = (TextView) findViewById(R.id.session_name);
        session_Name.setTypeface(FontUtils.khulaRegularFont(this));

        live_session = (TextView) findViewById(R.id.live_session);
        live_session.setTypeface(FontUtils.khulaSemiBoldFont(this));

        // The separator stays hidden; the app bar listener later only switches it to INVISIBLE.
        separator.setVisibility(View.GONE);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        camera_overlay = (LinearLayout) findViewById(R.id.camera_overlay);
        camera_btn = (ImageView) findViewById(R.id.camera_btn);
        cam_bar = (ImageView) findViewById(R.id.cam_bar);
        take_photo = (TextView) findViewById(R.id.take_photo);
        upload_photo = (TextView) findViewById(R.id.upload_photo);
        cancel = (TextView) camera_overlay.findViewById(R.id.cancel);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            take_photo.setTextColor(Color.parseColor(popColor));
            upload_photo.setTextColor(Color.parseColor(popColor));
            cancel.setTextColor(Color.parseColor(popColor));
        }

        feed_phtot = (ImageView) findViewById(R.id.feed_img);
        // Starts as an empty list, so a post made before any feed load still has a list to insert
        // into.
        feedlist = new ArrayList<>();

        edit_txt_message = (EditText) findViewById(R.id.edit_txt_message);
        post_message = (TextView) findViewById(R.id.post_message);

        discussion_header = (TextView) findViewById(R.id.header_session_discussion);

        discussion_header.setTypeface(FontUtils.khulaBoldFont(this));

        post_message.setTypeface(FontUtils.khulaSemiBoldFont(this));

        speaker_large_image = (NetworkImageView) findViewById(R.id.speaker_large_image);

        session_feed_list = (RecyclerView) findViewById(R.id.session_feed_list);

        /**
         * get session id, session title and origin flag from bundle of intent
         */
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("sessionId") != null) {
            sessionId = getIntent().getExtras().getString("sessionId");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("sessionName") != null) {
            sessionName = getIntent().getExtras().getString("sessionName");
        }

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("isFromScheduleDetail") != null) {
            isFromScheduleDetail = getIntent().getExtras().getString("isFromScheduleDetail").equalsIgnoreCase("true");
        }

        // This must run after every view it labels has been found above: the empty label, live
        // label, message field, post button and camera overlay buttons.
        setUpDynamicTexts();
        // The message field grows to three lines and then scrolls inside itself.
        edit_txt_message.setScroller(new Scroller(this));
        edit_txt_message.setMaxLines(3);
        edit_txt_message.setVerticalScrollBarEnabled(true);
        edit_txt_message.setMovementMethod(new ScrollingMovementMethod());

        TextUtils.SetTexts(EventConstants.SESSION_FEED_HEADER_DISSCUSION,
                EventConstants.SESSION_FEED_HEADER_DISSCUSION_VAL, discussion_header);

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        // If no session matches sessionId, the screen closes and nothing below runs, so no
        // listeners, syncs or rotations are started.
        currentSession = ScheduleDetailUtils.getActivity(this, eventData, sessionId);
        if (currentSession == null) {
            finish();
            return;
        }

        // The live flag only decides whether the live label is shown and themed. The schedule
        // button gets the same visibility in both branches.
        isALiveSession = (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("isALiveSession") != null
                && getIntent().getExtras().getString("isALiveSession").equalsIgnoreCase("true")) ? true : false;

        // currentSession comes from the sessionId extra. An unknown or missing sessionId closes
        // the screen above, so currentSession is not null here.
        isCheckedIn = ScheduleDetailUtils.isCheckedIn(this, eventData, currentSession.getId());

        title.setText(sessionName);
        session_Name.setText(sessionName);
        my_schedule = (ActionButton) findViewById(R.id.my_schedule);
        if (AppController.isRestrictSchedule) {
            my_schedule.setVisibility(View.GONE);
        } else {
            my_schedule.setVisibility(View.VISIBLE);
        }
        response_btn = (ActionButton) findViewById(R.id.response_btn);
        checkin = (ActionButton) findViewById(R.id.checkin);

        // Under a restricted schedule the schedule button is neither styled nor shown.
        if (!AppController.isRestrictSchedule) {
            initializeMyScheduleFab();
        }
        initializeResponseFab();
        initializeCheckInFab();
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

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            post_message.setBackgroundColor(Color.parseColor(popColor));
        }

        // Flattens every personnel list of the session into one list of ids. Null lists and empty
        // lists are skipped.
        personnels = new ArrayList<String>();

        ArrayList<EventevntPersonnelsList> sessionPersonnels = currentSession.getPersonnelsList();

        if (sessionPersonnels != null) {

            for (int i = 0; i < sessionPersonnels.size(); i++) {
                if (sessionPersonnels.get(i) != null && sessionPersonnels.get(i).getPersonnels() != null && !sessionPersonnels.get(i).getPersonnels().isEmpty()) {
                    personnels.addAll(sessionPersonnels.get(i).getPersonnels());
                }
            }
        }

        // Custom banners are loaded only when the app_name string resource equals this fixed name.
        if (getResources().getString(R.string.app_name).equals("ARNOVA 2016")) {
            setCustomImageUrlList();
        }
        // Order matters here: the URL list must exist before setSpeakerImages reads it, and
        // setCustomImageUrlList must already have set isCustomBannersEnabled.
        setSpealerImageUrlList();
        setSpeakerImages();

        // The unread count must be known before initUI, which puts it on the alerts tab as a
        // badge.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);
        initUI(bottomNavigationItems);

        // Starts the fan-out feed web view for this session and routes its callbacks to this
        // activity.
        FanOutService.getSuperBaseActivity().initiateWebViewForFeed(sessionId);
        FanOutService.getSuperBaseActivity().setFanOutListener(this);

        /**
         * Get Feed List for an event from the stored event data
         */
        EventEvntFeeds eventFeeds = eventData.getEventFeeds();
        ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(this, eventFeeds);

        // The activity-tab fan-out service, when it exists, is started for the whole event id
        // rather than for the session.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        }

        // When the cached feed yields no items, no adapter is created here. The first post or feed
        // callback creates it instead, and the empty label stays visible.
        if (eventFeedItems != null) {
            feedlist = FeedListUtils.getSessionFeedList(this, sessionId, eventFeedItems);

            if (feedlist != null && !feedlist.isEmpty()) {
                empty_list.setVisibility(View.GONE);
            }

            //set feed list adapter
            setSessionFeedAdapter();
        }

        /**
         * Check if Added to My Schedule
         */
        if (isAddedToMySchedule()) {
            if (!AppController.isRestrictSchedule) {
                myScheduleFabPressedState();
            }
        } else {
            if (!AppController.isRestrictSchedule) {
                myScheduleFabUnPressedState();
            }
        }

        // While the field has text, the post button replaces the camera controls. Both callbacks
        // apply the same rule, so the state is right whichever callback fires last.
        edit_txt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    post_message.setVisibility(View.VISIBLE);
                    cam_bar.setVisibility(View.GONE);
                    camera_btn.setVisibility(View.GONE);
                } else {
                    post_message.setVisibility(View.GONE);
                    cam_bar.setVisibility(View.VISIBLE);
                    camera_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    post_message.setVisibility(View.VISIBLE);
                    cam_bar.setVisibility(View.GONE);
                    camera_btn.setVisibility(View.GONE);
                } else {
                    post_message.setVisibility(View.GONE);
                    cam_bar.setVisibility(View.VISIBLE);
                    camera_btn.setVisibility(View.VISIBLE);
                }
            }
        });

        // A post is sent only when the text has a non-blank character or an image is waiting. For
        // example, "   " with no image does nothing.
        post_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((!edit_txt_message.getText().toString().equalsIgnoreCase("") &&
                        !edit_txt_message.getText().toString().trim().isEmpty()) || feed_image != null) {
                    TextUtils.hideKeyboard(SessionFeedListActivity.this);

                    // Prefers the networking manager's profile and falls back to the profile
                    // stored in the event data.
                    MyProfileDetail myprofile;
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null
                            && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                        myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
                    } else {
                        myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
                    }
                    // The "ACTIVITY" type together with sessionId ties the post to this session
                    // and not to the event feed.
                    postEventFeedItem = new PostEventFeedItem_v2(edit_txt_message.getText().toString(),
                            "ACTIVITY",
                            sessionId,
                            myprofile.getName(),
                            myprofile.getEmail(),
                            eventData.getId(), myprofile.getId(), false, "");

                    if (feed_image != null) {
                        postEventFeedItem.setImageBytes(feed_image);
                        feed_image = null;
                        feed_phtot.setVisibility(View.GONE);
                    }
                    // A local placeholder item, with only text and author set, is shown at the top
                    // at once. It lasts until a callback rebuilds the list from the cached event
                    // data.
                    EventFeedItem item = new EventFeedItem();
                    item.setText(edit_txt_message.getText().toString());
                    item.setCreatedByname(myprofile.getName());

                    if (feedlist == null) {
                        feedlist = new ArrayList<>();
                    }
                    feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));


                    // The first post on an empty screen builds the adapter and layout manager.
                    // Otherwise the adapter is only told that the data changed.
                    if (feedListAdapter == null) {
                        //set feed list adapter
                        feedListAdapter = new FeedListAdapter(SessionFeedListActivity.this, feedlist, session_feed_list);
                        feedListAdapter.setIsEvent(false);
                        mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        session_feed_list.setLayoutManager(mLayoutManager);
                        session_feed_list.setItemAnimator(new DefaultItemAnimator());
                        session_feed_list.setAdapter(feedListAdapter);
                    } else {
                        feedListAdapter.notifyDataSetChanged();
                    }

                    empty_list.setVisibility(View.GONE);

                    // Clearing the text fires the watchers, which hide the post button and bring
                    // the camera controls back.
                    edit_txt_message.setText("");
                    edit_txt_message.setHint("What is on your mind?");
                    session_feed_list.scrollToPosition(0);

                    // The network post runs off the UI thread and sends the postEventFeedItem
                    // value taken when the task is created.
                    postFeedTask asyncTask = new postFeedTask();
                    asyncTask.execute();
                }
            }
        });


        // The post button starts hidden. A second watcher also toggles it on each text change, and
        // both registered watchers run.
        post_message.setVisibility(View.GONE);
        edit_txt_message.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_txt_message.getText().length() != 0) {
                    post_message.setVisibility(View.VISIBLE);
                } else {
                    post_message.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When collapsed, the toolbar takes the theme colour, the title is shown and the action
        // buttons hide. When expanded, the toolbar is transparent, the back tint is removed, the
        // title is hidden and the buttons show.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    separator.setVisibility(View.INVISIBLE);
                    /**
                     * Set Collapsed color of background
                     */
                    if (popColor != null && !popColor.equalsIgnoreCase("")) {
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    }
                    /**
                     * Set Cancel colour
                     */
                    backBtn.setColorFilter(inactiveColor);
                    title.setVisibility(View.VISIBLE);

                    getSupportActionBar().setDisplayShowTitleEnabled(false);

                    if (isCheckedIn) {
                        checkin.hide();
                        response_btn.hide();
                    } else {
                        if (AppController.isRestrictSchedule)
                            my_schedule.hide();
                        else
                            my_schedule.hide();
                        response_btn.hide();
                    }

                } else if (state.equals(State.EXPANDED)) {
                    separator.setVisibility(View.INVISIBLE);
                    // A colour with zero alpha, so the toolbar background is transparent.
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    backBtn.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);

                    if (isCheckedIn) {
                        checkin.show();
                        response_btn.show();
                    } else {
                        if (AppController.isRestrictSchedule)
                            my_schedule.hide();
                        else
                            my_schedule.show();
                        response_btn.show();
                    }
                    checkin.show();
                    response_btn.show();

                } else {
                    separator.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });

        /**
         * Firing sync request for feed list(Get new data from server)
         */
        startSync();
        /**
         * Set listener to list to scroll for new feeds
         */
        setListScrollListener();

        // Toggles the photo choice overlay and first closes the keyboard so the overlay is not
        // covered.
        camera_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                TextUtils.hideKeyboard(SessionFeedListActivity.this);
                if (camera_overlay.getVisibility() == View.VISIBLE) {
                    camera_overlay.setVisibility(View.GONE);
                } else {
                    camera_overlay.setVisibility(View.VISIBLE);

                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                camera_overlay.setVisibility(View.GONE);
            }
        });


        // Taking a photo goes through the camera permission check. The camera screen opens only
        // once the permission is held.
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionStatus(Manifest.permission.CAMERA);

            }
        });
        // Choosing a stored photo needs no permission check. It shares request code 101 with the
        // camera path. Setting the feed-image flag makes the next onResume skip one feed reload.
        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SessionFeedListActivity.this, FeedPostingPhoto.class);
                FeedController.setIsFeedImage(true);
                intent.putExtra("fromCamera", "false");
                startActivityForResult(intent, 101);
            }
        });


        // addRemoveSessions is called in both branches. The button look follows the state before
        // the call, and a snackbar is shown only when the session is being added.
        my_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddedToMySchedule()) {
                    if (currentSession != null) {
                        ProgramUtils.addRemoveSessions(currentSession, SessionFeedListActivity.this);
                        if (!AppController.isRestrictSchedule) {
                            myScheduleFabUnPressedState();
                        }
                    }
                } else {
                    if (currentSession != null) {
                        ProgramUtils.addRemoveSessions(currentSession, SessionFeedListActivity.this);
                        if (!AppController.isRestrictSchedule) {
                            myScheduleFabPressedState();
                        }
                        String sucessMessage = TextUtils.getValuebyKey(EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT, EventConstants.ACTIVITY_ADD_TO_MYPLAN_TEXT_VAL);
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SessionFeedListActivity.this, popColor, sucessMessage);
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    }
                }
            }
        });
        // Coming from ScheduleDetail, finishing is enough to return there. Otherwise
        // ScheduleDetail is opened with the current model and this screen finishes, so the two
        // screens do not stack up.
        response_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromScheduleDetail) {
                    finish();
                } else {
                    if (currentSession != null) {
                        ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(SessionFeedListActivity.this, eventData, currentSession);
                        AppController.setCurrentActivityModel(model);
                        Intent i = new Intent(SessionFeedListActivity.this, ScheduleDetail.class);
                        if (currentSession != null && currentSession.getId() != null) {
                            i.putExtra("sessionId", currentSession.getId());
                        } else {
                            i.putExtra("sessionId", "");
                        }
                        startActivity(i);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Marks the check-in, switches to the done icon in the theme colour, and shows a snackbar
        // at the top. A session already checked in only shows the check-in-again message.
        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheckedIn) {
                    if (currentSession != null) {
                        ScheduleDetailUtils.markCheckIn(SessionFeedListActivity.this, eventData, currentSession);
                        Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.btn_fab_qr_done);
                        checkin.setImageDrawable(unCheckedDrawable);
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {
                            checkin.setButtonColor(Color.parseColor(popColor));
                        } else {
                            checkin.setButtonColor(getResources().getColor(R.color.pop_color));
                        }
                        Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "You have checked into this session!", Snackbar.LENGTH_LONG)
                                .setActionTextColor(getResources().getColor(R.color.white));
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

                        // The snackbar is moved to the top. From Lollipop on it gets a top margin
                        // of 60 pixels.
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
                } else {
                    String sucessMessage = TextUtils.getValuebyKey(EventConstants.SES_CHECKIN_AGAIN, EventConstants.SES_CHECKIN_AGAIN_VAL);
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), sucessMessage, Snackbar.LENGTH_LONG)
                            .setActionTextColor(getResources().getColor(R.color.white));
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
        // Sets the initial button state. A checked-in session shows the done check-in button and
        // hides the schedule button. Otherwise check-in is hidden and the schedule button follows
        // the restriction flag.
        if (currentSession != null) {
            if (isCheckedIn) {
                checkin.setVisibility(View.VISIBLE);

                my_schedule.setVisibility(View.GONE);
                Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.btn_fab_qr_done);
                checkin.setImageDrawable(unCheckedDrawable);
                // This local popColor is read again here and shadows the field for this block
                // only.
                String popColor = TextUtils.getColor(SessionFeedListActivity.this, EventConstants.THEME_POPUP_COLOR);
                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    checkin.setButtonColor(Color.parseColor(popColor));
                } else {
                    checkin.setButtonColor(getResources().getColor(R.color.pop_color));
                }
            } else {
                checkin.setVisibility(View.GONE);
                if (AppController.isRestrictSchedule) {
                    my_schedule.setVisibility(View.GONE);
                } else {
                    my_schedule.setVisibility(View.VISIBLE);
                }
            }
        }


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registration happens last, after the adapter and list are set up, so feed post callbacks
        // find them ready.
        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);
    }

    /**
     * Each call pairs a configurable text key with its default value and applies the result to one
     * view.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.FEED_LIST_EMPTY, EventConstants.FEED_LIST_EMPTY_VAL, empty_list);
        TextUtils.SetTexts(EventConstants.FEED_HEADER_LIVE_SESSION, EventConstants.FEED_HEADER_LIVE_SESSION_VAL, live_session);
        TextUtils.SetTextsEdit(EventConstants.FEED_CREATE_TEXTFIELD, EventConstants.FEED_CREATE_TEXTFIELD_VAL, edit_txt_message);
        TextUtils.SetTexts(EventConstants.FEED_POST_BUTTON, EventConstants.FEED_POST_BUTTON_VAL, post_message);
        TextUtils.SetTexts(EventConstants.FEED_CREATE_CAMERA_BUTTON, EventConstants.FEED_CREATE_CAMERA_BUTTON_VAL, take_photo);
        TextUtils.SetTexts(EventConstants.FEED_CREATE_PHOTOS_BUTTON, EventConstants.FEED_CREATE_PHOTOS_BUTTON_VAL, upload_photo);
        TextUtils.SetTexts(EventConstants.CANCEL_BUTTON_TITLE, EventConstants.CANCEL_BUTTON_TITLE_VAL, cancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the self-reposting banner or speaker rotation, so it cannot
        // touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        // Clamps the index before saving it. For example, with 3 banners an index of 3 is saved as
        // 0, and with no banners any index is saved as 0.
        if (customBannerIndex > CustomBannerUrl.size() - 1) {
            customBannerIndex = 0;
        }
        ScheduleDetailUtils.setBannerIndex(customBannerIndex);
    }

    /**
     * Skips personnel whose image URL is null or empty, so this list can be shorter than
     * personnels.
     */
    private void setSpealerImageUrlList() {
        for (String id : personnels) {
            String url = ProgramUtils.getPersonnelImageUrl(this, id);
            if (url != null && !url.equalsIgnoreCase("")) {
                speakerImagesUrl.add(url);
            }
        }
    }

    /**
     * Reads the session-detail headshot settings. When their type equals the custom constant, it
     * collects every non-null large image URL and sets the custom flag even if none was found.
     * setCustomBanners always runs afterwards.
     */
    private void setCustomImageUrlList() {

        if (eventData != null && eventData.getEventConfiguration() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots().getType() != null
                && eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL().getHeadshots().getType()
                .equals(ScheduleConstants.CUSTOM_BANNER_TYPE_CUSTOM)) {

            ArrayList<AppconfigEventsTracksPicture> customBanners = eventData.getEventConfiguration().getScreensConfiguration().getSESSION_DETAIL()
                    .getHeadshots().getImages();

            if (customBanners != null && !customBanners.isEmpty()) {
                for (AppconfigEventsTracksPicture bannerImage : customBanners) {
                    if (bannerImage != null && bannerImage.getUrlLarge() != null) {
                        CustomBannerUrl.add(bannerImage.getUrlLarge());
                    }
                }
            }
            isCustomBannersEnabled = true;
        }
        setCustomBanners();
    }

    private void setCustomBanners() {
        if (CustomBannerUrl != null && !CustomBannerUrl.isEmpty()) {
            // The fixed interval string is parsed to 5, so each image stays for 5 seconds, that is
            // 5000 ms. The first image appears only after the first delay.
            String interval = "5";
            int delay = Integer.parseInt(interval);
            if (!CustomBannerUrl.isEmpty()) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (CustomBannerUrl != null && !CustomBannerUrl.isEmpty()) {
                            // Starts at the saved index. For example, with 3 URLs and index 2 it
                            // shows the third image and then wraps to 0.
                            speaker_large_image.setImageUrl(CustomBannerUrl.get(customBannerIndex), image_loader);

                            customBannerIndex++;
                            if (customBannerIndex > CustomBannerUrl.size() - 1) {
                                customBannerIndex = 0;
                            }
                            // Reposts itself, so the rotation runs until the handler callbacks are
                            // removed. onDestroy removes them.
                            handler.postDelayed(this, delay * 1000);
                        }
                    }
                };
                handler.postDelayed(runnable, delay * 1000);
            }
        }
    }

    /**
     * Chooses the header image. With no personnel, or when custom banners are on, it shows the
     * event banner. With one personnel it shows that person's image at once, or the banner if the
     * image is missing. With more personnel it starts a 5-second rotation.
     */
    private void setSpeakerImages() {
        if (personnels != null && !personnels.isEmpty() && !isCustomBannersEnabled) {
            String interval = "5";
            int delay = Integer.parseInt(interval);
            // The rotation is chosen by the personnel count, not the URL count. For example, two
            // personnel with one resolved URL show the same image every 5 seconds.
            if (personnels.size() > 1) {
                runnable = new Runnable() {
                    // Each runnable keeps its own position, starting at 0.
                    int i = 0;

                    @Override
                    public void run() {

                        if (speakerImagesUrl != null && !speakerImagesUrl.isEmpty()) {

                            speaker_large_image.setImageUrl(speakerImagesUrl.get(i), image_loader);

                            i++;
                            if (i > speakerImagesUrl.size() - 1) {
                                i = 0;
                            }

                            handler.postDelayed(this, delay * 1000);

                        } else {
                            if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                                speaker_large_image.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                            }
                        }
                    }
                };
                handler.postDelayed(runnable, delay * 1000);
            } else {
                String url = ProgramUtils.getPersonnelImageUrl(this, personnels.get(0));
                if (url != null && !url.equalsIgnoreCase("")) {
                    speaker_large_image.setImageUrl(url, image_loader);
                } else {
                    if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                        speaker_large_image.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                    }
                }

            }
        } else {
            if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                speaker_large_image.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
            }
        }


    }

    /**
     * Pressed state: the button is filled and outlined in the theme colour, falling back to the
     * day colour.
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
     * Unpressed state: a white fill with an outline in the theme colour or the day colour.
     */
    private void myScheduleFabUnPressedState() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(Color.parseColor(popColor));
            my_schedule.setStrokeWidth(1);
        } else {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.day));
            my_schedule.setStrokeWidth(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 comes back from the photo screen. The text and image are read from FeedController's
        // stored values, and the intent is only checked for null.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                postFeedWithPicture(FeedController.getText(), FeedController.getFeedImage());
            }
        } else if (requestCode == 0) {
            // Request code 0 is passed on to the adapter, which started that request.
            feedListAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Same flow as the post button, with text and image taken from FeedController. A null text
     * becomes "". The local item also carries the picked bitmap so the photo shows at once.
     */
    private void postFeedWithPicture(String text, byte[] imageBytes) {
        camera_overlay.setVisibility(View.GONE);
        MyProfileDetail myprofile;
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null
                && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        } else {
            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        }
        if (text == null) {
            text = "";
        }
        postEventFeedItem = new PostEventFeedItem_v2(text,
                "ACTIVITY",
                sessionId,
                myprofile.getName(),
                myprofile.getEmail(),
                eventData.getId(), myprofile.getId(), false, "");

        if (imageBytes != null) {
            postEventFeedItem.setImageBytes(imageBytes);

            feed_phtot.setVisibility(View.GONE);
        }

        EventFeedItem item = new EventFeedItem();
        item.setText(text);
        item.setCreatedByname(myprofile.getName());
        item.setBitmap(FeedController.getFeedBitmap());

        // Unlike the post button path, this path does not hide the empty label.
        feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));


        if (feedListAdapter == null) {
            //set feed list adapter
            feedListAdapter = new FeedListAdapter(this, feedlist, session_feed_list);
            feedListAdapter.setIsEvent(false);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            session_feed_list.setLayoutManager(mLayoutManager);
            session_feed_list.setItemAnimator(new DefaultItemAnimator());
            session_feed_list.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.notifyDataSetChanged();
        }

        edit_txt_message.setText("");
        edit_txt_message.setHint("What is on your mind?");
        session_feed_list.scrollToPosition(0);

        postFeedTask asyncTask = new postFeedTask();
        asyncTask.execute();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the feeds unless returning from the photo picker, or when comments were added
        // meanwhile. Otherwise the flag is cleared once, so the next resume reloads again.
        if (!FeedController.isFeedImage() || FeedListUtils.isNeededToRefresh) {
            /**
             * Get Feed List for an event from the stored event data
             */
            try {
                // Any exception during the rebuild is printed, and the list shown before stays.
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(this, eventFeeds);
                feedlist = FeedListUtils.getSessionFeedList(this, sessionId, eventFeedItems);
                feedListAdapter.setFeedlist(feedlist);
                feedListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FeedController.setIsFeedImage(false);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The schedule button starts outlined. It uses roll-in and roll-out animations from the right,
     * mini size, no ripple, and the theme colour when pressed.
     */
    public void initializeMyScheduleFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(Color.parseColor(popColor));
            my_schedule.setStrokeWidth(1);
            my_schedule.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            my_schedule.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            my_schedule.setRippleEffectEnabled(false);
            my_schedule.setType(ActionButton.Type.MINI);
            my_schedule.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            my_schedule.setImageDrawable(getResources().getDrawable(R.drawable.btn_fab_calendar));
            my_schedule.setButtonColor(getResources().getColor(R.color.white));
            my_schedule.setStrokeColor(getResources().getColor(R.color.day));
            my_schedule.setStrokeWidth(1);
            my_schedule.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            my_schedule.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            my_schedule.setRippleEffectEnabled(false);
            my_schedule.setType(ActionButton.Type.MINI);
            my_schedule.setButtonColorPressed(getResources().getColor(R.color.day));
        }
    }

    public void initializeResponseFab() {
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.pimgpsh_fullsize_distr));
            response_btn.setButtonColor(getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(Color.parseColor(popColor));
        } else {
            response_btn.setImageDrawable(getResources().getDrawable(R.drawable.pimgpsh_fullsize_distr));
            response_btn.setButtonColor(getResources().getColor(R.color.white));
            response_btn.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            response_btn.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            response_btn.setRippleEffectEnabled(false);
            response_btn.setType(ActionButton.Type.MINI);
            response_btn.setButtonColorPressed(getResources().getColor(R.color.day));
        }
    }

    /**
     * The checkmark drawable is tinted with the theme colour through SRC_ATOP, so its shape keeps
     * the drawable's alpha while taking the theme colour.
     */
    public void initializeCheckInFab() {

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            Drawable unCheckedDrawable = getResources().getDrawable(R.drawable.ic_checkmark);
            int colorARGB = Color.parseColor(popColor);
            unCheckedDrawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
            checkin.setImageDrawable(unCheckedDrawable);
            checkin.setButtonColor(getResources().getColor(R.color.white));
            checkin.setShowAnimation(ActionButton.Animations.ROLL_FROM_RIGHT);
            checkin.setHideAnimation(ActionButton.Animations.ROLL_TO_RIGHT);
            checkin.setStrokeColor(Color.parseColor(popColor));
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
            checkin.setStrokeColor(Color.parseColor("#F77143"));
            checkin.setStrokeWidth(1);
        }
    }

    /**
     * Requests items newer than the sort order at index 0, the end where new posts go in. An empty
     * list uses "0". The request is limited to the "ACTIVITY" type and this session.
     */
    private void startSync() {
        if (feedlist != null && !feedlist.isEmpty()) {
            String firstSortOrder = feedlist.get(0).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), firstSortOrder, "ACTIVITY", currentSession.getId());
        } else {
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), "0", "ACTIVITY", currentSession.getId());
        }
    }

    /**
     * Requests 10 items after the sort order of the last item. With an empty list nothing is
     * requested and loading stays false until the next feedSyncSucess.
     */
    private void loadmore() {
        if (feedlist != null && !feedlist.isEmpty()) {
            String lastSortOrder = feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder();

            DALDENIXFeedManager.getDALDENIXManager().loadMoreFeed(eventData.getId(), lastSortOrder, "10", "ACTIVITY", currentSession.getId());
        }
    }


    /**
     * Re-reads the event data into the field and returns the favourite flag of the first activity
     * whose id matches this session. It returns false when there is no match or no data.
     */
    private boolean isAddedToMySchedule() {
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            if (eventData != null && eventData.getActivities() != null) {
                ArrayList<EventDataActivities> activities = eventData.getActivities();
                for (EventDataActivities activity : activities) {
                    if (currentSession != null && currentSession.getId() != null && activity.getId().equals(currentSession.getId())) {
                        return activity.isFavourite();
                    }
                }
            }
        }
        return false;
    }

    private void setListScrollListener() {
        session_feed_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 10 items, the first visible
                // at 6 and 4 visible, 4 + 6 >= 10 triggers loadmore once.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();

                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            loading = false;

                            loadmore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows feedlist: the first call builds the adapter and shows the list, later calls hand the
     * adapter the current list.
     */
    private void setSessionFeedAdapter() {
        if (feedListAdapter == null) {
            session_feed_list.setVisibility(View.VISIBLE);
            feedListAdapter = new FeedListAdapter(this, feedlist, session_feed_list);
            feedListAdapter.setIsEvent(false);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            session_feed_list.setLayoutManager(mLayoutManager);
            session_feed_list.setItemAnimator(new DefaultItemAnimator());
            session_feed_list.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.setFeedlist(feedlist);
            feedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The callback may arrive on another thread, so the list is rebuilt from the cached event data
     * on the UI thread.
     */
    @Override
    public void feedReceived(EventFeedItem response) {
        if (response != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    /**
                     * Get Feed List for an event from the stored event data
                     */
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(SessionFeedListActivity.this, eventFeeds);
                    feedlist = FeedListUtils.getSessionFeedList(SessionFeedListActivity.this, sessionId, eventFeedItems);

                    setSessionFeedAdapter();


                    // The empty label shows only for an empty, non-null list. A null list hides
                    // it.
                    if (feedlist != null && feedlist.isEmpty()) {
                        empty_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_list.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Comment callbacks from the feed manager are not used on this screen.
     */
    @Override
    public void commentsRecieved(PostFeedResponse postFeedResponse) {

    }

    @Override
    public void commentPostedSucess(PostFeedResponse postFeedResponse) {

    }

    /**
     * Runs only when the response carries data. The UI work is posted to the UI thread: it clears
     * the pending post, rebuilds the list and shows the configured message or its default.
     */
    @Override
    public void feedPostedSucess(PostFeedResponse postFeedResponse) {
        if (postFeedResponse != null && postFeedResponse.getData() != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    postEventFeedItem = null;
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    /**
                     * Get Feed List for an event from the stored event data
                     */
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(SessionFeedListActivity.this, eventFeeds);
                    feedlist = FeedListUtils.getSessionFeedList(SessionFeedListActivity.this, sessionId, eventFeedItems);
                    setSessionFeedAdapter();


                    if (feedlist != null && feedlist.isEmpty()) {
                        empty_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_list.setVisibility(View.GONE);
                    }

                    String sucsessmesssge = TextUtils.getEventStringsFromKey(EventConstants.FEED_POSTED_MESSAGE);
                    if (sucsessmesssge == null || sucsessmesssge.equalsIgnoreCase("")) {
                        sucsessmesssge = EventConstants.FEED_POSTED_MESSAGE_VAL;
                    }

                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(SessionFeedListActivity.this, popColor, sucsessmesssge);

                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                }
            });
            // This local eventData shadows the field. The leaderboard action is submitted on the
            // calling thread, outside the posted runnable.
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            if (eventData != null) {
                LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_POST_IN_SESSION_DISCUSSION, eventData);
            }
        }
    }

    /**
     * Rebuilds the list only when the sync returned at least one item.
     */
    @Override
    public void feedSyncSucess(SyncFeedResponse syncFeedResponse) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (syncFeedResponse != null && syncFeedResponse.getData() != null && !syncFeedResponse.getData().isEmpty()) {
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    /**
                     * Get Feed List for an event from the stored event data
                     */
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(SessionFeedListActivity.this, eventFeeds);

                    feedlist = FeedListUtils.getSessionFeedList(SessionFeedListActivity.this, sessionId, eventFeedItems);

                    setSessionFeedAdapter();

                    if (feedlist != null && feedlist.isEmpty()) {
                        empty_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_list.setVisibility(View.GONE);
                    }
                }
                // Re-enables paging even when the sync returned no data. The line after this listener
                // does the same at once on the calling thread.
                loading = true;
            }
        });

        loading = true;
    }

    /**
     * Post errors are ignored, so the local placeholder item stays at the top of the list.
     */
    @Override
    public void feedPostError(String s) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first permission result is checked. Granting re-enters
                    // permissionStatus, which re-checks the permission and then opens the camera,
                    // or the scanner when the ambassador's QR button asked.
                    if (FeedListAdapter.isScanAsked) {
                        feedListAdapter.permissionStatus(permissions[0]);
                    } else {
                        permissionStatus(permissions[0]);
                    }
                }
                // The scan flag is cleared after every result, granted or denied.
                FeedListAdapter.isScanAsked = false;
                break;
        }
    }


    @Override
    public void permissionStatus(String type) {
        // Only the camera permission is handled. The camera screen opens when pm.requestPermission
        // returns true, and it shares request code 101 with the gallery path.
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, this)) {
                Intent intent = new Intent(this, FeedPostingPhoto.class);
                FeedController.setIsFeedImage(true);
                intent.putExtra("fromCamera", "true");
                startActivityForResult(intent, 101);
            }
        }
    }

    /**
     * An inner task that posts one feed item off the UI thread. The pre- and post-execute hooks do
     * nothing.
     */
    public class postFeedTask extends AsyncTask<Void, Void, Void> {

        /**
         * The field initialiser runs when the task is constructed on the UI thread. A later change
         * to postEventFeedItem, such as feedPostedSucess clearing it, therefore does not change
         * what this task sends.
         */
        private final PostEventFeedItem_v2 feedItem = postEventFeedItem;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            // A null item is skipped, so nothing is posted.
            if (feedItem != null) {
                DALDENIXFeedManager.getDALDENIXManager().postFeed(feedItem);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * The parameter is replaced by AppController's bottom bar items before they are added. The
     * current tab comes from AppController, and clicks are wired through genericNavigationClick.
     */
    protected void initUI(ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);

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
        // The unread badge goes on the alerts tab only when its index is 0 to 3. For example, 5
        // unread with the alerts tab at index 2 puts "5" on the third item.
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4)
                bottomNavigation.setNotification(unReadNotificationCount + "", postion);
        }

        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }
}
