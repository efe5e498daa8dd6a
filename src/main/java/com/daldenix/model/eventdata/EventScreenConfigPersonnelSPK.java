/*
 * Holds the ad banner group for the SPK personnel screen. It stays null until set, and the getter
 * returns the stored reference unchanged.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigPersonnelSPK implements Serializable {

	private static final long serialVersionUID = -5381835067659267005L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
