package com.app.daldenix.nvolv.App;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Starts the backend replacement for the app-level jobs (start, sign-in and sign-up, event list,
 * event detail, topics, About, profile) and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppJobsTestBase {

    public static final String EMAIL = "priya@mail.example";
    public static final String PASSWORD = "convention2017";
    public static final String ATTENDEE_ID = "att-natarajan";
    public static final String PRIMARY_EVENT = "evt-conv-2017";
    public static final String OTHER_EVENT = "evt-taxupdate-2017";

    protected BackendServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        context = RuntimeEnvironment.getApplication();
        // the user allows storage (event download) when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // a new process: no profile kept in memory from an earlier test
        fresh(DALDENIXNetworkingManager.class, "daldenixNetworkingManager");
        fresh(UserProfileDataManager.class, "userProfileDataManager");
        AppController.isLastOpendEvent = false;
        AppController.isLaunchedBypush = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void fresh(Class<?> singleton, String field) throws Exception {
        java.lang.reflect.Field instance = singleton.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the launcher and returns the screen it opens. */
    protected Intent launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launcher);
        return next();
    }

    /** Creates, starts and shows the activity the intent names. */
    protected static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in on the sign-in screen reached from the launcher; returns the screen it opens. */
    protected Intent signIn() throws Exception {
        Activity signIn = open(launch());
        type(signIn, R.id.et_ev, EMAIL);
        type(signIn, R.id.et_pv, PASSWORD);
        signIn.findViewById(R.id.email_sign_in_button).performClick();
        return next();
    }

    /**
     * Signed in, the event list downloads the app's primary event by itself; the user picks a
     * topic and goes on. Returns the event's landing tab (not opened).
     */
    protected Intent joinPrimaryEvent() throws Exception {
        open(signIn());
        Activity topics = open(next());
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) topics.findViewById(R.id.recycler_view);
        grid.getChildAt(0).findViewById(R.id.containerLayout).performClick();
        topics.findViewById(R.id.nextBtn).performClick();
        return next();
    }

    /** The next screen the app opens; fails after 10 seconds. */
    protected static Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                started[0] = next;
                return next != null;
            }
        });
        return started[0];
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }

    /** Waits until the screen shows this text (e.g. in a snackbar). */
    protected static void waitForText(final Activity screen, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown(screen).contains("|" + text + "|");
            }
        });
    }

    /** Taps the row or button showing this text (the nearest clickable view holding it). */
    protected static void tapRow(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing to tap shows " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of the screen, each between bars. */
    protected static String shown(Activity screen) {
        StringBuilder texts = new StringBuilder("|");
        collect(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
