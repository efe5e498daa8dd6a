/*
 * Holds a whole sync payload: single objects such as the event configuration and the profile,
 * plain lists such as topics and events, string fields such as the sync times, and several
 * GenericSyncClass change batches, one per item list. A caller can merge any batch into its own
 * list by calling sync on that batch with the list, but this class applies none of them itself.
 * Getters hand back the stored references, so changes made through a returned batch or list are
 * seen by every later getter call.
 */
package com.daldenix.model.sync;

import com.welvovio.model.myplan.AttendeeMyPlanEvents;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventConfiguration;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAdBannerGroup;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataEventChannels;
import com.daldenix.model.eventdata.EventDataFeedbackConfiguration;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventDataMaps;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventDataResource;
import com.daldenix.model.eventdata.EventDataSponserCatagories;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.eventdata.EventPersonalType;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.EventVenue;
import com.daldenix.model.eventdata.MyPlanActivities;
import com.daldenix.model.eventdata.v2.EventTopics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that id, and earlier serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class SyncMain implements Serializable {

	/**
	 * event is a single EventSyncClass, not a change batch, so nothing here offers a sync step for
	 * it.
	 */
	EventSyncClass event;
	EventConfiguration eventConfiguration;
	String selected_language;
	/**
	 * topics, and events further down, are plain lists with no insert, update or delete split.
	 */
	ArrayList<EventTopics> topics;
	/**
	 * For every GenericSyncClass field, sync casts elements to SupperParserClass, so it works only
	 * when the element type extends that class.
	 */
	GenericSyncClass<EventSponsers> sponsors;
	GenericSyncClass<AppEventVendors> vendors;
	GenericSyncClass<EventDataEventChannels> eventChannels;
	GenericSyncClass<EventDataChannelsConversations> channelConversation;
	GenericSyncClass<EventDataActivities> activities;
	GenericSyncClass<EventDataMaps> maps;
	GenericSyncClass<EventVenue> venue;
	/**
	 * sponsorCategories and vendorCategories share an element type, as do questionniars and
	 * eventPoll below. The list a batch targets is known only from the field that holds it.
	 */
	GenericSyncClass<EventDataSponserCatagories> sponsorCategories;
	GenericSyncClass<EventDataSponserCatagories> vendorCategories;
	GenericSyncClass<EventDataQuestionnaires> questionniars;
	GenericSyncClass<EventDataQuestionnaires> eventPoll;
	GenericSyncClass<AppConfigEventsTracks> tracks;
	GenericSyncClass<EventPersonalType> personnelCategories;
	GenericSyncClass<EventPersonals> personnels;
	GenericSyncClass<EventDataAlerts> alerts;
	GenericSyncClass<EventDataLocations> locations;
	GenericSyncClass<EventDataAdBannerGroup> adBannerGroups;
	/**
	 * This batch of MyPlanActivities is separate from the myPlan list that every GenericSyncClass
	 * carries, and sync reads only the batch's insert, update and delete lists.
	 */
	GenericSyncClass<MyPlanActivities> myPlan;
	GenericSyncClass<EventFeedItem> eventFeeds;
	GenericSyncClass<EventDataResource> resources;
	/**
	 * The field name is capitalised, but by JavaBeans rules its accessors getProfile and
	 * setProfile expose the property as profile.
	 */
	MyProfileDetail Profile;
	ArrayList<AttendeeMyPlanEvents> events;
	EventDataFeedbackConfiguration feedback_configuration;
	/**
	 * Both times are kept as raw strings, and nothing here parses or checks their format.
	 */
	String syncTime;
	String channelSyncTime;
	/**
	 * enableQR is a String, not a boolean, so any text or null is accepted and its meaning is left
	 * to whoever reads it.
	 */
	String enableQR; 
	
	String messageCode;
	public MyProfileDetail getProfile() {
		return Profile;
	}

	public void setProfile(MyProfileDetail profile) {
		// The parameter profile and the field Profile differ only in case, which Java treats as
		// distinct names, so no this. is needed.
		Profile = profile;
	}

	public GenericSyncClass<EventFeedItem> getEventFeeds() {
		return eventFeeds;
	}

	public void setEventFeeds(GenericSyncClass<EventFeedItem> eventFeeds) {
		this.eventFeeds = eventFeeds;
	}

	public EventSyncClass getEvent() {
		return event;
	}

	public void setEvent(EventSyncClass event) {
		this.event = event;
	}

	public GenericSyncClass<EventPersonalType> getPersonnelCategories() {
		return personnelCategories;
	}

	public void setPersonnelCategories(
			GenericSyncClass<EventPersonalType> personnelCategories) {
		this.personnelCategories = personnelCategories;
	}

	public String getSelected_language() {
		return selected_language;
	}

	/**
	 * The accessor pair follows the underscored field name, which gives the bean property
	 * selected_language.
	 */
	public void setSelected_language(String selected_language) {
		this.selected_language = selected_language;
	}

	public GenericSyncClass<AppConfigEventsTracks> getTracks() {
		return tracks;
	}

	public void setTracks(GenericSyncClass<AppConfigEventsTracks> tracks) {
		this.tracks = tracks;
	}

	public GenericSyncClass<EventSponsers> getSponsors() {
		return sponsors;
	}

	public void setSponsors(GenericSyncClass<EventSponsers> sponsors) {
		this.sponsors = sponsors;
	}

	public GenericSyncClass<AppEventVendors> getVendors() {
		return vendors;
	}

	public void setVendors(GenericSyncClass<AppEventVendors> vendors) {
		this.vendors = vendors;
	}

	public GenericSyncClass<EventPersonals> getPersonnels() {
		return personnels;
	}

	public void setPersonnels(GenericSyncClass<EventPersonals> personnels) {
		this.personnels = personnels;
	}

	public GenericSyncClass<EventDataActivities> getActivities() {
		return activities;
	}

	public void setActivities(GenericSyncClass<EventDataActivities> activities) {
		this.activities = activities;
	}

	public GenericSyncClass<EventDataSponserCatagories> getSponsorCategories() {
		return sponsorCategories;
	}

	public void setSponsorCategories(
			GenericSyncClass<EventDataSponserCatagories> sponsorCategories) {
		this.sponsorCategories = sponsorCategories;
	}

	public GenericSyncClass<EventDataSponserCatagories> getVendorCategories() {
		return vendorCategories;
	}

	public void setVendorCategories(
			GenericSyncClass<EventDataSponserCatagories> vendorCategories) {
		this.vendorCategories = vendorCategories;
	}

	public GenericSyncClass<EventDataMaps> getMaps() {
		return maps;
	}

	public void setMaps(GenericSyncClass<EventDataMaps> maps) {
		this.maps = maps;
	}

	public GenericSyncClass<EventVenue> getVenue() {
		return venue;
	}

	public void setVenue(GenericSyncClass<EventVenue> venue) {
		this.venue = venue;
	}

	public EventConfiguration getEventConfiguration() {
		return eventConfiguration;
	}

	public void setEventConfiguration(EventConfiguration eventConfiguration) {
		this.eventConfiguration = eventConfiguration;
	}

	public GenericSyncClass<EventDataAlerts> getAlerts() {
		return alerts;
	}

	public void setAlerts(GenericSyncClass<EventDataAlerts> alerts) {
		this.alerts = alerts;
	}

	public GenericSyncClass<EventDataLocations> getLocations() {
		return locations;
	}

	public void setLocations(GenericSyncClass<EventDataLocations> locations) {
		this.locations = locations;
	}

	public String getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}

	public String getChannelSyncTime() {
		return channelSyncTime;
	}

	public void setChannelSyncTime(String channelSyncTime) {
		this.channelSyncTime = channelSyncTime;
	}

	public GenericSyncClass<EventDataEventChannels> getEventChannels() {
		return eventChannels;
	}

	public void setEventChannels(
			GenericSyncClass<EventDataEventChannels> eventChannels) {
		this.eventChannels = eventChannels;
	}

	public GenericSyncClass<EventDataChannelsConversations> getChannelConversation() {
		return channelConversation;
	}

	public void setChannelConversation(
			GenericSyncClass<EventDataChannelsConversations> channelConversation) {
		this.channelConversation = channelConversation;
	}

	public GenericSyncClass<EventDataAdBannerGroup> getAdBannerGroups() {
		return adBannerGroups;
	}

	public void setAdBannerGroups(
			GenericSyncClass<EventDataAdBannerGroup> adBannerGroups) {
		this.adBannerGroups = adBannerGroups;
	}

	public GenericSyncClass<EventDataResource> getResources() {
		return resources;
	}

	public void setResources(GenericSyncClass<EventDataResource> resources) {
		this.resources = resources;
	}

	public GenericSyncClass<MyPlanActivities> getMyPlan() {
		return myPlan;
	}

	public void setMyPlan(GenericSyncClass<MyPlanActivities> myPlan) {
		this.myPlan = myPlan;
	}

	public ArrayList<AttendeeMyPlanEvents> getEvents() {
		return events;
	}

	public void setEvents(ArrayList<AttendeeMyPlanEvents> events) {
		this.events = events;
	}

	public GenericSyncClass<EventDataQuestionnaires> getQuestionniars() {
		return questionniars;
	}

	public void setQuestionniars(
			GenericSyncClass<EventDataQuestionnaires> questionniars) {
		this.questionniars = questionniars;
	}

	public GenericSyncClass<EventDataQuestionnaires> getEventPoll() {
		return eventPoll;
	}

	public void setEventPoll(GenericSyncClass<EventDataQuestionnaires> eventPoll) {
		this.eventPoll = eventPoll;
	}

	public EventDataFeedbackConfiguration getFeedback_configuration() {
		return feedback_configuration;
	}

	public void setFeedback_configuration(
			EventDataFeedbackConfiguration feedback_configuration) {
		this.feedback_configuration = feedback_configuration;
	}

	public String getEnableQR() {
		return enableQR;
	}

	public void setEnableQR(String enableQR) {
		this.enableQR = enableQR;
	}

	public ArrayList<EventTopics> getTopics() {
		return topics;
	}

	public void setTopics(ArrayList<EventTopics> topics) {
		this.topics = topics;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	
}
