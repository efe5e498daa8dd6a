/*
 * Robolectric tests that drive joining from the event list through the detail screen, against the
 * fake server and helpers inherited from AppJobsTestBase. Each test first edits the server's JSON,
 * then walks the screens by clicking views. It then checks the next started intent along with the
 * data manager and server state. detailOf is the shared entry path: it clears the primary event,
 * signs in to the event list, taps the event's row by its first multilingual title and opens the
 * resulting EventDetailV2.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.daldenix.nvolv.App.Activities.EventDetail.EventDetailsActivity;
import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Personnel.Activity.PersonnelTab;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleActivity;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.appdata.AppConfigEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/**
 * Event detail and joining: the event is downloaded and saved, the attendee registered on the
 * server, then its topic selection or its landing tab opens. Topic selection saved to the
 * profile.
 */
public class EventDetailJobsTest extends AppJobsTestBase {

    @Test
    public void joiningAnEventDownloadsItRegistersTheAttendeeAndOpensItsLandingTab() throws Exception {
        // Takes OTHER_EVENT off the user's registered list on the server, so the contains check at
        // the end proves that joining added it back.
        JsonArray registered = server.accounts().get(USER_ID).getAsJsonArray("eventIds");
        registered.remove(new com.google.gson.JsonPrimitive(OTHER_EVENT));
        Activity detail = detailOf(OTHER_EVENT);
        // Checks by its title text that the opened detail belongs to OTHER_EVENT.
        assertTrue(shown(detail).contains("|Fall Tax Update Seminar 2017|"));

        detail.findViewById(R.id.join_button).performClick();

        // For OTHER_EVENT, joining goes straight to its landing schedule with no topic step,
        // unlike EVENT_ID in the topics test.
        assertOpens(ScheduleActivity.class, next());
        assertTrue(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(OTHER_EVENT));
        assertEquals(OTHER_EVENT, DALDENIXDataManager.getDALDENIXManager().getEventData(OTHER_EVENT).getId());
        assertTrue(registered.contains(new com.google.gson.JsonPrimitive(OTHER_EVENT)));
    }

