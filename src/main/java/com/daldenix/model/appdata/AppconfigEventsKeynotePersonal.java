/*
 * Describes one person entry with an id, per-language personnel details, a picture, an int sort
 * position and a keynote flag. The class does not itself implement Serializable.
 */
package com.daldenix.model.appdata;

import com.daldenix.model.eventdata.MultilingualPersonnel;

import java.util.ArrayList;

public class AppconfigEventsKeynotePersonal {

	String id;
	ArrayList<MultilingualPersonnel> multiLingual;
	AppconfigEventsTracksPicture picture;
	/**
	 * Plain int, so an unset position reads as 0, and getSortOrder and isSortOrder both return it.
	 */
	int	sortOrder;
	boolean keynote;
		
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public AppconfigEventsTracksPicture getPicture() {
		return picture;
	}
	public void setPicture(AppconfigEventsTracksPicture picture) {
		this.picture = picture;
	}
	public ArrayList<MultilingualPersonnel> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(ArrayList<MultilingualPersonnel> multiLingual) {
		this.multiLingual = multiLingual;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public boolean isKeynote() {
		return keynote;
	}
	public void setKeynote(boolean keynote) {
		this.keynote = keynote;
	}
	public int isSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
}
