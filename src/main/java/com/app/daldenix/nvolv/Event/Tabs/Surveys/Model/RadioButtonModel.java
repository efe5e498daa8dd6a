package com.app.daldenix.nvolv.Event.Tabs.Surveys.Model;

import android.view.View;

import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;

/**
 * A single-choice option: the CheckBoxModel state plus the option's row view, whose check mark
 * SurveysUtils.refreshView hides when the question's choice is reset.
 */
public class RadioButtonModel extends CheckBoxModel {

    /**
     * setView swaps the stored view without touching isSelected. refreshView acts on whichever
     * view is stored at that moment.
     */
    private View view;

    public RadioButtonModel(EventDataFeedbackQuestionAnswers eventDataFeedbackQuestionAnswers, int pageNumber, int questionNumber, String questionId, boolean isSelected, View view) {
        super(eventDataFeedbackQuestionAnswers, pageNumber, questionNumber, questionId, isSelected);
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
