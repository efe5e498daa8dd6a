/*
 * Reads the loaded event data from DALDENIXDataManager to find personnel and sessions by
 * case-insensitive id. It also keeps favourites in step across three records: each activity's own
 * flag, the manager's favourite set keyed by id, and the AppController.fav_activities list.
 * Session alarms are scheduled or cancelled at the same time. addRemoveSessions toggles all three
 * records and logs analytics, while addToFav and removeFromFav touch only the flag, the manager
 * and alarms. AddPreMyPlan and cancelAlarms repeat those steps for every activity named in the
 * event's my-plan entries, and the date helpers sort day strings and pick the first day
 * UtilDataTime matches in the event time zone.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.EventAliveStatusModel;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.eventdata.MyPlanActivities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

/**
 * Static helpers over the event data held by DALDENIXDataManager: personnel lookups, favourite
 * toggling with alarms, date sorting and live-day detection.
 */
public class ProgramUtils {

    /**
     * Returns the first multilingual title of the first personnel entry whose id matches, ignoring
     * case, or "" when none qualifies.
     */
    public static String getPersonnelNameFromId(@NonNull Context context, @NonNull String perosnnelId){
        String personnelName = "";
        EventData eventData;
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for (int i=0;i<eventPersonnel.size();i++){
            // An entry with a matching id but no usable first title is skipped, so the search goes
            // on and a later entry with the same id can still supply the name.
            if(eventPersonnel!=null && eventPersonnel.get(i)!=null && eventPersonnel.get(i).getId()!=null && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)
                    && eventPersonnel.get(i).getMultiLingual()!=null && !eventPersonnel.get(i).getMultiLingual().isEmpty() && eventPersonnel.get(i).getMultiLingual().get(0)!=null && eventPersonnel.get(i).getMultiLingual().get(0).getTitle()!=null)
            {
                personnelName = eventPersonnel.get(i).getMultiLingual().get(0).getTitle();
                break;
            }
        }
        return personnelName;
    }


    /**
     * Same search as the name lookup, but it needs a non-null large picture URL; the result is ""
     * if no entry has one.
     */
    public static String getPersonnelImageUrl(@NonNull Context context, @NonNull String perosnnelId){
        String personnelPicture = "";
        EventData eventData;
        eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for (int i=0;i<eventPersonnel.size();i++){
            if(eventPersonnel!=null && eventPersonnel.get(i)!=null && eventPersonnel.get(i).getId()!=null && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)
                    && eventPersonnel.get(i).getPicture()!=null && eventPersonnel.get(i).getPicture().getUrlLarge()!=null)
            {
                personnelPicture = eventPersonnel.get(i).getPicture().getUrlLarge();
                break;
            }
        }
        return personnelPicture;
    }

    /**
     * Collects the id of every activity that lists the speaker in any of its personnel lists,
     * comparing ids without regard to case.
     */
    public static ArrayList<String> getSessionsFromSpeakerId(@NonNull Context context, @NonNull String speakerId){
        ArrayList<String> sessionsIds = new ArrayList<>();
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // A missing event or a null activity list gives an empty list, never null.
        if(eventData!=null)
            if(eventData.getActivities()!=null) {
                ArrayList<EventDataActivities> activities = eventData.getActivities();
                for (EventDataActivities activity : activities) {
                    if (activity != null && activity.getPersonnelsList() != null) {
                        ArrayList<EventevntPersonnelsList> personnelsLists = activity.getPersonnelsList();
                        for (EventevntPersonnelsList personnelsLists1 : personnelsLists) {

                            if (personnelsLists1.getPersonnels() != null) {
                                for (String personnelId : personnelsLists1.getPersonnels()) {
                                    // The id is added once per match, so it can repeat. For
                                    // example, a speaker named in two personnel lists of one
                                    // activity adds that activity's id twice.
                                    if (personnelId != null && personnelId.equalsIgnoreCase(speakerId))
                                        sessionsIds.add(activity.getId());
                                }
                            }
                        }
                    }
                }
            }
            return sessionsIds;
     }

    /**
     * Returns the first personnel object whose id matches, ignoring case, or null if none does;
     * the object is the one held in the event data, not a copy.
     */
    public static EventPersonals getSpeakerFromSpeakerId(@NonNull Context context, @NonNull String speakerId){
        EventPersonals personals = null;
        EventData eventData =  DALDENIXDataManager.getDALDENIXManager().getEventData();
        ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
        for (int i=0;i<eventPersonnel.size();i++){
            if(eventPersonnel!=null && eventPersonnel.get(i)!=null && eventPersonnel.get(i).getId()!=null) {
                if (eventPersonnel.get(i).getId().equalsIgnoreCase(speakerId)) {
                    personals = eventPersonnel.get(i);
                    break;
                }
            }
        }
        return personals;
    }

    /**
     * Toggles the favourite state from the activity's current flag. Each branch sets the flag,
     * logs an analytics event, updates the data manager by id, updates
     * AppController.fav_activities and then adds or cancels the session alarm.
     */
    public static void addRemoveSessions(EventDataActivities activities, Context context){
        boolean isFavActivity = false;
        if (!activities.isFavourite()) {
            activities.setFavourite(true);
            ProgramAnalytics analytics = new ProgramAnalytics();
            analytics.setGenerator("USER");
            analytics.setAction("TAP_IN_APP");
            analytics.setScreenSection("ACTIVITIES_LIST");
            analytics.setObject("ACTIVITY_ADD_TO_FAVORITES");
            analytics.setEventId(AppController.getEventId());
            analytics.setActivityId(activities.getId());
            analytics.setActivityName(activities.getName());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activities.getId());
            // The id scan stops a second object for the same activity from entering the in-memory
            // list when the caller passes a different instance.
            for (EventDataActivities eventActivities : AppController.getFav_activities()
                    ) {
                if (eventActivities.getId().equals(activities.getId())) {
                    isFavActivity = true;
                    break;
                }
            }
            if (!isFavActivity) {
                AppController.fav_activities.add(activities);
            }
            UtilActivityAlarms.AddAlarm(activities, context);
        }
        else {
            activities.setFavourite(false);
            ProgramAnalytics analytics = new ProgramAnalytics();
            analytics.setGenerator("USER");
            analytics.setAction("TAP_IN_APP");
            analytics.setScreenSection("ACTIVITIES_LIST");
            analytics.setObject("ACTIVITY_REMOVE_FROM_FAVORITES");
            analytics.setEventId(AppController.getEventId());
            analytics.setActivityId(activities.getId());
            analytics.setActivityName(activities.getName());
            DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);

            // Removal from the in-memory list is of the entry whose id matches, whichever
            // instance it is.
            DALDENIXDataManager.getDALDENIXManager().removeFavActivty(activities.getId());
            if (AppController.getFav_activities() != null && AppController.getFav_activities().size() > 0) {

                for (EventDataActivities eventActivities : AppController.getFav_activities()
                        ) {
                    if (eventActivities.getId().equals(activities.getId())) {
                        // The break must follow the removal, because going on with the for-each
                        // loop after changing the list would throw
                        // ConcurrentModificationException.
                        AppController.fav_activities.remove(eventActivities);
                        break;
                    }
                }
            }
            UtilActivityAlarms.cancelSessionAlarm(activities, context);
        }
    }

    /**
     * Unlike the other lookups, this one searches the event given by eventId rather than the
     * currently loaded event. It returns the first activity whose id matches, ignoring case, or
     * null.
     */
    public static EventDataActivities getSession(@NonNull Context context, @NonNull String sessionId, @NonNull String eventId){
        EventDataActivities activities = null;
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        ArrayList<EventDataActivities> activities1 = eventData.getActivities();
        for (EventDataActivities act: activities1) {
            if(act.getId().equalsIgnoreCase(sessionId)){
                activities = act;
                break;
            }
        }
        return activities;
    }

    /**
     * Sorts the caller's list in place by parsed date-time and returns that same list; an empty
     * list is returned unchanged.
     */
    public static ArrayList<String> sortActivityDates( @NonNull Context context, @NonNull ArrayList<String> activityDates){
        if(activityDates!=null && !activityDates.isEmpty()) {
            Collections.sort(activityDates, new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    int compareResult = 0;
                    // If either string is null the pair counts as equal, and since
                    // Collections.sort is stable such items keep their order relative to each
                    // other.
                    if (lhs != null && rhs != null) {
                        Date date1 = ProgramUtils.stringToDate(lhs);
                        Date date2 = ProgramUtils.stringToDate(rhs);

                        if (date1.getTime() < date2.getTime()) {
                            compareResult = -1;
                        } else if (date1.getTime() > date2.getTime()) {
                            compareResult = 1;
                        }
                    }
                    return compareResult;
                }
            });
        }
        return activityDates;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" prefix in the device's default time zone and returns null
     * if parsing throws ParseException.
     */
    private static Date stringToDate(String str)
    {
        Date date = null;
        if(str!=null) {
            String newDateStr = str.replace("Z", "-0");
            // A new SimpleDateFormat is made on each call, so no formatter state is shared between
            // calls.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                date = format.parse(newDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    /**
     * Returns the index of the first date that UtilDataTime.dateMatchGMTSelection reports as 0,
     * together with true. For example, with three dates where only the second matches, the result
     * is (1, true). If nothing matches, or the list is empty, the result is (0, false).
     */
    public static EventAliveStatusModel getCurrentTabIndex(@NonNull Context context, @NonNull ArrayList<String> activityDates){
        if(activityDates!=null && !activityDates.isEmpty()) {
            for (int i = 0; i < activityDates.size(); i++) {

                UtilDataTime.stringToDateConversion(activityDates.get(i));

                // The event's time zone string is turned into a millisecond offset and a sign
                // selection, and both are passed to the match together with the date.
                String timeZoneDifference = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
                long Millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDifference);
                String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDifference);

                int dateResult = UtilDataTime.dateMatchGMTSelection(activityDates.get(i), PlusMinus, Millis);
                if (dateResult == 0) {
                    return new EventAliveStatusModel(i, true);
                }
            }
        }
        return new EventAliveStatusModel(0,false);
    }

    /**
     * Runs the same per-date check as getCurrentTabIndex but returns only the flag, so both
     * methods agree on whether any listed day matches.
     */
    public static boolean isLiveEvent( @NonNull Context context, @NonNull ArrayList<String> activityDates){
        if(activityDates!=null && !activityDates.isEmpty()) {
            for (int i = 0; i < activityDates.size(); i++) {

                UtilDataTime.stringToDateConversion(activityDates.get(i));

                String timeZoneDifference = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
                long Millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDifference);
                String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDifference);

                int dateResult = UtilDataTime.dateMatchGMTSelection(activityDates.get(i), PlusMinus, Millis);
                if (dateResult == 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Clears the favourite state without logging analytics and without touching
     * AppController.fav_activities. It cancels both the session alarm and the check-in alarm.
     */
    public static void removeFromFav(@NonNull Context context, @NonNull EventDataActivities eda){
        eda.setFavourite(false);
        DALDENIXDataManager.getDALDENIXManager().removeFavActivty(eda.getId());
        UtilActivityAlarms.cancelSessionAlarm(eda,context);
        UtilActivityAlarms.cancelSesionCheckInAlarm(eda,context);
    }

    /**
     * Counterpart of removeFromFav: it sets the flag, registers the id with the manager and
     * schedules the session alarm, again without analytics or an in-memory list update.
     */
    public static void addToFav(@NonNull Context context, @NonNull EventDataActivities eda){
        eda.setFavourite(true);
        DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(eda.getId());
        UtilActivityAlarms.AddAlarm(eda, context);
    }

    /**
     * A survey is enabled in two cases. With "INHERIT" it needs a non-empty activity feedback list
     * in the event's feedback configuration; with "CUSTOM" it needs a non-empty questionnaire id
     * list on the activity. Any other type gives false.
     */
    public static boolean isSurveyEnabled(@NonNull Context context, @NonNull EventData eventData, @NonNull EventDataActivities activities){
        try {
            if (activities != null && activities.getQuestionnaireType().equalsIgnoreCase("INHERIT")) {
                if (eventData != null && eventData.getFeedback_configuration()!=null && eventData.getFeedback_configuration().getActivity_feedbacks()!=null && !eventData.getFeedback_configuration().getActivity_feedbacks().isEmpty()) {
                    return true;
                }
            }
            else
            {
                if (activities != null && activities.getQuestionnaireType().equalsIgnoreCase("CUSTOM") && activities!=null && activities.getQuestionnaireIds()!=null && !activities.getQuestionnaireIds().isEmpty())
                {
                    return true;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Every my-plan entry with a non-empty activity id cancels the session alarm of every activity
     * whose id matches it, ignoring case. An id listed twice in the plan is cancelled twice.
     */
    public static void cancelAlarms(Context context, EventData data){
        if(data!=null && data.getMyPlan()!=null && !data.getMyPlan().isEmpty()){
            for (MyPlanActivities activity : data.getMyPlan()){
                if(activity!=null && activity.getActivityId()!=null && !activity.getActivityId().equalsIgnoreCase("")
                        && data.getActivities()!=null && !data.getActivities().isEmpty()){
                    for (EventDataActivities eventDataActivity : data.getActivities()){
                        if(eventDataActivity!=null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())){
                            UtilActivityAlarms.cancelSessionAlarm(eventDataActivity, context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks each my-plan activity as a favourite in all three records (the flag, the manager and
     * the in-memory list), then sets up its pre-alarm.
     */
    public static void AddPreMyPlan(Context context, EventData eventData){
        if(eventData!=null && eventData.getMyPlan()!=null && !eventData.getMyPlan().isEmpty()){
            for (MyPlanActivities activity : eventData.getMyPlan()){
                if(activity!=null && activity.getActivityId()!=null && !activity.getActivityId().equalsIgnoreCase("")
                        && eventData.getActivities()!=null && !eventData.getActivities().isEmpty()){
                    for (EventDataActivities eventDataActivity : eventData.getActivities()){
                        if(eventDataActivity!=null && eventDataActivity.getId().equalsIgnoreCase(activity.getActivityId())){
                            boolean isFavActivity = false;
                            eventDataActivity.setFavourite(true);
                            // The manager gets the my-plan entry's id, while the in-memory check
                            // compares against it with case-sensitive equals, even though the
                            // match above ignored case.
                            DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity.getActivityId());
                            for (EventDataActivities eventActivities : AppController.getFav_activities()
                                    ) {
                                if (eventActivities.getId().equals(activity.getActivityId())) {
                                    isFavActivity = true;
                                    break;
                                }
                            }
                            if (!isFavActivity) {
                                AppController.fav_activities.add(eventDataActivity);
                            }
                            // The session alarm is cancelled before the pre-alarm is added, so a
                            // break-type activity ends with no alarm added here and every other
                            // type gets only the pre-alarm.
                            UtilActivityAlarms.cancelSessionAlarm(eventDataActivity, context);
                            if (eventDataActivity.getType()!=null && !eventDataActivity.getType().equalsIgnoreCase(EventConstants.SESSION_TYPE_BREAK))
                                UtilActivityAlarms.AddPreAlarm(eventDataActivity, context);
                        }
                    }
                }
            }
        }
    }
}
