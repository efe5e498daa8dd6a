package com.daldenix.attendi.profile;

import java.io.Serializable;

/**
 * Reply of the attendee-profile create, join and update calls: the attendee's record.
 */
public class AttendiProfileResponse implements Serializable {

    private static final long serialVersionUID = 4457190856286125218L;

    /**
     * Null when the reply carries no record.
     */
    AttendeeDetail record;

    public AttendeeDetail getRecord() {
        return record;
    }

}
