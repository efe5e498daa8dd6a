package com.app.daldenix.nvolv.Event.Tabs.Notification.Constants;

/**
 * Values of the notification screens: the "type" extra NotificationDetail gets (it picks the
 * icon), and the link types an alert can point at (compared ignoring case with
 * EventDataAlerts.getLinkType()).
 */
public class NotificationConstants {

    public static final String pushNotifications = "PUSH_NOTIFICATION";
    public static final String localNotifications = "LOCAL_NOTIFICATION";
    public static final String messagesAlerts = "MESSAGES_ALERT";
    public static final String pollNotifications = "POLL_NOTIFICATION";

    /**
     * These must equal getLinkType() values apart from case, which is why EXHIBITOR is "Vendor"
     * and SPEAKER is "Personnel".
     */
    public static final String ACTIVITY = "Activity";
    public static final String SPONSOR = "Sponsor";
    public static final String EXHIBITOR = "Vendor";
    public static final String SPEAKER = "Personnel";
}
