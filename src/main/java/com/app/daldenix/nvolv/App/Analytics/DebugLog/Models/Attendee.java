package com.app.daldenix.nvolv.App.Analytics.DebugLog.Models;

/**
 * The signed-in attendee as sent with a debug log or a feedback submission: {"id", "email"}.
 */
public class Attendee {

    String id;
    String email;

    /**
     * Leaves id and email null until their setters run.
     */
    public Attendee() {
    }

    public Attendee(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
