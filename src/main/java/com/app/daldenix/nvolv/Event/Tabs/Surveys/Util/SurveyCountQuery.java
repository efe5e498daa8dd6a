package com.app.daldenix.nvolv.Event.Tabs.Surveys.Util;

/**
 * What the result counts of a questionnaire are asked for: the event, the activity (omitted for
 * objectType "EVENT"), the questionnaire and the object type ("EVENT" or "ACTIVITY").
 */
public class SurveyCountQuery {

    private String eventId;
    private String activityId;
    /**
     * Not needed when objectType is "EVENT".
     */
    private String questionnaireId;
    private String objectType;

    /**
     * There are no setters. Build a new query to ask for other counts.
     */
    public SurveyCountQuery(String eventId, String activityId, String questionnaireId, String objectType) {
        this.eventId = eventId;
        this.activityId = activityId;
        this.questionnaireId = questionnaireId;
        this.objectType = objectType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public String getObjectType() {
        return objectType;
    }
}
