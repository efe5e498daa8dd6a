package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend replacement and brings the app where a user is before the schedule: the
 * sample attendee signed in and the sample event (its days moved to today, tomorrow and the day
 * after) downloaded and opened, as the sign-in and join screens leave it.
 */
public abstract class ProgramTestBase {

    static final String EVENT_ID = "evt-conv-2017";
    static final String ATTENDEE_ID = "att-natarajan";

    BackendServer server;
    EventData eventData;
    Context context;

    @Before
    public void signInAndJoin() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        JsonObject event = server.event(EVENT_ID);
        String moved = event.toString();
        for (int day = 0; day < (keepsSampleDates() ? 0 : 3); day++) {
            moved = moved.replace("2017-06-1" + (4 + day), today().plusDays(day).toString());
        }
        server.events().put(EVENT_ID, new JsonParser().parse(moved).getAsJsonObject());
        prepare(server.event(EVENT_ID));

        final DALDENIXDataManager data = DALDENIXDataManager.getDALDENIXManager();
        final Object[] arrived = new Object[2];
        data.setAppDataListener(new AppDataListener() {
            @Override
            public void appDataArrived(AppData appData) {
                arrived[0] = appData;
            }

            @Override
            public void eventDataDownloaded(EventData downloaded) {
                arrived[1] = downloaded;
            }

            @Override
            public void searchedEventsError(Exception exp) {
            }

            @Override
            public void searchedEvents(SearchEvent searchEvent) {
            }
        });
        data.fetchAppData();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return arrived[0] != null;
            }
        });
        // signed in: the login screen keeps the id and fetches the profile data
        JSONObject credentials = new JSONObject().put("email", "priya@mail.example").put("password", "convention2017");
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        final Object before = networking.getMyProfile() == null ? null : networking.getMyProfile().getProfile();
        networking.createNUpdateMyProfile(credentials, true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return networking.getMyProfile() != null && networking.getMyProfile().getProfile() != before;
            }
        });
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("userProfileID", ATTENDEE_ID).commit();
        final UserProfileData[] profileData = new UserProfileData[1];
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            public void userProfileDataRecieved(UserProfileData profile) {
                profileData[0] = profile;
            }

            public void userProfileDataError(Exception e) {
            }
        });
        UserProfileDataManager.getUserProfileDataManager().setiD(ATTENDEE_ID);
        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return profileData[0] != null;
            }
        });
        // joined: the event detail downloads the event and sets what its landing tab reads
        GlobalAnalytics.init(context);
        data.fetchEventData(EVENT_ID, "org-gscpa", true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return arrived[1] != null;
            }
        });
        eventData = (EventData) arrived[1];
        // a fresh start of the app: nothing routed by a notification yet
        AppController.fav_activities.clear();
        AppController.setIsSessionPoll(false);
        AppController.setIsEventPoll(false);
        ProgramUtils.AddPreMyPlan(context, eventData);
        AppController.setIsRestrictSchedule(eventData);
        AppController.setEventId(eventData.getId());
        TextUtils.genericNavigation(eventData);
        AppController.setTabPosition(TextUtils.getIndexByTabname("PROGRAM", eventData.getEventConfiguration().getTabs()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Whether the event keeps the sample's own days (June 14 to 16, 2017). */
    boolean keepsSampleDates() {
        return false;
    }

    /** Changes the server's copy of the event before it is downloaded. */
    void prepare(JsonObject event) {
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.of("-04:00"));
    }

    /** The server's activity with that id. */
    static JsonObject activity(JsonObject event, String id) {
        for (JsonElement a : event.getAsJsonArray("activities")) {
            if (id.equals(a.getAsJsonObject().get("id").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** Makes the activity run all of today, in the event's zone. */
    static void live(JsonObject activity) {
        activity.addProperty("eventDate", today() + " 00:00:00");
        activity.addProperty("startTime", today() + " 00:00:00");
        activity.addProperty("endTime", today() + " 23:59:59");
    }

    /** The intent of the alarm set for the activity, or null. */
    Intent reminder(String activityId) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (activityId.equals(intent.getStringExtra("ActivityId"))) {
                return intent;
            }
        }
        return null;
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

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
