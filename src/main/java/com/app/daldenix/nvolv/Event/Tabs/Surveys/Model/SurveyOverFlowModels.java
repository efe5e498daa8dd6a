/*
 * Row model for a list of questionnaires. Each instance pairs one questionnaire with flags for
 * whether the row is a header, is new or is completed, plus a feed type string and the session
 * activity it belongs to. The constructor sets every field at once, and each setter replaces a
 * single field. No value is checked or derived, so nulls pass straight through to whoever reads
 * the row.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Model;

import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataQuestionnaires;

public class SurveyOverFlowModels {
    private EventDataQuestionnaires eventDataQuestionnaires;
    /**
     * The boolean setters are named setIsHeader, setIsNew and setIsCompleted, while their getters
     * drop the get prefix, as in isHeader().
     */
    private boolean isHeader;
    private boolean isNew;
    private boolean isCompleted;
    private String feedType;
    private EventDataActivities session;

    /**
     * Stores the references it is given, so later changes to the questionnaire or session objects
     * show through this row.
     */
    public SurveyOverFlowModels(EventDataQuestionnaires eventDataQuestionnaires, boolean isHeader, boolean isNew, boolean isCompleted, String feedType, EventDataActivities session){
        this.eventDataQuestionnaires = eventDataQuestionnaires;
        this.isHeader = isHeader;
        this.isNew = isNew;
        this.isCompleted = isCompleted;
        this.feedType = feedType;
        this.session = session;
    }

    public EventDataQuestionnaires getEventDataQuestionnaires() {
        return eventDataQuestionnaires;
    }

    public void setEventDataQuestionnaires(EventDataQuestionnaires eventDataQuestionnaires) {
        this.eventDataQuestionnaires = eventDataQuestionnaires;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public EventDataActivities getSession() {
        return session;
    }

    public void setSession(EventDataActivities session) {
        this.session = session;
    }
}
