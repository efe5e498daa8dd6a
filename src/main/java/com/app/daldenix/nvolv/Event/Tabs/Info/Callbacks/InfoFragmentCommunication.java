/*
 * Callback contract that takes a fragment tag and a title name.
 */
package com.app.daldenix.nvolv.Event.Tabs.Info.Callbacks;

public interface InfoFragmentCommunication {
    void infoReplaceFragment(String tag, String Title_name);
}
