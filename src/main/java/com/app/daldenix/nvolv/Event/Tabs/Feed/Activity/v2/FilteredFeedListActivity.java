/*
 * Shows the event feed narrowed to the one topic passed in the launching Intent, and lets the user
 * post text or a photo into that topic. onCreate builds the list from stored event data and then
 * starts a topic-filtered sync. The feed manager reports back through the listener methods, and
 * each of them rebuilds feedlist and a new adapter from the stored event data on the main thread.
 * A post first adds a local row at the top of feedlist and then goes to the feed manager: directly
 * from the Post button, or through a background task after the photo screen returns. Scrolling to
 * the end asks for another page, gated by the loading flag that feedSyncSucess resets. A pager of
 * popular sessions filled from sync replies, and a bottom bar whose unread badge is fed by an
 * event bus while resumed, complete the screen.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutService;
import com.app.daldenix.nvolv.App.Callbacks.v2.FanOutFeedListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilUriPath;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.WrapContentViewPager;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.FeedListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.LiveSessionSectionAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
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
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedResponse;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the feed manager's post listener, the fan-out feed listener and a permission callback,
 * so results from all three arrive in the override methods below; most of them wrap their view
 * work in runOnUiThread.
 */
public class FilteredFeedListActivity extends AppCompatActivity implements PostFeedListener, FanOutFeedListener, PermissionCallback {
    /**
     * Runs during field initialization, before onCreate, with the activity as context. Later code
     * checks this value for null or empty before parsing it; the photo buttons use popColorN.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    /**
     * Header text and icon colors from the theme configuration, each falling back to white;
     * inactiveColor tints the title and the back arrow.
     */
    private int activeColor, inactiveColor;
    private ImageView filter, camera_btn;
    private TextView app_bar_title, post_message;
    private RecyclerView feed_list;
    public FeedListAdapter feedListAdapter;
    private EditText edit_txt_message;
    private SwipeRefreshLayout swipe_refresh_layout;
    private ArrayList<FeedsListModel> feedlist;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout camera_overlay;
    private ImageView cam_bar;
    private EventData eventData;
    private ArrayList<EventDataActivities> activity_list;
    private TextView live_session_title, discussion_title;
    private ArrayList<EventDataActivities> popularSessions;
    private ImageLoader image_loader;
    private RelativeLayout live_session_section;
    private NestedScrollView nested_scroll_view;
    /**
     * Integer form of the popup theme color, with a resource fallback, for APIs that take a color
     * int; popColor, the string form, is parsed with Color.parseColor at each use instead.
     */
    int popColorN;
    /**
     * Request codes handled alike in onRequestPermissionsResult; any other code is ignored there.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    private Permissions pm;
    private AHBottomNavigation bottomNavigation;
    /**
     * initUI replaces this with the items from AppController, so the empty list made here is only
     * used until then.
     */
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    /**
     * Index of the bottom-bar item marked as current, read from AppController in initUI.
     */
    private int myPosition = 0;
    /**
     * Paging gate: true lets the next end-of-list scroll call loadmore, which sets it false. Only
     * feedSyncSucess sets it back to true, so no further loadmore happens until a sync reply has
     * been handled.
     */
    private boolean loading = true;
    private LiveSessionSectionAdapter liveSessionSectionAdapter;
    private WrapContentViewPager viewPager;
    /**
     * topic stays empty when the Intent carries none. profilePicName is the fixed file name that
     * getPhotoFileUri builds the camera output path from, so each capture writes the same file.
     */
    private String topic = "", profilePicName = "feed_nvolv.jpg";
    private TextView take_photo, cancel, upload_photo;
    private ImageView feed_phtot;
    /**
     * Photo bytes waiting for the next Post tap; set by setPhotoFromGallery or setPhotoFromCamera
     * and cleared once handed to a post item.
     */
    private byte[] feed_image = null;
    /**
     * Unread count shown as a badge; computed in onCreate before initUI reads it, and recomputed
     * when a notification-count event arrives.
     */
    private int unReadNotificationCount = 0;
    /**
     * Kept in a field so Get_User_Data can pick it up; the Post button path builds its own local
     * item instead.
     */
    private PostEventFeedItem_v2 postEventFeedItem;

