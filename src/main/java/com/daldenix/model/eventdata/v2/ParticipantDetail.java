/*
 * Serializable bean of one attendee: profile texts, visibility flags stored as text, a sponsor id,
 * points, a picture and a chat user. Most fields have a getter and a setter, but imageUrl,
 * createdDate and points have only getters, so code outside this package can read them but not set
 * them. ExibitorSponsorBrandAmbassador extends it with a separate _id.
 */
package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * An attendee of the event (v2).
 */
public class ParticipantDetail implements Serializable {

    /**
     * Keep this value unchanged, or instances serialized earlier, including those of subclasses,
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    String id;
    String name;
    String title;
    String company;
    String email;
    String phone;
    String bio;
    String twitterHandle;
    // "true"/"false" as text
    String isPublicEmail;
    /**
     * Same text form as isPublicEmail; a getter returns the raw String, not a boolean.
     */
    String isPublicPhone;
    String isPublicTwitter;
    String sponsorId;
    String imageUrl;
    /**
     * Kept as plain text; nothing here parses it as a date.
     */
    String createdDate;
    /**
     * A primitive, so it reads 0 when never set, never null.
     */
    int points;
    /**
     * Object references stay null when not filled, so callers must check them before use.
     */
    AttendeePicture picture;
    PrimarySinchUser primarySinchUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    /**
     * Callers must compare the text, since a null or any other string is not "true".
     */
    public String getIsPublicEmail() {
        return isPublicEmail;
    }

    public void setIsPublicEmail(String isPublicEmail) {
        this.isPublicEmail = isPublicEmail;
    }

    public String getIsPublicPhone() {
        return isPublicPhone;
    }

    public void setIsPublicPhone(String isPublicPhone) {
        this.isPublicPhone = isPublicPhone;
    }

    public String getIsPublicTwitter() {
        return isPublicTwitter;
    }

    public void setIsPublicTwitter(String isPublicTwitter) {
        this.isPublicTwitter = isPublicTwitter;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getPoints() {
        return points;
    }

    public AttendeePicture getPicture() {
        return picture;
    }

    public void setPicture(AttendeePicture picture) {
        this.picture = picture;
    }

    public PrimarySinchUser getPrimarySinchUser() {
        return primarySinchUser;
    }

    public void setPrimarySinchUser(PrimarySinchUser primarySinchUser) {
        this.primarySinchUser = primarySinchUser;
    }
}
