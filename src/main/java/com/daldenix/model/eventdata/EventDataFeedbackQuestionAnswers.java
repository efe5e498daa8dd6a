/*
 * One selectable answer with a code, display text and a sort order held as text.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * One answer choice; code is submitted, text shown.
 */
public class EventDataFeedbackQuestionAnswers implements Serializable {

    private static final long serialVersionUID = 1L;

    String code;
    String text;
    /**
     * Stored as text, so ordering needs a numeric parse; compared as strings, "10" sorts before
     * "9".
     */
    String sortOrder;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
