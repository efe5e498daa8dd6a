package com.daldenix.analytics.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored analytics record (the JSON of an AnalyticMainObject) waiting to be sent.
 */
@DatabaseTable(tableName = "analytics")
public class AnalyticDbModel {

    /**
     * ORMLite assigns this on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The whole record as JSON text, stored as it will be sent.
     */
    @DatabaseField
    private String jsonObject;

    public AnalyticDbModel() {
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

}
