/*
 * Classifies an activity or poll by time against the event's time zone, returning a flag or one of
 * the status strings "INPROGRESS", "AFTER", "TIMEAGO" or "". Every method first derives values
 * from the current event's time zone through UtilDataTime and compares the date with
 * dateMatchGMTSelection. Only when that comparison gives 0 does it pick a time zone again, call
 * dateTimeMatchGMTSelection with the start and end times, and read the status before the first
 * '#'. Event data must already be loaded in DALDENIXDataManager before any call, and the same-day
 * branch also reads the event id from AppController.
 */
package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.util.ArrayList;
import java.util.HashMap;

public class IntelligentScheduler {
    /**
     * Returns true only when the activity's date matches today and its time status is INPROGRESS.
     * Any other status, a missing start time or an exception inside the try gives false.
     */
    public static boolean intelligentScheduler(@NonNull final Context mContext, @NonNull EventDataActivities eda) {
        boolean isallowed = false;
        Log.d("event id .........>", String.valueOf(eda));

        // These steps sit outside the try, so an exception from them, such as one from missing
        // event data, reaches the caller instead of being caught.
        UtilDataTime.stringToDateConversion(eda.getEventDate());
        final String eztimezone = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
        // The long and the String here are both derived from the same time zone string and are
        // always passed together.
        final long Millis = UtilDataTime.timeDifferenceWithGMT(eztimezone);
        final String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eztimezone);
        // dateResult == 0 means the date matches today; only then is the time window checked.
        int dateResult = UtilDataTime.dateMatchGMTSelection(eda.getEventDate(), PlusMinus, Millis);

