/*
 * Collects one settings object per app screen or web link, so a single serializable value carries
 * the configuration for the whole screen set. Every field is package-private and has a getter and
 * setter that return or store the reference exactly as given, with no copying, checking or
 * default. A screen that was never supplied therefore stays null, and callers must test for that
 * before reading its settings. Java serialization of an instance works only if every non-null
 * field is itself serializable, so any new field type must implement Serializable as well.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.eventdata.v2.SettingsMain;

import java.io.Serializable;

public class EventDataScreenConfig implements Serializable {

	/**
	 * Changing this value makes instances that were serialized earlier fail to deserialize with an
	 * InvalidClassException, because the stream's stored UID will no longer match.
	 */
	private static final long serialVersionUID = -5722018454145272002L;
	/**
	 * All screen fields start as null; nothing in this class creates them, so they hold values
	 * only after their setters run.
	 */
	EventConfigurationChooseTopic CHOOSE_TOPIC;
	EventScreenConfigDiscover DISCOVER;
	EventConfigScreenTicket WEBLINK_TICKET;
	/**
	 * The Google and Yahoo web links use separate types, so one object cannot be assigned to the
	 * other field.
	 */
	EventConfigScreenGoogle WEBLINK_Google;
	EventConfigScreenYahoo WEBLINK_Yahoo;
	/**
	 * PROGRAM and program are two independent fields of the same type. getPROGRAM and setPROGRAM
	 * use this one, and getProgram and setProgram use the next one. Writing one leaves the other
	 * unchanged.
	 */
	EvntScreenConfigProgram PROGRAM;
	EvntScreenConfigProgram program;
	EventDataScreenConfigExpo EXPO;
	EventScreenConfigSessionDetail SESSION_DETAIL;
	EventScreenConfigActivityList ACTIVITY_LIST;
	EventScreenConfigActivityDetails ACTIVITY_DETAIL;
	EventScreenConfigMaps MAPS;
	EventScreenConfigPersonals PERSONNEL;
	EventScreenConfigPersonnelAuthors PERSONNEL_AUTHORS;
	EventScreenConfigPersonnelSPK PERSONNEL_SPK;
	EventScreenConfigProfile PROFILE;
	EventScreenConfigFeeds FEEDS;
	EventScreenConfigAlerts ALERTS;
	EventScreenConfigCheckIn CHECKIN;
	EventScreenConfigLeaderboard LEADERBOARD;
	EventScreenConfigCommunity COMMUNITY;
	EventScreenConfigChannels CHANNELS;
	EvntScreenConfigRes RESOURCES;
	/**
	 * Five web link entries share EventConfigScreenFeedback: feedback and the four surveys. Only
	 * the field name tells them apart, so passing an object to the wrong one of those setters
	 * still compiles.
	 */
	EventConfigScreenFeedback WEBLINK_Feedback;
	/**
	 * Donation is the only web link here with its own type, EventConfigScreenDonation, rather than
	 * the shared feedback type.
	 */
	EventConfigScreenDonation WEBLINK_Donation;
	EventConfigScreenFeedback WEBLINK_General_Survey;
	EventConfigScreenFeedback WEBLINK_Strategic_Survey;
	EventConfigScreenFeedback WEBLINK_Strategic_plan_Survey;
	EventConfigScreenFeedback WEBLINK_Conf_Eval_Survey;
	/**
	 * SETTINGS is the only field whose type comes from the v2 subpackage rather than from this
	 * package.
	 */
	SettingsMain SETTINGS;
	EventScreenConfigInfo INFO;

	/**
	 * Getters return the stored object itself, not a copy, so changes made through a returned
	 * object show up for every holder of this config.
	 */
	public EventScreenConfigLeaderboard getLEADERBOARD() {
		return LEADERBOARD;
	}

	public void setLEADERBOARD(EventScreenConfigLeaderboard lEADERBOARD) {
		LEADERBOARD = lEADERBOARD;
	}

	public SettingsMain getSETTINGS() {
		return SETTINGS;
	}

	public void setSETTINGS(SettingsMain sETTINGS) {
		SETTINGS = sETTINGS;
	}

	public EvntScreenConfigRes getRESOURCES() {
		return RESOURCES;
	}

	public void setRESOURCES(EvntScreenConfigRes rESOURCES) {
		RESOURCES = rESOURCES;
	}

	public EventScreenConfigPersonals getPERSONNEL() {
		return PERSONNEL;
	}

	public void setPERSONNEL(EventScreenConfigPersonals pERSONNEL) {
		PERSONNEL = pERSONNEL;
	}

	public EventConfigScreenDonation getWEBLINK_Donation() {
		return WEBLINK_Donation;
	}

	public void setWEBLINK_Donation(EventConfigScreenDonation wEBLINK_Donation) {
		WEBLINK_Donation = wEBLINK_Donation;
	}

	public EventScreenConfigSessionDetail getSESSION_DETAIL() {
		return SESSION_DETAIL;
	}

	public void setSESSION_DETAIL(EventScreenConfigSessionDetail sESSION_DETAIL) {
		SESSION_DETAIL = sESSION_DETAIL;
	}

	public EventConfigurationChooseTopic getCHOOSE_TOPIC() {
		return CHOOSE_TOPIC;
	}

	public void setCHOOSE_TOPIC(EventConfigurationChooseTopic cHOOSE_TOPIC) {
		CHOOSE_TOPIC = cHOOSE_TOPIC;
	}

	public EventScreenConfigDiscover getDISCOVER() {
		return DISCOVER;
	}

	public void setDISCOVER(EventScreenConfigDiscover dISCOVER) {
		DISCOVER = dISCOVER;
	}

	public EventConfigScreenFeedback getWEBLINK_Feedback() {
		return WEBLINK_Feedback;
	}

	public void setWEBLINK_Feedback(EventConfigScreenFeedback wEBLINK_Feedback) {
		WEBLINK_Feedback = wEBLINK_Feedback;
	}

	/**
	 * Reads the lowercase program field, not PROGRAM; see getPROGRAM below for the other one.
	 */
	public EvntScreenConfigProgram getProgram() {
		return program;
	}

	public void setProgram(EvntScreenConfigProgram program) {
		this.program = program;
	}

	public EventDataScreenConfigExpo getEXPO() {
		return EXPO;
	}

	public void setEXPO(EventDataScreenConfigExpo eXPO) {
		EXPO = eXPO;
	}

	/**
	 * The "Strategic_plan" survey and the "Strategic" survey below are separate fields, each with
	 * its own accessors.
	 */
	public EventConfigScreenFeedback getWEBLINK_Strategic_plan_Survey() {
		return WEBLINK_Strategic_plan_Survey;
	}

	public void setWEBLINK_Strategic_plan_Survey(
			EventConfigScreenFeedback wEBLINK_Strategic_plan_Survey) {
		WEBLINK_Strategic_plan_Survey = wEBLINK_Strategic_plan_Survey;
	}

	public EventConfigScreenFeedback getWEBLINK_Strategic_Survey() {
		return WEBLINK_Strategic_Survey;
	}

	public void setWEBLINK_Strategic_Survey(
			EventConfigScreenFeedback wEBLINK_Strategic_Survey) {
		WEBLINK_Strategic_Survey = wEBLINK_Strategic_Survey;
	}

	public EventConfigScreenFeedback getWEBLINK_Conf_Eval_Survey() {
		return WEBLINK_Conf_Eval_Survey;
	}

	public void setWEBLINK_Conf_Eval_Survey(
			EventConfigScreenFeedback wEBLINK_Conf_Eval_Survey) {
		WEBLINK_Conf_Eval_Survey = wEBLINK_Conf_Eval_Survey;
	}

	public EventConfigScreenFeedback getWEBLINK_General_Survey() {
		return WEBLINK_General_Survey;
	}

	public void setWEBLINK_General_Survey(
			EventConfigScreenFeedback wEBLINK_General_Survey) {
		WEBLINK_General_Survey = wEBLINK_General_Survey;
	}

	public EventConfigScreenGoogle getWEBLINK_Google() {
		return WEBLINK_Google;
	}

	public void setWEBLINK_Google(EventConfigScreenGoogle wEBLINK_Google) {
		WEBLINK_Google = wEBLINK_Google;
	}

	public EventConfigScreenYahoo getWEBLINK_Yahoo() {
		return WEBLINK_Yahoo;
	}

	public void setWEBLINK_Yahoo(EventConfigScreenYahoo wEBLINK_Yahoo) {
		WEBLINK_Yahoo = wEBLINK_Yahoo;
	}

	/**
	 * Reads the uppercase PROGRAM field, which getProgram never touches.
	 */
	public EvntScreenConfigProgram getPROGRAM() {
		return PROGRAM;
	}

	public void setPROGRAM(EvntScreenConfigProgram pROGRAM) {
		PROGRAM = pROGRAM;
	}

	public EventScreenConfigActivityList getACTIVITY_LIST() {
		return ACTIVITY_LIST;
	}

	public void setACTIVITY_LIST(EventScreenConfigActivityList aCTIVITY_LIST) {
		ACTIVITY_LIST = aCTIVITY_LIST;
	}

	public EventScreenConfigAlerts getALERTS() {
		return ALERTS;
	}

	public void setALERTS(EventScreenConfigAlerts aLERTS) {
		ALERTS = aLERTS;
	}

	public EventScreenConfigChannels getCHANNELS() {
		return CHANNELS;
	}

	public void setCHANNELS(EventScreenConfigChannels cHANNELS) {
		CHANNELS = cHANNELS;
	}

	public EventScreenConfigCheckIn getCHECKIN() {
		return CHECKIN;
	}

	public void setCHECKIN(EventScreenConfigCheckIn cHECKIN) {
		CHECKIN = cHECKIN;
	}

	public EventScreenConfigCommunity getCOMMUNITY() {
		return COMMUNITY;
	}

	public void setCOMMUNITY(EventScreenConfigCommunity cOMMUNITY) {
		COMMUNITY = cOMMUNITY;
	}

	public EventScreenConfigFeeds getFEEDS() {
		return FEEDS;
	}

	public void setFEEDS(EventScreenConfigFeeds fEEDS) {
		FEEDS = fEEDS;
	}

	public EventScreenConfigInfo getINFO() {
		return INFO;
	}

	public void setINFO(EventScreenConfigInfo iNFO) {
		INFO = iNFO;
	}

	public EventScreenConfigMaps getMAPS() {
		return MAPS;
	}

	public void setMAPS(EventScreenConfigMaps mAPS) {
		MAPS = mAPS;
	}

	public EventScreenConfigPersonnelAuthors getPERSONNEL_AUTHORS() {
		return PERSONNEL_AUTHORS;
	}

	public void setPERSONNEL_AUTHORS(
			EventScreenConfigPersonnelAuthors pERSONNEL_AUTHORS) {
		PERSONNEL_AUTHORS = pERSONNEL_AUTHORS;
	}

	public EventScreenConfigPersonnelSPK getPERSONNEL_SPK() {
		return PERSONNEL_SPK;
	}

	public void setPERSONNEL_SPK(EventScreenConfigPersonnelSPK pERSONNEL_SPK) {
		PERSONNEL_SPK = pERSONNEL_SPK;
	}

	public EventScreenConfigProfile getPROFILE() {
		return PROFILE;
	}

	public void setPROFILE(EventScreenConfigProfile pROFILE) {
		PROFILE = pROFILE;
	}

	public EventConfigScreenTicket getWEBLINK_TICKET() {
		return WEBLINK_TICKET;
	}

	public void setWEBLINK_TICKET(EventConfigScreenTicket wEBLINK_TICKET) {
		WEBLINK_TICKET = wEBLINK_TICKET;
	}

	/**
	 * Holds the activity detail screen's settings, typed with the plural-named
	 * EventScreenConfigActivityDetails class.
	 */
	public EventScreenConfigActivityDetails getACTIVITY_DETAIL() {
		return ACTIVITY_DETAIL;
	}

	public void setACTIVITY_DETAIL(
			EventScreenConfigActivityDetails aCTIVITY_DETAIL) {
		ACTIVITY_DETAIL = aCTIVITY_DETAIL;
	}
}
