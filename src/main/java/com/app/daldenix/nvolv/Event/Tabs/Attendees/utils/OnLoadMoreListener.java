/*
 * Callback type with a single no-argument method, onLoadMore.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}
