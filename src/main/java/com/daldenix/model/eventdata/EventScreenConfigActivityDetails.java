/*
 * Wraps the ad banner group for the activity detail screen. The group is null until set, and the
 * getter returns the same reference that was stored.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigActivityDetails implements Serializable {
	private static final long serialVersionUID = -2961081967179708640L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
