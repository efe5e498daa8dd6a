package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.daldenix.eventsearch.SearchEvent;
import com.daldenix.listeners.AppDataListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;

import backend.BackendServer;

/**
 * Starts the backend replacement and brings the app where a user is who opens the event's feed:
 * the app data loaded, the sample attendee signed in (profile and profile data), the sample event
 * downloaded and made current with its bottom bar, as the event list leaves it.
 */
@Config(application = AppController.class)
public abstract class FeedTestBase {

    public static final String EVENT_ID = "evt-conv-2017";
    public static final String USER_ID = "att-natarajan";
    public static final String USER_NAME = "Priya Natarajan";

    public BackendServer server;
    public Context context;

    @Before
    public void signInAndOpenEvent() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        // granted when the event list downloaded the event
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // a new process: no profile kept in memory from an earlier test
        fresh(DALDENIXNetworkingManager.class, "daldenixNetworkingManager");
        fresh(UserProfileDataManager.class, "userProfileDataManager");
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
        waitFor(() -> arrived[0] != null);
        JSONObject credentials = new JSONObject().put("email", "priya@mail.example").put("password", "convention2017");
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.createNUpdateMyProfile(credentials, true);
        waitFor(() -> networking.getMyProfile() != null && USER_ID.equals(networking.getMyProfile().getProfile().getId()));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("userProfileID", USER_ID).commit();
        final UserProfileData[] profileData = new UserProfileData[1];
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
                profileData[0] = profile;
            }

            @Override
            public void userProfileDataError(Exception e) {
            }
        });
        UserProfileDataManager.getUserProfileDataManager().setiD(USER_ID);
        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
        waitFor(() -> profileData[0] != null);
        UserProfileDataManager.getUserProfileDataManager().setIuserProfileDataListener(null);

        data.fetchEventData(EVENT_ID, "org-gscpa", true);
        waitFor(() -> arrived[1] != null);
        data.setAppDataListener(null);
        EventData eventData = data.getEventData(EVENT_ID);
        AppController.setIsRestrictSchedule(eventData);
        AppController.setEventId(eventData.getId());
        AppController.setOrganizerId(eventData.getOrganizerId());
        TextUtils.genericNavigation(eventData);
        AppController.setTabPosition(TextUtils.getIndexByTabname("FEEDS", eventData.getEventConfiguration().getTabs()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void fresh(Class<?> singleton, String field) throws Exception {
        Field instance = singleton.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The server's event before the download. The sample's promo frequency ("DAILY") is no number
     * of seconds, which the feed screen parses; its feed dates are made recent and get the
     * milliseconds the weight-decay rule reads (yyyy-MM-dd HH:mm:ss.SSS, which the older feed
     * list reads too).
     */
    protected void prepare(JsonObject event) {
        event.getAsJsonObject("eventConfiguration").getAsJsonObject("feed").getAsJsonObject("promo").addProperty("frequency", "0");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        for (JsonElement e : event.getAsJsonObject("eventFeeds").getAsJsonArray("feeds")) {
            e.getAsJsonObject().addProperty("createdDate", now);
            e.getAsJsonObject().addProperty("lastModifiedDate", now);
        }
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on with the time waited
     * (so frames are drawn and images bound); fails after 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The user's pull on a list: what the refresh layout tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The text of the snackbar shown last on a screen, or null. */
    public static String snackbar(Activity screen) {
        TextView shown = find((ViewGroup) screen.getWindow().getDecorView());
        return shown == null ? null : shown.getText().toString();
    }

    private static TextView find(ViewGroup group) {
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == com.app.daldenix.nvolv.R.id.snackbar_text) {
                last = (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView inner = find((ViewGroup) child);
                last = inner != null ? inner : last;
            }
        }
        return last;
    }

    /** The server's feed items of the event. */
    public JsonArray serverFeeds() {
        return server.event(EVENT_ID).getAsJsonObject("eventFeeds").getAsJsonArray("feeds");
    }

    /** The server's feed item with this text, or null. */
    public JsonObject serverFeed(String text) {
        for (JsonElement e : serverFeeds()) {
            if (text.equals(BackendServer.str(e.getAsJsonObject(), "text"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        return MoreTestBase.texts(view);
    }

    /** The rows of a list, all laid out, as the user scrolls through them. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // back to the screen's own size, so the list scrolls as on the device
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        return rows;
    }

    /** The first row of a list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text + " in " + messages(list));
    }

    /** The text of each visible row that shows a message (R.id.message or brandambassador_message), top down. */
    public static List<String> messages(RecyclerView list) {
        List<String> shown = new ArrayList<String>();
        for (View row : rows(list)) {
            for (int id : new int[] {com.app.daldenix.nvolv.R.id.message, com.app.daldenix.nvolv.R.id.brandambassador_message}) {
                View message = row.findViewById(id);
                if (message != null && isShown(message, row)) {
                    shown.add(((TextView) message).getText().toString());
                }
            }
        }
        return shown;
    }

    private static boolean isShown(View view, View top) {
        for (View v = view; v != null; v = v == top ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
