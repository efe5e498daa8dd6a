/*
 * Holds one vendor entry: name, booth number, sort position, category id, logo and banner
 * pictures, resource and topic strings, promotional messages, attendee and contact details,
 * per-language text and a banner config. It also keeps scan state in isScanned and qrScannedDate.
 * Every member is a getter or setter over a single field, with no validation and no derived
 * values.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.ExibitorSponsorBrandAmbassador;
import com.daldenix.model.eventdata.v2.PromotionalMessage;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class AppEventVendors extends SupperParserClass implements Serializable{
	
	private static final long serialVersionUID = 1304006140369918807L;
	
	AppconfigEventsTracksPicture banner;
	/**
	 * Null until set, and no getter here substitutes an empty list.
	 */
	ArrayList<String> resources;
	ArrayList<String> topics;
	
	ArrayList<PromotionalMessage> promotionalMessages;
	/**
	 * Typed with the v2 ExibitorSponsorBrandAmbassador model, while contactInfo uses the
	 * event-data EvntDtSpnsersContactinfo type.
	 */
	ExibitorSponsorBrandAmbassador attendeeDetails;
	EvntDtSpnsersContactinfo contactInfo;
	String name;	
	ArrayList<AppConfigEventsMultilingual> multiLingual;
	/**
	 * Plain int, so an unset position reads as 0.
	 */
	int sortOrder;
	/**
	 * Held as a String, so values need not be numeric.
	 */
	String boothNumber;
	AppconfigEventsTracksPicture logo;
	String vendorCategoryId;
	/**
	 * Starts false on a new instance and changes only through setScanned. The class does not link
	 * it to qrScannedDate, so code that sets one must update the other itself.
	 */
	boolean isScanned=false;
	/**
	 * Stored as text rather than a boolean, so readers compare strings. A new instance starts with
	 * the text true, and setEnableQR can replace it with any string, including null.
	 */
	String  enableQR="true";
	EventDataBannerConfig config;
	/**
	 * Kept as a plain string, with no date parsing or format check here.
	 */
	String qrScannedDate;
	
	
	public ArrayList<String> getResources() {
		return resources;
	}
	public void setResources(ArrayList<String> resources) {
		this.resources = resources;
	}
	public ArrayList<String> getTopics() {
		return topics;
	}
	public void setTopics(ArrayList<String> topics) {
		this.topics = topics;
	}
	public ArrayList<PromotionalMessage> getPromotionalMessages() {
		return promotionalMessages;
	}
	public void setPromotionalMessages(
			ArrayList<PromotionalMessage> promotionalMessages) {
		this.promotionalMessages = promotionalMessages;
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
	public void setAttendeeDetails(ExibitorSponsorBrandAmbassador attendeeDetails) {
		this.attendeeDetails = attendeeDetails;
	}
	
	public EvntDtSpnsersContactinfo getContactInfo() {
		return contactInfo;
	}
	public void setContactInfo(EvntDtSpnsersContactinfo contactInfo) {
		this.contactInfo = contactInfo;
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
	public void setMultiLingual(ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}
	public String getBoothNumber() {
		return boothNumber;
	}
	public void setBoothNumber(String boothNumber) {
		this.boothNumber = boothNumber;
	}
	/**
	 * @return the vendorCategoryId
	 */
	public String getVendorCategoryId() {
		return vendorCategoryId;
	}
	/**
	 * @param vendorCategoryId the vendorCategoryId to set
	 */
	public void setVendorCategoryId(String vendorCategoryId) {
		this.vendorCategoryId = vendorCategoryId;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public AppconfigEventsTracksPicture getLogo() {
		return logo;
	}
	public void setLogo(AppconfigEventsTracksPicture logo) {
		this.logo = logo;
	}
	
	public String getEnableQR() {
		return enableQR;
	}
	public void setEnableQR(String enableQR) {
		this.enableQR = enableQR;
	}
	
	public boolean isScanned() {
		return isScanned;
	}
	public void setScanned(boolean isScanned) {
		this.isScanned = isScanned;
	}
	
	
	public EventDataBannerConfig getConfig() {
		return config;
	}
	public void setConfig(EventDataBannerConfig config) {
		this.config = config;
	}
	public String getQrScannedDate() {
		return qrScannedDate;
	}
	public void setQrScannedDate(String qrScannedDate) {
		this.qrScannedDate = qrScannedDate;
	}

}
