package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.SyncFeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FeedListJobsTest extends FeedTestBase {

    private FeedListActivity open() {
        return Robolectric.buildActivity(FeedListActivity.class).setup().get();
    }

    // The feed shows the event's posts newest first by sort order; scrolling to the end brings
    // the older page from the server under them, and pulling down brings a newer post on top
    @Test
    public void showsFeedNewestFirstLoadsMoreAndRefreshes() throws Exception {
        FeedListActivity feed = open();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        assertEquals(Arrays.asList("Great turnout at registration this morning!",
                "Stop by booth 101 for a live demo of our new audit module.",
                "Slides from the cybersecurity session are in Resources."), messages(list));

        JsonObject older = serverFeeds().get(0).getAsJsonObject().deepCopy();
        older.addProperty("id", "fd-old");
        older.addProperty("text", "Doors open at seven.");
        older.addProperty("sortOrder", "0");
        serverFeeds().add(older);
        list.scrollBy(0, 20000);
        waitFor(() -> messages(list).contains("Doors open at seven."));
        assertEquals("Doors open at seven.", messages(list).get(3));

        JsonObject newer = serverFeeds().get(0).getAsJsonObject().deepCopy();
        newer.addProperty("id", "fd-new");
        newer.addProperty("text", "Coffee is served in the lobby.");
        newer.addProperty("sortOrder", "6");
        SyncFeedEndpoints.insert(server, EVENT_ID, "eventFeeds", newer);
        pullToRefresh((SwipeRefreshLayout) feed.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> messages(list).get(0).equals("Coffee is served in the lobby."));
        assertEquals(5, messages(list).size());
    }
}
