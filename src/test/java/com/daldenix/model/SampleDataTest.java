/*
 * Reads the backend sample data from the class path and converts its "app" object and each entry
 * of its "events" array into the app's models with Gson. The first test checks that every event in
 * the app's event list has exactly one parsed event and that each activity's references to tracks,
 * locations, personnel, questionnaires and resources point at records of the same event. The
 * second test checks that the first event's feed configuration survives Java serialization. Both
 * tests start from sample(), and ids() turns a record list into a set of ids for the containment
 * checks.
 */
package com.daldenix.model;

import com.daldenix.model.appdata.AppConfigEtcProfileConnectors;
import com.daldenix.model.appdata.AppConfigEvent;
import com.daldenix.model.appdata.AppData;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;
import com.daldenix.model.eventdata.EventDataFeedbackQuestionAnswers;
import com.daldenix.model.eventdata.EventDataFeedbackQuestions;
import com.daldenix.model.eventdata.EventDataQuestionnaires;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.daldenix.model.eventdata.EventevntConfigurationFeed;
import com.daldenix.model.eventdata.EventevntPersonnelsList;
import com.daldenix.model.sync.SupperParserClass;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend's sample data read into the app's models the way the data manager reads replies.
 */
public class SampleDataTest {

    /**
     * One Gson instance is shared by both tests; Gson holds no per-call state, so reusing it
     * across conversions is fine.
     */
    private static final Gson GSON = new GsonBuilder().setLenient().create();

    // The sample data file the backend replacement is seeded from (a class path resource).
    public static JsonObject sample() throws Exception {
        // Try-with-resources closes the reader even when parsing fails; a missing resource makes
        // getResourceAsStream return null, and the reader constructor then throws.
        try (InputStreamReader r = new InputStreamReader(
                SampleDataTest.class.getResourceAsStream("/backend/sample-data.json"), StandardCharsets.UTF_8)) {
            // getAsJsonObject throws IllegalStateException if the file's top level is not a JSON
            // object.
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // The app data and every event parse, and what the screens look up by id is there.
    @Test
    public void appAndEventsParseIntoTheModels() throws Exception {
        JsonObject sample = sample();
        AppData app = GSON.fromJson(sample.get("app"), AppData.class);
        AppConfigEtcProfileConnectors connector = app.getApp_config().getEtc().getProfileConnectors().get(0);
        assertFalse(connector.getMultilingual().getTitle().isEmpty());
        assertFalse(app.getApp_config().getTexts().getTexts().isEmpty());

        // Ids from the app's event list; each parsed event must remove its own id, so the list and
        // the events array must match one to one.
        Set<String> listed = new HashSet<String>();
        for (AppConfigEvent e : app.getEvents_list()) {
            listed.add(e.getId());
            assertFalse(e.getEventDates().isEmpty());
            assertFalse(e.getMultiLingual().get(0).getTitle().isEmpty());
        }
        // A set drops duplicates, so two listed entries with the same id would leave a size of one
        // and fail here.
        assertEquals(2, listed.size());

        for (JsonElement json : sample.getAsJsonArray("events")) {
            EventData ed = GSON.fromJson(json, EventData.class);
            // remove returns false for an unknown id or for a second event with an already removed
            // id, e.g. events A, A against list A, B fails on the second A.
            assertTrue(listed.remove(ed.getId()));
            // The bottom bar is built from the first five tabs, each with a title.
            ArrayList<EventevntConfigTabs> tabs = ed.getEventConfiguration().getTabs();
            assertTrue(tabs.size() >= 5);
            for (EventevntConfigTabs tab : tabs) {
                assertFalse(tab.getMultiLingual().get(0).getTitle().isEmpty());
            }
            // The id sets are rebuilt for each event, so an activity can only reference records of
            // its own event.
            Set<String> tracks = ids(ed.getTracks());
            Set<String> locations = ids(ed.getLocations());
            Set<String> people = ids(ed.getPersonnels());
            Set<String> types = ids(ed.getPersonnelTypes());
            Set<String> questionnaires = ids(ed.getQuestionniars());
            Set<String> resources = ids(ed.getResources());
            Set<String> days = new HashSet<String>();
            for (EventDataActivities a : ed.getActivities()) {
                days.add(a.getEventDate());
                // The start must order strictly before the end by compareTo, so an activity whose
                // start equals its end fails.
                assertTrue(a.getStartTime().compareTo(a.getEndTime()) < 0);
                assertTrue(locations.contains(a.getLocationId()));
                assertTrue(tracks.containsAll(a.getTracks()));
                assertTrue(resources.containsAll(a.getResources()));
                assertTrue(questionnaires.containsAll(a.getQuestionnaireIds()));
                assertTrue(questionnaires.containsAll(a.getPollIds()));
                for (EventevntPersonnelsList group : a.getPersonnelsList()) {
                    assertTrue(types.contains(group.getTypeId()));
                    assertTrue(people.containsAll(group.getPersonnels()));
                }
            }
            // The number of distinct activity dates must equal the number of event dates, e.g. two
            // event dates need activities on two different days.
            assertEquals(ed.getEventDates().size(), days.size());
            for (EventDataQuestionnaires q : ed.getEventPoll()) {
                assertTrue(questionnaires.contains(q.getId()));
            }
            for (EventDataQuestionnaires q : ed.getQuestionniars()) {
                for (EventDataFeedbackQuestions question : q.getQuestions()) {
                    assertFalse(question.getUi().getUiControl().isEmpty());
                    for (EventDataFeedbackQuestionAnswers answer : question.getMultilingual().get(0).getAnswers()) {
                        assertFalse(answer.getCode().isEmpty());
                    }
                }
            }
        }
        // Anything left here is a listed event with no entry in the events array.
        assertTrue(listed.isEmpty());

        // The first event carries every part the screens read.
        EventData conv = GSON.fromJson(sample.getAsJsonArray("events").get(0), EventData.class);
        assertEquals("att-brooks", conv.getVendors().get(0).getAttendeeDetails().get_id());
        assertEquals("att-quint", conv.getSponsors().get(0).getAttendeeDetails().getPrimarySinchUser().getUsername());
        assertEquals("EXHIBITOR", conv.getEventConfiguration().getScreensConfiguration().getEXPO().getSubtabs().get(1));
        assertFalse(conv.getEventFeeds().getFeeds().get(0).getComments().isEmpty());
        assertFalse(conv.getAdBannerGroups().get(0).getImages().get(0).getUrlLarge().isEmpty());
        assertEquals(2, conv.getLeaderboard().getTeams().size());
        assertFalse(conv.getChannelConversation().isEmpty());
        assertFalse(conv.getMaps().isEmpty() || conv.getAlerts().isEmpty() || conv.getTopics().isEmpty());
    }

    // The first event's feed configuration, with its promo and display order, serializes
    @Test
    public void feedConfigurationSerializes() throws Exception {
        EventData conv = GSON.fromJson(sample().getAsJsonArray("events").get(0), EventData.class);
        EventevntConfigurationFeed feed = conv.getEventConfiguration().getFeed();
        assertNotNull(feed.getPromo());
        assertNotNull(feed.getDisplayOrder());
        // writeObject throws NotSerializableException if the feed or any non-transient object it
        // reaches is not Serializable; the test passes when no exception occurs.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(feed);
    }

    /**
     * Collects getId of each record into a set, so duplicate ids count once and order is lost.
     */
    private static Set<String> ids(ArrayList<? extends SupperParserClass> records) {
        Set<String> ids = new HashSet<String>();
        for (SupperParserClass r : records) {
            ids.add(r.getId());
        }
        return ids;
    }
}
