package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * Texts of one language; callers read the first entry of each multiLingual list.
 */
public class AppConfigEventsMultilingual implements Serializable {

    private static final long serialVersionUID = 1L;

    String title;
    String descriptionShort;
    String descriptionLong;

    /**
     * An empty multiLingual list has no first entry, so check its size before reading these texts.
     */
    public String getTitle() {
        return title;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public String getDescriptionLong() {
        return descriptionLong;
    }
}
