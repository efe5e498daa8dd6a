/*
 * Shows one event feed post with its comment thread and lets the user add a comment. onCreate
 * themes the toolbar and reads the feed id and an image tag from the intent. It then finds the
 * post in the shared event data through FeedListUtils, draws it, builds the comment list, and asks
 * DALDENIXFeedManager for comments with this activity registered as the listener. The callbacks
 * commentsRecieved, feedReceived (attendee comments only) and commentPostedSucess re-read the
 * shared event data and rebuild the post header and comment adapter on the UI thread. Comments
 * sent from here are counted in newCommentCount, so leaving the screen sets
 * FeedListUtils.isNeededToRefresh for the feed list.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.App.Callbacks.v2.FanOutFeedListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter.v2.FeedResponseCommentsAdapter;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.listeners.PostFeedListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventFeedComments;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncFeedResponse;
import com.daldenix.postfeed.PostFeedComment;
import com.daldenix.postfeed.PostFeedResponse;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class FeedResponseActivity extends AppCompatActivity implements
        PostFeedListener, FanOutFeedListener {
    /**
     * Resolved in a field initializer, so it runs when the activity is constructed, before
     * onCreate. It is used only to tint the status bar.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    Context selfContext;
    private ImageView back, add_comment;
    private TextView responses, feed_item_message, simple_name, feed_time, app_bar_title;
    private RoundNetworkImageView feed_item_profile_pic;
    private ImageView feed_item_twitter_image;
    private LinearLayout feed_item;
    private ImageLoader image_loader;
    private NetworkImageView feed_item_post_image;
    private EventData eventData;
    private String feedId;
    private EventFeedItem eventFeedItem;
    private ArrayList<EventFeedComments> comments;
    private RecyclerView comment_list;
    private FeedResponseCommentsAdapter feedCommentListAdapter;
    private EditText edit_txt_message;
    private AHBottomNavigation bottomNavigation;
    private MyProfileDetail myprofile;
    /**
     * Goes up by one for each comment sent from this screen. Leaving the screen only checks
     * whether it is above zero.
     */
    private int newCommentCount = 0;
    /**
     * Holds the "tag" intent extra, which the post image click handler uses as the URL for the
     * full-screen view. It starts as an empty string and is replaced only when a feedId extra is
     * present. In that case it may become null if no "tag" extra was sent.
     */
    Object tag = "";
    int popColorN, activeColor, inactiveColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21. The empty check keeps Color.parseColor from being called
        // on an empty string, which it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(popColor));
        }

        setContentView(R.layout.activity_feed_response);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        selfContext = this;
        // Each theme color falls back to the given resource color when the configured key has no
        // value.
        popColorN = TextUtils.getColorFrom(selfContext, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        activeColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_ACTIVE, R.color.white);
        inactiveColor = TextUtils.getColorFrom(selfContext, EventConstants.HEADER_ITEM_INACTIVE, R.color.white);
        toolbar.setBackgroundColor(popColorN);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The custom action bar layout holds the back icon and title. Its parent Toolbar gets zero
        // content insets so the custom view can start at the very edge.
        View customView = getLayoutInflater().inflate(R.layout.custom_feedlist_action_bar, null);
        getSupportActionBar().setCustomView(customView);
        Toolbar parent = (Toolbar) customView.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        back = (ImageView) customView.findViewById(R.id.icon);
        app_bar_title = (TextView) customView.findViewById(R.id.app_bar_title);
        app_bar_title.setTypeface(FontUtils.khulaBoldFont(this));
        app_bar_title.setTextColor(inactiveColor);
        back.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_arrow_left));
        back.setColorFilter(inactiveColor);


        comment_list = (RecyclerView) findViewById(R.id.comment_list);
        edit_txt_message = (EditText) findViewById(R.id.edit_txt_message);
        add_comment = (ImageView) findViewById(R.id.camera_btn);
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // feedId and tag are read only when a feedId extra exists. Without it, feedId stays null,
        // no post is looked up below, and the header is never filled.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("feedId") != null) {
            feedId = getIntent().getExtras().getString("feedId");
            tag = getIntent().getStringExtra("tag");
        }


        image_loader = AppController.getInstance().getImageLoader();
        // Must run before the click listener is attached to feed_item_post_image and before
        // setSimpleFeedItem, because both use the views it binds.
        setFeedItemRefrences();
        feed_item_post_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag is overwritten with the intent's tag. The full-screen URL
                // therefore comes from the launching intent, not from the post's logo URL. The
                // null check fails only when the "tag" extra was missing.
                v.setTag(tag);
                if (v.getTag() != null) {
                    String image_url = (String) v.getTag();
                    Intent i = new Intent(FeedResponseActivity.this, FeedImageFullScreen.class);
                    // Marks the next full-screen view as a feed image. Sending a comment sets this
                    // flag back to false.
                    FeedController.setIsFeedImage(true);
                    i.putExtra("url", image_url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Do something for lollipop and above versions
                        startActivity(i, ActivityOptionsCompat.makeSceneTransitionAnimation(FeedResponseActivity.this).toBundle());
                    } else {
                        // do something for phones running an SDK before
                        // lollipop
                        startActivity(i);
                    }

                }
            }
        });

        // Runs after the title and text field are bound, because it writes into them.
        setUpDynamicTexts();


        // Fan-out updates, which reach this screen through feedReceived, are registered only when
        // the super-base activity instance exists.
        if (FanOutServiceForActivityTab.getSuperBaseActivity() != null) {
            FanOutServiceForActivityTab.getSuperBaseActivity().initiateWebViewForFeed(eventData.getId());
            FanOutServiceForActivityTab.getSuperBaseActivity().setFanOutListener(this);
        }
        // The message box shows at most three lines. Longer text scrolls inside the field instead
        // of growing it.
        edit_txt_message.setScroller(new Scroller(this));
        edit_txt_message.setMaxLines(3);
        edit_txt_message.setVerticalScrollBarEnabled(true);
        edit_txt_message.setMovementMethod(new ScrollingMovementMethod());

        // The post is found by feedId inside the shared event data, so it only shows what the data
        // manager already holds.
        if (feedId != null && eventData != null) {
            eventFeedItem = FeedListUtils.getFeedItem(FeedResponseActivity.this, feedId, eventData, "FeedType");
        }
        if (eventFeedItem != null) {
            setSimpleFeedItem(eventFeedItem);
        }
        // Builds the list only if the loaded post already has comments. Otherwise
        // feedCommentListAdapter stays null, and the later callbacks take the setComments path.
        setComments();
        // Results of this request come back through commentsRecieved on this activity, which the
        // next line registers as the feed post listener.
        DALDENIXFeedManager.getDALDENIXManager().getComments(eventData.getId(), feedId, "20", false);
        DALDENIXFeedManager.getDALDENIXManager().setFeedPostListener(this);

        MyProfileDetail myprofile = null;
        // Uses the profile from the networking manager when present, and falls back to the profile
        // stored in the event data.
        if (DALDENIXNetworkingManager.getDALDENIXNetworkingManager() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile() != null && DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile() != null) {
            myprofile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile();
        } else {
            myprofile = DALDENIXDataManager.getDALDENIXManager().getEventData().getProfile();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When at least one comment was sent, the feed list is flagged to reload on
                // return. The keyboard is hidden before finishing so it does not stay open over
                // the previous screen.
                if (newCommentCount > 0) {
                    FeedListUtils.isNeededToRefresh = true;
                }
                TextUtils.hideKeyboard(FeedResponseActivity.this);
                finish();
            }
        });

        // The anonymous listener below needs an effectively final variable. myprofile is assigned
        // twice, so it is copied here.
        MyProfileDetail detail = myprofile;
        add_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only text that is exactly empty triggers the snackbar. Whitespace-only text
                // counts as a comment.
                if (edit_txt_message.getText() != null && !edit_txt_message.getText().toString().equalsIgnoreCase("")) {
                    TextUtils.hideKeyboard(FeedResponseActivity.this);
                    PostFeedComment comment = new PostFeedComment();
                    // If the profile lacks a name or email, or no post was loaded, the tap does
                    // nothing: no snackbar, and the typed text stays.
                    if (detail != null && detail.getName() != null && detail.getEmail() != null && eventFeedItem != null) {
                        comment.setText(edit_txt_message.getText().toString());
                        comment.setCreatedByname(detail.getName());
                        comment.setCreatedByEmail(detail.getEmail());
                        comment.setAttendeeId(detail.getId());
                        // This local object only feeds the on-screen list and carries no attendee
                        // id. The PostFeedComment above is what goes to the server.
                        EventFeedComments eventFeedComments = new EventFeedComments();
                        eventFeedComments.setCreatedByEmail(detail.getEmail());
                        eventFeedComments.setCreatedByname(detail.getName());
                        eventFeedComments.setText(edit_txt_message.getText().toString());
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // The new comment is put at index 0 of the shown list before the server
                        // answers. setComments then rebuilds the adapter, but only when the post
                        // already has comments.
                        comments.add(0, eventFeedComments);
                        setComments();
                        edit_txt_message.setText("");
                        edit_txt_message.setHint("What is on your mind?");

                        // Sends the comment for the loaded post. Success is reported through
                        // commentPostedSucess, which refreshes the list and submits leaderboard
                        // points.
                        DALDENIXFeedManager.getDALDENIXManager().addComment(eventData.getId(), eventFeedItem.getId(), comment);
                        newCommentCount = newCommentCount + 1;
                        FeedController.setIsFeedImage(false);

                    }
                } else {
                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(FeedResponseActivity.this, TextUtils.getColor(FeedResponseActivity.this, EventConstants.THEME_POPUP_COLOR), "Please write comment!");
                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                }
            }
        });
    }


    /**
     * Finishes directly without calling super. It sets the same refresh flag as the toolbar back
     * icon but does not hide the keyboard.
     */
    @Override
    public void onBackPressed() {
        if (newCommentCount > 0) {
            FeedListUtils.isNeededToRefresh = true;
        }
        finish();
    }

    /**
     * Binds the header views of the post. The ids come from activity_feed_response, which
     * setContentView must have loaded first.
     */
    private void setFeedItemRefrences() {
        feed_item = (LinearLayout) findViewById(R.id.feed_item);
        feed_item_profile_pic = (RoundNetworkImageView) findViewById(R.id.profile_pic);
        feed_item_message = (TextView) findViewById(R.id.message);
        feed_item_twitter_image = (ImageView) findViewById(R.id.twitter_image);
        feed_time = (TextView) findViewById(R.id.time);
        simple_name = (TextView) findViewById(R.id.simple_name);
        responses = (TextView) findViewById(R.id.response_txt);
        feed_item_post_image = (NetworkImageView) findViewById(R.id.post_image);

    }

    /**
     * The title and the text field's hint come from configurable keys, each with the default value
     * passed next to it.
     */
    public void setUpDynamicTexts() {
        TextUtils.SetTexts(EventConstants.FEED_COMMENT_SCREEN_TITLE, EventConstants.FEED_COMMENT_SCREEN_TITLE_VAL, app_bar_title);

        TextUtils.SetTextsEdit(EventConstants.FEED_COMMENT_SCREEN_TEXTFIELD, EventConstants.FEED_COMMENT_SCREEN_TEXTFIELD_VAL, edit_txt_message);

    }

    /**
     * Acts only when the post has a non-empty comment list. It sorts that list with
     * FeedListUtils.sortFeedComments and attaches a new adapter and layout manager on each call.
     * With no comments the RecyclerView is left unchanged.
     */
    private void setComments() {
        if (eventFeedItem != null && eventFeedItem.getComments() != null && !eventFeedItem.getComments().isEmpty()) {
            if (eventFeedItem.getComments() != null) {
                comments = eventFeedItem.getComments();

            } else {
                comments = new ArrayList<>();
            }
            comments = FeedListUtils.sortFeedComments(this, comments);
            feedCommentListAdapter = new FeedResponseCommentsAdapter(this, comments);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            comment_list.setLayoutManager(mLayoutManager);
            // Nested scrolling is turned off so the list scrolls with the page around the post
            // header.
            comment_list.setNestedScrollingEnabled(false);
            comment_list.setItemAnimator(new DefaultItemAnimator());
            comment_list.setAdapter(feedCommentListAdapter);

        }

    }

    /**
     * Each header field is written only when its value is non-null. A missing value leaves
     * whatever the view already showed, because this method is called again on every refresh.
     */
    @SuppressLint("NewApi")
    private void setSimpleFeedItem(final EventFeedItem eventFeedItem) {
        feed_item.setVisibility(View.VISIBLE);
        if (eventFeedItem != null) {
            if (eventFeedItem.getCreatedByname() != null) {
                simple_name.setText(eventFeedItem.getCreatedByname());
                simple_name.setTypeface(FontUtils.khulaSemiBoldFont(this));
            }
            if (eventFeedItem.getText() != null) {
                feed_item_message.setText(eventFeedItem.getText());
                feed_item_message.setTypeface(FontUtils.khulaRegularFont(this));
            }
            if (eventFeedItem.getDp() != null && !eventFeedItem.getDp().equalsIgnoreCase("")) {
                feed_item_profile_pic.setImageUrl(eventFeedItem.getDp(), image_loader);
            }

            // Opens the author's attendee detail by attendee id. The "isFeedAttendee" extra tells
            // that screen the request came from the feed.
            feed_item_profile_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventFeedItem != null) {
                        final Intent intent = new Intent(FeedResponseActivity.this, AttendeeDetailV2.class);
                        intent.putExtra("id", eventFeedItem.getAttendeeId());
                        intent.putExtra("isFeedAttendee", "yes");
                        startActivity(intent);
                    }
                }
            });
            if (eventFeedItem.getCreatedDate() != null && !eventFeedItem.getCreatedDate().equalsIgnoreCase("")) {
                // The age text is worked out from the post's created date in the event's own time
                // zone, not the device's.
                String time = UtilDataTime.timeAgoFeed(eventFeedItem.getCreatedDate(), eventData.getEventTimeZone());
                feed_time.setText(time);
                feed_time.setTypeface(FontUtils.khulaRegularFont(this));
            }
            if (eventFeedItem != null && eventFeedItem.getComments() != null) {
                // The count is the size of the post's comment list. For example, three comments
                // show "3 Responses".
                responses.setText(eventFeedItem.getComments().size() + " Responses");
                responses.setTypeface(FontUtils.khulaBoldFont(this));
            }
            // The twitter badge shows only when the source equals "twitter", ignoring case. Any
            // other or null source hides it.
            if (eventFeedItem.getSource() != null && eventFeedItem.getSource().equalsIgnoreCase("twitter")) {
                feed_item_twitter_image.setVisibility(View.VISIBLE);
            } else {
                feed_item_twitter_image.setVisibility(View.GONE);
            }
            // The post image shows only when the logo has a large URL. Otherwise the view is
            // removed from the layout with GONE.
            if (eventFeedItem != null && eventFeedItem.getLogo() != null && eventFeedItem.getLogo().getUrlLarge() != null) {
                feed_item_post_image.setVisibility(View.VISIBLE);
                feed_item_post_image.setImageUrl(eventFeedItem.getLogo().getUrlLarge(), image_loader);
            } else {
                feed_item_post_image.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Ignores the contents of postFeedResponse and reads the comments from the refreshed shared
     * event data. The work runs on the UI thread because the callback may arrive on another
     * thread.
     */
    @Override
    public void commentsRecieved(final PostFeedResponse postFeedResponse) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                if (feedId != null && eventData != null) {
                    eventFeedItem = FeedListUtils.getFeedItem(FeedResponseActivity.this, feedId, eventData, "FeedType");
                }
                if (eventFeedItem != null) {
                    setSimpleFeedItem(eventFeedItem);
                }
                // If an adapter already exists, a fresh sorted adapter replaces it. If none exists
                // yet, setComments decides whether one can be built.
                if (feedCommentListAdapter != null) {
                    comments = eventFeedItem.getComments();
                    comments = FeedListUtils.sortFeedComments(FeedResponseActivity.this, comments);
                    feedCommentListAdapter = new FeedResponseCommentsAdapter(FeedResponseActivity.this, comments);
                    comment_list.setAdapter(feedCommentListAdapter);
                } else {
                    setComments();
                }
            }
        });
    }

    /**
     * Only updates whose request type equals ATTENDEE_COMMENT refresh this screen. Any other type,
     * or a null or empty type, is ignored.
     */
    @Override
    public void feedReceived(EventFeedItem response) {
        if (response != null && response.getRequestType() != null && !response.getRequestType().equalsIgnoreCase("") && response.getRequestType().equalsIgnoreCase(EventConstants.ATTENDEE_COMMENT)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    if (feedId != null && eventData != null) {
                        eventFeedItem = FeedListUtils.getFeedItem(FeedResponseActivity.this, feedId, eventData, "FeedType");
                    }
                    if (eventFeedItem != null) {
                        setSimpleFeedItem(eventFeedItem);
                    }
                    if (feedCommentListAdapter != null) {
                        comments = eventFeedItem.getComments();
                        comments = FeedListUtils.sortFeedComments(FeedResponseActivity.this, comments);
                        feedCommentListAdapter = new FeedResponseCommentsAdapter(FeedResponseActivity.this, comments);
                        comment_list.setAdapter(feedCommentListAdapter);
                    } else {
                        setComments();
                    }
                }
            });
        }
    }

    /**
     * The list is refreshed only when the response carries a non-empty comment list. Leaderboard
     * points are handled outside the UI runnable and do not depend on that check.
     */
    @Override
    public void commentPostedSucess(final PostFeedResponse postFeedResponse) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (postFeedResponse != null && postFeedResponse.getData().getComments() != null && !postFeedResponse.getData().getComments().isEmpty()) {
                    eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
                    if (feedId != null && eventData != null) {
                        eventFeedItem = FeedListUtils.getFeedItem(FeedResponseActivity.this, feedId, eventData, "FeedType");
                    }
                    if (eventFeedItem != null) {
                        setSimpleFeedItem(eventFeedItem);
                    }
                    if (feedCommentListAdapter != null) {
                        comments = eventFeedItem.getComments();
                        comments = FeedListUtils.sortFeedComments(FeedResponseActivity.this, comments);
                        feedCommentListAdapter = new FeedResponseCommentsAdapter(FeedResponseActivity.this, comments);
                        comment_list.setAdapter(feedCommentListAdapter);
                    } else {
                        setComments();
                    }
                }
            }
        });

        // LeaderBoard Code to Post Points //
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // This local eventData shadows the field. Points for a post reply are submitted whenever
        // event data exists, even if the response held no comments.
        if (eventData != null) {
            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_ACTIVITY_FEED_POST_REPLY, eventData);
        }

    }


    /**
     * Empty handler, so a failed post leaves the comment already added to the list and the
     * newCommentCount increment in place.
     */
    @Override
    public void feedPostError(String postFeedResponse) {

    }


    /**
     * Required by PostFeedListener, but sync results do not change this screen.
     */
    @Override
    public void feedSyncSucess(SyncFeedResponse syncFeedResponse) {

    }

    /**
     * New top-level posts are not shown on this comment screen, so this callback does nothing.
     */
    @Override
    public void feedPostedSucess(PostFeedResponse postFeedResponse) {

    }


}
