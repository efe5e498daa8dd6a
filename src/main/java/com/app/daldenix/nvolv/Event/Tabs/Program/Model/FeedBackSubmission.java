package com.app.daldenix.nvolv.Event.Tabs.Program.Model;

import com.app.daldenix.nvolv.App.Analytics.DebugLog.Models.Attendee;
import com.daldenix.model.eventdata.EventDataQuestionnaires;

import java.util.ArrayList;

/**
 * The answers to one questionnaire (feedback, survey or poll) as FeedBackHttp posts them: Gson
 * turns the field names into the JSON keys. objectType is "ACTIVITY" (objectId = the activity id)
 * or "EVENT" (objectId = the event id).
 */
public class FeedBackSubmission {

    /**
     * Gson uses these field names as JSON keys, so renaming a field changes the posted body.
     * Fields never set stay null, which Gson leaves out by default.
     */
    private String activityName;
    private String objectType;
    private String objectId;
    private String eventId;
    private EventDataQuestionnaires feedBack;
    private ArrayList<FeedBackSubmissionAnswers> answers;
    /**
     * There are no getters; the object is read only through serialization.
     */
    private Attendee attendee;

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFeedBack(EventDataQuestionnaires feedBack) {
        this.feedBack = feedBack;
    }

    public void setAnswers(ArrayList<FeedBackSubmissionAnswers> answers) {
        this.answers = answers;
    }

    public void setAttendee(Attendee attendee) {
        this.attendee = attendee;
    }
}
