/*
 * Holder for one id string, with a plain getter and setter.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Parsers;

public class SurveyParseActivity {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
