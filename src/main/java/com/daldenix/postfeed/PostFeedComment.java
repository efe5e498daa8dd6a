package com.daldenix.postfeed;

/**
 * Request body of a feed comment (v2): the v1 body plus the commenter's attendee id.
 */
public class PostFeedComment extends FeedCommentJsonObj {

    private static final long serialVersionUID = -7342516013472018553L;

    /**
     * Sent alongside the v1 fields inherited from FeedCommentJsonObj.
     */
    String attendeeId;

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

}
