/*
 * Shows a feed item's large image full screen, with its text, its like and comment counts, and a
 * bar for liking, commenting and sharing. On create it logs a screen-view analytics event, then
 * takes the item from AppController and closes at once if none is set. Liking toggles the item's
 * id in the shared AppController.alLikes list, swaps the icon and sends the new state through
 * DALDENIXFeedManager.feedItemLike. Commenting stores the item and a flag back in AppController
 * and closes the screen. Tapping the image, caption, background or Done also closes it.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics.FeedAnalytics;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.postfeed.FeedLikeJsonObj;
import com.daldenix.postfeed.FeedListener;

public class FeedImageTapActivity extends Activity {

    RelativeLayout layout_image_tap_container, layout_image_tap, layout_image_tap_bottom_like_comment_share, layout_image_tap_comment,
            layout_image_tap_like, layout_image_tap_share;
    TextView tv_image_tap_done, tv_image_tap_comment, tv_image_tap_like, tv_image_tap_text;
    /**
     * Never null after construction, so the null check before loading always passes and the item
     * is always replaced by AppController's. The analytics block that runs before that works on
     * this freshly made empty item.
     */
    EventFeedItem feed = new EventFeedItem();
    ImageView iv_image_tap_comment, iv_image_tap_like, iv_image_tap_share;
    NetworkImageView iv_feed_image_with_image_tap;
    /**
     * Both stay at 0 unless the loaded item reports a nonzero value; for example, getLikes() of 5
     * shows "5" and 0 shows "0".
     */
    int likes_count, comments_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_image_tap_activity);
        layout_image_tap_container = (RelativeLayout) findViewById(R.id.layout_image_tap_container);
        layout_image_tap = (RelativeLayout) findViewById(R.id.layout_image_tap);
        tv_image_tap_done = (TextView) findViewById(R.id.tv_image_tap_done);
        iv_feed_image_with_image_tap = (NetworkImageView) findViewById(R.id.iv_feed_image_with_image_tap);
        layout_image_tap_bottom_like_comment_share = (RelativeLayout) findViewById(R.id.layout_image_tap_bottom_like_comment_share);
        layout_image_tap_comment = (RelativeLayout) findViewById(R.id.layout_image_tap_comment);
        iv_image_tap_comment = (ImageView) findViewById(R.id.iv_image_tap_comment);
        tv_image_tap_comment = (TextView) findViewById(R.id.tv_image_tap_comment);
        layout_image_tap_like = (RelativeLayout) findViewById(R.id.layout_image_tap_like);
        iv_image_tap_like = (ImageView) findViewById(R.id.iv_image_tap_like);
        tv_image_tap_like = (TextView) findViewById(R.id.tv_image_tap_like);
        layout_image_tap_share = (RelativeLayout) findViewById(R.id.layout_image_tap_share);
        iv_image_tap_share = (ImageView) findViewById(R.id.iv_image_tap_share);
        tv_image_tap_text = (TextView) findViewById(R.id.tv_image_tap_text);

        tv_image_tap_done.setTypeface(TextFont.helveticaRegularFont(this));
        tv_image_tap_comment.setTypeface(TextFont.helveticaRegularFont(this));
        tv_image_tap_like.setTypeface(TextFont.helveticaRegularFont(this));
        tv_image_tap_text.setTypeface(TextFont.helveticaRegularFont(this));

        // Called before the screen-view event below is logged.
        GlobalAnalytics.init(getApplicationContext());

        // Logged before the shared item is loaded, so the feed id set here comes from the empty
        // item created with the field, not from the item being shown.
        FeedAnalytics analytics = new FeedAnalytics();
        analytics.setGenerator("SYSTEM");
        analytics.setAction("SHOW_SCREEN");
        analytics.setScreenName("FEED_IMG_FULLSCREEEN");
        analytics.setEventId(AppController.getEventId());
        analytics.setFeedId(feed.getId());

        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);


        if (feed != null) {
            // Takes the item the caller left in AppController; nothing is read from the launching
            // intent.
            feed = AppController.getFeedItem();
        }
        // With no item there is nothing to show, so the screen closes before any view is filled or
        // any listener is set.
        if (feed == null) {
            finish();
            return;
        }
        // The nonzero test changes nothing for a count of 0, since the field already holds 0.
        if (feed != null && feed.getLikes() != 0)
            likes_count = feed.getLikes();
        if (feed != null && feed.getCommentsCount() != 0)
            comments_count = feed.getCommentsCount();
        tv_image_tap_text.setText(feed.getText());
        // Twitter items can't be liked or commented on
        if (feed != null && feed.getSource() != null && !feed.getSource().equals("")
                && feed.getSource().equals("Twitter")) {
            layout_image_tap_comment.setVisibility(View.GONE);
            layout_image_tap_like.setVisibility(View.GONE);
        } else {
            layout_image_tap_comment.setVisibility(View.VISIBLE);
            layout_image_tap_like.setVisibility(View.VISIBLE);
        }
        // Loads only when a non-empty large logo URL exists. Spaces are encoded, so "my photo.jpg"
        // becomes "my%20photo.jpg", and the shared Volley ImageLoader fetches it into the
        // NetworkImageView.
        if (feed.getLogo() != null && feed.getLogo().getUrlLarge() != null && !feed.getLogo().getUrlLarge().equals("")) {
            String banner = feed.getLogo().getUrlLarge().replace(" ", "%20");
            ImageLoader image = AppController.getInstance().getImageLoader();
            iv_feed_image_with_image_tap.setImageUrl(banner, image);
        }
        // Tapping the background, the image, Done or the caption all just close the screen.
        layout_image_tap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_feed_image_with_image_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_image_tap_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_image_tap_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows a green thumb if this item's id is already in the shared liked list and a white
        // one otherwise. The count text is the same in both cases, and later taps do not change
        // it.
        if (AppController.getAlLikes().contains(feed.getId())) {
            tv_image_tap_like.setText("" + likes_count);
            iv_image_tap_like.setImageResource(R.drawable.ic_thumb_up_green_44);
        } else {
            tv_image_tap_like.setText("" + likes_count);
            iv_image_tap_like.setImageResource(R.drawable.ic_thumb_up_white_44);
        }
        tv_image_tap_comment.setText("" + comments_count);

        // Toggles the like. State lives in AppController.alLikes, a list of liked feed ids shared
        // across screens; the list and icon change at once, before the request is sent.
        iv_image_tap_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which kind of feed is being acted on; any other type leaves the previous
                // setting in place.
                if (feed.getType().equals("EVENT_FEED")) {
                    AppController.setCreateFeedType("EVENT_FEED");
                } else if (feed.getType().equals("ACTIVITY_FEED")) {
                    AppController.setCreateFeedType("ACTIVITY_FEED");
                }
                FeedLikeJsonObj feedObj = new FeedLikeJsonObj();
                // The request carries the signed-in user's email and name from the networking
                // manager's profile.
                feedObj.setCreatedByEmail(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
                feedObj.setCreatedByname(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName());
                final String feedId = feed.getId();
                // A non-empty list that contains the id means unlike; otherwise, including when
                // the list is empty, the item is liked.
                if (AppController.getAlLikes() != null && AppController.getAlLikes().size() > 0) {
                    if (AppController.getAlLikes().contains(feed.getId())) {
                        // The liked flag is sent as the string "false" or "true", not as a
                        // boolean.
                        feedObj.setLiked("false");
                        AppController.alLikes.remove(feedId);

                        // The click already runs on the UI thread, so runOnUiThread runs this at
                        // once.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                iv_image_tap_like.setImageResource(R.drawable.ic_thumb_up_white_44);
                            }
                        });

                        // All three callbacks are empty, so the shared list and the icon keep the
                        // new state whatever the server replies, and also if the call fails.
                        DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                            @Override
                            public void commentSucess(boolean status) {
                            }

                            @Override
                            public void likeUnLikeSucess(boolean status) {

                            }

                            @Override
                            public void feedError() {

                            }

                        });
                    } else {
                        // Like path: adds the id, shows the green icon and sends "true".
                        feedObj.setLiked("true");
                        AppController.alLikes.add(feedId);

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                iv_image_tap_like.setImageResource(R.drawable.ic_thumb_up_green_44);
                            }
                        });
                        DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                            @Override
                            public void commentSucess(boolean status) {
                            }

                            @Override
                            public void likeUnLikeSucess(boolean status) {

                            }

                            @Override
                            public void feedError() {

                            }

                        });
                    }
                } else {
                    // Same as the like path above, for when nothing has been liked yet.
                    feedObj.setLiked("true");
                    AppController.alLikes.add(feedId);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            iv_image_tap_like.setImageResource(R.drawable.ic_thumb_up_green_44);
                        }
                    });
                    DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                        @Override
                        public void commentSucess(boolean status) {

                        }

                        @Override
                        public void likeUnLikeSucess(boolean status) {

                        }

                        @Override
                        public void feedError() {

                        }

                    });
                }
            }

        });
        // No comment view opens here. The item goes back into AppController with the comment flag
        // set, and the screen closes.
        iv_image_tap_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.setFeedItem(feed);
                AppController.setFeedImageTapComment(true);
                finish();
            }

        });
        // Tapping the count does the same as tapping the comment icon.
        tv_image_tap_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppController.setFeedItem(feed);
                AppController.setFeedImageTapComment(true);
                finish();
            }

        });
        iv_image_tap_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plain-text share through the system chooser; the subject and body are fixed
                // strings, not taken from the feed item.
                final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                final String shareBody = "Here is the share content body";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

    }
}
