/*
 * Drives the app in Robolectric from its launcher through its screens as a user would, printing
 * the visible texts of each screen it reaches. start boots the backend replacement, publishes its
 * URL in the "nvolv.server" system property and stops the server in a finally block. walk repeats
 * open, print and act: act gives the current screen the user's input and returns the intent of the
 * next screen the app starts, or null to end the walk. open, nextScreen and idle pump the main
 * looper against the wall clock so background replies and posted callbacks can land. The landings
 * field keeps state across act calls so the walk goes back to the event list only once.
 */
package com.app.daldenix.nvolv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The start command: starts the backend replacement, launches the app from its launcher (the
 * Application class, then SplashActivity) in Robolectric and prints what each screen it reaches
 * shows, walking as a user would: sign in with the sample attendee, the event list, then an event
 * (its detail and joining, or its landing tab when it is already downloaded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppStart {

    private static final String EMAIL = "priya@mail.example";
    private static final String PASSWORD = "convention2017";

    // event landing tabs reached so far
    private int landings;

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start();
        // The property is set after start(), so the URL is known, and before walk launches
        // anything, so it is in place before the first screen runs.
        System.setProperty("nvolv.server", server.getUrl());
        System.out.println("Backend replacement at " + server.getUrl());
        try {
            // The finally below stops the server even when walk ends in an AssertionError.
            walk();
        } finally {
            server.stop();
        }
    }

    private void walk() throws Exception {
        Intent next = launcher();
        Activity screen = null;
        // Twelve screens at most, so screens that keep leading to one another cannot loop forever;
        // act returning null ends the walk sooner.
        for (int step = 0; step < 12 && next != null; step++) {
            screen = open(next);
            print(screen);
            next = act(screen);
        }
    }

    /** The app's launcher screen, the user having allowed what the app asks for. */
    static Intent launcher() {
        // Permissions are granted before the launch intent is built, so the first screens find
        // them already allowed.
        Context app = RuntimeEnvironment.getApplication();
        // the user answers "Allow" when the app asks for storage (event download) and the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The manifest's launcher activity; open resolves its class from the intent's component.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** What the user does on a screen; returns the screen it leads to, or null to stop. */
    private Intent act(Activity screen) throws Exception {
        // Screens are matched by simple class name, so most of their classes need no import here.
        String name = screen.getClass().getSimpleName();
        if (name.equals("ProfileLoginNvolvScreen")) {
            System.out.println("  > signs in as " + EMAIL);
            ((EditText) screen.findViewById(R.id.et_ev)).setText(EMAIL);
            ((EditText) screen.findViewById(R.id.et_pv)).setText(PASSWORD);
            // The click runs its listener at once; the screen it leads to is picked up by
            // nextScreen(10000) at the end of act.
            screen.findViewById(R.id.email_sign_in_button).performClick();
        } else if (name.equals("EventListActivity_v2")) {
            // on the first visit the app downloads its primary event by itself
            Intent opened = nextScreen(3000);
            if (opened != null) {
                System.out.println("  (the app opens its primary event)");
                return opened;
            }
            // Otherwise the first event, in app-data order, that is not yet downloaded gets
            // tapped; if every event is downloaded nothing is tapped, and the walk rests on
            // whatever nextScreen finds.
            for (AppConfigEvent event : DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list()) {
                if (!DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(event.getId())) {
                    // The title of the first multilingual entry is the text shown in the list; an
                    // event with no entries throws here.
                    tap(screen, event.getMultiLingual().get(0).getTitle());
                    break;
                }
            }
        } else if (name.equals("EventDetailV2")) {
            // Whatever text rect_child shows is tapped, so this step does not depend on the
            // button's wording.
            tap(screen, ((TextView) screen.findViewById(R.id.rect_child)).getText().toString());
        } else if (name.equals("TopicSelectionAfterJoinEventScreen")) {
            RecyclerView topics = (RecyclerView) screen.findViewById(R.id.recycler_view);
            // Row 0 exists only because open's setup and the layout pass in print have made the
            // list's rows.
            System.out.println("  > taps \"" + ((TextView) topics.getChildAt(0).findViewById(R.id.contentText)).getText() + "\"");
            topics.getChildAt(0).findViewById(R.id.containerLayout).performClick();
            tap(screen, ((TextView) screen.findViewById(R.id.rect_child)).getText().toString());
        } else if (!name.equals("SplashActivity")) {
            // an event's landing tab: back to the event list once, to open an event not yet joined
            if (landings++ > 0) {
                return null;
            }
            System.out.println("  > goes back to the event list");
            // An explicit intent, so open builds a new event list activity instead of pressing
            // back.
            return new Intent(screen, EventListActivity_v2.class);
        }
        // Ten seconds for the app to react; null here ends the loop in walk.
        return nextScreen(10000);
    }

    /** Taps the view showing this text (the nearest clickable view holding it). */
    private static void tap(Activity screen, String text) {
        System.out.println("  > taps \"" + text + "\"");
        // The search starts at the decor view, so every view in the window is considered.
        View view = find(screen.getWindow().getDecorView(), text);
        // Climbs from the text view to the first ancestor with a click listener; a missing text
        // and a text with no clickable ancestor both end in the AssertionError.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }

    /**
     * Depth-first in child order, the first exact match of the whole text winning; a view that is
     * INVISIBLE or GONE hides its whole subtree.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, which nextScreen guarantees is set; a class
        // that is not an Activity throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start and resume until it is visible;
        // idle(300) then lets work it posted run.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The next screen the app opens within the time given, or null. */
    static Intent nextScreen(long millis) throws Exception {
        // Each round drains the main looper, then pops the next started activity; the 20 ms sleep
        // gives the server's threads time to answer.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are popped and passed over, so only screens of the app
            // count.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Same pumping as nextScreen, for a fixed time and without looking for started activities.
     */
    static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Prints the screen's class and the texts of its visible text views and buttons. */
    private static void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // An exact 1080 x 1920 px measure and layout, so lists make their rows and the texts below
        // are really there.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println();
        System.out.println("== " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            // An empty EditText shows its hint in brackets instead, so empty form fields still
            // appear in the printout.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                // Newlines become spaces so each view prints on a single line.
                texts.append("   ").append(view.getClass().getSimpleName()).append(": ").append(shown.replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
