package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks;

/**
 * Asks the host to swap in the fragment for the given event and channel name.
 */
public interface EventChannelFragmentCommunication {
    void eventChannelReplaceFragment(String event_id, String channel_name);
}
