/*
 * Gathers changes to the user's own profile for the v2 update request, set field by field through
 * setters that have no matching getters. Besides the text fields, it can carry a password, and it
 * holds the raw bytes of a new photo as well as an image URL.
 */
package com.daldenix.attendi.profile.v2;

import java.io.Serializable;

/**
 * Request body of the v2 profile update; fields left null are not sent.
 */
public class MyProfileResponseParams implements Serializable {

    private static final long serialVersionUID = 2926774858722291303L;

    String name;

    String title;

    String company;

    String bio;

    String email;

    String password;

    String phone;

    String twitterHandle;

    String url;

    /**
     * The image URL and the photo bytes are set independently; nothing here makes one clear the
     * other.
     */
    String imageUrl;

    // The new profile photo
    byte[] imageBytes;

    // Visibility flags, sent as text like MyProfileDetail's
    String isPublicEmail;

    String isPublicPhone;

    String isPublicTwitter;

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array change what is
     * sent.
     */
    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * Takes text, for example "true", rather than a boolean, so callers convert the flag before
     * setting it.
     */
    public void setIsPublicEmail(String isPublicEmail) {
        this.isPublicEmail = isPublicEmail;
    }

    public void setIsPublicPhone(String isPublicPhone) {
        this.isPublicPhone = isPublicPhone;
    }

    public void setIsPublicTwitter(String isPublicTwitter) {
        this.isPublicTwitter = isPublicTwitter;
    }

}
