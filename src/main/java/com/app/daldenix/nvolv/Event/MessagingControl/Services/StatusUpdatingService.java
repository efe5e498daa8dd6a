/*
 * An IntentService that handles each wakeful intent from MyStatusUpdater by sending an HTTP POST
 * to ServiceConstant.statusUpdationUrl. The JSON body wraps the attendee id under "Params". The
 * wake lock is released in the finally block once start() returns. Responses and errors are only
 * logged; nothing is parsed or passed on.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.daldenix.nvolv.Event.MessagingControl.Services.Constants.ServiceConstant;
import com.apps.network.AndroidHTTP;
import com.apps.network.AndroidHttpListener;
import com.apps.network.HttpRequestType;

import org.json.JSONObject;

public class StatusUpdatingService extends IntentService implements AndroidHttpListener{
    public static final String ATTENDEE_ID ="attendeeId";
    public static final String TAG = "StatusUpdatingService";
    public String attendeeId;

    public StatusUpdatingService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras!=null){
            attendeeId = extras.getString(ATTENDEE_ID, "");
            // For the id "abc" the body becomes {"Params":{"attendeeId":"abc"}}.
            JSONObject mainObj = new JSONObject();
            JSONObject obj=new JSONObject();
            try {
                obj.put(ATTENDEE_ID, attendeeId);
                mainObj.put("Params", obj);
                AndroidHTTP androidHttp = new AndroidHTTP(ServiceConstant.statusUpdationUrl, HttpRequestType.HTTPPost, StatusUpdatingService.this, 100);
                // The JSON body and content type are set on the request before start() is called.
                androidHttp.setContentTypeJason(true, String.valueOf(mainObj));
                androidHttp.start();
            }catch(Exception e){
                Log.e(TAG, "Error in my status updating intent service!!!" );
            }finally {
                // Release the wake lock provided by the WakefulBroadcastReceiver.
                MyStatusUpdater.completeWakefulIntent(intent);
            }
        }
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {
        Log.v("MSU Service Is Running", "Data recieved");
    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        // The response body and request tag are ignored; this only confirms that a reply arrived.
        Log.v("MSU Service Is Running", "Data recieved");
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        Log.v("MSU Service Exception", exp.getMessage());
    }
}
