/*
 * Plain holder for one conversation post: an attendee id and its message text, each with a getter
 * and setter.
 */
package com.daldenix.channel;

public class PostConversation {

    String attendeeId;
    String text;

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

}
