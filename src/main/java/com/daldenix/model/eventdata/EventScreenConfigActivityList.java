/*
 * Wraps the ad banner group for the activity list screen. The group is null until set, and the
 * getter hands back the stored reference unchanged.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigActivityList implements Serializable {

	private static final long serialVersionUID = 4455885736404658779L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
