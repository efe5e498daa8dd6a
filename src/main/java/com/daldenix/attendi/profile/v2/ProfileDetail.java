/*
 * Serializable holder for a single profile value, the years of experience, which is kept as a
 * String and read or written through one getter and setter.
 */
package com.daldenix.attendi.profile.v2;

import java.io.Serializable;

public class ProfileDetail implements Serializable {

	private static final long serialVersionUID = -6236526969549965228L;
	private String experienceYears;
	public String getExperienceYears() {
		return experienceYears;
	}
	public void setExperienceYears(String experienceYears) {
		this.experienceYears = experienceYears;
	}

}
