/*
 * Forwards incoming broadcasts to WakefulReceiver as explicit broadcasts, copying every extra. An
 * intent with a non-empty "default" extra is relabelled with the action AWS_SNS_PUSH_NOTIFICATION.
 * Otherwise only the actions ActivityAlarmNotification or MessageAlarmNotification, matched
 * case-insensitively, are forwarded, and they go without an action. Intents with no action are
 * dropped.
 */
package com.app.daldenix.nvolv.App.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent!=null &&intent.getAction()!=null) {

            String action = intent.getAction();
            // The "default" extra is checked first, so it takes precedence even when the action is
            // one of the alarm actions.
            if (intent.getExtras() != null && intent.getExtras().getString("default") != null && !intent.getExtras().getString("default").isEmpty()) {
                Intent service1 = new Intent(context, WakefulReceiver.class);
                // WakefulReceiver keeps only this action when it builds the service intent.
                service1.setAction("AWS_SNS_PUSH_NOTIFICATION");
                service1.putExtras(intent);
                Log.i("BroadcastReciever", "Starting service ");
                context.sendBroadcast(service1);

            } else if (action.equalsIgnoreCase("ActivityAlarmNotification")) {
                Intent service = new Intent(context, WakefulReceiver.class);
                service.putExtras(intent);
                Log.i("BroadcastReciever", "Starting service ");
                context.sendBroadcast(service);

            } else if (action.equalsIgnoreCase("MessageAlarmNotification")) {
                Intent service = new Intent(context, WakefulReceiver.class);
                service.putExtras(intent);
                Log.i("BroadcastReciever", "MessageAlarmNotification");
                context.sendBroadcast(service);

            }
        }
    }
}
