/*
 * Handles Parse push notifications. Receive and dismiss are left to the Parse base receiver, and
 * receive also logs. Opening a notification parses its "com.parse.Data" JSON with Gson into a
 * PushParser. For an ALERT, FEED or FEED_COMMENT push whose event is already downloaded, it stores
 * the push details as static state on AppController and calls adjustEventSettings, which applies
 * the event theme and launches SplashActivity. For those types otherwise, it launches
 * SplashActivity directly. Any other object type gets only the analytics call.
 */
package com.app.daldenix.nvolv.App.PushReciever;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.daldenix.nvolv.App.Activities.Splash.SplashActivity;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.PushParser;
import com.google.gson.Gson;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;
import com.daldenix.model.eventdata.EventData;
import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

public class ISNAPushReciever extends ParsePushBroadcastReceiver {

    private final String TAG = ISNAPushReciever.class.getSimpleName();
    private Intent parseIntent;



    @Override
    protected void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
        Log.d("PushReceive", "received");
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        // Runs before any parsing, so the open is tracked even for pushes that are ignored or
        // dropped below.
        ParseAnalytics.trackAppOpenedInBackground(intent);
        String json;
        if (intent != null) {
            json = intent.getExtras().getString("com.parse.Data");
        }
        else
        {
            return;
        }
        Gson gson = new Gson();

        // Gson returns null for null JSON input, which the null check on pushParser below then
        // covers.
        PushParser pushParser = gson.fromJson(json, PushParser.class);
        // The object type is compared case-insensitively, so "feed" and "Feed_Comment" also match.
        if (pushParser != null && pushParser.getExtra() != null && pushParser.getExtra().getObjectType() != null && (
                pushParser.getExtra().getObjectType().equalsIgnoreCase("ALERT")
                        || pushParser.getExtra().getObjectType().equalsIgnoreCase("FEED")
                        || pushParser.getExtra().getObjectType().equalsIgnoreCase("FEED_COMMENT"))) {
            DALDENIXDataManager daldenixDataManager = null;
            // Initialises the database manager with the application context before the data
            // manager is fetched.
            DALDENIXDbManager.getIQVISDBManager().InitDALDENIXDbManager(context.getApplicationContext());
            // If getDALDENIXManager throws, daldenixDataManager stays null and the finally block
            // takes the splash-only branch.
            try {
                daldenixDataManager = DALDENIXDataManager.getDALDENIXManager();
            } catch (Exception e) {
                // manager unavailable; the splash screen is opened below
            } finally {
                // Only an event that is already downloaded gets the push context stored and its
                // theme applied.
                if (daldenixDataManager != null && daldenixDataManager.isEventDownloaded(pushParser.getExtra().getEventId())) {
                    // These static fields are written before adjustEventSettings starts
                    // SplashActivity, so the push context is in place when the activity launches.
                    AppController.isLaunchedBypush = true;
                    AppController.pushParser = pushParser;
                    AppController.setEventId(pushParser.getExtra().getEventId());
                    AppController.pushLandingScreen = pushParser.getExtra().getObjectType();
                    adjustEventSettings(context,pushParser.getExtra().getEventId(),pushParser.getExtra().getObjectType());
                } else {

                    Intent intentone = new Intent(context.getApplicationContext(), SplashActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context, and
                    // CLEAR_TASK makes the splash screen the root of a fresh task.
                    intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentone);

                }
            }
            return;


        }
    }

    /**
     * Sets the event theme only when the event has a configuration with a non-null, non-empty
     * theme id, then always restarts SplashActivity with the same flags as onPushOpen.
     */
    public void adjustEventSettings(Context context,String eventId, String landingTab) {
        EventData ed = DALDENIXDataManager.getDALDENIXManager().getEventData(eventId);
        if (ed != null
                && ed.getEventConfiguration() != null
                && ed.getEventConfiguration().getThemeId() != null
                && !ed.getEventConfiguration().getThemeId().equals(""))
        {
            AppController.setEventTheme(ed.getEventConfiguration().getThemeId());
        }

        Intent intentone = new Intent(context.getApplicationContext(), SplashActivity.class);
        intentone.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intentone);

    }
}
