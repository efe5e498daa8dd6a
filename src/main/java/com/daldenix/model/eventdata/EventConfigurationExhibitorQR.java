/*
 * Stores one frequency setting as a free-form string, with no parsing or check of its value.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class EventConfigurationExhibitorQR implements Serializable{	
	
	private static final long serialVersionUID = -4490202682392932910L;
	
	String frequency;

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

}
