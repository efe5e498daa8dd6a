/*
 * Single callback receiving the attendee's plan entries as a list of AttendeeMyPlanEvents.
 */
package com.daldenix.listeners;

import com.welvovio.model.myplan.AttendeeMyPlanEvents;

import java.util.ArrayList;

public interface AttendeeActivitiesListener {
	void attendeeActivities(ArrayList<AttendeeMyPlanEvents> attendeeMyEventActivities);
}
