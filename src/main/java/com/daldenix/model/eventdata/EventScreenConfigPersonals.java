/*
 * Configures the personnel screen with an ordered list of sub-screen items plus an ad banner
 * group. Both are null until set, and the list is returned by reference, so edits to it change
 * this object.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventScreenConfigPersonals implements Serializable {

	private static final long serialVersionUID = 8883911309717490061L;

	ArrayList<EvntScrConfigPersonalItem> subScreens;
	AdBannerGroup adBannerGroup;

	public ArrayList<EvntScrConfigPersonalItem> getSubScreens() {
		return subScreens;
	}

	public void setSubScreens(ArrayList<EvntScrConfigPersonalItem> subScreens) {
		this.subScreens = subScreens;
	}

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}
}
