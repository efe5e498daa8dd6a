/*
 * Walks sign-up from the sign-in screen's link through its three steps and checks the backend
 * account it creates and the user id stored in "MyPrefs". A second case uses an e-mail that
 * already has an account and expects sign-up to return to sign-in with the address filled in and a
 * message shown. openSignUp() opens the creation screen the same way for both tests.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import backend.BackendServer;

/**
 * Sign-up in three steps (e-mail and password, about, contact info), reached from the sign-in
 * screen; an e-mail already registered is sent back to sign-in.
 */
public class SignUpJobsTest extends AppJobsTestBase {

    @Test
    public void signingUpInThreeStepsSavesTheProfileAndOpensTheEventList() throws Exception {
        // Step one takes the e-mail and password.
        Activity creation = openSignUp();
        type(creation, R.id.et_ev, "dana@mail.example");
        type(creation, R.id.et_pv, "welcome2017");
        creation.findViewById(R.id.email_sign_up_button).performClick();

        Intent aboutStep = next();
        assertOpens(ProfileSignupAboutScreen.class, aboutStep);
        ProfileSignupAboutScreen about = (ProfileSignupAboutScreen) open(aboutStep);
        // The about screen's fields are set through its own members rather than looked up by id.
        about.et_name.setText("Dana Reyes");
        about.et_organization.setText("Reyes & Co");
        about.et_title.setText("Partner");
        about.nextBtn.performClick();

        Intent contactStep = next();
        assertOpens(ProfileSignupContactInfoScreen.class, contactStep);
        Activity contact = open(contactStep);
        // The contact step starts with the e-mail from step one filled in.
        assertEquals("dana@mail.example", ((EditText) contact.findViewById(R.id.et_ev)).getText().toString());
        type(contact, R.id.et_pv, "555-0199");
        type(contact, R.id.et_thv, "@dana");
        contact.findViewById(R.id.nextBtn).performClick();

        assertOpens(EventListActivity_v2.class, next());
        // The account is found by e-mail, since its id is given by the backend.
        JsonObject account = server.accountByEmail("dana@mail.example");
        assertEquals("Dana Reyes", BackendServer.str(account, "name"));
        assertEquals("Reyes & Co", BackendServer.str(account, "company"));
        assertEquals("555-0199", BackendServer.str(account, "phone"));
        assertEquals("@dana", BackendServer.str(account, "twitterHandle"));
        // The user id stored in "MyPrefs" must be the new account's id.
        assertEquals(BackendServer.str(account, "id"),
                context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("userProfileID", ""));
    }

    @Test
    public void anEmailAlreadyRegisteredIsSentBackToSignIn() throws Exception {
        Activity creation = openSignUp();
        // EMAIL is the address of the existing account, so the e-mail step is refused.
        type(creation, R.id.et_ev, EMAIL);
        type(creation, R.id.et_pv, "another-password");
        creation.findViewById(R.id.email_sign_up_button).performClick();

        Intent back = next();
        assertOpens(ProfileLoginNvolvScreen.class, back);
        // The address goes back in the "Email" extra, and the sign-in screen fills it in.
        assertEquals(EMAIL, back.getStringExtra("Email"));
        Activity signIn = open(back);
        assertEquals(EMAIL, ((EditText) signIn.findViewById(R.id.et_ev)).getText().toString());
        // The sign-in screen also tells the user why it came back.
        waitForText(signIn, "This email is already registered. Please Sign in");
    }

    // The sign-in screen's "Sign up" link
    private Activity openSignUp() throws Exception {
        // The launcher leads to the sign-in screen, whose sign-up button must open profile
        // creation.
        Activity signIn = open(launch());
        signIn.findViewById(R.id.signUpBtn).performClick();
        Intent creation = next();
        assertOpens(ProfileCreationActivity.class, creation);
        return open(creation);
    }
}
