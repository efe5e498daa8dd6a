/*
 * Represents one channel with its name, creation and update times, post count and per-language
 * texts, plus two app-side flags. The update time and post count have setters, so callers can
 * refresh them in place without a new parse. The flags record whether the channel was opened and
 * whether all of its messages have been fetched.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A discussion channel of the event.
 */
public class EventDataEventChannels extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String createdDate;
    String updatedAt;
    /**
     * Can also be changed through setPostCount, so it may differ from the count that was last
     * parsed.
     */
    int postCount;
    ArrayList<EventDataChannelsMultiLingual> multiLingual;
    // App-side state, not sent by the server
    boolean alreadyOpened;
    /**
     * False on a fresh object, so a channel counts as not fully loaded until this is set.
     */
    boolean allMessagesLoaded;

    public String getName() {
        return name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public ArrayList<EventDataChannelsMultiLingual> getMultiLingual() {
        return multiLingual;
    }

    public boolean isAlreadyOpened() {
        return alreadyOpened;
    }

    public void setAlreadyOpened(boolean alreadyOpened) {
        this.alreadyOpened = alreadyOpened;
    }

    public boolean isAllMessagesLoaded() {
        return allMessagesLoaded;
    }

    public void setAllMessagesLoaded(boolean allMessagesLoaded) {
        this.allMessagesLoaded = allMessagesLoaded;
    }
}
