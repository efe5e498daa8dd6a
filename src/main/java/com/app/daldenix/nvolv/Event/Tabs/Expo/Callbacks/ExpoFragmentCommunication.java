package com.app.daldenix.nvolv.Event.Tabs.Expo.Callbacks;

/**
 * Lets Expo fragments ask the host to swap in another fragment, either by name and id or by web
 * link.
 */
public interface ExpoFragmentCommunication {
    void expoReplaceFragment(String fragment, String title, String eventId, String id);
    void replaceFragmentWithWeblink(String weblink, String title, String eventId);
}
