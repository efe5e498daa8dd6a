/*
 * Schedules and cancels AlarmManager broadcasts for four kinds of alert: session reminders,
 * session check-in alerts, session polls and event-wide polls. Each alert goes to
 * BroadcastReciever with the action "ActivityAlarmNotification" and a "type" extra that names its
 * kind. Every scheduled alarm gets a request code derived from the current time, and an
 * AlarmRequestCodes record holding that code, its event, activity, type, questionnaire and
 * location is added to the alarm list in the shared AppData, which is then saved through
 * parseAndSaveAppData. The cancel methods look a record up in that list and rebuild a
 * PendingIntent from its stored code to cancel the alarm. They then remove the record and save
 * again. The three ...ToCalender methods turn a start string plus an hours:minutes offset into
 * epoch milliseconds and skip any time already past.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.app.daldenix.nvolv.App.Services.BroadcastReciever;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.daldenix.attendi.v2.DALDENIXAttendeeManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AlarmRequestCodes;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataQuestionnaires;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static helpers; the sole state they share is the alarm record list inside the AppData
 * returned by DALDENIXDataManager, which each public method reads, changes and saves back itself.
 */
public class UtilActivityAlarms {


    /**
     * Registers the current profile for the session, then schedules the session's poll alarms and
     * a reminder, depending on the status that UtilDataTime derives from the session's start, end
     * and offset. Every exception is caught and printed, so callers never see a failure. Each call
     * appends a new reminder record, even if the activity already has one. AddPreAlarm is the
     * variant that replaces such a record.
     */
    public static void AddAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {

            // Compared case-insensitively below; only "UPCOMING" and "INPROGRESS" lead to any
            // alarm work, and any other status ends the method after the profile and participant
            // registration.
            String status = UtilDataTime.EventIntelligentScheduling(eventDataActivities.getStartTime() , eventDataActivities.getEndTime() , eventDataActivities.getTimeZoneOffSet());
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            // This inner try keeps a failure to add the session to the profile, or to register the
            // participant, from stopping the alarm scheduling that follows; the error is only
            // printed.
            try {
                ScheduleDetailUtils.addScheduleToMyProfile(context, eventData,eventDataActivities);
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().addParticipantToSession(eventData.getId(), eventDataActivities.getId(), DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Upcoming sessions get both poll alarms and the reminder that fires before the start.
            if (status.equalsIgnoreCase("UPCOMING"))
            {
                // setPollAlarm saves AppData itself once per poll, so by the next line the stored
                // list may already hold the poll records written here and may no longer be empty.
                setPollAlarm(eventData, eventDataActivities, context);
                // A null or empty stored list takes the else branch, which starts a fresh list. A
                // non-empty one is extended in place, so existing records keep their positions.
                if(DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                    ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    // Narrowing the millisecond clock to int keeps only its low 32 bits, so the
                    // code can be negative. It serves only as a PendingIntent request code and is
                    // not a usable time.
                    int alarmRequiestCode = (int) System.currentTimeMillis();
                    // The alarm is scheduled before its record is built, so an exception here (for
                    // example an unparsable start time) reaches the outer catch and no record is
                    // saved.
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_ALARM, context, false);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_ALARM);
                    // Non-poll records carry an empty questionnaire id; the poll cancel paths
                    // match on this field, so these records never match there.
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);
                    AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                } else {
                    // Starting a new list here is what gives the stored AppData a non-null list
                    // after the first reminder.
                    ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = new ArrayList<AlarmRequestCodes>();
                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    int alarmRequiestCode = (int) System.currentTimeMillis();
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_ALARM, context, false);
                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);

