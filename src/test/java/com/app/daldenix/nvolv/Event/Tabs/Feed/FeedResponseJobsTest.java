/*
 * Tests for FeedResponseActivity, the screen that shows one post with its comments and is opened
 * from the feed. prepare changes the sample event before it is served, so that the first post has
 * a photo. openResponses clicks that post's row and builds the screen from the intent the click
 * started. commentTexts joins the comments into one string, so their order and count are compared
 * in a single check. The main test pauses and stops the feed while the comments screen is on top,
 * then restarts it to check that the post's response count was updated.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedImageFullScreen;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedResponseActivity;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedResponseJobsTest extends FeedTestBase {

    /**
     * Text of the sample's first post; it is used both to find the post's row and to find its
     * record on the server.
     */
    private static final String POST = "Great turnout at registration this morning!";

    // The first post carries a photo (the sample's sponsor image)
    @Override
    protected void prepare(JsonObject event) {
        // The sample event is prepared first, then the first post gets a deep copy of the second
        // post's logo, so the two posts do not share one JSON object.
        super.prepare(event);
        JsonArray feeds = event.getAsJsonObject("eventFeeds").getAsJsonArray("feeds");
        feeds.get(0).getAsJsonObject().add("logo", feeds.get(1).getAsJsonObject().get("logo").deepCopy());
    }

    private FeedResponseActivity openResponses(FeedListActivity feed) {
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        // The click lands on the row's feed_item view and not on the row itself.
        row(list, POST).findViewById(R.id.feed_item).performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(FeedResponseActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(FeedResponseActivity.class, opened).setup().get();
    }

    /**
     * Each comment adds its message and a '|', so one comment "A" gives "A|" and an empty list
     * gives "".
     */
    private static String commentTexts(FeedResponseActivity responses) {
        RecyclerView comments = (RecyclerView) responses.findViewById(R.id.comment_list);
        StringBuilder shown = new StringBuilder();
        for (android.view.View row : rows(comments)) {
            shown.append(((TextView) row.findViewById(R.id.message)).getText()).append('|');
        }
        return shown.toString();
    }

    // A post opened from the feed shows its comments; a comment added there reaches the server
    // and the list; the photo opens full screen; back on the feed the post counts the new
    // response, though the image viewer was open in between
    @Test
    public void readAndAddCommentViewImageAndFeedCounts() throws Exception {
        ActivityController<FeedListActivity> feedScreen = Robolectric.buildActivity(FeedListActivity.class).setup();
        FeedListActivity feed = feedScreen.get();
        FeedResponseActivity responses = openResponses(feed);
        // The feed is paused and stopped only after it has started the comments screen, as when a
        // new screen covers it.
        feedScreen.pause().stop();
        // The sample post starts with exactly one comment.
        waitFor(() -> commentTexts(responses).equals("See you at the keynote.|"));
        assertEquals(POST, ((TextView) responses.findViewById(R.id.message)).getText().toString());

        ((EditText) responses.findViewById(R.id.edit_txt_message)).setText("Count me in.");
        // On this screen, camera_btn is the view whose click sends the comment.
        responses.findViewById(R.id.camera_btn).performClick();
        // The new comment is shown first, while the server appends it as the last entry of the
        // comments array.
        waitFor(() -> commentTexts(responses).startsWith("Count me in.|"));
        JsonArray kept = serverFeed(POST).getAsJsonArray("comments");
        JsonObject added = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("Count me in.", added.get("text").getAsString());
        assertEquals(USER_NAME, added.get("createdByname").getAsString());

        responses.findViewById(R.id.post_image).performClick();
        Intent image = shadowOf(responses).getNextStartedActivity();
        // The expected address is the urlLarge of the logo that prepare copied onto this post.
        String url = serverFeed(POST).getAsJsonObject("logo").get("urlLarge").getAsString();
        assertEquals(url, image.getStringExtra("url"));
        FeedImageFullScreen viewer = Robolectric.buildActivity(FeedImageFullScreen.class, image).setup().get();
        waitFor(() -> ((ImageView) viewer.findViewById(R.id.feed_image)).getDrawable() != null);
        viewer.findViewById(R.id.done).performClick();
        assertTrue(viewer.isFinishing());

        responses.onBackPressed();
        assertTrue(responses.isFinishing());
        // Restarting the feed must refresh its rows, so the count reads 2: the sample's one
        // comment plus the new one.
        feedScreen.restart().start().resume();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        assertEquals("2 Responses", ((TextView) row(list, POST).findViewById(R.id.response_txt)).getText().toString());
    }

    // An empty comment is refused with a prompt; nothing is sent
    @Test
    public void emptyCommentRefused() throws Exception {
        FeedResponseActivity responses = openResponses(Robolectric.buildActivity(FeedListActivity.class).setup().get());
        responses.findViewById(R.id.camera_btn).performClick();
        waitFor(() -> snackbarText(responses) != null);
        assertEquals("Please write comment!", snackbarText(responses));
        // The server still holds only the sample's single comment.
        assertEquals(1, serverFeed(POST).getAsJsonArray("comments").size());
    }
}
