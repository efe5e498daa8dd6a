package com.app.daldenix.nvolv.Event.Tabs.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.Event.AdBannerWeblinkFragment.AdBannerWeblink;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.analytics.db.AnalyticDbModel;
import com.daldenix.analytics.db.DatabaseHelper;
import com.daldenix.analytics.manager.DALDENIXAnalyticsManager;
import com.daldenix.attendi.v2.EventAttendeeDataManager;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.DALDENIXSyncManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Starts the backend replacement and brings the app where a user is inside an event: the app data
 * loaded (as the launcher leaves it), signed in (as the sign-in screen leaves it: profile, profile
 * data, saved id), the sample event downloaded and joined (registered, the plan's sessions made
 * the user's) and opened with its bottom bar, as the event list does before it opens a tab.
 */
public abstract class MoreTestBase {

    public static final String EVENT_ID = "evt-conv-2017";
    public static final String EMAIL = "priya@mail.example";
    public static final String PASSWORD = "convention2017";
    public static final String USER_ID = "att-natarajan";

    public BackendServer server;
    public Context context;

    @Before
    public void signInAndOpenEvent() throws Exception {
        startServer();
        prepare(server.event(EVENT_ID));
        // the launcher's app data, then the event list's first screen log starts analytics
        final DALDENIXDataManager data = DALDENIXDataManager.getDALDENIXManager();
        data.fetchAppData();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return data.getAppData() != null;
            }
        });
        GlobalAnalytics.init(context);
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.createNUpdateMyProfile(new JSONObject().put("email", EMAIL).put("password", PASSWORD), true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return networking.getMyProfile() != null && USER_ID.equals(networking.getMyProfile().getProfile().getId());
            }
        });
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("userProfileID", USER_ID).putString("userProfileAuth", "Yes").commit();
        UserProfileDataManager.getUserProfileDataManager().setiD(USER_ID);
        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return UserProfileDataManager.getUserProfileDataManager().getUserProfileData() != null;
            }
        });
        data.fetchEventData(EVENT_ID, server.event(EVENT_ID).get("organizerId").getAsString(), false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return data.isEventDownloaded(EVENT_ID) && data.getEventData(EVENT_ID) != null;
            }
        });
        final EventData eventData = data.getEventData(EVENT_ID);
        // joined: registered on the server (which answers the leaderboard profile), the sessions
        // of the event's plan become the user's
        EventAttendeeDataManager.getUserProfileDataManager().addParticipantOnServer(EVENT_ID, USER_ID,
                new JSONObject().put("email", EMAIL).toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return eventData.getLeaderprofiledetail() != null;
            }
        });
        AppController.fav_activities.clear();
        ProgramUtils.AddPreMyPlan(context, eventData);
        AppController.setIsRestrictSchedule(eventData);
        TextUtils.genericNavigation(eventData);
        AppController.setEventId(eventData.getId());
        AppController.setOrganizerId(eventData.getOrganizerId());
        for (AppConfigEvent event : data.getAppData().getEvents_list()) {
            if (EVENT_ID.equals(event.getId())) {
                AppController.setSelected_event(event);
            }
        }
    }

    /**
     * Starts the backend replacement and points the app at it, as in a new process: no profile
     * kept in memory from an earlier test.
     */
    protected void startServer() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        fresh(DALDENIXNetworkingManager.class, "daldenixNetworkingManager");
        fresh(UserProfileDataManager.class, "userProfileDataManager");
    }

    @After
    public void stopServer() {
        server.stop();
        // a screen of this test that is still open must not take the next test's sync results
        DALDENIXSyncManager.getDALDENIXSyncManager().setSyncListener(null);
    }

    protected static void fresh(Class<?> singleton, String field) throws Exception {
        Field instance = singleton.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Analytics of this test's application: the manager outlives a test in this JVM. */
    protected void freshAnalytics() throws Exception {
        fresh(DALDENIXAnalyticsManager.class, "daldenixAnalyticsManager");
        GlobalAnalytics.init(context);
    }

    /** The stored analytics rows of in-app taps, joined. */
    protected String tapsLogged() throws Exception {
        String taps = "";
        for (AnalyticDbModel row : new DatabaseHelper(context).getAnalyticDbModelDao().queryForAll()) {
            taps += row.getJsonObject().contains("\"TAP_IN_APP\"") ? row.getJsonObject() : "";
        }
        return taps;
    }

    /** Changes the server's copy of the event (or its accounts) before anything is fetched. */
    protected void prepare(JsonObject event) {
    }

    /** Today in the event's time zone (its text "yyyy-MM-dd"). */
    public static LocalDate today() {
        return LocalDate.now(ZoneOffset.of("-04:00"));
    }

    /** The object with that id in an array member of the server's event. */
    public static JsonObject item(JsonObject event, String list, String id) {
        for (JsonElement e : event.getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** The current event as the app holds it. */
    public static EventData eventData() {
        return DALDENIXDataManager.getDALDENIXManager().getEventData();
    }

    /** Makes a tab current as a bar tap does; its bar position. */
    public static int openTab(String tab) {
        int pos = TextUtils.getIndexByTabname(tab, eventData().getEventConfiguration().getTabs());
        AppController.setTabPosition(pos);
        return pos;
    }

    /** The screen the activity started last, checked to be of that class. */
    public static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Lets the screen's ad banner rotate in after its delay, taps it, and checks that the banner's
     * page opens in the in-app web view in that holder.
     */
    public static void tapBannerOpensItsPage(FragmentActivity screen, int holder) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.findViewById(R.id.iv_banner).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(holder);
        assertTrue(String.valueOf(shown), shown instanceof AdBannerWeblink);
        assertEquals("https://media.example/pages/bayshore.html",
                shadowOf((WebView) shown.getView().findViewById(R.id.adbanner_href)).getLastLoadedUrl());
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 0);
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on by step milliseconds a
     * round; fails after 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition, long step) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean holds(Callable<Boolean> condition) throws Exception {
        try {
            return condition.call();
        } catch (ConcurrentModificationException e) {
            // the backend's worker was changing the state the condition reads: ask again
            return false;
        }
    }

    /** Lays the screen out on a phone-sized window, so lists make their rows. */
    public static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Lays the screen out and taps the nearest clickable view showing this text (or it and more). */
    public static void tap(Activity screen, String text) {
        tap(layout(screen), text);
    }

    /** Taps the nearest clickable view showing this text (or it and more) under root. */
    public static void tap(View root, String text) {
        View view = find(root, text, true);
        View clickable = null;
        // the nearest enclosing view that is, or holds, a clickable view (rows whose layout
        // puts the clickable part beside the texts)
        while (view != null && (clickable = clickable(view)) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        view = clickable;
        assertTrue("nothing to tap shows " + text + " in " + texts(root), view != null);
        view.performClick();
    }

    /** The row of a list (a child of a RecyclerView or ListView) showing this text under root. */
    public static View row(View root, String text) {
        View view = find(root, text, true);
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof AbsListView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("no row shows " + text + " in " + texts(root), view != null);
        return view;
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

    /** The snackbar text view shown last on a screen, or null. */
    public static TextView snackbar(Activity screen) {
        ShadowLooper.idleMainLooper();
        return snackbar((ViewGroup) screen.getWindow().getDecorView());
    }

    /** The text of the snackbar shown last on a screen, or null. */
    public static String snackbarText(Activity screen) {
        TextView shown = snackbar(screen);
        return shown == null ? null : shown.getText().toString();
    }

    private static TextView snackbar(ViewGroup group) {
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == com.app.daldenix.nvolv.R.id.snackbar_text) {
                last = (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView inner = snackbar((ViewGroup) child);
                last = inner != null ? inner : last;
            }
        }
        return last;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible text view under view showing this text (or, with orMore, it and more). */
    protected static View find(View view, String text, boolean orMore) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (shown.equals(text) || orMore && shown.startsWith(text + " "))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, orMore);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<String>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
