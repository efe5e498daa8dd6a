/*
 * Tests sign-up, sign-in, profile updates, team search and pass codes through the networking
 * manager against the test server. init sets up the data manager for the app and gives the
 * networking manager a Recorder, so every profile callback lands in results. Successes arrive as
 * their objects, and errors as strings prefixed with the callback's name. createNUpdateMyProfile
 * takes email and password as JSON plus a flag: false signs up and true signs in. Errors arrive as
 * status codes the screens tell apart. The server's seeded account att-natarajan is used for
 * sign-in and team membership.
 */
package com.daldenix.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.SingleAttendiDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.model.appdata.IPassCodeListener;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.EngagementEndpoints;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXNetworkingManagerTest extends ManagerTestBase {

    /**
     * Set in init before each test.
     */
    private DALDENIXNetworkingManager networking;

    @Override
    protected void init() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), "app-gscpa-conv", true, false);
        networking = DALDENIXNetworkingManager.getDALDENIXNetworkingManager();
        networking.setiAttendiProfileListener(new Recorder());
    }

    // Sign-up, then sign-in with the right password; a wrong one is refused with "403"
    @Test
    public void signUpThenSignIn() throws Exception {
        // false signs up a new address. The response carries a token and the new id, and the
        // attendee profile is filled from it.
        networking.createNUpdateMyProfile(credentials("new.member@mail.example", "secret1"), false);
        MyProfileResponse created = (MyProfileResponse) next();
        assertNotNull(created.getProfile().getToken());
        String id = created.getProfile().getId();
        assertEquals("new.member@mail.example", networking.getAttendiProfile().getRecord().getEmail());

        // Signing in with the same credentials returns the id created above and keeps it as my
        // profile.
        networking.createNUpdateMyProfile(credentials("new.member@mail.example", "secret1"), true);
        assertEquals(id, ((MyProfileResponse) next()).getProfile().getId());
        assertEquals(id, networking.getMyProfile().getProfile().getId());

        // A wrong password for a known address gives 403.
        networking.createNUpdateMyProfile(credentials("new.member@mail.example", "wrong"), true);
        assertEquals("myProfileError 403", next());
    }

    // The signed-in person is the attendee profile the event screens read, also as the saved
    // profile loaded on a later start; log-out drops it
    @Test
    public void signedInProfileIsTheAttendeeProfile() throws Exception {
        networking.createNUpdateMyProfile(credentials("priya@mail.example", "convention2017"), true);
        next();
        assertEquals("att-natarajan", networking.getAttendiProfile().getRecord().getId());
        assertEquals("Priya Natarajan", networking.getAttendiProfile().getRecord().getName());

        // clearData on the data manager also drops the networking manager's attendee profile.
        DALDENIXDataManager.getDALDENIXManager().clearData();
        assertNull(networking.getAttendiProfile());
        // The profile still loads by attendee id after the clear, so clearData leaves that saved
        // profile in place.
        networking.getMyProfileFromLocal("att-natarajan");
        assertEquals("priya@mail.example", networking.getAttendiProfile().getRecord().getEmail());
    }

    // A team-level search names no event: it finds the team's members in the event the team plays in
    @Test
    public void teamSearchFindsTheTeamsMembers() throws Exception {
        // The team id is read from the server's leader profile for att-natarajan, so the test does
        // not fix it in advance.
        String teamId = BackendServer.str(EngagementEndpoints.leaderProfile(server, "evt-conv-2017", "att-natarajan"), "teamId");
        networking.getTeamAttendiSearch("", teamId, "team", 10, "0");
        List<AttendeeDetail> found = ((AttendiSearch) next()).getData();
        assertTrue(found.size() > 0);
        boolean natarajan = false;
        for (AttendeeDetail member : found) {
            // Every member found has that same team id in its own leader profile.
            assertEquals(teamId, BackendServer.str(EngagementEndpoints.leaderProfile(server, "evt-conv-2017", member.getId()), "teamId"));
            natarajan |= member.getId().equals("att-natarajan");
        }
        assertTrue(natarajan);
    }

    // The sign-in and sign-up errors the screens tell apart, and the repeated sign-up they send
    @Test
    public void signInAndSignUpErrors() throws Exception {
        // Traced in order: an unknown address gives 404, an empty email 422, a malformed address
        // at sign-up 415, and signing up a known address with another password 409. Signing up a
        // known address with its right password returns the existing account.
        networking.createNUpdateMyProfile(credentials("nobody@mail.example", "secret1"), true);
        assertEquals("myProfileError 404", next());
        networking.createNUpdateMyProfile(credentials("", "secret1"), true);
        assertEquals("myProfileError 422", next());
        networking.createNUpdateMyProfile(credentials("not-an-address", "secret1"), false);
        assertEquals("myProfileError 415", next());
        networking.createNUpdateMyProfile(credentials("priya@mail.example", "other"), false);
        assertEquals("myProfileError 409", next());
        networking.createNUpdateMyProfile(credentials("priya@mail.example", "convention2017"), false);
        assertEquals("att-natarajan", ((MyProfileResponse) next()).getProfile().getId());
    }

    // A profile update is kept by the server and read back
    @Test
    public void profileUpdateIsReadBack() throws Exception {
        networking.createNUpdateMyProfile(credentials("priya@mail.example", "convention2017"), true);
        next();
        // Keeps the profile object from before the update, to check later that it is changed in
        // place.
        MyProfileResponse held = networking.getMyProfile();

        MyProfileResponseParams params = new MyProfileResponseParams();
        params.setName("Priya N. Natarajan");
        params.setTitle("Tax Partner");
        params.setEmail("priya@mail.example");
        networking.updatingApiForMyProfile(params);
        assertEquals("Tax Partner", ((MyProfileResponse) next()).getProfile().getTitle());
        // The manager keeps the same MyProfileResponse instance and changes its fields, so anyone
        // holding the earlier reference sees the new title.
        assertSame(held, networking.getMyProfile());
        assertEquals("Tax Partner", held.getProfile().getTitle());

        // The attendee record read by id shows both changed fields.
        networking.getAttendeeViaId("att-natarajan");
        ParticipantDetail read = (ParticipantDetail) next();
        assertEquals("Priya N. Natarajan", read.getName());
        assertEquals("Tax Partner", read.getTitle());
    }

    // The app's pass code is accepted; a wrong one is refused with "299"
    @Test
    public void passCodeAcceptedAndWrongOneRefused() throws Exception {
        JsonArray codes = new JsonArray();
        codes.add("GSCPA17");
        // The server's passcodes list holds one code.
        server.data().add("passcodes", codes);
        networking.setiPassCodeListener(new IPassCodeListener() {
            @Override
            public void passCodeSuccess(String message) {
                results.add("success");
            }

            @Override
            public void passCodeError(String status) {
                results.add("error " + status);
            }
        });
        // The code goes in a JSON object under the key "PassCode", spelled exactly so.
        networking.authenticatePasscode(new JSONObject().put("PassCode", "GSCPA17"));
        assertEquals("success", next());
        networking.authenticatePasscode(new JSONObject().put("PassCode", "GSCPA18"));
        // A code not in the list is reported with status 299.
        assertEquals("error 299", next());
    }

    /**
     * Builds the JSON body with the keys email and password. Empty or malformed values are sent as
     * given, for the error tests.
     */
    private static JSONObject credentials(String email, String password) throws Exception {
        return new JSONObject().put("email", email).put("password", password);
    }

    /** Puts what it is told into results. */
    private class Recorder implements IAttendiProfileListener {
        /**
         * Each success callback stores the response object itself; tests cast it back to the type
         * they expect.
         */
        public void attendProfileJoined(AttendiProfileResponse response) {
            results.add(response);
        }

        public void attendProfileCreated(AttendiProfileResponse response) {
            results.add(response);
        }

        public void attendProfileUpdated(AttendiProfileResponse response) {
            results.add(response);
        }

        public void attendList(AttendiList list) {
            results.add(list);
        }

        public void attendSearch(AttendiSearch search) {
            results.add(search);
        }

        public void singleAttendiDetail(SingleAttendiDetail detail) {
            results.add(detail);
        }

        public void attendeeById(ParticipantDetail attendee) {
            results.add(attendee);
        }

        /**
         * Each error callback stores a string prefixed with its own name, so a test can tell which
         * callback reported the status.
         */
        public void attendProfileError(String status) {
            results.add("attendProfileError " + status);
        }

        public void myProfileCreated(MyProfileResponse response) {
            results.add(response);
        }

        public void myProfileUpdated(MyProfileResponse response) {
            results.add(response);
        }

        public void myProfileError(String status) {
            results.add("myProfileError " + status);
        }
    }
}
