package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * A web-link screen of the More list (also the base of the other WEBLINK_* screens).
 */
public class EventConfigScreenFeedback implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every screen type extending this class shares these two fields, so a field added here
     * reaches all of them.
     */
    String link;
    // How the link is shown
    String view;

    public String getLink() {
        return link;
    }

    public String getView() {
        return view;
    }
}
