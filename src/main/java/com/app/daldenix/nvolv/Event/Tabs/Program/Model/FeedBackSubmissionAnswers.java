package com.app.daldenix.nvolv.Event.Tabs.Program.Model;

/**
 * The answer to one question inside FeedBackSubmission.answers. answerCode is the answer text, a
 * rating as a percentage ("100", "66", "33"...) or, for a checkbox question, the chosen option
 * labels joined by commas. equals stays identity (FeedbackUtils.isAnswerAlreadyExist uses indexOf).
 */
public class FeedBackSubmissionAnswers {

    private String questionId;
    private String questionKey;
    private String type;
    /**
     * One string for every question type, so a rating arrives as percentage text such as "66", not
     * as a number.
     */
    private String answerCode;

    public FeedBackSubmissionAnswers() {
    }

    public FeedBackSubmissionAnswers(String questionId, String questionKey, String type, String answerCode) {
        this.questionId = questionId;
        this.questionKey = questionKey;
        this.type = type;
        this.answerCode = answerCode;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    /**
     * Overwrites the answer in place. Because equals is identity, the object's position as found
     * by indexOf stays the same.
     */
    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }
}
