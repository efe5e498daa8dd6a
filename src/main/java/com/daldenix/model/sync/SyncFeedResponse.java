/*
 * Plain holder for a feed sync response: a message, a list of EventFeedItem entries and a list of
 * popular session strings, each exposed by a getter and setter. Unlike the other classes here, it
 * does not implement Serializable.
 */
package com.daldenix.model.sync;

import com.daldenix.model.eventdata.EventFeedItem;

import java.util.ArrayList;

public class SyncFeedResponse {
	String message;
	ArrayList<EventFeedItem> data;
	ArrayList<String> popularSessions;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<String> getPopularSessions() {
		return popularSessions;
	}

	public void setPopularSessions(ArrayList<String> popularSessions) {
		this.popularSessions = popularSessions;
	}

	public ArrayList<EventFeedItem> getData() {
		return data;
	}

	public void setData(ArrayList<EventFeedItem> data) {
		this.data = data;
	}
}
