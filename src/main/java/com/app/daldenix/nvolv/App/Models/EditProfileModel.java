package com.app.daldenix.nvolv.App.Models;

/**
 * One row of the profile edit list: a "header" or an "item" row, its text, and for items the field
 * it shows ("prof_name", "prof_email", ...).
 */
public class EditProfileModel {

    private String type;
    private String value;
    private String item_type;

    /**
     * type is "header" or "item". For item rows, item_type picks the profile field the row shows,
     * such as "prof_name".
     */
    public EditProfileModel(String type, String value, String item_type) {
        this.type = type;
        this.value = value;
        this.item_type = item_type;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getItem_type() {
        return item_type;
    }
}
