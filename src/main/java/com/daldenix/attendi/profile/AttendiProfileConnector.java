package com.daldenix.attendi.profile;

import java.io.Serializable;

/**
 * One social profile linked to an attendee: the connector name (e.g. "LinkedIn") and the
 * profile URL.
 */
public class AttendiProfileConnector implements Serializable {

    private static final long serialVersionUID = -1853224137612394476L;

    /**
     * Both values come only from the server reply; there are no setters.
     */
    String name;

    String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
