/*
 * Tests the path from the AR video screen to the thank-you screen, and then the request that
 * screen's button sends. The test clicks the first child of the video screen's content view. It
 * then builds the thank-you screen from the intent that click started. Pressing the email button
 * is checked in two ways: it must start the web view with the partner URL, and it must eventually
 * store one request on the server carrying the attendee's id, email and event.
 */
package com.app.daldenix.nvolv.Event.AR;

import static org.junit.Assert.assertEquals;


import com.app.daldenix.nvolv.Event.AR.VideoPlayback.app.VideoPlayback.VideoPlayback;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ARJobsTest extends MoreTestBase {

    // When the AR video ends the thank-you screen opens; its button sends the attendee's
    // request to the server and opens the partner's page
    @Test
    public void thankYouRequestSent() throws Exception {
        VideoPlayback camera = Robolectric.buildActivity(VideoPlayback.class).setup().get();
        ((android.view.ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The thank-you screen is built from the intent the click on the video screen's root child
        // started.
        ARThankyouActivity thanks = Robolectric.buildActivity(ARThankyouActivity.class, started(camera, ARThankyouActivity.class)).setup().get();

        thanks.findViewById(R.id.email_btn).performClick();
        assertEquals("https://partner.example/pages/commercial-banking", started(thanks, ARWebView.class).getStringExtra("url"));
        // The has check runs before getAsJsonArray because the "arRequests" key is absent until
        // the first request arrives.
        waitFor(() -> server.data().has("arRequests") && server.data().getAsJsonArray("arRequests").size() == 1);
        JsonObject request = server.data().getAsJsonArray("arRequests").get(0).getAsJsonObject();
        assertEquals(USER_ID, request.get("attendeeId").getAsString());
        assertEquals(EMAIL, request.get("email").getAsString());
        assertEquals(EVENT_ID, request.get("eventId").getAsString());
    }
}
