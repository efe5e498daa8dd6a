package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;

import com.app.daldenix.nvolv.App.Activities.EventList.v2.Activities.EventListActivity_v2;
import com.app.daldenix.nvolv.App.Activities.Profile.ProfileActivity;
import com.app.daldenix.nvolv.App.Activities.Profile.SocialMediaWebViewFragment;
import com.app.daldenix.nvolv.App.AppJobsTestBase;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.R;

import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Sign in through a social connector. Robolectric's WebView runs no page, so the provider's
 * page is played by the test: it finishes loading on the connector's origin and hands its JSON to
 * the app's JavaScript bridge, as the page's script does.
 */
public class SocialSignInJobsTest extends AppJobsTestBase {

    /**
     * The connector's success reply. The known-account test links this record's id to the user;
     * the sign-up test expects its name, organization and email to be carried into the sign-up
     * steps.
     */
    private static final String RECORD = "{\"httpCode\":200,\"record\":{\"id\":\"li-4711\",\"socialNetwork\":\"Linkedin\","
            + "\"name\":\"Sam Ortiz\",\"title\":\"Controller\",\"organization\":\"Ortiz LLC\",\"email\":\"sam@mail.example\","
            + "\"profileUrl\":\"https://media.example/in/sam\",\"accessToken\":\"t0k3n\"}}";

    @Test
    public void aKnownSocialAccountIsSignedIn() throws Exception {
        // Linking the record's id to the test user's account makes the provider's reply a known
        // account. Without this line the same reply leads on to sign-up, as the next test shows.
        server.accounts().get(USER_ID).addProperty("socialAccountId", "li-4711");

        providerAnswers(RECORD);

        assertOpens(EventListActivity_v2.class, next());
        assertEquals(USER_ID, context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("userProfileID", ""));
    }

    @Test
    public void aNewSocialAccountGoesOnToSignUpWithTheProvidersProfile() throws Exception {
        providerAnswers(RECORD);

        // The app picks this screen for a social account that no account is linked to yet.
        Intent aboutStep = next();
        assertOpens(ProfileSocialSignupAboutScreen.class, aboutStep);
        ProfileSignupAboutScreen about = (ProfileSignupAboutScreen) open(aboutStep);
        assertEquals("Sam Ortiz", about.et_name.getText().toString());
        about.nextBtn.performClick();
        Intent contactStep = next();
        assertEquals("Ortiz LLC", contactStep.getStringExtra("company"));
        assertEquals("sam@mail.example", contactStep.getStringExtra("email"));
        open(contactStep).findViewById(R.id.nextBtn).performClick();

        assertOpens(EventListActivity_v2.class, next());
        JsonObject account = server.accountByEmail("sam@mail.example");
        assertEquals("Ortiz LLC", BackendServer.str(account, "company"));
        assertEquals(BackendServer.str(account, "id"), UserProfileDataManager.getUserProfileDataManager().getiD());
    }

    @Test
    public void aRefusedSignInClosesTheConnector() throws Exception {
        // A 400 reply whose record is an empty string, not an object.
        Activity connector = providerAnswers("{\"httpCode\":400,\"record\":\"\"}");

        assertEquals(true, connector.isFinishing());
    }

    // The older profile screen of a signed-in user in the event shows the connector page in place;
    // a new social account there goes on to the sign-up with the provider's profile too
    @Test
    public void theOlderProfileScreenGoesOnWithTheProvidersProfile() throws Exception {
        joinPrimaryEvent();
        Activity profile = open(new Intent(context, ProfileActivity.class));
        tapRow(profile, "Linkedin");
        pageAnswers(profile, RECORD);

        Intent aboutStep = next();
        assertOpens(ProfileSocialSignupAboutScreen.class, aboutStep);
        assertEquals("Sam Ortiz", aboutStep.getStringExtra("name"));
        assertEquals(true, profile.isFinishing());
    }

    // From the sign-in screen's LinkedIn button: the connector page finishes and calls the bridge.
    private Activity providerAnswers(final String json) throws Exception {
        // The sign-in screen is whatever the launcher opens first for a user who is not signed in.
        Activity signIn = open(launch());
        signIn.findViewById(R.id.linkedin_button).performClick();
        Intent connectorIntent = next();
        assertOpens(SocialProfileCreationActivity.class, connectorIntent);
        Activity connector = open(connectorIntent);
        pageAnswers(connector, json);
        return connector;
    }

    // The connector page shown on the screen finishes loading and calls the bridge.
    private static void pageAnswers(Activity connector, final String json) throws Exception {
        // The WebView is looked up only once it exists, because the screen may add it after setup.
        waitFor(() -> connector.findViewById(R.id.wv_social_media) != null);
        WebView page = (WebView) connector.findViewById(R.id.wv_social_media);
        // The finished URL has to lie under AppController.getSocialMediaURL(), as the provider's
        // page reports it before its script calls the bridge.
        shadowOf(page).getWebViewClient().onPageFinished(page, AppController.getSocialMediaURL() + "/callback?code=1");
        final SocialMediaWebViewFragment.JavaScriptInterface bridge =
                (SocialMediaWebViewFragment.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface");
        // the page's script calls the bridge on the WebView's bridge thread (a looper thread)
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        final CountDownLatch called = new CountDownLatch(1);
        // The bridge call is posted to another thread's looper instead of being made here, so it
        // runs off the main thread as it would in a real WebView.
        new Handler(javaBridge.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                bridge.changeActivity(json);
                called.countDown();
            }
        });
        // Waits at most 10 seconds. The result is not checked, so the test's own assertions on
        // what the bridge started decide pass or fail.
        called.await(10, TimeUnit.SECONDS);
        // quitSafely lets anything already posted run before the thread stops.
        javaBridge.quitSafely();
    }
}
