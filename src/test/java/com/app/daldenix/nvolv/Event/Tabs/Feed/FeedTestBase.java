package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Where a user is who opens the event's feed: signed in and inside the sample event
 * (MoreTestBase), with the feed's tab current.
 */
@Config(application = AppController.class)
public abstract class FeedTestBase extends MoreTestBase {

    public static final String USER_NAME = "Priya Natarajan";

    @Override
    protected void startServer() throws Exception {
        // The event list asked for the storage permissions when it downloaded the event, so they
        // are granted as they would be by then.
        super.startServer();
        // granted when the event list downloaded the event
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Before
    public void openFeed() {
        // This runs after MoreTestBase has signed in and opened the event.
        openTab("FEEDS");
    }

    /**
     * The server's event before the download. The sample's promo frequency ("DAILY") is no number
     * of seconds, which the feed screen parses; its feed dates are made recent and get the
     * milliseconds the weight-decay rule reads (yyyy-MM-dd HH:mm:ss.SSS, which the older feed
     * list reads too).
     */
    protected void prepare(JsonObject event) {
        // "0" replaces "DAILY" because the feed screen parses the frequency as a number of
        // seconds.
        event.getAsJsonObject("eventConfiguration").getAsJsonObject("feed").getAsJsonObject("promo").addProperty("frequency", "0");
        // The milliseconds are part of the format because the weight-decay rule reads them. A date
        // without them would not parse the same way.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        for (JsonElement e : event.getAsJsonObject("eventFeeds").getAsJsonArray("feeds")) {
            e.getAsJsonObject().addProperty("createdDate", now);
            e.getAsJsonObject().addProperty("lastModifiedDate", now);
        }
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on with the time waited
     * (so frames are drawn and images bound); fails after 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 20);
    }

    /** The user's pull on a list: what the refresh layout tells its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field read by its name, so this depends on the support library
        // keeping that field. It skips the spinner and calls the refresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The server's feed items of the event. */
    public JsonArray serverFeeds() {
        return server.event(EVENT_ID).getAsJsonObject("eventFeeds").getAsJsonArray("feeds");
    }

    /** The server's feed item with this text, or null. */
    public JsonObject serverFeed(String text) {
        // This returns the first item with that text, so tests use texts that occur only once.
        for (JsonElement e : serverFeeds()) {
            if (text.equals(BackendServer.str(e.getAsJsonObject(), "text"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's channel message with this text, or null. */
    public JsonObject serverMessage(String text) {
        for (JsonElement m : server.event(EVENT_ID).getAsJsonArray("channelConversation")) {
            if (text.equals(BackendServer.str(m.getAsJsonObject(), "text"))) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A channel message by Marcus Webb, as the server keeps and pushes it. */
    public static JsonObject channelMessage(String id, String channelId, String text, String date) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("channelId", channelId);
        m.addProperty("attendeeId", "att-webb");
        m.addProperty("attendeeName", "Marcus Webb");
        m.addProperty("text", text);
        m.addProperty("createdDate", date);
        return m;
    }

    /** The text of the view with that id in each row of a list (all rows made). */
    public static List<String> texts(ListView list, int id) {
        List<String> shown = new ArrayList<String>();
        // A null adapter gives an empty list. A null convertView makes every row fresh, off-screen
        // ones too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return shown;
    }

    /** The first row of a list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // The failure lists the messages shown, to show what was there instead.
        throw new AssertionError("no row " + text + " in " + messages(list));
    }

    /** The text of each visible row that shows a message (R.id.message or brandambassador_message), top down. */
    public static List<String> messages(RecyclerView list) {
        List<String> shown = new ArrayList<String>();
        for (View row : rows(list)) {
            // Ambassador rows show their text in brandambassador_message instead of message.
            for (int id : new int[] {com.app.daldenix.nvolv.R.id.message, com.app.daldenix.nvolv.R.id.brandambassador_message}) {
                View message = row.findViewById(id);
                // A message hidden in any layer up to its row is skipped. Layers above the row are
                // not checked.
                if (message != null && isShown(message, row)) {
                    shown.add(((TextView) message).getText().toString());
                }
            }
        }
        return shown;
    }

    private static boolean isShown(View view, View top) {
        // The loop stops once the row itself has been checked.
        for (View v = view; v != null; v = v == top ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
