package com.app.daldenix.nvolv.Event.Tabs.CustomControls;

/**
 * Define a listener for load
 */
public interface OnLoadMoreListener {
    /**
     * Called by whoever owns the list when more rows should be fetched; this adapter only stores
     * the listener.
     */
    void onLoadMore();
}
