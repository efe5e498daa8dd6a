package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppconfigEventsTracksPicture;
import com.daldenix.model.sync.SupperParserClass;
import com.daldenix.orm.UIEventAlertItems;

import java.io.Serializable;

/**
 * An alert of the event.
 */
public class EventDataAlerts extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String title;
    String summary;
    String description;
    String startDate;
    String type;
    // When linked, linkType and linkId name what the alert opens
    boolean linked;
    String linkType;
    String linkId;
    AppconfigEventsTracksPicture logo;
    // App-side state: the alert's UI row (read flag, section)
    UIEventAlertItems everntUIAlertItems;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public boolean isLinked() {
        return linked;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public AppconfigEventsTracksPicture getLogo() {
        return logo;
    }

    public UIEventAlertItems getEverntUIAlertItems() {
        return everntUIAlertItems;
    }

    /**
     * Not transient, so the row is serialized with the alert, and UIEventAlertItems must then be
     * Serializable.
     */
    public void setEverntUIAlertItems(UIEventAlertItems everntUIAlertItems) {
        this.everntUIAlertItems = everntUIAlertItems;
    }

    // The read state lives in the alert's UI row
    public boolean isRead() {
        // With no UI row attached the alert counts as unread, and a missing row never throws here.
        return everntUIAlertItems != null && everntUIAlertItems.isRead();
    }
}
