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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * J10 my profile (More, My Profile): the signed-in profile shown, edited and saved (name,
 * company, contacts, picture), then read back.
 */
public class ProfileJobsTest extends AppJobsTestBase {

    @Test
    public void theProfileIsEditedSavedAndReadBack() throws Exception {
        joinPrimaryEvent();
        Activity more = open(new Intent(context, MoreActivity.class));
        tapRow(more, "My Profile");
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
        choosePicture(edit);
        edit.findViewById(R.id.save_btn).performClick();
        waitForText(edit, "Profile updated Successfully !!");

        JsonObject account = server.accounts().get(ATTENDEE_ID);
        assertEquals("Priya N. Rao", BackendServer.str(account, "name"));
        assertEquals("Rao Advisory", BackendServer.str(account, "company"));
        assertEquals("555-0123", BackendServer.str(account, "phone"));
        assertEquals("@priyarao", BackendServer.str(account, "twitterHandle"));

        edit.finish();
        shadowOf(view).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertTrue(shown(view), shown(view).contains("|Priya N. Rao|"));
        assertTrue(shown(view), shown(view).contains("|Rao Advisory|"));
    }

    // The picture from the gallery: "Choose from Library", then the gallery's answer.
    private void choosePicture(final Activity edit) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; com.kbeanie.multipicker.core.PickerManager.debugglable = true;
        edit.findViewById(R.id.edit_save).performClick();
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        System.out.println("DEBUG rc=" + forResult.requestCode + " " + forResult.intent + " pick=" + com.kbeanie.multipicker.api.Picker.PICK_IMAGE_DEVICE);
        Intent gallery = forResult.intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(context.getCacheDir(), "portrait.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ((ProfileEditActivity2) edit).onActivityResult(forResult.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        android.util.Log.d("H7", "log works");
        java.lang.reflect.Field ip = ProfileEditActivity2.class.getDeclaredField("imagePicker"); ip.setAccessible(true);
        System.out.println("DEBUG picker=" + ip.get(edit));
        try { Thread.sleep(3000); org.robolectric.shadows.ShadowLooper.idleMainLooper(); } catch (Exception e) {}
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) { if (item.timeString != null) System.out.println("LOG " + item.tag + " " + item.msg + " " + item.throwable); }
        System.out.println("DEBUG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " save=" + edit.findViewById(R.id.save_btn).getVisibility()
            + " drawable=" + ((android.widget.ImageView) edit.findViewById(R.id.prof_edit_img_network)).getDrawable());
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.lang.reflect.Field bytes = ProfileEditActivity2.class.getDeclaredField("imageBytes");
                bytes.setAccessible(true);
                return bytes.get(edit) != null;
            }
        });
    }
}
