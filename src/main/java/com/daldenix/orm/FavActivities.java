package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of one favourite activity of a stored event.
 */
@DatabaseTable(tableName = "FavActivities")
public class FavActivities {

    /**
     * Generated key, so the same activity can be stored more than once unless callers check first.
     */
    @DatabaseField(generatedId = true)
    int id;

    // The favourite ACTIVITY's id (column "eventId", queried by name in DALDENIXDbManager)
    @DatabaseField
    String eventId;

    // The event the activity belongs to
    @DatabaseField(foreign = true)
    EventsDbModel eventFavrs;

    public FavActivities() {
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Must be set before saving; otherwise the row belongs to no event and is absent from
     * EventsDbModel.favrouits.
     */
    public void setEventFavrs(EventsDbModel eventFavrs) {
        this.eventFavrs = eventFavrs;
    }

}
