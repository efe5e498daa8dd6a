/*
 * Tests the session detail's feedback and poll flows against the backend replacement, on an event
 * whose days ProgramTestBase moves to today onward. The prepare override reshapes two sessions on
 * the server's copy before the base setup fetches anything, so the detail screen sees one ended
 * session and one running session. Each test builds screens with Robolectric, reads the intents
 * they start, taps views, and then waits until the backend's stored data shows what was sent.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feedback.Activity.Feedback;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyResultActivity;
import com.app.daldenix.nvolv.R;
import com.daldenix.user.profile.data.v2.UserProfileDataManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Session feedback and polls: once a session in my schedule is over, its detail asks for
 * feedback; a running session's polls are answered; the answers reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackJobsTest extends ProgramTestBase {

    @Override
    protected void prepare(JsonObject event) {
        // the keynote, in the attendee's plan, was yesterday
        runs(activity(event, "act-keynote"), today().minusDays(1), "09:00:00", "10:00:00");
        // Running from 00:00:00 to 23:59:59 today in the event's zone makes the tax reform session
        // current for every test in this class, which the poll and profile tests rely on.
        live(activity(event, "act-taxreform"));
    }

    @Test
    public void sessionFeedbackSubmitted() throws Exception {
        // The session's list model is stored in AppController before the detail screen is built,
        // so it is in place when that screen's setup runs.
        AppController.setCurrentActivityModel(ScheduleDetailUtils.getActivityListAdapterModel(context, eventData,
                ScheduleDetailUtils.getActivity(context, eventData, "act-keynote")));
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class, new Intent().putExtra("sessionId", "act-keynote")).setup().get();
        // This takes the started intent off the queue, so the later check on a second detail
        // screen sees only what that screen starts.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), asked.getComponent().getClassName());
        assertEquals("qn-session-fb", asked.getStringExtra("questionId"));
        assertEquals(EventConstants.FEEDBACK, asked.getStringExtra("feedbackType"));

        // submit shows once a question is answered
        Feedback feedback = Robolectric.buildActivity(Feedback.class, asked).setup().get();
        // Submit stays invisible until a face is picked; a visible button here would mean an
        // unanswered form could be sent.
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.submitBtn).getVisibility());
        feedback.findViewById(R.id.three_smilie_two).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.submitBtn).getVisibility());
        feedback.findViewById(R.id.submitBtn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().has("answers");
            }
        });
        // Each test starts a new backend, so the first entry of answers is this test's single
        // submission.
        JsonObject sent = server.data().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("act-keynote", sent.get("objectId").getAsString());
        assertEquals(USER_ID, sent.getAsJsonObject("attendee").get("id").getAsString());
        // The second face's score appears as the string "66" in the answers sent.
        assertTrue(sent.get("answers").toString().contains("\"66\""));

        // asked once only
        ScheduleDetail again = Robolectric.buildActivity(ScheduleDetail.class, new Intent().putExtra("sessionId", "act-keynote")).setup().get();
        // Null shows that the second detail screen asked for nothing, because the first feedback
        // intent was already consumed above.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    // The first face of a three-face question also shows submit and sends its score; a topic
    // ticked and then unticked leaves no stray comma in the answer sent
    @Test
    public void firstFaceAndUntickedTopicSubmitted() throws Exception {
        // Builds the feedback form directly with the extras the detail screen passed in the first
        // test, without going through the detail screen.
        Intent asked = new Intent().putExtra("questionId", "qn-session-fb").putExtra("sessionId", "act-keynote")
                .putExtra("feedbackType", EventConstants.FEEDBACK);
        Feedback feedback = Robolectric.buildActivity(Feedback.class, asked).setup().get();
        feedback.findViewById(R.id.three_smilie_one).performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.submitBtn).getVisibility());

        // Copying the intent keeps the session and feedback type and swaps only the question,
        // which selects the topic question.
        Intent evaluation = new Intent(asked).putExtra("questionId", "qn-conf-eval");
        Feedback topics = Robolectric.buildActivity(Feedback.class, evaluation).setup().get();
        // Each tap lays the form out and clicks the nearest clickable view with that text; the
        // third tap unticks the first topic again.
        tap(topics, "Tax reform");
        tap(topics, "Audit analytics");
        tap(topics, "Tax reform");
        topics.findViewById(R.id.submitBtn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().has("answers");
            }
        });
        String sent = server.data().getAsJsonArray("answers").get(0).getAsJsonObject().get("answers").toString();
        // Only the remaining topic may appear, so an unticked topic leaves neither its name nor a
        // separator behind.
        assertTrue(sent, sent.contains("\"Audit analytics\"") && !sent.contains("Tax reform"));
    }

    // A running session's poll is answered, reaches the server, and its results screen opens
    @Test
    public void sessionPollSubmittedWithResults() throws Exception {
        AppController.setCurrentActivityModel(ScheduleDetailUtils.getActivityListAdapterModel(context, eventData,
                ScheduleDetailUtils.getActivity(context, eventData, "act-taxreform")));
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class, new Intent().putExtra("sessionId", "act-taxreform")).setup().get();
        ((ViewGroup) detail.findViewById(R.id.poll_item_section)).getChildAt(0).performClick();
        // Tapping the first poll row should start the survey screen for the session's poll
        // question.
        Intent poll = shadowOf(detail).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), poll.getComponent().getClassName());
        assertEquals("qn-poll-cloud", poll.getStringExtra("questionId"));

        SurveyActivity answering = Robolectric.buildActivity(SurveyActivity.class, poll).setup().get();
        ((ViewGroup) answering.findViewById(R.id.options_container)).getChildAt(0).performClick();
        // Idling the looper lets the snackbar appear, since its clickable container is reached
        // through the snackbar text's grandparent.
        ShadowLooper.idleMainLooper();
        ((View) answering.getWindow().getDecorView().findViewById(R.id.snackbar_text).getParent().getParent()).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.data().has("answers");
            }
        });
        JsonObject sent = server.data().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("act-taxreform", sent.get("objectId").getAsString());
        // The poll's question id is sent under feedBack rather than at the top level of the
        // answer.
        assertEquals("qn-poll-cloud", sent.getAsJsonObject("feedBack").get("id").getAsString());

        answering.findViewById(R.id.survey_complete).performClick();
        Intent results = shadowOf(answering).getNextStartedActivity();
        assertEquals(SurveyResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("act-taxreform", results.getStringExtra("activityId"));
    }

    // A running session's surveys add this event to a profile that holds only another event's
    // data, and that event's schedule stays on the server
    @Test
    public void otherEventsProfileDataKept() throws Exception {
        // The server's live account object is read again on each check, so later waits see the
        // backend's own updates.
        final JsonObject account = server.accounts().get(USER_ID);
        // the plan's session has reached the server; then the profile there is another event's only
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.has("profileData");
            }
        });
        account.add("profileData", new JsonParser().parse("{\"eventData\":[{\"id\":\"evt-taxupdate-2017\",\"schedule\":[\"act-tu-audit\"]}]}"));
        // The app refetches so its own profile copy matches the server's other-event data before
        // the detail screen writes.
        UserProfileDataManager.getUserProfileDataManager().getProfileDataFromServer();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Serializing with Gson lets the check find the other event's session anywhere in
                // the profile data.
                return new Gson().toJson(UserProfileDataManager.getUserProfileDataManager().getUserProfileData()).contains("act-tu-audit");
            }
        });
        AppController.setCurrentActivityModel(ScheduleDetailUtils.getActivityListAdapterModel(context, eventData,
                ScheduleDetailUtils.getActivity(context, eventData, "act-taxreform")));
        Robolectric.buildActivity(ScheduleDetail.class, new Intent().putExtra("sessionId", "act-taxreform")).setup();
        // Opening the running session's detail is enough to add this event to the server profile.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return account.get("profileData").toString().contains(EVENT_ID);
            }
        });
        // The other event's session must still be there, so the write merges into the profile
        // instead of replacing it.
        assertTrue(account.get("profileData").toString().contains("act-tu-audit"));
    }
}
