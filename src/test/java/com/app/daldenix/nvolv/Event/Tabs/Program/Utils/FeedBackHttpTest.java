/*
 * Sends survey answers to a local BackendServer through FeedBackHttp, then asks that server for
 * per-question submit counts. Setup starts the server, points the nvolv.server property at it and
 * registers event ev-test; teardown stops it. Submissions and the wait for them are plain threads
 * and sleeps. The count result comes back through a CountInterface callback, which a blocking
 * queue hands to the test thread.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmissionAnswers;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.CountParser;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.RecordArray;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Callback.CountInterface;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveyCountQuery;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * Runs under Robolectric without a Config annotation, so the default SDK applies.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackHttpTest {

    /**
     * A new server for each test, started in startServer and stopped in stopServer.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start();
        System.setProperty("nvolv.server", server.getUrl());
        // The event id matches the one the survey submissions carry.
        JsonObject event = new JsonObject();
        event.addProperty("id", "ev-test");
        server.events().put("ev-test", event);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each answered question id is used for both of the first two answer fields, as a RATING with
     * value "100".
     */
    private static FeedBackSubmission survey(String... answeredQuestions) {
        EventDataQuestionnaires questionnaire = new EventDataQuestionnaires();
        questionnaire.setId("q-survey");
        FeedBackSubmission submission = FeedbackUtils.initializeFeedBackSubmissionObject("Test event", "ev-test", null,
                questionnaire, null);
        ArrayList<FeedBackSubmissionAnswers> answers = new ArrayList<FeedBackSubmissionAnswers>();
        for (String question : answeredQuestions) {
            answers.add(new FeedBackSubmissionAnswers(question, question, "RATING", "100"));
        }
        submission.setAnswers(answers);
        return submission;
    }

    // Submitted survey answers are kept and counted per question in the survey results
    @Test
    public void answersSubmittedAndCounted() throws Exception {
        FeedBackHttp http = new FeedBackHttp();
        // Question qa is answered twice and qb once, which gives the expected counts of "2" and
        // "1".
        http.sendFeedbackToServer(survey("qa", "qb"), "app-test", "org-test");
        http.sendFeedbackToServer(survey("qa"), "app-test", "org-test");
        // Waits up to 100 × 100 ms = 10 s for the server to hold at least two answers. It does not
        // fail on timeout; the count check then does.
        for (int i = 0; i < 100 && (!server.data().has("answers") || server.data().getAsJsonArray("answers").size() < 2); i++) {
            Thread.sleep(100);
        }

        // The callback may arrive on another thread; the queue hands its record to the test
        // thread.
        final BlockingQueue<RecordArray> counts = new LinkedBlockingQueue<RecordArray>();
        http.setCountInterface(new CountInterface() {
            @Override
            public void getCount(RecordArray record) {
                counts.add(record);
            }
        });
        http.SurveyCount(new SurveyCountQuery("ev-test", null, "q-survey", "Event"));
        // Gives null after 10 s without a callback, and assertNotNull then fails.
        RecordArray record = counts.poll(10, TimeUnit.SECONDS);
        assertNotNull(record);
        Map<String, String> perQuestion = new HashMap<String, String>();
        for (CountParser count : record.getRecord()) {
            // Counts come back as strings keyed by question id, hence the map of strings compared
            // below.
            perQuestion.put(count.getQuestion().getId(), count.getSubmitCount());
        }
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("qa", "2");
        expected.put("qb", "1");
        assertEquals(expected, perQuestion);
    }

}
