/*
 * Two tag-keyed callbacks: one passes an id and a source tab, the other an event id and a URL.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks;

public interface FeedFragmentCommunication {
    void feedReplaceFragment(String tag, String id, String fromWhichTab);

    void feedReplaceFragmentWithWeblink(String tag, String eventId, String url);
}
