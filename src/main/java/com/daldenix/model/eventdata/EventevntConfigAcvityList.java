/*
 * Holds the activity list settings, an integer time_group value and a restricted-to-my-schedule
 * flag that starts false.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventevntConfigAcvityList implements Serializable{
	
	
	private static final long serialVersionUID = -8509658530523404002L;
	
	int time_group;
	
	boolean isRestrictedToMySchedule=false;
	
	public int getTime_group() {
		return time_group;
	}
	public void setTime_group(int time_group) {
		this.time_group = time_group;
	}
	/**
	 * The bean property here is restrictedToMySchedule while the field is
	 * isRestrictedToMySchedule, so tools that map by field name and tools that map by accessor
	 * name use different keys.
	 */
	public boolean isRestrictedToMySchedule() {
		return isRestrictedToMySchedule;
	}
	public void setRestrictedToMySchedule(boolean isRestrictedToMySchedule) {
		this.isRestrictedToMySchedule = isRestrictedToMySchedule;
	}
}
