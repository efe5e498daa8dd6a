package com.app.daldenix.nvolv.Event.Tabs.Surveys.Model;

import android.view.View;

import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;

/**
 * A smiley of a rating question: the same state as a single-choice option.
 */
public class SmilieButtonModels extends RadioButtonModel {

    /**
     * Same arguments in the same order as RadioButtonModel; it adds no state of its own.
     */
    public SmilieButtonModels(EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers, int pageNumber, int questionNumber, String questionId, boolean isSelected, View view) {
        super(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, questionId, isSelected, view);
    }
}
