/*
 * Analytics payload extending DALDENIXAnyliticsClientCollection with screen section, screen name,
 * object, tab, event id and download-option fields. GlobalAnalytics fills it, together with the
 * inherited generator and action, before passing it to logEvent.
 */
package com.app.daldenix.nvolv.App.Utils;

import com.daldenix.analytics.model.DALDENIXAnyliticsClientCollection;

public class EventListAnalytics extends DALDENIXAnyliticsClientCollection {

    /**
     * GlobalAnalytics sets this to "DRAWER_MENU" for its menu events.
     */
    private String screenSection;
    private String screenName;
    /**
     * Names the tapped item, for example "EVENTS_LIST" or "ABOUT" in GlobalAnalytics.
     */
    private String object;
    private String tabName;
    private String eventId;
    /**
     * Uses the Boolean wrapper, so a value that is never set stays null rather than becoming
     * false.
     */
    private Boolean eventDownloadOptionShown;


    public String getScreenSection() {
        return screenSection;
    }

    public void setScreenSection(String screenSection) {
        this.screenSection = screenSection;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Boolean getEventDownloadOptionShown() {
        return eventDownloadOptionShown;
    }

    public void setEventDownloadOptionShown(Boolean eventDownloadOptionShown) {
        this.eventDownloadOptionShown = eventDownloadOptionShown;
    }
}
