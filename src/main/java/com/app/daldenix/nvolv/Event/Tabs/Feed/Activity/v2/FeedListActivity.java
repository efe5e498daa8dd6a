/*
 * Shows an event's activity feed as a scrolling list and lets the attendee post text or photo
 * updates to it. The list is rebuilt from the event data held by the data manager in onCreate and
 * onResume, after a post, after a sync and when an item is pushed. Each rebuild removes duplicate
 * ids, sorts with FeedListUtils, keeps event and trending items and wraps them as FeedsListModel
 * rows for FeedListAdapter. Pull-to-refresh asks the feed manager for newer items and scrolling to
 * the bottom asks for older ones, and the answers come back through the listener callbacks below.
 * A timer driven by the event's promo frequency injects sponsor messages through the base
 * activity; onPause cancels it and onResume starts it again.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.Analytics.AnalyticsUtils;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Callbacks.v2.FanOutFeedListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.FeedListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.LiveSessionSectionAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedLoadMoreCallback;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.PromotionalMessagesModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.PromoMessagesUtils;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Topics.TopicUtils.TopicUtility;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.gson.Gson;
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
import com.daldenix.model.eventdata.v2.EventTopics;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedResponse;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the feed tab. It registers itself as the feed manager's post listener and as the
 * base activity's fan-out listener, so post, sync and pushed-item results arrive in the callbacks
 * below. Those callbacks switch to the UI thread with runOnUiThread before they touch feedlist or
 * any view.
 */
