package com.app.daldenix.nvolv.Event.Tabs.Resources.Fragments;

import android.app.Activity;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Map.Fragments.MapDetailFragment;
import com.app.daldenix.nvolv.Event.Tabs.Resources.Analytics.ResourcesAnalytics;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;

/**
 * The tab UI's resource viewer (arguments "URL" and "resId"), shown as MapDetailFragment shows a
 * map; logs the resource's screen view.
 */
public class ResourcesDetailFragment extends MapDetailFragment {

    private String resId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read once the fragment is attached. A fragment created without arguments throws a
        // NullPointerException here. A missing "resId" key leaves resId null, and null is then
        // logged.
        resId = getArguments().getString("resId");
    }

    /**
     * Logs the SHOW_SCREEN record of the shown resource.
     */
    @Override
    protected void logDetailScreen() {
        ResourcesAnalytics events = new ResourcesAnalytics();
        events.setGenerator("SYSTEM");
        events.setAction("SHOW_SCREEN");
        events.setScreenName("RESOURCES_DETAIL");
        events.setEventId(AppController.getEventId());
        events.setResourceId(resId);
        DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(events);
    }
}
