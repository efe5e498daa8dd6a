package com.app.daldenix.nvolv.Event.Tabs.Surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.More.Activity.MoreActivity;
import com.app.daldenix.nvolv.Event.Tabs.More.MoreTestBase;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.OverFlowSurveyList;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyConcludedScreen;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyResultActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveysResultsWebView;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveysUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daldenix.model.eventdata.EventColors;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Polls and surveys opened from the More list: answering them, their results, and questionnaires
 * with unusual content.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveysJobsTest extends MoreTestBase {

    // The Cloud poll runs today; the convention evaluation is the survey of the keynote, a
    // session in the user's plan
    @Override
    protected void prepare(JsonObject event) {
        // The poll runs from the start of today to its last second, so it is live whatever time
        // the test runs.
        JsonObject poll = item(event, "eventPoll", "qn-poll-cloud");
        poll.addProperty("startDate", today() + " 00:00:00");
        poll.addProperty("endDate", today() + " 23:59:59");
        JsonObject keynote = item(event, "activities", "act-keynote");
        // A CUSTOM questionnaire type with this id links the keynote to the convention evaluation.
        keynote.addProperty("questionnaireType", "CUSTOM");
        keynote.add("questionnaireIds", new JsonParser().parse("[\"qn-conf-eval\"]"));
    }

    /** The list a tab of the More list opens. */
    private OverFlowSurveyList openList(String tab) {
        // The More list's rows are the tabs from index 4 on, so a tab at index 6 is row 2.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        shadowOf((ListView) more.findViewById(R.id.map_list_view))
                .performItemClick(TextUtils.getIndexByTabname(tab, eventData().getEventConfiguration().getTabs()) - 4);
        return Robolectric.buildActivity(OverFlowSurveyList.class, started(more, OverFlowSurveyList.class)).setup().get();
    }

    /**
     * Builds the screen from the intent that from started for it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Taps the submit bar the survey shows once a page is answered. */
    private static void submit(SurveyActivity survey) throws Exception {
        // The submit bar appears only once the page has an answer, so the test waits for it before
        // tapping.
        waitFor(() -> texts(layout(survey)).contains(EventConstants.SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT_VAL));
        tap(survey, EventConstants.SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT_VAL);
        // Idles the main looper for up to a second so the next page, or the send, is posted before
        // the caller continues.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // The convention evaluation from the surveys list, its first page answered "Good"
    private SurveyActivity evaluationPastItsFirstPage() throws Exception {
        OverFlowSurveyList surveys = openList("SURVEYS");
        tap(surveys, "Convention Evaluation");
        SurveyActivity survey = next(surveys, SurveyActivity.class);
        tap(survey, "Good");
        submit(survey);
        return survey;
    }

    // The last two pages, a smiley and a comment; waits for the survey to reach the server
    private void answerVenueAndComments(SurveyActivity survey) throws Exception {
        survey.findViewById(R.id.smile_two).performClick();
        submit(survey);
        ((EditText) survey.findViewById(R.id.feedback_text_view)).setText("More tax sessions");
        submit(survey);
        // The whole survey is sent once, after its last page, as a single submission.
        waitFor(() -> submitted().size() == 1);
    }

    private JsonArray submitted() {
        // Before the first submission the server has no answers array, so an empty array is
        // returned.
        return server.data().has("answers") ? server.data().getAsJsonArray("answers") : new JsonArray();
    }

    // A live event poll is answered from the polls list; the answer reaches the server, and the
    // thank-you panel leads to the poll's result page
    @Test
    public void pollAnsweredAndResultShown() throws Exception {
        OverFlowSurveyList polls = openList("POLLS");
        tap(polls, "Cloud Accounting Poll");
        SurveyActivity poll = next(polls, SurveyActivity.class);
        tap(poll, "Planned this year");
        submit(poll);
        waitFor(() -> submitted().size() == 1);
        JsonObject answer = submitted().get(0).getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals("qs-cloud", answer.get("questionId").getAsString());
        assertTrue(texts(poll.findViewById(R.id.survey_complete)).toString().contains("View Results"));

        poll.findViewById(R.id.survey_complete).performClick();
        SurveyResultActivity result = next(poll, SurveyResultActivity.class);
        Intent page = started(result, SurveysResultsWebView.class);
        // For an event poll the result URL carries the event, question and questionnaire ids, with
        // EVENT as the object type.
        assertEquals(server.getUrl() + "/webview/analytics/poll_result?eventId=" + EVENT_ID
                + "&questionId=qs-cloud&questionnaireId=qn-poll-cloud&objectType=EVENT",
                Robolectric.buildActivity(SurveysResultsWebView.class, page).setup().get().getIntent().getStringExtra("url"));
    }

    // The survey of a planned session takes each kind of answer (choice, several choices, smiley,
    // text) page by page and submits them together; done, it is listed as completed and opens
    // the concluded screen
    @Test
    public void surveyAnsweredWithEachQuestionType() throws Exception {
        SurveyActivity survey = evaluationPastItsFirstPage();
        // Both topics are ticked on one page and sent as a single comma-joined code.
        tap(survey, "Cybersecurity");
        tap(survey, "Ethics");
        submit(survey);
        answerVenueAndComments(survey);
        JsonObject sent = submitted().get(0).getAsJsonObject();
        assertEquals("act-keynote", sent.get("objectId").getAsString());
        String answers = sent.getAsJsonArray("answers").toString();
        // The regex fixes the order: overall as "4" for Good, topics as cyber,ethics, then venue,
        // then comments with the typed text.
        assertTrue(answers, answers.matches(".*qs-overall.*\"4\".*qs-topics.*\"cyber,ethics\".*qs-venue.*qs-comments.*More tax sessions.*"));

        OverFlowSurveyList again = openList("SURVEYS");
        // Once done, the survey is listed as COMPLETED, and tapping it opens the concluded screen
        // instead of the survey.
        waitFor(() -> texts(layout(again)).contains("COMPLETED"));
        tap(again, "Convention Evaluation");
        started(again, SurveyConcludedScreen.class);
    }

    // Results of a questionnaire with several questions list the choice questions with their
    // counts under the bar; with nothing answered yet the screen says so and closes
    @Test
    public void resultsCountedOrNotFound() throws Exception {
        Intent results = new Intent().putExtra("eventId", EVENT_ID).putExtra("activityId", "act-keynote")
                .putExtra("questionnaireId", "qn-conf-eval").putExtra("feedtype", EventConstants.SURVEY)
                .putExtra("pollType", EventConstants.SESSION_POLL).putExtra("questionTitle", "Convention Evaluation");
        SurveyResultActivity none = Robolectric.buildActivity(SurveyResultActivity.class, results).setup().get();
        // With no answers on the server the screen shows this notice and then closes, and idling
        // the looper lets the close happen.
        waitFor(() -> texts(layout(none)).contains("Results not found!"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(none.isFinishing());

        JsonArray answers = new JsonParser().parse("[{\"questionId\":\"qs-overall\",\"answerCode\":\"5\"},"
                + "{\"questionId\":\"qs-topics\",\"answerCode\":\"tax,audit\"}]").getAsJsonArray();
        JsonObject submission = new JsonObject();
        submission.addProperty("eventId", EVENT_ID);
        submission.addProperty("objectType", "ACTIVITY");
        submission.addProperty("objectId", "act-keynote");
        submission.add("feedBack", new JsonParser().parse("{\"id\":\"qn-conf-eval\"}"));
        submission.add("answers", answers);
        // Replaces any existing answers array with one that holds a single submission for the
        // keynote's evaluation.
        server.data().add("answers", new JsonArray());
        server.data().getAsJsonArray("answers").add(submission);
        SurveyResultActivity counted = Robolectric.buildActivity(SurveyResultActivity.class, results).setup().get();
        // The overlay hides once the counts have loaded.
        waitFor(() -> counted.findViewById(R.id.survey_overlay).getVisibility() != android.view.View.VISIBLE);
        String shown = texts(layout(counted)).toString();
        assertTrue(shown, shown.contains("How would you rate the convention overall?") && shown.contains("Which topics should we cover next year?"));
        assertEquals(5, ((AHBottomNavigation) counted.findViewById(R.id.bottom_navigation)).getItemsCount());
    }

    // Unticking the first of two ticked topics leaves the other as the answer, and the done survey
    // is recorded in the profile's one entry for the event
    @Test
    public void untickedChoiceLeftOutAndSurveyRecordedOnce() throws Exception {
        SurveyActivity survey = evaluationPastItsFirstPage();
        tap(survey, "Cybersecurity");
        tap(survey, "Ethics");
        // The third tap unticks Cybersecurity, which leaves ethics as the only answer.
        tap(survey, "Cybersecurity");
        submit(survey);
        answerVenueAndComments(survey);
        String answers = submitted().get(0).getAsJsonObject().getAsJsonArray("answers").toString();
        assertTrue(answers, answers.matches(".*qs-topics.*\"ethics\".*"));

        // The profile records the finished survey as activity|questionnaire.
        waitFor(() -> server.accounts().get(USER_ID).getAsJsonObject("profileData").toString().contains("act-keynote|qn-conf-eval"));
        JsonArray entries = server.accounts().get(USER_ID).getAsJsonObject("profileData").getAsJsonArray("eventData");
        int forEvent = 0;
        for (JsonElement entry : entries) {
            forEvent += EVENT_ID.equals(entry.getAsJsonObject().get("id").getAsString()) ? 1 : 0;
        }
        // Finishing the survey must not add a second eventData entry for the event.
        assertEquals(entries.toString(), 1, forEvent);
    }

    // A survey that leads with a question of a kind the app has no page for, opened in a theme whose
    // popup colour is left empty, opens on its first shown question and takes a choice there
    @Test
    public void surveyWithAnUnshownQuestionAndNoPopupColour() throws Exception {
        OverFlowSurveyList surveys = openList("SURVEYS");
        tap(surveys, "Convention Evaluation");
        // Colours and questions are changed after the list is tapped but before the survey is
        // built, so only the survey screen sees them.
        Gson gson = new Gson();
        ArrayList<EventColors> colours = eventData().getEventConfiguration().getColours();
        for (int i = 0; i < colours.size(); i++) {
            if (EventConstants.THEME_POPUP_COLOR.equals(colours.get(i).getKey())) {
                colours.set(i, gson.fromJson("{\"key\":\"THEME_POPUP_COLOR\",\"color\":\"\"}", EventColors.class));
            }
        }
        // deepCopy keeps the server's qs-overall unchanged while the copy's id and control are
        // edited.
        JsonObject slider = item(item(server.event(EVENT_ID), "questionniars", "qn-conf-eval"), "questions", "qs-overall").deepCopy();
        slider.addProperty("id", "qs-slider");
        slider.getAsJsonObject("ui").addProperty("uiControl", "SLIDER");
        // Inserted at index 0 so that the survey leads with a question kind that has no page.
        SurveysUtils.getQuestionnaire("qn-conf-eval", eventData()).getQuestions().add(0, gson.fromJson(slider, EventDataFeedbackQuestions.class));

        SurveyActivity survey = next(surveys, SurveyActivity.class);
        tap(survey, "Good");
        waitFor(() -> texts(layout(survey)).contains(EventConstants.SURVEY_POLL_FEEDBACK_SUBMIT_BUTTON_TEXT_VAL));
    }

    // Results of a poll that has no questions yet open on its title rather than failing
    @Test
    public void resultsOfAPollWithoutQuestions() throws Exception {
        // The questions are cleared in the loaded event data, which gives a poll with none.
        SurveysUtils.getQuestionnaire("qn-poll-tools", eventData()).getQuestions().clear();
        Intent results = new Intent().putExtra("eventId", EVENT_ID).putExtra("questionnaireId", "qn-poll-tools")
                .putExtra("feedtype", EventConstants.POLL).putExtra("pollType", EventConstants.EVENT_POLL)
                .putExtra("questionTitle", "Audit Tools Poll");
        SurveyResultActivity result = Robolectric.buildActivity(SurveyResultActivity.class, results).setup().get();
        // Unlike the case where results are not found, a poll with no questions keeps its screen
        // open.
        assertFalse(result.isFinishing());
        assertTrue(texts(layout(result)).contains("Audit Tools Poll"));
    }
}
