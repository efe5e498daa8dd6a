package com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity;

import android.os.Bundle;

import com.app.daldenix.nvolv.Event.AR.ARWebView;
import com.daldenix.managers.DALDENIXDataManager;

/**
 * The result page of a poll question (extras "url" and "questionTitle") in the in-app web view,
 * titled with the question; back closes it. The page comes from the app's server.
 */
public class SurveysResultsWebView extends ARWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            // Rewritten before super.onCreate reads the extras. The question becomes the title,
            // and "url" is replaced by its server form; a missing url is passed as "".
            getIntent().putExtra("title", getIntent().getExtras().getString("questionTitle"));
            getIntent().putExtra("url", DALDENIXDataManager.serverUrl(getIntent().getExtras().getString("url", "")));
        }
        super.onCreate(savedInstanceState);
    }
}
