/*
 * Parses raw contact status bytes with Gson into one lazily created shared instance that keeps
 * only the latest result for the getter.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services.Manager;

import com.app.daldenix.nvolv.Event.MessagingControl.Services.Models.ContactStatusJson;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UserStatusFetchingManager {
	private static UserStatusFetchingManager _instance;
	private Gson gSon = new GsonBuilder().create();
	private ContactStatusJson contactStatusJson = null;

	private UserStatusFetchingManager() {
	}

	public ContactStatusJson getContactStatusJson() {
		return contactStatusJson;
	}

	public void setContactStatusJson(ContactStatusJson contactStatusJson) {
		this.contactStatusJson = contactStatusJson;
	}

	public void doParseContactStatusResponse(byte[] data) {

		String jsonString = new String(data);
		// Bytes decode with the platform default charset; each call replaces the stored result.
		setContactStatusJson(gSon.fromJson(new String(data), ContactStatusJson.class));
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized UserStatusFetchingManager getInstance() {
		if (_instance == null) {
			_instance = new UserStatusFetchingManager();
		}
		return _instance;
	}
}
