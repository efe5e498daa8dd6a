/*
 * One comment on a feed post: its id, text, author name and email, creation time, author picture
 * URL and attendee id. The text and author fields have setters, so a comment can be filled in
 * locally, while the id, date, picture and attendee id have getters only.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * A comment on a feed post.
 */
public class EventFeedComments implements Serializable {

    private static final long serialVersionUID = 1L;

    String id;
    String text;
    String createdByname;
    String createdByEmail;
    String createdDate;
    // Picture URL of the commenter
    String dp;
    /**
     * Attendee id of the author, kept apart from the name and email.
     */
    String attendeeId;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreatedByname() {
        return createdByname;
    }

    public void setCreatedByname(String createdByname) {
        this.createdByname = createdByname;
    }

    public String getCreatedByEmail() {
        return createdByEmail;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDp() {
        return dp;
    }

    public String getAttendeeId() {
        return attendeeId;
    }
}
