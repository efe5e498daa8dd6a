/*
 * Models one questionnaire with a title, start and end dates, a poll type and its questions. The
 * dates and poll type have setters, so callers can adjust them after parsing, while the title and
 * questions have getters only.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey or poll.
 */
public class EventDataQuestionnaires extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String title;
    /**
     * The dates are text, so any check of whether the questionnaire is open has to parse them
     * first.
     */
    String startDate;
    String endDate;
    String eventPollType;
    ArrayList<EventDataFeedbackQuestions> questions;

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEventPollType() {
        return eventPollType;
    }

    public void setEventPollType(String eventPollType) {
        this.eventPollType = eventPollType;
    }

    public ArrayList<EventDataFeedbackQuestions> getQuestions() {
        return questions;
    }
}
