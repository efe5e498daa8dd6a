/*
 * Holds one feedback question together with the event, activity and questionnaire ids it was asked
 * under, plus an optional submit count. The two constructors differ only in whether submitCount is
 * set. Every field can be replaced through its setter, and no value is validated, so callers must
 * supply ids that match the event data they look up later.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Model;

import com.daldenix.model.eventdata.EventDataFeedbackQuestions;

public class SurveyResultModel {

    String eventId;
    String activityId;
    String questionnaireId;
    /**
     * Kept as a String rather than a number, so callers parse it themselves. It stays null when
     * the four-argument constructor is used, until setSubmitCount is called.
     */
    String submitCount;

    /**
     * The question object is held by reference, not copied.
     */
    EventDataFeedbackQuestions eventDataFeedbackQuestions;

    public SurveyResultModel(EventDataFeedbackQuestions eventDataFeedbackQuestions, String eventId, String activityId, String questionnaireId, String submitCount) {
        this.eventDataFeedbackQuestions = eventDataFeedbackQuestions;
        this.eventId = eventId;
        this.activityId = activityId;
        this.questionnaireId = questionnaireId;
        this.submitCount = submitCount;
    }
    /**
     * Same as the five-argument constructor except that submitCount is left null.
     */
    public SurveyResultModel(EventDataFeedbackQuestions eventDataFeedbackQuestions, String eventId, String activityId, String questionnaireId) {
        this.eventDataFeedbackQuestions = eventDataFeedbackQuestions;
        this.eventId = eventId;
        this.activityId = activityId;
        this.questionnaireId = questionnaireId;
    }

    public String getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(String submitCount) {
        this.submitCount = submitCount;
    }

    public EventDataFeedbackQuestions getEventDataFeedbackQuestions() {
        return eventDataFeedbackQuestions;
    }

    public void setEventDataFeedbackQuestions(EventDataFeedbackQuestions eventDataFeedbackQuestions) {
        this.eventDataFeedbackQuestions = eventDataFeedbackQuestions;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }
}