public class FeedListActivity extends FanOutServiceForActivityTab implements PostFeedListener, FanOutFeedListener, PermissionCallback, FeedLoadMoreCallback {
    private SwipeRefreshLayout swipe_refresh_layout;
    private ImageLoader image_loader;
    private RecyclerView feed_list;
    private ImageView cam_bar;
    private LinearLayout camera_overlay;
    private ImageView camera_btn;
    private TextView take_photo;
    private TextView upload_photo;
    private TextView cancel;
    private TextView discussion_title;
    /**
     * Request codes for runtime permission prompts. onRequestPermissionsResult handles both codes
     * the same way, so either one may be used when asking.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;

    private TextView app_bar_title;
    private FeedListAdapter feedListAdapter;


    private EditText edit_txt_message;
    private TextView post_message;
    private TextView emptyTextView;
    private ImageView filter;
    private ImageView sponser_banner;
    private ImageView img_separator;
    /**
     * Rows shown by feedListAdapter. The adapter is built over this same list object, so callbacks
     * clear and refill it in place and then notify or replace the adapter. Pointing the field at a
     * new list without building a new adapter would leave the adapter showing the old list.
     */
    private ArrayList<FeedsListModel> feedlist;
    /**
     * Sorted feed items read once in onCreate. InitializeFeeds reads this field, while onResume
     * and the callbacks build their own local copies from fresh event data.
     */
    private ArrayList<EventFeedItem> eventFeedItems;
    /**
     * Activities captured once in onCreate. getActvityColor searches this list, so it does not see
     * activities added to the event data later.
     */
    private ArrayList<EventDataActivities> activity_list;
    private EventData eventData;
    private EventEvntFeeds eventFeeds;
    private PostEventFeedItem_v2 postEventFeedItem;
    private LiveSessionSectionAdapter liveSessionSectionAdapter;
    private ArrayList<EventDataActivities> popularSessions;
    private PromoMessagesUtils promoMessagesUtils;
    private LinearLayoutManager mLayoutManager;
    /**
     * Scroll position saved in onPause and restored at the end of onResume, after any adapter
     * rebuild, so the user comes back to the same place in the list.
     */
    private Parcelable recyclerViewState;
    private ImageView feed_phtot;
    /**
     * Promo timer; null means none is running. onPause cancels it and sets it to null, so the null
     * check in onResume starts a single new timer.
     */
    private Timer timer;
    /**
     * Theme popup color string. Each use checks it for null or empty before calling
     * Color.parseColor, because parseColor cannot read an empty value.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    Context selfContext;
    int popColorN;
    int activeColor;
    int inactiveColor;
    private AHBottomNavigation bottomNavigation;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private int myPosition = 0;
    ArrayList<EventevntConfigTabs> moreList;
    /**
     * Gate for scroll-triggered load-more. The scroll listener clears it when it fires, and
     * feedSyncSucess is the only place that sets it back. The listener therefore sends one request
     * and then waits for a sync answer before it can send another.
     */
    private boolean loading = true;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private Permissions pm;
    private String profilePicName = "feed_nvolv.jpg";
    /**
     * Image bytes attached to the next post made with the post button. With bytes waiting, the
     * button sends even when the message is blank, and it clears them after use.
     */
    private byte[] feed_image = null;
    /**
     * Sort order of the bottom row at the time of the last load-more request. Because the field is
     * static, its value outlives this activity and is shared with later instances.
     */
    private static String lastSortOrder;
    /**
     * Seconds between promo messages, read from the event configuration. The value 0 leaves the
     * promo timer off.
     */
    private int promoFrequency = 0;
    private int unReadNotificationCount = 0;
    private boolean isFilterEnabled = true;
    /**
     * Index of the FEEDS tab in the configured tab list. Above 4 the toolbar icon becomes a back
     * arrow that finishes the activity instead of opening the filter screen.
     */
    int postion = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content
        // to the window, otherwise the framework rejects the request.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // setStatusBarColor exists only from API 21 onwards, hence the version check. The color is
        // also skipped when no theme color is configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_list);
        selfContext = this;
        // Theme colors, each with a resource fallback. They tint the toolbar, the toolbar icon,
        // the title and the photo menu texts.
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        TextUtils.hideKeyboard(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(popColorN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The action bar shows a custom layout instead of a title. Zeroing the parent toolbar's
        // content insets lets that layout span the full width.
        View customView = getLayoutInflater().inflate(R.layout.custom_feedlist_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);

        filter = (ImageView) customView.findViewById(R.id.icon);
        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        postion = TextUtils.getIndexByTabname("FEEDS", moreList);
        // Past index 4 the icon is a back arrow drawn with its own colors. Otherwise it is the
        // filter icon, tinted with the inactive header color.
        if (postion > 4) {
            filter.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_arrow_left));
        } else {
            filter.setColorFilter(inactiveColor);
        }

        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTextColor(inactiveColor);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(selfContext));


        image_loader = AppController.getInstance().getImageLoader();
        pm = new Permissions();
        feed_list = (RecyclerView) findViewById(R.id.feed_list);
        feedlist = new ArrayList<>();
        edit_txt_message = (EditText) findViewById(R.id.edit_txt_message);
        post_message = (TextView) findViewById(R.id.post_message);
        emptyTextView = (TextView) findViewById((R.id.empty));
        post_message.setTypeface(FontUtils.khulaSemiBoldFont(this));
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        camera_overlay = (LinearLayout) findViewById(R.id.camera_overlay);
        camera_btn = (ImageView) findViewById(R.id.camera_btn);
        cam_bar = (ImageView) findViewById(R.id.cam_bar);
        sponser_banner = (ImageView) findViewById(R.id.img_banner);
        img_separator = (ImageView) findViewById(R.id.cam_bar);
        take_photo = (TextView) findViewById(R.id.take_photo);
        take_photo.setTextColor(popColorN);
        upload_photo = (TextView) findViewById(R.id.upload_photo);
        upload_photo.setTextColor(popColorN);
        cancel = (TextView) findViewById((R.id.cancel));
        cancel.setTextColor(popColorN);
        discussion_title = (TextView) findViewById((R.id.discussion_title));
        feed_phtot = (ImageView) findViewById(R.id.feed_img);
        promoMessagesUtils = new PromoMessagesUtils();


        /**
         * Grab event data from the data manager
         */

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

        activity_list = eventData.getActivities();

        // This count drives the unread badge that initUI puts on the alerts tab.
        unReadNotificationCount = NotificationsUtils.getUnreadNotificationCount(this, eventData);

        AnalyticsUtils.ScreenOpenAnalytics(getApplicationContext(), "FEEDS_LIST", eventData.getId(), eventData.getOrganizerId());

        // The message field grows up to three lines and scrolls vertically past that height.
        edit_txt_message.setScroller(new Scroller(this));
        edit_txt_message.setMaxLines(3);
        edit_txt_message.setVerticalScrollBarEnabled(true);
        edit_txt_message.setMovementMethod(new ScrollingMovementMethod());

        // Event-configured empty-list text, with the built-in default used when the key is missing
        // or empty. setUpDynamicTexts applies the same key again at the end of onCreate.
        String emptytext = TextUtils.getEventStringsFromKey(EventConstants.FEED_LIST_EMPTY);
        if (emptytext == null || emptytext.equalsIgnoreCase("")) {
            emptytext = EventConstants.FEED_LIST_EMPTY_VAL;
        }
        emptyTextView.setText(emptytext);

        // The promo interval arrives as a string and is parsed with Integer.parseInt. Null or
        // empty keeps promoFrequency at 0, so no promo timer starts.
        String frequency = FeedListUtils.getPromoFrequency(eventData);
        if (frequency != null && !frequency.equalsIgnoreCase("")) {
            promoFrequency = Integer.parseInt(frequency);
        }


        // Duplicate ids are removed before sorting. getUnique keeps one item per id but does not
        // keep list order, and sortFeedBack then produces the display order.
        eventFeeds = eventData.getEventFeeds();
        if (eventFeeds != null) {
            eventFeeds.setFeeds(getUnique(eventFeeds.getFeeds()));
        }
        eventFeedItems = FeedListUtils.sortFeedBack(this, eventFeeds);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            post_message.setBackgroundColor(Color.parseColor(popColor));
        }

        isFilterEnabled = FeedListUtils.isFilterEnabled(this, eventData);

        // When the tab is past index 4 the icon is shown as a back button. Otherwise the event's
        // filter flag decides. setFilterList, called further down, sets the visibility again from
        // the topic list it builds.
        if (postion > 4) {
            filter.setVisibility(View.VISIBLE);
        } else {
            if (isFilterEnabled) {
                filter.setVisibility(View.VISIBLE);
            } else {
                filter.setVisibility(View.GONE);
            }
        }

        // Keeps items whose type is EVENT or whose activity request type is the trending type,
        // both compared case-insensitively. The row type is the activity request type if it is
        // non-empty, else the request type if that is non-empty, else ATTENDEE_POST. For example,
        // type EVENT with an empty activity request type and request type X gives a row of type X.
        // onResume, InitializeFeeds and three callbacks repeat this same loop, so any change here
        // has to be made in all of them.
        feedlist = new ArrayList<>();
        if (eventFeedItems != null) {
            for (int i = 0; i < eventFeedItems.size(); i++) {
                if (eventFeedItems != null && eventFeedItems.get(i) != null) {
                    if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                        if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                            feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                        } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                            feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                        } else {
                            feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                        }
                    }
                }
            }
        }


        // Sponsors seed the promo helper; the timer calls its getCurrentMessage on every tick.
        if (eventData != null && eventData.getSponsors() != null) {
            promoMessagesUtils.initialize(eventData.getSponsors());
        }


        // The adapter is given the RecyclerView and the refresh layout, and it calls onLoadMore on
        // this activity when it wants more rows.
        feedListAdapter = new FeedListAdapter(this, feedlist, feed_list, swipe_refresh_layout);
        feedListAdapter.setOnLoadMoreListener(this);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        feed_list.setLayoutManager(mLayoutManager);
        feed_list.setNestedScrollingEnabled(false);


        feed_list.setItemAnimator(new DefaultItemAnimator());
        feed_list.setAdapter(feedListAdapter);
        post_message.setVisibility(View.VISIBLE);

        // The empty-state text is shown only when filtering left no rows.
        if (feedlist.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
        // Typing hides the camera bar and camera button and shows the post button; clearing the
        // text brings the camera controls back. A second watcher registered below also toggles the
        // post button, and both run on every change.
        edit_txt_message.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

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
        });

        sponser_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedListActivity.this, MapDetail.class);
                intent.putExtra("url", "https://sponsor.example/pages/commercial-banking");
                intent.putExtra("title", "Example Sponsor");
                startActivity(intent);

            }
        });


        // Posts when the trimmed message is non-empty or an image is waiting. Because && binds
        // tighter than ||, an image alone is enough even when the text is blank.
        post_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!(edit_txt_message.getText().toString().equalsIgnoreCase("")) && !edit_txt_message.getText().toString().trim().isEmpty() ||
                            feed_image != null) {
                        TextUtils.hideKeyboard(FeedListActivity.this);
                        MyProfileDetail myprofile;
                        // Uses the profile from the networking manager when it is loaded, else the
                        // one stored with the event data. Its name, email and id go into the post.
                        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();

                        } else {
                            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
                        }

                        postEventFeedItem = new PostEventFeedItem_v2(edit_txt_message.getText().toString(), "EVENT",
                                "", myprofile.getName(), myprofile.getEmail(), eventData.getId(), myprofile.getId(), false, "");
                        if (feed_image != null) {
                            postEventFeedItem.setImageBytes(feed_image);
                            feed_image = null;
                            feed_phtot.setVisibility(View.GONE);
                        }

                        // An optimistic row with only the text and the author name is put at the
                        // top so the post shows at once. The next rebuild from the data manager,
                        // for example in feedPostedSucess, clears it along with the rest of
                        // feedlist.
                        EventFeedItem item = new EventFeedItem();
                        item.setText(edit_txt_message.getText().toString());
                        item.setCreatedByname(myprofile.getName());
                        feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));
                        // The adapter is normally created in onCreate. This branch rebuilds it,
                        // marked with setIsEvent(false), if it is missing.
                        if (feedListAdapter == null) {
                            feedListAdapter = new FeedListAdapter(FeedListActivity.this, feedlist, feed_list, swipe_refresh_layout);
                            feedListAdapter.setOnLoadMoreListener(FeedListActivity.this);
                            feedListAdapter.setIsEvent(false);
                            mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            feed_list.setLayoutManager(mLayoutManager);
                            feed_list.setItemAnimator(new DefaultItemAnimator());
                            feed_list.setAdapter(feedListAdapter);

                        } else {
                            feedListAdapter.notifyDataSetChanged();
                        }
                        // Clearing the field fires both text watchers, which hide the post button
                        // and show the camera controls again.
                        edit_txt_message.setText("");
                        edit_txt_message.setHint("What is on your mind?");


                        // The post is handed to the feed manager right here. Its outcome arrives
                        // later in feedPostedSucess or feedPostError.
                        DALDENIXFeedManager.getDALDENIXManager().postFeed(postEventFeedItem);


                    } else {
                        // Blank text with no image only shows a prompt snackbar in the theme
                        // color.
                        NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(FeedListActivity.this, popColor, "What is on your mind?");
                        NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Hides the post button again after the VISIBLE set above, so it stays hidden until the
        // watchers see text.
        post_message.setVisibility(View.GONE);

        // This watcher reads the field itself rather than s and only toggles the post button,
        // matching what the first watcher does.
        edit_txt_message.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_txt_message.getText().length() != 0) {
                    post_message.setVisibility(View.VISIBLE);
                } else {
                    post_message.setVisibility(View.GONE);
                }
            }
        });


        // The camera button opens or closes the photo overlay and hides the keyboard in both
        // cases.
        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextUtils.hideKeyboard(FeedListActivity.this);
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

        // Taking a photo first goes through the camera permission check in permissionStatus.
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionStatus(Manifest.permission.CAMERA);
            }
        });

        // Picking a photo starts the posting screen with no permission check here. Setting the
        // feed-image flag makes onResume skip its rebuild when this screen comes back, and request
        // code 101 sends the result to postFeedWithPicture.
        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedListActivity.this, FeedPostingPhoto.class);
                intent.putExtra("fromCamera", "false");
                FeedController.setIsFeedImage(true);
                startActivityForResult(intent, 101);
            }
        });

        // The first sync asks for items newer than the current top row. Pull-to-refresh repeats
        // it, and feedSyncSucess or feedPostError stops the spinner.
        startSync();
        setListScrollListener();
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startSync();
            }
        });

        // Filters are built now for the icon's visibility. They are rebuilt on each icon click
        // just before FilterActivity starts, so followed-topic changes show up there.
        setFilterList();
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postion > 4) {
                    finish();
                } else {
                    Intent intent = new Intent(FeedListActivity.this, FilterActivity.class);
                    intent.putExtra("isFromFeed", "true");
                    setFilterList();
                    startActivity(intent);
                }

            }
        });
        // Registers for post and sync results. onResume registers again each time the screen
        // returns.
        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);

        // initUI replaces bottomNavigationItems with the app-wide item list before adding the
        // items to the bar.
        initUI(bottomNavigationItems);

        // The promo timer is started here. onPause cancels it, and onResume starts it again.
        startPromoMessagesThread();
        setUpDynamicTexts();


    }

    /**
     * Each view gets the event-configured text for its key, with the paired constant as fallback,
     * so configured wording replaces the layout's text.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.FEED_LIST_EMPTY, EventConstants.FEED_LIST_EMPTY_VAL, emptyTextView);

        TextUtils.SetTextsEdit(EventConstants.FEED_CREATE_TEXTFIELD, EventConstants.FEED_CREATE_TEXTFIELD_VAL
                , edit_txt_message);

        TextUtils.SetTexts(EventConstants.FEED_POST_BUTTON, EventConstants.FEED_POST_BUTTON_VAL, post_message);

        TextUtils.SetTexts(EventConstants.FEED_CREATE_CAMERA_BUTTON, EventConstants.FEED_CREATE_CAMERA_BUTTON_VAL, take_photo);

        TextUtils.SetTexts(EventConstants.FEED_CREATE_PHOTOS_BUTTON, EventConstants.FEED_CREATE_PHOTOS_BUTTON_VAL, upload_photo);

        TextUtils.SetTexts(EventConstants.CANCEL_BUTTON_TITLE, EventConstants.CANCEL_BUTTON_TITLE_VAL, cancel);
    }

    /**
     * Code 101 comes from the photo posting screen. Its text and image are read from
     * FeedController statics rather than from the intent, but a non-null intent is still required.
     * Code 0 is passed on to the adapter's own onActivityResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            String message = FeedController.getText();
            byte[] picture = FeedController.getFeedImage();
            postFeedWithPicture(message, picture);

        } else if (requestCode == 0) {
            feedListAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the photo screen skips the rebuild and only clears the flag. That keeps
        // the optimistic photo row that was just inserted. Comments added meanwhile ask for the
        // rebuild all the same.
        if (!FeedController.isFeedImage() || FeedListUtils.isNeededToRefresh) {
            // The rebuild reads fresh event data so items synced while the screen was away appear.
            // Unlike onCreate, it attaches a new adapter, and it does so only when the sorted
            // items are non-null; otherwise feedlist stays cleared under the old adapter.
            feedlist.clear();
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            EventEvntFeeds eventFeeds = eventData.getEventFeeds();
            if (eventFeeds != null) {
                eventFeeds.setFeeds(getUnique(eventFeeds.getFeeds()));
            }
            ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(this, eventFeeds);
            if (eventFeedItems != null) {
                for (int i = 0; i < eventFeedItems.size(); i++) {
                    if (eventFeedItems != null && eventFeedItems.get(i) != null) {
                        if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                            if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                            } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                            } else {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                            }
                        }
                    }
                }
                feedListAdapter = new FeedListAdapter(this, feedlist, feed_list, swipe_refresh_layout);
                feedListAdapter.setOnLoadMoreListener(this);
                feed_list.setAdapter(feedListAdapter);
            }
        } else {
            FeedController.setIsFeedImage(false);
        }
        // The sponsor banner shows only when the FEEDS screen configuration exists and its
        // showBanner flag is set. Any missing link in that chain hides the banner.
        if (eventData != null && eventData.getEventConfiguration() != null &&
                eventData.getEventConfiguration().getScreensConfiguration() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getFEEDS() != null &&
                eventData.getEventConfiguration().getScreensConfiguration().getFEEDS().getShowBanner()) {
            sponser_banner.setVisibility(View.VISIBLE);
        } else {
            sponser_banner.setVisibility(View.GONE);
        }

        // Restoring after the possible adapter swap puts the saved scroll position onto the rows
        // that are now shown.
        if (recyclerViewState != null) {
            feed_list.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }


        // Listener registration is repeated on each resume so this activity is the one receiving
        // fan-out and post callbacks while it is visible.
        FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        FanOutServiceForActivityTab.getSuperBaseActivity().setFanOutListener(this);
        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);

        // Restarts the promo timer cancelled in onPause. With a promo frequency of 0, timer stays
        // null and nothing starts.
        if (timer == null) {
            startPromoMessagesThread();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops promo ticks while the screen is hidden and saves the scroll position for onResume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        recyclerViewState = feed_list.getLayoutManager().onSaveInstanceState();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Follows the text post path for a picked or captured photo. Null text becomes an empty
     * message, the optimistic row also carries FeedController's bitmap, and the list scrolls to
     * the top to show it. Sending happens off the UI thread in Get_User_Data, which captures
     * postEventFeedItem as set here.
     */
    private void postFeedWithPicture(String text, byte[] picture) {
        camera_overlay.setVisibility(View.GONE);
        MyProfileDetail myprofile;
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null &&
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null &&
                DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();

        } else {
            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        }

        String myText;
        if (text == null) {
            myText = "";
        } else {
            myText = text;
        }

        postEventFeedItem = new PostEventFeedItem_v2(myText, "EVENT",
                "", myprofile.getName(), myprofile.getEmail(), eventData.getId(), myprofile.getId(), false, "");
        if (picture != null) {
            postEventFeedItem.setImageBytes(picture);

            feed_phtot.setVisibility(View.GONE);
        }

        EventFeedItem item = new EventFeedItem();
        item.setText(myText);
        item.setCreatedByname(myprofile.getName());
        item.setBitmap(FeedController.getFeedBitmap());
        feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));
        if (feedListAdapter == null) {
            feedListAdapter = new FeedListAdapter(FeedListActivity.this, feedlist, feed_list, swipe_refresh_layout);
            feedListAdapter.setOnLoadMoreListener(FeedListActivity.this);
            feedListAdapter.setIsEvent(false);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            feed_list.setLayoutManager(mLayoutManager);
            feed_list.setItemAnimator(new DefaultItemAnimator());
            feed_list.setAdapter(feedListAdapter);
        } else {

            feedListAdapter.notifyDataSetChanged();

        }
        edit_txt_message.setText("");
        edit_txt_message.setHint("What is on your mind?");

        feed_list.scrollToPosition(0);

        Get_User_Data asyncTask = new Get_User_Data();
        asyncTask.execute();
    }

    /**
     * Background task that appends rows built from eventFeedItems into feedlist, then refreshes
     * the adapter on the UI thread. It does not clear feedlist first, so running it over a filled
     * list adds those rows a second time.
     */
    public class InitializeFeeds extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            if (eventFeedItems != null) {
                for (int i = 0; i < eventFeedItems.size(); i++) {
                    if (eventFeedItems != null && eventFeedItems.get(i) != null) {
                        if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                            if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                            } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                            } else {
                                feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                            }
                        }
                    }
                }
            }

            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String aVoid) {
            // Reattaching the layout manager before notifying makes the RecyclerView lay the list
            // out again with the new rows.
            feed_list.setLayoutManager(mLayoutManager);
            feedListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Live activities, when there are any, go to the adapter and hide the empty-state text. With
     * none, the discussion title is hidden instead.
     */
    private void setLiveSessionOrPopularSessionSSection() {
        if (eventData != null) {
            ArrayList<EventDataActivities> activities;
            activities = ScheduleDetailUtils.getLiveActivities(this, eventData);

            if (activities != null && !activities.isEmpty()) {
                emptyTextView.setVisibility(View.GONE);
                if (feedListAdapter != null) {
                    feedListAdapter.setLiveActivities(activities);
                }
            } else {
                discussion_title.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Inflates one card for each non-null live activity, adds it to liveSessionSectionAdapter, and
     * notifies that adapter once after the loop.
     */
    private void setLiveSessionLayout(final ArrayList<EventDataActivities> liveActivities) {

        LayoutInflater inflaterr = getLayoutInflater();

        for (int i = 0; i < liveActivities.size(); i++) {
            if (liveActivities.get(i) != null) {
                LinearLayout ll = (LinearLayout) inflaterr.inflate(R.layout.filtered_feedlive_session_section, null);
                EventPersonals speakerURL = null;
                // The speaker is looked up from the first id of the first personnel group. A null
                // or empty value anywhere in that chain leaves speakerURL null.
                if (liveActivities.get(i).getPersonnelsList() != null && !liveActivities.get(i).getPersonnelsList().isEmpty() && liveActivities.get(i).getPersonnelsList().get(0) != null
                        && liveActivities.get(i).getPersonnelsList().get(0).getPersonnels() != null && !liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().isEmpty() &&
                        liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0) != null
                        && liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0) != null && !liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0).equalsIgnoreCase("")) {
                    speakerURL = ScheduleDetailUtils.getSpeakerFromId(this, eventData, liveActivities.get(i).getPersonnelsList().get(0).getPersonnels().get(0));
                }


                NetworkImageView speaker_img = (NetworkImageView) ll.findViewById(R.id.speaker_img);
                // Uses the large speaker picture, else the event banner. With neither, the image
                // view keeps whatever its layout shows.
                if (speakerURL != null && speakerURL.getPicture() != null && speakerURL.getPicture().getUrlLarge() != null) {
                    speaker_img.setImageUrl(speakerURL.getPicture().getUrlLarge(), image_loader);
                } else if (eventData != null && eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null && !eventData.getBanner().getUrlLarge().equalsIgnoreCase("")) {
                    speaker_img.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
                }

                TextView session_title = (TextView) ll.findViewById(R.id.session_title);
                TextView track_name = (TextView) ll.findViewById(R.id.track_name);
                TextView view_session = (TextView) ll.findViewById(R.id.view_session);
                ImageView track_color = (ImageView) ll.findViewById((R.id.track_color));

                if (popColor != null && !popColor.equalsIgnoreCase("")) {
                    view_session.setTextColor(Color.parseColor(popColor));
                }
                if (liveActivities.get(i).getName() != null && !liveActivities.get(i).getName().equalsIgnoreCase("")) {
                    session_title.setText(liveActivities.get(i).getName());
                }
                // Only the first track of the session is used. An empty track list shows no track.
                if (liveActivities.get(i).getTracks() != null && !liveActivities.get(i).getTracks().isEmpty() && liveActivities.get(i).getTracks().get(0) != null && !liveActivities.get(i).getTracks().get(0).equalsIgnoreCase("")) {
                    String trackName = getTrackName(liveActivities.get(i).getTracks().get(0));
                    if (trackName != null && !trackName.equalsIgnoreCase("")) {
                        track_name.setText(trackName);
                        track_name.setTypeface(FontUtils.khulaSemiBoldFont(this));
                    } else {
                        track_name.setVisibility(View.GONE);
                    }

                }

                // The stripe color comes from the activity's first track through getActvityColor.
                // An empty result hides the stripe.
                if (liveActivities.get(i) != null) {
                    String trackColor = getActvityColor(liveActivities.get(i).getId());
                    if (trackColor != null && !trackColor.equalsIgnoreCase("")) {
                        track_color.setColorFilter(Color.parseColor(trackColor));
                    } else {
                        track_color.setVisibility(View.GONE);
                    }

                }
                // The activity is stored in the view tag so the click listener can tell which
                // session to open.
                view_session.setTag(liveActivities.get(i));

                view_session.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventDataActivities activity = (EventDataActivities) v.getTag();
                        if (activity != null) {
                            // The model is stored in AppController before ScheduleDetail starts.
                            // The sessionId extra is an empty string when the model has no
                            // activity id.
                            ActivityListAdapterModel model = ScheduleDetailUtils.getActivityListAdapterModel(FeedListActivity.this, eventData, activity);
                            AppController.setCurrentActivityModel(model);
                            Intent i = new Intent(FeedListActivity.this, ScheduleDetail.class);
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
        liveSessionSectionAdapter.notifyDataSetChanged();


    }

    /**
     * Matches track ids case-insensitively against the event's tracks. Returns an empty string,
     * never null, when there are no tracks, nothing matches, or the match has no name.
     */
    public String getTrackName(String trackId) {
        ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
        if (eventTracks == null) {
            return "";
        }
        for (AppConfigEventsTracks track : eventTracks) {
            if (track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)) {
                return track.getName() != null ? track.getName() : "";
            }
        }
        return "";
    }

    /**
     * Finds the activity by id, case-insensitively, in activity_list, takes its first track id and
     * returns that track's color code, with the track id compared case-sensitively. For example,
     * activity A with tracks [t1] returns t1's color code. An activity without a usable color lets
     * the search go on to later activities; if nothing is found it returns an empty string.
     */
    private String getActvityColor(String activityId) {
        ArrayList<AppConfigEventsTracks> track_list = eventData.getTracks();
        if (activity_list != null && activity_list.size() > 0) {
            for (EventDataActivities activity : activity_list) {
                if (activity != null && activity.getId() != null && activity.getId().equalsIgnoreCase(activityId)) {
                    List<String> tracks = activity.getTracks();
                    if (tracks != null && !tracks.isEmpty() && track_list != null) {
                        String track = tracks.get(0);
                        for (AppConfigEventsTracks acet : track_list) {
                            if (acet != null && acet.getId().equals(track) && acet.getColorCode() != null) {
                                return acet.getColorCode();
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds the filter rows from the event's topics. Each FilterModel is either a "header" row or
     * an "item" row whose last argument names its header. With followed topics it makes two
     * sections, followed and additional; otherwise it makes one section with all topics. If the
     * event has no topics the list stays empty.
     */
    private void setFilterList() {
        ArrayList<FilterModel> filterDataList = new ArrayList<>();
        List<String> followedTopics = new ArrayList<>();

        ArrayList<EventTopics> eventTopics = eventData.getTopics();

        if (UserProfileDataManager.getUserProfileDataManager() != null &&
                UserProfileDataManager.getUserProfileDataManager().getiD() != null &&
                UserProfileDataManager.getUserProfileDataManager().getUserProfileData() != null &&
                UserProfileDataManager.getUserProfileDataManager().getUserProfileData().getGlobalData() != null &&
                UserProfileDataManager.getUserProfileDataManager().getUserProfileData().getGlobalData().getTopics() != null &&
                !UserProfileDataManager.getUserProfileDataManager().getUserProfileData().getGlobalData().getTopics().isEmpty()) {
            followedTopics = UserProfileDataManager.getUserProfileDataManager().getUserProfileData().getGlobalData().getTopics();
        }
        // Keeps only followed topics that match an event topic name case-insensitively, and keeps
        // the user's own spelling. For example, followed ["ai", "Cloud"] with event topics AI,
        // Cloud and Data gives ["ai", "Cloud"].
        List<String> followedTopics_ = new ArrayList<>();
        for (int i = 0; i < followedTopics.size(); i++) {
            boolean isContained = false;
            for (int j = 0; eventTopics != null && j < eventTopics.size(); j++) {
                if (followedTopics.get(i).equalsIgnoreCase(eventTopics.get(j).getName())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained)
                followedTopics_.add(followedTopics.get(i));

        }
        followedTopics_ = TopicUtility.SortAlphabetically(followedTopics_);
        if (eventData != null && eventData.getTopics() != null && !eventData.getTopics().isEmpty()) {
            if (followedTopics_ != null && !followedTopics_.isEmpty()) {
                String header = TextUtils.getEventStringsFromKey(EventConstants.FEED_FILTER_FOLLOW_HEADER_TITLE);
                if (header == null || header.equalsIgnoreCase("")) {
                    header = EventConstants.FEED_FILTER_FOLLOW_HEADER_TITLE_VAL;
                }
                filterDataList.add(new FilterModel("", "header", header, false, ""));
                for (String topic : followedTopics_) {
                    if (topic != null && !topic.equalsIgnoreCase("")) {
                        filterDataList.add(new FilterModel("", "item", topic, false, header));
                    }
                }

                String header2 = TextUtils.getEventStringsFromKey(EventConstants.FEED_FILTER_ADDITIONAL_HEADER_TITLE);
                if (header2 == null || header2.equalsIgnoreCase("")) {
                    header2 = EventConstants.FEED_FILTER_ADDITIONAL_HEADER_TITLE_VAL;
                }
                filterDataList.add(new FilterModel("", "header", header2, false, ""));
                List<EventTopics> topicsList = eventData.getTopics();
                topicsList = TopicUtility.SortlistTopic(topicsList);
                if (topicsList != null && !topicsList.isEmpty()) {
                    for (EventTopics topic : topicsList) {
                        // The additional section skips names found in the unfiltered
                        // followedTopics using case-sensitive contains. In the example above,
                        // Cloud is skipped, Data is listed, and AI is listed here as well, because
                        // "ai" does not equal "AI".
                        if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("") && !followedTopics.contains(topic.getName())) {
                            filterDataList.add(new FilterModel("", "item", (topic.getName()), false, header2));
                        }
                    }
                }
            } else {
                String header3 = TextUtils.getEventStringsFromKey(EventConstants.FEED_FILTER_ALL_TOPIC_HEADER_TITLE);
                if (header3 == null || header3.equalsIgnoreCase("")) {
                    header3 = EventConstants.FEED_FILTER_ALL_TOPIC_HEADER_TITLE_VAL;
                }
                filterDataList.add(new FilterModel("", "header", header3, false, ""));
                List<EventTopics> topicsList = eventData.getTopics();
                topicsList = TopicUtility.SortlistTopic(topicsList);
                if (topicsList != null && !topicsList.isEmpty()) {
                    for (EventTopics topic : topicsList) {
                        if (topic != null && topic.getName() != null && !topic.getName().equalsIgnoreCase("")) {
                            filterDataList.add(new FilterModel("", "item", (topic.getName()), false, header3));
                        }
                    }
                }
            }
        }
        // The rows are stored in AppController rather than passed in the intent. The icon is
        // hidden when no rows result, unless it serves as the back button.
        AppController.setFilters(filterDataList);
        if (postion > 4) {
            filter.setVisibility(View.VISIBLE);
        } else {
            if (filterDataList != null && filterDataList.size() > 0) {
                filter.setVisibility(View.VISIBLE);
            } else {
                filter.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only downward scrolls are checked. With 5 rows visible, the first visible row at position 15
     * and 20 rows in total, 5 + 15 >= 20 fires loadmore once and clears loading.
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
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes the top row's sort order so the sync returns items newer than the ones already shown.
     * An empty list sends an empty sort order.
     */
    private void startSync() {
        if (feedlist.size() > 0) {
            String firstSortOrder = feedlist.get(0).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), firstSortOrder, "EVENT", "");
        } else {
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), "", "EVENT", "");
        }
    }

    /**
     * Asks for 10 items after the bottom row's sort order. With a bottom sort order of 100, the
     * first call sends 100. While the bottom row is still 100, later calls send nothing, so
     * repeated scrolls to the bottom do not re-request the same page.
     */
    private void loadmore() {
        if (feedlist != null && !feedlist.isEmpty()) {
            if (lastSortOrder == null) {
                lastSortOrder = feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder();
                DALDENIXFeedManager.getDALDENIXManager().loadMoreFeed(eventData.getId(), lastSortOrder, "10", "EVENT", "");
            } else {
                if (!lastSortOrder.equalsIgnoreCase(feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder())) {
                    lastSortOrder = feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder();

                    DALDENIXFeedManager.getDALDENIXManager().loadMoreFeed(eventData.getId(), lastSortOrder, "10", "EVENT", "");
                }
            }
        }
    }


    /**
     * Returns a file Uri for fileName in an NVOLV folder under the app's external pictures
     * directory. It returns null when external storage is not mounted.
     */
    public Uri getPhotoFileUri(String fileName) {
        // Only continue if the SD Card is mounted
        if (isExternalStorageAvailable()) {
            // Get safe storage directory for photos
            // Use `getExternalFilesDir` on Context to access package-specific directories.
            File mediaStorageDir = new File(getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), "NVOLV");

            // Create the storage directory if it does not exist; a failure is ignored
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            }

            // Return the file target for the photo based on filename
            return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName));
        }
        return null;
    }

    // Returns true if external storage for photos is available
    private boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sets up the bottom bar from the app-wide items and the saved tab position. Tab clicks are
     * handled by TextUtils.genericNavigationClick.
     */
    protected void initUI(final ArrayList<AHBottomNavigationItem> bottomNavigationItems) {
        moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setForceTitlesDisplay(true);
        this.bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(this.bottomNavigationItems);
        // This local postion shadows the field and holds the ALERTS tab index. The unread badge is
        // set only when the count is non-zero and that index is between 0 and 3.
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();

        // The accent comes from the theme color when one is set, else a fixed fallback. The
        // inactive color is the same grey in both cases.
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }

        bottomNavigation.setCurrentItem(myPosition);

        if (unReadNotificationCount != 0) {
            if (postion >= 0 && postion < 4)
                bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        TextUtils.genericNavigationClick(this, bottomNavigation, myPosition, moreList);
    }

    /**
     * The comment callbacks of the post listener need no action on the feed list.
     */
    @Override
    public void commentsRecieved(PostFeedResponse postFeedResponse) {

    }

    @Override
    public void commentPostedSucess(PostFeedResponse postFeedResponse) {

    }

    /**
     * Runs only for a response that carries data. It clears the optimistic rows by rebuilding
     * feedlist from the data manager on the UI thread, then shows the configured success message
     * or its default.
     */
    @Override
    public void feedPostedSucess(PostFeedResponse postFeedResponse) {
        if (postFeedResponse != null && postFeedResponse.getData() != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    feedlist.clear();
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds _eventFeeds = eventData.getEventFeeds();
                    _eventFeeds.setFeeds(getUnique(_eventFeeds.getFeeds()));
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FeedListActivity.this, _eventFeeds);

                    for (int i = 0; i < eventFeedItems.size(); i++) {
                        if (eventFeedItems != null && eventFeedItems.get(i) != null) {
                            if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                                if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                                    feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                                } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                                    feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                                } else {
                                    feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                                }
                            }
                        }
                    }
                    if (!feedlist.isEmpty()) {
                        emptyTextView.setVisibility(View.GONE);
                    }
                    // The same adapter is kept and notified here, unlike feedReceived, which
                    // attaches a new adapter.
                    feed_list.setLayoutManager(mLayoutManager);
                    feedListAdapter.notifyDataSetChanged();
                    String sucsessmesssge = TextUtils.getEventStringsFromKey(EventConstants.FEED_POSTED_MESSAGE);
                    if (sucsessmesssge == null || sucsessmesssge.equalsIgnoreCase("")) {
                        sucsessmesssge = EventConstants.FEED_POSTED_MESSAGE_VAL;
                    }
                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(FeedListActivity.this, popColor, sucsessmesssge);
                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                }
            });

            // Leaderboard points depend on the post type: a response with a logo counts as a
            // picture post, otherwise as a plain post. This runs on the calling thread, not inside
            // the UI runnable.
            if (postFeedResponse != null && postFeedResponse.getData() != null && postFeedResponse.getData().getLogo() != null) {
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (eventData != null) {
                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_POST_PICTURE_IN_ACTIVITY_FEED, eventData);
                }
            } else {
                EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (eventData != null) {
                    LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_POST_IN_ACTIVITY_FEED, eventData);
                }
            }
        }
    }

    /**
     * Rebuilds the list only when the sync returned items, so an empty answer keeps the current
     * rows. Popular sessions in the response are resolved against the event data into
     * popularSessions.
     */
    @Override
    public void feedSyncSucess(final SyncFeedResponse syncFeedResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (syncFeedResponse != null && syncFeedResponse.getData() != null && !syncFeedResponse.getData().isEmpty()) {
                    feedlist.clear();
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds _eventFeeds = eventData.getEventFeeds();
                    _eventFeeds.setFeeds(getUnique(_eventFeeds.getFeeds()));
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FeedListActivity.this, _eventFeeds);
                    if (!eventFeedItems.isEmpty()) {
                        emptyTextView.setVisibility(View.GONE);
                    } else {
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                    if (eventFeedItems != null && !eventFeedItems.isEmpty()) {
                        for (int i = 0; i < eventFeedItems.size(); i++) {
                            if (eventFeedItems != null && eventFeedItems.get(i) != null)
                                if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                                    if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                                    } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                                    } else {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                                    }
                                }
                        }
                    }
                    feed_list.setLayoutManager(mLayoutManager);
                    feedListAdapter.notifyDataSetChanged();

                    if (syncFeedResponse.getPopularSessions() != null && !syncFeedResponse.getPopularSessions().isEmpty()) {
                        for (int i = 0; i < syncFeedResponse.getPopularSessions().size(); i++) {
                            if (popularSessions == null) {
                                popularSessions = new ArrayList<>();
                            } else {
                                popularSessions.clear();
                            }
                            EventDataActivities activity = ScheduleDetailUtils.getActivity(FeedListActivity.this, eventData, syncFeedResponse.getPopularSessions().get(i));
                            if (activity != null)
                                popularSessions.add(activity);
                        }

                    }
                }
                // Runs on every sync answer, empty or not: it stops the refresh spinner and sets
                // loading again so the next scroll to the bottom can request more.
                swipe_refresh_layout.setRefreshing(false);
                loading = true;
            }
        });
    }

    /**
     * On error only the spinner stops. loading is not set again, so scroll-triggered load-more
     * stays off until a sync succeeds.
     */
    @Override
    public void feedPostError(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Background task that sends postEventFeedItem, as it was when the task was created, through
     * the feed manager. It does nothing if no post has been prepared.
     */
    public class Get_User_Data extends AsyncTask<Void, Void, Void> {

        /**
         * Captured when the task is created, so a later post that replaces postEventFeedItem does
         * not change what this task sends.
         */
        private final PostEventFeedItem_v2 feedItem = postEventFeedItem;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            if (feedItem != null)
                DALDENIXFeedManager.getDALDENIXManager().postFeed(feedItem);
            return null;
        }

        @Override
        protected void onPostExecute(Void files) {
        }
    }

    /**
     * Keeps the first item for each id and drops null items. For example, ids A, B, A give two
     * items. HashMap order is arbitrary, so callers sort afterwards, and all items with a null id
     * collapse into one.
     */
    private ArrayList<EventFeedItem> getUnique(List<EventFeedItem> list1) {
        Map<String, EventFeedItem> map = new HashMap<String, EventFeedItem>();
        if (list1 != null && !list1.isEmpty()) {
            for (EventFeedItem obj : list1) {
                if (obj != null) {

                    String key = obj.getId();
                    if (!map.containsKey(key)) {
                        map.put(key, obj);
                    }
                }
            }
        }

        Collection<EventFeedItem> uniqueConversations = map.values();
        ArrayList<EventFeedItem> response = new ArrayList<>();
        response.addAll(uniqueConversations);

        return response;
    }

    /**
     * A pushed item triggers a full rebuild from the data manager instead of inserting response;
     * response only has to be non-null. A new adapter is attached each time, so any state the old
     * adapter held is dropped.
     */
    @Override
    public void feedReceived(final EventFeedItem response) {
        if (response != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    feedlist.clear();
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    eventFeeds.setFeeds(getUnique(eventFeeds.getFeeds()));
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(FeedListActivity.this, eventFeeds);
                    if (!eventFeedItems.isEmpty()) {
                        emptyTextView.setVisibility(View.GONE);
                    } else {
                        emptyTextView.setVisibility(View.VISIBLE);
                    }

                    if (eventFeedItems != null) {
                        for (int i = 0; i < eventFeedItems.size(); i++) {
                            if (eventFeedItems != null && eventFeedItems.get(i) != null) {
                                if ((eventFeedItems.get(i).getType() != null && eventFeedItems.get(i).getType().equalsIgnoreCase("EVENT")) || (eventFeedItems.get(i).getActivityRequestType() != null && eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase(EventConstants.TRENDING_ACTIVITY))) {
                                    if (eventFeedItems.get(i).getActivityRequestType() != null && !eventFeedItems.get(i).getActivityRequestType().equalsIgnoreCase("")) {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getActivityRequestType(), null));
                                    } else if (eventFeedItems.get(i).getRequestType() != null && !eventFeedItems.get(i).getRequestType().equalsIgnoreCase("")) {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), eventFeedItems.get(i).getRequestType(), null));
                                    } else {
                                        feedlist.add(new FeedsListModel(eventFeedItems.get(i), EventConstants.ATTENDEE_POST, null));
                                    }
                                }
                            }
                        }
                    }
                    feedListAdapter = new FeedListAdapter(FeedListActivity.this, feedlist, feed_list, swipe_refresh_layout);
                    feedListAdapter.setOnLoadMoreListener(FeedListActivity.this);
                    feed_list.setAdapter(feedListAdapter);
                    feed_list.setLayoutManager(mLayoutManager);

                }
            });

        }
    }

    /**
     * Ticks start at once and repeat every promoFrequency seconds; for example, 30 gives a 30000
     * ms period. Ticks run on the Timer's own thread, not the UI thread.
     */
    public void startPromoMessagesThread() {
        try {
            if (promoFrequency != 0) {
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        PromotionalMessagesModel promotionalMessagesModel = promoMessagesUtils.getCurrentMessage();
                        addPromotionalMessage(promotionalMessagesModel);
                    }
                }, 0, promoFrequency * 1000); // Seconds to milliseconds
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a promo message into an ambassador feed item placed above the current top row, stamped
     * with the current time to the millisecond, and sends it through the base activity's
     * feedReceived(String) as JSON instead of adding it to feedlist here. A null model adds
     * nothing.
     */
    public void addPromotionalMessage(PromotionalMessagesModel promotionalMessagesModel) {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date date = new Date();
            String currentDateTime = dateFormat.format(date); // Current date and time

            if (promotionalMessagesModel != null) {
                // The sort order is the top row's value plus one, so a top row of "57" gives "58"
                // and the promo sorts first. An empty feedlist or a non-numeric sort order throws
                // here, the catch swallows it, and that tick adds nothing.
                String sortOrder = feedlist.get(0).getEventFeedItem().getSortOrder();
                EventFeedItem eventFeedItem = new EventFeedItem();
                if (promotionalMessagesModel.getAttendeeId() != null)
                    eventFeedItem.setAttendeeId(promotionalMessagesModel.getAttendeeId());

                eventFeedItem.setRequestType(EventConstants.AMBASSADOR_POST);
                eventFeedItem.setSortOrder((Integer.parseInt(sortOrder) + 1) + "");
                eventFeedItem.setCreatedDate(currentDateTime);
                eventFeedItem.setLastModifiedDate(currentDateTime);
                eventFeedItem.setActivityRequestType(EventConstants.AMBASSADOR_POST);
                eventFeedItem.setId(promotionalMessagesModel.getSponsorId());
                eventFeedItem.setCreatedByname(promotionalMessagesModel.getName());
                eventFeedItem.setCreatedByEmail(promotionalMessagesModel.getTitle());
                eventFeedItem.setText(promotionalMessagesModel.getPromotionalMessage().getMessage());
                eventFeedItem.setPromoType(promotionalMessagesModel.getPromotionalMessage().getType());
                eventFeedItem.setSponsorName(promotionalMessagesModel.getSponsorName());
                eventFeedItem.setDp(promotionalMessagesModel.getPictureThumb());
                eventFeedItem.setSponsorId(promotionalMessagesModel.getSponsorId());
                eventFeedItem.setType("EVENT");
                eventFeedItem.setEventId(eventData.getId());

                // The item goes through the same JSON entry point as pushed feed items, so the
                // normal pushed-item path handles it.
                Gson gson = new Gson();
                String json = gson.toJson(eventFeedItem);
                FanOutServiceForActivityTab.getSuperBaseActivity().feedReceived(json);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first permission's result is checked. When the adapter's QR button asked for it,
     * the adapter handles the grant; otherwise the photo flow continues. The static isScanAsked
     * flag is reset after every result, granted or not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MULTIPLE_PERMISSION_REQUEST:
            case PERMISSION_REQUEST: {
                // A grant asked for by the ambassador's QR button opens the scanner, not the photo
                // screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FeedListAdapter.isScanAsked) {
                        feedListAdapter.permissionStatus(permissions[0]);
                    } else {
                        permissionStatus(permissions[0]);
                    }
                }
                FeedListAdapter.isScanAsked = false;
                return;
            }
        }
    }

    /**
     * Acts only on the camera permission, and only when pm.requestPermission(type, this) returns
     * true. Then it opens the posting screen in camera mode with request code 101. When it returns
     * false nothing starts here; a later grant reaching onRequestPermissionsResult calls this
     * method again.
     */
    @Override
    public void permissionStatus(String type) {
        if (type.equalsIgnoreCase(Manifest.permission.CAMERA) && pm.requestPermission(type, this)) {
            Intent intent = new Intent(this, FeedPostingPhoto.class);
            intent.putExtra("fromCamera", "true");
            FeedController.setIsFeedImage(true);
            startActivityForResult(intent, 101);
        }

    }

    /**
     * Called by the adapter. It goes straight to loadmore without checking the loading flag, but
     * loadmore's sort-order check still blocks a repeat request for the same bottom row.
     */
    @Override
    public void onLoadMore() {
        loadmore();
    }
}
