/*
 * Holds one tab entry as a tab string plus its AppConfigEventsMultilingual list. It has the same
 * shape as EventevntConfigMoreTab, but the two are separate types and one cannot be used in place
 * of the other.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;

import java.io.Serializable;
import java.util.ArrayList;

public class EventevntConfigTabs implements Serializable {
	
	/**
	 * This class has its own serialVersionUID, and keeping it fixed lets previously serialized tab
	 * objects load again.
	 */
	private static final long serialVersionUID = 7872484483089521171L;
	String tab;
	ArrayList<AppConfigEventsMultilingual> multiLingual;
	
	public String getTab() {
		return tab;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(
			ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}
}