    /**
     * Order matters here. Views are looked up before setUpDynamicTexts fills them, and eventData
     * is loaded before the list, filters and navigation are built from it. The feed listener is
     * registered before startSync so that the sync reply reaches this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, and Color.parseColor throws on a string it
        // cannot parse, so the configured color is applied only when present; otherwise the window
        // keeps its theme status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_filtered_feed_list);

        pm = new Permissions();

        popColorN = TextUtils.getColorFrom(this, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);

        activeColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The stock title and home icon are turned off so the inflated custom layout is the whole
        // bar content. getSupportActionBar is non-null here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = this.getLayoutInflater();
        View v = inflator.inflate(R.layout.custom_feedlist_action_bar, null);

        getSupportActionBar().setCustomView(v);

        // After setCustomView the inflated view's parent is the toolbar; zeroing its content
        // insets lets the custom layout start at the left edge instead of after the default inset.
        Toolbar parent = (Toolbar) v.getParent();
        toolbar.setBackgroundColor(popColorN);

        parent.setContentInsetsAbsolute(0, 0);


        app_bar_title = (TextView) v.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);


        filter = (ImageView) v.findViewById(R.id.icon);
        // The view held in filter shows a left-arrow icon here, and its click handler below closes
        // the screen, so it serves as the back button.
        filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_arrow_left));
        filter.setColorFilter(inactiveColor);


        live_session_section = (RelativeLayout) findViewById(R.id.live_session_section);

        image_loader = AppController.getInstance().getImageLoader();

        // Topic comes only from the "topic" extra; with no extra, topic stays "" and the title
        // keeps its layout text.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("topic") != null) {
            topic = getIntent().getExtras().getString("topic");
            app_bar_title.setText(topic);
        }

        // Only a case-insensitive "all" closes the screen, e.g. "All" or "ALL". finish only
        // schedules the close, so the rest of onCreate still runs with that topic.
        if (topic != null && !topic.equalsIgnoreCase("") && topic.equalsIgnoreCase("all")) {
            finish();
        }

        nested_scroll_view = (NestedScrollView) findViewById(R.id.nested_scroll_view);

        feed_list = (RecyclerView) findViewById(R.id.feed_list);
        feedlist = new ArrayList<>();
        edit_txt_message = (EditText) findViewById(R.id.edit_txt_message);
        post_message = (TextView) findViewById(R.id.post_message);
        post_message.setTypeface(FontUtils.khulaSemiBoldFont(FilteredFeedListActivity.this));
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        camera_overlay = (LinearLayout) findViewById(R.id.camera_overlay);
        camera_btn = (ImageView) findViewById(R.id.camera_btn);
        cam_bar = (ImageView) findViewById(R.id.cam_bar);
        take_photo = (TextView) findViewById(R.id.take_photo);
        take_photo.setTextColor(popColorN);
        upload_photo = (TextView) findViewById(R.id.upload_photo);
        upload_photo.setTextColor(popColorN);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setTextColor(popColorN);


        live_session_title = (TextView) findViewById(R.id.live_session_title);
        discussion_title = (TextView) findViewById(R.id.discussion_title);

        feed_phtot = (ImageView) findViewById(R.id.feed_img);

        // Runs after every target view has been looked up above; called earlier, it would be
        // handed null views.
        setUpDynamicTexts();

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Computed before initUI so the badge can be shown on first layout.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(FilteredFeedListActivity.this, eventData);

        // Kept for getActvityColor, which looks activities up by id in this list.
        activity_list = eventData.getActivities();

        // Passes a key made of the event id and the topic with each space replaced by an
        // underscore, e.g. event id 12 and topic "Big Data" give "12_Big_Data", then registers
        // this activity for the fan-out callbacks.
        FanOutService.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId() + "_" + topic.replaceAll(" ", "_"));
        FanOutService.getSuperBaseActivity().setFanOutListener(this);


        EventEvntFeeds eventFeeds = eventData.getEventFeeds();

        // The list and adapter are built only for a non-empty topic. When the topic is empty,
        // feedListAdapter and mLayoutManager stay null until showPostedRow creates them.
        if (topic != null && !topic.equalsIgnoreCase("")) {

            // The stored event feeds go through FeedListUtils.sortFeedBack and then
            // filterFeedsByTopic with this topic; the same two calls rebuild feedlist in each
            // listener callback below.
            ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FilteredFeedListActivity.this, eventFeeds);
            feedlist = FeedListUtils.filterFeedsByTopic(FilteredFeedListActivity.this, topic, eventFeedItems);

            feedListAdapter = new FeedListAdapter(FilteredFeedListActivity.this, feedlist, feed_list);
            feedListAdapter.setIsEvent(false);


            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            feed_list.setLayoutManager(mLayoutManager);
            feed_list.setNestedScrollingEnabled(false);
            feed_list.setItemAnimator(new DefaultItemAnimator());
            feed_list.setAdapter(feedListAdapter);
        }


        // Post button background comes from the popup color string, guarded the same way as the
        // status bar because parseColor rejects an unparsable string.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            post_message.setBackgroundColor(Color.parseColor(popColor));
        }

        // Keeps the input bar in one of two states: with any text, Post shows and both camera
        // icons hide; with none, the reverse. Both callbacks apply the same rule, so the state
        // matches the text after every edit.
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

        post_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post needs either typed text or a pending photo; an image-only post sends
                // empty text. The profile comes straight from the networking manager here, without
                // the fallback used in postFeedWithPicture.
                if (!edit_txt_message.getText().toString().equalsIgnoreCase("") || feed_image != null) {
                    TextUtils.hideKeyboard(FilteredFeedListActivity.this);
                    MyProfileDetail myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
                    PostEventFeedItem_v2 postEventFeedItem = new PostEventFeedItem_v2(edit_txt_message.getText().toString(), "EVENT", "", myprofile.getName(), myprofile.getEmail(), eventData.getId(), myprofile.getId(), false, topic);

                    // The bytes are handed to the post item and then cleared, so the photo is not
                    // attached again to the next post; the preview is hidden at the same time.
                    if (feed_image != null) {
                        postEventFeedItem.setImageBytes(feed_image);
                        feed_image = null;
                        feed_phtot.setVisibility(View.GONE);
                    }

                    // Builds a local row from the typed text and the user's name and puts it at
                    // index 0, so it shows before the server answers. A later sync or post reply
                    // rebuilds feedlist from stored data and replaces it.
                    EventFeedItem item = new EventFeedItem();
                    item.setText(edit_txt_message.getText().toString());
                    item.setCreatedByname(myprofile.getName());
                    feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));
                    showPostedRow();

                    // The field is cleared only after its text has been read into both items;
                    // cleared first, both would carry an empty string. Clearing also fires the
                    // watchers, which hide Post and show the camera icons again.
                    edit_txt_message.setText("");
                    edit_txt_message.setHint("What is on your mind?");
                    // Unlike postFeedWithPicture, this sends the item from the click handler
                    // itself, on the main thread, rather than through Get_User_Data.
                    DALDENIXFeedManager.getDALDENIXManager().postFeed(postEventFeedItem);
                }

            }
        });

        // Starts hidden; the watchers show it once text is typed.
        post_message.setVisibility(View.GONE);

        // A second watcher on the same field. It only toggles Post by the field's current length,
        // which matches the first watcher's rule, and it runs after the first because watchers are
        // called in the order they were added.
        edit_txt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (edit_txt_message.getText().length() != 0) {
                    post_message.setVisibility(View.VISIBLE);
                } else {
                    post_message.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextUtils.hideKeyboard(FilteredFeedListActivity.this);
                // The camera icon opens and closes the photo choice overlay, hiding the keyboard
                // first.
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

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through permissionStatus, which opens the photo screen only when the camera
                // request returns true. A later grant comes back through
                // onRequestPermissionsResult and retries this same call.
                permissionStatus(Manifest.permission.CAMERA);
            }
        });

        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same photo screen in gallery mode, chosen by the "fromCamera" extra
                // passed as a string. Both modes use request code 101, whose result
                // onActivityResult handles.
                Intent intent = new Intent(FilteredFeedListActivity.this, FeedPostingPhoto.class);
                intent.putExtra("fromCamera", "false");
                startActivityForResult(intent, 101);

            }
        });

        // Registered before startSync, so the sync reply and the post results are delivered to the
        // callbacks below.
        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);

        // Initial topic sync; its reply arrives in feedSyncSucess, which also re-enables paging
        // and stops the refresh spinner.
        startSync();

        setListScrollListener();

        // Pull-to-refresh reuses startSync; the spinner is stopped in feedSyncSucess or
        // feedPostError.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startSync();

            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Publishes the topic filter list through AppController.
        setFilterList();

        // An empty adapter is set first so the page indicator can bind to the pager;
        // setLiveSessionLayout swaps in a new adapter each time it fills the pages.
        liveSessionSectionAdapter = new LiveSessionSectionAdapter();
        viewPager = (WrapContentViewPager) findViewById(R.id.live_session_section_pager);
        viewPager.setAdapter(liveSessionSectionAdapter);
        ExtensiblePageIndicator extensiblePageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            extensiblePageIndicator.setActiveColor(popColor);
        }
        extensiblePageIndicator.initViewPager(viewPager);
        // At this point popularSessions is filled only if a sync reply has already been handled,
        // so the section normally starts hidden until feedSyncSucess supplies sessions.
        setLiveSessionOrPopularSessionSSection();


        // The field list is passed in, but initUI replaces the field with AppController's items.
        initUI(bottomNavigationItems);

    }

    /**
     * Each call pairs a text key constant with its _VAL counterpart for one view. The discussion
     * header, the input field, and the Post, camera, photos and cancel labels are all set this
     * way.
     */
    public void setUpDynamicTexts() {

        TextUtils.SetTexts(EventConstants.FEED_HEADER_DISSCUSION, EventConstants.FEED_HEADER_DISSCUSION_VAL, discussion_title);

        TextUtils.SetTextsEdit(EventConstants.FEED_CREATE_TEXTFIELD, EventConstants.FEED_CREATE_TEXTFIELD_VAL, edit_txt_message);

        TextUtils.SetTexts(EventConstants.FEED_POST_BUTTON, EventConstants.FEED_POST_BUTTON_VAL, post_message);

        TextUtils.SetTexts(EventConstants.FEED_CREATE_CAMERA_BUTTON, EventConstants.FEED_CREATE_CAMERA_BUTTON_VAL, take_photo);

        TextUtils.SetTexts(EventConstants.FEED_CREATE_PHOTOS_BUTTON, EventConstants.FEED_CREATE_PHOTOS_BUTTON_VAL, upload_photo);

        TextUtils.SetTexts(EventConstants.CANCEL_BUTTON_TITLE, EventConstants.CANCEL_BUTTON_TITLE_VAL, cancel);
    }

