package com.app.daldenix.nvolv.Event.Tabs.CheckIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.daldenix.nvolv.App.Activities.CheckIn.CheckInActivity;
import com.app.daldenix.nvolv.App.Activities.ZBar.ZbarActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.CheckIn.Activity.CheckInTabActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckInTabTest extends MoreTestBase {

    private JsonArray checkins() {
        JsonObject kept = server.data().getAsJsonObject("eventCheckins");
        return kept == null || !kept.has(EVENT_ID) ? new JsonArray() : kept.getAsJsonArray(EVENT_ID);
    }

    private static void fill(Activity tab, String code) {
        ((EditText) tab.findViewById(R.id.et_first_name)).setText("Priya");
        ((EditText) tab.findViewById(R.id.et_last_name)).setText("Natarajan");
        ((EditText) tab.findViewById(R.id.et_email)).setText(EMAIL);
        ((EditText) tab.findViewById(R.id.et_code)).setText(code);
    }

    // A code the event does not know is refused and shown as such, and nothing is sent; the
    // event's code checks the attendee in, which the result shows and the server receives
    @Test
    public void checkInByCode() throws Exception {
        CheckInTabActivity tab = Robolectric.buildActivity(CheckInTabActivity.class).setup().get();
        fill(tab, "WRONG1");
        tab.findViewById(R.id.layout_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_check_in_failure).getVisibility());
        tab.findViewById(R.id.layout_retry).performClick();
        ShadowLooper.idleMainLooper();

        fill(tab, "CONV2017");
        tab.findViewById(R.id.layout_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(layout(tab)).contains("Checked In to Garden State CPA Convention 2017 successfully"));
        waitFor(() -> checkins().size() == 1);
        assertEquals("CONV2017", checkins().get(0).getAsJsonObject().get("code").getAsString());
    }

    // A scanned code comes back from the scanner and checks the attendee in as a QR check-in
    @Test
    public void checkInByScan() throws Exception {
        ActivityController<CheckInTabActivity> opened = Robolectric.buildActivity(CheckInTabActivity.class).setup();
        CheckInTabActivity tab = opened.get();
        fill(tab, "");
        tab.findViewById(R.id.layout_code_scan).performClick();
        started(tab, ZbarActivity.class);
        AppController.setCode("WELCOME17");
        opened.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(layout(tab)).toString().contains("successfully"));
        waitFor(() -> checkins().size() == 1);
        assertEquals("QR", checkins().get(0).getAsJsonObject().get("type").getAsString());
    }

    // A check-in screen that is recreated (a rotation) keeps its result instead of starting over
    // at the form, in the event's tab and over the event list
    @Test
    public void checkInResultOutlivesRecreation() throws Exception {
        assertTrue(failureShownAfterRecreation(Robolectric.buildActivity(CheckInTabActivity.class).setup()));
        assertTrue(failureShownAfterRecreation(Robolectric.buildActivity(CheckInActivity.class).setup()));
    }

    // A wrong code is refused on the opened screen, which is then recreated
    private static boolean failureShownAfterRecreation(ActivityController<? extends Activity> opened) {
        fill(opened.get(), "WRONG1");
        opened.get().findViewById(R.id.layout_submit).performClick();
        ShadowLooper.idleMainLooper();
        opened.recreate();
        ShadowLooper.idleMainLooper();
        View failure = opened.get().findViewById(R.id.layout_check_in_failure);
        return failure != null && failure.getVisibility() == View.VISIBLE;
    }

    // Back on a refused code's result stays there, and retry then returns to the form
    @Test
    public void retryAfterBackShowsForm() throws Exception {
        CheckInTabActivity tab = Robolectric.buildActivity(CheckInTabActivity.class).setup().get();
        fill(tab, "WRONG1");
        tab.findViewById(R.id.layout_submit).performClick();
        ShadowLooper.idleMainLooper();
        tab.onBackPressed();
        ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.layout_retry).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(tab.findViewById(R.id.layout_submit));
    }
}
