/*
 * Holds the events returned by an event search, with a total flag alongside the list; content is
 * null when the reply has no such key.
 */
package com.daldenix.eventsearch;

import com.daldenix.model.appdata.AppConfigEvent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the event search: the events found.
 */
public class SearchEvent implements Serializable {

    private static final long serialVersionUID = -8294350026662971548L;

    ArrayList<AppConfigEvent> content;

    /**
     * A boolean rather than a count; it stays false when the reply lacks the key.
     */
    boolean total;

    public ArrayList<AppConfigEvent> getContent() {
        return content;
    }

    public boolean isTotal() {
        return total;
    }

}
