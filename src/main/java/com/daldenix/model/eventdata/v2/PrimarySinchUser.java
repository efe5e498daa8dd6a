package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * The chat user of an attendee.
 */
public class PrimarySinchUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the data carries no user name.
     */
    String username;

    public String getUsername() {
        return username;
    }
}
