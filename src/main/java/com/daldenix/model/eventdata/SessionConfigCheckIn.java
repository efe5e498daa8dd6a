/*
 * Holds the check-in settings, an enable switch and an integer preTime, which are primitives that
 * default to false and 0.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class SessionConfigCheckIn implements Serializable {

	
	private static final long serialVersionUID = 1953530801470318168L;
	private boolean enable;
	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	public int getPreTime() {
		return preTime;
	}
	public void setPreTime(int preTime) {
		this.preTime = preTime;
	}
	/**
	 * No range is enforced on preTime, so a negative value is stored as given.
	 */
	private int preTime;

}
