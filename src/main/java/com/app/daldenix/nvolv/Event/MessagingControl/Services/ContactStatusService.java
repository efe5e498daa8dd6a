/*
 * Schedules a repeating wake-up alarm that broadcasts the "NContactStatus" action to this
 * receiver, carrying a Sinch id as the attendeeId extra. Each delivery of that broadcast starts
 * ContactStatusUpdatingService under a wake lock and forwards the id. The AlarmManager and
 * PendingIntent are kept in instance fields. So cancelContactStatusUpdater can only cancel the
 * alarm when it runs on the same instance that called setContactStatusUpdater, although it always
 * disables the receiver component.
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

public class ContactStatusService extends WakefulBroadcastReceiver {
    public static final String ATTENDEE_ID ="attendeeId";
   public String ACTION_TAG="NContactStatus";
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    public String attendeeId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the alarm's own action starts the service; the comparison ignores case.
        if (intent.getAction().equalsIgnoreCase(ACTION_TAG)) {
            Bundle extras = intent.getExtras();
            Intent service = new Intent(context, ContactStatusUpdatingService.class);
            if(extras!=null){
                // A missing attendeeId key becomes "". With no extras at all, the service intent
                // carries no id.
                attendeeId = extras.getString(ATTENDEE_ID, "");
                service.putExtra(ATTENDEE_ID, attendeeId);
            }
            // The wake lock taken here is held until the service calls completeWakefulIntent with
            // this intent.
            startWakefulService(context, service);
        }
    }

    public void setContactStatusUpdater(Context context,String tSinchId) {
        // A null id schedules nothing and leaves alarmMgr null, so a later cancel on this instance
        // only disables the component.
        if(tSinchId!=null){
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if(alarmMgr!=null){
                Intent intent = new Intent(context, ContactStatusService.class);
                intent.setAction(ACTION_TAG);
                if(tSinchId !=null) {
                    intent.putExtra(ATTENDEE_ID, tSinchId);
                }
                // With flags 0, a PendingIntent that already matches this intent is returned as it
                // is, and its old extras are not replaced by the new id.
                alarmIntent = PendingIntent.getBroadcast(context, 1, intent, 0);
                // The first trigger is now, then roughly every 5000 ms. An inexact repeating alarm
                // lets the platform shift or stretch the actual firing times.
                alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5000, alarmIntent);

                ComponentName receiver = new ComponentName(context, ContactStatusService.class);
                PackageManager pm = context.getPackageManager();
                // Enables the receiver so it gets the alarm broadcasts. DONT_KILL_APP keeps the
                // app process alive through the setting change.
                pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    public void cancelContactStatusUpdater(Context context) {
        // alarmMgr is null when this instance never scheduled the alarm, so nothing is cancelled
        // in that case.
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        }

        ComponentName receiver = new ComponentName(context, ContactStatusService.class);
        PackageManager pm = context .getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
