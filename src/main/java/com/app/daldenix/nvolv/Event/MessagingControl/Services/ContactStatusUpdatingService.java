/*
 * An IntentService that handles each wakeful intent from ContactStatusService. It sends an HTTP
 * GET to ServiceConstant.contactUpdateStatus, formatted with the attendee id. Responses are parsed
 * into the UserStatusFetchingManager singleton, and the resulting ContactStatusJson goes to a
 * ContactStatusUpdateCallback. The wake lock is released in the finally block right after start()
 * returns, whether or not a response has arrived yet.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.daldenix.nvolv.Event.MessagingControl.ChatActivity;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Callbacks.ContactStatusUpdateCallback;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Constants.ServiceConstant;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Manager.UserStatusFetchingManager;
import com.app.daldenix.nvolv.Event.MessagingControl.Services.Models.ContactStatusJson;
import com.apps.network.AndroidHTTP;
import com.apps.network.AndroidHttpListener;
import com.apps.network.HttpRequestType;

public class ContactStatusUpdatingService extends IntentService implements AndroidHttpListener {
    public static final String ATTENDEE_ID ="attendeeId";
    public String attendeeId;
    public static final String TAG = "ContactStatusUpdatingService";
    String completeUrl;
    /**
     * Receives parsed status results. onHandleIntent overwrites it on every intent, so a value set
     * through the setter does not last past the next intent.
     */
    public ContactStatusUpdateCallback contactStatusUpdateCallback;

    public ContactStatusUpdateCallback getContactStatusUpdateCallback() {
        return contactStatusUpdateCallback;
    }

    public void setContactStatusUpdateCallback(ContactStatusUpdateCallback contactStatusUpdateCallback) {
        this.contactStatusUpdateCallback = contactStatusUpdateCallback;
    }

    public ContactStatusUpdatingService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        // Taken from ChatActivity.currentInstance each time. When that is null, parsed statuses
        // are silently dropped in dataRecieved.
        contactStatusUpdateCallback = ChatActivity.currentInstance;
        if(extras!=null){
            attendeeId = extras.getString(ATTENDEE_ID, "");

            try{
                // attendeeId fills the format placeholder in the constant. An empty id from a
                // missing extra still produces a request.
                completeUrl = String.format(ServiceConstant.contactUpdateStatus, attendeeId);
                AndroidHTTP androidHttp = new AndroidHTTP(completeUrl, HttpRequestType.HTTPGet, ContactStatusUpdatingService.this, 100);
                androidHttp.start();
            }catch(Exception e){
                return;
            }
            finally {
                // Release the wake lock provided by the WakefulBroadcastReceiver.
                ContactStatusService.completeWakefulIntent(intent);
            }
        }
    }
    @Override
    public void dataRecieved(byte[] data) throws Exception {
        Log.v("CSS Service Is Running", "");
    }

    @Override
    public void dataRecieved(byte[] data, final int requesTag) throws Exception {
        Log.v("CSS Service Is Running", requesTag+"");
        // The manager is a shared singleton. The response must be parsed into it before
        // getContactStatusJson reads it back, so these two calls must keep this order.
        UserStatusFetchingManager.getInstance().doParseContactStatusResponse(data);
        ContactStatusJson contactStatusJson=UserStatusFetchingManager.getInstance().getContactStatusJson();
        // A null parse result means the callback is not invoked for this response.
        if(contactStatusJson!=null) {
            if(contactStatusUpdateCallback!=null){
                contactStatusUpdateCallback.isStatusUpdated(contactStatusJson);
            }

        }
    }


    @Override
    public void exception(Exception exp, final int requesTag) throws Exception {
        // Appending "" turns a null exception message into the text "null", because Log needs a
        // non-null message.
        Log.v("CSS Service Exception", exp.getMessage()+"");
    }
}
