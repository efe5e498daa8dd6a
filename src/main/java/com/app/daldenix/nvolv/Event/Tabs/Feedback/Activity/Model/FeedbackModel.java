package com.app.daldenix.nvolv.Event.Tabs.Feedback.Activity.Model;

/**
 * Tag of an option row on the feedback page: its question number and its index among the
 * question's options.
 */
public class FeedbackModel {

    private String questionNumber;
    private int position;

    /**
     * Both values are set once here and have no setters, so a tag describes one row for its whole
     * life.
     */
    public FeedbackModel(String questionNumber, int position) {
        this.questionNumber = questionNumber;
        this.position = position;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public int getPosition() {
        return position;
    }
}
