/*
 * Serializable holder for a my-profile reply: a message, the profile details and a profileExists
 * flag kept as text rather than a boolean, each read and written through plain getters and
 * setters.
 */
package com.daldenix.attendi.profile.v2;

import java.io.Serializable;

public class MyProfileResponse implements Serializable {

	private static final long serialVersionUID = -6236526969549965228L;
	String message;
	MyProfileDetail profile;
	String profileExists;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public MyProfileDetail getProfile() {
		return profile;
	}
	public void setProfile(MyProfileDetail profile) {
		this.profile = profile;
	}
	public String getProfileExists() {
		return profileExists;
	}
	public void setProfileExists(String profileExists) {
		this.profileExists = profileExists;
	}

}
