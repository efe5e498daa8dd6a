package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of a check-in waiting for upload: the JSON of one CheckinSender.
 */
@DatabaseTable(tableName = "CheckinDbModel")
public class CheckinDbModel {

    /**
     * Generated key, so rows are numbered in insertion order and the same JSON can be queued
     * twice.
     */
    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField
    String jsonObject;

    /**
     * No-arg constructor needed by ORMLite.
     */
    public CheckinDbModel() {
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

}
