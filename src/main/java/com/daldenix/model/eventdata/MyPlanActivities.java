/*
 * Serializable synced record holding an activity id next to the record id inherited from
 * SupperParserClass.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;

/**
 * A session put in every attendee's plan.
 */
public class MyPlanActivities extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Separate from the inherited getId(), the record's own id.
     */
    String activityId;

    public String getActivityId() {
        return activityId;
    }
}
