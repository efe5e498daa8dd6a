/*
 * Carries the attendees of one attendee-list reply in the order of the JSON array; content is null
 * when the reply has no content key.
 */
package com.daldenix.attendi.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the attendee-list call.
 */
public class AttendiList implements Serializable {

    private static final long serialVersionUID = 7705290611725461230L;

    ArrayList<AttendeeDetail> content;

    public ArrayList<AttendeeDetail> getContent() {
        return content;
    }

}
