/*
 * Tests session reminders end to end. The fire helper finds the scheduled alarm for a session and
 * alarm type, fires it, and runs the delivery on the main looper. It then builds NotifyService
 * from the intent that was started, and returns the intent that a tap on the resulting
 * notification would send. Each test feeds that intent to EventListActivity_v2 and follows the
 * next activity it starts. The last test counts the reminder alarms directly with
 * sessionReminders. The keynote starts tomorrow, set up in prepare, and it is already in the plan.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Services.NotifyService;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataActivities;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Reminders: an alarm set for a session in my schedule, delivered through BroadcastReciever,
 * WakefulReceiver and NotifyService, becomes a notification that opens the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReminderJobsTest extends ProgramTestBase {

    /**
     * Runs before the tests, so the keynote's reminder alarm that the later tests find and count
     * already exists.
     */
    @Override
    protected void prepare(JsonObject event) {
        // the keynote, already in the attendee's plan, starts tomorrow
        runs(activity(event, "act-keynote"), today().plusDays(1), "09:00:00", "10:00:00");
    }

    /** Fires the activity's alarm of that type and runs what it starts until a notification shows; its tap. */
    Intent fire(String activityId, String type) throws Exception {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Every scheduled alarm whose saved intent matches is fired. If none match, nothing is
        // fired, getNextStartedService gives null, and the test errors at the class-name check
        // below.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent set = shadowOf(alarm.operation).getSavedIntent();
            // Both extras must match, so the poll, check-in and plain reminders of one session are
            // told apart by "type" alone.
            if (activityId.equals(set.getStringExtra("ActivityId")) && type.equals(set.getStringExtra("type"))) {
                shadowOf(alarms).fireAlarm(alarm);
            }
        }
        // Firing only queues the broadcast. Idling the main looper delivers it, and the receiver
        // is expected to have started NotifyService by the time the next line reads it.
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the service is built here
        // from the started intent and given one start command.
        Robolectric.buildService(NotifyService.class, service).create().startCommand(0, 1);
        final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls for the notification rather than checking once, because the test does not assume
        // it is posted before startCommand returns.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).getAllNotifications().size() > 0;
            }
        });
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's content intent, unwrapped from its PendingIntent, is what a tap would
        // deliver.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    // The keynote's reminder becomes a notification; its tap goes through the event list to the
    // keynote's detail, whatever session was shown last
    @Test
    public void sessionReminderOpensSession() throws Exception {
        Intent tap = fire("act-keynote", EventConstants.LOCAL_SESSION_ALARM);
        // Another session is made current after the notification exists. The keynote title below
        // can therefore only come from the tap's intent, not from the last model shown.
        AppController.setCurrentActivityModel(ScheduleDetailUtils.getActivityListAdapterModel(context, eventData,
                ScheduleDetailUtils.getActivity(context, eventData, "act-ethics")));
        EventListActivity_v2 events = Robolectric.buildActivity(EventListActivity_v2.class, tap).setup().get();
        Intent open = shadowOf(events).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(ScheduleDetail.class.getName(), open.getComponent().getClassName());
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class, open).setup().get();
        assertEquals("Opening Keynote: The CPA of 2025", ((TextView) detail.findViewById(R.id.session_name)).getText().toString());
    }

    // A session poll's alarm opens that poll of the session
    @Test
    public void pollAlarmOpensSessionPoll() throws Exception {
        Intent tap = fire("act-keynote", EventConstants.LOCAL_SESSION_POLL_ALARM);
        EventListActivity_v2 events = Robolectric.buildActivity(EventListActivity_v2.class, tap).setup().get();
        Intent open = shadowOf(events).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("qn-poll-tools", open.getStringExtra("questionId"));
        assertEquals("act-keynote", open.getStringExtra("sessionId"));
        assertEquals(EventConstants.POLL, open.getStringExtra("feedbackType"));
    }

    // A check-in alarm for the room the attendee is in asks to check in there again, on the
    // schedule and, when the event restricts the schedule, on my schedule
    @Test
    public void checkInAlarmAsksSameRoom() throws Exception {
        // Sets a check-in alarm for the keynote directly, so there is one of this type to fire.
        UtilActivityAlarms.setSessionAlarmToCalender(7, ScheduleDetailUtils.getActivity(context, eventData, "act-keynote"), EVENT_ID,
                EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, true);
        Intent tap = fire("act-keynote", EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
        Intent open = shadowOf(Robolectric.buildActivity(EventListActivity_v2.class, tap).setup().get()).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(ScheduleActivity.class, open).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("Opening Keynote: The CPA of 2025?"));

        // Clears the dialog from the schedule screen, so the check below can only pass on a dialog
        // raised by my schedule.
        ShadowAlertDialog.reset();
        // The same tap intent is replayed with only this static flag changed, and it stays set for
        // the rest of this test.
        AppController.isRestrictSchedule = true;
        open = shadowOf(Robolectric.buildActivity(EventListActivity_v2.class, tap).setup().get()).getNextStartedActivity();
        assertEquals(MyScheduleActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(MyScheduleActivity.class, open).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("Opening Keynote: The CPA of 2025?"));
    }

    /** How many session reminders are set for the activity. */
    int sessionReminders(String activityId) {
        // Counts only alarms of the LOCAL_SESSION_ALARM type for the activity; poll and check-in
        // alarms of the same session are not counted.
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int count = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent set = shadowOf(alarm.operation).getSavedIntent();
            if (activityId.equals(set.getStringExtra("ActivityId")) && EventConstants.LOCAL_SESSION_ALARM.equals(set.getStringExtra("type"))) {
                count++;
            }
        }
        return count;
    }

    // A reminder added again for a session replaces the one set before: one reminder is set, and
    // taking the session out of the plan leaves none
    @Test
    public void reAddedReminderReplacesOldOne() throws Exception {
        EventDataActivities keynote = ScheduleDetailUtils.getActivity(context, eventData, "act-keynote");
        // One reminder exists already, because prepare put the keynote in the plan.
        assertEquals(1, sessionReminders("act-keynote"));
        // Lets a few milliseconds pass before the reminder is added a second time.
        Thread.sleep(5);
        UtilActivityAlarms.AddPreAlarm(keynote, context);
        assertEquals(1, sessionReminders("act-keynote"));
        // Taking the session out must cancel the single remaining reminder, bringing the count to
        // 0.
        UtilActivityAlarms.cancelSessionAlarm(keynote, context);
        assertEquals(0, sessionReminders("act-keynote"));
    }
}
