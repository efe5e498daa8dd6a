/*
 * Looks up one activity in the event data by its id, matching the id without regard to case.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.utils;

import android.content.Context;

import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.util.ArrayList;
import java.util.Iterator;

public class AttendeesUtils {

    /**
     * @param sessionId session id to be fetched
     * @param context
     * @return Activity object client model
     */
    public static EventDataActivities getSessionObjectById(Context context, String sessionId, EventData response) {
        if (response != null && response.getActivities() != null) {
            ArrayList<EventDataActivities> eventDataActivities = response.getActivities();
            for (EventDataActivities mActivity : eventDataActivities) {
                if (mActivity != null) {
                    if (mActivity.getId().equalsIgnoreCase(sessionId)) {
                        return mActivity;
                    }
                }
            }
        }
        return null;
    }
}
