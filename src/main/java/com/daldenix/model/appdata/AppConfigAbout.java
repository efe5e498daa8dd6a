/*
 * Groups the content of an about section: a list of per-language entries, a banner picture,
 * participant details and contact info. Each value is held as its setter receives it and returned
 * unchanged by its getter.
 */
package com.daldenix.model.appdata;

import com.daldenix.model.eventdata.v2.ParticipantDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfigAbout implements Serializable{
	
	private static final long serialVersionUID = 8025378887948855166L;
	
	/**
	 * Null until set, because the class never creates the list itself, so callers must handle a
	 * missing value.
	 */
	ArrayList<MultilingualAbout> multiLingual;
	AppConfigAboutPicture banner;
	ParticipantDetail attendeeDetails;
	AppConfigContact contactInfo;
	
	public ArrayList<MultilingualAbout> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(ArrayList<MultilingualAbout> multiLingual){
		this.multiLingual = multiLingual;
	}

	public AppConfigAboutPicture getBanner() {
		return banner;
	}
	public void setBanner(AppConfigAboutPicture banner) {
		this.banner = banner;
	}
	
	public ParticipantDetail getAttendeeDetails() {
		return attendeeDetails;
	}
	public void setAttendeeDetails(ParticipantDetail attendeeDetails) {
		this.attendeeDetails = attendeeDetails;
	}
	
	public AppConfigContact getContactInfo() {
		return contactInfo;
	}
	public void setContactInfo(AppConfigContact contactInfo) {
		this.contactInfo = contactInfo;
	}

}
