package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks;

/**
 * Asks the host to swap in the fragment for the given tag, with data as its argument.
 */
public interface EventChannelFragmentCommunication {
    void eventChannelReplaceFragment(String tag, String data);
}
