/*
 * Drives the two attendee managers against the test server and checks what their listeners report.
 * init sets up the data manager for the app. It then routes every callback of the participant-data
 * listener and of the attendee-session listener into results, as a marker string, an exception or
 * the data itself. Each test therefore calls a manager and reads the outcomes in call order with
 * next(). The session test also builds event data from the server's JSON, saves it and hands the
 * same object to the attendee manager, so both managers and the test read one shared instance.
 */
package com.daldenix.attendi.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldenix.listeners.AttendeeListener;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.ManagerTestBase;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.v2.ParticipantData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DALDENIXAttendeeManagerTest extends ManagerTestBase {

    /**
     * The event every test here reads. Its participants and sessions come from the test server;
     * the other event id used below only serves as one with nothing saved.
     */
    private static final String EVENT_ID = "evt-conv-2017";


    @Override
    protected void init() throws Exception {
        // Sets up the data manager for the app before any attendee call, the same way the data
        // manager tests do.
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), "app-gscpa-conv", true, false);
        // The three callbacks each add one item to results: a plain "success", the exception
        // object, or the ParticipantData, which tests cast back after next().
        EventAttendeeDataManager.getUserProfileDataManager().setIeventAttendeeDataListener(new iEventAttendeeDataListener() {
            @Override
            public void attendeeDataSucess(String response) {
                results.add("success");
            }

            @Override
            public void attendeeDataError(Exception error) {
                results.add(error);
            }

            @Override
            public void attendeeDataRecieved(ParticipantData data) {
                results.add(data);
            }
        });
        // Each callback becomes a distinct string, with the status appended on errors, so a test
        // can assert the exact outcome; for example, a second removal reads "remove error Http
        // Error CodeNot Found".
        DALDENIXAttendeeManager.getDALDENIXAttendeeManager().setAttendeeDeleteListener(new AttendeeListener() {
            public void dataRecieved(String data) {
                results.add("session list");
            }

            public void exception(String exp) {
                results.add("exception " + exp);
            }

            public void onAttendeeAddedToSession(String response) {
                results.add("added");
            }

            public void onAttendeeAddedToSessionError(String status) {
                results.add("add error " + status);
            }

            public void onAttendeeDeleted(String response) {
                results.add("removed");
            }

            public void onAttendeeDeleteError(String status) {
                results.add("remove error " + status);
            }
        });
    }

    // The event's participants are listed a page at a time, and the next page is added to the first
    @Test
    public void eventParticipantsArePaged() throws Exception {
        EventAttendeeDataManager attendees = EventAttendeeDataManager.getUserProfileDataManager();
        // With an empty page argument and size "4", the listener gets the first 4 of the event's 6
        // participants.
        attendees.getEventParticipants(EVENT_ID, "", "4", "event");
        ParticipantData first = (ParticipantData) next();
        assertEquals(4, first.getData().size());
        assertEquals("6", first.getTotalCount());
        // Page "1" brings the remaining 2 of the 6. The data handed over then holds 4 + 2 = 6, so
        // each page is added to what came before instead of replacing it.
        attendees.getEventParticipants(EVENT_ID, "1", "4", "event");
        assertEquals(6, ((ParticipantData) next()).getData().size());
        // Fetching the pages leaves the event's participants stored locally.
        assertTrue(attendees.isEventAttendeeAvailabaleOnLocal(EVENT_ID));
    }

    // An event whose participants were never saved has none locally, though another event's are loaded
    @Test
    public void otherEventHasNoLocalParticipants() throws Exception {
        EventAttendeeDataManager attendees = EventAttendeeDataManager.getUserProfileDataManager();
        attendees.getEventParticipants(EVENT_ID, "", "4", "event");
        // Only consumes the fetch's result so it is not left in results; its content is not
        // checked.
        next();
        assertFalse(attendees.isEventAttendeeAvailabaleOnLocal("evt-taxupdate-2017"));
    }

    // An attendee joins a session, shows in its participants (kept in the event data), and leaves it
    @Test
    public void attendeeIsAddedToAndRemovedFromASession() throws Exception {
        String sessionId = "act-ethics";
        // Parses the server's event JSON into the model the app downloads, then saves it so the
        // data manager holds this event too.
        EventData eventData = new Gson().fromJson(server.event(EVENT_ID), EventData.class);
        DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(eventData);
        DALDENIXAttendeeManager manager = DALDENIXAttendeeManager.getDALDENIXAttendeeManager();
        // The attendee manager keeps this same object, so the session attendees it stores after
        // the list call can be read through eventData below.
        manager.setEventData(eventData);

        manager.addParticipantToSession(EVENT_ID, sessionId, "att-natarajan");
        assertEquals("added", next());
        // The attendee manager's list call takes its arguments in another order than the
        // participant manager's call in sessionParticipants, with the event id last.
        manager.getSessionParticipants(sessionId, "10", "0", "session", EVENT_ID);
        assertEquals("session list", next());
        // Compared as id sets, so order and repeats do not matter: the attendees stored in the
        // event data's session match the server's current list.
        assertEquals(ids(session(eventData, sessionId).getSessionAttendees().getData()), ids(sessionParticipants(sessionId)));
        assertTrue(ids(sessionParticipants(sessionId)).contains("att-natarajan"));

        manager.removeParticipantFromSession(EVENT_ID, sessionId, "att-natarajan");
        assertEquals("removed", next());
        assertFalse(ids(sessionParticipants(sessionId)).contains("att-natarajan"));
        // Removing the same attendee again finds no membership, and the listener gets the HTTP
        // status text.
        manager.removeParticipantFromSession(EVENT_ID, sessionId, "att-natarajan");
        assertEquals("remove error Http Error CodeNot Found", next());
    }

    /**
     * Lists a session's participants through the participant-data manager and returns the data
     * given to attendeeDataRecieved. It reads exactly one result, so any earlier result must
     * already be consumed or the cast fails.
     */
    private List<ParticipantDetail> sessionParticipants(String sessionId) throws Exception {
        EventAttendeeDataManager.getUserProfileDataManager().getSessionParticipants(sessionId, "", "10", "session");
        return ((ParticipantData) next()).getData();
    }

    /**
     * Linear search over the event's activities by id. It returns null when no id matches, and a
     * caller that dereferences it then throws NullPointerException.
     */
    private static EventDataActivities session(EventData eventData, String sessionId) {
        for (EventDataActivities activity : eventData.getActivities()) {
            if (activity.getId().equals(sessionId)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Collects participant ids into a set; duplicate ids collapse, so two lists holding the same
     * ids in any order give equal sets.
     */
    private static Set<String> ids(List<ParticipantDetail> participants) {
        Set<String> ids = new HashSet<String>();
        for (ParticipantDetail participant : participants) {
            ids.add(participant.getId());
        }
        return ids;
    }
}
