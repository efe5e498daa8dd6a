/*
 * Top-level container holding one app configuration, a list of event entries and a list of alarm
 * request code records. Each setter replaces its field wholesale.
 */
package com.daldenix.model.appdata;

import java.io.Serializable;
import java.util.ArrayList;

public class AppData implements Serializable {

	private static final long serialVersionUID = -4681907178516345170L;
	
	AppConfig app_config;
	ArrayList<AppConfigEvent> events_list;
	/**
	 * Null until set, and no method here adds to or searches the list.
	 */
	ArrayList<AlarmRequestCodes> alarmRequestCodes;
	
	
	
	public AppConfig getApp_config() {
		return app_config;
	}
	public void setApp_config(AppConfig app_config) {
		this.app_config = app_config;
	}
	public ArrayList<AppConfigEvent> getEvents_list() {
		return events_list;
	}
	public void setEvents_list(ArrayList<AppConfigEvent> events_list) {
		this.events_list = events_list;
	}
	public ArrayList<AlarmRequestCodes> getAlarmRequestCodes() {
		return alarmRequestCodes;
	}
	public void setAlarmRequestCodes(ArrayList<AlarmRequestCodes> alarmRequestCodes) {
		this.alarmRequestCodes = alarmRequestCodes;
	}
	
	
}
