package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Info screen; carries only its banner group, which may be null.
 */
public class EventScreenConfigInfo implements Serializable {

	private static final long serialVersionUID = 3161580551927620905L;
	AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
