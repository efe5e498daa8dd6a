/*
 * Carries the expo screen settings: an ad banner group and an ordered list of subtab names. Both
 * are null until set, and both are returned by reference.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataScreenConfigExpo implements Serializable {
	private static final long serialVersionUID = -1541413192641708963L;
	AdBannerGroup adBannerGroup;
	String dummykey;
	ArrayList<String> subtabs;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

	public ArrayList<String> getSubtabs() {
		return subtabs;
	}

	public void setSubtabs(ArrayList<String> subtabs) {
		this.subtabs = subtabs;
	}

}
