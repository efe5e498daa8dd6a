package com.daldenix.managers;

import com.daldenix.checkin.CheckInListener;
import com.daldenix.checkin.model.CheckinSender;
import com.daldenix.checkin.model.CheckinSenderUser;
import com.daldenix.model.eventdata.EventCofigCheckIn;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.orm.CheckInIds;
import com.daldenix.orm.CheckinDbModel;

import java.util.List;

/**
 * Lazily created singleton for event check-ins: a check-in is validated and stored on the device
 * at once, and the stored check-ins are then sent to the server in batches.
 */
public class DaldeNixCheckinManager implements AndroidHttpListener {

    private static final int UPLOAD_TAG = 1;
    /**
     * At most 10 stored check-ins go per request. The rest follow once this batch is accepted.
     */
    private static final int BATCH_SIZE = 10;

    private static DaldeNixCheckinManager daldeNixCheckinManager;

    private CheckInListener checkInListener;

    /**
     * The batch being sent; null while no upload runs.
     */
    private List<CheckinDbModel> uploading;

    private DaldeNixCheckinManager() {
    }

    public static DaldeNixCheckinManager getDaldeNixCheckInManager() {
        if (daldeNixCheckinManager == null) {
            daldeNixCheckinManager = new DaldeNixCheckinManager();
        }
        return daldeNixCheckinManager;
    }

    /**
     * Checks the user in to the current event with a scanned ("QR") or typed ("MANUAL") code. With
     * "LOCAL" validation the code must be one of the event's check-in codes. Returns whether the
     * check-in was stored; the upload that follows reports to listener (may be null).
     */
    public boolean checkinLocal(String code, String type, CheckInListener listener, CheckinSenderUser user) {
        // The check-in always belongs to the current event.
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // A null code is refused before anything is stored.
        if (eventData == null || code == null) {
            return false;
        }
        EventCofigCheckIn config = eventData.getEventConfiguration() != null ? eventData.getEventConfiguration().getCheckIn() : null;
        // Only "LOCAL" validation checks the code on the device. Any other mode, or no check-in
        // configuration, accepts every code.
        if (config != null && "LOCAL".equals(config.getValidation())
                && (config.getCode() == null || !config.getCode().contains(code))) {
            return false;
        }
        CheckinSender sender = new CheckinSender();
        sender.setEventId(eventData.getId());
        sender.setCode(code);
        sender.setType(type);
        // Device time in milliseconds since the epoch, taken when the check-in is stored rather
        // than when it is sent.
        sender.setTime(System.currentTimeMillis());
        sender.setUser(user);
        DALDENIXDbManager dbManager = DALDENIXDbManager.getIQVISDBManager();
        // Stored before any upload, so a check-in made offline or during a failed upload waits for
        // a later batch.
        dbManager.logCheckIn(sender);
        // Marks the event as checked in for isCheckidIn at once, whatever the upload's outcome.
        dbManager.insertCheckedInId(new CheckInIds(eventData.getId()));
        // Each check-in replaces the listener, so upload results go to the latest caller.
        checkInListener = listener;
        sendCheckins();
        return true;
    }

    public boolean isCheckidIn(String eventId) {
        return DALDENIXDbManager.getIQVISDBManager().isCheckedInIdExists(eventId);
    }

    /**
     * Sends the next batch of stored check-ins, unless one is on its way.
     */
    private synchronized void sendCheckins() {
        EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        // Synchronized with the reply handlers, so two callers cannot both see no upload running
        // and send the same rows.
        if (uploading != null || eventData == null) {
            return;
        }
        List<CheckinDbModel> checkins = DALDENIXDbManager.getIQVISDBManager().getCheckins(BATCH_SIZE);
        if (checkins == null || checkins.isEmpty()) {
            return;
        }
        // A JSON array of each row's own object text, so three rows give "[a,b,c]".
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < checkins.size(); i++) {
            if (i > 0) {
                json.append(",");
            }
            json.append(checkins.get(i).getJsonObject());
        }
        json.append("]");
        // Set before the request starts. A reply cannot find it null and delete nothing.
        uploading = checkins;
        DALDENIXDataManager dataManager = DALDENIXDataManager.getDALDENIXManager();
        String url = dataManager.getBaseUrl() + dataManager.getAppId() + "/organizer/" + eventData.getOrganizerId()
                + "/events/" + eventData.getId() + "/checkins";
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, UPLOAD_TAG);
        androidHttp.setContentTypeJason(true, json.toString());
        androidHttp.start();
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {
        synchronized (this) {
            // Deletes exactly the rows that were sent. Rows stored meanwhile stay for the next
            // batch.
            DALDENIXDbManager.getIQVISDBManager().deleteCheckins(uploading);
            uploading = null;
        }
        if (checkInListener != null) {
            checkInListener.serverCheckinDone();
        }
        // Check-ins stored while this batch was on its way go next.
        sendCheckins();
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        synchronized (this) {
            // The batch stays stored. Nothing retries here, so it goes again with the next
            // check-in.
            uploading = null;
        }
        if (checkInListener != null) {
            checkInListener.serverCheckinFailed();
        }
    }

}
