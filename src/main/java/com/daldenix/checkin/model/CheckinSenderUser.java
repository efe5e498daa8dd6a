package com.daldenix.checkin.model;

import java.io.Serializable;

/**
 * The person who checked in, part of a CheckinSender.
 */
public class CheckinSenderUser implements Serializable {

    /**
     * Fixed so serialized copies stay readable after this class changes.
     */
    private static final long serialVersionUID = -7602857755355296089L;

    // First and last name
    String name;

    String email;

    // Set when the user has an attendee profile
    String attendeeId;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

}
