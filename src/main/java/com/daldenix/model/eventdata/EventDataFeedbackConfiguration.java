/*
 * Holds the event's default feedback questionnaire ids: a single id and a list for sessions, poll
 * questionnaires, and one post-session id.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Event-wide feedback settings: questionnaire ids.
 */
public class EventDataFeedbackConfiguration implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Single id kept beside the activity_feedbacks list; each can be set without the other.
     */
    String activity_feedback;
    // Used by sessions whose questionnaireType is "INHERIT"
    ArrayList<String> activity_feedbacks;
    ArrayList<String> poll_feedbacks;
    String post_session_feedback;

    public String getActivity_feedback() {
        return activity_feedback;
    }

    public ArrayList<String> getActivity_feedbacks() {
        return activity_feedbacks;
    }

    public ArrayList<String> getPoll_feedbacks() {
        return poll_feedbacks;
    }

    public String getPost_session_feedback() {
        return post_session_feedback;
    }
}
