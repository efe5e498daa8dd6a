/*
 * Pairs a list of feed items with a current time kept as an unparsed String. The getter returns
 * the stored list itself, so edits to it change this object.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventEvntFeeds implements Serializable {

	private static final long serialVersionUID = 2120736472629114512L;
	
	String currentTime;
    ArrayList <EventFeedItem> feeds;
    
	public String getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	public ArrayList<EventFeedItem> getFeeds() {
		return feeds;
	}
	public void setFeeds(ArrayList<EventFeedItem> feeds) {
		this.feeds = feeds;
	}
	
	
}
