package com.daldenix.postfeed;

import com.daldenix.model.eventdata.EventFeedItem;

import java.io.Serializable;

/**
 * Reply of a feed post or comment call: the created or updated feed item.
 */
public class PostFeedResponse implements Serializable {

    private static final long serialVersionUID = 4808382858333200693L;

    EventFeedItem data;

    /**
     * Null when the reply carries no data object.
     */
    public EventFeedItem getData() {
        return data;
    }

}
