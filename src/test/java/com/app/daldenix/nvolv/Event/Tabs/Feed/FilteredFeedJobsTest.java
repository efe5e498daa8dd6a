/*
 * Tests the filtered feeds under Robolectric: the topic feed FilteredFeedListActivity, the session
 * discussion SessionFeedListActivity, and FeedListActivity's filter button and trending cards.
 * prepare gives the attendee three followed topics and turns the third feed into a
 * trending-session card for act-taxreform, which the session, pager and removed-session tests
 * depend on. Posts are typed through post and looked up on the server with serverFeed, and rowsOf
 * flattens the filter rows into type:value<parent strings. Two tests call feedSyncSucess directly
 * with a built SyncFeedResponse and idle the main looper before reading the popular-session pager.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Attendees.Activity.AttendeeDetailV2;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.SessionFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Activity.FilterActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventFeedItem;
import com.daldenix.model.sync.SyncFeedResponse;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FilteredFeedJobsTest extends FeedTestBase {

    // The attendee follows two of the event's topics (one spelt in other case) and one the event
    // lacks; the session post is a trending-session card (of a session with a track)
    @Override
    protected void prepare(JsonObject event) {
        super.prepare(event);
        // "Blockchain" is the topic the event lacks, and "cybersecurity" is the one in other case;
        // the expected filter rows show which of them land under Following.
        server.accounts().get(USER_ID).add("profileData",
                new JsonParser().parse("{\"globalData\":{\"topics\":[\"Ethics\",\"cybersecurity\",\"Blockchain\"]}}"));
        JsonObject trending = event.getAsJsonObject("eventFeeds").getAsJsonArray("feeds").get(2).getAsJsonObject();
        // A JSON null requestType together with typeId act-taxreform makes the third feed the
        // trending card of that session.
        trending.add("requestType", JsonNull.INSTANCE);
        trending.addProperty("typeId", "act-taxreform");
    }

    private static List<String> rowsOf(List<FilterModel> filters) {
        List<String> shown = new ArrayList<String>();
        for (FilterModel row : filters) {
            // Headers have an empty parent and print bare, as "header:Following", while items
            // print their parent, as "item:Ethics<Following".
            shown.add(row.getType() + ":" + row.getValue() + (row.getParentName().isEmpty() ? "" : "<" + row.getParentName()));
        }
        return shown;
    }

    private void post(android.app.Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edit_txt_message)).setText(text);
        // Sets the text first, because the post button sends whatever is in edit_txt_message.
        screen.findViewById(R.id.post_message).performClick();
    }

    // The feed's filter offers the followed topics the event has, then the others; a topic's feed
    // shows its posts, takes a post under that topic, and a poster's picture opens the profile
    @Test
    public void topicFeedFromFilterPostsUnderTopic() throws Exception {
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        feed.findViewById(R.id.icon).performClick();
        Intent filter = shadowOf(feed).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // isFromFeed is passed as the string "true".
        assertEquals("true", filter.getStringExtra("isFromFeed"));
        // The rows are read from AppController's stored filters rather than from the intent; note
        // that "Cybersecurity" also appears under Additional Topics.
        assertEquals("[header:Following, item:cybersecurity<Following, item:Ethics<Following, header:Additional Topics, "
                + "item:Audit Analytics<Additional Topics, item:Cybersecurity<Additional Topics, item:Leadership<Additional Topics, "
                + "item:Tax Reform<Additional Topics]", rowsOf(AppController.getFilters()).toString());

        Intent topic = new Intent(context, FilteredFeedListActivity.class).putExtra("topic", "Cybersecurity");
        FilteredFeedListActivity topicFeed = Robolectric.buildActivity(FilteredFeedListActivity.class, topic).setup().get();
        RecyclerView list = (RecyclerView) topicFeed.findViewById(R.id.feed_list);
        assertEquals("[Slides from the cybersecurity session are in Resources.]", messages(list).toString());

        post(topicFeed, "Bring a laptop to the lab.");
        // Waits for both the server record and the new row, so that neither check below runs
        // early.
        waitFor(() -> serverFeed("Bring a laptop to the lab.") != null && messages(list).size() == 2);
        // A post made from the topic feed is stored with that topic.
        assertEquals("Cybersecurity", BackendServer.str(serverFeed("Bring a laptop to the lab."), "topic"));
        assertEquals("[Bring a laptop to the lab., Slides from the cybersecurity session are in Resources.]", messages(list).toString());

        row(list, "Slides from the cybersecurity session are in Resources.").findViewById(R.id.profile_pic).performClick();
        Intent profile = shadowOf(topicFeed).getNextStartedActivity();
        assertEquals(AttendeeDetailV2.class.getName(), profile.getComponent().getClassName());
        // The post was made by the test user, so the profile opens with USER_ID.
        assertEquals(USER_ID, profile.getStringExtra("id"));
    }

    // Each feed sync that names popular sessions shows them once in the pager, not once more
    // per sync
    @Test
    public void popularSessionsShownOnceAfterEachSync() throws Exception {
        Intent topic = new Intent(context, FilteredFeedListActivity.class).putExtra("topic", "Cybersecurity");
        FilteredFeedListActivity topicFeed = Robolectric.buildActivity(FilteredFeedListActivity.class, topic).setup().get();
        SyncFeedResponse reply = new SyncFeedResponse();
        reply.setPopularSessions(new ArrayList<String>(Arrays.asList("act-taxreform")));
        // The same reply is applied twice; a pager count of 1 shows the second sync did not add
        // the session again.
        topicFeed.feedSyncSucess(reply);
        topicFeed.feedSyncSucess(reply);
        // Idling the main looper runs the work the sync posted before the pager's adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) topicFeed.findViewById(R.id.live_session_section_pager)).getAdapter().getCount());
    }

    // A trending session's card opens the session's discussion, which shows the session's posts
    // and takes a post tagged with the session
    @Test
    public void sessionFeedFromTrendingCard() throws Exception {
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        row(list, "Tax Reform: What Changes Next Year").findViewById(R.id.discussion_btn).performClick();
        Intent discussion = shadowOf(feed).getNextStartedActivity();
        assertEquals(SessionFeedListActivity.class.getName(), discussion.getComponent().getClassName());
        // The session id the discussion receives is the card's typeId.
        assertEquals("act-taxreform", discussion.getStringExtra("sessionId"));

        SessionFeedListActivity session = Robolectric.buildActivity(SessionFeedListActivity.class, discussion).setup().get();
        RecyclerView posts = (RecyclerView) session.findViewById(R.id.session_feed_list);
        assertEquals("[Key takeaway from the keynote: automation frees time for advice.]", messages(posts).toString());

        post(session, "Where can I find the recording?");
        waitFor(() -> serverFeed("Where can I find the recording?") != null && messages(posts).size() == 2);
        JsonObject posted = serverFeed("Where can I find the recording?");
        // A post from the session discussion is stored with type ACTIVITY and the session's id as
        // typeId.
        assertEquals("ACTIVITY", BackendServer.str(posted, "type"));
        assertEquals("act-taxreform", BackendServer.str(posted, "typeId"));
        assertEquals("Where can I find the recording?", messages(posts).get(0));
    }

    // An event that defines no tracks: the feed shows the trending session's card, and a topic's
    // feed its popular session
    @Test
    public void sessionCardsWithNoEventTracks() throws Exception {
        // Tracks are removed before any screen is built; the card is only looked up, relying on
        // row to find it in a feed built without tracks.
        eventData().setTracks(null);
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        row((RecyclerView) feed.findViewById(R.id.feed_list), "Tax Reform: What Changes Next Year");
        Intent topic = new Intent(context, FilteredFeedListActivity.class).putExtra("topic", "Cybersecurity");
        FilteredFeedListActivity topicFeed = Robolectric.buildActivity(FilteredFeedListActivity.class, topic).setup().get();
        SyncFeedResponse reply = new SyncFeedResponse();
        reply.setPopularSessions(new ArrayList<String>(Arrays.asList("act-taxreform")));
        topicFeed.feedSyncSucess(reply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) topicFeed.findViewById(R.id.live_session_section_pager)).getAdapter().getCount());
    }

    // A trending-session card whose session has left the programme does not take the feed down:
    // the other posts show, and the card's discussion button opens nothing
    @Test
    public void trendingCardOfRemovedSessionKeepsFeed() throws Exception {
        // The server's card is pointed at a session id that is not in the programme, and the event
        // data is fetched again.
        serverFeeds().get(2).getAsJsonObject().addProperty("typeId", "act-removed");
        DALDENIXDataManager.getDALDENIXManager().fetchEventData(EVENT_ID, "org-gscpa", false);
        // Waits until the local event data holds the changed card, so the feed opens with it.
        waitFor(() -> {
            for (EventFeedItem item : DALDENIXDataManager.getDALDENIXManager().getEventData(EVENT_ID).getEventFeeds().getFeeds()) {
                if ("act-removed".equals(item.getTypeId())) {
                    return true;
                }
            }
            return false;
        });
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        assertTrue(messages(list).toString(), messages(list).contains("Great turnout at registration this morning!"));
        View card = null;
        for (View row : rows(list)) {
            // A card is a row whose trending_item view is visible; if several match, the last one
            // is used.
            if (row.findViewById(R.id.trending_item) != null && row.findViewById(R.id.trending_item).getVisibility() == View.VISIBLE) {
                card = row;
            }
        }
        assertTrue(card != null);
        // Empties the queue of started activities, so the null check below sees only what the
        // click started.
        while (shadowOf(feed).getNextStartedActivity() != null) {
        }
        card.findViewById(R.id.discussion_btn).performClick();
        assertNull(shadowOf(feed).getNextStartedActivity());
    }
}
