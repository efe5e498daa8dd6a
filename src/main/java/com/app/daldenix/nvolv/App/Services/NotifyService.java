/*
 * Handles each intent from WakefulReceiver on the IntentService worker thread. It reads the extras
 * and picks one branch by the SNS action or the alarm type. Each branch stores its routing values
 * either in AppController's static setters or as extras on the Intent for EventListActivity_v2,
 * then builds the notification text. The session alarm, both polls and the message branch also
 * save an alert through keepAlert before notify posts the notification and MainBus announces a
 * NotificationCountEvent. An unknown type or an empty SNS payload returns with nothing posted, yet
 * WakefulReceiver.completeWakefulIntent still runs on every path.
 */
package com.app.daldenix.nvolv.App.Services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.PushParser;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.RXEventBus.EventBusModels.NotificationCountEvent;
import com.app.daldenix.nvolv.RXEventBus.MainBus.MainBus;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataAlerts;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns what WakefulReceiver hands on into a notification: an SNS push (action
 * AWS_SNS_PUSH_NOTIFICATION, payload in "default") and the local alarms (extra "type": session
 * reminder, check-in reminder, session poll, event poll, new chat message). The values the
 * event list routes by are put in AppController; a tap opens the event list, which routes on. Local
 * alarms are also kept as alerts of their event for the notifications tab.
 */
public class NotifyService extends IntentService {

    /**
     * Notification channel id for API 26+; creating a channel again with an existing id keeps that
     * channel rather than adding a second one.
     */
    private static final String CHANNEL = "nvolv";

