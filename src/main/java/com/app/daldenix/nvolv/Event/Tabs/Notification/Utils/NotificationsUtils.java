package com.app.daldenix.nvolv.Event.Tabs.Notification.Utils;

import android.content.Context;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.orm.UIEventAlertItems;

/**
 * Helpers of the alerts tab: the unread count shown on the bottom bars, marking an alert read,
 * and the lookups the alert rows and the alert detail need.
 */
public class NotificationsUtils {

    /**
     * The number of the event's alerts not read yet; 0 without event data or alerts.
     */
    public static int getUnreadNotificationCount(Context context, EventData eventData) {
        int count = 0;
        if (eventData != null && eventData.getAlerts() != null) {
            for (EventDataAlerts alert : eventData.getAlerts()) {
                // Null entries are skipped, neither counted nor failing.
                if (alert != null && !alert.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Marks the alert with that id (or, for a local alert type such as MESSAGE_NOTIFICATION, the
     * alerts of that type) read, saves the event data, and tells the open screens to refresh
     * their badge.
     */
    public static void setIsRead(Context context, EventData eventData, String alertId) {
        if (eventData == null || eventData.getAlerts() == null || alertId == null) {
            return;
        }
        boolean changed = false;
        for (EventDataAlerts alert : eventData.getAlerts()) {
            // Matching on type as well as id lets one call mark every unread local alert of a
            // type. Alerts already read are skipped, so changed becomes true only for new marks.
            if (alert != null && !alert.isRead() && (alertId.equals(alert.getId()) || alertId.equals(alert.getType()))) {
                // An alert without UI items gets a new one to hold the read flag.
                UIEventAlertItems ui = alert.getEverntUIAlertItems() != null ? alert.getEverntUIAlertItems() : new UIEventAlertItems();
                ui.setRead(true);
                alert.setEverntUIAlertItems(ui);
                changed = true;
            }
        }
        // Saving and the bus event happen only when something was marked, so repeat taps rewrite
        // nothing. The global count is set before the event goes out.
        if (changed) {
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
            AppController.setUnReadAlerts(getUnreadNotificationCount(context, eventData));
            MainBus.getInstance().send(new NotificationCountEvent(true));
        }
    }

    /**
     * The model ScheduleDetail shows for an activity of the current event; null for no activity.
     */
    public static ActivityListAdapterModel getActivityListAdapterModel(EventDataActivities activity) {
        if (activity == null) {
            return null;
        }
        return ScheduleDetailUtils.getActivityListAdapterModel(null, DALDENIXDataManager.getDALDENIXManager().getEventData(), activity);
    }

    /**
     * The sponsor with that id, or null.
     */
    public static EventSponsers getSponsorById(EventData eventData, String sponsorId) {
        if (eventData != null && eventData.getSponsors() != null && sponsorId != null) {
            for (EventSponsers sponsor : eventData.getSponsors()) {
                // With duplicate ids, the first match in list order is returned.
                if (sponsor != null && sponsorId.equals(sponsor.getId())) {
                    return sponsor;
                }
            }
        }
        return null;
    }

    /**
     * The exhibitor with that id, or null.
     */
    public static AppEventVendors getExhibitorById(EventData eventData, String exhibitorId) {
        if (eventData != null && eventData.getVendors() != null && exhibitorId != null) {
            for (AppEventVendors vendor : eventData.getVendors()) {
                // With duplicate ids, the first match in list order is returned.
                if (vendor != null && exhibitorId.equals(vendor.getId())) {
                    return vendor;
                }
            }
        }
        return null;
    }
}
