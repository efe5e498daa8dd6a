package com.daldenix.attendi.profile.v2;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.eventdata.v2.PrimarySinchUser;

import java.io.Serializable;

/**
 * The signed-in user's v2 profile (MyProfileResponse.profile, EventData.Profile, SyncMain.Profile).
 */
public class MyProfileDetail implements Serializable {

    private static final long serialVersionUID = -4781415345636276124L;

    /**
     * IMManager builds the message-fetch URL from this id and keeps retrying until a profile with
     * it is set.
     */
    String id;

    String name;

    String email;

    String title;

    String company;

    String bio;

    String phone;

    String twitterHandle;

    String imageUrl;

    AppconfigEventsTracksPicture picture;

    // Set when the user represents a sponsor
    String sponsorId;

    // Login token of the profile
    String token;

    // Visibility flags, compared as text
    String isPublicEmail;

    /**
     * Text like the other visibility flags, not a boolean; it may be null.
     */
    String isPublicPhone;

    String isPublicTwitter;

    // The user's chat user, carried into the attendee profile the chat screens read
    PrimarySinchUser primarySinchUser;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getBio() {
        return bio;
    }

    public String getPhone() {
        return phone;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public AppconfigEventsTracksPicture getPicture() {
        return picture;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    /**
     * The profile's login token, kept as received.
     */
    public String getToken() {
        return token;
    }

    public String getIsPublicEmail() {
        return isPublicEmail;
    }

    public String getIsPublicPhone() {
        return isPublicPhone;
    }

    public String getIsPublicTwitter() {
        return isPublicTwitter;
    }

}
