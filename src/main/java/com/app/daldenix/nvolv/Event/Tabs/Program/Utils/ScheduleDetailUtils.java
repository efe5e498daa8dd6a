/*
 * Static helpers for an event's program: they read and change the signed-in user's per-event
 * profile entry (schedule, check-ins, polls, surveys), decide which activities are favourites,
 * live or due for check-in, look up names, locations, tracks and colours by id, sort activity
 * lists and format start times. Profile changes share one pattern: take the profile from
 * UserProfileDataManager, find the entry whose id equals the event id ignoring case, change one of
 * its lists in place, call syncProfileWithServer, then register a listener whose error callback,
 * on a "Forbidden" message, clears local data and restarts at the login screen. Several lookups
 * also set the favourite flag on the shared activity objects, so later isFavourite checks see
 * those changes. Many methods catch exceptions, print them and fall back to false, null, "" or an
 * empty list.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilActivityAlarms;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Analytics.ProgramAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.EventAliveStatusModel;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.LogOutUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;
import com.daldenix.model.appdata.AppConfigEventsTracks;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataLocations;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventPersonals;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.UserProfileEventData;
import com.daldenix.user.profile.data.v2.UserProfileGlobalData;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class ScheduleDetailUtils {
    /**
     * Static field, so one value is shared by every caller in the process; the setter stores any
     * int with no range check.
     */
    static int bannerIndex = 0;
    public static int getBannerIndex() {
        return bannerIndex;
    }

    public static void setBannerIndex(int bannerIndex) {
        ScheduleDetailUtils.bannerIndex = bannerIndex;
    }

    /**
     * True only when the profile has an entry for this event, matched by id ignoring case, whose
     * schedule list holds the activity id. A null profile, a null event list or an entry with a
     * null id throws inside the try, so the result is false.
     */
    public static boolean isInMySchedule(@NonNull Context context, @NonNull EventData eventData, @NonNull EventDataActivities activity_data) {
        UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();

        try {
            ArrayList<UserProfileEventData> profileEventData = profile.getEventData();
            for (int i = 0; i < profileEventData.size(); i++) {
                UserProfileEventData data = profileEventData.get(i);
                if (data.getId().equalsIgnoreCase(eventData.getId())) {
                    // The activity id is looked up with contains, so its case must match exactly,
                    // unlike the event id comparison above.
                    if (profileEventData.get(i).getSchedule() != null &&
                            profileEventData.get(i).getSchedule().contains(activity_data.getId())) {
                        return true;
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends the activity id to this event's schedule, creating the event entry and its schedule
     * list when they are missing, then syncs the whole profile. The id is appended even when it is
     * already there, so two calls leave it listed twice, and removeScheduleFromMyProfile takes out
     * one copy per call.
     */
    public static void addScheduleToMyProfile(@NonNull final Context context, @NonNull EventData eventData, @NonNull EventDataActivities activity_data) {
        ArrayList<UserProfileEventData> profileEventData = null;
        try {
            UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            // A profile without any event yet gets its first entry too.
            if (profile != null && profile.getEventData() == null) {
                profile.setEventData(new ArrayList<UserProfileEventData>());
            }
            if (profile != null && profile.getEventData() != null) {

                // Only the id is set on the new entry; the loop below creates its schedule list
                // when getSchedule returns null.
                boolean isAvailable = isEventIdavailable(profile.getEventData(), eventData);

                if (!isAvailable) {
                    UserProfileEventData eventToBeInserted = new UserProfileEventData();
                    eventToBeInserted.setId(eventData.getId());
                    profile.getEventData().add(eventToBeInserted);
                }
                profileEventData = profile.getEventData();
            }

            // profileEventData stays null only when there is no profile, and then nothing is added
            // or synced, though the error listener below is still registered.
            if (profileEventData != null) {
                for (int i = 0; i < profileEventData.size(); i++) {
                    UserProfileEventData data = profileEventData.get(i);
                    if (data.getId().equalsIgnoreCase(eventData.getId())) {

                        // Both branches append the activity id and sync once. The break stops at
                        // the first entry for this event, so a later entry with the same event id
                        // is never changed.
                        if (profileEventData.get(i) == null ||
                                profileEventData.get(i).getSchedule() == null) {
                            profileEventData.get(i).setSchedule(new ArrayList<String>());
                            profileEventData.get(i).getSchedule().add(activity_data.getId());
                            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                        } else {
                            profileEventData.get(i).getSchedule().add(activity_data.getId());
                            UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                        }
                        break;
                    }
                }
            }


            // Registered after the sync call. Only the error callback acts: a message equal to
            // "Forbidden" ignoring case wipes local data and sends the user to the login screen.
            UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
                @Override
                public void userProfileDataRecieved(UserProfileData profile) {
                }

                @Override
                public void userProfileDataError(Exception e) {
                    // A null exception message is treated as any other non-Forbidden error.
                    if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                        // redirect to login screen
                        Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // NEW_TASK together with CLEAR_TASK below removes the existing task, so
                        // the login screen becomes its only activity. NEW_TASK also lets a context
                        // that is not an Activity start it.
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The extra is the string "true", not a boolean, so the receiving screen
                        // must read it with getStringExtra.
                        redirectScreen.putExtra("isForbidden", "true");
                        LogOutUtils.clearApplicationData(context);
                        DALDENIXDataManager.getDALDENIXManager().clearData();
                        // startActivity runs first, then the context is cast to Activity to set
                        // the slide animation and finish. A context that is not an Activity throws
                        // ClassCastException after the login screen has already been started.
                        context.startActivity(redirectScreen);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                        ((Activity) context).finish();
                    }
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Linear search for the event id ignoring case, stopping at the first hit. The event id is the
     * receiver, so a null entry id simply fails to match, but a null list or a null entry throws
     * to the caller.
     */
    public static boolean isEventIdavailable(ArrayList<UserProfileEventData> profileEventData, EventData eventData)
    {
        boolean isAvaible = false;
        for(int i = 0 ; i < profileEventData.size() ; i++)
        {
            if(eventData.getId().equalsIgnoreCase(profileEventData.get(i).getId()))
            {
                isAvaible =true;
                break;
            }
        }
        return isAvaible;
    }

    /**
     * No try block here: a null profile, event list or schedule list throws to the caller. If no
     * entry matches, nothing is synced, but the listener is still registered.
     */
    public static void removeScheduleFromMyProfile(@NonNull final Context context, @NonNull EventData eventData, @NonNull EventDataActivities activity_data) {
        UserProfileData profile=UserProfileDataManager.getUserProfileDataManager().getUserProfileData();

        ArrayList<UserProfileEventData> profileEventData = profile.getEventData();

        for (int i = 0; i < profileEventData.size(); i++) {
            UserProfileEventData data = profileEventData.get(i);
            if (data.getId().equalsIgnoreCase(eventData.getId())) {
                // remove takes out only the first element equal to the id, with exact case. A
                // missing id leaves the list as it was, but the profile is still synced.
                profileEventData.get(i).getSchedule().remove(activity_data.getId());

                UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                break;
            }
        }
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Sets the poll alarm for this session before touching the profile. It then appends the
     * session id to the event entry's check-in list, creating the list when it is null, and syncs.
     * There is no duplicate check, so repeated calls add the id again. Without a matching entry
     * the alarm is still set, but nothing is recorded or synced.
     */
    public static void markCheckIn(@NonNull final Context context,@NonNull EventData eventData, @NonNull EventDataActivities session) {
        UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
        ArrayList<UserProfileEventData> profileEventData = profile.getEventData();
        UtilActivityAlarms.setPollAlarm(eventData, session,context);
        for (int i = 0; i < profileEventData.size(); i++) {
            UserProfileEventData data = profileEventData.get(i);
            if (data.getId().equalsIgnoreCase(eventData.getId())) {
                if (profileEventData.get(i).getCheckIns() == null) {
                    profileEventData.get(i).setCheckIns(new ArrayList<String>());
                }
                profileEventData.get(i).getCheckIns().add(session.getId());


                UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                break;
            }
        }

        // The same Forbidden handling as in addScheduleToMyProfile, bound to this call's context.
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Calls setPollAlarm exactly as markCheckIn does, then removes one check-in equal to the
     * session id ignoring case and syncs, even when nothing was removed. A null check-in list
     * throws, since there is no try block.
     */
    public static void unMarkCheckIn(@NonNull final Context context,@NonNull EventData eventData, @NonNull EventDataActivities session) {
        UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
        ArrayList<UserProfileEventData> profileEventData = profile.getEventData();
        UtilActivityAlarms.setPollAlarm(eventData, session,context);
        for (int i = 0; i < profileEventData.size(); i++) {
            UserProfileEventData data = profileEventData.get(i);
            if (data.getId().equalsIgnoreCase(eventData.getId())) {
                ArrayList<String> checkedIns = profileEventData.get(i).getCheckIns();
                // The loop removes by index and breaks at once, so only one match goes. For
                // example, with [a, B, b] and session id "b", index 1 is removed and [a, b]
                // remains.
                for (int j = 0; j < checkedIns.size(); j++) {
                    if(checkedIns.get(j).equalsIgnoreCase(session.getId())){
                        profileEventData.get(i).getCheckIns().remove(j);
                        break;
                    }
                }
                UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                break;
            }
        }
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Only adds, never removes: an activity that is already a favourite is left untouched.
     * Otherwise it sets the flag, logs an analytics event, stores the id through the data manager
     * and appends the activity to AppController.fav_activities unless an activity with the same id
     * is already there.
     */
    public static boolean AddRemoveScheduleToMyPlan(final Context context, EventDataActivities activity_data, EventData eventData) {
        boolean isScucess = false;
        try {
            // Because of this guard, an activity that is already a favourite gets no new analytics
            // event and no second stored id.
            if (!activity_data.isFavourite()) {
                activity_data.setFavourite(true);

                // The event id comes from AppController.getEventId(), not from the eventData
                // argument, so the two can differ.
                ProgramAnalytics analytics = new ProgramAnalytics();
                analytics.setGenerator("USER");
                analytics.setAction("TAP_IN_APP");
                analytics.setScreenSection("ACTIVITIES_LIST");
                analytics.setObject("ACTIVITY_ADD_TO_FAVORITES");
                analytics.setEventId(AppController.getEventId());
                analytics.setActivityId(activity_data.getId());
                analytics.setActivityName(activity_data.getName());
                DALDENIXAnalyticsManager.getDALDENIXAnalyticsManager().logEvent(analytics);


                //saved activities in prefrences manager
                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(activity_data.getId());


                // Ids are compared here with equals, so ids that differ only in case count as
                // different, unlike the case-insensitive profile lookups.
                boolean isExist = false;
                for (EventDataActivities activity : AppController.getFav_activities()) {
                    if(activity.getId().equals(activity_data.getId())){
                        isExist = true;
                        break;
                    }
                }

                if(!isExist){
                    // The activity is added to the class-level list on AppController that the loop
                    // above read through getFav_activities.
                    AppController.fav_activities.add(activity_data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isScucess;
    }

    /**
     * Not a pure query. When the profile's event list exists but is empty, it is replaced by one
     * blank entry for this event, the profile is synced, and false is returned without registering
     * the listener. Otherwise it returns true if any entry for the event lists session_id exactly
     * among its check-ins. Only the no-match path registers the Forbidden handler.
     */
    public static boolean isCheckedIn(@NonNull final Context context,@NonNull EventData eventData, @NonNull String session_id) {
        if(UserProfileDataManager.getUserProfileDataManager() != null &&
                UserProfileDataManager.getUserProfileDataManager().getUserProfileData() != null) {
            UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            ArrayList<UserProfileEventData> profileEventData = profile.getEventData();
            if (profile != null && profileEventData != null) {
                // Seeding runs only when the list exists and is empty. A null list skips straight
                // to the listener and returns false.
                if (profileEventData.isEmpty()) {
                    ArrayList<UserProfileEventData> userEventData = new ArrayList<>();
                    UserProfileEventData obj = new UserProfileEventData();
                    obj.setId(eventData.getId());
                    obj.setCheckIns(new ArrayList<String>());
                    obj.setNetwork(new ArrayList<String>());
                    obj.setPolls(new ArrayList<String>());
                    obj.setQrScans(new ArrayList<String>());
                    obj.setSchedule(new ArrayList<String>());
                    obj.setSurveys(new ArrayList<String>());
                    userEventData.add(obj);
                    profile.setEventData(userEventData);
                    UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(profile);
                    return false;
                } else {
                    // The loop does not stop at the first entry for this event, so a later entry
                    // with the same event id can still return true.
                    for (int i = 0; i < profileEventData.size(); i++) {
                        UserProfileEventData data = profileEventData.get(i);
                        if (data != null && eventData != null && data.getId().equalsIgnoreCase(eventData.getId())) {
                            if (data.getCheckIns() != null && data.getCheckIns().contains(session_id)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
        return false;
    }

    /**
     * A survey answer is stored as "sessionId|questionId": session "s1" with question "q7" is
     * looked up as "s1|q7" in the entry's survey list. A null survey list on the matching entry,
     * or a null profile, throws inside the try and gives false.
     */
    public static boolean isSurveyCompleted(@NonNull final Context context,@NonNull EventData eventData, @NonNull String question_id, @NonNull String session_id) {
        try{
            UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            ArrayList<UserProfileEventData> profileEventData = profile.getEventData();

            for (int i = 0; i < profileEventData.size(); i++) {
                UserProfileEventData data = profileEventData.get(i);
                if (data.getId().equalsIgnoreCase(eventData.getId()) &&
                        profileEventData.get(i).getSurveys().contains(session_id + "|" + question_id)) {
                    return true;
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }

        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
        return false;
    }


    /**
     * Needs a non-null user id in UserProfileDataManager. If the event has no profile entry, one
     * blank entry for this event is added to the event list, and entries for other events are
     * kept.
     */
    public static void createIfEventDataIsNotAvailable(@NonNull final Context context, @NonNull EventData eventData) {
        try {
            boolean flag=false;
            // Without a user id nothing is created or synced, but the listener below is still
            // registered.
            if (UserProfileDataManager.getUserProfileDataManager() != null &&
                    UserProfileDataManager.getUserProfileDataManager().getiD() != null) {
                UserProfileData userProfileData = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
                // With no stored profile a new object is built, and the sync below sends it with
                // this event's blank entry.
                if (userProfileData == null){
                    userProfileData = new UserProfileData();
                }
                UserProfileGlobalData globaldata = userProfileData.getGlobalData();
                if (globaldata == null){
                    globaldata = new UserProfileGlobalData();
                }
                ArrayList<String> topics = globaldata.getTopics();
                if (topics == null){
                    topics = new ArrayList<>();
                }
                ArrayList<UserProfileEventData> profileEventData = userProfileData.getEventData();

                if (profileEventData != null) {
                    for (int i = 0; i < profileEventData.size(); i++) {
                        UserProfileEventData data = profileEventData.get(i);
                        // There is no break, so every entry is checked. A null entry id throws and
                        // is caught, which skips both creation and listener registration.
                        if (data.getId().equalsIgnoreCase(eventData.getId()))
                        {
                            flag=true;
                        }
                    }
                }

                if(!flag)
                {
                    // Every list on the new entry is created empty, so later add and contains
                    // calls on this entry need no null checks.
                    ArrayList<UserProfileEventData> userEventData = profileEventData != null ? profileEventData : new ArrayList<UserProfileEventData>();
                    UserProfileEventData obj = new UserProfileEventData();
                    obj.setId(eventData.getId());
                    obj.setCheckIns(new ArrayList<String>());
                    obj.setNetwork(new ArrayList<String>());
                    obj.setPolls(new ArrayList<String>());
                    obj.setQrScans(new ArrayList<String>());
                    obj.setSchedule(new ArrayList<String>());
                    obj.setSurveys(new ArrayList<String>());
                    userEventData.add(obj);
                    userProfileData.setEventData(userEventData);
                    UserProfileDataManager.getUserProfileDataManager().syncProfileWithServer(userProfileData);
                }
            }
            UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
                @Override
                public void userProfileDataRecieved(UserProfileData profile) {
                }

                @Override
                public void userProfileDataError(Exception e) {
                    if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                        // redirect to login screen
                        Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        redirectScreen.putExtra("isForbidden", "true");
                        LogOutUtils.clearApplicationData(context);
                        DALDENIXDataManager.getDALDENIXManager().clearData();
                        context.startActivity(redirectScreen);
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                        ((Activity) context).finish();
                    }
                }
            });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the same "sessionId|questionId" key as isSurveyCompleted, but looks it up in the
     * entry's poll list. Any exception gives false.
     */
    public static boolean isPollCompleted(@NonNull final Context context,@NonNull EventData eventData, @NonNull String question_id, @NonNull String session_id) {
        try {
            UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            ArrayList<UserProfileEventData> profileEventData = profile.getEventData();

            for (int i = 0; i < profileEventData.size(); i++) {
                UserProfileEventData data = profileEventData.get(i);
                if (data.getId().equalsIgnoreCase(eventData.getId()) &&
                        profileEventData.get(i).getPolls().contains(session_id + "|" + question_id)) {
                    return true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
        return false;
    }


    /**
     * Event-level polls use the event id where a session id would go: event "e1" with question
     * "q2" is looked up as "e1|q2". A missing poll list gives false instead of throwing.
     */
    public static boolean isEventPollCompleted(@NonNull final Context context, @NonNull String eventID, @NonNull String question_id) {
        try {
            UserProfileData profile = UserProfileDataManager.getUserProfileDataManager().getUserProfileData();
            ArrayList<UserProfileEventData> profileEventData = profile.getEventData();


            for (int i = 0; i < profileEventData.size(); i++) {
                UserProfileEventData data = profileEventData.get(i);
                if (data.getId().equalsIgnoreCase(eventID)) {
                    if (profileEventData.get(i) != null && profileEventData.get(i).getPolls() != null && profileEventData.get(i).getPolls().contains(eventID + "|" + question_id)) {
                        return true;
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
            }

            @Override
            public void userProfileDataError(Exception e) {
                if ("Forbidden".equalsIgnoreCase(e.getMessage())) {
                    // redirect to login screen
                    Intent redirectScreen = new Intent(context, ProfileLoginNvolvScreen.class);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    redirectScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    redirectScreen.putExtra("isForbidden", "true");
                    LogOutUtils.clearApplicationData(context);
                    DALDENIXDataManager.getDALDENIXManager().clearData();
                    context.startActivity(redirectScreen);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
                    ((Activity) context).finish();
                }
            }
        });
        return false;
    }


    /**
     * The first questionnaire whose id matches ignoring case supplies the title. No match, no
     * questionnaires or null event data give "", while a matching questionnaire with a null title
     * returns null.
     */
    public static String getQuestionniarTitle(@NonNull Context context,@NonNull EventData eventData, @NonNull String questionnaire_id) {
        if (eventData != null && eventData.getQuestionniars() != null && !eventData.getQuestionniars().isEmpty()) {
            ArrayList<EventDataQuestionnaires> questionnairs = eventData.getQuestionniars();
            for (EventDataQuestionnaires questionnire : questionnairs) {
                if (questionnire.getId().equalsIgnoreCase(questionnaire_id)) {
                    return questionnire.getTitle();
                }
            }
        }
        return "";
    }


    /**
     * Collects favourites and checked-in activities. Each isCheckedIn call can itself seed and
     * sync an empty profile event list, and any exception ends the scan with the activities
     * gathered so far.
     */
    @Deprecated
    public static ArrayList<EventDataActivities> getFavSessions(@NonNull Context context, @NonNull EventData eventData) {
        ArrayList<EventDataActivities> fav_sessions = new ArrayList<>();
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            try {
                ArrayList<EventDataActivities> sessions = eventData.getActivities();
                if (sessions != null && !sessions.isEmpty()) {
                    for (EventDataActivities session : sessions) {
                        if (session.isFavourite() || isCheckedIn(context,eventData, session.getId())) {
                            fav_sessions.add(session);
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return fav_sessions;
    }

    /**
     * Rewrites the favourite flag on every activity from the stored favourites map for this event.
     * An activity counts as a favourite when its id is a key, whatever Boolean it maps to, and an
     * empty map clears every flag. Returns the favourites in event order. A null activity list or
     * map throws to the caller.
     */
    public static ArrayList<EventDataActivities> getFavActivityList(@NonNull Context context, @NonNull EventData eventData){
        ArrayList<EventDataActivities> slectedActivites = new  ArrayList<EventDataActivities>();
        ArrayList<EventDataActivities>activites=  eventData.getActivities();

        HashMap<String,Boolean> favActivityN = DALDENIXDbManager.getIQVISDBManager().getFavActivities(eventData.getId());
        for(int i =0 ; i < activites.size() ; i++)
        {
            EventDataActivities activity = activites.get(i);
            Boolean isFav = favActivityN.get(activity.getId());
            if(favActivityN.size() == 0){
                activity.setFavourite(false);
            }else{
                if(isFav != null){
                    activity.setFavourite(true);
                    slectedActivites.add(activity);
                }else{
                    activity.setFavourite(false);
                }
            }
        }
        return slectedActivites;
    }

    /**
     * Same steps and result as getFavActivityList, including resetting each activity's favourite
     * flag. Callers can test the returned list for emptiness.
     */
    public static ArrayList<EventDataActivities> isAnyFavActivityList(@NonNull Context context, @NonNull EventData eventData){
        ArrayList<EventDataActivities> slectedActivites = new  ArrayList<EventDataActivities>();
        ArrayList<EventDataActivities>activites=  eventData.getActivities();

        HashMap<String,Boolean> favActivityN = DALDENIXDbManager.getIQVISDBManager().getFavActivities(eventData.getId());
        for(int i =0 ; i < activites.size() ; i++)
        {
            EventDataActivities activity = activites.get(i);
            Boolean isFav = favActivityN.get(activity.getId());
            if(favActivityN.size() == 0){
                activity.setFavourite(false);
            }else{
                if(isFav != null){
                    activity.setFavourite(true);
                    slectedActivites.add(activity);
                }else{
                    activity.setFavourite(false);
                }
            }
        }
        return slectedActivites;
    }

    /**
     * Favourites are added without a profile lookup. Only non-favourites cost an isCheckedIn call,
     * which may seed the profile's empty event list. Null activities are skipped.
     */
    public static ArrayList<EventDataActivities> getFavORCheckedInSessions(@NonNull Context context,@NonNull EventData eventData) {
        ArrayList<EventDataActivities> checkedInSessionsList = new ArrayList<>();
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            ArrayList<EventDataActivities> eventDataActivities = eventData.getActivities();
            for (EventDataActivities session : eventDataActivities) {
                if(session != null && session.isFavourite()){
                    checkedInSessionsList.add(session);
                }
                else if (session != null && eventData != null && isCheckedIn(context,eventData, session.getId())) {
                    checkedInSessionsList.add(session);
                }
            }
        }
        return checkedInSessionsList;
    }

    /**
     * A session is added once, at its first questionnaire found completed. feedback_type, compared
     * ignoring case with EventConstants.POLL or SURVEY, chooses the poll or survey check and also
     * filters the questionnaires from SurveysUtils. Any other type gives an empty list.
     */
    public static ArrayList<EventDataActivities> getCompletedSurveys(@NonNull Context context,@NonNull EventData eventData, @NonNull String feedback_type) {
        ArrayList<EventDataActivities> completedSurveysSessions = new ArrayList<>();
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            ArrayList<EventDataActivities> eventDataActivities = eventData.getActivities();
            for (EventDataActivities session : eventDataActivities) {
                ArrayList<EventDataQuestionnaires> questions = SurveysUtils.getQuestionairesFromSession(context,eventData, session, feedback_type);
                if (questions != null && !questions.isEmpty()) {
                    for (EventDataQuestionnaires question : questions) {
                        if (feedback_type.equalsIgnoreCase(EventConstants.POLL)) {
                            boolean isComplete = isPollCompleted(context,eventData, question.getId(), session.getId());
                            if (isComplete) {
                                completedSurveysSessions.add(session);
                                break;
                            }
                        } else if (feedback_type.equalsIgnoreCase(EventConstants.SURVEY)) {
                            boolean isComplete = isSurveyCompleted(context,eventData, question.getId(), session.getId());
                            if (isComplete) {
                                completedSurveysSessions.add(session);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return completedSurveysSessions;
    }

    /**
     * Keeps activities whose location id equals location_id ignoring case, in list order. No date
     * is read, and a null location_id matches nothing.
     */
    public static ArrayList<EventDataActivities> getSessionByCurrentDate(@NonNull Context context,@NonNull List<EventDataActivities> activities_list, @NonNull String location_id) {
        ArrayList<EventDataActivities> sessions_array = new ArrayList<>();
        if (activities_list != null && !activities_list.isEmpty()) {
            for (EventDataActivities session : activities_list) {
                if(session != null && session.getLocationId() != null && session.getLocationId().equalsIgnoreCase(location_id)){
                    sessions_array.add(session);
                }
            }
        }
        return sessions_array;
    }

    /**
     * The event must have activities first. The actual list comes from DALDENIXDataManager for
     * eventDate.
     */
    public static List<EventDataActivities> getActivityList(String eventDate) {
        // When the current event is missing or has no activities, a new empty list is returned
        // instead of null.
        List<EventDataActivities> sortedActivities = new ArrayList<>();
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            sortedActivities = DALDENIXDataManager.getDALDENIXManager().getActivityList(eventDate,null);
        }
        return sortedActivities;
    }

    // Returns the index of the date that is today in the event's time zone
    public static EventAliveStatusModel getCurrentDate(@NonNull Context context,@NonNull ArrayList<String> event_dateArray) {
        // Returns the first index whose date matches today after shifting by the event's GMT
        // offset, with the flag true. With no match, or an empty or null array, it returns index 0
        // with the flag false, so callers must read the flag before using the index.
        if(event_dateArray != null && !event_dateArray.isEmpty()) {
            for (int i = 0; i < event_dateArray.size(); i++) {
                UtilDataTime.stringToDateConversion(event_dateArray.get(i));
                // The time zone comes from the data manager's current event, not from any
                // argument, and is read again on each pass.
                String timeZoneDifference = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventTimeZone();
                long Millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDifference);
                String PlusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDifference);
                // A result of 0 means the date matches; any other value moves on to the next date.
                int dateResult = UtilDataTime.dateMatchGMTSelection(event_dateArray.get(i), PlusMinus, Millis);
                if (dateResult == 0) {
                    return new EventAliveStatusModel(i,true);
                }
            }
        }
        return new EventAliveStatusModel(0,false);
    }

    /**
     * Picks check-in candidates among activities that start on Currentdate at this location and
     * that the user has not checked in to. A session reported live by IntelligentScheduler wins
     * outright and is returned alone. Otherwise a favourite whose status is "TIMEAGO" is kept,
     * and, when a non-zero pre-time is configured, so is a favourite whose pre-check-in window has
     * begun.
     */
    public static ArrayList<EventDataActivities> getSessionByDateAndLocationID(@NonNull Context context, @NonNull EventData eventData, @NonNull List<EventDataActivities> activitiesList, @NonNull String location_id,
                                                                               @NonNull String Currentdate){
        ArrayList<EventDataActivities> sessions_array = new ArrayList<>();
        if(activitiesList != null && !activitiesList.isEmpty()){
            for (EventDataActivities session : activitiesList) {
                if(session!= null && session.getStartTime() != null && !session.getStartTime().isEmpty()) {
                    // The part before the first space is compared with Currentdate ignoring case,
                    // so both must use the same date format.
                    String[] spilt_date = session.getStartTime().split(" ");

                    if(spilt_date != null && spilt_date[0].equalsIgnoreCase(Currentdate))
                    {
                        boolean isCheckedIn = isCheckedIn(context,eventData, session.getId());
                        if (!isCheckedIn && session.getLocationId() != null && session.getLocationId().equalsIgnoreCase(location_id)) {
                            boolean isForSession = IntelligentScheduler.intelligentScheduler(context,session);

                            if (isForSession) {
                                sessions_array.clear();
                                // Clearing first drops any sessions gathered from earlier entries,
                                // so a live session is always returned on its own.
                                sessions_array.add(session);
                                return  sessions_array;
                            }

                            String status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(context,session);

                            // Non-favourites can never be added past this point, because the
                            // pre-time path also requires isFavourite inside
                            // CheckPreTimeStartOrNot.
                            if(session.isFavourite() && status.equalsIgnoreCase("TIMEAGO")) {
                                sessions_array.add(session);
                            }else {
                                // A missing check-in config, or a pre-time of 0, skips the window
                                // check, so only the TIMEAGO favourites above are kept.
                                if(eventData.getEventConfiguration() != null &&
                                        eventData.getEventConfiguration().getCheckInConfig() != null &&
                                        eventData.getEventConfiguration().getCheckInConfig().getPreTime() != 0) {
                                    if (CheckPreTimeStartOrNot(context,eventData, session,
                                            eventData.getEventConfiguration().getCheckInConfig().getPreTime()) == true){
                                        sessions_array.add(session);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return sessions_array;
    }

    /**
     * For each activity on Currentdate whose status is "UPCOMING", that is not checked in and
     * whose room is loc_id, adds the check-in reminder alarm. A null location id on such an
     * activity throws, since the comparison is called on it.
     */
    public static void AddSameRoomNotificationAlarm(Context context,List<EventDataActivities> activities_list,String loc_id,EventData eventData,
                                                    String Currentdate ){
        for(int i=0; i<activities_list.size(); i++ ){
            if(activities_list != null && activities_list.get(i).getStartTime() != null && !activities_list.get(i).getStartTime().isEmpty()) {
                String[] spilt_date = activities_list.get(i).getStartTime().split(" ");
                if(spilt_date != null && spilt_date[0].equalsIgnoreCase(Currentdate)){
                    String status = UtilDataTime.EventIntelligentScheduling(activities_list.get(i).getStartTime(), activities_list.get(i).getEndTime(), activities_list.get(i).getTimeZoneOffSet());
                    if(status.equalsIgnoreCase("UPCOMING")) {
                        boolean isCheckedIn = isCheckedIn(context,eventData, activities_list.get(i).getId());
                        if (!isCheckedIn && activities_list.get(i).getLocationId().equalsIgnoreCase(loc_id)){
                            UtilActivityAlarms.AddSessionCheckInCancelReminderAlarm(activities_list.get(i),context);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same date and "UPCOMING" filter as AddSameRoomNotificationAlarm, but with no location test:
     * every upcoming session today that is not checked in has its alarm cancelled.
     */
    public static void cancelSessionalarm(Context context,List<EventDataActivities>activities_list,EventData eventData,
                                          String Currentdate){
        for(int i=0; i<activities_list.size(); i++ ){
            if(activities_list != null && activities_list.get(i).getStartTime() != null && !activities_list.get(i).getStartTime().isEmpty()) {
                String[] spilt_date = activities_list.get(i).getStartTime().split(" ");
                if(spilt_date != null && spilt_date[0].equalsIgnoreCase(Currentdate)){
                    String status = UtilDataTime.EventIntelligentScheduling(activities_list.get(i).getStartTime(), activities_list.get(i).getEndTime(), activities_list.get(i).getTimeZoneOffSet());
                    if(status.equalsIgnoreCase("UPCOMING")) {
                        boolean isCheckedIn = isCheckedIn(context,eventData, activities_list.get(i).getId());
                        if (!isCheckedIn){
                            UtilActivityAlarms.cancelSessionCheckInAddReminderAlarm(activities_list.get(i),context);
                        }
                    }
                }
            }
        }
    }

    /**
     * Today's date ("yyyy-MM-dd") in the event's time zone. A missing event throws a
     * NullPointerException.
     */
    public static String getCurrentDate() {
        String date = "";
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData(AppController.getEventId());
        String timeZoneDiff = eventData.getEventTimeZone();
        long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
        String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
        // Takes the part before the first space of the shifted current date-time string.
        date = UtilDataTime.dateTimeMatchCurrentGMTSelection(plusMinus, millis).split(" ")[0];
        return date;
    }

    /**
     * Builds one JSON object per session, repeating the attendee email and name in each, with the
     * session title, id, start time, location id and resolved location name, and returns the array
     * as text. A session whose put fails is left out while the rest are kept. Under Android's
     * org.json, a null value removes that key from its object.
     */
    public static String SessionCheckInJson(Context context,ArrayList<EventDataActivities> sessionByLocationDate,String email,String attendeName,EventData eventData)
    {
        JSONArray Jarray=new JSONArray();
        for(int i=0; i<sessionByLocationDate.size(); i++)
        {
            JSONObject _dataObject = new JSONObject();
            try {
                _dataObject.put("email",email);
                _dataObject.put("attendeeName",attendeName);
                _dataObject.put("sessionTitle", sessionByLocationDate.get(i).getName());
                _dataObject.put("sessionId", sessionByLocationDate.get(i).getId());
                _dataObject.put("sessionStartTime", sessionByLocationDate.get(i).getStartTime());
                _dataObject.put("locationId", sessionByLocationDate.get(i).getLocationId());
                String locName = ScheduleDetailUtils.getLocation(sessionByLocationDate.get(i).getLocationId(), eventData);
                _dataObject.put("locationName", locName);
                Jarray.put(_dataObject);
            }catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        return String.valueOf(Jarray);
    }

    /**
     * True only when the pre-time window before the activity's start, measured with the event's
     * GMT offset, has begun and the activity is a favourite. preTime is passed to IsPreTimeStart
     * unchanged.
     */
    public static boolean CheckPreTimeStartOrNot(@NonNull Context context,@NonNull EventData eventData, @NonNull EventDataActivities activity, int preTime) {
        String timeZoneDiff = eventData.getEventTimeZone();
        long millis = UtilDataTime.timeDifferenceWithGMT(timeZoneDiff);
        String plusMinus = UtilDataTime.timeDifferenceWithGMTPlusMinusSelection(timeZoneDiff);
        boolean isPreTimeStart = UtilDataTime.IsPreTimeStart(activity.getStartTime(), plusMinus, millis, preTime);
        return isPreTimeStart && activity.isFavourite() ? true : false;
    }

    /**
     * Marks the matching activity as completed for the first time and saves the event data.
     */
    public static void setIsFirstTimeAfterSessionComlete(@NonNull Context context,@NonNull EventData eventData,@NonNull EventDataActivities session){

        if(eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty() && session != null){
            ArrayList<EventDataActivities> activities = eventData.getActivities();
            for(int i =0 ; i < activities.size() ; i++){
                EventDataActivities activity = activities.get(i);
                if(activity.getId().equalsIgnoreCase(session.getId())){
                    activity.setFirstTimeAfterSessionCompleted(true);
                }
            }
            // The whole event is saved once after the loop, even when no activity id matched.
            DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        }
    }

    /**
     * Returns the first activity with the given id ignoring case. When
     * AppController.isRestrictSchedule is set, a non-favourite match is skipped and the search
     * goes on, so the result can be null even when the id exists.
     */
    public static EventDataActivities getActivity(@NonNull Context context,@NonNull EventData eventData, @NonNull String activityId) {
        try {
            ArrayList<EventDataActivities> activityList = eventData.getActivities();
            for (int i = 0; i < activityList.size(); i++) {
                if (activityList.get(i).getId().equalsIgnoreCase(activityId)) {
                    if(!AppController.isRestrictSchedule) {
                        return activityList.get(i);
                    } else {
                        if(activityList.get(i).isFavourite()){
                            return activityList.get(i);
                        }
                    }
                }
            }
            return null;
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Like getActivity under a restricted schedule, except that the favourite flag is always
     * required, whatever isRestrictSchedule holds.
     */
    public static EventDataActivities getFilterMyScheduleActivity(@NonNull Context context,@NonNull EventData eventData, @NonNull String activityId) {
        try {
            ArrayList<EventDataActivities> activityList = eventData.getActivities();
            for (int i = 0; i < activityList.size(); i++) {
                if (activityList.get(i).getId().equalsIgnoreCase(activityId) && activityList.get(i).isFavourite()) {
                    return activityList.get(i);
                }
            }
            return null;
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first case-insensitive id match wins. No match, or a null list caught below, returns
     * null rather than "".
     */
    public static String getActivityName(@NonNull Context context,@NonNull List<EventDataActivities> activityList, @NonNull String sessionId) {
        try {
            for (int i = 0; i < activityList.size(); i++) {
                if (activityList.get(i).getId().equalsIgnoreCase(sessionId)) {
                    return activityList.get(i).getName();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps activities that IntelligentScheduler reports as live, in event order. When
     * isRestrictSchedule is set, only the favourites among them are kept.
     */
    public static ArrayList<EventDataActivities> getLiveActivities(@NonNull Context context, @NonNull EventData eventData) {
        ArrayList<EventDataActivities> liveActivities = new ArrayList<>();
        if (eventData != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            ArrayList<EventDataActivities> activities = eventData.getActivities();
            for (EventDataActivities activity : activities) {

                if (activity != null) {
                    if(IntelligentScheduler.intelligentScheduler(context,activity)) {
                        if (AppController.isRestrictSchedule) {
                            if (activity.isFavourite()) {
                                liveActivities.add(activity);
                            }
                        } else {
                            liveActivities.add(activity);
                        }
                    }
                }
            }
        }
        return liveActivities;
    }

    /**
     * Counts activities whose first track matches; activities without a track are not counted.
     */
    public static int getActivitiesCount(@NonNull EventData eventData, @NonNull AppConfigEventsTracks track) {
        int activityCount = 0;
        if (eventData != null && track != null && eventData.getActivities() != null && !eventData.getActivities().isEmpty()) {
            ArrayList<EventDataActivities> activities = eventData.getActivities();
            for (EventDataActivities activity : activities) {
                // Only the first track id counts, compared ignoring case: an activity with tracks
                // [t2, t1] is not counted for track t1.
                if (activity != null && activity.getTracks() != null && !activity.getTracks().isEmpty() && track.getId().equalsIgnoreCase(activity.getTracks().get(0))) {
                    activityCount++;
                }
            }
        }
        return activityCount;
    }

    /**
     * Resolves the display fields for one row: the first track's name, the location title, up to
     * three personnel names and the first track's colour, each defaulting to "". A null activity
     * gets past the guarded lookups but throws at the final constructor call.
     */
    public static ActivityListAdapterModel getActivityListAdapterModel(@NonNull Context context, @NonNull EventData eventData, @NonNull EventDataActivities evntDataActivities) {

        String track_name = "";
        if(evntDataActivities != null && evntDataActivities.getTracks() != null && !evntDataActivities.getTracks().isEmpty() && evntDataActivities.getTracks().get(0) != null){
            track_name = ScheduleDetailUtils.getTrackName(evntDataActivities.getTracks().get(0),eventData);
        }

        String location = "";
        if(evntDataActivities != null && evntDataActivities.getLocationId() != null){
            location = ScheduleDetailUtils.getLocation(evntDataActivities.getLocationId(),eventData);
        }

        ArrayList<String> personeslNames = new ArrayList<>();
        String p1 = "", p2 = "", p3 = "";
        if(evntDataActivities != null && evntDataActivities.getPersonnelsList() != null && !evntDataActivities.getPersonnelsList().isEmpty()){
            personeslNames = getPersonnelNames(evntDataActivities.getPersonnelsList(),eventData);
            // Names after the third are dropped. Four names fill p1 to p3 and the fourth is
            // ignored, while one name leaves p2 and p3 as "".
            for(int i = 0 ; i < personeslNames.size() ; i++){

                if(i  == 0){
                    p1 = personeslNames.get(i);
                }else if(i == 1){
                    p2 = personeslNames.get(i);
                }else if(i == 2){
                    p3 = personeslNames.get(i);
                }
            }
        }

        String activity_color = "";
        if (evntDataActivities != null && evntDataActivities.getId() != null) {
            activity_color = getActvityColor(evntDataActivities.getId(),eventData);
        }
        // The event date comes from the activity itself, not from eventData.
        return new ActivityListAdapterModel(evntDataActivities,track_name,location,p1,p2,p3,activity_color,evntDataActivities.getEventDate());
    }

    /**
     * The first track whose id equals trackId ignoring case gives its name, or "" when that name
     * is null. A null track list is caught and also gives "".
     */
    public static String getTrackName(@NonNull String trackId, @NonNull EventData eventData) {
        try {
            ArrayList<AppConfigEventsTracks> eventTracks = eventData.getTracks();
            for (AppConfigEventsTracks track : eventTracks) {
                if( track != null && track.getId() != null && track.getId().equalsIgnoreCase(trackId)){
                    return track.getName() != null ? track.getName() : "";
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the first multilingual title of the matching location. A matching location with no
     * usable title does not end the loop, so a later location with the same id can still supply
     * one.
     */
    public static String getLocation(@NonNull String locationId, @NonNull EventData eventData) {
        try {
            ArrayList<EventDataLocations> eventLocations = eventData.getLocations();
            for (EventDataLocations locations : eventLocations) {
                if(locations != null && locations.getId() != null && locations.getId().equalsIgnoreCase(locationId)){
                    if(locations.getMultilingual() != null && !locations.getMultilingual().isEmpty() && locations.getMultilingual().get(0) != null && locations.getMultilingual().get(0).getTitle() != null){
                        // An empty title returns "" at once instead of moving on to the next
                        // location.
                        return !locations.getMultilingual().get(0).getTitle().equalsIgnoreCase("") ? locations.getMultilingual().get(0).getTitle() : "";
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Flattens the personnel ids of every group in order and maps each one to a name. Ids with no
     * match add "", so the list length equals the number of ids. An exception part way keeps the
     * names already added.
     */
    public static ArrayList<String> getPersonnelNames(ArrayList<EventevntPersonnelsList> personnels, EventData eventData){
        ArrayList<String> personeslNames = new ArrayList<>();
        try{
            for(EventevntPersonnelsList personnel: personnels){
                if(personnel  != null && personnel.getPersonnels() != null && !personnel.getPersonnels().isEmpty()){
                    for(int i = 0 ; i < personnel.getPersonnels().size() ; i++){
                        personeslNames.add(getPersonnelNameFromId(personnel.getPersonnels().get(i), eventData));
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return personeslNames;
    }

    /**
     * The first personnel with a matching id and a non-null first multilingual title wins. An
     * entry with the id but no title is passed over, and the result is "" when nothing qualifies.
     */
    private static String getPersonnelNameFromId(String perosnnelId, EventData eventData){
        try{
            ArrayList<EventPersonals> eventPersonnel = eventData.getPersonnels();
            for(int i = 0 ; i < eventPersonnel.size() ; i++){
                if(eventPersonnel != null && eventPersonnel.get(i) != null && eventPersonnel.get(i).getId() != null
                        && eventPersonnel.get(i).getId().equalsIgnoreCase(perosnnelId)
                        &&  eventPersonnel.get(i).getMultiLingual() != null
                        && !eventPersonnel.get(i).getMultiLingual().isEmpty()
                        && eventPersonnel.get(i).getMultiLingual().get(0) != null
                        && eventPersonnel.get(i).getMultiLingual().get(0).getTitle() != null){
                    return eventPersonnel.get(i).getMultiLingual().get(0).getTitle();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Finds the activity by id ignoring case, takes its first track id and returns the colour code
     * of the track whose id equals it exactly, with case. Tracks without a colour are skipped. Any
     * miss gives "", as does a null track list or a track with a null id, since both throw and are
     * caught.
     */
    public static String getActvityColor(String activityId, EventData eventData){
        try{
            ArrayList<AppConfigEventsTracks> track_list =eventData.getTracks();
            ArrayList<EventDataActivities> activity_list = eventData.getActivities();
            if(activity_list != null && activity_list.size() > 0){
                for(EventDataActivities activity : activity_list) {
                    if (activity != null && activity.getId() != null && activity.getId().equalsIgnoreCase(activityId)) {
                        List<String> tracks = activity.getTracks();
                        if (tracks != null && !tracks.isEmpty()) {
                            String track = tracks.get(0);
                            for (AppConfigEventsTracks acet : track_list) {
                                if (acet != null) {
                                    if (acet.getId().equals(track)) {
                                        if (acet.getColorCode() != null) {
                                            return acet.getColorCode();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Linear search of the event personnel by id ignoring case. A personnel with a null id throws
     * to the caller, since there is no try block here.
     */
    public static EventPersonals getSpeakerFromId(@NonNull Context context,@NonNull EventData eventData,@NonNull String speakerId) {
        if(eventData != null && eventData.getPersonnels() != null && !eventData.getPersonnels().isEmpty()){
            ArrayList<EventPersonals> eventPersonalses = eventData.getPersonnels();
            for(EventPersonals personals : eventPersonalses){
                if(personals != null && personals.getId().equalsIgnoreCase(speakerId)){
                    return personals;
                }
            }
        }
        return null;
    }

    /**
     * Only ever sets favourites: each activity found in the profile schedule is stored through the
     * data manager and flagged, while the others keep whatever flag they had.
     */
    public static void saveFavActivities(@NonNull Context context,@NonNull EventData eventData, @NonNull  ArrayList<EventDataActivities> eventDataActivities){
        for (int i = 0; i < eventDataActivities.size(); i++) {
            boolean isFav = isInMySchedule(context,eventData, eventDataActivities.get(i));
            if (isFav) {
                DALDENIXDataManager.getDALDENIXManager().addtoFavActivity(eventDataActivities.get(i).getId());
                eventDataActivities.get(i).setFavourite(true);
            }
        }
    }

    /**
     * True when any non-null filter under parent "Topics" (ignoring case) has a value other than
     * "ALL". A null value on such a filter throws.
     */
    public static boolean isAnyTopicSelected(@NonNull Context context,@NonNull ArrayList<FilterModel> filterModels) {
        for (int i = 0; i < filterModels.size(); i++) {
            if (filterModels.get(i) != null && filterModels.get(i).getParentName() != null && !filterModels.get(i).getParentName().equalsIgnoreCase("") && filterModels.get(i).getParentName().equalsIgnoreCase("Topics")) {
                if (!filterModels.get(i).getValue().equalsIgnoreCase("ALL")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same test as isAnyTopicSelected, for filters under parent "CATEGORY".
     */
    public static boolean isAnyCategorySelected(@NonNull Context context,@NonNull ArrayList<FilterModel> filterModels) {
        for (int i = 0; i < filterModels.size(); i++) {
            if (filterModels.get(i) != null && filterModels.get(i).getParentName() != null && !filterModels.get(i).getParentName().equalsIgnoreCase("") && filterModels.get(i).getParentName().equalsIgnoreCase("CATEGORY")) {
                if (!filterModels.get(i).getValue().equalsIgnoreCase("ALL")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The opposite test: true when some filter under parent "tracks" has the value "ALL". A null
     * list gives false.
     */
    public static boolean isAllTracksSelected(@NonNull Context context,@NonNull ArrayList<FilterModel> filterModels) {
        if(filterModels != null){
            for (int i = 0; i < filterModels.size(); i++) {
                if (filterModels.get(i) != null && filterModels.get(i).getParentName() != null && !filterModels.get(i).getParentName().equalsIgnoreCase("") && filterModels.get(i).getParentName().equalsIgnoreCase("tracks")) {
                    if (filterModels.get(i).getValue().equalsIgnoreCase("ALL")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sorts in place by hour and minute of the start time only, so activities on different dates
     * with the same clock time compare as equal. A start time is expected as "date HH:mm..." with
     * a space before the time. A null or empty start time sorts after any set one.
     */
    public static List<EventDataActivities> sortActivities(List<EventDataActivities> activity_list) {
        if (activity_list.size() > 0) {
            Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                @Override
                public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                    int res = 0;
                    boolean lhsHasTime = lhs.getStartTime() != null && !lhs.getStartTime().equals("");
                    boolean rhsHasTime = rhs.getStartTime() != null && !rhs.getStartTime().equals("");
                    if (lhsHasTime != rhsHasTime) {
                        return lhsHasTime ? -1 : 1;
                    }
                    if (lhs.getStartTime() != null && !lhs.getStartTime().equals("") && rhs.getStartTime() != null && !rhs.getStartTime().equals("")) {
                        String[] lhs_start_date_time = lhs.getStartTime().split(" ");
                        // Index 1 is the part after the first space, so "... 09:05:00" gives hour
                        // 9 and minute 5. A start time with no space or no colon throws and aborts
                        // the sort.
                        String[] lhs_start_time = lhs_start_date_time[1].split(":");
                        int lhs_hour = Integer.parseInt(lhs_start_time[0]);
                        int lhs_min = Integer.parseInt(lhs_start_time[1]);

                        String[] rhs_start_date_time = rhs.getStartTime().split(" ");
                        String[] rhs_start_time = rhs_start_date_time[1].split(":");
                        int rhs_hour = Integer.parseInt(rhs_start_time[0]);
                        int rhs_min = Integer.parseInt(rhs_start_time[1]);

                        // The hour decides first and the minute only on a tie. Seconds are never
                        // compared, so 09:05:10 and 09:05:50 compare as equal.
                        if (lhs_hour > rhs_hour) {
                            res = 1;
                        } else if (lhs_hour < rhs_hour) {
                            res = -1;
                        } else if (lhs_hour == rhs_hour) {
                            if (lhs_min > rhs_min) {
                                res = 1;
                            } else if (lhs_min < rhs_min) {
                                res = -1;
                            } else if (lhs_min == rhs_min) {
                                res = 0;
                            }
                        }
                    }
                    return res;
                }
            });
        }
        return activity_list;
    }

    /**
     * Sorts in place by name ignoring case. A null or empty list is returned unchanged, but a null
     * name throws.
     */
    public static List<EventDataActivities> SortActivityListAlphbatically(List<EventDataActivities> activitylist) {
        if (activitylist != null && !activitylist.isEmpty()) {
            Collections.sort(activitylist, new Comparator<EventDataActivities>() {
                @Override
                public int compare(EventDataActivities v1, EventDataActivities v2) {
                    return (v1.getName().compareToIgnoreCase(v2.getName()));
                }
            });
        }

       return activitylist;
    }

    /**
     * Sorts in place with the latest start time first, parsing "yyyy-MM-dd HH:mm:ss". On the same
     * day, a 10:00 start comes before a 09:00 start.
     */
    public static List<EventDataActivities> ActivitySort(List<EventDataActivities> activty_list) {
        if (activty_list.size() > 0) {
            Collections.sort(activty_list, new Comparator<EventDataActivities>() {
                @Override
                public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                    Date dLhs = ScheduleDetailUtils.stringToDate(lhs.getStartTime());
                    Date dRhs = ScheduleDetailUtils.stringToDate(rhs.getStartTime());
                    return (dLhs.getTime() > dRhs.getTime() ? -1 : (dLhs.getTime() < dRhs.getTime()) ? 1 : 0);
                }
            });
        }
        return activty_list;
    }
    /**
     * Sorts in place with the earliest start time first. A pair whose times fail to compare is
     * treated as equal, and the error is printed.
     */
    public static List<EventDataActivities> FilterActivitySort(List<EventDataActivities> activity_list) {
        if (activity_list.size() > 0) {
            try {
                Collections.sort(activity_list, new Comparator<EventDataActivities>() {
                    @Override
                    public int compare(EventDataActivities lhs, EventDataActivities rhs) {
                        int i = 0;
                        try {
                            Date dLhs = ScheduleDetailUtils.stringToDate(lhs.getStartTime());
                            Date dRhs = ScheduleDetailUtils.stringToDate(rhs.getStartTime());
                            if (dLhs.getTime() < dRhs.getTime()) {
                                i = -1;
                            } else if (dLhs.getTime() > dRhs.getTime()) {
                                i = 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return i;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activity_list;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Text after the seconds is
     * ignored, and a null or unparsable string returns null after printing the error. A new
     * formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public static Date stringToDate(String date) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d = sdf.parse(date);
        } catch(Exception e){
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Same as stringToDate with "yyyy-MM-dd". A full date-time string also parses, because the
     * time part is left unread, and gives midnight.
     */
    public static Date stringToDateWithoutTime(String date) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = sdf.parse(date);
        } catch(Exception e){
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Turns the time part of "date HH:mm..." into a 12-hour label: "14:30" gives "2:30 pm",
     * "00:05" gives "12:05 am" and "12:00" gives "12:00 pm". Null or empty input returns "", while
     * input with no space throws.
     */
    public static String getTime(String time) {
        String[] start_time = null;
        if (time != null && !time.equals("")) {
            start_time = time.split(" ");
        }
        String s_time = "";
        String formatted_time = "";
        if (start_time != null && !start_time.equals("")) {
            String[] s_t_hour = start_time[1].split(":");
            String formatted_start_time = time_slot_am_pm(s_t_hour[0]);

            // Hours 0 and 12 both map to 12, so midnight and noon differ only in the am/pm suffix.
            if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {
                s_time = "12" + ":" + s_t_hour[1] + " " + formatted_start_time;
                formatted_time = "12:00" + formatted_start_time;
            } else {
                s_time = Integer.parseInt(s_t_hour[0]) % 12 + ":" + s_t_hour[1] + " " + formatted_start_time;
                formatted_time = Integer.parseInt(s_t_hour[0]) % 12 + ":00" + formatted_start_time;
            }
        }
        return s_time;
    }

    /**
     * An hour below 12 is "am" and anything else is "pm": "11" gives am, while "12" and "23" give
     * pm. Non-numeric input throws NumberFormatException.
     */
    public static String time_slot_am_pm(String time) {
        String am_pm = null;
        if (Integer.parseInt(time) < 12) {
            am_pm = "am";
        } else {
            am_pm = "pm";
        }
        return am_pm;
    }
}
