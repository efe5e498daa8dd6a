/*
 * Tests for the live feed path, where FeedListActivity loads a hidden page in its WebView and that
 * page hands pushed items to a JavaScript bridge. pushed plays the page's part: it builds a feed
 * item as JSON and calls the bridge's receivedData with it. open sets the feed and list fields, so
 * it must run before pushed, because pushed reads the activity's WebView. stored reads back the
 * texts that the data manager keeps for the event. The decay set in the event's feed display order
 * decides whether a pushed post goes first or second.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.app.daldenix.nvolv.App.Activities.SuperBase.v2.FanOutServiceForActivityTab;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventFeedItem;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.SyncFeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FeedFanOutJobsTest extends FeedTestBase {

    /**
     * Both fields are null until open runs; every test calls open before it pushes anything.
     */
    private FeedListActivity feed;
    private RecyclerView list;

    private void open() {
        feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        list = (RecyclerView) feed.findViewById(R.id.feed_list);
    }

    /** What the fan-out page does with a pushed item: hands its JSON to the bridge it was given. */
    private void pushed(String id, String requestType, String text) {
        // The properties mirror a feed item as the bridge receives it, tied to the sample event
        // and to one attendee.
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("eventId", EVENT_ID);
        item.addProperty("type", "EVENT");
        item.addProperty("typeId", EVENT_ID);
        item.addProperty("text", text);
        item.addProperty("requestType", requestType);
        item.addProperty("attendeeId", "att-webb");
        item.addProperty("createdByname", "Marcus Webb");
        // Both dates come from the backend's clock, so the pushed post counts as brand new when
        // the feed places it.
        item.addProperty("createdDate", SyncFeedEndpoints.now());
        item.addProperty("lastModifiedDate", SyncFeedEndpoints.now());
        item.addProperty("sortOrder", "0");
        // Only ambassador posts carry a sponsorId, and the second test relies on this to make its
        // later post the weightier one.
        if (requestType.equals("AMBASSADOR_POST")) {
            item.addProperty("sponsorId", "vn-ledgerline");
        }
        // The bridge is the object the activity registered on its WebView under the name
        // "JSInterface", taken from the WebView's shadow.
        FanOutServiceForActivityTab.JSInterface bridge =
                (FanOutServiceForActivityTab.JSInterface) shadowOf(feed.webView).getJavascriptInterface("JSInterface");
        bridge.receivedData(item.toString());
    }

    /**
     * Reads the data manager's copy of the event feed rather than the screen, so it shows what was
     * stored, in stored order.
     */
    private static List<String> stored() {
        List<String> texts = new ArrayList<String>();
        for (EventFeedItem item : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventFeeds().getFeeds()) {
            texts.add(item.getText());
        }
        return texts;
    }

    // A post pushed live through the hidden page is stored with the event's feed and shown on
    // top of the open feed (the top post's decay time is over, so the new one goes first)
    @Test
    public void pushedPostStoredAndShownOnTop() throws Exception {
        open();
        // The hidden page is subscribed to a channel named by the event id.
        assertTrue(shadowOf(feed.webView).getLastLoadedUrl().endsWith("FeedFanOutService.html?channels=" + EVENT_ID));
        // Waits just over one second before pushing; by the test's own comment, the top post's
        // decay time is over by then, so the new post goes first.
        Thread.sleep(1100);
        pushed("fd-live", "ATTENDEE_POST", "Keynote starts in five minutes.");
        waitFor(() -> messages(list).get(0).equals("Keynote starts in five minutes."));
        assertTrue(stored().contains("Keynote starts in five minutes."));
        // Initializing the data manager again reloads the event data, so the post must be found
        // again after the reload and not only in memory.
        DALDENIXDataManager.getDALDENIXManager().init(context, context.getString(R.string.app_id), true, false);
        assertTrue(stored().contains("Keynote starts in five minutes."));
    }

    // Within the top post's decay time a pushed post of no greater weight goes second, and a
    // weightier one (an ambassador's) goes first
    @Test
    public void weightDecayPlacesPushedPosts() throws Exception {
        // Sets the attendee post decay on the server's copy of the event to "3600", as a string,
        // before the app fetches it.
        server.event(EVENT_ID).getAsJsonObject("eventConfiguration").getAsJsonObject("feed").getAsJsonObject("displayOrder")
                .getAsJsonObject("attendeePost").addProperty("decay", "3600");
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", false);
        // The fetch is asynchronous, so this waits until the app's own copy shows the new decay
        // before the feed opens.
        waitFor(() -> "3600".equals(DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventConfiguration()
                .getFeed().getDisplayOrder().getAttendeePost().getDecay()));
        // The feed is opened only after the new decay is in place, so it places posts using that
        // decay.
        open();
        pushed("fd-second", "ATTENDEE_POST", "Room B is full.");
        waitFor(() -> messages(list).contains("Room B is full."));
        // Within the 3600-second decay, the sample's top post keeps first place and the new
        // attendee post goes second.
        assertEquals("Great turnout at registration this morning!", messages(list).get(0));
        assertEquals("Room B is full.", messages(list).get(1));

        // An ambassador post outweighs the top post, so it goes first even within the decay time.
        pushed("fd-first", "AMBASSADOR_POST", "Visit booth 12 for a free audit checklist.");
        waitFor(() -> messages(list).get(0).equals("Visit booth 12 for a free audit checklist."));
    }
}
