/*
 * An Android screen that shows one team's discussion feed and lets the user post text or a photo
 * to it. The team's id, name, points, logo, banner and colour come from the launching intent and
 * fill the collapsing header. The list is built by sorting the event feed held in
 * DALDENIXDataManager and narrowing it to this team. A new post is first added to the top of the
 * list on screen and then sent by a background task. Each sync, feed or post callback rebuilds the
 * list from the data manager, while the loading flag stops a second load-more request until a sync
 * reply arrives.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedPostingPhoto;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.FeedListAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.FeedsListModel;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.AppBarStateChangeListener;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.listeners.PostFeedListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.PostEventFeedItem_v2;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventEvntFeeds;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedResponse;
import com.software.shell.fab.ActionButton;

import java.util.ArrayList;

/**
 * Receives feed post and sync results as a PostFeedListener, fan-out feed callbacks as a
 * FanOutFeedListener, and permission results as a PermissionCallback; all three listener roles are
 * handled on this one activity.
 */
public class LeaderBoardTeamDisscussion extends FanOutService implements PostFeedListener, FanOutFeedListener,PermissionCallback {
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ActionButton response_btn;
    private TextView title;
    private TextView team_name,team_points;
    /**
     * Stays "" when the intent has no "teamId"; it scopes every sync, load-more, post and team
     * filter this screen makes.
     */
    private String teamId = "";
    String teamName = "", teamPoints = "";
    private String sessionName = "";
    private ArrayList<FeedsListModel> feedlist;
    private FeedListAdapter adapter;
    private EventData eventData;
    private RecyclerView feed_list_recycler_view;
    private LinearLayoutManager mLayoutManager;
    private EditText edit_txt_message;
    private TextView post_message;
    private View separator;
    private TextView header_session_discussion;
    /**
     * Scroll bookkeeping refreshed on each downward scroll and compared to decide when the end of
     * the list is reached.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Gate for load-more: cleared when a load-more request is sent and set back to true only in
     * feedSyncSucess, so one scroll burst sends at most one request.
     */
    private boolean loading = true;
    private LinearLayout camera_overlay;
    private ImageView camera_btn;
    private ImageView cam_bar, backBtn;
    private TextView take_photo, upload_photo, cancel;
    private ImageView feed_phtot;
    private NetworkImageView banner;
    NetworkImageView tl_iv;
    private TextView tl_initial_txt;
    private RelativeLayout text_relativeLayout;
    String logo_url,banner_url;
    /**
     * Image bytes attached to a text post; the post click sends them with the item and then resets
     * this to null.
     */
    private byte[] feed_image =null;
    /**
     * The item waiting to be sent; postFeedTask reads it in the background and feedPostedSucess
     * clears it.
     */
    private PostEventFeedItem_v2 postEventFeedItem;
    /**
     * Theme colour resolved once when the activity object is built; every Color.parseColor on it
     * sits behind a null-or-empty check, so an absent theme leaves default colours.
     */
    private String popColor = TextUtils.getColor(LeaderBoardTeamDisscussion.this, EventConstants.THEME_POPUP_COLOR);
    private boolean isFromScheduleDetail = false;
    private AHBottomNavigation bottomNavigation;
    private int activeColor;
    private int inactiveColor;
    int myPosition = 3;
    private int unReadNotificationCount = 0;
    private int teamColor;
    private TextView empty_list;
    /**
     * Request codes matched in onRequestPermissionsResult; both lead back into permissionStatus.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    private ImageLoader image_loader;
    Permissions pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from Lollipop, so the tint is skipped on older
        // devices or when no theme colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_team_disscussion);

        pm = new Permissions();

        // ADJUST_PAN shifts the window up when the keyboard opens instead of resizing it, which
        // keeps the message box visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        activeColor = TextUtils.getColorFrom(LeaderBoardTeamDisscussion.this, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(LeaderBoardTeamDisscussion.this, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (popColor != null && !popColor.equalsIgnoreCase(""))
            toolbar.setBackgroundColor(Color.parseColor(popColor));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false); // disable the button
        getSupportActionBar().setDisplayShowHomeEnabled(false); // remove the left caret
        getSupportActionBar().setDisplayShowCustomEnabled(true); // enable overriding the default toolbar layout
        getSupportActionBar().setDisplayShowTitleEnabled(false); // disable the default title element here (for centered title)

        LayoutInflater mInflater = getLayoutInflater();

        View customView = mInflater.inflate(R.layout.custom_session_detail_action_bar, null);
        // The image loader must be ready before the logo and banner calls to setImageUrl further
        // down.
        image_loader = AppController.getInstance().getImageLoader();
        //Action Bar
        getSupportActionBar().setCustomView(customView);

        // After setCustomView the custom view's parent is the Toolbar; zeroing its content insets
        // lets the custom bar span the full width.
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        //AppBar
        empty_list = (TextView) findViewById(R.id.empty_list);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // The custom bar and the camera overlay both hold a view with id cancel, so the back
        // button is looked up inside customView and the overlay's cancel inside camera_overlay.
        backBtn = (ImageView) customView.findViewById(R.id.cancel);
        backBtn.setColorFilter(inactiveColor);
        separator = customView.findViewById(R.id.separator);
        title = (TextView) customView.findViewById(R.id.empty_title);
        title.setTextColor(inactiveColor);
        response_btn = (ActionButton) findViewById(R.id.response_btn);

        //Banner
        team_name = (TextView) findViewById(R.id.tl_name);
        team_name.setTypeface(FontUtils.khulaBoldFont(LeaderBoardTeamDisscussion.this));
        team_points = (TextView) findViewById(R.id.tl_point);
        team_points.setTypeface(FontUtils.khulaSemiBoldFont(LeaderBoardTeamDisscussion.this));
        tl_iv = (NetworkImageView) findViewById(R.id.tl_dis_iv);
        tl_initial_txt=(TextView)findViewById(R.id.tl_iv_initial);
        text_relativeLayout=(RelativeLayout)findViewById(R.id.text_relative);
        separator.setVisibility(View.GONE);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        camera_overlay = (LinearLayout) findViewById(R.id.camera_overlay);
        camera_btn = (ImageView) findViewById(R.id.camera_btn);
        cam_bar = (ImageView) findViewById(R.id.cam_bar);
        take_photo = (TextView) findViewById(R.id.take_photo);
        upload_photo = (TextView) findViewById(R.id.upload_photo);
        // Scoped to camera_overlay so it picks the overlay's cancel text and not the back button
        // of the same id.
        cancel = (TextView) camera_overlay.findViewById(R.id.cancel);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            take_photo.setTextColor(Color.parseColor(popColor));
            upload_photo.setTextColor(Color.parseColor(popColor));
            cancel.setTextColor(Color.parseColor(popColor));
        }

        feed_phtot = (ImageView) findViewById(R.id.feed_img);
        feedlist = new ArrayList<>();
        edit_txt_message = (EditText) findViewById(R.id.edit_txt_message);
        post_message = (TextView) findViewById(R.id.post_message);
        header_session_discussion = (TextView) findViewById(R.id.header_session_discussion);
        header_session_discussion.setTypeface(FontUtils.khulaBoldFont(LeaderBoardTeamDisscussion.this));
        post_message.setTypeface(FontUtils.khulaSemiBoldFont(LeaderBoardTeamDisscussion.this));
        banner = (NetworkImageView) findViewById(R.id.speaker_large_image);

        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        feed_list_recycler_view = (RecyclerView) findViewById(R.id.session_feed_list);

        // Each extra is read under the same null guard; getString gives null for a missing key, so
        // name, points and URLs may be null, and getInt gives 0 for a missing teamColor.
        if(getIntent()!= null && getIntent().getExtras()!=null) {
            if (getIntent().getExtras().getString("teamId") != null) {
                teamId = getIntent().getExtras().getString("teamId");
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            teamName = getIntent().getExtras().getString("teamName");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            teamPoints = getIntent().getExtras().getString("teamPoints");
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            logo_url = getIntent().getExtras().getString("logo_url");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            banner_url = getIntent().getExtras().getString("banner_url");
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            teamColor = getIntent().getExtras().getInt("teamColor");
        }
        // A null name or points value leaves that view with its layout visibility and text.
        if (teamName != null) {
            team_name.setVisibility(View.VISIBLE);
            team_name.setText(teamName);
        }
        if (teamPoints != null) {
            team_points.setVisibility(View.VISIBLE);
            team_points.setText(teamPoints);
        }
        // With a logo URL the network image shows; otherwise the image is hidden and a coloured
        // box with the team's first letter stands in, its colour 0 (fully transparent) when
        // teamColor was absent.
        if (logo_url != null && !logo_url.equalsIgnoreCase("")) {
            tl_iv.setImageUrl(logo_url, image_loader);
            tl_initial_txt.setVisibility(View.GONE);
        }
        else
        {
            tl_iv.setVisibility(View.INVISIBLE);
            tl_initial_txt.setVisibility(View.VISIBLE);
            // The first letter is set only when teamName has one, and this branch is reached
            // whenever the logo is missing.
            if (teamName != null && !teamName.isEmpty()) {
                tl_initial_txt.setText(String.valueOf(teamName.charAt(0)));
            }
            text_relativeLayout.setVisibility(View.VISIBLE);
            text_relativeLayout.setBackgroundColor(teamColor);
        }
        // The intent's banner URL wins; the event's large banner is used only when no banner_url
        // extra was passed.
        if (banner_url != null) {
            banner.setImageUrl(banner_url, image_loader);

        } else if (eventData.getBanner() != null && eventData.getBanner().getUrlLarge() != null) {
            banner.setImageUrl(eventData.getBanner().getUrlLarge(), image_loader);
        }
        setUpDynamicTexts();
        // Caps the input at three visible lines and lets longer messages scroll inside the field.
        edit_txt_message.setScroller(new Scroller(this));
        edit_txt_message.setMaxLines(3);
        edit_txt_message.setVerticalScrollBarEnabled(true);
        edit_txt_message.setMovementMethod(new ScrollingMovementMethod());
        TextUtils.SetTexts(EventConstants.TL_TEAM_SESSION_HEADER_DISSCUSION, EventConstants.TL_TEAM_SESSION_HEADER_DISSCUSION_VAL, header_session_discussion);
        title.setText(teamName);
        response_btn = (ActionButton) findViewById(R.id.response_btn);
        initializeResponseFab();

        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            post_message.setBackgroundColor(Color.parseColor(popColor));
        }

        // Starts the fan-out feed for this team id and routes its callbacks here; the activity-tab
        // service is started with the event id only if it exists.
        FanOutService.getSuperBaseActivity().initiateWebViewForFeed(teamId);
        FanOutService.getSuperBaseActivity().setFanOutListener(this);

        EventEvntFeeds eventFeeds = eventData.getEventFeeds();
        // The sort-then-filter pair here is repeated in onResume and in each feed callback, so the
        // screen always shows the stored event feed narrowed to teamId.
        ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(LeaderBoardTeamDisscussion.this,
                eventFeeds);
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null)
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
        // The adapter is built only when the sorted feed is non-null. If it is null, adapter stays
        // null; the feed and sync callbacks below skip the adapter update, while the post callback
        // calls adapter.setFeedlist directly.
        if (eventFeedItems != null) {

                // Replaces the empty list made earlier with the team's items from the sorted event
                // feed.
                feedlist = FeedListUtils.getTeamsFeedList(LeaderBoardTeamDisscussion.this, teamId, eventFeedItems);
            // The empty message is hidden only when the team list has items; otherwise it keeps
            // its layout visibility.
            if (feedlist != null && !feedlist.isEmpty()) {
                empty_list.setVisibility(View.GONE);
            }
                feed_list_recycler_view.setVisibility(View.VISIBLE);
                adapter = new FeedListAdapter(LeaderBoardTeamDisscussion.this, feedlist, feed_list_recycler_view);
                adapter.setIsEvent(false);
                mLayoutManager = new LinearLayoutManager(getApplicationContext());
                feed_list_recycler_view.setLayoutManager(mLayoutManager);
                feed_list_recycler_view.setItemAnimator(new DefaultItemAnimator());
                feed_list_recycler_view.setAdapter(adapter);

        }

        // Swaps the input bar between a post button and the camera controls: typing "h" shows post
        // and hides the camera, deleting back to "" does the reverse. Both callbacks apply the
        // same rule.
        edit_txt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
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


        // Sends the message optimistically: the new item is put at the top of the list, the field
        // is cleared, and only then does the background task post it.
        post_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Accepts a message only if it has non-blank text or pending image bytes; "   "
                // trims to empty and is rejected unless feed_image is set.
                if ((!edit_txt_message.getText().toString().equalsIgnoreCase("") && !edit_txt_message.getText().toString().trim().isEmpty()) || feed_image!= null) {
                    TextUtils.hideKeyboard(LeaderBoardTeamDisscussion.this);
                    MyProfileDetail myprofile;
                    // Prefers the profile from the networking manager and falls back to the one
                    // stored in the event data when any link of that chain is null.
                    if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
                        myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
                    } else {
                        myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
                    }
                    // "TEAM" with teamId scopes the post to this team's discussion.
                    postEventFeedItem = new PostEventFeedItem_v2(edit_txt_message.getText().toString(),
                            "TEAM",
                            teamId,
                            myprofile.getName(),
                            myprofile.getEmail(),
                            eventData.getId(),
                            myprofile.getId(), false, "");
                    // The bytes go with this post, then the field and preview are cleared so the
                    // next post does not send them again.
                    if (feed_image != null) {
                        postEventFeedItem.setImageBytes(feed_image);

                        feed_image = null;
                        feed_phtot.setVisibility(View.GONE);
                    }

                    EventFeedItem item = new EventFeedItem();
                    item.setText(edit_txt_message.getText().toString());
                    item.setCreatedByname(myprofile.getName());
                    if(feedlist==null)
                    {
                        feedlist = new ArrayList<FeedsListModel>();
                    }
                    // The local item has only text and author name; it is shown at index 0 until a
                    // callback rebuilds the list from the data manager.
                    feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));

                    // When no adapter was built in onCreate, this first post creates it together
                    // with the layout manager that the scroll listener reads.
                    if (adapter == null) {
                        adapter = new FeedListAdapter(LeaderBoardTeamDisscussion.this, feedlist, feed_list_recycler_view);
                        adapter.setIsEvent(false);
                        mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        feed_list_recycler_view.setLayoutManager(mLayoutManager);
                        feed_list_recycler_view.setItemAnimator(new DefaultItemAnimator());
                        feed_list_recycler_view.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    empty_list.setVisibility(View.GONE);
                    // Clearing the text fires both TextWatchers, which hide the post button and
                    // bring back the camera controls.
                    edit_txt_message.setText("");
                    edit_txt_message.setHint("What is on your mind?");
                    feed_list_recycler_view.scrollToPosition(0);

                    postFeedTask asyncTask = new postFeedTask();
                    asyncTask.execute();
                }
            }
        });
        // Starts hidden because the watchers only react to later edits of the field.
        post_message.setVisibility(View.GONE);

        // A second watcher that also sets the post button's visibility from the current text; it
        // runs after the first one and agrees with it.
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

        // Collapsed shows the themed toolbar and title and hides the floating button; expanded
        // makes the toolbar transparent, clears the back tint and shows the button; any other
        // state makes the toolbar transparent and hides the title while leaving the button and
        // back tint as they were.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.equals(State.COLLAPSED)) {
                    separator.setVisibility(View.INVISIBLE);
                    if (popColor != null && !popColor.equalsIgnoreCase(""))
                        toolbar.setBackgroundColor(Color.parseColor(popColor));
                    backBtn.setColorFilter(inactiveColor);
                    title.setVisibility(View.VISIBLE);
                    title.setText(teamName);

                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    response_btn.hide();
                } else if (state.equals(State.EXPANDED)) {
                    separator.setVisibility(View.INVISIBLE);
                    // "#00000000" is fully transparent ARGB, letting the banner show through the
                    // toolbar.
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    backBtn.setColorFilter(null);
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    response_btn.show();
                } else {
                    separator.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                    title.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        });

        // Runs after the list is built so the sync can start from the sort order of the item at
        // index 0.
        startSync();
        setListScrollListener();
        camera_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.app.daldenix.nvolv.Event.Utils.TextUtils.hideKeyboard(LeaderBoardTeamDisscussion.this);
                // The camera button toggles the photo choice overlay open or closed.
                if (camera_overlay.getVisibility() == View.VISIBLE) {
                    camera_overlay.setVisibility(View.GONE);
                } else {
                    camera_overlay.setVisibility(View.VISIBLE);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera_overlay.setVisibility(View.GONE);
            }
        });

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera path goes through permissionStatus so the photo screen opens only
                // once the camera permission check passes.
                permissionStatus(Manifest.permission.CAMERA);
            }
        });

        upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing from the gallery opens the photo screen straight away with "fromCamera"
                // set to "false"; its result returns through request code 101.
                Intent i = new Intent(LeaderBoardTeamDisscussion.this, FeedPostingPhoto.class);
                // Setting this flag before leaving makes the next onResume skip its list rebuild
                // once.
                FeedController.setIsFeedImage(true);
                i.putExtra("fromCamera", "false");
                startActivityForResult(i, 101);
            }
        });

        response_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromScheduleDetail) {
                    finish();
                } else {
                  finish();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);
    }

    /**
     * Pairs each view with a string key and its _VAL default, the same key-and-default pattern
     * feedPostedSucess uses for its success message.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.FEED_LIST_EMPTY, EventConstants.FEED_LIST_EMPTY_VAL, empty_list);
        TextUtils.SetTextsEdit(EventConstants.FEED_CREATE_TEXTFIELD, EventConstants.FEED_CREATE_TEXTFIELD_VAL, edit_txt_message);
        TextUtils.SetTexts(EventConstants.FEED_POST_BUTTON, EventConstants.FEED_POST_BUTTON_VAL, post_message);
        TextUtils.SetTexts(EventConstants.FEED_CREATE_CAMERA_BUTTON, EventConstants.FEED_CREATE_CAMERA_BUTTON_VAL, take_photo);
        TextUtils.SetTexts(EventConstants.FEED_CREATE_PHOTOS_BUTTON, EventConstants.FEED_CREATE_PHOTOS_BUTTON_VAL, upload_photo);
        TextUtils.SetTexts(EventConstants.CANCEL_BUTTON_TITLE, EventConstants.CANCEL_BUTTON_TITLE_VAL, cancel);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code both photo launches use; a missing data intent means nothing is posted
        // even with RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                // The text and image come from FeedController's shared state, not from the
                // returned intent.
                postFeedWithPicture(FeedController.getText(), FeedController.getFeedImage());

            }
        }
    }

    /**
     * Posts a photo chosen on the photo screen. It uses the same optimistic steps as the text post
     * but takes its text and bytes from the arguments. feedlist is created here if it is still
     * null.
     */
    private void postFeedWithPicture(String text, byte[] imageBytes) {
        // Closes the overlay first; the profile choice below uses the same fallback as the text
        // post.
        camera_overlay.setVisibility(View.GONE);
        MyProfileDetail myprofile;
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        } else {
            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        }

