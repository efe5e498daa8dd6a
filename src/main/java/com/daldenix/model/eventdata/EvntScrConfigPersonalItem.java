package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A personnel sub-screen: the tab and the tags it shows.
 */
public class EvntScrConfigPersonalItem implements Serializable {

    private static final long serialVersionUID = 1L;

    String tab;
    /**
     * Returned as is, not copied. Null when the data has none.
     */
    ArrayList<String> tags;

    public String getTab() {
        return tab;
    }

    public ArrayList<String> getTags() {
        return tags;
    }
}
