package com.app.daldenix.nvolv.Event.Tabs.Map.Analytics;

import com.app.daldenix.nvolv.App.Utils.EventListAnalytics;

/**
 * Analytics record for the map list and map detail screens, adding a map id to the
 * EventListAnalytics fields.
 */
public class MapAnalytics extends EventListAnalytics {

    private String mapId;

    public String getMapId() {
        return mapId;
    }

    /**
     * The map this record refers to; null until set.
     */
    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
