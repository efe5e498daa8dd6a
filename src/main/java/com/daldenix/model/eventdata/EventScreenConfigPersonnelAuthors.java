/*
 * Holds the authors screen's ad banner group. It stays null until set, and the getter returns
 * exactly the reference that was stored.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigPersonnelAuthors implements Serializable {

	private static final long serialVersionUID = -8333066523107196493L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
