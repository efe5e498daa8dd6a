package com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.v2;

import android.os.Bundle;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Analytics.ResourcesAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;

/**
 * Shows one resource's attachment (extras "url", "resourceId", "title") as MapDetail shows a
 * map: images inline, other files through the document viewer; logs the resource's screen view.
 */
public class ResourcesDetail extends MapDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies the resource id to "mapId", the key of the map screen this extends. The copy must
        // come before super.onCreate. Without a "resourceId" extra, nothing is copied.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("resourceId") != null) {
            getIntent().putExtra("mapId", getIntent().getExtras().getString("resourceId"));
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs the SHOW_SCREEN record of the shown resource.
     */
    @Override
    protected void logDetailScreen(String resourceId) {
        ResourcesAnalytics events = new ResourcesAnalytics();
        events.setGenerator("SYSTEM");
        events.setAction("SHOW_SCREEN");
        events.setScreenName("RESOURCES_DETAIL");
        // The event id comes from AppController when the record is logged, not from the intent.
        events.setEventId(AppController.getEventId());
        events.setResourceId(resourceId);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(events);
    }
}