    /**
     * The name becomes the worker thread's name; the system builds the service through this
     * no-argument constructor.
     */
    public NotifyService() {
        super("NotifyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The try/finally makes completeWakefulIntent run after early returns and exceptions
        // alike.
        try {
            // A null intent or one without extras reads as an empty bundle, so every key below
            // falls back to its default and the method ends in the final else.
            Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // The "" defaults let type.equals(...) below run without a null check.
            String type = extras.getString("type", "");
            String eventId = extras.getString("eventId", "");
            String activityId = extras.getString("ActivityId", "");
            String activityName = extras.getString("ActivityName", "");
            // Every branch opens the event list; the branches differ only in the extras put on
            // this intent or in the AppController values set.
            Intent open = new Intent(this, EventListActivity_v2.class);
            String text;
            // The SNS action is tested first, so an SNS intent is never taken for a local alarm,
            // even if it also carries a "type" extra.
            if (intent != null && "AWS_SNS_PUSH_NOTIFICATION".equals(intent.getAction())) {
                // Gson returns null for a missing "default" string, which the check below covers;
                // malformed JSON throws out of the method, though the finally still runs.
                PushParser push = new Gson().fromJson(extras.getString("default"), PushParser.class);
                if (push == null || push.getExtra() == null) {
                    return;
                }
                // The SNS path puts no extras on the open intent, so routing rests on these two
                // static values alone.
                AppController.setSnsPushParser(push.getExtra());
                AppController.setIsSNSPush(true);
                text = push.getAlert();
            } else if (type.equals(EventConstants.LOCAL_SESSION_ALARM)) {
                AppController.setEventId(eventId);
                AppController.setActivityId(activityId);
                // The activity id serves as both the activity id and the session id.
                AppController.setSessionId(activityId);
                // Flags travel as the string "true", not as booleans; isSameRoom in the check-in
                // branch is the one boolean extra.
                open.putExtra("isSession", "true");
                // For example, activityName "Keynote" gives "Keynote starts in 5 minutes".
                text = activityName + " starts in 5 minutes";
                // The alert id is the activity id, so a repeated reminder for the same session
                // replaces its earlier alert rather than adding one.
                keepAlert(eventId, activityId, type, activityName, text, null, null, null);
            } else if (type.equals(EventConstants.LOCAL_SESSION_CHECKIN_ALARM)) {
                // The check-in branch passes everything as intent extras, sets no AppController
                // state and keeps no alert.
                open.putExtra("isCheckIn", "true");
                open.putExtra("isSameRoom", extras.getBoolean("isSameRoom"));
                open.putExtra("ActivityId", activityId);
                open.putExtra("ActivityName", activityName);
                // The alarm's "locId" value is handed on under the key "LocationId".
                open.putExtra("LocationId", extras.getString("locId", ""));
                open.putExtra("eventId", eventId);
                text = activityName + " has started: check in";
            } else if (type.equals(EventConstants.LOCAL_SESSION_POLL_ALARM)) {
                String questionnaireId = extras.getString("questionnaireId", "");
                AppController.setIsSessionPoll(true);
                AppController.setEventId(eventId);
                AppController.setQuestionId(questionnaireId);
                AppController.setSessionId(activityId);
                AppController.setSessionName(activityName);
                text = "A poll of " + activityName + " is open";
                // The questionnaire id is the alert id, so each poll keeps one alert; the link
                // fields carry the session id and name.
                keepAlert(eventId, questionnaireId, type, activityName, text, null, activityId, activityName);
            } else if (type.equals(EventConstants.LOCAL_EVENT_POLL_ALARM)) {
                String questionnaireId = extras.getString("questionnaireId", "");
                // Title and poll type come from the stored event data; when the poll is not found
                // the title is "" and the type null, giving the text "A poll is open: ".
                EventDataQuestionnaires poll = eventPoll(eventId, questionnaireId);
                String title = poll != null && poll.getTitle() != null ? poll.getTitle() : "";
                String pollType = poll != null ? poll.getEventPollType() : null;
                AppController.setIsEventPoll(true);
                AppController.setEventId(eventId);
                AppController.setQuestionId(questionnaireId);
                // The poll is announced as in progress and not yet attempted.
                AppController.setStatus("INPROGRESS");
                AppController.setIsAttempt("no");
                AppController.setEventpollType(pollType);
                AppController.setQuestionTitle(title);
                text = "A poll is open: " + title;
                // the notifications tab reads status, attempt and poll type from these fields
                keepAlert(eventId, questionnaireId, type, "no", title, "INPROGRESS", eventId, pollType);
            } else if (type.equals(EventConstants.LOCAL_MESSAGE_NOTIFICATION)) {
                // The message alert uses the same constant as id and type, so each event holds at
                // most one message alert, and every new message replaces it.
                open.putExtra("isMessage", "true");
                open.putExtra("eventId", eventId);
                text = "You have a new message";
                keepAlert(eventId, EventConstants.LOCAL_MESSAGE_NOTIFICATION, EventConstants.LOCAL_MESSAGE_NOTIFICATION,
                        "Messages", text, null, null, null);
            } else {
                // Unknown types post nothing and send no count event.
                return;
            }
            notify(open, text);
            // The count event is sent only after a notification was actually posted.
            MainBus.getInstance().send(new NotificationCountEvent(true));
        } finally {
            WakefulReceiver.completeWakefulIntent(intent);
        }
    }

    // Posts a notification whose tap opens the given screen.
    private void notify(Intent open, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // API 26+ requires a channel before posting; older versions use the builder without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // The id is also the PendingIntent request code, so each notification gets its own
        // PendingIntent with its own extras. The modulo keeps it within int range: 5,000,000,000 %
        // 2,147,483,647 = 705,032,706. Two notifications in the same millisecond would share an
        // id, and the second would replace the first.
        int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses an
        // existing event list and drops the screens above it.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT refreshes the extras should a request code repeat; FLAG_IMMUTABLE is
        // required for PendingIntents on API 31+.
        PendingIntent tap = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(tap);
        manager.notify(id, builder.build());
    }

    // The event poll with that id; null when the event or poll is not there.
    private EventDataQuestionnaires eventPoll(String eventId, String questionnaireId) {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        if (eventData != null && eventData.getEventPoll() != null) {
            for (EventDataQuestionnaires poll : eventData.getEventPoll()) {
                // Calling equals on questionnaireId lets a poll with a null id simply fail to
                // match; the caller passes "" rather than null.
                if (poll != null && questionnaireId.equals(poll.getId())) {
                    return poll;
                }
            }
        }
        return null;
    }

    // Keeps a local alarm as an unread alert of its event (replacing one with the same id and
    // type), dated now in the event's time zone. The current event stays as it was.
    private void keepAlert(String eventId, String id, String type, String title, String description,
                           String summary, String linkId, String linkType) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // The finally block restores this value, so any change the load and save below make to the
        // manager's current event is undone.
        EventData current = dataManager.getEventData();
        try {
            EventData eventData = dataManager.getEventData(eventId);
            if (eventData == null) {
                // Without stored data for that event, no alert is kept.
                return;
            }
            String zone = eventData.getEventTimeZone();
            // org.json drops a key whose value is put as null, so a null summary or link is left
            // out and stays null after Gson reads it. The start date is now, shifted by the
            // event's offset: a zone of "+05:30" gives PLUS and 19,800,000 ms.
            JSONObject alert = new JSONObject().put("id", id).put("type", type).put("title", title)
                    .put("description", description).put("summary", summary).put("linkId", linkId).put("linkType", linkType)
                    .put("startDate", UtilDataTime.dateTimeMatchCurrentGMTSelection(
                            UtilDataTime.timeDifferenceWithGMTPlusMinus(zone), UtilDataTime.timeDifferenceWithGMT(zone)));
            // A missing alert list starts as a new, empty one.
            ArrayList<EventDataAlerts> alerts = eventData.getAlerts() != null ? eventData.getAlerts() : new ArrayList<EventDataAlerts>();
            // The loop runs backwards so that removing an entry does not skip the one after it; it
            // removes every alert matching both id and type.
            for (int i = alerts.size() - 1; i >= 0; i--) {
                if (id.equals(alerts.get(i).getId()) && type.equals(alerts.get(i).getType())) {
                    alerts.remove(i);
                }
            }
            // The new alert is added at the end of the list, after the JSON is read into an
            // EventDataAlerts through Gson.
            alerts.add(new Gson().fromJson(alert.toString(), EventDataAlerts.class));
            eventData.setAlerts(alerts);
            dataManager.parseAndSaveEventData(eventData);
        } catch (JSONException e) {
            // not kept
        } finally {
            // This runs on every path, including the early return and the JSONException.
            dataManager.setEventData(current);
        }
    }
}
