package com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers;

/**
 * Holds only the id parsed for a question.
 */
public class SurveyQuestion {

    /**
     * Package-private with no setter, so only code in this package sets it directly.
     */
    String id;

    public String getId() {
        return id;
    }
}
