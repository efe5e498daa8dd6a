/*
 * Walks the My Profile flow: from More the profile view opens, then the edit screen. Name,
 * company, phone, handle, job title and a picture are entered and saved, and the backend account
 * is checked field by field. Then the view gets the edit screen's RESULT_OK and must show the new
 * values. choosePicture() plays the source dialog and the gallery answer with a generated PNG, and
 * waits until the edit screen holds the image bytes, so it must finish before save is tapped. The
 * edit screen is finished and the result delivered before the view is read again.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.R;
import com.android.volley.toolbox.NetworkImageView;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * My profile (More, My Profile): the signed-in profile shown, edited and saved (name,
 * company, contacts, picture), then read back.
 */
public class ProfileJobsTest extends AppJobsTestBase {

    @Test
    public void theProfileIsEditedSavedAndReadBack() throws Exception {
        // Signs in and joins the primary event, so More opens for a signed-in user inside an
        // event.
        joinPrimaryEvent();
        Activity more = open(new Intent(context, MoreActivity.class));
        tapRow(more, "My Profile");
        // The view's intent is kept, because the edit result is later delivered against it.
        Intent viewIntent = next();
        assertOpens(ProfileView.class, viewIntent);
        Activity view = open(viewIntent);
        assertTrue(shown(view), shown(view).contains("|Priya Natarajan|"));
        assertTrue(shown(view), shown(view).contains("|Pine Street Partners|"));

        view.findViewById(R.id.btn_profile_edit).performClick();
        Intent editIntent = next();
        assertOpens(ProfileEditActivity2.class, editIntent);
        final Activity edit = open(editIntent);
        type(edit, R.id.prof_name, "Priya N. Rao");
        type(edit, R.id.prof_company_name, "Rao Advisory");
        type(edit, R.id.prof_phone, "555-0123");
        type(edit, R.id.prof_tweetEt, "@priyarao");
        // The picture is chosen before saving, so the save carries it.
        choosePicture(edit);
        edit.findViewById(R.id.save_btn).performClick();
        waitForText(edit, "Profile updated Successfully !!");

        JsonObject account = server.accounts().get(USER_ID);
        String picture = BackendServer.str(account, "imageUrl");
        // Only the prefix is fixed: server URL, "/media/", the user id and a dash; the rest of the
        // uploaded picture's name varies.
        assertTrue(picture, picture.startsWith(server.getUrl() + "/media/" + USER_ID + "-"));
        // After saving, the app's profile manager still holds the same user id.
        assertEquals(USER_ID, UserProfileDataManager.getUserProfileDataManager().getiD());
        assertEquals("Priya N. Rao", BackendServer.str(account, "name"));
        assertEquals("Rao Advisory", BackendServer.str(account, "company"));
        assertEquals("555-0123", BackendServer.str(account, "phone"));
        assertEquals("@priyarao", BackendServer.str(account, "twitterHandle"));

        edit.finish();
        // Delivers the edit screen's RESULT_OK to the view, after which it must show the saved
        // name, company and picture.
        shadowOf(view).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(shown(view), shown(view).contains("|Priya N. Rao|"));
        assertTrue(shown(view), shown(view).contains("|Rao Advisory|"));
        // The large image must load from exactly the URL the backend stored.
        assertEquals(picture, ((NetworkImageView) view.findViewById(R.id.profile_large_image)).getImageURL());
    }

    // A profile without a job title shows none; a title added in the edit screen shows once saved
    @Test
    public void aTitleAddedLaterIsShown() throws Exception {
        // The title is removed from the account before sign-in, so the profile loads without one.
        server.accounts().get(USER_ID).remove("title");
        joinPrimaryEvent();
        Activity more = open(new Intent(context, MoreActivity.class));
        tapRow(more, "My Profile");
        Intent viewIntent = next();
        Activity view = open(viewIntent);
        // A profile without a title shows no title text.
        assertTrue(shown(view), !shown(view).contains("|Tax Partner|"));

        view.findViewById(R.id.btn_profile_edit).performClick();
        Intent editIntent = next();
        Activity edit = open(editIntent);
        type(edit, R.id.prof_job_title, "Tax Partner");
        edit.findViewById(R.id.save_btn).performClick();
        waitForText(edit, "Profile updated Successfully !!");
        // The backend account must hold the title typed in the edit screen.
        assertEquals("Tax Partner", BackendServer.str(server.accounts().get(USER_ID), "title"));

        edit.finish();
        // Only after the result arrives must the view show the new title.
        shadowOf(view).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(shown(view), shown(view).contains("|Tax Partner|"));
    }

    // The picture from the gallery: "Choose from Library", then the gallery's answer.
    private void choosePicture(final Activity edit) throws Exception {
        // This button opens the picture-source dialog, read back as the latest dialog.
        edit.findViewById(R.id.edit_save).performClick();
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks list position 1 with id 1; the dialog's list must already have that child for
        // getChildAt(1) to be non-null.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The gallery request must use ACTION_GET_CONTENT; its requestCode is sent back so the
        // answer reaches the same handler.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A real 40×40 PNG is written to the cache dir, so the app has an actual image file to
        // decode.
        File picture = new File(context.getCacheDir(), "portrait.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The gallery's answer carries the file's Uri as its data.
        shadowOf(edit).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Glide decodes the picked file through a FileDescriptor: surefire's argLine needs
        // --add-opens java.base/java.io=ALL-UNNAMED
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Non-null imageBytes shows the picked picture has been decoded into the edit
                // screen.
                return ((ProfileEditActivity2) edit).imageBytes != null;
            }
        });
    }
}
