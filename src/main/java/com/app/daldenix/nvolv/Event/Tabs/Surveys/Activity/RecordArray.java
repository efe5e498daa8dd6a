/*
 * Wraps a list of CountParser records, with a getter and setter that pass the same list reference.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import java.util.ArrayList;

public class RecordArray {

    ArrayList<CountParser> record;

    public ArrayList<CountParser> getRecord() {
        return record;
    }

    public void setRecord(ArrayList<CountParser> record) {
        this.record = record;
    }
}
