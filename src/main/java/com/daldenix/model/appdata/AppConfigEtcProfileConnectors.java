package com.daldenix.model.appdata;

import java.io.Serializable;

/**
 * A social profile connector offered at sign-in and on profiles.
 */
public class AppConfigEtcProfileConnectors implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String url;
    int sortOrder;
    // One text set, not a list (key spelt with a lower-case l)
    AppConfigEventsMultilingual multilingual;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * A single object rather than a list, so no first-entry lookup applies and null means no
     * texts.
     */
    public AppConfigEventsMultilingual getMultilingual() {
        return multilingual;
    }
}
