/*
 * Callback interface that passes each received event feed item to its implementer.
 */
package com.app.daldenix.nvolv.App.Callbacks.v2;

import com.daldenix.model.eventdata.EventFeedItem;

public interface FanOutFeedListener {
    public void feedReceived(EventFeedItem feedItem);
}
