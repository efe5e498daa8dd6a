/*
 * Holds the channels screen's ad banner group. It stays null until set, and the getter returns
 * exactly the reference that was stored.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigChannels implements Serializable {

	private static final long serialVersionUID = -3552628916260593841L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
