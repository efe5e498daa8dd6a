/*
 * Posts the sessions an attendee checks in to, with the environment in the query string and no
 * auth token. The server's message and code go to the one listener that is set, and any request
 * failure calls its error method.
 */
package com.daldenix.managers;

import com.daldenix.listeners.SessionQRSubmissionListener;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

import org.json.JSONObject;

/**
 * Lazily created singleton that checks the signed-in attendee in to sessions. The server answers
 * {"message": ..., "code": ...}, and code "201" means checked in.
 */
public class DALDENIXSessionCheckInManager implements AndroidHttpListener {

    /**
     * The only tag used here; dataRecieved does not look at it.
     */
    private static final int SESSION_CHECKIN_TAG = 1;

    private static DALDENIXSessionCheckInManager daldenixSessionCheckInManager;

    private SessionQRSubmissionListener sessionQRSubmissionListener;

    private DALDENIXSessionCheckInManager() {
    }

    public static DALDENIXSessionCheckInManager getDALDENIXManager() {
        if (daldenixSessionCheckInManager == null) {
            daldenixSessionCheckInManager = new DALDENIXSessionCheckInManager();
        }
        return daldenixSessionCheckInManager;
    }

    public void setSessionQRSubmissionListener(SessionQRSubmissionListener sessionQRSubmissionListener) {
        this.sessionQRSubmissionListener = sessionQRSubmissionListener;
    }

    /**
     * Sends the sessions (a JSON array) the attendee checks in to; environment is "prod" or "DEV".
     */
    public void submitSessionQR(String eventId, String sessionsJson, String attendeeId, String environment, String organizerId) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // Ids and environment are joined unencoded; for example, organizer o1, event e1, attendee
        // a1 and env prod give .../organizer/o1/events/e1/attendees/a1/session-checkin?env=prod.
        String url = dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + organizerId + "/events/" + eventId
                + "/attendees/" + attendeeId + "/session-checkin?env=" + environment;
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, SESSION_CHECKIN_TAG);
        androidHttp.setContentTypeJason(true, sessionsJson);
        androidHttp.start();
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        // The body is read as UTF-8 and parsed as one JSON object.
        JSONObject reply = new JSONObject(new String(data, "UTF-8"));
        if (sessionQRSubmissionListener != null) {
            // optString yields an empty string for a missing key, so the listener gets a non-null
            // message and code.
            sessionQRSubmissionListener.sucess(reply.optString("message"), reply.optString("code"));
        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        if (sessionQRSubmissionListener != null) {
            // Failures carry no detail to the listener.
            sessionQRSubmissionListener.error();
        }
    }

}
