/*
 * Binds a list of feed posts to list-view rows. Each row uses either a layout with a picture or
 * one without, and gets like, comment, share, picture and activity-label taps. getView reads one
 * item, sets visibility, text and images, and asks the sync manager for more feed when the row
 * five from the end is drawn. Likes are tracked in a shared list of liked ids on the app
 * controller: isLike reads it to color the thumb, and the like handlers edit it, send the change
 * and redraw. Taps that open a detail screen first store the item and the feed type on the app
 * controller, then call the host's fragment-replace callback.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.FeedImageTapActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics.FeedAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedFragmentCommunication;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.listeners.LoadMoreListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.postfeed.FeedLikeJsonObj;
import com.daldenix.postfeed.FeedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Rows are rebuilt in getView from each item plus two pieces of shared state on the app
 * controller: the liked-id list and the stored feed item. The list passed in is kept by reference,
 * not copied, so changes made by the caller show up on the next redraw.
 */
public class FeedListViewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load fonts and colors, and start the image and share activities; for
     * the two feed types it is also cast to the host callback.
     */
    public Context context;
    /**
     * Backing list for every position lookup; getCount, getItem and the load-more check all read
     * it directly.
     */
    private List<EventFeedItem> feedList;
    /**
     * Expected to be "EVENT_FEED" or "ACTIVITY_FEED". getView and the tap handlers call equals on
     * it, so it must not be null by the time rows are drawn. It decides whether the posted-in
     * label can show and which feed type is recorded on the app controller before opening details.
     */
    private String type;
    /**
     * Local image shown for the pending row, the one whose id is "new", in place of a network
     * download.
     */
    private Bitmap bitmap;
    /**
     * Host callback that swaps fragments for detail screens; it stays null unless the
     * constructor's type is one of the two feed types.
     */
    FeedFragmentCommunication mListener;
    /**
     * Handed to the sync manager on every getView call, so the sync manager always holds this
     * adapter's current listener when more feed is requested.
     */
    LoadMoreListener loadMoreListener;
    /**
     * Event time zone value, read once when the adapter is created and passed to the time-ago
     * formatter for every row; event data must already be loaded at construction, and later
     * changes are not seen.
     */
    private String timeDiff = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();


    /**
     * For EVENT_FEED and ACTIVITY_FEED the context must implement the host callback interface, or
     * construction fails with a ClassCastException that names the context; for any other type,
     * including null, mListener stays null.
     */
    public FeedListViewAdapter(Context context, List<EventFeedItem> feedList, String type, Bitmap bitmap) {
        this.context = context;
        this.feedList = feedList;
        this.type = type;
        this.bitmap = bitmap;


        if (type != null && !type.equals("") && type.equals("EVENT_FEED")) {
            try {
                mListener = (FeedFragmentCommunication) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
            }
        } else if (type != null && !type.equals("") && type.equals("ACTIVITY_FEED")) {
            try {
                mListener = (FeedFragmentCommunication) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
            }
        }
    }

    /**
     * Returns the live backing list, not a copy, so edits through it change what the rows show
     * after the next redraw.
     */
    public List<EventFeedItem> getFeedList() {
        return feedList;
    }

    /**
     * Replaces the backing list, turning null into an empty list so getCount and getItem never
     * meet null. It does not redraw by itself, so notifyDataSetChanged is still needed for the new
     * list to appear.
     */
    public void setFeedList(List<EventFeedItem> feedList) {
        if (feedList != null) {
            this.feedList = feedList;
        } else {
            this.feedList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // Row count follows the current list size, including the pending row when it is in the
        // list.
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException, as List.get does.
        return feedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the item at this position. That is the
        // position itself unless an equal item appears earlier, in which case the earlier index is
        // returned.
        return feedList.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is looked up from the context's system services on every call, even when a
        // recycled row makes it unnecessary.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ViewHolder holder;
        final EventFeedItem rowItem;

        // Only when the list has no recycled view is a row inflated and its child views looked up;
        // a recycled view already carries its filled holder as its tag.
        if (convertView == null) {
            // Inflated with no parent, so the row root's layout_ attributes are not resolved
            // against the list here; the list view applies its own default parameters when it adds
            // the row.
            convertView = mInflater.inflate(R.layout.feeds_list_view_row_item, null);
            holder = new ViewHolder();

            holder.layout_feed_item_container = (RelativeLayout) convertView.findViewById(R.id.layout_feed_item_container);
            holder.layout_feed_data = (RelativeLayout) convertView.findViewById(R.id.layout_feed_data);

            holder.layout_feed_user_image_name_time_ago_activity = (RelativeLayout) convertView.findViewById(R.id.layout_feed_user_image_name_time_ago_activity);
            holder.layout_user_image = (RelativeLayout) convertView.findViewById(R.id.layout_user_image);
            holder.iv_user_image = (ImageView) convertView.findViewById(R.id.iv_user_image);
            holder.iv_user_dp = (NetworkImageView) convertView.findViewById(R.id.iv_user_dp);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);

            holder.layout_feed_posted_in = (RelativeLayout) convertView.findViewById(R.id.layout_feed_posted_in);
            holder.tv_posted_in = (TextView) convertView.findViewById(R.id.tv_posted_in);
            holder.tv_posted_in_activity = (TextView) convertView.findViewById(R.id.tv_posted_in_activity);
            holder.iv_twitter_feed_icon = (ImageView) convertView.findViewById(R.id.iv_twitter_feed_icon);
            holder.iv_time_ago_icon = (ImageView) convertView.findViewById(R.id.iv_time_ago_icon);
            holder.tv_time_ago = (TextView) convertView.findViewById(R.id.tv_time_ago);

            holder.layout_feed_data_text_image_like_comment_share = (RelativeLayout) convertView.findViewById(R.id.layout_feed_data_text_image_like_comment_share);
            holder.layout_feed_data_without_image = (RelativeLayout) convertView.findViewById(R.id.layout_feed_data_without_image);
            holder.tv_feed_text = (TextView) convertView.findViewById(R.id.tv_feed_text);
            holder.layout_like_comment_share = (RelativeLayout) convertView.findViewById(R.id.layout_like_comment_share);

            holder.line_view = convertView.findViewById(R.id.line_view);

            holder.layout_comment = (RelativeLayout) convertView.findViewById(R.id.layout_comment);
            holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);

            holder.layout_like = (RelativeLayout) convertView.findViewById(R.id.layout_like);
            holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            holder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);

            holder.layout_share = (RelativeLayout) convertView.findViewById(R.id.layout_share);
            holder.iv_share = (ImageView) convertView.findViewById(R.id.iv_share);

            holder.layout_feed_data_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_feed_data_with_image);
            holder.tv_feed_text_with_image = (TextView) convertView.findViewById(R.id.tv_feed_text_with_image);
            holder.iv_feed_image_with_image = (NetworkImageView) convertView.findViewById(R.id.iv_feed_image_with_image);

            holder.layout_like_comment_share_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_like_comment_share_with_image);

            holder.line_view_with_image = convertView.findViewById(R.id.line_view_with_image);

            holder.layout_comment_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_comment_with_image);
            holder.iv_comment_with_image = (ImageView) convertView.findViewById(R.id.iv_comment_with_image);
            holder.tv_comment_with_image = (TextView) convertView.findViewById(R.id.tv_comment_with_image);

            holder.layout_like_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_like_with_image);
            holder.iv_like_with_image = (ImageView) convertView.findViewById(R.id.iv_like_with_image);
            holder.tv_like_with_image = (TextView) convertView.findViewById(R.id.tv_like_with_image);

            holder.layout_share_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_share_with_image);
            holder.iv_share_with_image = (ImageView) convertView.findViewById(R.id.iv_share_with_image);

            holder.layout_like_comment_share_with_image = (RelativeLayout) convertView.findViewById(R.id.layout_like_comment_share_with_image);

            holder.layout_blur_posting_feed = (RelativeLayout) convertView.findViewById(R.id.layout_blur_posting_feed);

            holder.tv_posted_in_activity_tap = convertView.findViewById(R.id.tv_posted_in_activity_tap);


            // Storing the holder as the tag lets the single read below serve both newly inflated
            // and recycled rows.
            convertView.setTag(holder);
        }


        holder = (ViewHolder) convertView.getTag();

        // rowItem is final so every click listener created during this call captures the item
        // bound now. The next bind of this view attaches new listeners that replace these.
        rowItem = (EventFeedItem) getItem(position);

        // Fonts are applied on every bind, new or recycled, to all ten text views of both layouts.
        holder.tv_user_name.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_posted_in.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_posted_in_activity.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_time_ago.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_feed_text.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_comment.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_like.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_feed_text_with_image.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_comment_with_image.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_like_with_image.setTypeface(TextFont.helveticaRegularFont(context));

        Log.d("Feed SIZE", feedList.size() + "  |  Position : " + position);
        DALDENIXSyncManager.getDALDENIXSyncManager().setLoadMoreListener(loadMoreListener);
        // Load more feed when the list is close to its end
        if (feedList.size() - position == 5) {
            // Fires only when exactly five rows remain from this position. With 20 items, drawing
            // position 15 requests more while positions 14 and 16 do not. Scrolling back to that
            // row binds it again and sends the request again.
            DALDENIXSyncManager.getDALDENIXSyncManager().getMoreFeed();

        }


        // Check feed Image
        if (bitmap != null && rowItem.getId().equals("new")) {
            // A pending row (id "new") with a local bitmap, and any row with a non-empty large
            // logo URL, use the picture layout. Every branch sets both layouts, one visible and
            // one gone, so a recycled row never shows both.
            holder.layout_feed_data_with_image.setVisibility(View.VISIBLE);
            holder.layout_feed_data_without_image.setVisibility(View.GONE);
        } else if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
            holder.layout_feed_data_with_image.setVisibility(View.VISIBLE);
            holder.layout_feed_data_without_image.setVisibility(View.GONE);
        } else {
            holder.layout_feed_data_with_image.setVisibility(View.GONE);
            holder.layout_feed_data_without_image.setVisibility(View.VISIBLE);
        }

        // Like counter
        int like_count = 0;
        // A zero from getLikes leaves the default, so like_count always equals getLikes. The value
        // is written to the like text of whichever layout is visible further down.
        if (rowItem.getLikes() != 0) {
            like_count = rowItem.getLikes();
        }

        // Check Event/Activity Type for feed
        if (rowItem.getType() != null && rowItem.getType().equals("EVENT")) {
            // This first pass hides posted-in for event posts and, for activity posts, shows it
            // only in the event feed. The type-id block further down sets both views again in
            // every one of its branches, so that block decides what the row finally shows.
            holder.tv_posted_in.setVisibility(View.GONE);
            holder.tv_posted_in_activity.setVisibility(View.GONE);
        } else if (rowItem.getType() != null && rowItem.getType().equals("ACTIVITY")) {

            if (type.equals("EVENT_FEED")) {
                holder.tv_posted_in.setVisibility(View.VISIBLE);
                holder.tv_posted_in_activity.setVisibility(View.VISIBLE);
            } else if (type.equals("ACTIVITY_FEED")) {
                holder.tv_posted_in.setVisibility(View.GONE);
                holder.tv_posted_in_activity.setVisibility(View.GONE);
            }


        }


        // Check if feed is from Twitter or internal
        if (rowItem.getSource() != null && !rowItem.getSource().equals("") && rowItem.getSource().equals("Twitter")) {
            // Twitter posts get the source icon and lose the posted-in row and the like and
            // comment controls in both layouts. The tap handlers below also check the source, so
            // the hidden controls are not the only guard.
            holder.iv_twitter_feed_icon.setVisibility(View.VISIBLE);
            holder.layout_feed_posted_in.setVisibility(View.GONE);
            holder.layout_comment.setVisibility(View.GONE);
            holder.layout_comment_with_image.setVisibility(View.GONE);
            holder.layout_like.setVisibility(View.GONE);
            holder.layout_like_with_image.setVisibility(View.GONE);
        } else {
            holder.iv_twitter_feed_icon.setVisibility(View.GONE);
            holder.layout_feed_posted_in.setVisibility(View.VISIBLE);
            holder.layout_comment.setVisibility(View.VISIBLE);
            holder.layout_comment_with_image.setVisibility(View.VISIBLE);
            holder.layout_like.setVisibility(View.VISIBLE);
            holder.layout_like_with_image.setVisibility(View.VISIBLE);
        }


        // User Profile Image
        if (rowItem.getDp() != null && !rowItem.getDp().equals("")) {
            // Spaces in the profile picture address are percent-encoded before Volley's
            // NetworkImageView loads it through the shared image loader; for example "a b.png"
            // becomes "a%20b.png", and other characters pass unchanged.
            holder.iv_user_dp.setVisibility(View.VISIBLE);
            holder.iv_user_image.setVisibility(View.GONE);
            String dp = rowItem.getDp();
            dp = dp.replace(" ", "%20");

            ImageLoader image = AppController.getInstance().getImageLoader();
            holder.iv_user_dp.setImageUrl(dp, image);
        } else {
            holder.iv_user_dp.setVisibility(View.GONE);
            holder.iv_user_image.setVisibility(View.VISIBLE);
            // Placeholder background color by position
            if (position % 2 == 0) {
                // With no profile picture, the placeholder background color comes from the row
                // position, not the poster. Even positions such as 0 or 4 are yellow, odd
                // multiples of 3 such as 3 or 9 are sea green, and odd multiples of 5 not
                // divisible by 3, such as 5 or 25, are purple. The rest, such as 1 or 7, are red,
                // so one user can get different colors on different rows.
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_yellow_background));
            } else if (position % 3 == 0) {
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_sea_green_background));
            } else if (position % 4 == 0) {
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_orange_background));
            } else if (position % 5 == 0) {
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_purple_background));
            } else if (position % 6 == 0) {
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.black_overlay));
            } else {
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.red));
            }

        }


        //============== Setting Values in Feed Row Item ==============// START

        // Set User Name
        if (rowItem.getCreatedByname() != null && !rowItem.getCreatedByname().equals("")) {
            // The name is split on spaces only to test its first word. A first word that is the
            // literal text "null" (as in "null null") shows "Test", and so do an empty or null
            // name. A name made only of spaces also shows "Test", because split drops trailing
            // empty strings and returns an empty array. Any other name is shown whole.
            String[] str = rowItem.getCreatedByname().split(" ");
            if (str.length > 0) {
                if (str[0].equals("null")) {
                    holder.tv_user_name.setText("Test");
                } else {
                    holder.tv_user_name.setText(rowItem.getCreatedByname());
                }
            } else {
                holder.tv_user_name.setText("Test");
            }
        } else {
            holder.tv_user_name.setText("Test");
        }

        // Check Activity Type for feed
        // Set Activity Name
        if (rowItem.getTypeId() != null && !rowItem.getTypeId().equals("")) {
            // A non-empty type id makes the label's tap target visible and looks up the activity
            // name. The posted-in label shows only when a name is found and this adapter is not
            // the activity feed; an id matching no activity yields "" and hides the label.
            holder.tv_posted_in_activity_tap.setVisibility(View.VISIBLE);
            String activityName = activityName(rowItem.getTypeId());
            if (activityName != null && !activityName.equals("") && !type.equals("ACTIVITY_FEED")) {
                holder.tv_posted_in.setVisibility(View.VISIBLE);
                holder.tv_posted_in_activity.setVisibility(View.VISIBLE);
                holder.tv_posted_in_activity.setText(activityName);
            } else {
                holder.tv_posted_in.setVisibility(View.GONE);
                holder.tv_posted_in_activity.setVisibility(View.GONE);
            }
        } else {
            holder.tv_posted_in.setVisibility(View.GONE);
            holder.tv_posted_in_activity.setVisibility(View.GONE);
        }

        // Time Ago
        if (rowItem.getId().equals("new")) {
            // The pending row shows "posting..." instead of an age. Other rows with a non-empty
            // created date get the age from the time-ago formatter, using the event time zone read
            // at construction.
            holder.tv_time_ago.setText("posting...");
        } else if (rowItem.getCreatedDate() != null && !rowItem.getCreatedDate().equals("")) {
            String time = UtilDataTime.timeAgoFeed(rowItem.getCreatedDate(), timeDiff);
            holder.tv_time_ago.setText(time);
        }

        // Set text
        if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
            // Text with a null value is cleared, so a recycled row does not keep the previous
            // item's text.
            if (rowItem.getText() != null)
                holder.tv_feed_text_with_image.setText(rowItem.getText());
            else
                holder.tv_feed_text_with_image.setText("");
        } else {
            // Rows without a large logo put their text in the plain layout's text view, clearing
            // it when the text is null.
            if (rowItem.getText() != null)
                holder.tv_feed_text.setText(rowItem.getText());
            else
                holder.tv_feed_text.setText("");
        }

        // Set Image
        if (rowItem.getId().equals("new")) {
            // The pending row shows the adapter's local bitmap under the blur overlay instead of
            // loading anything. Other rows with a large logo load it over the network, with spaces
            // percent-encoded as for the profile picture, and clear the image view's background to
            // transparent; rows without one hide the picture view.
            holder.layout_blur_posting_feed.setVisibility(View.VISIBLE);
            holder.iv_feed_image_with_image.setVisibility(View.VISIBLE);
            holder.iv_feed_image_with_image.setImageBitmap(bitmap);
        } else {
            holder.layout_blur_posting_feed.setVisibility(View.GONE);
            if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
                holder.iv_feed_image_with_image.setVisibility(View.VISIBLE);
                String banner = rowItem.getLogo().getUrlLarge();
                banner = banner.replace(" ", "%20");
                ImageLoader image = AppController.getInstance().getImageLoader();
                holder.iv_feed_image_with_image.setImageUrl(banner, image);
                holder.iv_feed_image_with_image.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                holder.iv_feed_image_with_image.setVisibility(View.GONE);
            }
        }

        // Set Likes
        if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
            // The count and the item itself go on the like icon of the visible layout; that tag is
            // what the like handler reads back as the tapped item.
            holder.tv_like_with_image.setText(like_count + "");
            holder.iv_like_with_image.setTag(rowItem);
        } else {
            holder.tv_like.setText(like_count + "");
            holder.iv_like.setTag(rowItem);
        }

        // Set Like Image Color
        if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
            // Thumb color comes from the shared liked-id list, not from the item's count: green
            // when isLike finds this id, blue otherwise. This is why the like handlers only edit
            // that list and then redraw.
            Log.d("Likes", " " + AppController.getAlLikes().size());
            boolean isLike = isLike(rowItem.getId());
            if (isLike) {
                holder.iv_like_with_image.setImageResource(R.drawable.ic_thumb_up_green_44);
            } else {
                holder.iv_like_with_image.setImageResource(R.drawable.ic_thumb_up_blue_44);
            }
        } else {

            Log.d("Likes", " " + AppController.getAlLikes().size());
            boolean isLike = isLike(rowItem.getId());
            if (isLike) {
                holder.iv_like.setImageResource(R.drawable.ic_thumb_up_green_44);
            } else {
                holder.iv_like.setImageResource(R.drawable.ic_thumb_up_blue_44);
            }
        }

        // Set Comment
        if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null && !rowItem.getLogo().getUrlLarge().equals("")) {
            // A zero count and a non-zero count both end up as the count's decimal text. The item
            // is tagged on the comment icon of the visible layout.
            if (rowItem.getCommentsCount() != 0) {
                holder.tv_comment_with_image.setText(rowItem.getCommentsCount() + "");
            } else {
                holder.tv_comment_with_image.setText("0");
            }
            holder.iv_comment_with_image.setTag(rowItem);
        } else {
            if (rowItem.getCommentsCount() != 0) {
                holder.tv_comment.setText(rowItem.getCommentsCount() + "");
            } else {
                holder.tv_comment.setText("0");
            }
            holder.iv_comment.setTag(rowItem);
        }

        //============== Setting Values in Feed Row Item ==============// END

        // Feed Like
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tapped item from the icon's tag rather than from the captured rowItem.
                // Taps on the pending row or on Twitter posts do nothing, and the current feed
                // type is recorded on the app controller before the like request is built.
                EventFeedItem feed = (EventFeedItem) v.getTag();
                if (!feed.getId().equals("new")) {
                    if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {
                        if (type.equals("EVENT_FEED")) {
                            AppController.setCreateFeedType("EVENT_FEED");
                        } else if (type.equals("ACTIVITY_FEED")) {
                            AppController.setCreateFeedType("ACTIVITY_FEED");
                        }
                        final FeedLikeJsonObj feedObj = new FeedLikeJsonObj();
                        // Reads the current profile's email and name through the networking
                        // manager, so a loaded profile is required before a like can be sent.
                        feedObj.setCreatedByEmail(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
                        feedObj.setCreatedByname(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName());

                        final String feedId = feed.getId();
                        // Toggle rule: when the shared liked list is non-empty and holds this id,
                        // the tap is an unlike, so the id is removed and liked is "false".
                        // Otherwise it is a like, so the id is added and liked is "true". Example:
                        // with [a, b], tapping a sends "false" and leaves [b]; tapping c sends
                        // "true" and gives [a, b, c].
                        if (AppController.getAlLikes() != null && AppController.getAlLikes().size() > 0) {
                            if (AppController.getAlLikes().contains(feed.getId())) {
                                feedObj.setLiked("false");
                                // The local list changes before the request is sent, so the redraw
                                // at the end already shows the new thumb color whatever the server
                                // answers.
                                AppController.alLikes.remove(feedId);
                                // Analytics setup runs before each logged record; the record names
                                // FEED_UNLIKE with the current event id and this feed id.
                                GlobalAnalytics.init(context);

                                FeedAnalytics feedAnalytics = new FeedAnalytics();
                                feedAnalytics.setGenerator("USER");
                                feedAnalytics.setAction("TAP_IN_APP");
                                feedAnalytics.setScreenSection("FEEDS_LIST");
                                feedAnalytics.setObject("FEED_UNLIKE");
                                feedAnalytics.setEventId(AppController.getEventId());
                                feedAnalytics.setFeedId(rowItem.getId());
                                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                                // The unlike goes to the feed manager with the item id and the
                                // flag object. Its success and error callbacks are empty, so
                                // nothing here reacts to the server's answer.
                                DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                    @Override
                                    public void likeUnLikeSucess(boolean isLike) {
                                    }

                                    @Override
                                    public void commentSucess(boolean isComment) {
                                    }

                                    @Override
                                    public void feedError() {

                                    }
                                });
                            } else {
                                // Not yet liked: the id is added and a FEED_LIKE record is logged
                                // before the request.
                                feedObj.setLiked("true");
                                AppController.alLikes.add(feedId);
                                GlobalAnalytics.init(context);

                                FeedAnalytics feedAnalytics = new FeedAnalytics();
                                feedAnalytics.setGenerator("USER");
                                feedAnalytics.setAction("TAP_IN_APP");
                                feedAnalytics.setScreenSection("FEEDS_LIST");
                                feedAnalytics.setObject("FEED_LIKE");
                                feedAnalytics.setEventId(AppController.getEventId());
                                feedAnalytics.setFeedId(rowItem.getId());
                                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                                DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                    @Override
                                    public void likeUnLikeSucess(boolean isLike) {
                                    }

                                    @Override
                                    public void commentSucess(boolean isComment) {
                                    }

                                    @Override
                                    public void feedError() {

                                    }
                                });
                            }
                        } else {
                            // An empty liked list means nothing is liked yet, so this tap can only
                            // be a like, handled the same way as the like branch above.
                            feedObj.setLiked("true");
                            AppController.alLikes.add(feedId);
                            GlobalAnalytics.init(context);

                            FeedAnalytics feedAnalytics = new FeedAnalytics();
                            feedAnalytics.setGenerator("USER");
                            feedAnalytics.setAction("TAP_IN_APP");
                            feedAnalytics.setScreenSection("FEEDS_LIST");
                            feedAnalytics.setObject("FEED_LIKE");
                            feedAnalytics.setEventId(AppController.getEventId());
                            feedAnalytics.setFeedId(rowItem.getId());
                            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                            DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                @Override
                                public void likeUnLikeSucess(boolean isLike) {
                                }

                                @Override
                                public void commentSucess(boolean isComment) {
                                }

                                @Override
                                public void feedError() {

                                }
                            });
                        }
                        // Redraws all rows so each thumb color is recomputed from the updated
                        // liked list.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Feed Like with image
        holder.iv_like_with_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the plain layout's like icon, attached to the picture layout's
                // like icon and reading the item from that icon's tag.
                EventFeedItem feed = (EventFeedItem) v.getTag();
                if (!feed.getId().equals("new")) {
                    if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {
                        if (type.equals("EVENT_FEED")) {
                            AppController.setCreateFeedType("EVENT_FEED");
                        } else if (type.equals("ACTIVITY_FEED")) {
                            AppController.setCreateFeedType("ACTIVITY_FEED");
                        }
                        final FeedLikeJsonObj feedObj = new FeedLikeJsonObj();
                        feedObj.setCreatedByEmail(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
                        feedObj.setCreatedByname(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName());

                        final String feedId = feed.getId();

                        // Same rule as the plain handler: a non-empty list holding this id means
                        // unlike, anything else means like.
                        if (AppController.getAlLikes() != null && AppController.getAlLikes().size() > 0) {
                            if (AppController.getAlLikes().contains(feed.getId())) {
                                feedObj.setLiked("false");

                                AppController.alLikes.remove(feedId);
                                GlobalAnalytics.init(context);

                                FeedAnalytics feedAnalytics = new FeedAnalytics();
                                feedAnalytics.setGenerator("USER");
                                feedAnalytics.setAction("TAP_IN_APP");
                                feedAnalytics.setScreenSection("FEEDS_LIST");
                                feedAnalytics.setObject("FEED_UNLIKE");
                                feedAnalytics.setEventId(AppController.getEventId());
                                feedAnalytics.setFeedId(rowItem.getId());
                                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                                DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                    @Override
                                    public void likeUnLikeSucess(boolean isLike) {
                                    }

                                    @Override
                                    public void commentSucess(boolean isComment) {
                                    }

                                    @Override
                                    public void feedError() {

                                    }
                                });
                            } else {
                                feedObj.setLiked("true");
                                AppController.alLikes.add(feedId);
                                GlobalAnalytics.init(context);

                                FeedAnalytics feedAnalytics = new FeedAnalytics();
                                feedAnalytics.setGenerator("USER");
                                feedAnalytics.setAction("TAP_IN_APP");
                                feedAnalytics.setScreenSection("FEEDS_LIST");
                                feedAnalytics.setObject("FEED_LIKE");
                                feedAnalytics.setEventId(AppController.getEventId());
                                feedAnalytics.setFeedId(rowItem.getId());
                                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                                DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                    @Override
                                    public void likeUnLikeSucess(boolean isLike) {
                                    }

                                    @Override
                                    public void commentSucess(boolean isComment) {
                                    }

                                    @Override
                                    public void feedError() {

                                    }
                                });
                            }
                        } else {
                            feedObj.setLiked("true");
                            AppController.alLikes.add(feedId);
                            GlobalAnalytics.init(context);

                            FeedAnalytics feedAnalytics = new FeedAnalytics();
                            feedAnalytics.setGenerator("USER");
                            feedAnalytics.setAction("TAP_IN_APP");
                            feedAnalytics.setScreenSection("FEEDS_LIST");
                            feedAnalytics.setObject("FEED_LIKE");
                            feedAnalytics.setEventId(AppController.getEventId());
                            feedAnalytics.setFeedId(rowItem.getId());
                            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                            DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feed.getId(), feedObj, new FeedListener() {
                                @Override
                                public void likeUnLikeSucess(boolean isLike) {
                                }

                                @Override
                                public void commentSucess(boolean isComment) {
                                }

                                @Override
                                public void feedError() {

                                }
                            });
                        }
                        // Redraws so the picture layout's thumb picks up the changed liked list.
                        notifyDataSetChanged();
                    }
                }
            }
        });


        /**
         * Open Comment Fragment
         **/
        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For non-Twitter posts, logs a POST_COMMENT record for the detail section and
                // stores the item and feed type on the app controller. It then asks the host to
                // replace the fragment with FEEDS_DETAIL for this id.
                if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {

                    GlobalAnalytics.init(context);

                    FeedAnalytics feedAnalytics = new FeedAnalytics();
                    feedAnalytics.setGenerator("USER");
                    feedAnalytics.setAction("TAP_IN_APP");
                    feedAnalytics.setScreenSection("FEED_DETAIL");
                    feedAnalytics.setObject("POST_COMMENT");
                    feedAnalytics.setEventId(AppController.getEventId());
                    feedAnalytics.setFeedId(rowItem.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);


                    // The item is stored before the callback, so it is already set when the host
                    // switches fragments.
                    AppController.setFeedItem(rowItem);
                    if (type.equals("EVENT_FEED")) {
                        AppController.setCreateFeedType("EVENT_FEED");
                    } else if (type.equals("ACTIVITY_FEED")) {
                        AppController.setCreateFeedType("ACTIVITY_FEED");
                    }
                    // The callback is null when the adapter was built with a type other than the
                    // two feed types; the tap then only logs and stores the item.
                    if (null != mListener) {
                        mListener.feedReplaceFragment("FEEDS_DETAIL", rowItem.getId(), "");
                    }
                }
            }
        });

        /**
         * Open Comment Fragment with image
         **/
        holder.iv_comment_with_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the plain comment handler for the picture layout's comment icon, with
                // the same record, stored state and detail request.
                if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {

                    GlobalAnalytics.init(context);

                    FeedAnalytics feedAnalytics = new FeedAnalytics();
                    feedAnalytics.setGenerator("USER");
                    feedAnalytics.setAction("TAP_IN_APP");
                    feedAnalytics.setScreenSection("FEED_DETAIL");
                    feedAnalytics.setObject("POST_COMMENT");
                    feedAnalytics.setEventId(AppController.getEventId());
                    feedAnalytics.setFeedId(rowItem.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                    AppController.setFeedItem(rowItem);
                    if (type.equals("EVENT_FEED")) {
                        AppController.setCreateFeedType("EVENT_FEED");
                    } else if (type.equals("ACTIVITY_FEED")) {
                        AppController.setCreateFeedType("ACTIVITY_FEED");
                    }
                    if (null != mListener) {
                        mListener.feedReplaceFragment("FEEDS_DETAIL", rowItem.getId(), "");
                    }
                }
            }
        });

        // Feed item click
        holder.layout_feed_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body opens the same FEEDS_DETAIL screen as the comment icon,
                // but logs no analytics record; the pending row and Twitter posts are ignored.
                if (!rowItem.getId().equals("new")) {
                    if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {
                        AppController.setFeedItem(rowItem);
                        if (type.equals("EVENT_FEED")) {
                            AppController.setCreateFeedType("EVENT_FEED");
                        } else if (type.equals("ACTIVITY_FEED")) {
                            AppController.setCreateFeedType("ACTIVITY_FEED");
                        }
                        if (null != mListener) {
                            mListener.feedReplaceFragment("FEEDS_DETAIL", rowItem.getId(), "");
                        }
                    }
                }
            }
        });

        // Feed item click without image
        holder.layout_feed_data_without_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same detail navigation for taps on the plain content block, which sits inside
                // the row body and would otherwise take the tap itself.
                if (!rowItem.getId().equals("new")) {
                    if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {
                        AppController.setFeedItem(rowItem);
                        if (type.equals("EVENT_FEED")) {
                            AppController.setCreateFeedType("EVENT_FEED");
                        } else if (type.equals("ACTIVITY_FEED")) {
                            AppController.setCreateFeedType("ACTIVITY_FEED");
                        }
                        if (null != mListener) {
                            mListener.feedReplaceFragment("FEEDS_DETAIL", rowItem.getId(), "");
                        }
                    }
                }
            }
        });

        // Feed item click with image
        holder.layout_feed_data_with_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same detail navigation for taps on the picture content block.
                if (!rowItem.getId().equals("new")) {
                    if (rowItem.getSource() == null || rowItem.getSource().equals("") || !rowItem.getSource().equals("Twitter")) {
                        AppController.setFeedItem(rowItem);
                        if (type.equals("EVENT_FEED")) {
                            AppController.setCreateFeedType("EVENT_FEED");
                        } else if (type.equals("ACTIVITY_FEED")) {
                            AppController.setCreateFeedType("ACTIVITY_FEED");
                        }

                        if (null != mListener) {
                            mListener.feedReplaceFragment("FEEDS_DETAIL", rowItem.getId(), "");
                        }
                    }
                }
            }
        });

        // Feed Image Click
        holder.iv_feed_image_with_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the pending row's picture do nothing. Otherwise a FEED_PICTURE record is
                // logged, and the item is stored on the app controller before FeedImageTapActivity
                // starts, because the intent carries no extras.
                if (rowItem
                        .getId()
                        .equals("new")) {

                } else {
                    GlobalAnalytics.init(context);

                    FeedAnalytics feedAnalytics = new FeedAnalytics();
                    feedAnalytics.setGenerator("USER");
                    feedAnalytics.setAction("TAP_IN_APP");
                    feedAnalytics.setScreenSection("FEEDS_LIST");
                    feedAnalytics.setObject("FEED_PICTURE");
                    feedAnalytics.setEventId(AppController.getEventId());
                    feedAnalytics.setFeedId(rowItem.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                    AppController.setFeedItem(rowItem);
                    Intent i = new Intent(context, FeedImageTapActivity.class);
                    context.startActivity(i);
                }
            }
        });

        // Feed Share with image
        holder.iv_share_with_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share from the picture layout opens the system chooser with a plain-text send
                // intent whose subject and body are the fixed strings here, not the post's text.
                if (rowItem
                        .getId()
                        .equals("new")) {

                } else {

                    GlobalAnalytics.init(context);

                    FeedAnalytics feedAnalytics = new FeedAnalytics();
                    feedAnalytics.setGenerator("USER");
                    feedAnalytics.setAction("TAP_IN_APP");
                    feedAnalytics.setScreenSection("FEEDS_LIST");
                    feedAnalytics.setObject("FEED_SHARE");
                    feedAnalytics.setEventId(AppController.getEventId());
                    feedAnalytics.setFeedId(rowItem.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);


                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Here is the share content body";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }

            }
        });

        // Feed Share without image
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share from the plain layout logs FEED_SHARE, then sends the post's own text as
                // the body with the same fixed subject; a null text is put as a null extra.
                if (rowItem.getId().equals("new")) {

                } else {

                    GlobalAnalytics.init(context);

                    FeedAnalytics feedAnalytics = new FeedAnalytics();
                    feedAnalytics.setGenerator("USER");
                    feedAnalytics.setAction("TAP_IN_APP");
                    feedAnalytics.setScreenSection("FEEDS_LIST");
                    feedAnalytics.setObject("FEED_SHARE");
                    feedAnalytics.setEventId(AppController.getEventId());
                    feedAnalytics.setFeedId(rowItem.getId());
                    DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(feedAnalytics);

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = rowItem.getText();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            }
        });

        // Image Blur
        if (rowItem.getId().equals("new")) {
            // Sets the overlay again with the same rule used in the image step, after all
            // listeners are attached.
            holder.layout_blur_posting_feed.setVisibility(View.VISIBLE);
        } else {
            holder.layout_blur_posting_feed.setVisibility(View.GONE);
        }

        // Open the activity the feed was posted in
        holder.tv_posted_in_activity_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the app controller's isFromActivityFeed flag is set, the label opens
                // ACTIVITY_DETAIL for the type id with an empty third argument. Otherwise it needs
                // a non-empty type id, sets isFromFeed on the app controller and passes "BYPASS".
                if (AppController.isFromActivityFeed) {
                    mListener.feedReplaceFragment("ACTIVITY_DETAIL", rowItem.getTypeId(), "");
                } else {
                    if (rowItem.getTypeId() != null && !rowItem.getTypeId().equalsIgnoreCase("")) {
                        AppController.isFromFeed = true;
                        mListener.feedReplaceFragment("ACTIVITY_DETAIL", rowItem.getTypeId(), "BYPASS");
                    }
                }
            }
        });

        return convertView;


    }

    /**
     * Holds each row's child views, found once at inflation and kept as the row's tag so recycled
     * rows skip findViewById. Most controls come in pairs for the plain and picture layouts, such
     * as iv_like and iv_like_with_image.
     */
    private class ViewHolder {
        RelativeLayout layout_feed_item_container, layout_feed_data_without_image, layout_like_comment_share, layout_comment
                , layout_like, layout_share, layout_feed_data_with_image, layout_like_comment_share_with_image, layout_comment_with_image
                , layout_like_with_image, layout_share_with_image, layout_feed_data, layout_user_image
                , layout_feed_user_image_name_time_ago_activity, layout_blur_posting_feed, layout_feed_posted_in, layout_feed_data_text_image_like_comment_share;
        ImageView iv_user_image, iv_time_ago_icon, iv_like, iv_like_with_image, iv_comment, iv_comment_with_image,
                iv_share, iv_share_with_image, iv_twitter_feed_icon;
        TextView tv_posted_in, tv_posted_in_activity, tv_time_ago, tv_feed_text, tv_user_name,
                tv_comment, tv_comment_with_image, tv_like, tv_like_with_image,
                tv_feed_text_with_image;
        View line_view, line_view_with_image, tv_posted_in_activity_tap;
        /**
         * Volley views that download a URL through the shared image loader: the post picture and
         * the poster's profile picture.
         */
        NetworkImageView iv_feed_image_with_image, iv_user_dp;
    }

    /**
     * Linear scan of the event's activities for the first whose id equals the given id; returns
     * its name, or "" for a null or empty id, missing event data or no match. Example: with
     * activities whose ids are 7 and 9, id "9" gives the second one's name and "5" gives "".
     */
    public String activityName(String id) {
        String activityName = "";
        if (id != null && !id.equals("")) {
            String activityId = id;
            if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null && DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities() != null) {
                ArrayList<EventDataActivities> eventActivitiesList = DALDENIXDataManager.getDALDENIXManager().getEventData().getActivities();
                for (EventDataActivities eda : eventActivitiesList) {
                    if (eda.getId()
                            .equals(activityId)) {
                        activityName = eda.getName();
                        break;
                    }

                }
            }
        }
        return activityName;
    }


    /**
     * Linear, case-sensitive scan of the shared liked-id list, so each call costs time
     * proportional to the list size; getView calls it once per bound row.
     */
    public boolean isLike(String id) {
        boolean res = false;
        for (String ids : AppController.getAlLikes()) {
            if (ids.equals(id)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Sorts the given list in place, newest first, and returns the same list; an empty list is
     * returned untouched. Dates are parsed again on every comparison. A pair in which either date
     * is null or empty compares as equal, so such items are not moved relative to the others by
     * their date.
     */
    public List<EventFeedItem> FeedSort(List<EventFeedItem> feed_list) {
        if (feed_list.size() > 0) {
            Collections.sort(feed_list, new Comparator<EventFeedItem>() {
                public int compare(EventFeedItem lhs, EventFeedItem rhs) {
                    int res = 0;
                    if (lhs.getCreatedDate() != null && !lhs.getCreatedDate().equals("")) {
                        if (rhs.getCreatedDate() != null && !rhs.getCreatedDate().equals("")) {
                            Date dLhs = stringToDate(lhs.getCreatedDate());
                            Date dRhs = stringToDate(rhs.getCreatedDate());
                            // A larger epoch value is later and gets -1, so later posts sort
                            // first; for example 10:00:05 sorts before 09:59:00 on the same day.
                            if (dLhs.getTime() > dRhs.getTime()) {
                                res = -1;
                            } else if (dLhs.getTime() < dRhs.getTime()) {
                                res = 1;
                            } else {
                                res = 0;

                            }

                        }
                    }
                    return res;

                }
            });
        }
        return feed_list;
    }

    /**
     * Parses four-digit year, month and day, then 24-hour hour, minute and second separated by
     * colons, in the device's default time zone. A new formatter per call means no parser state is
     * shared between calls. Text that does not match prints a stack trace and returns null.
     */
    public Date stringToDate(String date) {
        Date d = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Returns the listener that getView hands to the sync manager on each bind.
     */
    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    /**
     * Set it before rows are drawn; getView passes the current value to the sync manager on every
     * call, so a later change takes effect at the next bind.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
