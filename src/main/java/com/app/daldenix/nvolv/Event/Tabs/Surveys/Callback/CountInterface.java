/*
 * Callback interface whose only method, getCount, receives a RecordArray.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Callback;

import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.RecordArray;

public interface CountInterface {
    void getCount(RecordArray recordArray);
}
