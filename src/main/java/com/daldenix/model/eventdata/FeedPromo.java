package com.daldenix.model.eventdata;

public class FeedPromo {
	/**
	 * Stored as text; callers parse it themselves and must handle a null or non-numeric value.
	 */
	String frequency;

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
}
