/*
 * Checks the launcher's sign-in screen and the pass-code and forgot-password screens against the
 * test backend. Success is judged by the next screen started and by what "MyPrefs" or "PASSCODE"
 * preferences hold, and failure by the snackbar or dialog text the screen shows. text() adds a
 * configured message to the app data before launch, so the app shows it in place of its own.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Pass code, sign in with e-mail, forgot password: from the launcher's sign-in screen
 * against the backend replacement.
 */
public class SignInJobsTest extends AppJobsTestBase {

    @Test
    public void signingInWithTheRightPasswordOpensTheEventList() throws Exception {
        // The shared signIn() helper types the known e-mail and password and returns the first
        // screen opened.
        Intent next = signIn();

        assertOpens(EventListActivity_v2.class, next);
        // A successful sign-in stores the user id and "Yes" as the auth flag in the "MyPrefs"
        // preferences.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals(USER_ID, prefs.getString("userProfileID", ""));
        assertEquals("Yes", prefs.getString("userProfileAuth", ""));
    }

    @Test
    public void aWrongPasswordShowsTheConfiguredMessageAndAnEmptyFieldAsksForBoth() throws Exception {
        // Must run before the launch, so the app's configuration includes this message for the 403
        // answer.
        text("SIGNIN_ERROR_403", "That password is not right.");
        Activity signIn = open(launch());

        // Tapping sign in with both fields empty asks for both, before any request.
        signIn.findViewById(R.id.email_sign_in_button).performClick();
        waitForText(signIn, "Please enter Username and Password !!");

        type(signIn, R.id.et_ev, EMAIL);
        type(signIn, R.id.et_pv, "wrong-password");
        signIn.findViewById(R.id.email_sign_in_button).performClick();
        waitForText(signIn, "That password is not right.");
        // After a wrong password no screen is started and the auth flag stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("userProfileAuth", ""));
    }

    @Test
    public void aProfileWithoutANameIsSentToTheAboutStep() throws Exception {
        // A blank name in the account sends sign-in to the about step of sign-up, not the event
        // list.
        server.accounts().get(USER_ID).addProperty("name", "");

        assertOpens(ProfileSignupAboutScreen.class, signIn());
    }

    @Test
    public void theRightPassCodeUnlocksTheAppAndAWrongOneIsRefused() throws Exception {
        Activity passCode = open(new Intent(context, AppPassCodeVerficationActivity.class));
        SharedPreferences stored = context.getSharedPreferences("PASSCODE", Context.MODE_PRIVATE);

        // A wrong code shows a mismatch message and stores nothing under "Passcode".
        type(passCode, R.id.et_pv, "WRONG");
        passCode.findViewById(R.id.email_sign_in_button).performClick();
        waitForText(passCode, "The passcode didn't match!!");
        assertFalse(stored.contains("Passcode"));

        // The accepted code is stored under "Passcode" and the screen goes on to profile creation.
        type(passCode, R.id.et_pv, "NJCPA2017");
        passCode.findViewById(R.id.email_sign_in_button).performClick();
        assertOpens(ProfileCreationActivity.class, next());
        assertEquals("NJCPA2017", stored.getString("Passcode", ""));
    }

    @Test
    public void forgotPasswordMailsAKnownAddressAndReportsAnUnknownOne() throws Exception {
        Activity signIn = open(launch());
        signIn.findViewById(R.id.forgotPassword).performClick();
        Activity forgot = open(next());

        // An address with no account gets "ERROR !".
        type(forgot, R.id.et_ev, "nobody@mail.example");
        forgot.findViewById(R.id.email_sign_in_button).performClick();
        waitForText(forgot, "ERROR !");

        type(forgot, R.id.et_ev, EMAIL);
        forgot.findViewById(R.id.email_sign_in_button).performClick();
        waitForText(forgot, "An email with magic link has been sent to you. Please open that link");
        // A known address must leave a magicLink on its backend account.
        assertTrue(server.accounts().get(USER_ID).has("magicLink"));
    }

    // A text of the app's configuration, as the server sends it.
    private void text(String key, String value) {
        // Each text is an object with "key" and "text", added to the app_config texts array the
        // backend serves.
        JsonObject text = new JsonObject();
        text.addProperty("key", key);
        text.addProperty("text", value);
        server.app().getAsJsonObject("app_config").getAsJsonObject("texts").getAsJsonArray("texts").add(text);
    }
}
