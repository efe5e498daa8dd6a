/*
 * Carries app-wide settings: colour entries, an events-search switch, profile connector entries,
 * an about section, menu strings and a primary event string. Each value is stored and returned as
 * is.
 */
package com.daldenix.model.appdata;

import java.io.Serializable;
import java.util.ArrayList;

public class AppConfigetc implements Serializable {
	
	/**
	 * Java serialization checks this value when it reads stored objects, so changing it makes
	 * earlier serialized forms fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = 8025378887948855166L;

	ArrayList<AppConfigetcColors> colours;
	/**
	 * Primitive boolean, so a missing value reads as false, while the list and object fields stay
	 * null.
	 */
	boolean allowEventsSearch;
	ArrayList<AppConfigEtcProfileConnectors> profileConnectors;
	AppConfigAbout about;
	ArrayList<String> menu;
	String primaryEvent;
	
	public AppConfigAbout getAbout() {
		return about;
	}
	public void setAbout(AppConfigAbout about) {
		this.about = about;
	}
	
	public boolean isAllowEventsSearch() {
		return allowEventsSearch;
	}
	public void setAllowEventsSearch(boolean allowEventsSearch) {
		this.allowEventsSearch = allowEventsSearch;
	}
	public ArrayList<AppConfigEtcProfileConnectors> getProfileConnectors() {
		return profileConnectors;
	}
	public void setProfileConnectors(
			ArrayList<AppConfigEtcProfileConnectors> profileConnectors) {
		this.profileConnectors = profileConnectors;
	}
	
	public ArrayList<String> getMenu() {
		return menu;
	}
	public void setMenu(ArrayList<String> menu) {
		this.menu = menu;
	}
	public ArrayList<AppConfigetcColors> getColours() {
		return colours;
	}
	public void setColours(ArrayList<AppConfigetcColors> colours) {
		this.colours = colours;
	}
	
	public String getPrimaryEvent() {
		return primaryEvent;
	}
	public void setPrimaryEvent(String primaryEvent) {
		this.primaryEvent = primaryEvent;
	}
}
