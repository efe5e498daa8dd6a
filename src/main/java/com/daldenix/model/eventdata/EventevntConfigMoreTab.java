/*
 * Pairs a tab string with a list of AppConfigEventsMultilingual entries, and its accessors store
 * and return both values unchanged.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;

import java.io.Serializable;
import java.util.ArrayList;

public class EventevntConfigMoreTab implements Serializable {

	private static final long serialVersionUID = 1616665097365363522L;
	String tab;
	ArrayList<AppConfigEventsMultilingual> multiLingual;
	
	public String getTab() {
		return tab;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	/**
	 * Returns the list reference itself, so callers that modify it also change this object, and it
	 * is null until set.
	 */
	public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
		return multiLingual;
	}
	public void setMultiLingual(
			ArrayList<AppConfigEventsMultilingual> multiLingual) {
		this.multiLingual = multiLingual;
	}

}