    /**
     * Asks a camera app for a photo with request code 3. On Android 6.0 and later, and on 4.4
     * exactly, the full image is written to the fixed file from getPhotoFileUri. On other versions
     * no output file is given, and setPhotoFromCamera reads the result's URI instead.
     */
    private void cameraIntent() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoFileUri(profilePicName));
        }

        startActivityForResult(cameraIntent, 3);

    }

    /**
     * Code 101 with RESULT_OK and non-null data posts right away, reading the text and image from
     * FeedController rather than from the returned Intent; a cancelled or empty result does
     * nothing. Results with code 0 go to the list adapter, and other codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {

            postFeedWithPicture(FeedController.getText(), FeedController.getFeedImage());
        } else if (requestCode == 0) {
            feedListAdapter.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Subscribes on a new thread and observes on the main thread, so onNext can update the bottom
     * bar directly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Subscribes on every resume and unsubscribes on pause. An RxJava Subscriber cannot be
        // reused once unsubscribed, so a new one is created after each pause.
        if (mainBusSubscriber.isUnsubscribed()) {
            mainBusSubscriber = newMainBusSubscriber();
        }
        MainBus.getInstance().getBusObservable().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainBusSubscriber);
    }

    /**
     * Pairs with onResume: the bus stops delivering while the screen is paused, so badge updates
     * resume only after the next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mainBusSubscriber.unsubscribe();
    }


    /**
     * Created at field initialization so that onPause and onResume always find a subscriber;
     * onResume swaps in a fresh one after each unsubscribe.
     */
    private Subscriber<? super Object> mainBusSubscriber = newMainBusSubscriber();

    /**
     * Builds one bus subscriber. Completion and errors are ignored, and only notification-count
     * events change state.
     */
    private Subscriber<Object> newMainBusSubscriber() {
        return new Subscriber<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {


        }

        @Override
        public void onNext(Object o) {
            // The count is recomputed from the current event data rather than read from the event.
            // A zero count leaves any badge already shown, and here the badge is placed on item
            // index 3.
            if (o instanceof NotificationCountEvent) {
                NotificationCountEvent event = (NotificationCountEvent) o;
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(FilteredFeedListActivity.this, eventData);
                if (unReadNotificationCount != 0 && bottomNavigation != null) {
                    bottomNavigation.setNotification("" + unReadNotificationCount, 3);
                }
            }
        }

    };
    }

    /**
     * Posts the text and image returned from the photo screen and shows them at once as a local
     * row carrying the bitmap from FeedController, so the preview appears before the server
     * answers. The input is then cleared and the list scrolled to the top to reveal the new row.
     */
    private void postFeedWithPicture(String text, byte[] imageBytes) {
        camera_overlay.setVisibility(View.GONE);

        MyProfileDetail myprofile = null;
        // The profile comes from the networking manager when the manager, its profile wrapper and
        // the profile are all non-null. Otherwise it comes from the stored event data, so a
        // missing networking profile still yields a name and id.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        } else {
            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        }

        // An image-only post arrives with null text, which becomes "" for both the post item and
        // the local row.
        if (text == null) {
            text = "";
        }

        postEventFeedItem = new PostEventFeedItem_v2(text, "EVENT", "", myprofile.getName(), myprofile.getEmail(), eventData.getId(), myprofile.getId(), false, topic);

        // Only the preview is hidden here; feed_image is left alone, because these bytes came from
        // the photo screen as a parameter.
        if (imageBytes != null) {
            postEventFeedItem.setImageBytes(imageBytes);
            feed_phtot.setVisibility(View.GONE);
        }

        EventFeedItem item = new EventFeedItem();
        item.setText(text);
        item.setCreatedByname(myprofile.getName());
        item.setBitmap(FeedController.getFeedBitmap());
        feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));
        showPostedRow();

        edit_txt_message.setText("");
        edit_txt_message.setHint("What is on your mind?");
        // Brings the new row at index 0 into view.
        feed_list.scrollToPosition(0);
        // Network posting is done off the main thread. The task sends the postEventFeedItem value
        // set above, taken when the task is created.
        Get_User_Data asyncTask = new Get_User_Data();
        asyncTask.execute();
    }

    /**
     * Turns a picked image URI into pending JPEG bytes in feed_image, shows them as a preview and
     * hides the overlay. A file path is resolved first, by Android version; without one, the image
     * is decoded from the content stream.
     */
    private void setPhotoFromGallery(Intent data) {
        Uri selectedImage = data.getData();

        String path = "";

        // Version split: above 4.4 the API 19 helper is used, 3.0 through 4.4 inclusive use the
        // 11-to-18 helper, and below 3.0 the oldest helper; e.g. SDK 19 takes the second branch.
        // Every SDK level matches one branch, so path always holds a helper's result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            path = UtilUriPath.getRealPathFromURI_API19(this, selectedImage);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            path = UtilUriPath.getRealPathFromURI_API11to18(this, selectedImage);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            path = UtilUriPath.getRealPathFromURI_BelowAPI11(this, selectedImage);
        }

        Bitmap bitmap = null;

        // A null path means no file path was resolved, so the image is decoded directly from the
        // content resolver stream.
        if (path == null) {
            try {
                InputStream is = getContentResolver().openInputStream(selectedImage);

                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When the stream gave no bitmap, or was not tried, the path is decoded as a file.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }


        // With a usable path, the file is decoded again and that new bitmap is compressed rather
        // than the one above. JPEG at quality 100 keeps the most detail at the largest size.
        if (path != null && !path.equals("")) {

            Bitmap bit = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            feed_image = stream.toByteArray();
            feed_phtot.setImageBitmap(bit);
            feed_phtot.setVisibility(View.VISIBLE);
            camera_overlay.setVisibility(View.GONE);
        } else {
            if (path == null) {
                try {
                    InputStream is = getContentResolver().openInputStream(selectedImage);

                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            feed_image = stream.toByteArray();
            feed_phtot.setImageBitmap(bitmap);
            feed_phtot.setVisibility(View.VISIBLE);
            camera_overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a camera result into pending photo bytes and a preview. It uses the same version split
     * as cameraIntent to find where the image was written: the fixed output file, or the file path
     * behind the returned URI.
     */
    private void setPhotoFromCamera(Intent data) {
        String picturePath = "";
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)) {
            Uri selectedImage = getPhotoFileUri(profilePicName);
            picturePath = selectedImage.getPath();
        } else {
            if (data != null) {
                Uri selectedImage = data.getData();
                // Looks up the file path behind the returned content URI through the MediaStore
                // data column, reading the first row.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
        }

        // When the column gave no path, the helpers are tried by version. Here 4.4 uses the API 19
        // helper, whereas setPhotoFromGallery uses the 11-to-18 helper on 4.4.
        if (picturePath == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                picturePath = UtilUriPath.getRealPathFromURI_BelowAPI11(this, data.getData());
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                picturePath = UtilUriPath.getRealPathFromURI_API11to18(this, data.getData());
            } else {
                picturePath = UtilUriPath.getRealPathFromURI_API19(this, data.getData());
            }
        }

        if (picturePath != null && !picturePath.equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of each side, e.g. a 4000 by 3000 photo becomes 500 by 375,
            // one sixty-fourth of the pixels, which keeps memory use and upload size down. The
            // result then goes through UtilUriPath.rotateImageIfRequired with the same options,
            // and its return value replaces the bitmap.
            options.inSampleSize = 8;
            Bitmap photo = BitmapFactory.decodeFile(picturePath, options);
            photo = UtilUriPath.rotateImageIfRequired(picturePath, photo, options);

            // A failed decode leaves any earlier pending photo and the overlay as they were.
            if (photo != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect here.
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                feed_image = stream.toByteArray();
                feed_phtot.setImageBitmap(photo);
                feed_phtot.setVisibility(View.VISIBLE);
                camera_overlay.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Builds a file URI in a fixed subfolder of the app's external pictures folder, creating the
     * folder when it is missing. Returns null when external storage is not mounted, so callers
     * then get no output location.
     */
    public Uri getPhotoFileUri(String fileName) {
        Uri fileUri = null;
        if (isExternalStorageAvailable()) {

            File mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "NVOLV");

            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            }
            fileUri = Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName));

        }
        return fileUri;
    }

    /**
     * True only when the storage state is exactly MEDIA_MOUNTED; a read-only mount counts as
     * unavailable.
     */
    private boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * Shows the popular-sessions pager only when the last sync supplied at least one known
     * session. Each call replaces the pages shown before.
     */
    private void setLiveSessionOrPopularSessionSSection() {
        // Nothing changes when eventData is null, even if sessions are present.
        if (eventData != null) {
            if (popularSessions == null || popularSessions.isEmpty()) {
                live_session_section.setVisibility(View.GONE);
            } else {
                live_session_section.setVisibility(View.VISIBLE);
                TextUtils.SetTexts(EventConstants.FEED_HEADER_POPULAR_SESSION, EventConstants.FEED_HEADER_POPULAR_SESSION_VAL, live_session_title);
                live_session_title.setTypeface(FontUtils.khulaBoldFont(FilteredFeedListActivity.this));
                setLiveSessionLayout(popularSessions);
            }
        }


    }

    /**
     * Inflates one page per non-null session into a new adapter set on the pager, then notifies
     * once. Each page shows a picture, title, track name, track color and a link that opens the
     * schedule detail.
     */
    private void setLiveSessionLayout(ArrayList<EventDataActivities> liveActivities) {

        LayoutInflater inflaterr = getLayoutInflater();
        liveSessionSectionAdapter = new LiveSessionSectionAdapter();
        viewPager.setAdapter(liveSessionSectionAdapter);

        for (int i = 0; i < liveActivities.size(); i++) {
            if (liveActivities.get(i) != null) {
                LinearLayout ll = (LinearLayout) inflaterr.inflate(R.layout.filtered_feedlive_session_section, null);
                EventPersonals speakerURL = null;
                // Takes the first personnel id of the first personnel list, only when every level
                // exists and the id is non-empty, and looks the speaker up by that id; otherwise
                // no speaker is used.
                if (liveActivities.get(i).getPersonnelsList() != null && !liveActivities.get(i).getPersonnelsList().isEmpty() && liveActivities.get(i).getPersonnelsList().get(0) != null && liveActivities.get(i).getPersonnelsList().get(0).getPersonnels() != null && !liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().isEmpty() && liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0) != null && liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0) != null && !liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0).equalsIgnoreCase("")) {
                    speakerURL = ScheduleDetailUtils.getSpeakerFromId(this, eventData, liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0));
                }

                NetworkImageView speaker_img = (NetworkImageView) ll.findViewById(R.id.speaker_img);
                // Picture priority is the speaker's large picture, then the event banner; with
                // neither, the image view is left without a URL.
                if (speakerURL != null && speakerURL.getPicture() != null && speakerURL.getPicture().getUrlLarge() != null) {
                    speaker_img.setImageUrl(speakerURL.getPicture().getUrlLarge(), image_loader);
                } else if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                    speaker_img.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                }

                TextView session_title = (TextView) ll.findViewById(R.id.session_title);
                TextView track_name = (TextView) ll.findViewById(R.id.track_name);
                TextView view_session = (TextView) ll.findViewById(R.id.view_session);
                ImageView track_color = (ImageView) ll.findViewById(R.id.track_color);

                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    view_session.setTextColor(Color.parseColor(popColor));
                }

                if (liveActivities.get(i).getName() != null && !liveActivities.get(i).getName().equalsIgnoreCase("")) {
                    session_title.setText(liveActivities.get(i).getName());
                }

                // Only the session's first track is used. A missing track name hides the label,
                // and a session with no tracks leaves the label as inflated.
                if (liveActivities.get(i).getTracks() != null && !liveActivities.get(i).getTracks().isEmpty() && liveActivities.get(i).getTracks().get(0) != null && !liveActivities.get(i).getTracks().get(0).equalsIgnoreCase("")) {
                    String trackName = getTrackName(liveActivities.get(i).getTracks().get(0));
                    if (trackName != null && !trackName.equalsIgnoreCase("")) {
                        track_name.setText(trackName);
                        track_name.setTypeface(FontUtils.khulaSemiBoldFont(FilteredFeedListActivity.this));
                    } else {
                        track_name.setVisibility(View.GONE);
                    }

                }

                if (liveActivities.get(i) != null) {
                    // The color is found by activity id in activity_list, not read from this
                    // session object. An empty result hides the color bar, and a non-empty code
                    // must be in a format Color.parseColor accepts.
                    String trackColor = getActvityColor(liveActivities.get(i).getId());
                    if (trackColor != null && !trackColor.equalsIgnoreCase("")) {
                        track_color.setColorFilter(Color.parseColor(trackColor));
                    } else {
                        track_color.setVisibility(View.GONE);
                    }
                }


                // The session rides on the view's tag, so the click handler reads it back from the
                // clicked view instead of from the loop index.
                view_session.setTag(liveActivities.get(i));
                view_session.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDataActivities activity = (EventDataActivities) v.getTag();
                        if (activity != null) {
                            // Stores the built model in AppController as the current one before
                            // launching, and passes its id as sessionId, or "" when the model or
                            // id is missing.
                            ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(FilteredFeedListActivity.this, eventData, activity);
                            AppController.setCurrentActivityModel(model);
                            Intent i = new Intent(FilteredFeedListActivity.this, ScheduleDetail.class);
                            if (model != null && model.getEventDataActivities() != null && model.getEventDataActivities().getId() != null) {
                                i.putExtra("sessionId", model.getEventDataActivities().getId());
                            } else {
                                i.putExtra("sessionId", "");
                            }
                            startActivity(i);
                        }
                    }
                });


                liveSessionSectionAdapter.addView(ll);
            }
        }
        // One notify after all pages have been added.
        liveSessionSectionAdapter.notifyDataSetChanged();


    }

    /**
     * Returns the name of the first track whose id matches ignoring case, e.g. track "T1" named
     * "Design" gives "Design" for trackId "t1". Returns "" when the list is null, nothing matches,
     * or the matching name is null.
     */
    public String getTrackName(String trackId) {

        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        String s = "";
        if (eventTracks == null) {
            return s;
        }
        for (AppConfigEventsTracks track : eventTracks) {
            if (track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)) {
                s = track.getName() != null ? track.getName() : "";
                break;
            }
        }
        return s;
    }

    /**
     * Finds the activity by id, ignoring case, in activity_list, takes its first track id and
     * returns the color code of the track whose id equals it exactly, with case counting. A
     * matching track with a null color is skipped and the search goes on; with no match at all, ""
     * is returned.
     */
    private String getActvityColor(String activityId) {
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        if (activity_list != null && activity_list.size() > 0) {
            for (EventDataActivities activity : activity_list) {
                if (activity != null) {
                    if (activity.getId() != null && activity.getId().equalsIgnoreCase(activityId)) {
                        List<String> tracks = activity.getTracks();
                        if (tracks != null && !tracks.isEmpty() && track_list != null) {
                            String track = tracks.get(0);

                            for (AppConfigEventsTracks acet : track_list
                                    ) {
                                if (acet != null && acet.getId().equals(track)) {
                                    if (acet.getColorCode() != null) {
                                        return acet.getColorCode();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        return "";
    }

    /**
     * Builds a header, a selected "All" item, then one item per topic with a non-empty name; e.g.
     * topics Design, an unnamed one and AI give four entries. With no topics, an empty list is
     * still published.
     */
    private void setFilterList() {
        ArrayList<FilterModel> filterDataList = new ArrayList<>();
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty()) {
            filterDataList.add(new FilterModel("", "header", "Topics", false, ""));
            filterDataList.add(new FilterModel("", "item", "All", true, "Topics"));

            ArrayList<EventTopics> topicsList = eventData.getTopics();
            if (topicsList != null && !topicsList.isEmpty()) {

                for (EventTopics topic : topicsList
                        ) {
                    if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("")) {

                        filterDataList.add(new FilterModel("", "item", topic.getName(), false, "Topics"));

                    }
                }
            }
        }

        AppController.setFilters(filterDataList);
    }

    /**
     * Scratch values for the scroll listener, refreshed on each downward scroll.
     */
    private int pastVisiblesItems;
    private int visibleItemCount;
    private int totalItemCount;


    /**
     * Only downward scrolls are checked. The end is reached when the first visible position plus
     * the visible child count covers the item count; e.g. first visible 6 with 4 children and 10
     * items gives 10, which triggers loadmore. The loading flag then blocks further calls.
     */
    private void setListScrollListener() {
        feed_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            loadmore();
                            //Do pagination.. i.e. fetch new data
                        }
                    }
                }
            }
        });
    }


    /**
     * Syncs relative to the first row's sort order, or with "" when the list is empty. After a
     * local post the first row is the local item, which this activity gives no sort order.
     */
    private void startSync() {

        if (feedlist != null && !feedlist.isEmpty()) {
            String firstSortOrder = feedlist.get(0).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().syncFilteredFeed(eventData.getId(), firstSortOrder, topic);
        } else {
            DALDENIXFeedManager.getDALDENIXManager().syncFilteredFeed(eventData.getId(), "", topic);
        }


    }

    /**
     * Asks for the next page of 10 using the last row's sort order. With an empty list no request
     * is made, and loading stays false until a sync reply arrives.
     */
    private void loadmore() {
        if (feedlist != null && !feedlist.isEmpty()) {
            String lastSortOrder = feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().filteredLoadMoreFeed(eventData.getId(), lastSortOrder, "10", topic);
        }


    }

    /**
     * The tab list comes from the event configuration and the items from AppController, and the
     * stored tab position is shown as current. The inactive color is always a fixed gray; the
     * accent is the popup color or a fixed fallback.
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

        // The badge goes on the ALERTS item only when the count is non-zero and its index is 0
        // through 3; any other index shows no badge.
        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4) {
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
            }
        }


        // Wires item clicks through the shared helper with this screen's position and tab list.
        TextUtils.genericNavigationClick(FilteredFeedListActivity.this, bottomNavigation, myPosition, moreList);
    }

    /**
     * Comment callbacks need no handling on this screen; they exist to satisfy the implemented
     * listener interfaces.
     */
    @Override
    public void commentsRecieved(PostFeedResponse postFeedResponse) {

    }

    @Override
    public void commentPostedSucess(PostFeedResponse postFeedResponse) {

    }

    /**
     * Acts only when the reply carries data. The list is rebuilt from stored event data on the
     * main thread, so the local rows added at post time give way to the stored feed, and a
     * configured or default success message is shown.
     */
    @Override
    public void feedPostedSucess(PostFeedResponse postFeedResponse) {
        if (postFeedResponse != null) {
            if (postFeedResponse.getData() != null) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        feedlist.clear();


                        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                        EventEvntFeeds eventFeeds = eventData.getEventFeeds();

                        ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FilteredFeedListActivity.this, eventFeeds);
                        feedlist = FeedListUtils.filterFeedsByTopic(FilteredFeedListActivity.this, topic, eventFeedItems);

                        feedListAdapter = new FeedListAdapter(FilteredFeedListActivity.this, feedlist, feed_list);
                        feedListAdapter.setIsEvent(false);
                        feed_list.setAdapter(feedListAdapter);
                        String sucsessmesssge = TextUtils.getEventStringsFromKey(EventConstants.FEED_POSTED_MESSAGE);

                        if (sucsessmesssge == null || sucsessmesssge.equalsIgnoreCase("")) {
                            sucsessmesssge = EventConstants.FEED_POSTED_MESSAGE_VAL;
                        }

                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(FilteredFeedListActivity.this, popColor, sucsessmesssge);
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    }
                });

                // Runs on the calling thread, outside the posted Runnable, and reads event data
                // into a local that hides the eventData field.
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (eventData != null) {
                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_POST_IN_TOPIC_DISCUSSION, eventData);
                }

            }

        }
    }

    /**
     * All work runs on the main thread. The feed is rebuilt only when the reply has data, and
     * popular sessions are refreshed only when the reply names some. Whatever the reply, the
     * spinner stops and paging is re-enabled.
     */
    @Override
    public void feedSyncSucess(final SyncFeedResponse syncFeedResponse) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (syncFeedResponse != null) {
                    if (syncFeedResponse.getData() != null && !syncFeedResponse.getData().isEmpty()) {

                        feedlist.clear();

                        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                        EventEvntFeeds eventFeeds = eventData.getEventFeeds();

                        ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FilteredFeedListActivity.this, eventFeeds);
                        feedlist = FeedListUtils.filterFeedsByTopic(FilteredFeedListActivity.this, topic, eventFeedItems);

                        feedListAdapter = new FeedListAdapter(FilteredFeedListActivity.this, feedlist, feed_list);
                        feedListAdapter.setIsEvent(false);
                        feed_list.setAdapter(feedListAdapter);

                    }
                    // A reply without popular sessions leaves the earlier list and the section as
                    // they were.
                    if (syncFeedResponse.getPopularSessions() != null && !syncFeedResponse.getPopularSessions().isEmpty()) {
                        if (popularSessions == null) {
                            popularSessions = new ArrayList<EventDataActivities>();
                        } else {
                            popularSessions.clear();
                        }
                        for (int i = 0; i < syncFeedResponse.getPopularSessions().size(); i++) {
                            // Each popular session id is resolved against event data and
                            // unresolved ones are skipped, so when none resolve, the section is
                            // hidden.
                            EventDataActivities activity = ScheduleDetailUtils.getActivity(FilteredFeedListActivity.this, eventData, syncFeedResponse.getPopularSessions().get(i));
                            if (activity != null) {
                                popularSessions.add(activity);
                            }
                        }
                        setLiveSessionOrPopularSessionSSection();
                    }

                }
                swipe_refresh_layout.setRefreshing(false);
                loading = true;
            }
        });

    }

    /**
     * Only the spinner is stopped; the loading flag and the list stay as they were.
     */
    @Override
    public void feedPostError(String s) {
        swipe_refresh_layout.setRefreshing(false);
    }

    /**
     * Treats any non-null item as a signal to rebuild the topic list from stored event data; the
     * item itself is not read. A fixed success message follows.
     */
    @Override
    public void feedReceived(EventFeedItem response) {

        if (response != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    feedlist.clear();
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();

                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FilteredFeedListActivity.this, eventFeeds);
                    feedlist = FeedListUtils.filterFeedsByTopic(FilteredFeedListActivity.this, topic, eventFeedItems);

                    feedListAdapter = new FeedListAdapter(FilteredFeedListActivity.this, feedlist, feed_list);
                    feedListAdapter.setIsEvent(false);
                    feed_list.setAdapter(feedListAdapter);

                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(FilteredFeedListActivity.this, popColor, "Feed Posted Sucessfully");
                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();

                }
            });
        }
    }


    /**
     * Shows the local row just added to feedlist. The adapter is missing when onCreate ran with an
     * empty topic, so it is built here on the first post.
     */
    private void showPostedRow() {
        // feedlist is the list that every adapter here was built with at creation, so
        // notifyDataSetChanged refreshes from it.
        if (feedListAdapter == null) {
            feedListAdapter = new FeedListAdapter(FilteredFeedListActivity.this, feedlist, feed_list);
            feedListAdapter.setIsEvent(false);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            feed_list.setLayoutManager(mLayoutManager);
            feed_list.setItemAnimator(new DefaultItemAnimator());
            feed_list.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the postEventFeedItem value taken when the task is created, off the main thread. No
     * progress or result handling is done.
     */
    public class Get_User_Data extends AsyncTask<Void, Void, Void> {
        /**
         * Copying at construction means a later postFeedWithPicture that replaces the field cannot
         * change what an already created task sends.
         */
        private final PostEventFeedItem_v2 feedItem = postEventFeedItem;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(Void... params) {


            // Nothing is sent when the field was still null at construction.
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
     * A denial or an empty result only clears the scan flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                // Retries only with the first permission, and only when it was granted; a grant
                // asked for by the ambassador's QR button opens the scanner.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FeedListAdapter.isScanAsked) {
                        feedListAdapter.permissionStatus(permissions[0]);
                    } else {
                        permissionStatus(permissions[0]);
                    }
                }
                // Cleared whatever the result, so the next grant goes to this activity unless the
                // adapter sets the flag again.
                FeedListAdapter.isScanAsked = false;
                break;
            default:
                break;
        }
    }

    /**
     * Only the camera permission is acted on; other types are ignored. The photo screen opens in
     * camera mode with code 101 when pm.requestPermission returns true.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(type, FilteredFeedListActivity.this)) {
                Intent intent = new Intent(FilteredFeedListActivity.this, FeedPostingPhoto.class);
                intent.putExtra("fromCamera", "true");
                startActivityForResult(intent, 101);
            }
        }
    }

}
