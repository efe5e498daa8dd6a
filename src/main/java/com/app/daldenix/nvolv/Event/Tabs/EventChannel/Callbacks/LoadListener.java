/*
 * Declares one no-argument callback, trigerForLoadMoreConversations, for implementers to handle.
 */
package com.app.daldenix.nvolv.Event.Tabs.EventChannel.Callbacks;

public interface LoadListener {
    void trigerForLoadMoreConversations();
}
