/*
 * Serializable holder for one attendee's status, id and time stamp, all kept as raw strings
 * without parsing or checks.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services.Models;

import java.io.Serializable;

public class ContactStatusResponse
        implements Serializable {

    /**
     * Gson fills these by field name, so renaming one breaks mapping from the reply's keys.
     */
    String status;
    String attendeeId;
    String timeStamp;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
