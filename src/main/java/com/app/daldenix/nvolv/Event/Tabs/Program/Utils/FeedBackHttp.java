/*
 * Sends feedback answers and survey-count queries over HTTP and routes the replies back through
 * its own listener methods. Each request passes this object as the listener together with a
 * request code: 100 for submitted answers, 101 for the count query. Only replies with code 101 are
 * parsed, from JSON into a RecordArray, and handed to the CountInterface, which must be set before
 * the reply arrives or the result is dropped; other replies and all errors are only logged.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Utils;

import android.util.Log;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.FeedBackSubmission;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.RecordArray;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Callback.CountInterface;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Util.SurveyCountQuery;
import com.google.gson.Gson;
import com.daldenix.analytics.network.AndroidHTTP;
import com.daldenix.analytics.network.AndroidHttpListener;
import com.daldenix.analytics.network.HttpRequestType;

public class FeedBackHttp implements AndroidHttpListener {

    CountInterface countInterface;

    public CountInterface getCountInterface() {
        return countInterface;
    }

    public void setCountInterface(CountInterface countInterface) {
        this.countInterface = countInterface;
    }

    /**
     * Picks the base address from AppController.isProduction, appends the app and organiser ids as
     * path segments, and posts the submission serialized to JSON by Gson.
     */
    public void sendFeedbackToServer(FeedBackSubmission feedBackSubmission, String appId, String organiserId) {
        String url;
        if (AppController.isProduction) {
            url = "https://api.production.example/mobile/";
        } else {
            url = "https://api.development.example/mobile/";
        }

        url += appId + "/organizer/";
        url += organiserId + "/answers";


        Gson gson = new Gson();
        String text = gson.toJson(feedBackSubmission);

        // Request code 100 marks this as a submission; dataRecieved with that code only logs the
        // response body.
        AndroidHTTP httpReq = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, 100);
        httpReq.setContentTypeJason(true, text);
        httpReq.start();


    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {
        // Bytes are decoded with the platform default charset.
        String text = new String(data);
        Log.d("", text);

    }

    @Override
    public void dataRecieved(byte[] data, int requestCode) throws Exception {
        String text = new String(data);
        // 101 is the survey count request
        if (requestCode == 101) {

            // A body that is malformed JSON makes Gson throw, which leaves this method before the
            // callback runs.
            Gson gson = new Gson();
            RecordArray recordArray = gson.fromJson(text, RecordArray.class);

            // Without a registered CountInterface the parsed count is discarded.
            if (countInterface != null) {
                countInterface.getCount(recordArray);

            }
            Log.d("", text);
        }
        Log.d("", text);
    }

    @Override
    public void exception(Exception e, int requestCode) throws Exception {
        // An exception with no message is logged as the text "null".
        String text = String.valueOf(e.getMessage());
        Log.d("", text);
    }

    /**
     * Builds a GET URL from the query's fields; objectType must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public void SurveyCount(SurveyCountQuery surveyCountQuery) {
        String url = null;
        if (AppController.isProduction) {
            url = "https://api.production.example";
            // When objectType is Event in any letter case, activityId is left out of the query
            // string; for any other type it is included before questionnaireId.
            if (surveyCountQuery.getObjectType().equalsIgnoreCase("Event")) {
                url += "/mobile/ques_summary_count?eventId=" + surveyCountQuery.getEventId() + "&questionnaireId=" + surveyCountQuery.getQuestionnaireId() + "&objectType=" + surveyCountQuery.getObjectType();
            } else {
                url += "/mobile/ques_summary_count?eventId=" + surveyCountQuery.getEventId() + "&activityId=" + surveyCountQuery.getActivityId() + "&questionnaireId=" + surveyCountQuery.getQuestionnaireId() + "&objectType=" + surveyCountQuery.getObjectType();
            }

        } else {

            url = "https://api.development.example";
            if (surveyCountQuery.getObjectType().equalsIgnoreCase("Event")) {
                url += "/mobile/ques_summary_count?eventId=" + surveyCountQuery.getEventId() + "&questionnaireId=" + surveyCountQuery.getQuestionnaireId() + "&objectType=" + surveyCountQuery.getObjectType();
            } else {
                url += "/mobile/ques_summary_count?eventId=" + surveyCountQuery.getEventId() + "&activityId=" + surveyCountQuery.getActivityId() + "&questionnaireId=" + surveyCountQuery.getQuestionnaireId() + "&objectType=" + surveyCountQuery.getObjectType();

            }


        }
        Gson gson = new Gson();
        gson.toJson(surveyCountQuery);
        // Code 101 sends the reply to the parsing branch in dataRecieved.
        AndroidHTTP httpReq = new AndroidHTTP(url,
                HttpRequestType.HTTPGet, this, 101);

        httpReq.start();
    }


}
