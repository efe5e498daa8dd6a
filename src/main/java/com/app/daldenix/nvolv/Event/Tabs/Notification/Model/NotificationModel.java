package com.app.daldenix.nvolv.Event.Tabs.Notification.Model;

import com.daldenix.model.eventdata.EventDataAlerts;

/**
 * One row of the alerts tab: the alert, its type (EventConstants.SERVER_PUSH_NOTIFICATION or one
 * of the LOCAL_* alarm types) and whether it has been read. equals stays identity.
 */
public class NotificationModel {

    private String type;
    private boolean read;
    private EventDataAlerts alert;

    /**
     * read is a snapshot taken when the row is built; marking the alert read later doesn't change
     * it, so rows are rebuilt to show it.
     */
    public NotificationModel(String type, boolean read, EventDataAlerts alert) {
        this.type = type;
        this.read = read;
        this.alert = alert;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public EventDataAlerts getAlert() {
        return alert;
    }
}
