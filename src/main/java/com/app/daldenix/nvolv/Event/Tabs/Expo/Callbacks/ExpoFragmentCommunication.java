/*
 * Callbacks a host implements so expo fragments can request another fragment, optionally with a
 * web link.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Callbacks;

public interface ExpoFragmentCommunication {
    void expoReplaceFragment(String currentFragment, String expoDataString, String expoType, String weblink);
    void replaceFragmentWithWeblink(String fragment, String eventId, String url);
}
