/*
 * Holds the list of SettingSubTab groups, each of which carries its own SettingTab list, which
 * gives a two-level settings structure. The list is null until set.
 */
package com.daldenix.model.eventdata.v2;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingsMain implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	
	ArrayList<SettingSubTab> subtabs;

	public ArrayList<SettingSubTab> getSubtabs() {
		return subtabs;
	}

	public void setSubtabs(ArrayList<SettingSubTab> subtabs) {
		this.subtabs = subtabs;
	}
	
}
