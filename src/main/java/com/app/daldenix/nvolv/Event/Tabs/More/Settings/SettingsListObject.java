/*
 * Holds one settings list entry as a single mutable text value, set at construction and changeable
 * through its setter.
 */
package com.app.daldenix.nvolv.Event.Tabs.More.Settings;

public class SettingsListObject {
    private String settingsItem;

    public SettingsListObject(String settingsItem) {
        this.settingsItem = settingsItem;
    }

    public String getSettingsItem() {
        return settingsItem;
    }

    public void setSettingsItem(String settingsItem) {
        this.settingsItem = settingsItem;
    }
}
