/*
 * Pairs one personnel record with a list of activity row models. The annotations mark the activity
 * list as possibly null and the personnel record as required; they are hints only, and nothing
 * here checks them at run time, so readers of getActivities must handle null.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;

public class SpeakerDetailModel {
    private ArrayList<ActivityListAdapterModel> activities;
    private EventPersonals eventPersonals;

    public SpeakerDetailModel(@Nullable ArrayList<ActivityListAdapterModel> activities, @NonNull EventPersonals eventPersonals) {
        this.activities = activities;
        this.eventPersonals = eventPersonals;
    }

    public ArrayList<ActivityListAdapterModel> getActivities() {
        return activities;
    }

    public void setActivities(@Nullable ArrayList<ActivityListAdapterModel> activities) {
        this.activities = activities;
    }

    public EventPersonals getEventPersonals() {
        return eventPersonals;
    }

    public void setEventPersonals(@NonNull EventPersonals eventPersonals) {
        this.eventPersonals = eventPersonals;
    }
}
