/*
 * Shows a feed post and its comments as rows of a ListView. An item whose isComment() is false is
 * drawn as the post, with creator, time, text, optional image, like count and like and share
 * buttons; any other item is drawn as a comment row with author, time and text. getView inflates a
 * row once, keeps its child views in a ViewHolder stored as the row's tag, and then rebinds every
 * field for the current position. The id field keeps the feed id of the last post row bound. Both
 * like buttons read it at click time to toggle that id in AppController's shared like list, send
 * the new state through the feed manager and redraw.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Adapter;

import android.content.Context;
import android.content.Intent;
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
import com.app.daldenix.nvolv.Event.Tabs.Feed.Analytics.FeedAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedFragmentCommunication;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.FeedDetailComment;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXFeedManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.postfeed.FeedLikeJsonObj;
import com.daldenix.postfeed.FeedListener;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailCommentListViewAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, not copied, so changes made to it outside the adapter appear
	 * only after notifyDataSetChanged.
	 */
	private List<FeedDetailComment> feedList;

	public Context context;

	/**
	 * Holds the feed id of the last row bound whose isComment() is false; comment rows leave it
	 * unchanged. The like handlers read this field when clicked, not the value it had when their
	 * row was bound.
	 */
	String id = "";

	private String timeDiff = DALDENIXDataManager.getDALDENIXManager().getEventData()
			.getEventTimeZone();

	/**
	 * Stays null when the context passed in does not implement FeedFragmentCommunication, because
	 * the ClassCastException is caught and only printed.
	 */
	FeedFragmentCommunication mListener;
	boolean isLike;

	public FeedDetailCommentListViewAdapter(Context context,
			List<FeedDetailComment> feedList) {
		this.context = context;
		this.feedList = feedList;
		isLike = false;
		try {
			mListener = (FeedFragmentCommunication) context;
		} catch (ClassCastException cast) {
			cast.printStackTrace();
		}
	}

	public List<FeedDetailComment> getFeedList() {
		return feedList;
	}

	/**
	 * Replaces the list reference only; callers must call notifyDataSetChanged for the ListView to
	 * redraw.
	 */
	public void setFeedList(List<FeedDetailComment> feedList) {
		this.feedList = feedList;
	}

	@Override
	public int getCount() {
		return feedList.size();
	}

	@Override
	public Object getItem(int position) {
		return feedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Looks the item up again by indexOf, which returns the first index whose element is equal
		// to it. Items that compare equal therefore share the id of the first one.
		return feedList.indexOf(getItem(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against the ListView. Each new row gets its own ViewHolder; a recycled convertView
		// already carries one as its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.feed_detail_comment_list_row_item, null);

			ViewHolder holder = new ViewHolder();

			holder.lv_feed_comments_main_container = (RelativeLayout) convertView
					.findViewById(R.id.lv_feed_comments_main_container);

			holder.layout_feed_comments_data = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_comments_data);

			holder.layout_feed_user_image_name_time_ago_activity_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_user_image_name_time_ago_activity_comments);

			holder.layout_user_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_user_image_comments);

			holder.iv_user_image_comments = (ImageView) convertView
					.findViewById(R.id.iv_user_image_comments);

			holder.tv_user_name_comments = (TextView) convertView
					.findViewById(R.id.tv_user_name_comments);

			holder.tv_user_name_comments_activity = (TextView) convertView
					.findViewById(R.id.tv_user_name_comments_activity);

			holder.layout_feed_posted_in_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_posted_in_comments);

			holder.tv_posted_in_comments = (TextView) convertView
					.findViewById(R.id.tv_posted_in_comments);

			holder.tv_posted_in_activity_comments = (TextView) convertView
					.findViewById(R.id.tv_posted_in_activity_comments);

			holder.iv_time_ago_icon_comments = (ImageView) convertView
					.findViewById(R.id.iv_time_ago_icon_comments);

			holder.tv_time_ago_comments = (TextView) convertView
					.findViewById(R.id.tv_time_ago_comments);

			holder.layout_feed_data_text_image_like_comment_share_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_data_text_image_like_comment_share_comments);

			holder.layout_feed_data_without_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_data_without_image_comments);

			holder.tv_feed_text_comments = (TextView) convertView
					.findViewById(R.id.tv_feed_text_comments);

			holder.layout_like_comment_share_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_like_comment_share_comments);

			holder.layout_like_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_like_comments);

			holder.iv_like_comments = (ImageView) convertView
					.findViewById(R.id.iv_like_comments);

			holder.tv_like_comments = (TextView) convertView
					.findViewById(R.id.tv_like_comments);

			holder.tv_like_comments_like_it = (TextView) convertView
					.findViewById(R.id.tv_like_comments_like_it);

			holder.layout_share_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_share_comments);

			holder.iv_share_comments = (ImageView) convertView
					.findViewById(R.id.iv_share_comments);

			holder.layout_feed_data_with_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_feed_data_with_image_comments);

			holder.tv_feed_text_with_image_comments = (TextView) convertView
					.findViewById(R.id.tv_feed_text_with_image_comments);

			holder.iv_feed_image_with_image_comments = (NetworkImageView) convertView
					.findViewById(R.id.iv_feed_image_with_image_comments);

			holder.layout_like_comment_share_with_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_like_comment_share_with_image_comments);

			holder.layout_like_with_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_like_with_image_comments);

			holder.iv_like_with_image_comments = (ImageView) convertView
					.findViewById(R.id.iv_like_with_image_comments);

			holder.tv_like_with_image_comments = (TextView) convertView
					.findViewById(R.id.tv_like_with_image_comments);

			holder.tv_like_with_image_comments_like_it = (TextView) convertView
					.findViewById(R.id.tv_like_with_image_comments_like_it);

			holder.layout_share_with_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_share_with_image_comments);

			holder.iv_share_with_image_comments = (ImageView) convertView
					.findViewById(R.id.iv_share_with_image_comments);

			holder.v_line = convertView.findViewById(R.id.v_line);

			holder.layout_comment_row_item_data = (RelativeLayout) convertView
					.findViewById(R.id.layout_comment_row_item_data);

			holder.layout_comment_row_item_user_image_name = (RelativeLayout) convertView
					.findViewById(R.id.layout_comment_row_item_user_image_name);

			holder.layout_row_item_user_image_comments = (RelativeLayout) convertView
					.findViewById(R.id.layout_row_item_user_image_comments);

			holder.iv_row_item_user_image_comments = (ImageView) convertView
					.findViewById(R.id.iv_row_item_user_image_comments);

			holder.tv_row_item_user_name_comments = (TextView) convertView
					.findViewById(R.id.tv_row_item_user_name_comments);

			holder.tv_comment_time_ago_comments = (TextView) convertView
					.findViewById(R.id.tv_comment_time_ago_comments);

			holder.tv_row_item_text_comments = (TextView) convertView
					.findViewById(R.id.tv_row_item_text_comments);

			holder.tv_posted_in_activity_comments_tap = convertView
					.findViewById(R.id.tv_posted_in_activity_comments_tap);

			// The tag is what lets later calls with a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);

		}

		// From here on every path rebinds the row, because a recycled view still shows whatever
		// the previous position set.
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		final FeedDetailComment rowItem = (FeedDetailComment) getItem(position);

		// Typefaces are set again on every bind, for both new and recycled rows.
		holder.tv_user_name_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_posted_in_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_user_name_comments_activity.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_posted_in_activity_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_time_ago_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_feed_text_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_like_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_like_comments_like_it.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_feed_text_with_image_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_like_with_image_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_like_with_image_comments_like_it.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_row_item_user_name_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_comment_time_ago_comments.setTypeface(TextFont
				.helveticaRegularFont(context));
		holder.tv_row_item_text_comments.setTypeface(TextFont
				.helveticaRegularFont(context));

		// Chooses the row layout. A post row shows the header and post body and hides the comment
		// block, and its image flag picks which of the two body layouts is visible. A comment row
		// hides the header and body and shows only the comment block.
		if (rowItem.isComment() == false) {
			// Only post rows update the shared id, so a comment row bound later keeps the post's
			// id for the like buttons.
			id = rowItem.getFeedId();
			holder.layout_feed_data_text_image_like_comment_share_comments
					.setVisibility(View.VISIBLE);
			holder.layout_feed_user_image_name_time_ago_activity_comments
					.setVisibility(View.VISIBLE);
			holder.layout_user_image_comments.setBackgroundColor(context
					.getResources().getColor(R.color.user_sea_green_background));

			holder.layout_comment_row_item_data.setVisibility(View.GONE);

			// A non-null, non-empty image URL selects the layout with the NetworkImageView;
			// otherwise the text-only layout is shown.
			if (rowItem.getFeedImageURL() != null
					&& !rowItem.getFeedImageURL().equals("")) {
				holder.layout_feed_data_without_image_comments
						.setVisibility(View.GONE);
				holder.layout_feed_data_with_image_comments
						.setVisibility(View.VISIBLE);
			} else {
				holder.layout_feed_data_without_image_comments
						.setVisibility(View.VISIBLE);
				holder.layout_feed_data_with_image_comments
						.setVisibility(View.GONE);
			}
		} else {
			holder.layout_feed_data_text_image_like_comment_share_comments
					.setVisibility(View.GONE);
			holder.layout_feed_user_image_name_time_ago_activity_comments
					.setVisibility(View.GONE);
			holder.layout_comment_row_item_data.setVisibility(View.VISIBLE);

		}

		// Picks the avatar background by position, testing divisors in order and stopping at the
		// first hit. For example 0 and 2 give yellow, 3 and 9 give sea green (odd, divisible by
		// 3), 25 gives purple (not divisible by 2, 3 or 4), and 1 and 7 fall through to red.
		if ((position % 2) == 0) {
			holder.layout_row_item_user_image_comments
					.setBackgroundColor(context.getResources().getColor(
							R.color.user_yellow_background));
		} else if ((position % 3) == 0) {
			holder.layout_row_item_user_image_comments
					.setBackgroundColor(context.getResources().getColor(
							R.color.user_sea_green_background));
		} else if ((position % 4) == 0) {
			holder.layout_row_item_user_image_comments
					.setBackgroundColor(context.getResources().getColor(
							R.color.user_orange_background));
		} else if ((position % 5) == 0) {
			holder.layout_row_item_user_image_comments
					.setBackgroundColor(context.getResources().getColor(
							R.color.user_purple_background));
		} else if ((position % 6) == 0) {
			holder.layout_row_item_user_image_comments
					.setBackgroundColor(context.getResources().getColor(
							R.color.black_overlay));
		} else {
			holder.layout_row_item_user_image_comments.setBackgroundColor(context.getResources().getColor(
							R.color.red));
		}

		// Text is only set when a value is present, so an empty name on a recycled row leaves the
		// previous row's name in place.
		if (rowItem.getFeedCreatedByName() != null
				&& !rowItem.getFeedCreatedByName().equals("")) {

			// Only the first word of the creator name is shown. The literal text "null" is
			// replaced by "Test". split(" ") on a name of only spaces gives no element, and the
			// else branch then checks the whole name.
			String name[] = rowItem.getFeedCreatedByName().split(" ");
			if (name.length > 0) {
				if (name[0].equals("null")) {
					holder.tv_user_name_comments.setText("Test");
				} else {
					holder.tv_user_name_comments.setText(name[0]);
				}
			} else {
				if (rowItem.getFeedCreatedByName().equals("null")) {
					holder.tv_user_name_comments.setText("Test");
				} 
			}

		}

		// The created date string is shown as given, with no formatting.
		if (rowItem.getFeedCreatedDate() != null
				&& !rowItem.getFeedCreatedDate().equals("")) {
			holder.tv_time_ago_comments.setText(rowItem.getFeedCreatedDate());
		}

		// For ACTIVITY items the plain name view is hidden and the "posted in" line is shown
		// instead, holding the creator's first word and the activity name. Any other type restores
		// the plain name view.
		if (rowItem.getType() != null && !rowItem.getType().equals("")
				&& rowItem.getType().equals("ACTIVITY")) {
			holder.layout_feed_posted_in_comments.setVisibility(View.VISIBLE);
			holder.tv_user_name_comments.setVisibility(View.GONE);

			if (rowItem.getFeedCreatedByName() != null
					&& !rowItem.getFeedCreatedByName().equals("")) {

				// Same first-word and "null" rule as above, written to the name view inside the
				// "posted in" line.
				String name[] = rowItem.getFeedCreatedByName().split(" ");
				if (name.length > 0) {
					if (name[0].equals("null")) {
						holder.tv_user_name_comments_activity.setText("Test");
					} else {
						holder.tv_user_name_comments_activity.setText(name[0]);
					}
				} else {
					if (rowItem.getFeedCreatedByName().equals("null")) {
						holder.tv_user_name_comments_activity.setText("Test");
					} 
				}

			}
			// activityName returns an empty string when the id is missing or matches no activity,
			// which clears this view.
			holder.tv_posted_in_activity_comments.setText(activityName(rowItem
					.getTypeId()));
		} else {
			holder.layout_feed_posted_in_comments.setVisibility(View.GONE);
			holder.tv_user_name_comments.setVisibility(View.VISIBLE);
		}

		// A new listener is attached on each bind, replacing the one from the row's previous
		// position.
		holder.tv_posted_in_activity_comments_tap
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// When AppController.isFromActivityFeed is set, navigation goes ahead even
						// with an empty type id and passes an empty third argument. Otherwise it
						// needs a non-empty type id, sets isFromFeed and passes "BYPASS".
						if (AppController.isFromActivityFeed == true) {
							mListener.feedReplaceFragment("ACTIVITY_DETAIL",
									rowItem.getTypeId(), "");
						} else {
							if (rowItem.getTypeId() != null
									&& !rowItem.getTypeId().equalsIgnoreCase("")) {
								AppController.isFromFeed = true;
								mListener.feedReplaceFragment("ACTIVITY_DETAIL",
										rowItem.getTypeId(), "BYPASS");
							}
						}
					}
				});

		// The icon shows green when the shared like list holds the current id and blue otherwise.
		// Comment rows test the id left by the last post row, not an id of their own.
		if (AppController.getAlLikes().contains(id)) {
			holder.iv_like_comments
					.setImageResource(R.drawable.ic_thumb_up_green_44);
			holder.iv_like_with_image_comments
					.setImageResource(R.drawable.ic_thumb_up_green_44);
		} else {

			holder.iv_like_comments
					.setImageResource(R.drawable.ic_thumb_up_blue_44);
			holder.iv_like_with_image_comments
					.setImageResource(R.drawable.ic_thumb_up_blue_44);
		}

		// The with-image layout is filled here. The like count is shown as "<likes> people" and
		// "like it", so 3 likes reads "3 people" and "like it".
		if (rowItem.getFeedImageURL() != null
				&& !rowItem.getFeedImageURL().equals("")) {
			if (rowItem.getFeedImageURL() != null
					&& !rowItem.getFeedImageURL().equals("")) {

				if (rowItem.getFeedText() != null
						&& !rowItem.getFeedText().equals("")) {
					holder.tv_feed_text_with_image_comments.setText(rowItem
							.getFeedText());
				}
				holder.tv_like_with_image_comments.setText(rowItem.getLikes()
						+ " people");
				holder.tv_like_with_image_comments_like_it.setText("like it");

				// Spaces in the URL are percent-encoded before loading, so "a b.jpg" becomes
				// "a%20b.jpg". No other characters are encoded.
				String banner = rowItem.getFeedImageURL().replace(" ", "%20");

				ImageLoader image;
				// Uses the app-wide Volley ImageLoader from AppController, which the
				// NetworkImageView loads through asynchronously.
				image = AppController.getInstance().getImageLoader();

				holder.iv_feed_image_with_image_comments.setImageUrl(banner,
						image);

			}
		} else {

			// Text-only layout: same text and like-count rule as the image branch, written to the
			// views without an image.
			if (rowItem.getFeedText() != null
					&& !rowItem.getFeedText().equals("")) {
				holder.tv_feed_text_comments.setText(rowItem
						.getFeedText());
			}
			holder.tv_like_comments.setText(rowItem.getLikes()
					+ " people");
			holder.tv_like_comments_like_it.setText("like it");

		}

		// These three fields fill the comment block, which is only visible on comment rows. Empty
		// values leave recycled text in place.
		if (rowItem.getCreatedByName() != null
				&& !rowItem.getCreatedByName().equals("")) {
			holder.tv_row_item_user_name_comments.setText(rowItem
					.getCreatedByName());
		}

		if (rowItem.getCreatedDate() != null
				&& !rowItem.getCreatedDate().equals("")) {
			holder.tv_comment_time_ago_comments
					.setText(rowItem.getCreatedDate());
		}

		if (rowItem.getText() != null && !rowItem.getText().equals("")) {
			holder.tv_row_item_text_comments.setText(rowItem.getText());
		}

		// Only the text-only layout's share icon gets a listener here; the image layout's share
		// icon is not wired in this method.
		holder.iv_share_comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The share tap is logged as a USER TAP_IN_APP event in FEEDS_LIST for FEED_SHARE,
				// with the current event id and this row's feed id, before the chooser opens.
				GlobalAnalytics.init(context);
				FeedAnalytics feedAnalytics = new FeedAnalytics();
				feedAnalytics.setGenerator("USER");
				feedAnalytics.setAction("TAP_IN_APP");
				feedAnalytics.setScreenSection("FEEDS_LIST");
				feedAnalytics.setObject("FEED_SHARE");
				feedAnalytics.setEventId(AppController.getEventId());
				feedAnalytics.setFeedId(rowItem.getFeedId());
				DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(
						feedAnalytics);
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared body is the row's comment text (getText), not the post text, and the
				// subject is a fixed string.
				String shareBody = rowItem.getText();
				String sub = "Subject Here";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				context.startActivity(Intent.createChooser(sharingIntent,
						"Share via"));
			}
		});

		holder.iv_like_comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final FeedDetailComment clickData = (FeedDetailComment) v.getTag();

				// Sets AppController's create-feed type only for EVENT_FEED or ACTIVITY_FEED
				// items. Other types leave the previous value unchanged.
				if (rowItem.getType() != null
						&& !rowItem.getType().equals("")
						&& rowItem.getType().equals("EVENT_FEED")) {
					AppController.setCreateFeedType("EVENT_FEED");
				} else if (rowItem.getType() != null
						&& !rowItem.getType().equals("")
						&& rowItem.getType().equals("ACTIVITY_FEED")) {
					AppController.setCreateFeedType("ACTIVITY_FEED");
				}

				FeedLikeJsonObj likeJsonObj = new FeedLikeJsonObj();
				// The like payload carries the signed-in profile's email and name, read from the
				// networking manager's profile at click time.
				likeJsonObj.setCreatedByEmail(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
				likeJsonObj.setCreatedByname(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName());
				// Copies the id field at click time, so the toggled id is the last post row's id,
				// whichever row was clicked.
				final String feedIdString = id;
				// An empty or null like list means the click is always a like. Otherwise, if the
				// list already contains the id, the click unlikes and removes it; if not, it likes
				// and adds it. The shared list is changed before the request is sent, and the
				// listeners are empty, so a failed request leaves the local change in place.
				if (AppController.getAlLikes() == null
						|| AppController.getAlLikes().size() <= 0) {
					likeJsonObj.setLiked("true");
					AppController.alLikes.add(feedIdString);
					DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feedIdString, likeJsonObj,
						new FeedListener() {
							@Override
							public void likeUnLikeSucess(boolean like) {
								
							}
							@Override
							public void feedError() {
								
							}
							@Override
							public void commentSucess(boolean comment) {
								
							}
						});
				} else {
					// Example: with the list holding ["f1"] and id "f1", the click sends liked
					// "false" and empties the list; clicking again sends "true" through the
					// empty-list branch.
					if (AppController.getAlLikes().contains(feedIdString)) {
						likeJsonObj.setLiked("false");
						AppController.alLikes.remove(feedIdString);
						DALDENIXFeedManager.getDALDENIXManager().feedItemLike(
								feedIdString,
								likeJsonObj,new FeedListener() {
									
									@Override
									public void feedError() {
										
									}
									
									@Override
									public void commentSucess(boolean comment) {
										
									}

									@Override
									public void likeUnLikeSucess(
											boolean like) {
										
									}
								});

					} else {
						likeJsonObj.setLiked("true");
						AppController.alLikes.add(feedIdString);
						DALDENIXFeedManager.getDALDENIXManager().feedItemLike(
								feedIdString,
								likeJsonObj,new FeedListener() {
									
									@Override
									public void feedError() {
										
									}
									
									@Override
									public void commentSucess(boolean comment) {
										
									}

									@Override
									public void likeUnLikeSucess(
											boolean like) {
										
									}
								});
					}
				}

				// Rebinding all rows makes every like icon reflect the updated shared list.
				notifyDataSetChanged();

			}
		});

		// Same toggle as the text-only like button, for the like icon in the image layout, working
		// on the same shared list and id.
		holder.iv_like_with_image_comments
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final FeedDetailComment clickData = (FeedDetailComment) v
								.getTag();

						if (rowItem.getType() != null
								&& !rowItem.getType().equals("")
								&& rowItem.getType().equals("EVENT_FEED")) {
							AppController.setCreateFeedType("EVENT_FEED");
						} else if (rowItem.getType() != null
								&& !rowItem.getType().equals("")
								&& rowItem.getType().equals("ACTIVITY_FEED")) {
							AppController.setCreateFeedType("ACTIVITY_FEED");
						}

						FeedLikeJsonObj likeJsonObj = new FeedLikeJsonObj();
						likeJsonObj.setCreatedByEmail(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getEmail());
						likeJsonObj.setCreatedByname(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getName());
						final String feedIdString = id;
						if (AppController.getAlLikes() == null
								|| AppController.getAlLikes().size() <= 0) {
							likeJsonObj.setLiked("true");
							AppController.alLikes.add(feedIdString);
							DALDENIXFeedManager.getDALDENIXManager().feedItemLike(feedIdString, likeJsonObj,
								new FeedListener() {
									@Override
									public void likeUnLikeSucess(boolean like) {
										
									}
									@Override
									public void feedError() {
										
									}
									@Override
									public void commentSucess(boolean comment) {
										
									}
								});
						} else {
							if (AppController.getAlLikes().contains(
									feedIdString)) {
								likeJsonObj.setLiked("false");
								AppController.alLikes.remove(feedIdString);
								DALDENIXFeedManager.getDALDENIXManager()
										.feedItemLike(
												feedIdString,
												likeJsonObj,new FeedListener() {
													
													@Override
													public void feedError() {
														
													}
													
													@Override
													public void commentSucess(boolean comment) {
														
													}

													@Override
													public void likeUnLikeSucess(
															boolean like) {
														
													}
												});

							} else {
								likeJsonObj.setLiked("true");
								AppController.alLikes.add(feedIdString);
								DALDENIXFeedManager.getDALDENIXManager()
										.feedItemLike(
												feedIdString,
												likeJsonObj,new FeedListener() {
													
													@Override
													public void feedError() {
														
													}
													
													@Override
													public void commentSucess(boolean comment) {
														
													}

													@Override
													public void likeUnLikeSucess(
															boolean like) {
														
													}
												});
							}
						}

						// Redraws all rows so both layouts' like icons follow the new list
						// contents.
						notifyDataSetChanged();

					}
				});

		return convertView;

	}

	/**
	 * Holds the child views found once when a row is inflated. It is stored as the row's tag and
	 * reused whenever the row is recycled.
	 */
	private class ViewHolder {

		TextView tv_comment_time_ago_comments, tv_feed_text_comments,
				tv_feed_text_with_image_comments, tv_like_comments,
				tv_like_with_image_comments,
				tv_like_with_image_comments_like_it,
				tv_row_item_user_name_comments, tv_row_item_text_comments,
				tv_time_ago_comments, tv_user_name_comments,
				tv_posted_in_comments, tv_posted_in_activity_comments,
				tv_like_comments_like_it, tv_user_name_comments_activity;

		ImageView iv_like_comments, iv_like_with_image_comments,
				iv_row_item_user_image_comments, iv_share_comments,
				iv_share_with_image, iv_share_with_image_comments,
				iv_time_ago_icon_comments, iv_user_image_comments;

		NetworkImageView iv_feed_image_with_image_comments;

		RelativeLayout layout_comment_row_item_data,
				layout_comment_row_item_user_image_name,
				layout_feed_comments_data,
				layout_feed_data_text_image_like_comment_share_comments,
				layout_feed_data_with_image_comments,
				layout_feed_data_without_image_comments,
				layout_feed_posted_in_comments,
				layout_feed_user_image_name_time_ago_activity_comments,
				layout_like_comment_share_comments,
				layout_like_comment_share_with_image_comments,
				layout_like_comments, layout_like_with_image_comments,
				layout_row_item_user_image_comments, layout_share_comments,
				layout_share_with_image_comments, layout_user_image_comments,
				lv_feed_comments_main_container;

		/**
		 * Kept as plain View references because only visibility and click listeners are used on
		 * them.
		 */
		View v_line,tv_posted_in_activity_comments_tap;
	}

	// Returns the name of the first event activity with the given id, or an empty string.
	public String activityName(final String id) {
		// Starts empty and is returned unchanged when the id is null or empty, when event data or
		// its activities are missing, or when no activity matches.
		String activityName = "";
		if (id != null && !id.equals("")) {
			String activityId = id;
			// The event data is fetched again from the data manager on each call, so the result
			// follows the manager's current event.
			if (DALDENIXDataManager.getDALDENIXManager().getEventData() != null
					&& DALDENIXDataManager.getDALDENIXManager().getEventData()
							.getActivities() != null) {
				ArrayList<EventDataActivities> eventActivitiesList = DALDENIXDataManager
						.getDALDENIXManager().getEventData().getActivities();
				// Linear scan; the break keeps the first activity whose id equals the argument, so
				// among duplicate ids the earlier one wins.
				for (EventDataActivities eda : eventActivitiesList) {
					// Compared with equals on the activity's id, so the match is case-sensitive.
					if (eda.getId().equals(activityId)) {
						activityName = eda.getName();
						break;
					}
				}
			}
		}
		return activityName;
	}
}
