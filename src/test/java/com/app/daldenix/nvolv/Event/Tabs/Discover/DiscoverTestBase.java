package com.app.daldenix.nvolv.Event.Tabs.Discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Where a user opening one of an event's tabs is: signed in and inside the sample event
 * (MoreTestBase), with the event's theme and the camera allowed.
 */
public abstract class DiscoverTestBase extends MoreTestBase {

    @Override
    protected void startServer() throws Exception {
        // The app's statics outlive a test in the same JVM: start from a fresh app's values
        AppController.setUpdatedFilters(null);
        FilterActivityConstants.setIsAllSelected(true);
        super.startServer();
        // With the camera granted, a QR button goes straight on to start the scanner that
        // scanned() expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Before
    public void keepTheme() {
        // The event's theme is set before each test builds its screen.
        AppController.setEventTheme(eventData().getEventConfiguration().getThemeId());
    }

    /** Taps the first row of a list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                // The click goes to the row's wholeContainer when the row has one, otherwise to
                // the row itself.
                View target = row.findViewById(R.id.wholeContainer);
                (target != null ? target : row).performClick();
                return;
            }
        }
        // A missing text fails the test here instead of clicking nothing.
        throw new AssertionError("no row " + text);
    }

    /** The scanner's answer as ZBarScannerActivity hands it back: RESULT_OK with SCAN_RESULT. */
    public static void scanned(Activity screen, String code) {
        // Fails unless the screen's next start-for-result was the scanner. The result goes back
        // with that same intent, so its request code matches.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(asked.getComponent().getClassName().endsWith("ZBarScannerActivity"));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }
}
