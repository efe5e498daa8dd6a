package com.daldenix.model.eventdata;

import com.daldenix.orm.UIEventAlertItems;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EventDataAlertsTest {

    // An alert is read once its UI row says so; without a row it is unread.
    @Test
    public void readStateComesFromTheAlertsUiRow() {
        EventDataAlerts alert = new EventDataAlerts();
        assertFalse(alert.isRead());
        UIEventAlertItems row = new UIEventAlertItems();
        alert.setEverntUIAlertItems(row);
        // Having a row is not enough; only the row's read flag marks the alert read.
        assertFalse(alert.isRead());
        row.setRead(true);
        assertTrue(alert.isRead());
    }
}
