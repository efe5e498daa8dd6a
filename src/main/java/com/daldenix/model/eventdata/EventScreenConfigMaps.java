/*
 * Holds the maps screen's ad banner group. It stays null until set, and the getter returns the
 * stored reference directly.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigMaps implements Serializable {

	private static final long serialVersionUID = 2337975043678954540L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