        try {
            if (dateResult == 0) {
                final ArrayList<EventDataActivities> edalist = new ArrayList<>();
                // Unlike the lookup above, this fetches the event by AppController's current event
                // id. It supplies the time zone only when the activity has no non-empty offset of
                // its own.
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                String Tzoff;
                if(eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals(""))
                {
                    Tzoff = eda.getTimeZoneOffSet();
                }
                else{
                    Tzoff = ed.getEventTimeZone();
                }
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + Tzoff + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                // The zone values are recomputed because Tzoff can differ from the event time zone
                // used for the date check; the time window is judged in Tzoff.
                final long eztimezoneZ = UtilDataTime.timeDifferenceWithGMT(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + eztimezoneZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final String PlusMinusZ = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + PlusMinusZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                String res ="";
                HashMap<String, String> omap = new HashMap<>();
                // With both times, the window runs from start to end; with only a start time, an
                // empty end string is passed. With no start time res stays "", whose first
                // '#'-part is "", so the result is false.
                if (eda.getStartTime()!=null && !eda.getStartTime().equals("") && eda.getEndTime()!=null && !eda.getEndTime().equals("")) {
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), PlusMinusZ, eztimezoneZ);
                    Log.d("RES", res);
                }else if (eda.getStartTime()!=null && !eda.getStartTime().equals("") && (eda.getEndTime()==null ||  eda.getEndTime().equals(""))){
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", PlusMinusZ, eztimezoneZ);
                    Log.d("RES without E DATE", res);
                }

                // Only the part before the first '#' decides the outcome; anything after it is
                // ignored.
                if (res.split("#")[0].equals("INPROGRESS" )) {
                    isallowed = true;
                }
            }

        } catch (Exception es) {
            es.printStackTrace();

        }
        return isallowed;
    }


    /**
     * Same flow for a poll given by raw date strings, but the event time zone is used rather than
     * an activity offset. Returns "INPROGRESS", "AFTER" or "TIMEAGO", or "" for any other status
     * or after a caught exception.
     */
    public static String intelligentSchedulerForEventPolls(@NonNull final Context mContext, @NonNull String startDate, String endDate) {
        final String eztimezone = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
        final long Millis = UtilDataTime.timeDifferenceWithGMT(eztimezone);
        final String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eztimezone);
        // The day is compared using only startDate, so a poll is judged by the day of its start
        // even when endDate falls later.
        int dateResult = UtilDataTime.dateMatchGMTSelection(startDate, PlusMinus, Millis);

        try {
            if (dateResult == 0) {
                final ArrayList<EventDataActivities> edalist = new ArrayList<>();
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                String Tzoff;
                // The event time zone fetched above is reused when it is non-empty; otherwise the
                // event looked up by AppController's event id supplies it.
                if(eztimezone != null && !eztimezone.equals(""))
                {
                    Tzoff = eztimezone;
                }
                else{
                    Tzoff = ed.getEventTimeZone();
                }
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + Tzoff + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final long eztimezoneZ = UtilDataTime.timeDifferenceWithGMT(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + eztimezoneZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final String PlusMinusZ = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + PlusMinusZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                String res ="";
                HashMap<String, String> omap = new HashMap<>();
                // Same start/end branching as intelligentScheduler: with no end date an empty end
                // is passed, and with an empty start date res stays "".
                if (startDate!=null && !startDate.equals("") && endDate!=null && !endDate.equals("")) {
                    res = UtilDataTime.dateTimeMatchGMTSelection(startDate, endDate, PlusMinusZ, eztimezoneZ);
                    Log.d("RES", res);
                }else if (startDate!=null && !startDate.equals("") && (endDate==null ||  endDate.equals(""))){
                    res = UtilDataTime.dateTimeMatchGMTSelection(startDate, "", PlusMinusZ, eztimezoneZ);
                    Log.d("RES without E DATE", res);
                }

                // An empty res splits into one empty string, which matches none of the statuses,
                // so the method falls through to return "".
                String[] statuses = res.split("#");
                if (statuses.length>0){
                    if (statuses[0].equals("INPROGRESS" )){
                        return "INPROGRESS";
                    }else if (statuses[0].equals("AFTER" )){
                        return "AFTER";
                    }else if (statuses[0].equals("TIMEAGO" )){
                        return "TIMEAGO";
                    }

                }

            }else{
                // When the day differs, dateResult < 0 maps to TIMEAGO and dateResult > 0 to
                // AFTER.
                if(dateResult<0) {
                    return "TIMEAGO";
                }else if (dateResult>0){
                    return "AFTER";
                }
            }

        } catch (Exception es) {
            es.printStackTrace();

        }
        return "";
    }




    /**
     * Same as intelligentScheduler, including the activity offset taking priority over the event
     * time zone, but it returns the status string instead of a flag. A date on another day becomes
     * "TIMEAGO" or "AFTER" without looking at the times.
     */
    public static String intelligentSchedulerForPollsAndSurveys(@NonNull final Context mContext, @NonNull EventDataActivities eda) {
        UtilDataTime.stringToDateConversion(eda.getEventDate());
        final String eztimezone = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
        final long Millis = UtilDataTime.timeDifferenceWithGMT(eztimezone);
        final String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eztimezone);
        int dateResult = UtilDataTime.dateMatchGMTSelection(eda.getEventDate(), PlusMinus, Millis);

        try {
            if (dateResult == 0) {
                final ArrayList<EventDataActivities> edalist = new ArrayList<>();
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                String Tzoff;
                if(eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals(""))
                {
                    Tzoff = eda.getTimeZoneOffSet();
                }
                else{
                    Tzoff = ed.getEventTimeZone();
                }
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + Tzoff + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final long eztimezoneZ = UtilDataTime.timeDifferenceWithGMT(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + eztimezoneZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final String PlusMinusZ = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + PlusMinusZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                String res ="";
                HashMap<String, String> omap = new HashMap<>();
                if (eda.getStartTime()!=null && !eda.getStartTime().equals("") && eda.getEndTime()!=null && !eda.getEndTime().equals("")) {
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), PlusMinusZ, eztimezoneZ);
                    Log.d("RES", res);
                }else if (eda.getStartTime()!=null && !eda.getStartTime().equals("") && (eda.getEndTime()==null ||  eda.getEndTime().equals(""))){
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", PlusMinusZ, eztimezoneZ);
                    Log.d("RES without E DATE", res);
                }

                String[] statuses = res.split("#");
                if (statuses.length>0){
                    if (statuses[0].equals("INPROGRESS" )){
                        return "INPROGRESS";
                    }else if (statuses[0].equals("AFTER" )){
                        return "AFTER";
                    }else if (statuses[0].equals("TIMEAGO" )){
                        return "TIMEAGO";
                    }

                }

            }else{
                // Negative dateResult gives TIMEAGO and positive dateResult gives AFTER, the
                // reverse of intelligentSchedulerForDay.
                if(dateResult<0) {
                    return "TIMEAGO";
                }else if (dateResult>0){
                    return "AFTER";
                }
            }

        } catch (Exception es) {
            es.printStackTrace();

        }
        return "";
    }

    /**
     * Day-level status for an activity. Unlike the methods above, it maps only dateResult == -1
     * and dateResult == 1.
     */
    public static String intelligentSchedulerForDay(@NonNull final Context mContext, @NonNull EventDataActivities eda) {
        UtilDataTime.stringToDateConversion(eda.getEventDate());
        final String eztimezone = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
        final long Millis = UtilDataTime.timeDifferenceWithGMT(eztimezone);
        final String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(eztimezone);
        // The day comparison uses the event time zone, while the same-day branch may use the
        // activity's own offset.
        int dateResult = UtilDataTime.dateMatchGMTSelection(eda.getEventDate(), PlusMinus, Millis);

        try {
            // The same-day branch follows the same steps as
            // intelligentSchedulerForPollsAndSurveys.
            if (dateResult == 0) {
                final ArrayList<EventDataActivities> edalist = new ArrayList<>();
                EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
                String Tzoff;
                if (eda.getTimeZoneOffSet() != null && !eda.getTimeZoneOffSet().equals("")) {
                    Tzoff = eda.getTimeZoneOffSet();
                } else {
                    Tzoff = ed.getEventTimeZone();
                }
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + Tzoff + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final long eztimezoneZ = UtilDataTime.timeDifferenceWithGMT(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + eztimezoneZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                final String PlusMinusZ = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(Tzoff);
                System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$ " + PlusMinusZ + " $$$$$$$$$$$$$$$$$$$$$$$$$");
                String res = "";
                HashMap<String, String> omap = new HashMap<>();
                if (eda.getStartTime() != null && !eda.getStartTime().equals("") && eda.getEndTime() != null && !eda.getEndTime().equals("")) {
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), eda.getEndTime(), PlusMinusZ, eztimezoneZ);
                    Log.d("RES", res);
                } else if (eda.getStartTime() != null && !eda.getStartTime().equals("") && (eda.getEndTime() == null || eda.getEndTime().equals(""))) {
                    res = UtilDataTime.dateTimeMatchGMTSelection(eda.getStartTime(), "", PlusMinusZ, eztimezoneZ);
                    Log.d("RES without E DATE", res);
                }

                    // An empty res again matches no status and falls through to the final return
                    // of "".
                    String[] statuses = res.split("#");
                    if (statuses.length > 0) {
                        if (statuses[0].equals("INPROGRESS")) {
                            return "INPROGRESS";
                        } else if (statuses[0].equals("AFTER")) {
                            return "AFTER";
                        } else if (statuses[0].equals("TIMEAGO")) {
                            return "TIMEAGO";
                        }

                    }

        }else{
                // Here -1 maps to AFTER and 1 to TIMEAGO. Any other non-zero dateResult falls
                // through and returns "".
                if(dateResult==-1) {
                    return "AFTER";
                }else if (dateResult==1){
                    return "TIMEAGO";
                }
            }

            } catch(Exception es){
                // Exceptions raised inside the try are printed, and the method returns "".
                es.printStackTrace();

            }
            return "";
    }

    }
