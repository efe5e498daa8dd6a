package com.daldenix.postfeed;

import java.io.Serializable;

/**
 * Request body of a feed like/unlike.
 */
public class FeedLikeJsonObj implements Serializable {

    private static final long serialVersionUID = -4208894042983015607L;

    // "true" to like, "false" to unlike
    String liked;

    String createdByname;

    String createdByEmail;

    /**
     * Text, not boolean. Pass "true" or "false", as the body carries the string.
     */
    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setCreatedByname(String createdByname) {
        this.createdByname = createdByname;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

}