                    AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                }
            }
            else if (status.equalsIgnoreCase("INPROGRESS"))
            {
                // An in-progress session gets only its poll alarms and no reminder. The poll alarm
                // time is the session start, and setSessionPollAlarmToCalender skips any start
                // already in the past.
                setPollAlarm(eventData, eventDataActivities, context);
            }
        }catch (Exception e)
        {
            // Every failure in this method ends here and is only printed; no partial rollback of
            // alarms already scheduled or records already saved takes place.
            e.printStackTrace();
        }
    }

    /**
     * Does the same work as AddAlarm, except that with a non-empty stored list it replaces an
     * existing reminder record for the same activity and event instead of appending a second one.
     * The old alarm is cancelled first, so only the newest reminder stays scheduled. With a null
     * or empty list there is nothing to replace, and a fresh list is saved.
     */
    public static void AddPreAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {

            String status = UtilDataTime.EventIntelligentScheduling(eventDataActivities.getStartTime() , eventDataActivities.getEndTime() , eventDataActivities.getTimeZoneOffSet());
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            try {
                ScheduleDetailUtils.addScheduleToMyProfile(context, eventData,eventDataActivities);
                DALDENIXAttendeeManager.getDALDENIXAttendeeManager().addParticipantToSession(eventData.getId(), eventDataActivities.getId(), DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (status.equalsIgnoreCase("UPCOMING"))
            {
                setPollAlarm(eventData, eventDataActivities, context);
                // Only this branch can hold an older reminder record, so the replace-or-append
                // lookup is done here and not in the else branch.
                if(DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                    ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    // As in AddAlarm, the new code comes from the truncated clock and is scheduled
                    // before the lookup, so for a moment the old and new alarms both exist.
                    int alarmRequiestCode = (int) System.currentTimeMillis();
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_ALARM, context, false);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    // Finds the first reminder record for this activity and event, comparing ids
                    // case-insensitively; when there is none it returns a result whose index is
                    // -1.
                    AlamRequestodes alamRequestodes = isAlarmRequestCodeExist(alarmRequestCodesArrayList, eventDataActivities.getId(), eventData.getId());
                    // Replacing the record first cancels the alarm scheduled under the old code.
                    // Component, action and request code are what the match uses.
                    if (alamRequestodes.isExist()) {
                        // This intent carries no extras because extras play no part in matching;
                        // rebuilding it with the stored request code is enough to reach the alarm
                        // that was set before.
                        Intent oldIntent = new Intent(context, BroadcastReciever.class);
                        oldIntent.setAction("ActivityAlarmNotification");
                        // The request code comes from the record found at the lookup index, not
                        // from the code just generated, since the old alarm was registered under
                        // it.
                        PendingIntent oldPendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(alamRequestodes.getIndex()).getAlarmRequestCode(), oldIntent, 0);
                        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(oldPendingIntent);
                        // Cancelling the PendingIntent as well as the alarm also invalidates the
                        // token itself, so a later getBroadcast with that code builds a new one.
                        oldPendingIntent.cancel();
                        // Overwriting in place keeps the list length and the positions of every
                        // other record unchanged.
                        alarmRequestCodesArrayList.set(alamRequestodes.getIndex(), alarmRequestCodes);
                    } else
                        alarmRequestCodesArrayList.add(alarmRequestCodes);
                    AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                } else {
                    ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = new ArrayList<AlarmRequestCodes>();
                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    int alarmRequiestCode = (int) System.currentTimeMillis();
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_ALARM, context, false);
                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);

                    AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                    appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                    DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                }
            }
            else if (status.equalsIgnoreCase("INPROGRESS"))
            {
                setPollAlarm(eventData, eventDataActivities, context);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first index whose record belongs to the given activity and
     * event and is of the session-reminder type. Null entries and entries with a null activity id
     * are skipped, and all string comparisons ignore case. For example, the records [poll for A,
     * reminder for A] searched for activity "a" give index 1, because the poll record fails the
     * type check.
     */
    private static AlamRequestodes isAlarmRequestCodeExist(ArrayList<AlarmRequestCodes> alarmRequestCodes, String activityID, String eventId)
    {
        for (int indexPosition=0;indexPosition<alarmRequestCodes.size(); indexPosition++)
        {
            // The null checks cover only the entry and its activity id; the event id and the alarm
            // type are dereferenced directly, so a record with either one null would throw here.
            if(alarmRequestCodes.get(indexPosition) != null && alarmRequestCodes.get(indexPosition).getActivityId() != null && alarmRequestCodes.get(indexPosition).getActivityId().equalsIgnoreCase(activityID) && alarmRequestCodes.get(indexPosition).getEventId().equalsIgnoreCase(eventId) && alarmRequestCodes.get(indexPosition).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_ALARM))
            {
                return  new AlamRequestodes(true, indexPosition);
            }
        }
        // The -1 index is returned only together with false, so callers must read isExist() before
        // using the index.
        return  new AlamRequestodes(false, -1);
    }

    /**
     * Schedules a check-in alert that fires exactly at session start and records whether the
     * session is in the room held in the shared preferences. Unlike AddAlarm, it does not look at
     * the session status or register the participant. Each call appends one record.
     */
    public static void AddReminderInAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {

            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
            // The stored location comes from the private "LOCATIONID" preferences file, read when
            // this method runs.
            SharedPreferences prefs = context.getSharedPreferences("LOCATIONID", context.MODE_PRIVATE);
            // A missing key yields "", which the check below treats as "not in the same room".
            String locationid = prefs.getString("locationId", "");
            if(DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                int alarmRequiestCode = (int) System.currentTimeMillis();
                // Same-room means a non-empty stored location that equals the session's location,
                // ignoring case. For example, a stored "hall-a" against an activity location
                // "Hall-A" gives true, while a stored "" gives false whatever the activity's
                // location.
                if(!locationid.equalsIgnoreCase("") && locationid.equalsIgnoreCase(eventDataActivities.getLocationId()) ) {
                    // The last argument becomes the "isSameRoom" extra of the check-in broadcast,
                    // so the receiver learns which case applied when the alarm was set.
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, true);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    // The location and same-room flag are stored so that
                    // CheckAlarmisAlreadyinCalendar and the two swap methods can later match on
                    // them.
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setSameRoom(true);
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);
                } else {
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, false);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setSameRoom(false);
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);

                }

                // The save happens once, after either branch, so both the same-room and the
                // other-room record are written in the same way.
                AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
            } else {
                // With a null or empty stored list the record starts a new list, which replaces
                // the stored one.
                ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = new ArrayList<AlarmRequestCodes>();
                AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                int alarmRequiestCode = (int) System.currentTimeMillis();

                // The same same-room rule as above; the two branches differ only in the isSameRome
                // argument and the stored flag.
                if(!locationid.equalsIgnoreCase("") && locationid.equalsIgnoreCase(eventDataActivities.getLocationId()) ) {
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, true);
                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setSameRoom(true);
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);
                } else {
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, eventData.getId(), EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, false);
                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(eventData.getId());
                    alarmRequestCodes.setSameRoom(false);
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);
                }


                AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Computes the alarm time from the session start and offset and, if it is not in the past,
     * sets an exact RTC wakeup broadcast under the given request code. A past time schedules
     * nothing and raises no error, yet the callers still save their record. Check-in alarms fire
     * at the start; all other types fire five minutes before it.
     */
    public static  void  setSessionAlarmToCalender(int requiestCode, EventDataActivities eventDataActivities, String eventID, String alarm_checkin_type , Context context , boolean isSameRome) {

        String sessionStartTime = eventDataActivities.getStartTime();
        String timeZone = "";

        String offset = eventDataActivities.getTimeZoneOffSet();
        // The offset is expected as hours, a colon and minutes. An offset without ':' makes
        // timeOffset[1] throw ArrayIndexOutOfBoundsException, which is not caught here and reaches
        // the caller.
        String[] timeOffset = offset.split("\\:");

        // The sign is stripped and the hour is padded to two digits, then the sign is put back; a
        // value with no sign is treated as positive.
        if (timeOffset[0].contains("-")) {
            timeZone = timeOffset[0].replace("-", "");
            if (timeZone.length() == 1)
                timeZone = "-0" + timeZone;
            else
                timeZone = "-" + timeZone;
        } else {
            timeZone = timeOffset[0].replace("+", "");
            if (timeZone.length() == 1)
                timeZone = "+0" + timeZone;
            else
                timeZone = "+" + timeZone;

        }
        // Worked example: an offset of "5:30" splits to ["5", "30"], the hour pads to "+05" and
        // the zone becomes "GMT+05:30". An offset of "-10:00" becomes "GMT-10:00".
        timeZone = "GMT" + timeZone + ":" + timeOffset[1];

        // The start string and the zone are joined with a space before parsing, so the start time
        // is read in the session's own zone and not the device's.
        Date date = UtilDataTime.stringToDate(sessionStartTime + " " + timeZone);
        long sessionStartLongTime = date.getTime();
        Calendar currentCalender = Calendar.getInstance();
        long currentTime = currentCalender.getTimeInMillis();
        long alarmTime;
        // The type string alone chooses the offset; for a reminder the offset is 5 * 60 * 1000 =
        // 300000 ms before the start.
        if (alarm_checkin_type.equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM)) {
            alarmTime = sessionStartLongTime;
        } else {
            // regular session reminder fires five minutes before the start
            alarmTime = sessionStartLongTime - 5 * 60 * 1000;
        }

        // An alarm time equal to the current millisecond still counts as due and is scheduled;
        // anything earlier is dropped.
        if (alarmTime >= currentTime) {
            Intent myIntent = new Intent(context, BroadcastReciever.class);
            if (alarm_checkin_type.equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM)) {
                myIntent.putExtra("ActivityId", eventDataActivities.getId());
                myIntent.putExtra("ActivityName", eventDataActivities.getName());
                myIntent.putExtra("eventId", eventID);
                myIntent.putExtra("type", EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                myIntent.putExtra("locId", eventDataActivities.getLocationId());
                // Only check-in intents carry the location and the same-room flag; reminder
                // intents carry just the activity, event and type.
                myIntent.putExtra("isSameRoom", isSameRome );
                myIntent.setAction("ActivityAlarmNotification");
            } else {
                myIntent.putExtra("ActivityId", eventDataActivities.getId());
                myIntent.putExtra("ActivityName", eventDataActivities.getName());
                myIntent.putExtra("eventId", eventID);
                myIntent.putExtra("type", EventConstants.LOCAL_SESSION_ALARM);
                myIntent.setAction("ActivityAlarmNotification");
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // With flags 0, an existing PendingIntent whose request code, component and action
            // match is returned as it is, keeping its original extras rather than those set above.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requiestCode, myIntent, 0);
            currentCalender.setTimeInMillis(alarmTime);
            // From KitKat on, set() may be delivered inexactly, so setExact is used there to keep
            // the fire time; older versions fall back to set().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
            } else
                alarmManager.set(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
        }
    }


    /**
     * Reports whether a stored check-in record exists for this activity at its current location,
     * comparing ids and locations case-insensitively. An empty list returns false. The method has
     * no try, so a null stored list throws a NullPointerException to the caller.
     */
    public static boolean CheckAlarmisAlreadyinCalendar(EventDataActivities eventDataActivities)
    {
        boolean check = false;
        AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
        ArrayList<AlarmRequestCodes> alarmRequestCodes = AppData.getAlarmRequestCodes();
        // The bound size()-1 is -1 on an empty list, so the loop body does not run.
        for (int requestCodeItrator = 0; requestCodeItrator<= alarmRequestCodes.size()-1;requestCodeItrator++)
        {
            // All four conditions must hold; a record for the same activity but at another
            // location counts as absent, so a moved session reads as not scheduled.
            if(alarmRequestCodes.get(requestCodeItrator).getActivityId() != null && alarmRequestCodes.get(requestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId())&& alarmRequestCodes.get(requestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM)
                    && alarmRequestCodes.get(requestCodeItrator).getLocId() != null && alarmRequestCodes.get(requestCodeItrator).getLocId().equalsIgnoreCase(eventDataActivities.getLocationId()))
            {
                check = true;
                break;
            }
            else {
                // The reset is harmless because a match breaks out at once; the result is true
                // exactly when some record matched.
                check = false;
            }

        }
        return check;
    }

    /**
     * Undoes AddAlarm: it removes the participant and the profile schedule, cancels every poll
     * alarm of the session, then cancels and deletes the first reminder record for the activity.
     * Any exception is swallowed without output, so a failure part-way leaves the earlier steps
     * done.
     */
    public static void cancelSessionAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            // The participant is removed before anything local changes, so a failure here (for
            // example a missing profile) skips all the alarm cancelling below.
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().removeParticipantFromSession(eventData.getId(), eventDataActivities.getId(), DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId());
            ScheduleDetailUtils.removeScheduleFromMyProfile(context, eventData,eventDataActivities);
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();
            // cancelPollAlarm reads, changes and saves AppData on its own for each poll, and it
            // runs after this method has already taken its list reference.
            cancelPollAlarm(eventData, eventDataActivities, context);
            // Only the first reminder record for the activity is handled, matched by activity id
            // alone and not by event, because the loop breaks after one removal.
            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId())&& alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_ALARM))
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator ).getEventId());
                    myIntent.putExtra("type", EventConstants.LOCAL_SESSION_ALARM);
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The record's stored request code identifies the alarm; the extras set above
                    // are not part of the match.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator ).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    // Removing and then breaking at once avoids the index shift that removing
                    // while still iterating would cause.
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);
                    break;
                }
            }

            // The list is written back and saved even when no record matched, so the save happens
            // on every call that gets this far.
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        }catch (Exception e)
        {

        }

    }

    /**
     * Cancels and deletes the first check-in record for the activity, whether or not it was
     * same-room, and then saves. Other check-in records for the activity remain.
     */
    public static void cancelSesionCheckInAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();

            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                // This match ignores the location and the same-room flag, so whichever check-in
                // record comes first in the list is removed.
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId())&& alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM))
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator).getEventId());
                    myIntent.putExtra("type", EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    myIntent.putExtra("locId", eventDataActivities.getLocationId());
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);
                    break;
                }
            }
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Switches a same-room check-in alarm to the other-room variant. It cancels the first
     * same-room record for the activity, then schedules a new check-in alarm with isSameRoom false
     * and appends its record. If no same-room record exists, nothing is scheduled and the list is
     * saved unchanged.
     */
    public static void cancelSessionCheckInAddReminderAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();

            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                // Only records flagged as same-room qualify, which keeps this method from
                // rescheduling a record that is already other-room.
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId())&& alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM) && alarmRequestCodesArrayList.get(requiestCodeItrator).isSameRoom())
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator).getEventId());
                    myIntent.putExtra("type", EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    myIntent.putExtra("locId", eventDataActivities.getLocationId());
                    myIntent.putExtra("isSameRoom", true);
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    // The event id is read before removal because the record is gone after the
                    // next line and the replacement must keep the same event.
                    String removedEventId = alarmRequestCodesArrayList.get(requiestCodeItrator).getEventId();
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);

                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    int alarmRequiestCode = (int) System.currentTimeMillis();

                    // The replacement gets a new request code; if the session start has already
                    // passed, no alarm is set but the record below is still added.
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, removedEventId, EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, false);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(removedEventId);
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setSameRoom(false);
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    // The new record goes to the end of the list, so the order of check-in records
                    // changes after each swap.
                    alarmRequestCodesArrayList.add(alarmRequestCodes);
                    // Breaking here also stops the loop from reaching the record just appended,
                    // which would not match anyway because its flag is false.
                    break;
                }
            }
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * The inverse of the method above: it finds the first other-room check-in record for the
     * activity, cancels it and replaces it with a same-room one carrying a new request code and
     * the same event id.
     */
    public static void AddSessionCheckInCancelReminderAlarm(EventDataActivities eventDataActivities , Context context)
    {
        try {
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();

            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                // The negated flag limits this method to other-room records, so calling both swap
                // methods in turn moves one record back and forth.
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId())&& alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_CHECKIN_ALARM) && !alarmRequestCodesArrayList.get(requiestCodeItrator).isSameRoom())
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator).getEventId());
                    myIntent.putExtra("type", EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    myIntent.putExtra("locId", eventDataActivities.getLocationId());
                    myIntent.putExtra("isSameRoom", false);
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    String removedEventId = alarmRequestCodesArrayList.get(requiestCodeItrator).getEventId();
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);

                    AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                    int alarmRequiestCode = (int) System.currentTimeMillis();

                    // The new alarm's intent carries isSameRoom true, matching the flag saved in
                    // the record below.
                    setSessionAlarmToCalender(alarmRequiestCode, eventDataActivities, removedEventId, EventConstants.LOCAL_SESSION_CHECKIN_ALARM, context, true);

                    alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                    alarmRequestCodes.setActivityId(eventDataActivities.getId());
                    alarmRequestCodes.setEventId(removedEventId);
                    alarmRequestCodes.setLocId(eventDataActivities.getLocationId());
                    alarmRequestCodes.setSameRoom(true);
                    alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_CHECKIN_ALARM);
                    alarmRequestCodes.setQuestionnaireId("");
                    alarmRequestCodesArrayList.add(alarmRequestCodes);


                    break;
                }
            }
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }




    //--------------------------  POLL ---------------------------------//

    public static void setPollAlarm(EventData eventData, EventDataActivities activities, Context context)
    {
        // Polls are scheduled only when the activity has a non-empty poll type. A null event or
        // activity simply returns without error.
        if(eventData != null && activities != null && activities.getPollType() != null  && !activities.getPollType().equalsIgnoreCase(""))
        {
            // Only questionnaires of the POLL kind attached to this session are returned; a null
            // or empty result schedules nothing.
            ArrayList<EventDataQuestionnaires> pollList = SurveysUtils.getQuestionairesFromSession(context , eventData, activities , EventConstants.POLL );
            if (pollList != null && !pollList.isEmpty()) {

                for (EventDataQuestionnaires poll :pollList)
                {
                    if(poll != null) {

                        // The stored list is read again for each poll, so after the first poll is
                        // saved every later poll takes the append branch.
                        if (DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                            AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                            int alarmRequiestCode = (int) System.currentTimeMillis();
                            // Poll alarms use the session's own start and offset, and each poll
                            // gets its own request code and record.
                            setSessionPollAlarmToCalender(alarmRequiestCode, activities, eventData.getId(), poll.getId(), context);
                            alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                            alarmRequestCodes.setActivityId(activities.getId());
                            alarmRequestCodes.setEventId(eventData.getId());
                            alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_POLL_ALARM);
                            // Adding before setting the questionnaire id works because the list
                            // holds this same object, so the saved record still has the id.
                            alarmRequestCodesArrayList.add(alarmRequestCodes);
                            alarmRequestCodes.setQuestionnaireId(poll.getId());

                            AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                            appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                        } else {
                            // Only the first poll, and only when no list is stored yet, starts a
                            // new list here.
                            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = new ArrayList<AlarmRequestCodes>();
                            AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                            int requestCodes = (int) System.currentTimeMillis();
                            setSessionPollAlarmToCalender(requestCodes, activities,  eventData.getId(), poll.getId(),  context);
                            alarmRequestCodes.setAlarmRequestCode(requestCodes);
                            alarmRequestCodes.setActivityId(activities.getId());
                            alarmRequestCodes.setEventId(eventData.getId());
                            alarmRequestCodes.setAlarmType(EventConstants.LOCAL_SESSION_POLL_ALARM);
                            alarmRequestCodes.setQuestionnaireId(poll.getId());
                            alarmRequestCodesArrayList.add(alarmRequestCodes);

                            AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                            appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the alarm of each of the session's polls through cancelSessionPollAlarm. Each of
     * those calls also removes the participant again and saves AppData.
     */
    public static void cancelPollAlarm(EventData eventData, EventDataActivities activities, Context context)
    {
        // This guard checks the questionnaire type, not the poll type that setPollAlarm checks, so
        // the two methods can skip different activities.
        if(eventData != null && activities != null && activities.getQuestionnaireType() != null)
        {
            ArrayList<EventDataQuestionnaires> pollList = SurveysUtils.getQuestionairesFromSession(context , eventData, activities , EventConstants.POLL );
            if (pollList != null && !pollList.isEmpty()) {
                for (EventDataQuestionnaires poll :pollList)
                {
                    if(poll != null) {
                        // A poll with no stored record only triggers the participant removal and a
                        // save, with nothing to cancel.
                        cancelSessionPollAlarm(activities, poll.getId(), context);
                    }
                }
            }
        }

    }



    ////--------------------------  EVENT POLL ---------------------------------//

    public static void setEventPollAlarm(EventData eventData,  Context context)
    {
        // Event polls belong to the event itself, so no activity is involved; each non-null poll
        // in the event's list gets an alarm at its own start date.
        if(eventData != null && eventData != null && eventData.getEventPoll() != null) {
            ArrayList<EventDataQuestionnaires> pollList = eventData.getEventPoll();

            if (pollList != null && !pollList.isEmpty()) {

                for (EventDataQuestionnaires poll :pollList)
                {
                    if(poll != null) {
                        if (DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes() != null && DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes().size() != 0) {
                            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = DALDENIXDataManager.getDALDENIXManager().getAppData().getAlarmRequestCodes();
                            AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                            int alarmRequiestCode = (int) System.currentTimeMillis();
                            // The poll's start date is read with the event's time zone, not a
                            // session offset, inside setEventPollAlarmToCalender.
                            setEventPollAlarmToCalender(alarmRequiestCode,eventData, poll.getStartDate(), eventData.getId(), poll.getId(), context);
                            alarmRequestCodes.setAlarmRequestCode(alarmRequiestCode);
                            // No activity id is set on event poll records, and the session lookups
                            // above match only records with a non-null activity id.
                            alarmRequestCodes.setEventId(eventData.getId());
                            alarmRequestCodes.setAlarmType(EventConstants.LOCAL_EVENT_POLL_ALARM);
                            // As with session polls, the record is added first and gets its
                            // questionnaire id afterwards; it is the same object, so the saved
                            // entry includes it.
                            alarmRequestCodesArrayList.add(alarmRequestCodes);
                            alarmRequestCodes.setQuestionnaireId(poll.getId());

                            AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                            appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                        } else {
                            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = new ArrayList<AlarmRequestCodes>();
                            AlarmRequestCodes alarmRequestCodes = new AlarmRequestCodes();
                            int requestCodes = (int) System.currentTimeMillis();
                            setEventPollAlarmToCalender(requestCodes,eventData, poll.getStartDate(),  eventData.getId(), poll.getId(),  context);
                            alarmRequestCodes.setAlarmRequestCode(requestCodes);
                            // This record type is LOCAL_EVENT_POLL_ALARM, which the private
                            // cancelEventPollAlarm matches together with the questionnaire id.
                            alarmRequestCodes.setEventId(eventData.getId());
                            alarmRequestCodes.setAlarmType(EventConstants.LOCAL_EVENT_POLL_ALARM);
                            alarmRequestCodes.setQuestionnaireId(poll.getId());
                            alarmRequestCodesArrayList.add(alarmRequestCodes);

                            AppData appData1 = DALDENIXDataManager.getDALDENIXManager().getAppData();
                            appData1.setAlarmRequestCodes(alarmRequestCodesArrayList);
                            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(appData1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the alarm of every non-null poll in the event's poll list; each poll's cancellation
     * saves AppData separately.
     */
    public static void cancelEventPollAlarm(EventData eventData,  Context context)
    {
        if(eventData != null && eventData.getEventPoll() != null)
        {
            ArrayList<EventDataQuestionnaires> pollList = eventData.getEventPoll();
            if (pollList != null && !pollList.isEmpty()) {
                for (EventDataQuestionnaires poll :pollList)
                {
                    if(poll != null) {
                        // The String argument selects the private overload below, which matches
                        // records by type and questionnaire id only.
                        cancelEventPollAlarm(poll.getId(), context);
                    }
                }
            }
        }

    }

    //------------------------- POLL ALARM -----------------------------//

    private static void setSessionPollAlarmToCalender(int requiestCode, EventDataActivities eventDataActivities, String eventID, String questionniareID,  Context context) {

        // Schedules one session poll alarm exactly at the session start, using the same
        // offset-to-zone conversion as setSessionAlarmToCalender; a start already past schedules
        // nothing. The intent adds the questionnaire id so the receiver can tell the polls apart.
        String sessionStartTime = eventDataActivities.getStartTime();
        String timeZone = "";

        String offset = eventDataActivities.getTimeZoneOffSet();
        String[] timeOffset = offset.split("\\:");

        if (timeOffset[0].contains("-")) {
            timeZone = timeOffset[0].replace("-", "");
            if (timeZone.length() == 1)
                timeZone = "-0" + timeZone;
            else
                timeZone = "-" + timeZone;
        } else {
            timeZone = timeOffset[0].replace("+", "");
            if (timeZone.length() == 1)
                timeZone = "+0" + timeZone;
            else
                timeZone = "+" + timeZone;

        }
        // The same conversion as before: an offset of "-3:00" becomes "GMT-03:00" and is appended
        // to the start string.
        timeZone = "GMT" + timeZone + ":" + timeOffset[1];

        Date date = UtilDataTime.stringToDate(sessionStartTime + " " + timeZone);
        long sessionStartLongTime = date.getTime();

        Calendar currentCalender = Calendar.getInstance();
        long currentTime = currentCalender.getTimeInMillis();
        long alarmTime;

            // Unlike the reminder, there is no lead time here; the poll alarm fires at the start
            // itself.
            alarmTime = sessionStartLongTime;

        if (alarmTime >= currentTime) {
            Intent myIntent = new Intent(context, BroadcastReciever.class);

                myIntent.putExtra("ActivityId", eventDataActivities.getId());
                myIntent.putExtra("ActivityName", eventDataActivities.getName());
                myIntent.putExtra("eventId", eventID);
                // The questionnaire id is the only extra that separates one poll's broadcast from
                // another poll's for the same session.
                myIntent.putExtra("questionnaireId", questionniareID);
                myIntent.putExtra("type", EventConstants.LOCAL_SESSION_POLL_ALARM);
                myIntent.setAction("ActivityAlarmNotification");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Each poll has its own request code, so several polls of one session do not overwrite
            // each other's alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requiestCode, myIntent, 0);
            currentCalender.setTimeInMillis(alarmTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
            } else
                alarmManager.set(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
        }
    }
    ////--------------------------  Event POLL ALARM  ---------------------------------//

    public static void setEventPollAlarmToCalender(int requiestCode, EventData eventData, String  activityStartTime, String eventID, String questionniareID,  Context context) {

        // The time comes from the caller (a poll's start date) and not from an activity, so event
        // polls fire at their own start.
        String sessionStartTime =  activityStartTime;
        String timeZone = "";

        // The event-level time zone uses the same hours:minutes form as a session offset; without
        // ':' the next split leaves no minutes part, and reading it throws out of this method.
        String offset = eventData.getEventTimeZone();
        String[] timeOffset = offset.split("\\:");

        if (timeOffset[0].contains("-")) {
            timeZone = timeOffset[0].replace("-", "");
            if (timeZone.length() == 1)
                timeZone = "-0" + timeZone;
            else
                timeZone = "-" + timeZone;
        } else {
            timeZone = timeOffset[0].replace("+", "");
            if (timeZone.length() == 1)
                timeZone = "+0" + timeZone;
            else
                timeZone = "+" + timeZone;

        }
        // For an event zone of "2:00" the string becomes "GMT+02:00" before parsing.
        timeZone = "GMT" + timeZone + ":" + timeOffset[1];

        Date date = UtilDataTime.stringToDate(sessionStartTime + " " + timeZone);
        long sessionStartLongTime = date.getTime();

        Calendar currentCalender = Calendar.getInstance();
        long currentTime = currentCalender.getTimeInMillis();
        long alarmTime;

        alarmTime = sessionStartLongTime;

        // Past poll start dates schedule nothing, but setEventPollAlarm still stores the record.
        if (alarmTime >= currentTime) {
            Intent myIntent = new Intent(context, BroadcastReciever.class);

            // No activity extras are added, which the receiver can use to tell an event poll from
            // a session poll along with the "type" extra.
            myIntent.putExtra("eventId", eventID);
            myIntent.putExtra("questionnaireId", questionniareID);
            myIntent.putExtra("type", EventConstants.LOCAL_EVENT_POLL_ALARM);
            myIntent.setAction("ActivityAlarmNotification");

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requiestCode, myIntent, 0);
            currentCalender.setTimeInMillis(alarmTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
            } else
                alarmManager.set(AlarmManager.RTC_WAKEUP, currentCalender.getTimeInMillis(), pendingIntent);
        }
    }

    //-------------- CANCEL POLL ALARM ------------------------//

    private static void cancelSessionPollAlarm(EventDataActivities eventDataActivities, String questionnariedID,Context context)
    {
        try {
            // Removes the participant from the session, then cancels and deletes the first session
            // poll record for this activity and questionnaire. This runs once per poll when called
            // from cancelPollAlarm, so the participant removal repeats for each poll.
            EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

            // A failure here, such as a missing profile, reaches the catch below before any poll
            // alarm is cancelled.
            DALDENIXAttendeeManager.getDALDENIXAttendeeManager().removeParticipantFromSession(eventData.getId(), eventDataActivities.getId(), DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile().getProfile().getId());
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();
            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                // The match needs the activity, the session poll type and the questionnaire id,
                // all compared case-insensitively; records with a null questionnaire id are
                // skipped.
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getActivityId().equalsIgnoreCase(eventDataActivities.getId()) && alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_SESSION_POLL_ALARM)
                        && alarmRequestCodesArrayList.get(requiestCodeItrator).getQuestionnaireId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getQuestionnaireId().equalsIgnoreCase(questionnariedID))
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("ActivityId", eventDataActivities.getId());
                    myIntent.putExtra("ActivityName", eventDataActivities.getName());
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator ).getEventId());
                    myIntent.putExtra("questionnaireId", questionnariedID);
                    myIntent.putExtra("type", EventConstants.LOCAL_SESSION_POLL_ALARM);
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // As in the other cancel paths, the stored request code selects the alarm; the
                    // extras only mirror what was set.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator ).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    // One record is removed per call; the loop breaks here, so the list does not
                    // shift under the iteration.
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);
                    break;
                }
            }
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void cancelEventPollAlarm(String questionnariedID,Context context)
    {
        // Cancels and deletes the first event poll record with the given questionnaire id, then
        // saves. The event id is not checked, so a matching questionnaire id under another event
        // would also match.
        try {
            AppData AppData = DALDENIXDataManager.getDALDENIXManager().getAppData();
            ArrayList<AlarmRequestCodes> alarmRequestCodesArrayList = AppData.getAlarmRequestCodes();
            for (int requiestCodeItrator=0; requiestCodeItrator<= alarmRequestCodesArrayList.size()-1;requiestCodeItrator++)
            {
                // The type is compared before the null check on the questionnaire id; the alarm
                // type itself is dereferenced without a null check.
                if(alarmRequestCodesArrayList.get(requiestCodeItrator).getAlarmType().equalsIgnoreCase(EventConstants.LOCAL_EVENT_POLL_ALARM) && alarmRequestCodesArrayList.get(requiestCodeItrator).getQuestionnaireId() != null && alarmRequestCodesArrayList.get(requiestCodeItrator).getQuestionnaireId().equalsIgnoreCase(questionnariedID))
                {
                    Intent myIntent = new Intent(context, BroadcastReciever.class);
                    myIntent.putExtra("eventId", alarmRequestCodesArrayList.get(requiestCodeItrator ).getEventId());
                    myIntent.putExtra("questionnaireId", questionnariedID);
                    myIntent.putExtra("type", EventConstants.LOCAL_EVENT_POLL_ALARM);
                    myIntent.setAction("ActivityAlarmNotification");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The alarm is found through the stored request code, so it is cancelled even
                    // though the extras differ from those set when it was scheduled.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCodesArrayList.get(requiestCodeItrator ).getAlarmRequestCode(), myIntent, 0);
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    alarmRequestCodesArrayList.remove(requiestCodeItrator);
                    break;
                }
            }
            AppData.setAlarmRequestCodes(alarmRequestCodesArrayList);
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveAppData(AppData);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    //------ local class



    private static class  AlamRequestodes
    {
        /**
         * Together these fields carry the result of isAlarmRequestCodeExist: a found flag and the
         * list index of the match, with false and -1 meaning no match.
         */
        boolean isExist = false;
        int index = -1;

        /**
         * The constructor is the only place the shown code sets these fields; the setters are not
         * called here.
         */
        public AlamRequestodes(boolean isExist, int index) {
            this.isExist = isExist;
            this.index = index;
        }

        public boolean isExist() {
            return isExist;
        }

        public void setIsExist(boolean isExist) {
            this.isExist = isExist;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
