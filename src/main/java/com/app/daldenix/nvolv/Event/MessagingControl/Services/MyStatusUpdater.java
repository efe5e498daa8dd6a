/*
 * Schedules a repeating wake-up alarm that broadcasts the "MyNStatus" action to this receiver,
 * with the user's Sinch id as attendeeId and a ONE_TIME extra of false. Each delivery starts
 * StatusUpdatingService under a wake lock, which reports this user's status to the server. As in
 * the contact variant, the AlarmManager and PendingIntent are instance fields. Cancelling the
 * alarm therefore needs the same instance that scheduled it, though cancelStatusUpdater always
 * disables the receiver.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

public class MyStatusUpdater extends WakefulBroadcastReceiver {
    public static final String ATTENDEE_ID ="attendeeId";
    public static final String ONE_TIME ="onetime";
    public String ACTION_TAG="MyNStatus";
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    public String attendeeId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the alarm's action, compared without regard to case, starts the service.
        if (intent.getAction().equalsIgnoreCase(ACTION_TAG)) {
            Bundle extras = intent.getExtras();
            Intent service = new Intent(context, StatusUpdatingService.class);
            if(extras!=null){
                // The extras are never null for this alarm because ONE_TIME is always added. So a
                // missing id becomes "", and the service still posts with it.
                attendeeId = extras.getString(ATTENDEE_ID, "");
                service.putExtra(ATTENDEE_ID, attendeeId);
            }
            startWakefulService(context, service);
        }
    }

    public void setStatusUpdater(Context context, String tSinchId) {
        attendeeId = tSinchId;
        // Unlike ContactStatusService, a null id still schedules the alarm; it simply carries no
        // attendeeId extra.
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(alarmMgr!=null){
            Intent intent = new Intent(context, MyStatusUpdater.class);
            intent.setAction(ACTION_TAG);
            intent.putExtra(ONE_TIME, Boolean.FALSE);
            if(tSinchId!=null) {
                intent.putExtra(ATTENDEE_ID, tSinchId);
            }
            // Request code 0 with flags 0 reuses any matching PendingIntent along with its
            // original extras.
            alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            // The first trigger is now, then roughly every 5000 ms. The platform may shift or
            // stretch the inexact repeats.
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, alarmIntent);

            ComponentName receiver = new ComponentName(context, MyStatusUpdater.class);
            PackageManager pm = context.getPackageManager();
            // Enables the receiver for the alarm broadcasts without killing the app process.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    public void cancelStatusUpdater(Context context) {
        // alarmMgr is null on an instance that never called setStatusUpdater, so only the
        // component gets disabled here.
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        }

        ComponentName receiver = new ComponentName(context, MyStatusUpdater.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
