package com.daldenix.checkin.model;

import java.io.Serializable;

/**
 * One event check-in as stored by DALDENIXDbManager.logCheckIn (as JSON) and later uploaded.
 */
public class CheckinSender implements Serializable {

    private static final long serialVersionUID = 4303692039904306781L;

    String eventId;

    // The scanned or typed check-in code
    String code;

    // "QR" or "MANUAL"
    String type;

    // When the check-in was made (ms since the epoch)
    long time;

    /**
     * Null until setUser is called.
     */
    CheckinSenderUser user;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A primitive, so a check-in built without setTime carries 0, not null.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(CheckinSenderUser user) {
        this.user = user;
    }

}
