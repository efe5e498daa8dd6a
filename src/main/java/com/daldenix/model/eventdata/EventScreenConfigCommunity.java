/*
 * Holds the community screen's ad banner group. It stays null until set, and the getter returns
 * exactly the reference that was stored.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventScreenConfigCommunity implements Serializable {

	private static final long serialVersionUID = 3427488770251087516L;

	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
