/*
 * Checks the session, event and vendor check-in managers against the test server. Each test seeds
 * the event on the server, downloads it, registers a listener that writes into results and reads
 * the outcomes with next(). The session and vendor managers report a code or a message.
 * DaldeNixCheckinManager's checkinLocal instead returns at once whether the code was taken, and
 * later reports the upload through checkInListener. Assertions also read the server's stored JSON
 * to see exactly what arrived.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldenix.checkin.CheckInListener;
import com.daldenix.checkin.model.CheckinSenderUser;
import com.daldenix.listeners.SessionQRSubmissionListener;
import com.daldenix.listeners.VendersQRSubmissionListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.SyncFeedEndpoints;

/**
 * Session check-ins, event check-ins and exhibitor QR scans.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInManagersTest extends ManagerTestBase {

    /**
     * Shared by both event check-in tests; records the upload outcome as "uploaded" or "upload
     * failed".
     */
    private final CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void serverCheckinDone() {
            results.add("uploaded");
        }

        @Override
        public void serverCheckinFailed() {
            results.add("upload failed");
        }
    };

    /**
     * A new sender for each call. Its attendee id matches the "att1" passed to the other managers,
     * and the upload test reads it back from the server.
     */
    private CheckinSenderUser user() {
        CheckinSenderUser user = new CheckinSenderUser();
        user.setName("Ann Lee");
        user.setEmail("ann@example.com");
        user.setAttendeeId("att1");
        return user;
    }

    // Checking in to a session answers code 201 and the server keeps the check-in
    @Test
    public void sessionCheckinRecorded() throws Exception {
        // The session is put into the event's activities before the download, because a submission
        // for a session the event lacks is refused.
        SyncFeedEndpoints.insert(server, EVENT_ID, "activities", item("s1", "Keynote"));
        download();
        DALDENIXSessionCheckInManager.getDALDENIXManager().setSessionQRSubmissionListener(new SessionQRSubmissionListener() {
            @Override
            public void sucess(String message, String code) {
                results.add(code);
            }

            @Override
            public void error() {
                results.add("error");
            }
        });
        // The submission is a JSON array held in a string. The refusal below reuses it with only
        // the session id swapped from "s1" to "s9".
        String sessions = "[{\"email\":\"ann@example.com\",\"attendeeName\":\"Ann Lee\",\"sessionTitle\":\"Keynote\",\"sessionId\":\"s1\"}]";
        DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(EVENT_ID, sessions, "att1", "prod", ORG_ID);
        assertEquals("201", next());
        // The server files session check-ins by event id, then by attendee id, each as an array of
        // the submitted sessions.
        JsonArray kept = server.data().getAsJsonObject("sessionCheckins").getAsJsonObject(EVENT_ID).getAsJsonArray("att1");
        assertEquals("s1", kept.get(0).getAsJsonObject().get("sessionId").getAsString());

        // A session the event does not have is refused
        DALDENIXSessionCheckInManager.getDALDENIXManager().submitSessionQR(EVENT_ID, sessions.replace("s1", "s9"), "att1", "prod", ORG_ID);
        assertEquals("error", next());
    }

    // A scanned event code is stored, marks the event checked in and is uploaded to the server
    @Test
    public void qrCheckinRecordedAndUploaded() throws Exception {
        download();
        DaldeNixCheckinManager checkins = DaldeNixCheckinManager.getDaldeNixCheckInManager();
        assertFalse(checkins.isCheckidIn(EVENT_ID));
        // checkinLocal answers synchronously whether the code was taken; the upload follows and
        // reaches the listener afterwards.
        assertTrue(checkins.checkinLocal("DOOR-1", "QR", checkInListener, user()));
        assertEquals("uploaded", next());
        assertTrue(checkins.isCheckidIn(EVENT_ID));
        JsonObject sent = server.data().getAsJsonObject("eventCheckins").getAsJsonArray(EVENT_ID).get(0).getAsJsonObject();
        assertEquals("DOOR-1", sent.get("code").getAsString());
        assertEquals("QR", sent.get("type").getAsString());
        assertEquals("att1", sent.getAsJsonObject("user").get("attendeeId").getAsString());
        // After the upload, the local database returns no check-ins for a request of up to 10.
        assertEquals(0, DALDENIXDbManager.getIQVISDBManager().getCheckins(10).size());
    }

    // With local validation only the event's own codes check in
    @Test
    public void localValidationRefusesUnknownCode() throws Exception {
        // Builds eventConfiguration.checkIn with LOCAL validation and a code list holding only
        // DOOR-1. It is added to the server's event before the download so the manager reads it.
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("validation", "LOCAL");
        JsonArray codes = new JsonArray();
        codes.add("DOOR-1");
        checkIn.add("code", codes);
        JsonObject configuration = new JsonObject();
        configuration.add("checkIn", checkIn);
        server.event(EVENT_ID).add("eventConfiguration", configuration);
        download();
        DaldeNixCheckinManager checkins = DaldeNixCheckinManager.getDaldeNixCheckInManager();
        // An unknown code is refused synchronously and leaves the event not checked in. It adds
        // nothing to results, so the next result read is the DOOR-1 upload.
        assertFalse(checkins.checkinLocal("DOOR-2", "MANUAL", checkInListener, user()));
        assertFalse(checkins.isCheckidIn(EVENT_ID));
        assertTrue(checkins.checkinLocal("DOOR-1", "MANUAL", checkInListener, user()));
        assertEquals("uploaded", next());
    }

    // A vendor's code is saved once; scanning it again is answered as a duplicate
    @Test
    public void vendorQrSavedThenDuplicate() throws Exception {
        JsonObject vendor = item("v1", "Booth one");
        // enableQR is given as the string "true", not as a JSON boolean.
        vendor.addProperty("enableQR", "true");
        SyncFeedEndpoints.insert(server, EVENT_ID, "vendors", vendor);
        download();
        DALDENIXVendersQRCodeManager.getDALDENIXManager().setVendersQRSubmissionListener(new VendersQRSubmissionListener() {
            @Override
            public void sucess(String message, String code) {
                // Records the message rather than the code, because the saved and duplicate
                // outcomes are told apart by their message.
                results.add(message);
            }

            @Override
            public void error() {
                results.add("error");
            }
        });
        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(EVENT_ID, "v1", "att1", "prod", ORG_ID);
        assertEquals("QR submission saved successfully", next());
        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(EVENT_ID, "v1", "att1", "prod", ORG_ID);
        assertEquals("Duplicate qr submission", next());
        // A vendor id absent from the event reaches error() instead of sucess().
        DALDENIXVendersQRCodeManager.getDALDENIXManager().submitVenderQR(EVENT_ID, "not-a-vendor", "att1", "prod", ORG_ID);
        assertEquals("error", next());
    }

}
