/*
 * Gathers the feed settings: six boolean switches for moderation, enabling, posting and pulling,
 * plus a display order object and a FeedPromo. The switches are primitives, so any switch never
 * set reads false, while displayOrder and promo stay null until assigned. The accessors copy
 * values in and out directly.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventevntConfigurationFeed implements Serializable {

	private static final long serialVersionUID = -3102960289401864837L;
	/**
	 * The field names keep their underscores, so the accessors such as isEvent_feed_moderation do
	 * too, and renaming a field changes any mapping keyed on its name.
	 */
	boolean event_feed_moderation;
	boolean activity_feed_enabled;
	boolean activity_feed_moderation;

	boolean post_facebook_enabled;
	boolean post_twitter_enabled;
	boolean twitter_feed_pull_enabled;

	EventDataFeedDisplayOrder displayOrder;

	public EventDataFeedDisplayOrder getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(EventDataFeedDisplayOrder displayOrder) {
		this.displayOrder = displayOrder;
	}

	public boolean isEvent_feed_moderation() {
		return event_feed_moderation;
	}

	public void setEvent_feed_moderation(boolean event_feed_moderation) {
		this.event_feed_moderation = event_feed_moderation;
	}

	public boolean isActivity_feed_enabled() {
		return activity_feed_enabled;
	}

	public void setActivity_feed_enabled(boolean activity_feed_enabled) {
		this.activity_feed_enabled = activity_feed_enabled;
	}

	public boolean isActivity_feed_moderation() {
		return activity_feed_moderation;
	}

	public void setActivity_feed_moderation(boolean activity_feed_moderation) {
		this.activity_feed_moderation = activity_feed_moderation;
	}

	public boolean isPost_facebook_enabled() {
		return post_facebook_enabled;
	}

	public void setPost_facebook_enabled(boolean post_facebook_enabled) {
		this.post_facebook_enabled = post_facebook_enabled;
	}

	public boolean isPost_twitter_enabled() {
		return post_twitter_enabled;
	}

	public void setPost_twitter_enabled(boolean post_twitter_enabled) {
		this.post_twitter_enabled = post_twitter_enabled;
	}

	public boolean isTwitter_feed_pull_enabled() {
		return twitter_feed_pull_enabled;
	}

	public void setTwitter_feed_pull_enabled(boolean twitter_feed_pull_enabled) {
		this.twitter_feed_pull_enabled = twitter_feed_pull_enabled;
	}

	/**
	 * This static accessor returns the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Like displayOrder, this is a nested object that stays null unless set.
	 */
	FeedPromo promo;

	public FeedPromo getPromo() {
		return promo;
	}

	public void setPromo(FeedPromo promo) {
		this.promo = promo;
	}

}
