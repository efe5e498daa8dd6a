/*
 * Collects the settings of one event: tab list, texts, theme and theme id, screen configuration,
 * languages, feed, check-in, landing choices, expo flag, more tab, activity list, colours, points,
 * exhibitor QR settings and a version number. Every method reads or replaces a single field, so
 * the class has no ordering rules. Only tabs starts non-null; all other object fields start null,
 * and the primitives start at false or 0.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigTextArray;
import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

public class EventConfiguration extends SupperParserClass implements Serializable{
	
	/**
	 * Java serialization compares this number when it reads a stored instance. The same value
	 * appears in several other event configuration classes, but each class checks only its own.
	 */
	private static final long serialVersionUID = -4490202682392932910L;
	/**
	 * Starts as an empty list, so getTabs returns a usable list on a new instance, though setTabs
	 * can still replace it with null.
	 */
	ArrayList<EventevntConfigTabs> tabs = new ArrayList<EventevntConfigTabs>();
	EventDataEventConfigTexts texts;
	EventDataEventConfiTheme theme;
	EventDataScreenConfig screensConfiguration;
	boolean activity_feedback_enabled;
	/**
	 * Both the supported languages and the default language use AppConfigTextArray entries, and
	 * nothing here checks that default_lang is one of supported_languages.
	 */
	ArrayList<AppConfigTextArray> supported_languages;
	AppConfigTextArray default_lang;
	EventevntConfigurationFeed feed;
	/**
	 * checkIn holds an EventCofigCheckIn and checkInConfig holds a SessionConfigCheckIn. The two
	 * are set and read separately.
	 */
	EventCofigCheckIn checkIn;
	SessionConfigCheckIn checkInConfig;
	/**
	 * landing_screen and defaultLandingTab are independent strings, and no code here relates one
	 * to the other or checks either against tabs.
	 */
	String landing_screen;
	String defaultLandingTab;
	boolean hasExpo;
	EventevntConfigMoreTab more_tab;
	EventevntConfigAcvityList activities_list;
	/**
	 * Null on a new instance, unlike tabs, so callers must check it before iterating.
	 */
	ArrayList<EventColors> colours;
	EventConfigurationMyPoints myPoints;
	EventConfigurationExhibitorQR exhibitorQR;
	String themeId;
	/**
	 * Plain int with no increment logic here, so an instance that was never set reads 0.
	 */
	int version;
	
	public EventCofigCheckIn getCheckIn() {
		return checkIn;
	}
	public void setCheckIn(EventCofigCheckIn checkIn) {
		this.checkIn = checkIn;
	}
	public SessionConfigCheckIn getCheckInConfig() {
		return checkInConfig;
	}
	public void setCheckInConfig(SessionConfigCheckIn checkInConfig) {
		this.checkInConfig = checkInConfig;
	}
	public String getDefaultLandingTab() {
		return defaultLandingTab;
	}
	public void setDefaultLandingTab(String defaultLandingTab) {
		this.defaultLandingTab = defaultLandingTab;
	}
	public EventDataScreenConfig getScreensConfiguration() {
		return screensConfiguration;
	}
	public void setScreensConfiguration(EventDataScreenConfig screensConfiguration) {
		this.screensConfiguration = screensConfiguration;
	}
	public EventDataEventConfiTheme getTheme() {
		return theme;
	}
	public void setTheme(EventDataEventConfiTheme theme) {
		this.theme = theme;
	}
	public EventDataEventConfigTexts getTexts() {
		return texts;
	}
	public void setTexts(EventDataEventConfigTexts texts) {
		this.texts = texts;
	}
	public String getThemeId() {
		return themeId;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public ArrayList<AppConfigTextArray> getSupported_languages() {
		return supported_languages;
	}
	public void setSupported_languages(
			ArrayList<AppConfigTextArray> supported_languages) {
		this.supported_languages = supported_languages;
	}
	public AppConfigTextArray getDefault_lang() {
		return default_lang;
	}
	public void setDefault_lang(AppConfigTextArray default_lang) {
		this.default_lang = default_lang;
	}
	public EventevntConfigurationFeed getFeed() {
		return feed;
	}
	public void setFeed(EventevntConfigurationFeed feed) {
		this.feed = feed;
	}
	public ArrayList<EventevntConfigTabs> getTabs() {
		return tabs;
	}
	public void setTabs(ArrayList<EventevntConfigTabs> tabs) {
		this.tabs = tabs;
	}
	public boolean isActivity_feedback_enabled() {
		return activity_feedback_enabled;
	}
	public void setActivity_feedback_enabled(boolean activity_feedback_enabled) {
		this.activity_feedback_enabled = activity_feedback_enabled;
	}
	
	public String getLanding_screen() {
		return landing_screen;
	}
	public void setLanding_screen(String landing_screen) {
		this.landing_screen = landing_screen;
	}
	
	public boolean isHasExpo() {
		return hasExpo;
	}
	public void setHasExpo(boolean hasExpo) {
		this.hasExpo = hasExpo;
	}
	public EventevntConfigMoreTab getMore_tab() {
		return more_tab;
	}
	public void setMore_tab(EventevntConfigMoreTab more_tab) {
		this.more_tab = more_tab;
	}
	public EventevntConfigAcvityList getActivities_list() {
		return activities_list;
	}
	public void setActivities_list(EventevntConfigAcvityList activities_list) {
		this.activities_list = activities_list;
	}
	public ArrayList<EventColors> getColours() {
		return colours;
	}
	public void setColours(ArrayList<EventColors> colours) {
		this.colours = colours;
	}
	public EventConfigurationMyPoints getMyPoints() {
		return myPoints;
	}
	public void setMyPoints(EventConfigurationMyPoints myPoints) {
		this.myPoints = myPoints;
	}
	public EventConfigurationExhibitorQR getExhibitorQR() {
		return exhibitorQR;
	}
	public void setExhibitorQR(EventConfigurationExhibitorQR exhibitorQR) {
		this.exhibitorQR = exhibitorQR;
	}
	
}
