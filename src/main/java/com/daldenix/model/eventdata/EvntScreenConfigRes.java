/*
 * Holds a share text string and an ad banner group. It does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.daldenix.model.eventdata;

public class EvntScreenConfigRes {
	String shareText;

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	 AdBannerGroup adBannerGroup;

	public AdBannerGroup getAdBannerGroup() {
		return adBannerGroup;
	}

	public void setAdBannerGroup(AdBannerGroup adBannerGroup) {
		this.adBannerGroup = adBannerGroup;
	}

}
