/*
 * Holds the check-in screen's ad banner group. It stays null until set, and the getter returns the
 * stored reference directly.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigCheckIn implements Serializable {

	private static final long serialVersionUID = -2933469510760973231L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
