/*
 * Names a group and holds its SettingTab list, which is the level that SettingsMain collects. The
 * list is returned as the same reference that was set.
 */
package com.daldenix.model.eventdata.v2;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingSubTab implements Serializable{

	
	private static final long serialVersionUID = 1L;
	
	String name;
	ArrayList<SettingTab> tabs;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<SettingTab> getTabs() {
		return tabs;
	}
	public void setTabs(ArrayList<SettingTab> tabs) {
		this.tabs = tabs;
	}

	 
	
}
