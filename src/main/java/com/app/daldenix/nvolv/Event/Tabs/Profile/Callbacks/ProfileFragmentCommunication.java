/*
 * Lets profile fragments ask their host to show another fragment by tag and title.
 */
package com.app.daldenix.nvolv.Event.Tabs.Profile.Callbacks;

public interface ProfileFragmentCommunication {
    void profileReplaceFragment(String tag, String title, String previousTag);
    void profileDetailReplaceFragment(String tag, String title, String previousTag);


}
