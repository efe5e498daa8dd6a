/*
 * Request body of a feed comment, holding its text and the author's name and email. It has setters
 * only, and PostFeedComment extends it with an attendee id.
 */
package com.daldenix.postfeed;

import java.io.Serializable;

/**
 * Request body of a feed comment (v1).
 */
public class FeedCommentJsonObj implements Serializable {

    private static final long serialVersionUID = -1606279875326560889L;

    String text;

    String createdByname;

    String createdByEmail;

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedByname(String createdByname) {
        this.createdByname = createdByname;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

}
