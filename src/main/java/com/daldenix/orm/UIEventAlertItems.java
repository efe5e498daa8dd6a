package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * UI state of one alert (read flag, list section), kept with the alert in the event data and
 * storable as an ORMLite row keyed by the alert id.
 */
@DatabaseTable(tableName = "UIEventAlertItems")
public class UIEventAlertItems implements Serializable {

    /**
     * Fixed id, since alert states are serialized with the event data; changing it stops old
     * copies being read.
     */
    private static final long serialVersionUID = 6790233128425526521L;

    @DatabaseField(id = true)
    String alertId;

    /**
     * Only alertId and read are columns. header and alertSection survive serialization but not a
     * reload from the database.
     */
    @DatabaseField
    boolean read;

    // True for the row that starts a section of the alert list
    boolean header;

    // The list section (day) the alert is shown under
    String alertSection;

    public UIEventAlertItems() {
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getAlertSection() {
        return alertSection;
    }

    public void setAlertSection(String alertSection) {
        this.alertSection = alertSection;
    }

}
