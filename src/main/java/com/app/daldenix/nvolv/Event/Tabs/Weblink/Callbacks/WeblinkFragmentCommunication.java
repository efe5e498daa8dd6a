/*
 * Declares one callback that takes a fragment name, an answer and an id.
 */
package com.app.daldenix.nvolv.Event.Tabs.Weblink.Callbacks;

public interface WeblinkFragmentCommunication {

    void weblinkReplaceFragment(String fragment, String answer, String id);
}
