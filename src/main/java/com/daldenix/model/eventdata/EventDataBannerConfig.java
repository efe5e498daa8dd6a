/*
 * Carries two on/off settings, showBannerInList and enableAR, both false until set; unlike most
 * classes here it does not implement Serializable.
 */
package com.daldenix.model.eventdata;

public class EventDataBannerConfig {

	boolean showBannerInList;
	boolean enableAR;
	public boolean isShowBannerInList() {
		return showBannerInList;
	}
	public void setShowBannerInList(boolean showBannerInList) {
		this.showBannerInList = showBannerInList;
	}
	public boolean isEnableAR() {
		return enableAR;
	}
	public void setEnableAR(boolean enableAR) {
		this.enableAR = enableAR;
	}
	
	
}