        // A photo may come back with no caption, so null text becomes "" for both the request and
        // the local item.
        if (text == null) {
            text = "";
        }
        postEventFeedItem = new PostEventFeedItem_v2(text,
                "TEAM",
                teamId,
                myprofile.getName(),
                myprofile.getEmail(),
                eventData.getId(),
                myprofile.getId(), false, "");

        if (imageBytes != null) {
            postEventFeedItem.setImageBytes(imageBytes);
            feed_phtot.setVisibility(View.GONE);
        }

        EventFeedItem item = new EventFeedItem();
        item.setText(text);
        item.setCreatedByname(myprofile.getName());
        // The local item gets FeedController's bitmap so the photo shows at once before the server
        // copy exists.
        item.setBitmap(FeedController.getFeedBitmap());
        if (feedlist == null) {
            feedlist = new ArrayList<FeedsListModel>();
        }
        feedlist.add(0, new FeedsListModel(item, EventConstants.ATTENDEE_POST, null));
        if (adapter == null) {
            adapter = new FeedListAdapter(LeaderBoardTeamDisscussion.this, feedlist, feed_list_recycler_view);
            adapter.setIsEvent(false);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            feed_list_recycler_view.setLayoutManager(mLayoutManager);
            feed_list_recycler_view.setItemAnimator(new DefaultItemAnimator());
            feed_list_recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        edit_txt_message.setText("");
        edit_txt_message.setHint("What is on your mind?");
        feed_list_recycler_view.scrollToPosition(0);

        postFeedTask asyncTask = new postFeedTask();
        asyncTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so on return from the photo screen the flag is
        // still true and the rebuild is skipped; that keeps the picture item just added instead of
        // replacing feedlist with the stored list, and the flag is reset for the next resume.
        if (!FeedController.isFeedImage()) {
            // Any exception while rebuilding is caught and printed, leaving the list the screen
            // already shows.
            try {
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(LeaderBoardTeamDisscussion.this,
                        eventFeeds);
                feedlist = FeedListUtils.getTeamsFeedList(LeaderBoardTeamDisscussion.this, teamId, eventFeedItems);
                adapter.setFeedlist(feedlist);
                adapter.notifyDataSetChanged();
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
     * Both branches set the same icon, colour, animations and mini size; they differ only in the
     * pressed colour, the theme colour or R.color.day.
     */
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
     * Asks for items newer than the sort order at index 0, or from "0" when the list is empty so
     * the whole team feed is requested.
     */
    private void startSync() {
        if (feedlist != null && !feedlist.isEmpty()) {
            String firstSortOrder = feedlist.get(0).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), firstSortOrder, "TEAM", teamId);
        } else {
            DALDENIXFeedManager.getDALDENIXManager().syncFeed(eventData.getId(), "0", "TEAM", teamId);
        }
    }
    /**
     * Asks for items after the sort order of the last item; with an empty or null list no request
     * is sent.
     */
    private void loadmore() {
        if (feedlist != null && !feedlist.isEmpty()) {
            String lastSortOrder = feedlist.get(feedlist.size() - 1).getEventFeedItem().getSortOrder();
            DALDENIXFeedManager.getDALDENIXManager().loadMoreFeed(eventData.getId(), lastSortOrder, "10", "TEAM", teamId);
        }
    }

    private void setListScrollListener() {
        feed_list_recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling back up never triggers a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when visible plus first visible position meets the
                        // total; with 5 visible, first visible 15 and 20 items, 5 + 15 >= 20 sends
                        // one load-more.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            loadmore();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void feedReceived(final EventFeedItem response) {
        if (response != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(LeaderBoardTeamDisscussion.this,eventFeeds);
                    feedlist = FeedListUtils.getTeamsFeedList(LeaderBoardTeamDisscussion.this, teamId, eventFeedItems);
                    if (adapter != null) {
                        adapter.setFeedlist(feedlist);
                        adapter.notifyDataSetChanged();
                    }
                    // A non-null empty list shows the empty message; a list with items or a null
                    // list hides it.
                    if (feedlist != null && feedlist.isEmpty()) {
                        empty_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_list.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void commentsRecieved(PostFeedResponse postFeedResponse) {

    }

    @Override
    public void commentPostedSucess(PostFeedResponse postFeedResponse) {

    }

    @Override
    public void feedPostedSucess(final PostFeedResponse postFeedResponse) {
        // With a null response or null data nothing runs, so postEventFeedItem keeps its value.
        if (postFeedResponse != null && postFeedResponse.getData() != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Cleared so a later postFeedTask does not send this item again.
                    postEventFeedItem = null;

                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(LeaderBoardTeamDisscussion.this,eventFeeds);
                    feedlist = FeedListUtils.getTeamsFeedList(LeaderBoardTeamDisscussion.this, teamId, eventFeedItems);

                    // The rebuilt list replaces the local item added at post time with what the
                    // data manager now holds.
                    adapter.setFeedlist(feedlist);
                    adapter.notifyDataSetChanged();
                    if (feedlist != null && feedlist.isEmpty()) {
                        empty_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_list.setVisibility(View.GONE);
                    }
                    // Uses the event's own string for this key and falls back to the built-in
                    // default when it is missing or empty.
                    String sucsessmesssge=TextUtils.getEventStringsFromKey(EventConstants.FEED_POSTED_MESSAGE);
                    if (sucsessmesssge == null || sucsessmesssge.equalsIgnoreCase("")) {
                            sucsessmesssge=EventConstants.FEED_POSTED_MESSAGE_VAL;
                    }
                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(LeaderBoardTeamDisscussion.this, popColor, sucsessmesssge);
                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                }
            });
            // A local copy shadows the field and runs on the callback's thread, outside the UI
            // runnable, to submit the team discussion points action.
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            if (eventData != null)
                LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_POST_IN_TEAM_DISCUSSION, eventData);
        }

    }

