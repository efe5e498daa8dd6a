/*
 * Holds one event's downloaded content and settings as a single serializable object: identity and
 * version, dates and time zone, venue, and lists of alerts, maps, resources, questionnaires,
 * polls, sponsors, vendors, personnel, activities, locations, topics and channel conversations,
 * along with leaderboard and profile data. Each member is a plain field behind a getter and setter
 * pair, and nothing here validates, copies or derives a value, so a getter returns exactly the
 * object the setter last stored. Only two fields have initializers: eventFeeds starts as an empty
 * EventEvntFeeds and enableQR starts as the string "false".
 */
package com.daldenix.model.eventdata;

import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.leaderboard.EventLeaderBoardProfile;
import com.daldenix.leaderboard.EventLeaderTeams;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.EventTopics;

import java.io.Serializable;
import java.util.ArrayList;

public class EventData implements Serializable {

	/**
	 * Java serialization compares this id on read, so changing it makes instances serialized under
	 * the old id fail to load with InvalidClassException; adding a field keeps them readable, but
	 * renaming a field drops its stored value on read.
	 */
	private static final long serialVersionUID = -8004241656272219480L;
	/**
	 * No field has an access modifier, so any class in com.daldenix.model.eventdata can read and
	 * assign these fields directly without going through the setters.
	 */
	String  id; 
	/**
	 * An int with no initializer, so it reads 0 until set and an unset version cannot be told
	 * apart from version 0.
	 */
	int  version; 
	String  name; 
	/**
	 * Defaults to false; its accessor pair is isIsdownloaded and setIsdownloaded, so the bean
	 * property name keeps the lowercase "isdownloaded" spelling.
	 */
	boolean  isdownloaded;
	/**
	 * Dates are kept as raw strings and null until set; nothing here parses or sorts them.
	 */
	ArrayList<String>  eventDates; 
	/**
	 * Start and end times are plain strings with no format check, and nothing here ensures the end
	 * comes after the start.
	 */
	String eventStartDateGMT;
	String eventEndDateGMT;
	String organizerId;
	String eventTimeZone;
	/**
	 * Independent of isdownloaded above; its accessors are isDownloadable and setDownloadable, so
	 * code matching on accessor names sees "downloadable" while code matching on field names sees
	 * "isDownloadable".
	 */
	boolean isDownloadable;
	EventVenue venue; 
	String selected_language;
	ArrayList <String> eventHashTag;
	String companyName;
	/**
	 * The only object field created on construction, so getEventFeeds returns a non-null value on
	 * a fresh instance, but setEventFeeds accepts null and can remove that guarantee.
	 */
	EventEvntFeeds eventFeeds = new EventEvntFeeds();
	ArrayList<EventDataAlerts> alerts;
	ArrayList<EventDataMaps>  maps;
	ArrayList<EventDataResource> resources;
	/**
	 * syncTime and channelSyncTime are separate strings; nothing in this class updates either one,
	 * so a caller that refreshes channels must set channelSyncTime itself.
	 */
	String syncTime;
	String channelSyncTime;
	ArrayList<EventDataAdBannerGroup>adBannerGroups;
	/**
	 * Shares its element type EventDataQuestionnaires with eventPoll, but the two are separate
	 * lists with separate accessors and are never merged here.
	 */
	ArrayList<EventDataQuestionnaires> questionniars;
	EventDataFeedbackConfiguration feedback_configuration;
	/**
	 * The flag is stored as text rather than boolean, so readers compare strings; enableCheckin
	 * below has no initializer and reads null until set, whereas enableQR reads "false".
	 */
	String enableQR="false";
	String enableCheckin;
	ArrayList<AppConfigEventsMultilingual>multiLingual;
	ArrayList<AppConfigEventsTracks>tracks;
	ArrayList<EventSponsers>sponsors;
	/**
	 * Capitalized field name; setProfile assigns it without "this." because its lowercase
	 * parameter does not shadow it.
	 */
	MyProfileDetail Profile;
	ArrayList<AppEventVendors>vendors;
	ArrayList<EventPersonals>personnels;
	EventConfiguration eventConfiguration;
	EventDataScreenConfig screensConfiguration;
	AppconfigEventsTracksPicture banner;
	ArrayList<EventPersonalType> personnelTypes;
	ArrayList<EventDataEventCampaign> eventCampaigns;
	ArrayList<EventDataActivities>activities;
	ArrayList<EventDataLocations>locations;
	ArrayList<MyPlanActivities> myPlan;
	ArrayList<EventTopics>topics;
	/**
	 * Sponsor and vendor categories share the EventDataSponserCatagories type but are held in
	 * separate lists.
	 */
	ArrayList<EventDataSponserCatagories>sponsorCategories;
	ArrayList<EventDataSponserCatagories>vendorCategories;
	AppconfigEventsTracksPicture logo;
	ArrayList<EventDataEventChannels>eventChannels;
	ArrayList<EventDataChannelsConversations>channelConversation;
	ArrayList<EventDataQuestionnaires>eventPoll;
	EventLeaderTeams leaderboard;
	EventLeaderBoardProfile leaderprofiledetail;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isIsdownloaded() {
		return isdownloaded;
	}
	public void setIsdownloaded(boolean isdownloaded) {
		this.isdownloaded = isdownloaded;
	}
	/**
	 * Like every list getter here, this returns the stored list itself, so a caller that adds or
	 * removes entries changes this event's data.
	 */
	public ArrayList<String> getEventDates() {
		return eventDates;
	}
	/**
	 * Like every list setter here, this keeps the caller's list reference, so later changes the
	 * caller makes to that list show through this object.
	 */
	public void setEventDates(ArrayList<String> eventDates) {
		this.eventDates = eventDates;
	}
	public String getEventStartDateGMT() {
		return eventStartDateGMT;
	}
	public void setEventStartDateGMT(String eventStartDateGMT) {
		this.eventStartDateGMT = eventStartDateGMT;
	}
	public String getEventEndDateGMT() {
		return eventEndDateGMT;
	}
	public void setEventEndDateGMT(String eventEndDateGMT) {
		this.eventEndDateGMT = eventEndDateGMT;
	}
	public String getOrganizerId() {
		return organizerId;
	}
	public void setOrganizerId(String organizerId) {
		this.organizerId = organizerId;
	}
	public String getEventTimeZone() {
		return eventTimeZone;
	}
	public void setEventTimeZone(String eventTimeZone) {
		this.eventTimeZone = eventTimeZone;
	}
	public boolean isDownloadable() {
		return isDownloadable;
	}
	public void setDownloadable(boolean isDownloadable) {
		this.isDownloadable = isDownloadable;
	}
	public EventVenue getVenue() {
		return venue;
	}
	public void setVenue(EventVenue venue) {
		this.venue = venue;
	}
	public String getSelected_language() {
		return selected_language;
	}
	public void setSelected_language(String selected_language) {
		this.selected_language = selected_language;
	}
	public ArrayList<String> getEventHashTag() {
		return eventHashTag;
	}
	public void setEventHashTag(ArrayList<String> eventHashTag) {
		this.eventHashTag = eventHashTag;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public EventEvntFeeds getEventFeeds() {
		return eventFeeds;
	}
	public void setEventFeeds(EventEvntFeeds eventFeeds) {
		this.eventFeeds = eventFeeds;
	}
	public ArrayList<EventDataAlerts> getAlerts() {
		return alerts;
	}
	public void setAlerts(ArrayList<EventDataAlerts> alerts) {
		this.alerts = alerts;
	}
	public ArrayList<EventDataMaps> getMaps() {
		return maps;
	}
	public void setMaps(ArrayList<EventDataMaps> maps) {
		this.maps = maps;
	}
	public ArrayList<EventDataResource> getResources() {
		return resources;
	}
	public void setResources(ArrayList<EventDataResource> resources) {
		this.resources = resources;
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
	/**
	 * The matching setAdBannerGroups sits further down, after the questionnaire and poll
	 * accessors.
	 */
	public ArrayList<EventDataAdBannerGroup> getAdBannerGroups() {
		return adBannerGroups;
	}
	public ArrayList<EventDataQuestionnaires> getQuestionniars() {
		return questionniars;
	}
	public void setQuestionniars(ArrayList<EventDataQuestionnaires> questionniars) {
		this.questionniars = questionniars;
	}
	public ArrayList<EventDataQuestionnaires> getEventPoll() {
		return eventPoll;
	}
	public void setEventPoll(ArrayList<EventDataQuestionnaires> eventPoll) {
		this.eventPoll = eventPoll;
	}
	public void setAdBannerGroups(ArrayList<EventDataAdBannerGroup> adBannerGroups) {
		this.adBannerGroups = adBannerGroups;
	}
	public EventDataFeedbackConfiguration getFeedback_configuration() {
		return feedback_configuration;
	}
	/**
	 * Stores the configuration reference as given, null included.
	 */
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
	public String getEnableCheckin() {
		return enableCheckin;
	}
	public void setEnableCheckin(String enableCheckin) {
		this.enableCheckin = enableCheckin;
	}
	public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}
	public ArrayList<AppConfigEventsTracks> getTracks() {
		return tracks;
	}
	public void setTracks(ArrayList<AppConfigEventsTracks> tracks) {
		this.tracks = tracks;
	}
	public ArrayList<EventSponsers> getSponsors() {
		return sponsors;
	}
	public void setSponsors(ArrayList<EventSponsers> sponsors) {
		this.sponsors = sponsors;
	}
	public MyProfileDetail getProfile() {
		return Profile;
	}
	public void setProfile(MyProfileDetail profile) {
		// Replaces any earlier profile; passing null clears it.
		Profile = profile;
	}
	public ArrayList<AppEventVendors> getVendors() {
		return vendors;
	}
	public void setVendors(ArrayList<AppEventVendors> vendors) {
		this.vendors = vendors;
	}
	public ArrayList<EventPersonals> getPersonnels() {
		return personnels;
	}
	public void setPersonnels(ArrayList<EventPersonals> personnels) {
		this.personnels = personnels;
	}
	public EventConfiguration getEventConfiguration() {
		return eventConfiguration;
	}
	public void setEventConfiguration(EventConfiguration eventConfiguration) {
		this.eventConfiguration = eventConfiguration;
	}
	 
	public EventDataScreenConfig getScreensConfiguration() {
		return screensConfiguration;
	}
	public void setScreensConfiguration(EventDataScreenConfig screensConfiguration) {
		this.screensConfiguration = screensConfiguration;
	}
	public AppconfigEventsTracksPicture getBanner() {
		return banner;
	}
	public void setBanner(AppconfigEventsTracksPicture banner) {
		this.banner = banner;
	}
	public ArrayList<EventPersonalType> getPersonnelTypes() {
		return personnelTypes;
	}
	public void setPersonnelTypes(ArrayList<EventPersonalType> personnelTypes) {
		this.personnelTypes = personnelTypes;
	}
	public ArrayList<EventDataEventCampaign> getEventCampaigns() {
		return eventCampaigns;
	}
	public void setEventCampaigns(ArrayList<EventDataEventCampaign> eventCampaigns) {
		this.eventCampaigns = eventCampaigns;
	}
	public ArrayList<EventDataActivities> getActivities() {
		return activities;
	}
	public void setActivities(ArrayList<EventDataActivities> activities) {
		this.activities = activities;
	}
	public ArrayList<EventDataLocations> getLocations() {
		return locations;
	}
	public void setLocations(ArrayList<EventDataLocations> locations) {
		this.locations = locations;
	}
	public ArrayList<MyPlanActivities> getMyPlan() {
		return myPlan;
	}
	public void setMyPlan(ArrayList<MyPlanActivities> myPlan) {
		this.myPlan = myPlan;
	}
	public ArrayList<EventTopics> getTopics() {
		return topics;
	}
	public void setTopics(ArrayList<EventTopics> topics) {
		this.topics = topics;
	}
	public ArrayList<EventDataSponserCatagories> getSponsorCategories() {
		return sponsorCategories;
	}
	public void setSponsorCategories(
			ArrayList<EventDataSponserCatagories> sponsorCategories) {
		this.sponsorCategories = sponsorCategories;
	}
	/**
	 * Returns the vendor list, never sponsorCategories, even though both lists hold the same
	 * element type.
	 */
	public ArrayList<EventDataSponserCatagories> getVendorCategories() {
		return vendorCategories;
	}
	public void setVendorCategories(ArrayList<EventDataSponserCatagories> vendorCategories) {
		this.vendorCategories = vendorCategories;
	}
	public AppconfigEventsTracksPicture getLogo() {
		return logo;
	}
	public void setLogo(AppconfigEventsTracksPicture logo) {
		this.logo = logo;
	}
	public ArrayList<EventDataEventChannels> getEventChannels() {
		return eventChannels;
	}
	public void setEventChannels(ArrayList<EventDataEventChannels> eventChannels) {
		this.eventChannels = eventChannels;
	}
	public ArrayList<EventDataChannelsConversations> getChannelConversation() {
		return channelConversation;
	}
	public void setChannelConversation(
			ArrayList<EventDataChannelsConversations> channelConversation) {
		this.channelConversation = channelConversation;
	}
	public EventLeaderTeams getLeaderboard() {
		return leaderboard;
	}
	public void setLeaderboard(EventLeaderTeams leaderboard) {
		this.leaderboard = leaderboard;
	}
	public EventLeaderBoardProfile getLeaderprofiledetail() {
		return leaderprofiledetail;
	}
	/**
	 * Stores the profile independently of leaderboard; nothing here keeps the two consistent.
	 */
	public void setLeaderprofiledetail(EventLeaderBoardProfile leaderprofiledetail) {
		this.leaderprofiledetail = leaderprofiledetail;
	}
	
}
