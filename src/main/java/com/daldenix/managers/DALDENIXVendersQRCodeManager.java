/*
 * Sends one scanned vendor QR to the server and passes the answer to a single registered listener.
 * submitVenderQR builds the URL from DALDENIXDataManager's base URL and app id, then posts a JSON
 * body through AndroidHTTP with this manager as the callback. The reply arrives in dataRecieved or
 * exception. The listener is one field on the shared instance, so it must be set before
 * submitting, and whichever was set last receives every later reply.
 */
package com.daldenix.managers;

import com.daldenix.listeners.VendersQRSubmissionListener;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

import org.json.JSONObject;

/**
 * Lazily created singleton that sends the exhibitor or sponsor QR codes the signed-in attendee
 * scans. The server answers {"message": ..., "code": ...}; the message is "QR submission saved
 * successfully" for a new scan and "Duplicate qr submission" for one already saved.
 */
public class DALDENIXVendersQRCodeManager implements AndroidHttpListener {

    /**
     * Passed with each request, but the callbacks below never read it.
     */
    private static final int VENDOR_QR_TAG = 1;

    /**
     * Created on the first call to getDALDENIXManager, without any locking.
     */
    private static DALDENIXVendersQRCodeManager daldenixVendersQRCodeManager;

    private VendersQRSubmissionListener vendersQRSubmissionListener;

    private DALDENIXVendersQRCodeManager() {
    }

    public static DALDENIXVendersQRCodeManager getDALDENIXManager() {
        if (daldenixVendersQRCodeManager == null) {
            daldenixVendersQRCodeManager = new DALDENIXVendersQRCodeManager();
        }
        return daldenixVendersQRCodeManager;
    }

    public void setVendersQRSubmissionListener(VendersQRSubmissionListener vendersQRSubmissionListener) {
        this.vendersQRSubmissionListener = vendersQRSubmissionListener;
    }

    /**
     * Sends the scanned vendor id; environment is "prod" or "DEV".
     */
    public void submitVenderQR(String eventId, String scannedVendorId, String attendeeId, String environment, String organizerId) {
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        // Example: organizer O, event E and attendee A give base + appId +
        // "/organizer/O/events/E/attendees/A/vendor-qr". A null id is appended as the text "null".
        String url = dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + organizerId + "/events/" + eventId
                + "/attendees/" + attendeeId + "/vendor-qr";
        JSONObject body = new JSONObject();
        try {
            body.put("vendorId", scannedVendorId);
            body.put("env", environment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, VENDOR_QR_TAG);
        androidHttp.setContentTypeJason(true, body.toString());
        androidHttp.start();
    }

    /**
     * Left empty; replies are handled in the tagged overload below.
     */
    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        // A body that is not JSON makes this constructor throw, so the listener is not called. For
        // a missing key, optString yields "".
        JSONObject reply = new JSONObject(new String(data, "UTF-8"));
        if (vendersQRSubmissionListener != null) {
            vendersQRSubmissionListener.sucess(reply.optString("message"), reply.optString("code"));
        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        if (vendersQRSubmissionListener != null) {
            vendersQRSubmissionListener.error();
        }
    }

}
