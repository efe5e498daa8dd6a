/*
 * Tests changing the password from the settings tab, checking both the server's stored password
 * and the snackbar messages. open marks the settings tab open, checks the order of the settings
 * rows, then taps Switch Event and Change Password and builds ChangePassword from the intent it
 * started. enter fills both fields and submits, and snackbarText reads the message shown. The
 * first test signs in through the sign-in screen before opening settings. Once the password is
 * saved, it makes the server refuse a second save.
 */
package com.app.daldenix.nvolv.Event.Tabs.ChangePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.v2.ProfileLoginNvolvScreen;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Settings.SettingsActivity;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobsTest extends MoreTestBase {

    /** The password screen as the settings tab opens it. */
    private ChangePassword open() throws Exception {
        openTab("SETTINGS");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String rows = texts(layout(settings)).toString();
        // The regex checks order as well as presence: Switch Event, Change Password, About NVOLV,
        // App version, then Log Out.
        assertTrue(rows, rows.matches(".*Switch Event.*Change Password.*About NVOLV.*App version.*Log Out.*"));
        // Switch Event is checked to start the event list before Change Password is tapped.
        tap(settings, "Switch Event");
        started(settings, EventListActivity_v2.class);
        tap(settings, "Change Password");
        return Robolectric.buildActivity(ChangePassword.class, started(settings, ChangePassword.class)).setup().get();
    }

    // Signed in on the sign-in screen, then from the settings tab: a new password entered twice
    // alike is saved on the server and the screen alone takes the reply (back to Settings); a
    // save the server refuses shows the error
    @Test
    public void passwordChangedWhenBothEntriesMatch() throws Exception {
        ProfileLoginNvolvScreen signIn = Robolectric.buildActivity(ProfileLoginNvolvScreen.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_ev)).setText(EMAIL);
        ((EditText) signIn.findViewById(R.id.et_pv)).setText(PASSWORD);
        signIn.findViewById(R.id.email_sign_in_button).performClick();
        // Sign-in moves on asynchronously, so the test waits for a queued start before expecting
        // the event list.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        started(signIn, EventListActivity_v2.class);

        ChangePassword change = open();
        JsonObject account = server.accounts().get(USER_ID);
        enter(change, "spring2018", "spring2018");
        // The server account's password is polled until it equals the new one.
        waitFor(() -> "spring2018".equals(account.get("password").getAsString()));
        waitFor(() -> "Password Changed Successfully".equals(snackbarText(change)));
        // After a successful save, the screen is expected to return to SettingsActivity on its
        // own.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        started(change, SettingsActivity.class);

        // Once the account's token is replaced on the server, the next save is refused, so the
        // password must stay "spring2018".
        account.addProperty("token", "signed-out-elsewhere");
        enter(change, "summer2018", "summer2018");
        waitFor(() -> "Something Went Wrong,Try again!".equals(snackbarText(change)));
        assertEquals("spring2018", account.get("password").getAsString());
    }

    // Two different or empty entries are refused with a message, and nothing is sent
    @Test
    public void differentOrEmptyEntriesRefused() throws Exception {
        ChangePassword change = open();
        JsonObject account = server.accounts().get(USER_ID);
        enter(change, "spring2018", "spring2019");
        // The test waits for any snackbar first, then checks its text.
        waitFor(() -> snackbarText(change) != null);
        assertEquals("Both Passwords are not same !", snackbarText(change));
        // Two empty entries get the same message as two different ones.
        enter(change, "", "");
        assertEquals("Both Passwords are not same !", snackbarText(change));
        // The server password is still the base PASSWORD, which shows that neither attempt was
        // sent.
        assertEquals(PASSWORD, account.get("password").getAsString());
    }

    private static void enter(ChangePassword change, String password, String again) {
        ((EditText) change.findViewById(R.id.NewPassword_et)).setText(password);
        ((EditText) change.findViewById(R.id.ConfirmPassword_et)).setText(again);
        // Both fields are filled before the click, because submit reads both.
        change.findViewById(R.id.pwd_submit_btn).performClick();
    }

    /** The text of the snackbar the screen shows, or null. */
    private static String snackbarText(ChangePassword change) {
        TextView text = (TextView) change.findViewById(R.id.snackbar_text);
        // findViewById returns null while no snackbar is shown, and null is passed through as
        // null.
        return text == null ? null : text.getText().toString();
    }
}
