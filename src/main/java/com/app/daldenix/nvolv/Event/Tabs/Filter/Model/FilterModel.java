package com.app.daldenix.nvolv.Event.Tabs.Filter.Model;

/**
 * One row of the filter screen's flat list: a group header (type "header", parentName "") or an
 * item of a group (type "item", parentName = the header's value). The id is the track or category
 * id, or "" for rows matched by their value (topics and the "All" row).
 */
public class FilterModel {

    private String id;
    private String type;
    private String value;
    private boolean isChecked;
    private String parentName;

    /**
     * Headers have parentName "" and items carry their header's value, so changing a header's
     * value cuts it off from its items.
     */
    public FilterModel(String id, String type, String value, boolean isChecked, String parentName) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.isChecked = isChecked;
        this.parentName = parentName;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * This is the only field that can change; checking a row changes it in place, so the list
     * itself holds the filter state.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getParentName() {
        return parentName;
    }
}
