/*
 * Tests for posting to the event feed: a text post, a blank post that is refused, a photo chosen
 * from the gallery, and a photo taken with the camera. The photo composer FeedPostingPhoto is
 * started for result by the feed, and in turn starts the gallery or the camera for result. The
 * tests build each child activity from the intent that was captured, then hand its result back
 * with receiveResult, so the parent and child exchange is driven step by step. The server's copy
 * of the feed is read through serverFeed and serverFeeds from FeedTestBase. The success snackbar
 * marks the point where the server's reply has come back.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FeedPostingPhoto;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedPostingJobsTest extends FeedTestBase {

    // A text post shows on top at once, reaches the server as the signed-in attendee's event
    // post, and stays on top, once, when the feed is rebuilt from the reply
    @Test
    public void textPostAppearsInFeed() throws Exception {
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        ((EditText) feed.findViewById(R.id.edit_txt_message)).setText("Lunch is on the terrace.");
        feed.findViewById(R.id.post_message).performClick();
        // Checked at once, before any waiting, so the post must already be in the list before the
        // server answers.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Lunch is on the terrace.", messages(list).get(0));

        // The snackbar is set only once the server's reply has arrived.
        waitFor(() -> "Your feed posted successfully".equals(snackbarText(feed)));
        JsonObject posted = serverFeed("Lunch is on the terrace.");
        assertEquals("EVENT", BackendServer.str(posted, "type"));
        assertEquals(USER_ID, BackendServer.str(posted, "attendeeId"));
        assertEquals(USER_NAME, BackendServer.str(posted, "createdByname"));
        // After the feed is rebuilt from the reply, the new post appears exactly once, at the top,
        // followed by the sample posts; a duplicate row would show up in this string.
        assertEquals("[Lunch is on the terrace., Great turnout at registration this morning!, "
                + "Stop by booth 101 for a live demo of our new audit module., Slides from the cybersecurity session are in Resources.]",
                messages(list).toString());
    }

    // A message of spaces only is refused with the prompt, and nothing is sent
    @Test
    public void blankPostRefused() throws Exception {
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        ((EditText) feed.findViewById(R.id.edit_txt_message)).setText("   ");
        feed.findViewById(R.id.post_message).performClick();
        waitFor(() -> snackbarText(feed) != null);
        assertEquals("What is on your mind?", snackbarText(feed));
        // The server still holds only the sample's 5 feeds, so the blank text was never sent.
        assertEquals(5, serverFeeds().size());
        assertNull(serverFeed("   "));
    }

    // A photo picked from the gallery in the composer is previewed, posted with its caption from
    // the feed, kept by the server and shown on the post's row
    @Test
    public void photoFromPickerPostedAndShown() throws Exception {
        FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        // Clicking these two views in this order leads the feed to start the composer for result.
        feed.findViewById(R.id.camera_btn).performClick();
        feed.findViewById(R.id.upload_photo).performClick();
        ShadowActivity.IntentForResult composer = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(FeedPostingPhoto.class.getName(), composer.intent.getComponent().getClassName());
        // fromCamera travels as the string "false", not as a boolean extra.
        assertEquals("false", composer.intent.getStringExtra("fromCamera"));

        // The composer is built from the captured intent; on setup it starts the gallery for
        // result, which is read on the next line.
        FeedPostingPhoto photo = Robolectric.buildActivity(FeedPostingPhoto.class, composer.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(photo).getNextStartedActivityForResult();
        // The gallery's answer is a file URI pointing at the 64x48 PNG that picture writes.
        shadowOf(photo).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("terrace.png"))));
        ImageView preview = (ImageView) photo.findViewById(R.id.photo);
        // The preview is filled asynchronously from the URI, so the test polls until it has a
        // drawable.
        waitFor(() -> preview.getDrawable() != null);
        ((EditText) photo.findViewById(R.id.feedback_text_view)).setText("The terrace at noon");
        photo.findViewById(R.id.post).performClick();
        assertTrue(photo.isFinishing());
        // The composer's result code and intent are passed to the feed by hand, as if the composer
        // had returned to it.
        shadowOf(feed).receiveResult(composer.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());

        waitFor(() -> "Your feed posted successfully".equals(snackbarText(feed)));
        JsonObject posted = serverFeed("The terrace at noon");
        String url = posted.getAsJsonObject("logo").get("urlLarge").getAsString();
        // The uploaded photo is stored by the server under its /media/ path, and the post keeps
        // that address as urlLarge.
        assertTrue(url, url.startsWith(server.getUrl() + "/media/"));
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.feed_list);
        NetworkImageView shown = (NetworkImageView) row(list, "The terrace at noon").findViewById(R.id.post_image);
        // The post's row loads its image from the same address the server kept.
        assertEquals(url, shown.getImageURL());
    }

    // The composer opened for the camera takes the camera's photo (written where the camera was
    // told to) and hands it back for posting
    @Test
    public void photoFromCameraHandedBack() throws Exception {
        // The camera permission is granted before the composer starts, since the capture request
        // is made during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The feed image is held in static state that can outlive a test, so it is cleared here;
        // the length check at the end then only passes for this run's photo.
        FeedController.setFeedImage(null);
        Intent composer = new Intent(context, FeedPostingPhoto.class).putExtra("fromCamera", "true");
        FeedPostingPhoto photo = Robolectric.buildActivity(FeedPostingPhoto.class, composer).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT is where the camera was told to write; the test writes a 64x48 PNG there
        // itself, standing in for the camera.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // The camera's answer is an empty RESULT_OK intent, because the photo is read from the
        // output URI and not from the result.
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ImageView preview = (ImageView) photo.findViewById(R.id.photo);
        waitFor(() -> preview.getDrawable() != null);
        photo.findViewById(R.id.post).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        // Posting from the camera path leaves the photo's bytes in FeedController and returns
        // RESULT_OK.
        assertTrue(FeedController.getFeedImage().length > 0);
    }

    /** A small PNG file, as the gallery hands one over. */
    private File picture(String name) throws Exception {
        // Writes a black 64x48 RGB PNG into the app's cache directory and returns that file.
        File file = new File(context.getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
