package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;

/**
 * Where a user is before the schedule: signed in and inside the sample event (MoreTestBase), its
 * days moved to today, tomorrow and the day after, with the program's tab current.
 */
public abstract class ProgramTestBase extends MoreTestBase {

    EventData eventData;

    @Override
    protected void startServer() throws Exception {
        super.startServer();
        String moved = server.event(EVENT_ID).toString();
        for (int day = 0; day < (keepsSampleDates() ? 0 : 3); day++) {
            moved = moved.replace("2017-06-1" + (4 + day), today().plusDays(day).toString());
        }
        server.events().put(EVENT_ID, new JsonParser().parse(moved).getAsJsonObject());
    }

    @Before
    public void openProgram() {
        eventData = eventData();
        // a fresh start of the app: nothing routed by a notification yet
        AppController.setIsSessionPoll(false);
        AppController.setIsEventPoll(false);
        openTab("PROGRAM");
    }

    /** Whether the event keeps the sample's own days (June 14 to 16, 2017). */
    boolean keepsSampleDates() {
        return false;
    }

    /** The server's activity with that id. */
    static JsonObject activity(JsonObject event, String id) {
        return item(event, "activities", id);
    }

    /** Makes the activity run all of today, in the event's zone. */
    static void live(JsonObject activity) {
        runs(activity, today(), "00:00:00", "23:59:59");
    }

    /** Makes the activity run on that day from start to end (HH:mm:ss), in the event's zone. */
    static void runs(JsonObject activity, LocalDate day, String start, String end) {
        activity.addProperty("eventDate", day + " 00:00:00");
        activity.addProperty("startTime", day + " " + start);
        activity.addProperty("endTime", day + " " + end);
    }

    /**
     * The intent of the first alarm set to fire for the activity (the list comes in no time
     * order), or null.
     */
    Intent reminder(String activityId) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm first = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (activityId.equals(intent.getStringExtra("ActivityId"))
                    && (first == null || alarm.triggerAtTime < first.triggerAtTime)) {
                first = alarm;
            }
        }
        return first == null ? null : shadowOf(first.operation).getSavedIntent();
    }

    /** The session list of one date page of the schedule or my schedule. */
    static ListView page(Activity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        Fragment day = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return ((PullToRefreshListView) day.getView().findViewById(R.id.list_view_activities)).getRefreshableView();
    }

    /** The sessions a page lists (the pull-to-refresh header and footer left out). */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
