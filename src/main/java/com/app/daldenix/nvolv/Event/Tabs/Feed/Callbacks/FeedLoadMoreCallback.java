/*
 * A single no-argument callback that asks for more feed items.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks;

public interface FeedLoadMoreCallback {
    void onLoadMore();
}
