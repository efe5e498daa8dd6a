package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of a favourite attendee, keyed by the attendee id.
 */
@DatabaseTable(tableName = "FavAttendies")
public class FavAttendies {

    /**
     * Primary key: one row per attendee. A plain create of the same id twice fails.
     */
    @DatabaseField(id = true)
    String attendeeId;

    public FavAttendies() {
    }

}
