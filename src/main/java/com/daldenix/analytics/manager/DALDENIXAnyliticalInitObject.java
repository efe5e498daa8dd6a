package com.daldenix.analytics.manager;

import android.content.Context;

/**
 * Plain settings object handed to InitDALDENIXAnalyticsManager; appContext must be set before init
 * because the database helper is built from it.
 */
public class DALDENIXAnyliticalInitObject {
	private String appId;
	private String organizerId;
	private Context appContext;
	private String screenSize;
	private String appVersion;
	
	public Context getAppContext() {
		return appContext;
	}
	public void setAppContext(Context appContext) {
		this.appContext = appContext;
	}
	public String getScreenSize() {
		return screenSize;
	}
	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
}
