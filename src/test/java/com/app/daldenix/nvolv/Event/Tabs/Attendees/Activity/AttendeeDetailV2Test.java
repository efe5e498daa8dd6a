/*
 * Tests the attendee detail screen, opened by attendee id, for its profile fields, its contact
 * buttons and its chat action. Each path first gets the attendee data ready: the event list is
 * loaded through the attendee data manager, or the session list is loaded by opening the session's
 * detail. The test then waits until that data is available before building AttendeeDetailV2. The
 * second test removes the public-twitter flag from the server account and checks that the twitter
 * button stays hidden on both the session path and the event path.
 */
package com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.Event.Tabs.Discover.DiscoverTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.v2.EventAttendeeDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendeeDetailV2Test extends DiscoverTestBase {

    // An attendee opened from the event's attendees shows name, title and company, the public
    // contacts only, and opens a chat with the attendee
    @Test
    public void profileShownWithContactsAndChat() throws Exception {
        EventAttendeeDataManager attendees = EventAttendeeDataManager.getUserProfileDataManager();
        attendees.getEventParticipants(EVENT_ID, "", "10", "event");
        // The detail screen is opened only after the event's attendees are stored locally, so the
        // id "att-webb" has data behind it.
        waitFor(() -> attendees.isEventAttendeeAvailabaleOnLocal(EVENT_ID));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeDetailV2.class).putExtra("id", "att-webb");
        AttendeeDetailV2 detail = Robolectric.buildActivity(AttendeeDetailV2.class, intent).setup().get();
        assertEquals("Marcus Webb", ((TextView) detail.findViewById(R.id.profile_view_name)).getText().toString());
        assertEquals("Audit Manager", ((TextView) detail.findViewById(R.id.profile_view_job_title)).getText().toString());
        assertEquals("Webb & Lowe", ((TextView) detail.findViewById(R.id.prof_view_comp_name)).getText().toString());
        // The phone button is expected to be gone, because only contacts made public are shown.
        assertEquals(View.GONE, detail.findViewById(R.id.phone_btn).getVisibility());

        detail.findViewById(R.id.email_btn).performClick();
        // The email button's start wraps the actual send intent in Intent.EXTRA_INTENT, so the
        // test unwraps it before checking the action.
        Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());

        detail.findViewById(R.id.action_button).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed through the "rId" extra, which must carry the attendee's id.
        assertEquals("att-webb", chat.getStringExtra("rId"));
    }

    // An attendee whose twitter handle has no public-twitter flag opens from a session's
    // attendees and from the event's attendees, shown without the twitter button
    @Test
    public void twitterWithoutPublicFlagOpens() throws Exception {
        // The key is removed outright, so the flag is absent rather than false.
        server.accounts().get("att-webb").remove("isPublicTwitter");
        Robolectric.buildActivity(ScheduleDetail.class, new Intent(RuntimeEnvironment.getApplication(), ScheduleDetail.class)
                .putExtra("sessionId", "act-keynote")).setup();
        // The ScheduleDetail instance is not kept; the test opens it only so that the keynote's
        // session attendees get loaded, and then waits for them.
        waitFor(() -> ScheduleDetailUtils.getActivity(context, eventData(), "act-keynote").getSessionAttendees() != null);
        // The session extras are strings, including "true" for isSessionAttendee, and they point
        // the screen at the keynote's attendee list.
        Intent fromSession = new Intent(RuntimeEnvironment.getApplication(), AttendeeDetailV2.class).putExtra("id", "att-webb")
                .putExtra("isSessionAttendee", "true").putExtra("sessionId", "act-keynote");
        AttendeeDetailV2 session = Robolectric.buildActivity(AttendeeDetailV2.class, fromSession).setup().get();
        assertEquals("Marcus Webb", ((TextView) session.findViewById(R.id.profile_view_name)).getText().toString());
        assertEquals(View.GONE, session.findViewById(R.id.twitter_btn).getVisibility());

        // This second load covers the event-level path with the same account, which still has no
        // public-twitter flag.
        EventAttendeeDataManager attendees = EventAttendeeDataManager.getUserProfileDataManager();
        attendees.getEventParticipants(EVENT_ID, "", "10", "event");
        waitFor(() -> attendees.isEventAttendeeAvailabaleOnLocal(EVENT_ID));
        Intent fromEvent = new Intent(RuntimeEnvironment.getApplication(), AttendeeDetailV2.class).putExtra("id", "att-webb");
        AttendeeDetailV2 event = Robolectric.buildActivity(AttendeeDetailV2.class, fromEvent).setup().get();
        assertEquals("Marcus Webb", ((TextView) event.findViewById(R.id.profile_view_name)).getText().toString());
        assertEquals(View.GONE, event.findViewById(R.id.twitter_btn).getVisibility());
    }
}
