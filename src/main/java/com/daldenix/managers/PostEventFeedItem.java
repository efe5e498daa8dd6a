package com.daldenix.managers;

import java.io.Serializable;

/**
 * Body of a post to the older event feed, sent by DALDENIXFeedManager.postEventFeed as multipart
 * form fields with an optional JPEG.
 */
public class PostEventFeedItem implements Serializable {

    /**
     * A fixed id keeps instances serialized before a field change readable. Change it only to
     * refuse them.
     */
    private static final long serialVersionUID = 2954473526407862131L;

    /**
     * Fields are package-private. Description, overlayMode, participantId and imageBytes have only
     * setters, so only code in this package can read them.
     */
    String title;
    String description;
    String eventId;
    // "EVENT" or "ACTIVITY"
    String type;
    // The activity id of an "ACTIVITY" post
    String typeId;
    // "LANDSCAPE", or "" without an overlay
    String overlayMode;
    // The selected photo overlay
    String participantId;
    String createdBy;
    String email;
    // The photo as JPEG, or null
    byte[] imageBytes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setOverlayMode(String overlayMode) {
        this.overlayMode = overlayMode;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The caller's array is kept, not copied, so later changes to it reach the post.
     */
    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

}
