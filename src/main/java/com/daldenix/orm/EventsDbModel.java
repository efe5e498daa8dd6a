package com.daldenix.orm;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of an event known on this device, keyed by the event id, with its favourite
 * activities.
 */
@DatabaseTable(tableName = "EventsDbModel")
public class EventsDbModel {

    // Column "eventId", queried by name in DALDENIXDbManager
    @DatabaseField(id = true)
    String eventId;

    // True while the event's data is downloaded
    @DatabaseField
    boolean isdownloaded;

    // The favourite activities of this event (FavActivities.eventFavrs)
    @ForeignCollectionField
    ForeignCollection<FavActivities> favrouits;

    /**
     * No-arg constructor needed by ORMLite.
     */
    public EventsDbModel() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIsdownloaded(boolean isdownloaded) {
        this.isdownloaded = isdownloaded;
    }

    /**
     * ORMLite fills this when the row is read through a DAO. On an instance built with new, it is
     * null.
     */
    public ForeignCollection<FavActivities> getFavrouits() {
        return favrouits;
    }

}
