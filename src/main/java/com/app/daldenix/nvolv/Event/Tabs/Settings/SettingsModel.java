/*
 * Holds one settings row as plain strings: the display text and the row type that SettingsAdapter
 * reads to pick header or item layout, plus a parent key and a tab name, type and URL that the
 * adapter does not read. Nothing is checked, so any field may be null.
 */
package com.app.daldenix.nvolv.Event.Tabs.Settings;

public class SettingsModel {
    private String value;
    private String type;
    private String parent;
    private String tab;
    private String tabType;
    private String tabUrl;

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * Arguments are stored in order as given; the type must be "header" or "item" for the adapter
     * to draw anything.
     */
    public SettingsModel(String value, String type, String parent, String tab, String tabType, String tabUrl) {
        this.value = value;
        this.type = type;
        this.parent = parent;
        this.tab = tab;
        this.tabType = tabType;
        this.tabUrl = tabUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
