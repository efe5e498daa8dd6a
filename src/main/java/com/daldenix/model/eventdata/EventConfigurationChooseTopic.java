/*
 * Wraps a single flag that controls whether a screen shows at event start.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventConfigurationChooseTopic implements Serializable{
	
	private static final long serialVersionUID = 1611323562647598442L;
	/**
	 * Boxed type, so the flag can be null as well as true or false.
	 */
	Boolean showScreenOnEventStart;

	public Boolean getShowScreenOnEventStart() {
		return showScreenOnEventStart;
	}

	public void setShowScreenOnEventStart(Boolean showScreenOnEventStart) {
		this.showScreenOnEventStart = showScreenOnEventStart;
	}

}