    @Override
    public void feedPostError(String eroorResponse) {

    }

    @Override
    public void feedSyncSucess(final SyncFeedResponse syncFeedResponse) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a reply with data rebuilds the list; an empty or null reply leaves the list
                // as it is.
                if (syncFeedResponse != null && syncFeedResponse.getData() != null && !syncFeedResponse.getData().isEmpty()) {
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    EventEvntFeeds eventFeeds = eventData.getEventFeeds();
                    ArrayList<EventFeedItem> eventFeedItems = FeedListUtils.sortFeedBack(LeaderBoardTeamDisscussion.this,eventFeeds);
                    feedlist = FeedListUtils.getTeamsFeedList(LeaderBoardTeamDisscussion.this, teamId, eventFeedItems);
                    if (adapter != null) {
                        adapter.setFeedlist(feedlist);
                        adapter.notifyDataSetChanged();
                    }
                    if( feedlist!= null && feedlist.isEmpty())
                    {
                        empty_list.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        empty_list.setVisibility(View.GONE);
                    }
                }
                // loading is set back to true inside the runnable and right away on the calling
                // thread, whether or not the sync returned items, so the next scroll to the end
                // can load more.
                loading = true;
            }
        });
        loading = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result is checked; if it was granted, permissionStatus is called again
        // with that permission to carry on with the action.
        switch (requestCode) {
            case PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);

                }
                return;
            }
            case MULTIPLE_PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);

                }

            }
        }
    }
    @Override
    public void permissionStatus(String permission) {

        // Only the camera permission is handled; the photo screen opens when pm.requestPermission
        // returns true, with "fromCamera" set to "true".
        if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
            if (pm.requestPermission(permission, LeaderBoardTeamDisscussion.this)) {
                Intent i = new Intent(LeaderBoardTeamDisscussion.this, FeedPostingPhoto.class);
                FeedController.setIsFeedImage(true);
                i.putExtra("fromCamera", "true");
                startActivityForResult(i, 101);
            }
        }
    }
    /**
     * Sends the pending post off the main thread; it reads postEventFeedItem when the background
     * step runs, not when the task is created.
     */
    public class postFeedTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Posts nothing if the field was cleared before the background step ran.
            if (postEventFeedItem != null)
                DALDENIXFeedManager.getDALDENIXManager().postFeed(postEventFeedItem);
            return null;
        }

        @Override
        protected void onPostExecute(Void response) {

        }
    }
}
