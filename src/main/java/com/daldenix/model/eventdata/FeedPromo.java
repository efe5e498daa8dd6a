/*
 * Holds a single frequency value as a String, stored and returned unparsed, so any numeric meaning
 * is left to the callers.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

public class FeedPromo implements Serializable {

	private static final long serialVersionUID = 1L;

	String frequency;

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
}
