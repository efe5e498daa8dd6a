package com.daldenix.managers;

import java.io.Serializable;

/**
 * Body of a feed post (event, team or session feed), sent by DALDENIXFeedManager.postFeed as
 * multipart form fields with an optional JPEG.
 */
public class PostEventFeedItem_v2 implements Serializable {

    /**
     * A fixed id keeps stored copies readable after compatible field changes. Changing it makes
     * old copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3409522379052546263L;

    String text;
    // "EVENT", "TEAM" or "ACTIVITY"
    String type;
    // The team or session id, "" for the event feed
    String typeId;
    String createdByname;
    String createdByEmail;
    String eventId;
    String attendeeId;
    // Sent as given; every caller passes false
    boolean flag;
    // A topic name, or ""
    String topic;
    // The photo as JPEG, or null
    byte[] imageBytes;

    /**
     * imageBytes is not a constructor argument, so it stays null until setImageBytes is called.
     */
    public PostEventFeedItem_v2(String text, String type, String typeId, String createdByname, String createdByEmail,
                                String eventId, String attendeeId, boolean flag, String topic) {
        this.text = text;
        this.type = type;
        this.typeId = typeId;
        this.createdByname = createdByname;
        this.createdByEmail = createdByEmail;
        this.eventId = eventId;
        this.attendeeId = attendeeId;
        this.flag = flag;
        this.topic = topic;
    }

    /**
     * The array is kept, not copied, so later changes to it reach the post.
     */
    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

}
