/*
 * Configures the feeds screen with an ad banner group, a topic filter flag and a banner flag. All
 * three are stored and returned unchanged.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigFeeds implements Serializable {

	private static final long serialVersionUID = 1611323562647598442L;

	AdBannerGroup adBannerGroup;
	Boolean showTopicFilter;
	/**
	 * showBanner starts as false, while showTopicFilter starts as null. Only the topic filter can
	 * therefore throw NullPointerException when unboxed before being set.
	 */
	Boolean showBanner = false;

	public Boolean getShowBanner() {
		return showBanner;
	}

	public void setShowBanner(Boolean showBanner) {
		this.showBanner = showBanner;
	}

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

	public Boolean getShowTopicFilter() {
		return showTopicFilter;
	}

	public void setShowTopicFilter(Boolean showTopicFilter) {
		this.showTopicFilter = showTopicFilter;
	}

}
