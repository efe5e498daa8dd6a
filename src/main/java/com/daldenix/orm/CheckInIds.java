package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row recording that a check-in was done, keyed by its id (the event id).
 */
@DatabaseTable(tableName = "CheckInIds")
public class CheckInIds {

    /**
     * Primary key: one row per event id. A plain create of an existing id fails.
     */
    @DatabaseField(id = true)
    String checkinId;

    // For ORMLite
    public CheckInIds() {
    }

    public CheckInIds(String checkinId) {
        this.checkinId = checkinId;
    }

}
