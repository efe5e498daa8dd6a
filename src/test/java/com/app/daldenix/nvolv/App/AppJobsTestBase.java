package com.app.daldenix.nvolv.App;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * Starts the backend replacement for the app-level jobs (start, sign-in and sign-up, event list,
 * event detail, topics, About, profile) and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppJobsTestBase extends MoreTestBase {

    public static final String OTHER_EVENT = "evt-taxupdate-2017";

    /** The app-level jobs start at the launcher: the backend replacement only, no one signed in. */
    @Before
    @Override
    public void signInAndOpenEvent() throws Exception {
        // Replaces the inherited setup: only the server starts, with no one signed in and no event
        // opened.
        startServer();
        // the user allows storage (event download) when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // These static flags can survive from an earlier test. They are cleared so the launcher
        // takes its normal path instead of reopening an event or following a push.
        AppController.isLastOpendEvent = false;
        AppController.isLaunchedBypush = false;
    }

    /** Starts the launcher and returns the screen it opens. */
    protected Intent launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher itself is created so that it starts its next screen. The returned intent is
        // that next screen, not the launcher.
        open(launcher);
        return next();
    }

    /** Creates, starts and shows the activity the intent names. */
    protected static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without one fails here.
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
        // Taps the first topic; only children already laid out can be found this way.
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
                // Started intents without a component are skipped; they are not app screens, and
                // assertOpens needs a component.
                while (next != null && next.getComponent() == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // A one-element array, because the anonymous class cannot assign a local variable.
                started[0] = next;
                return next != null;
            }
        });
        return started[0];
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
                // Bars on both sides match only a whole text: "Tap" does not match a view showing
                // "Tap to try again".
                return shown(screen).contains("|" + text + "|");
            }
        });
    }

    /** Taps the row or button showing this text (the nearest clickable view holding it). */
    protected static void tapRow(Activity screen, String text) {
        View view = find(layout(screen), text, false);
        // Walks up from the view holding the text to the first ancestor with a click listener. A
        // row inside an AdapterView is clicked as a list item instead, which fires the list's item
        // listener.
        while (view != null && !view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // Reached the root without any clickable ancestor.
        assertNotNull("nothing to tap shows " + text, view);
        view.performClick();
    }

    /** The visible texts of the screen, each between bars. */
    protected static String shown(Activity screen) {
        // Starts and ends with a bar; texts "A" and "B" give "|A|B|".
        StringBuilder shown = new StringBuilder("|");
        for (String text : texts(screen.getWindow().getDecorView())) {
            shown.append(text).append('|');
        }
        return shown.toString();
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
