/*
 * Filters an event's activities down to the sessions the user has marked as favourite or has
 * checked into.
 */
package com.app.daldenix.nvolv.Event.Tabs.Settings.Utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.util.ArrayList;

public class SettingsUtils {

    /**
     * Returns the sessions that are marked as favourite or checked in.
     */
    public static ArrayList<EventDataActivities> getFavSessions(@NonNull Context context, @NonNull EventData displayEventData) {
        // Created before the try so callers always get a list: empty when the event or its
        // activities are null or empty, and partial if an exception stops the loop after some
        // sessions were added.
        ArrayList<EventDataActivities> activities = new ArrayList<>();

        try {
            if (displayEventData != null && displayEventData.getActivities() != null && !displayEventData.getActivities().isEmpty()) {
                ArrayList<EventDataActivities> eventAllSessions = displayEventData.getActivities();
                if (eventAllSessions != null && !eventAllSessions.isEmpty()) {
                    for (EventDataActivities session : eventAllSessions) {
                        // The favourite flag is checked first, and because || short-circuits, the
                        // check-in lookup runs only for sessions that are not favourites.
                        if (session.isFavourite() || ScheduleDetailUtils.isCheckedIn(context, displayEventData, session.getId()))
                            activities.add(session);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return activities;
    }

}
