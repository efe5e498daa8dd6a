/*
 * Groups six FeedWeightDecay settings, one for each feed category: trending activity, attendee
 * posts and comments, ambassador posts, Twitter posts and promos, each behind its own getter and
 * setter.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Each feed category has its own FeedWeightDecay, and every one of them is null until set, so
 * readers must handle a missing entry for any category.
 */
public class EventDataFeedDisplayOrder implements Serializable {

	/**
	 * A fixed id of 1L; changing it breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so classes in this package can assign these fields directly instead of
	 * through the setters.
	 */
	FeedWeightDecay trendingActivity;
	FeedWeightDecay attendeePost;
	FeedWeightDecay attendeeComment;
	FeedWeightDecay ambassadorPost;
	FeedWeightDecay twitterPost;
	FeedWeightDecay promo;
	
	public FeedWeightDecay getTrendingActivity() {
		return trendingActivity;
	}
	public void setTrendingActivity(FeedWeightDecay trendingActivity) {
		this.trendingActivity = trendingActivity;
	}
	public FeedWeightDecay getAttendeePost() {
		return attendeePost;
	}
	public void setAttendeePost(FeedWeightDecay attendeePost) {
		this.attendeePost = attendeePost;
	}
	public FeedWeightDecay getAttendeeComment() {
		return attendeeComment;
	}
	public void setAttendeeComment(FeedWeightDecay attendeeComment) {
		this.attendeeComment = attendeeComment;
	}
	public FeedWeightDecay getAmbassadorPost() {
		return ambassadorPost;
	}
	public void setAmbassadorPost(FeedWeightDecay ambassadorPost) {
		this.ambassadorPost = ambassadorPost;
	}
	public FeedWeightDecay getTwitterPost() {
		return twitterPost;
	}
	public void setTwitterPost(FeedWeightDecay twitterPost) {
		this.twitterPost = twitterPost;
	}
	public FeedWeightDecay getPromo() {
		return promo;
	}
	public void setPromo(FeedWeightDecay promo) {
		this.promo = promo;
	}
	
}
