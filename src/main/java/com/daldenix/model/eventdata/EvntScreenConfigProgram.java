/*
 * Holds the program screen settings: a showTrackScreen value, a track font size object and an ad
 * banner group. Each is set and read directly.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EvntScreenConfigProgram implements Serializable {

	private static final long serialVersionUID = 8119194341253442403L;
	/**
	 * This is kept as a String rather than a boolean, so its value passes through as text and
	 * nothing here parses it.
	 */
	String showTrackScreen;
	EvntScreenConfigPrgFntSize trackFontSize;

	public String getShowTrackScreen() {
		return showTrackScreen;
	}

	public void setShowTrackScreen(String showTrackScreen) {
		this.showTrackScreen = showTrackScreen;
	}

	AdBannerGroup adBannerGroup;
	
	
	public EvntScreenConfigPrgFntSize getTrackFontSize() {
		return trackFontSize;
	}

	public void setTrackFontSize(EvntScreenConfigPrgFntSize trackFontSize) {
		this.trackFontSize = trackFontSize;
	}

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
