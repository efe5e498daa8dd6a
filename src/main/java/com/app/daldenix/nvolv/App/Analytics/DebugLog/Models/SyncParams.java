package com.app.daldenix.nvolv.App.Analytics.DebugLog.Models;

/**
 * The parameters of one sync as sent with a debug log: {"eventId", "organizerId", "syncTime"}.
 */
public class SyncParams {

    String eventId;
    String organizerId;
    String syncTime;

    /**
     * syncTime is kept as the text given; no format is checked here.
     */
    public SyncParams(String eventId, String organizerId, String syncTime) {
        this.eventId = eventId;
        this.organizerId = organizerId;
        this.syncTime = syncTime;
    }

    public String getEventId() {
        return eventId;
    }
}
