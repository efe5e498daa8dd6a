/*
 * Holder for a single id string, exposed through getter and setter.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers;

public class SurveyQuestionnaire {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
