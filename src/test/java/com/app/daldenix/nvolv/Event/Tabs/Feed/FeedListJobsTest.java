/*
 * Runs FeedListActivity under Robolectric against feed data reshaped by prepare, which turns the
 * second feed into a sponsor's ambassador post with a QR promotion. The tests cover post order,
 * loading an older page and pulling down for a newer post through the server's feed list. They
 * also check that a camera permission answer, sent through grantCamera, reaches the photo composer
 * or the scanner, and that the ambassador's picture opens the sponsor's details.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.app.daldenix.nvolv.App.Activities.Scanner.ZBarScannerActivity;
import com.app.daldenix.nvolv.Event.Tabs.Expo.v2.ExibitorSponsorDetails;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedPostingPhoto;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import backend.SyncFeedEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FeedListJobsTest extends FeedTestBase {

    // The ambassador's post offers a QR scan, and is a sponsor's, posted by no attendee
    @Override
    protected void prepare(JsonObject event) {
        // The base fixture is built first and then changed, so the edits below act on the prepared
        // event.
        super.prepare(event);
        // Feed index 1 is the post the tests find by its "Stop by booth 101" text.
        JsonObject ambassador = event.getAsJsonObject("eventFeeds").getAsJsonArray("feeds").get(1).getAsJsonObject();
        ambassador.addProperty("promoType", "QRCODE");
        // With no attendeeId and a sponsorId, the post belongs to sp-bayshore, which the picture
        // test expects as expoId.
        ambassador.remove("attendeeId");
        ambassador.addProperty("sponsorId", "sp-bayshore");
    }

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

        // deepCopy leaves the original server feed untouched when the copy's fields are
        // overwritten.
        JsonObject older = serverFeeds().get(0).getAsJsonObject().deepCopy();
        older.addProperty("id", "fd-old");
        older.addProperty("text", "Doors open at seven.");
        // sortOrder "0" is below the others, so the post lands after the first page at index 3.
        older.addProperty("sortOrder", "0");
        serverFeeds().add(older);
        // Scrolling 20000 pixels reaches the end of the list and makes the older page load.
        list.scrollBy(0, 20000);
        waitFor(() -> messages(list).contains("Doors open at seven."));
        assertEquals("Doors open at seven.", messages(list).get(3));

        JsonObject newer = serverFeeds().get(0).getAsJsonObject().deepCopy();
        newer.addProperty("id", "fd-new");
        newer.addProperty("text", "Coffee is served in the lobby.");
        // sortOrder "6" is above the others, so the post goes on top; the total becomes 3 + 1
        // older + 1 newer = 5.
        newer.addProperty("sortOrder", "6");
        SyncFeedEndpoints.insert(server, EVENT_ID, "eventFeeds", newer);
        pullToRefresh((SwipeRefreshLayout) feed.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> messages(list).get(0).equals("Coffee is served in the lobby."));
        assertEquals(5, messages(list).size());
    }

    // The camera permission's answer goes to what asked for it: Take photo goes on to the photo
    // composer, the ambassador's QR button to the scanner, whose code is then sent as a scan
    @Test
    public void cameraGrantGoesToWhatAskedForIt() throws Exception {
        FeedListActivity feed = open();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);

        feed.findViewById(R.id.take_photo).performClick();
        grantCamera(feed);
        Intent composer = shadowOf(feed).getNextStartedActivity();
        assertEquals(FeedPostingPhoto.class.getName(), composer.getComponent().getClassName());
        // The flag is passed as the string "true", not a boolean.
        assertEquals("true", composer.getStringExtra("fromCamera"));

        // The camera is denied again so that the ambassador button has to ask afresh; otherwise
        // grantCamera would read the earlier Take photo request and replay its request code.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        row(list, "Stop by booth 101 for a live demo of our new audit module.").findViewById(R.id.brandambassador_discussion_btn).performClick();
        grantCamera(feed);
        ShadowActivity.IntentForResult scanner = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(ZBarScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Hands the scanner's result back with the SCAN_RESULT extra, as a finished scan would.
        shadowOf(feed).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "vn-ledgerline"));
        waitFor(() -> server.data().has("vendorScans"));
        assertEquals("[\"vn-ledgerline\"]", server.data().getAsJsonObject("vendorScans").getAsJsonObject(EVENT_ID).getAsJsonArray(USER_ID).toString());
    }

    // Tapping the picture of a sponsor's ambassador post opens that sponsor's details
    @Test
    public void ambassadorPictureOpensItsSponsor() throws Exception {
        FeedListActivity feed = open();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        row(list, "Stop by booth 101 for a live demo of our new audit module.").findViewById(R.id.brandambassador_profile_pic).performClick();
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(ExibitorSponsorDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("sp-bayshore", detail.getStringExtra("expoId"));
    }

    /** The user allows the camera when the system asks, as asked by the screen. */
    private static void grantCamera(FeedListActivity feed) {
        ShadowActivity.PermissionsRequest asked = shadowOf(feed).getLastRequestedPermission();
        // Index 0 must be the camera, so a request for anything else fails here.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted before the callback, so a permission check inside the activity
        // agrees with the answer; the request code is reused so the activity can tell which action
        // asked.
        feed.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    }
}
