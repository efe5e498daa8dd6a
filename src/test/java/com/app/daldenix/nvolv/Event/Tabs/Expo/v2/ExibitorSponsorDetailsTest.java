/*
 * Robolectric tests for the exhibitor and sponsor detail screen, run against the backend set up by
 * DiscoverTestBase with the user signed in and the camera allowed. Each test builds the screen
 * through open, which passes an id and a control tag, then clicks its views. It checks the intents
 * each click started through the activity's shadow, and the check-in test also checks the scans
 * kept by the server. Check-in needs a fixed order: the check-in button must be clicked before
 * scanned, because scanned answers the scanner request that the click started.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Discover.Utils.Constants;
import com.app.daldenix.nvolv.Event.Tabs.Map.Activity.V2.MapDetail;
import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExibitorSponsorDetailsTest extends DiscoverTestBase {

    /**
     * setup() takes the screen through create, start and resume, so its views are filled before
     * any test reads them; the tests pass Constants.DICOVER_EXIBITOR_TAG as the control for an
     * exhibitor.
     */
    private ExibitorSponsorDetails open(String id, int control) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExibitorSponsorDetails.class)
                .putExtra("expoId", id).putExtra("expoControl", control);
        return Robolectric.buildActivity(ExibitorSponsorDetails.class, intent).setup().get();
    }

    // An exhibitor's detail shows it with its ambassador and links; the links, the ambassador
    // and chat open their screens, and scanning the booth's code checks the user in
    @Test
    public void exhibitorDetailContactsAndScan() throws Exception {
        ExibitorSponsorDetails detail = open("vn-ledgerline", Constants.DICOVER_EXIBITOR_TAG);
        // Collects every text under the container, so the ambassador's name is found wherever the
        // layout puts it; the string is also the failure message of the check that follows.
        String shown = texts(detail.findViewById(R.id.containerLayout)).toString();
        assertEquals("Ledgerline Software", ((TextView) detail.findViewById(R.id.session_name)).getText().toString());
        assertTrue(shown, shown.contains("Rhea Brooks"));

        detail.findViewById(R.id.website).performClick();
        // Each read of the next started activity takes one intent off the shadow, so every click
        // here is followed by exactly one read, in click order.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapDetail.class.getName(), page.getComponent().getClassName());
        assertEquals("https://media.example/pages/ledgerline.html", page.getStringExtra("url"));

        ((View) detail.findViewById(R.id.company_name).getParent()).performClick();
        // The ambassador is opened by clicking the parent of the company name view, and the intent
        // carries the attendee id with detailType "esba".
        Intent ambassador = shadowOf(detail).getNextStartedActivity();
        assertEquals(AttendeeDetailV2.class.getName(), ambassador.getComponent().getClassName());
        assertEquals("att-brooks", ambassador.getStringExtra("id"));
        assertEquals("esba", ambassador.getStringExtra("detailType"));

        detail.findViewById(R.id.response_btn).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("att-brooks", chat.getStringExtra("rUserName"));

        detail.findViewById(R.id.checkIn_btn).performClick();
        // Answers the scanner request started by the check-in click with RESULT_OK and the
        // exhibitor's own id as the scanned code.
        scanned(detail, "vn-ledgerline");
        // The check-in completes asynchronously, so this polls until the button is disabled, which
        // marks the check-in as done.
        waitFor(() -> !detail.findViewById(R.id.checkIn_btn).isEnabled());
        // The server keeps scans under vendorScans, keyed by event and then by user; the first
        // entry must be the scanned vendor id.
        assertEquals("vn-ledgerline", server.data().getAsJsonObject("vendorScans").getAsJsonObject(EVENT_ID).getAsJsonArray(USER_ID).get(0).getAsString());
    }

    // A code other than this exhibitor's is refused and not sent
    @Test
    public void otherExhibitorsCodeRefused() throws Exception {
        ExibitorSponsorDetails detail = open("vn-ledgerline", Constants.DICOVER_EXIBITOR_TAG);
        detail.findViewById(R.id.checkIn_btn).performClick();
        scanned(detail, "vn-taxpoint");
        // The refusal is checked at once, with no waitFor, because the mismatch ("vn-taxpoint"
        // against "vn-ledgerline") is shown as a snackbar without any server call.
        assertEquals("You have scanned an invalid qr code.", snackbar(detail).getText().toString());
        // With no vendorScans key on the server, no scan request was ever stored.
        assertFalse(server.data().has("vendorScans"));
        assertTrue(detail.findViewById(R.id.checkIn_btn).isEnabled());
    }
}
