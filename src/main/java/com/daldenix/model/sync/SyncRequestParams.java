/*
 * Groups the strings a sync request sends: the last sync time, event and organizer ids, app type,
 * sync source and device token. Every field is a String with a plain getter and setter, so nothing
 * here checks format or presence. SyncRequestParamsComments extends this class to add a feed id.
 */
package com.daldenix.model.sync;

import java.io.Serializable;

public class SyncRequestParams implements Serializable {

	/**
	 * A fixed id keeps serialized requests readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 6474812204756688244L;
	String syncDateTime;
	String eventId;
	String organizerId;
	String appType;
	String syncSource;
	String deviceToken;

	public String getSyncDateTime() {
		return syncDateTime;
	}

	public void setSyncDateTime(String syncDateTime) {
		this.syncDateTime = syncDateTime;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getOrganizerId() {
		return organizerId;
	}

	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getSyncSource() {
		return syncSource;
	}

	public void setSyncSource(String syncSource) {
		this.syncSource = syncSource;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}
}
