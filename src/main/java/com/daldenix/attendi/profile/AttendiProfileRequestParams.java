/*
 * Collects a user's profile and sign-in data to send as the body of the attendee-profile call.
 * Callers fill it through setters. Name, title, email, image URL, profile URL and social network
 * can also be read back. Organization, bio and the three tokens can only be set.
 */
package com.daldenix.attendi.profile;

import java.io.Serializable;

/**
 * Request body of the attendee-profile create/update call; the field names are the JSON keys.
 */
public class AttendiProfileRequestParams implements Serializable {

    private static final long serialVersionUID = -9004215020910826597L;

    String name;

    String title;

    String email;

    String organization;

    String bio;

    /**
     * Renaming any field here changes the key the server receives. For example, image_url renamed
     * to imageUrl would be sent as "imageUrl".
     */
    String image_url;

    String profile_url;

    // The social network the profile came from
    String social_connected;

    // Tokens of the social sign-in
    String accessToken;

    /**
     * This token has a setter only, so nothing in this class reads it back.
     */
    String secretToken;

    // Push token of this device
    String deviceToken;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public void setProfile_url(String profile_url) {
        this.profile_url = profile_url;
    }

    public String getSocial_connected() {
        return social_connected;
    }

    public void setSocial_connected(String social_connected) {
        this.social_connected = social_connected;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