    @Test
    public void joiningAsksForStorageExplainsARefusalAndGoesOnOnceAllowed() throws Exception {
        // Storage is denied before the detail opens, so the join click has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventDetailV2 detail = (EventDetailV2) detailOf(OTHER_EVENT);
        detail.findViewById(R.id.join_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // The denial is fed back by hand, since no system dialog answers in Robolectric; the
        // refusal dialog and the event not being downloaded show that joining stopped.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("App needs permission to continue."));
        assertFalse(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(OTHER_EVENT));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Replaying the same request code with GRANTED resumes the join without a second click.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertOpens(ScheduleActivity.class, next());
        assertTrue(DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(OTHER_EVENT));
    }

    @Test
    public void joiningAnEventRestrictedToMyScheduleWithNoLandingTabOpensMySchedule() throws Exception {
        JsonObject config = server.event(OTHER_EVENT).getAsJsonObject("eventConfiguration");
        // With an empty landing screen, the restricted-to-my-schedule flag is expected to route to
        // MyScheduleActivity rather than ScheduleActivity.
        config.addProperty("landing_screen", "");
        config.getAsJsonObject("activities_list").addProperty("isRestrictedToMySchedule", true);
        Activity detail = detailOf(OTHER_EVENT);

        detail.findViewById(R.id.join_button).performClick();

        assertOpens(com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.MyScheduleActivity.class, next());
    }

    @Test
    public void theTopicsChosenAfterJoiningAreSavedToTheProfile() throws Exception {
        Activity detail = detailOf(EVENT_ID);
        detail.findViewById(R.id.join_button).performClick();
        // For EVENT_ID, joining opens topic selection before any landing tab.
        Intent topicsIntent = next();
        assertOpens(TopicSelectionAfterJoinEventScreen.class, topicsIntent);
        TopicSelectionAfterJoinEventScreen topics = (TopicSelectionAfterJoinEventScreen) open(topicsIntent);

        // Topics are found by their label among the grid's laid-out children, so both must be on
        // screen.
        topic(topics, "Ethics").performClick();
        topic(topics, "Tax Reform").performClick();
        topics.findViewById(R.id.nextBtn).performClick();

        assertOpens(ScheduleActivity.class, next());
        final JsonObject account = server.accounts().get(USER_ID);
        // Saving to the profile is not synchronous with the click, so the test polls the server
        // account until globalData lists both topic names in quotes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String topics = String.valueOf(account.getAsJsonObject("profileData").getAsJsonObject("globalData"));
                return topics.contains("\"Ethics\"") && topics.contains("\"Tax Reform\"");
            }
        });
    }

    // The older event detail screen opens a stored event whose landing screen is the personnel
    // tab on that tab
    @Test
    public void theOlderDetailOpensAStoredEventOnItsPersonnelLandingTab() throws Exception {
        // Set before sign-in so that the downloaded event data carries the PERSONNEL landing
        // screen.
        server.event(OTHER_EVENT).getAsJsonObject("eventConfiguration").addProperty("landing_screen", "PERSONNEL");
        assertOpens(EventListActivity_v2.class, signIn());
        // Downloads the event through the data manager directly, not by joining, then waits until
        // it is stored.
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(OTHER_EVENT, server.event(OTHER_EVENT).get("organizerId").getAsString(), false);
        waitFor(() -> DALDENIXDataManager.getDALDENIXManager().isEventDownloaded(OTHER_EVENT));
        // The older screen reads its event from AppController, so the matching app-config event is
        // selected by id.
        for (AppConfigEvent event : DALDENIXDataManager.getDALDENIXManager().getAppData().getEvents_list()) {
            if (OTHER_EVENT.equals(event.getId())) {
                AppController.setSelected_event(event);
            }
        }
        AppController.setEventDetailFragmentCall("Event_DETAIL");
        // checked in before, so the landing tab opens rather than the feed
        context.getSharedPreferences("CHECKIN", Context.MODE_PRIVATE).edit().putBoolean("CHECKIN", true).commit();
        Activity detail = open(new Intent(context, EventDetailsActivity.class));

        // The download layout on the older screen opens the event that is already stored.
        detail.findViewById(R.id.layout_download_data).performClick();

        assertOpens(PersonnelTab.class, next());
    }

    // Signed in, the app without a primary event to open by itself: the event's row on the list.
    private Activity detailOf(String eventId) throws Exception {
        // Edited before signIn, because sign-in reads the app config from the server.
        server.app().getAsJsonObject("app_config").getAsJsonObject("etc").addProperty("primaryEvent", "");
        Intent eventList = signIn();
        assertOpens(EventListActivity_v2.class, eventList);
        EventListActivity_v2 list = (EventListActivity_v2) open(eventList);
        // The title stays "" when no event in events_list has that id, and the tap is then made
        // with an empty title.
        String title = "";
        for (JsonElement event : server.app().getAsJsonArray("events_list")) {
            if (event.getAsJsonObject().get("id").getAsString().equals(eventId)) {
                title = event.getAsJsonObject().getAsJsonArray("multiLingual").get(0).getAsJsonObject().get("title").getAsString();
            }
        }
        tapRow(list, title);
        Intent detail = next();
        assertOpens(EventDetailV2.class, detail);
        return open(detail);
    }

    /**
     * Returns the clickable containerLayout of the grid row whose contentText equals the name.
     * Only rows currently laid out are searched, and a name that is not found fails the test.
     */
    private static android.view.View topic(TopicSelectionAfterJoinEventScreen topics, String name) {
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) topics.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView text = (android.widget.TextView) grid.getChildAt(i).findViewById(R.id.contentText);
            if (name.equals(text.getText().toString())) {
                return grid.getChildAt(i).findViewById(R.id.containerLayout);
            }
        }
        throw new AssertionError("no topic " + name);
    }
}
