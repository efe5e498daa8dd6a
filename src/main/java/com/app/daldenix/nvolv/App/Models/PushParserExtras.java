package com.app.daldenix.nvolv.App.Models;

import java.io.Serializable;

/**
 * The "extra" object of a push payload: the event it belongs to and the object it points at
 * (ALERT, FEED or FEED_COMMENT with its id). Parse pushes and the SNS pushes handled by
 * NotifyService both carry it inside PushParser, beside the alert text.
 */
public class PushParserExtras implements Serializable {

    private String objectType;
    private String objectId;
    private String eventId;

    public String getObjectType() {
        return objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getEventId() {
        return eventId;
    }
}
