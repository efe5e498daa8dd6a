package com.app.daldenix.nvolv.Event.Tabs.Map.Callbacks;

/**
 * Callbacks from map screens to the host.
 */
public interface MapFragmentCommunication {

    public void replaceFragmentWithWeblink(String tag, String eventId, String url);
    public void mapReplaceFragment(String tag, String eventId, String mapId, String url);

}
