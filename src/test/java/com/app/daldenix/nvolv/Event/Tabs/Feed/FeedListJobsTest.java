package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedListJobsTest extends FeedTestBase {

    private FeedListActivity open() {
        return Robolectric.buildActivity(FeedListActivity.class).setup().get();
    }

    private JsonArray serverFeeds() {
        return server.event(EVENT_ID).getAsJsonObject("eventFeeds").getAsJsonArray("feeds");
    }

    // The feed shows the event's posts newest first by sort order; scrolling to the end brings
    // the older page from the server under them
    @Test
    public void showsFeedNewestFirstAndLoadsMoreOnScroll() throws Exception {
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
        System.out.println("DBG h=" + list.getHeight() + " range=" + list.computeVerticalScrollRange() + " kids=" + list.getChildCount());
        list.scrollBy(0, 20000);
        System.out.println("DBG off=" + list.computeVerticalScrollOffset());
        waitFor(() -> messages(list).contains("Doors open at seven."));
        assertEquals("Doors open at seven.", messages(list).get(3));
    }
}
