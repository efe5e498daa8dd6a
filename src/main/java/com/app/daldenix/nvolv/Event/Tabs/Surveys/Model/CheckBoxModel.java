package com.app.daldenix.nvolv.Event.Tabs.Surveys.Model;

import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;

/**
 * State of one option of a question on a questionnaire page: the option, where its question
 * stands (page and question number, question id) and whether it is ticked.
 */
public class CheckBoxModel {

    private EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers;
    private int pageNumber;
    private int questionNumber;
    /**
     * Options of the same question share this id and the page and question numbers.
     */
    private String questionId;
    /**
     * The only mutable state. The option and its position are fixed at construction.
     */
    private boolean isSelected;

    public CheckBoxModel(EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers, int pageNumber, int questionNumber, String questionId, boolean isSelected) {
        this.eventDataFeedbackQuestionAnswers = eventDataFeedbackQuestionAnswers;
        this.pageNumber = pageNumber;
        this.questionNumber = questionNumber;
        this.questionId = questionId;
        this.isSelected = isSelected;
    }

    public EventDataFeedbackQuestionAnswers getEventDataFeedbackQuestionAnswers() {
        return eventDataFeedbackQuestionAnswers;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionId() {
        return questionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
