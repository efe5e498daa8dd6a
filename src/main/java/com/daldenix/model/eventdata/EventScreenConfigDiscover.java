/*
 * Configures the discover screen with its subtab names, an attendee visibility flag and an AR
 * flag. Each value is stored and returned as given.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

public class EventScreenConfigDiscover implements Serializable {

	private static final long serialVersionUID = 1611323562647598442L;
	/**
	 * showAttendees is a nullable Boolean, so it can be null when unset and unboxing it then
	 * throws NullPointerException. The primitive enableAR instead defaults to false.
	 */
	Boolean showAttendees;
	ArrayList<String> subtabs;
	boolean enableAR;

	public ArrayList<String> getSubtabs() {
		return subtabs;
	}

	public void setSubtabs(ArrayList<String> subtabs) {
		this.subtabs = subtabs;
	}

	public Boolean getShowAttendees() {
		return showAttendees;
	}

	public void setShowAttendees(Boolean showAttendees) {
		this.showAttendees = showAttendees;
	}

	public boolean getEnableAR() {
		return enableAR;
	}

	public void setEnableAR(boolean enableAR) {
		this.enableAR = enableAR;
	}

}
