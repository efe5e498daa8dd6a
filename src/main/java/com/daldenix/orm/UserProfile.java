package com.daldenix.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite row of the locally stored user profile, keyed by the profile id.
 */
@DatabaseTable(tableName = "UserProfile")
public class UserProfile {

    /**
     * Primary key: at most one row per profile id.
     */
    @DatabaseField(id = true)
    String id;

    public UserProfile() {
    }

}
