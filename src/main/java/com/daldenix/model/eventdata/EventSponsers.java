/*
 * Describes one sponsor entry: its name, category id, logo and banner pictures, contact details,
 * sort position, localized text, topic and resource lists, promotional messages, attendee details
 * and a banner config. It inherits from SupperParserClass and is Serializable, so each non-null
 * field value must also be serializable for an instance to be written. Each accessor stores or
 * returns the reference it is given, with no copying or checks.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.ExibitorSponsorBrandAmbassador;
import com.daldenix.model.eventdata.v2.PromotionalMessage;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventSponsers extends SupperParserClass implements Serializable {

	/**
	 * Must stay unchanged for previously serialized sponsor objects to load, since Java
	 * serialization rejects a changed value with InvalidClassException.
	 */
	private static final long serialVersionUID = -2533929035160175450L;
	String name;
	String sponsorCategoryId;
	AppconfigEventsTracksPicture logo;
	EvntDtSpnsersContactinfo contactInfo;
	/**
	 * This is a primitive int, so an entry whose sort order was never set reads as 0 rather than
	 * being marked missing.
	 */
	int sortOrder;

	ArrayList<AppConfigEventsMultilingual> multiLingual;

	AppconfigEventsTracksPicture banner;

	ArrayList<String> topics;

	ArrayList<String> resources;

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it show up in
	 * this object, and the other list getters here behave the same way.
	 */
	public ArrayList<String> getResources() {
		return resources;
	}

	public void setResources(ArrayList<String> resources) {
		this.resources = resources;
	}

	public AppconfigEventsTracksPicture getBanner() {
		return banner;
	}

	public void setBanner(AppconfigEventsTracksPicture banner) {
		this.banner = banner;
	}

	public ExibitorSponsorBrandAmbassador getAttendeeDetails() {
		return attendeeDetails;
	}

	public void setAttendeeDetails(
			ExibitorSponsorBrandAmbassador attendeeDetails) {
		this.attendeeDetails = attendeeDetails;
	}

	ExibitorSponsorBrandAmbassador attendeeDetails;

	public ArrayList<String> getTopics() {
		return topics;
	}

	public void setTopics(ArrayList<String> topics) {
		this.topics = topics;
	}

	ArrayList<PromotionalMessage> promotionalMessages;

	public ArrayList<PromotionalMessage> getPromotionalMessages() {
		return promotionalMessages;
	}

	public void setPromotionalMessages(
			ArrayList<PromotionalMessage> promotionalMessages) {
		this.promotionalMessages = promotionalMessages;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
		return multiLingual;
	}

	public void setMultiLingual(
			ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}

	public String getSponsorCategoryId() {
		return sponsorCategoryId;
	}

	public void setSponsorCategoryId(String sponsorCategoryId) {
		this.sponsorCategoryId = sponsorCategoryId;
	}

	public AppconfigEventsTracksPicture getLogo() {
		return logo;
	}

	public void setLogo(AppconfigEventsTracksPicture logo) {
		this.logo = logo;
	}

	public EvntDtSpnsersContactinfo getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(EvntDtSpnsersContactinfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	EventDataBannerConfig config;

	public EventDataBannerConfig getConfig() {
		return config;
	}

	public void setConfig(EventDataBannerConfig config) {
		this.config = config;
	}

}
