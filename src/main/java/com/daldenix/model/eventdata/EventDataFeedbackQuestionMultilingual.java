/*
 * Adds one language's answer choices to the inherited title and descriptions, so a question's text
 * and its answers come from the same entry.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Question text and answers in one language.
 */
public class EventDataFeedbackQuestionMultilingual extends AppConfigEventsMultilingual implements Serializable {

    private static final long serialVersionUID = 1L;

    ArrayList<EventDataFeedbackQuestionAnswers> answers;

    public ArrayList<EventDataFeedbackQuestionAnswers> getAnswers() {
        return answers;
    }
}
