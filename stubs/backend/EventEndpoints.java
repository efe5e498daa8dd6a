/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): app data,
 * event data and event search, and the attendees of events and sessions, written from the app's
 * callers (DALDENIXDataManager, DALDENIXNetworkingManager, DALDENIXAttendeeManager,
 * EventAttendeeDataManager). An account
 * takes part in an event when the event's id is in its "eventIds", in a session when the session's
 * id is in its "sessionIds". The sample's "attendees" are seeded as accounts (each given a token).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EventEndpoints implements BackendServer.Endpoints {

    private static final String V1 = "/mobile/{appId}";
    private static final String EVENT = V1 + "/organizer/{orgId}/events/{eventId}";
    private static final String V2 = "/v2/mobile";

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        seedAttendees();
        server.on("GET", V1 + "/app", this::appData);
        server.on("GET", V1 + "/events/search", this::search);
        server.on("GET", EVENT, this::eventData);
        server.on("POST", EVENT + "/attendees", this::attendeeProfile);
        server.on("POST", EVENT + "/attendees/list", this::attendeeList);
        server.on("POST", EVENT + "/attendees/{attendeeId}/join", this::join);
        server.on("POST", V2 + "/events/{eventId}/attendees/{attendeeId}/add", this::addToEvent);
        server.on("POST", V2 + "/events/{eventId}/sessions/{sessionId}/attendees/{attendeeId}/add", this::addToSession);
        server.on("DELETE", V2 + "/events/{eventId}/sessions/{sessionId}/attendees/{attendeeId}/remove", this::removeFromSession);
        server.on("GET", V2 + "/participants", this::participants);
        server.on("GET", V2 + "/participants/{attendeeId}", this::participant);
        server.on("POST", V2 + "/attendees/logout", this::logout);
    }

    private void appData(BackendServer.Exchange ex) throws Exception {
        if (server.app() == null) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
        } else {
            ex.replyJson(server.app());
        }
    }

    // the event as it is now, stamped with the server time its next sync starts from,
    // with the asking attendee's profile
    private void eventData(BackendServer.Exchange ex) throws Exception {
        JsonObject event = server.event(ex.param("eventId"));
        if (event == null) {
            ex.reply(404, "{\"message\":\"Event not found\"}");
        } else {
            JsonObject copy = event.deepCopy();
            copy.addProperty("syncTime", SyncFeedEndpoints.now());
            copy.addProperty("channelSyncTime", SyncFeedEndpoints.now());
            JsonObject account = ex.query("attendeeId") == null ? null : server.accounts().get(ex.query("attendeeId"));
            if (account != null) {
                copy.add("Profile", ProfileEndpoints.profile(account, true));
            }
            ex.replyJson(copy);
        }
    }

    // the app's events whose texts hold the keyword and whose venue holds the location
    private void search(BackendServer.Exchange ex) throws Exception {
        String keyword = lower(ex.query("keyword"));
        String location = lower(ex.query("location"));
        String organizerId = ex.query("organizerId");
        JsonArray found = new JsonArray();
        JsonElement list = server.app() == null ? null : server.app().get("events_list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject event = e.getAsJsonObject();
                if ((organizerId == null || organizerId.isEmpty() || organizerId.equals(BackendServer.str(event, "organizerId")))
                        && lower(String.valueOf(event.get("multiLingual")) + " " + BackendServer.str(event, "descriptionLong")).contains(keyword)
                        && lower(String.valueOf(event.get("venue"))).contains(location)) {
                    found.add(event);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("content", found);
        reply.addProperty("total", true);
        ex.replyJson(reply);
    }

    // the attendee profile made from a social connector, joined to the event
    private void attendeeProfile(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        String email = BackendServer.str(body, "email");
        if (email == null || email.trim().isEmpty() || server.event(ex.param("eventId")) == null) {
            ex.reply(email == null || email.trim().isEmpty() ? 422 : 404, "{\"message\":\"Please enter missing data\"}");
            return;
        }
        JsonObject account = server.accountByEmail(email);
        if (account == null) {
            account = ProfileEndpoints.newAccount(server, email);
        }
        String[][] fields = {{"name", "name"}, {"title", "title"}, {"bio", "bio"}, {"organization", "company"},
                {"image_url", "imageUrl"}, {"profile_url", "url"}, {"social_connected", "socialNetwork"}};
        for (String[] f : fields) {
            if (BackendServer.str(body, f[0]) != null) {
                account.addProperty(f[1], BackendServer.str(body, f[0]));
            }
        }
        if (BackendServer.str(body, "social_connected") != null) {
            JsonArray connectors = BackendServer.array(account, "connectors");
            for (int i = connectors.size() - 1; i >= 0; i--) {
                if (BackendServer.str(body, "social_connected").equals(BackendServer.str(connectors.get(i).getAsJsonObject(), "name"))) {
                    connectors.remove(i);
                }
            }
            JsonObject connector = new JsonObject();
            connector.addProperty("name", BackendServer.str(body, "social_connected"));
            connector.addProperty("url", BackendServer.str(body, "profile_url"));
            connectors.add(connector);
        }
        addId(account, "eventIds", ex.param("eventId"));
        JsonObject reply = new JsonObject();
        reply.add("record", ProfileEndpoints.profile(account, false));
        ex.reply(201, reply);
    }

    // the event's attendees
    private void attendeeList(BackendServer.Exchange ex) throws Exception {
        JsonArray content = new JsonArray();
        for (JsonObject account : server.accounts().values()) {
            if (has(account, "eventIds", ex.param("eventId"))) {
                content.add(ProfileEndpoints.profile(account, false));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("content", content);
        ex.replyJson(reply);
    }

    // the attendee joins the event's networking list (its attendees)
    private void join(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        if (account == null || server.event(ex.param("eventId")) == null) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
            return;
        }
        addId(account, "eventIds", ex.param("eventId"));
        JsonObject reply = new JsonObject();
        reply.add("record", ProfileEndpoints.profile(account, false));
        ex.replyJson(reply);
    }

    // the attendee registers for the event; answers the attendee's leaderboard profile
    private void addToEvent(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        if (account == null || server.event(eventId) == null) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
            return;
        }
        addId(account, "eventIds", eventId);
        JsonObject reply = new JsonObject();
        reply.add("attendeeTeamProfile", EngagementEndpoints.leaderProfile(server, eventId, ex.param("attendeeId")));
        ex.replyJson(reply);
    }

    // the attendee joins a session of an event it is registered for
    private void addToSession(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        if (account == null || !isSession(ex.param("eventId"), ex.param("sessionId"))) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
            return;
        }
        addId(account, "eventIds", ex.param("eventId"));
        addId(account, "sessionIds", ex.param("sessionId"));
        ex.replyJson("{\"message\":\"Attendee added to the session\"}");
    }

    private void removeFromSession(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        if (account == null || !has(account, "sessionIds", ex.param("sessionId"))) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
            return;
        }
        BackendServer.array(account, "sessionIds").remove(new JsonPrimitive(ex.param("sessionId")));
        ex.replyJson("{\"message\":\"Attendee removed from the session\"}");
    }

    // the attendees of an event, a session or a team (of an event), by name, a page at a time
    private void participants(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.query("eventId");
        String sessionId = ex.query("sessionId");
        String teamId = ex.query("teamId");
        String name = lower(ex.query("name"));
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject account : server.accounts().values()) {
            boolean team = teamId != null && !teamId.isEmpty();
            boolean in = sessionId != null && !sessionId.isEmpty() ? has(account, "sessionIds", sessionId)
                    : eventId != null && !eventId.isEmpty() ? has(account, "eventIds", eventId) : team;
            if (in && team) {
                in = inTeam(account, eventId, teamId);
            }
            if (in && lower(BackendServer.str(account, "name")).contains(name)) {
                matches.add(account);
            }
        }
        int count = number(ex.query("count"), matches.size());
        int from = Math.min(matches.size(), number(ex.query("pageNumber"), 0) * count);
        JsonArray data = new JsonArray();
        for (JsonObject account : matches.subList(from, Math.min(matches.size(), from + count))) {
            data.add(ProfileEndpoints.profile(account, false));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Participants");
        reply.add("data", data);
        reply.addProperty("totalCount", String.valueOf(matches.size()));
        ex.replyJson(reply);
    }

    /** Whether the account is in the team, in the given event or, with none given (a team search), in any of its events. */
    private boolean inTeam(JsonObject account, String eventId, String teamId) {
        List<String> events = new ArrayList<String>();
        if (eventId != null && !eventId.isEmpty()) {
            events.add(eventId);
        } else {
            for (JsonElement e : BackendServer.array(account, "eventIds")) {
                events.add(e.getAsString());
            }
        }
        for (String event : events) {
            if (teamId.equals(BackendServer.str(EngagementEndpoints.leaderProfile(server, event, BackendServer.str(account, "id")), "teamId"))) {
                return true;
            }
        }
        return false;
    }

    private void participant(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        if (account == null) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
        } else {
            ex.replyJson(ProfileEndpoints.profile(account, false));
        }
    }

    private void logout(BackendServer.Exchange ex) throws Exception {
        ex.replyJson("{\"message\":\"Logged out\"}");
    }

    /** The sample's attendees become accounts (registered for the events their eventIds name). */
    private void seedAttendees() {
        for (JsonElement e : BackendServer.array(server.data(), "attendees")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("token", java.util.UUID.randomUUID().toString());
            server.accounts().put(BackendServer.str(account, "id"), account);
        }
    }

    private boolean isSession(String eventId, String sessionId) {
        JsonObject event = server.event(eventId);
        if (event != null) {
            for (JsonElement a : BackendServer.array(event, "activities")) {
                if (sessionId.equals(BackendServer.str(a.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean has(JsonObject account, String list, String id) {
        return id != null && BackendServer.array(account, list).contains(new JsonPrimitive(id));
    }

    private static void addId(JsonObject account, String list, String id) {
        if (!has(account, list, id)) {
            BackendServer.array(account, list).add(id);
        }
    }

    private static int number(String s, int otherwise) {
        try {
            return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
