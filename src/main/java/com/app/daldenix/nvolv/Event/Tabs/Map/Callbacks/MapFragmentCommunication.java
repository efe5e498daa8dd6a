package com.app.daldenix.nvolv.Event.Tabs.Map.Callbacks;

/**
 * Callbacks from map screens to the host; the argument order differs between the two methods.
 */
public interface MapFragmentCommunication {

    public void replaceFragmentWithWeblink(String URL, String mapId, String from);
    public void mapReplaceFragment(String mapId, String Url, String from, String title);

}
