/*
 * Pairs one feed item with a display type string and an optional session to form one entry of a
 * feed list. The filter methods in FeedListUtils build it with type EventConstants.ATTENDEE_POST
 * and a null session, so code that reads getSession must allow for null.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2;

import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventFeedItem;

public class FeedsListModel {
    private EventFeedItem eventFeedItem;
    private String type;
    private EventDataActivities session;

    public FeedsListModel(EventFeedItem eventFeedItem, String type, EventDataActivities session) {
        this.eventFeedItem = eventFeedItem;
        this.type = type;
        this.session = session;
    }

    public EventFeedItem getEventFeedItem() {
        return eventFeedItem;
    }

    public void setEventFeedItem(EventFeedItem eventFeedItem) {
        this.eventFeedItem = eventFeedItem;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EventDataActivities getSession() {
        return session;
    }

    public void setSession(EventDataActivities session) {
        this.session = session;
    }
}
