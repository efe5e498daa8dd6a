/*
 * Starts NotifyService with the incoming extras under a wake lock via startWakefulService. Only
 * the AWS_SNS_PUSH_NOTIFICATION action is copied across, so alarm intents reach the service with
 * no action.
 */
package com.app.daldenix.nvolv.App.Services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class WakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent service = new Intent(context, NotifyService.class);
        service.putExtras(intent);
        if(intent!=null  && intent.getAction()!=null && intent.getAction().equals("AWS_SNS_PUSH_NOTIFICATION"))
        {
            service.setAction(intent.getAction());
        }
        Log.i("WakefulReceiver", "Starting service ");
        // The wake lock taken here stays held until completeWakefulIntent is called with this
        // service intent.
        startWakefulService(context, service);
    }

}
