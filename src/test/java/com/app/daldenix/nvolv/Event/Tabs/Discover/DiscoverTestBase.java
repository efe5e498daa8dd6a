package com.app.daldenix.nvolv.Event.Tabs.Discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.GlobalAnalytics;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.user.profile.data.v2.UserProfileData;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.daldenix.user.profile.data.v2.iUserProfileDataListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;

import backend.BackendServer;

/**
 * Starts the backend replacement and brings the app to where a user opening one of an event's
 * tabs is: signed in (profile and profile data loaded), the app data loaded, the event downloaded
 * and made current as the event list does before it opens the tab.
 */
public abstract class DiscoverTestBase {

    public static final String EVENT_ID = "evt-conv-2017";
    public static final String EMAIL = "priya@mail.example";
    public static final String USER_ID = "att-natarajan";

    public BackendServer server;

    @Before
    public void signInAndOpenEvent() throws Exception {
        // The app's statics outlive a test in the same JVM: start from a fresh app's values
        AppController.setUpdatedFilters(null);
        FilterActivityConstants.setIsAllSelected(true);
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        JSONObject credentials = new JSONObject();
        credentials.put("email", EMAIL);
        credentials.put("password", "convention2017");
        final DALDENIXNetworkingManager networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.createNUpdateMyProfile(credentials, true);
        // signed in to this server: the profile of an earlier test holds another token
        String token = server.accounts().get(USER_ID).get("token").getAsString();
        waitFor(() -> token.equals(networking.getToken()));
        // the profile data of an earlier test is still held: wait for this server's answer
        final AtomicBoolean answered = new AtomicBoolean();
        UserProfileDataManager profileData = UserProfileDataManager.getUserProfileDataManager();
        profileData.setIuserProfileDataListener(new iUserProfileDataListener() {
            public void userProfileDataRecieved(UserProfileData profile) {
                answered.set(true);
            }

            public void userProfileDataError(Exception e) {
            }
        });
        profileData.setiD(USER_ID);
        profileData.getProfileDataFromServer();
        waitFor(answered::get);

        final DALDENIXDataManager data = DALDENIXDataManager.getDALDENIXManager();
        data.fetchAppData();
        waitFor(() -> data.getAppData() != null);
        // the analytics are set up by the first screen the user passed (AnalyticsUtils)
        GlobalAnalytics.init(RuntimeEnvironment.getApplication());
        data.fetchEventData(EVENT_ID, server.event(EVENT_ID).get("organizerId").getAsString(), false);
        waitFor(() -> data.isEventDownloaded(EVENT_ID) && data.getEventData(EVENT_ID) != null);
        EventData eventData = data.getEventData(EVENT_ID);
        AppController.setEventTheme(eventData.getEventConfiguration().getThemeId());
        AppController.setIsRestrictSchedule(eventData);
        TextUtils.genericNavigation(eventData);
        AppController.setEventId(eventData.getId());
        AppController.setOrganizerId(eventData.getOrganizerId());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The bottom-bar position of a tab, made current as a tab tap does. */
    public static int openTab(String tab) {
        int pos = TextUtils.getIndexByTabname(tab, DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs());
        AppController.setTabPosition(pos);
        return pos;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        return MoreTestBase.texts(view);
    }

    /** The rows of a list, all laid out, as the user scrolls through them. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Taps the first row of a list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                View target = row.findViewById(R.id.wholeContainer);
                (target != null ? target : row).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The snackbar text shown last on a screen, or null. */
    public static TextView snackbar(Activity screen) {
        ShadowLooper.idleMainLooper();
        return find((ViewGroup) screen.getWindow().getDecorView());
    }

    private static TextView find(ViewGroup group) {
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.snackbar_text) {
                last = (TextView) child;
            } else if (child instanceof ViewGroup) {
                TextView inner = find((ViewGroup) child);
                last = inner != null ? inner : last;
            }
        }
        return last;
    }

    /** The scanner's answer as ZBarScannerActivity hands it back: RESULT_OK with SCAN_RESULT. */
    public static void scanned(Activity screen, String code) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(asked.getComponent().getClassName().endsWith("ZBarScannerActivity"));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }
}
