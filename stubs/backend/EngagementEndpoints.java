/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): leaderboard
 * and points, session check-ins, exhibitor/sponsor QR scans, stored event check-ins, feedback and
 * survey answers with their counts, analytics batches and the online status of attendees, written
 * from the app's callers (DALDENIXLeaderBoardManager, DALDENIXSessionCheckInManager,
 * DALDENIXVendersQRCodeManager, DaldeNixCheckinManager, FeedBackHttp, DALDENIXAnalyticsManager,
 * the status services). What they keep lives in
 * server.data() under "leaderProfiles", "sessionCheckins", "vendorScans", "eventCheckins",
 * "answers", "analytics" and "onlineStatus".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EngagementEndpoints implements BackendServer.Endpoints {

    private static final String EVENT = "/mobile/{appId}/organizer/{orgId}/events/{eventId}";
    /** A contact counts as online this long after its last status call (the app calls every 5 s). */
    private static final long ONLINE_MS = 60 * 1000;

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("GET", EVENT + "/leaderboard", this::leaderboard);
        server.on("POST", EVENT + "/leaderboard/attendees/{attendeeId}/actions", this::action);
        server.on("POST", EVENT + "/attendees/{attendeeId}/session-checkin", this::sessionCheckin);
        server.on("POST", EVENT + "/attendees/{attendeeId}/vendor-qr", this::vendorQr);
        server.on("POST", EVENT + "/checkins", this::eventCheckins);
        server.on("POST", "/mobile/{appId}/organizer/{orgId}/answers", this::answers);
        server.on("GET", "/mobile/ques_summary_count", this::answerCounts);
        server.on("POST", "/collection/{collectionId}", this::analytics);
        server.on("POST", "/api/attendeeOnlineStatus/setStatus", this::setStatus);
        server.on("GET", "/api/attendeeOnlineStatus/getStatus/{attendeeId}", this::getStatus);
    }

    /** The object kept in server.data() under name, created empty when missing. */
    private static JsonObject kept(BackendServer server, String name) {
        if (!(server.data().get(name) instanceof JsonObject)) {
            server.data().add(name, new JsonObject());
        }
        return server.data().getAsJsonObject(name);
    }

    private static JsonObject child(JsonObject o, String name) {
        if (!(o.get(name) instanceof JsonObject)) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    private static int points(JsonObject o) {
        return o.has("points") ? o.get("points").getAsInt() : 0;
    }

    /** The teams or the attendees of an event's leaderboard as the sample data gives them. */
    private static JsonArray seeded(JsonObject event, String name) {
        return event != null && event.get("leaderboard") instanceof JsonObject ? BackendServer.array(event.getAsJsonObject("leaderboard"), name)
                : new JsonArray();
    }

    private static JsonObject newProfile(String eventId, String teamId, int points) {
        JsonObject profile = new JsonObject();
        profile.addProperty("eventId", eventId);
        profile.addProperty("teamId", teamId);
        profile.addProperty("points", points);
        profile.add("profileActions", new JsonArray());
        return profile;
    }

    /**
     * The leaderboard profile (eventId, teamId, points, profileActions) of an attendee in an event,
     * made on first use and put in the team with the fewest members. The attendees the sample data
     * puts on the board start with their team and points.
     */
    public static JsonObject leaderProfile(BackendServer server, String eventId, String attendeeId) {
        JsonObject profiles = profiles(server, eventId);
        if (!profiles.has(attendeeId)) {
            String teamId = null;
            int fewest = Integer.MAX_VALUE;
            for (JsonElement t : seeded(server.event(eventId), "teams")) {
                String id = BackendServer.str(t.getAsJsonObject(), "id");
                int members = 0;
                for (Map.Entry<String, JsonElement> p : profiles.entrySet()) {
                    members += id.equals(BackendServer.str(p.getValue().getAsJsonObject(), "teamId")) ? 1 : 0;
                }
                if (members < fewest) {
                    fewest = members;
                    teamId = id;
                }
            }
            profiles.add(attendeeId, newProfile(eventId, teamId, 0));
        }
        return profiles.getAsJsonObject(attendeeId);
    }

    /** The leaderboard profiles of an event by attendee id, starting with the sample's board. */
    private static JsonObject profiles(BackendServer server, String eventId) {
        JsonObject profiles = child(kept(server, "leaderProfiles"), eventId);
        for (JsonElement row : seeded(server.event(eventId), "attendees")) {
            String id = BackendServer.str(row.getAsJsonObject(), "id");
            if (!profiles.has(id)) {
                profiles.add(id, newProfile(eventId, BackendServer.str(row.getAsJsonObject(), "teamId"), points(row.getAsJsonObject())));
            }
        }
        return profiles;
    }

    /** Sets "rank" on each row, ordered by points (equal points share a rank). */
    private static List<JsonObject> ranked(List<JsonObject> rows) {
        rows.sort((a, b) -> Integer.compare(points(b), points(a)));
        for (int i = 0; i < rows.size(); i++) {
            boolean tie = i > 0 && points(rows.get(i)) == points(rows.get(i - 1));
            rows.get(i).addProperty("rank", tie ? rows.get(i - 1).get("rank").getAsInt() : i + 1);
        }
        return rows;
    }

    // the attendees of the event and its teams with their points and ranks
    private void leaderboard(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject event = server.event(eventId);
        if (event == null) {
            ex.reply(404, "{\"message\":\"Event not found\"}");
            return;
        }
        // Everyone registered for the event is on the board, with 0 points until they act
        for (Map.Entry<String, JsonObject> account : server.accounts().entrySet()) {
            JsonElement eventIds = account.getValue().get("eventIds");
            if (eventIds != null && eventIds.isJsonArray() && eventIds.toString().contains("\"" + eventId + "\"")) {
                leaderProfile(server, eventId, account.getKey());
            }
        }
        Map<String, JsonObject> seededRows = new LinkedHashMap<String, JsonObject>();
        for (JsonElement row : seeded(event, "attendees")) {
            seededRows.put(BackendServer.str(row.getAsJsonObject(), "id"), row.getAsJsonObject());
        }
        List<JsonObject> attendees = new ArrayList<JsonObject>();
        Map<String, int[]> teamTotals = new LinkedHashMap<String, int[]>();
        for (Map.Entry<String, JsonElement> p : profiles(server, eventId).entrySet()) {
            JsonObject profile = p.getValue().getAsJsonObject();
            JsonObject account = server.accounts().containsKey(p.getKey()) ? server.accounts().get(p.getKey()) : seededRows.get(p.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", p.getKey());
            row.addProperty("name", BackendServer.str(account, "name"));
            row.addProperty("dp", BackendServer.str(account, account != null && account.has("dp") ? "dp" : "imageUrl"));
            row.addProperty("teamId", BackendServer.str(profile, "teamId"));
            row.addProperty("points", points(profile));
            attendees.add(row);
            int[] total = teamTotals.computeIfAbsent(String.valueOf(BackendServer.str(profile, "teamId")), k -> new int[2]);
            total[0] += points(profile);
            total[1]++;
        }
        List<JsonObject> teams = new ArrayList<JsonObject>();
        for (JsonElement t : seeded(event, "teams")) {
            JsonObject team = t.getAsJsonObject().deepCopy();
            int[] total = teamTotals.getOrDefault(BackendServer.str(team, "id"), new int[2]);
            team.addProperty("points", total[0]);
            team.addProperty("members", total[1]);
            teams.add(team);
        }
        JsonObject reply = new JsonObject();
        JsonArray attendeeRows = new JsonArray();
        ranked(attendees).forEach(attendeeRows::add);
        JsonArray teamRows = new JsonArray();
        ranked(teams).forEach(teamRows::add);
        reply.add("attendees", attendeeRows);
        reply.add("teams", teamRows);
        JsonElement board = event.get("leaderboard");
        reply.add("resources", board instanceof JsonObject && board.getAsJsonObject().get("resources") instanceof JsonArray
                ? board.getAsJsonObject().get("resources") : new JsonArray());
        ex.replyJson(reply);
    }

    // an action that earns the attendee points ({"action", "points"}); the reply is the profile
    private void action(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject body = ex.jsonObject();
        String action = BackendServer.str(body, "action");
        if (server.event(eventId) == null || action == null) {
            ex.reply(server.event(eventId) == null ? 404 : 422, "{\"message\":\"Unknown event or no action\"}");
            return;
        }
        int earned = body.has("points") ? body.get("points").getAsInt() : 0;
        JsonObject profile = leaderProfile(server, eventId, ex.param("attendeeId"));
        JsonObject done = new JsonObject();
        done.addProperty("name", action);
        done.addProperty("points", earned);
        BackendServer.array(profile, "profileActions").add(done);
        profile.addProperty("points", points(profile) + earned);
        ex.replyJson(profile);
    }

    // the attendee checks in to the sessions given (a JSON array); code "201" means checked in
    private void sessionCheckin(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject event = server.event(eventId);
        JsonElement sessions = ex.json();
        if (event == null || !sessions.isJsonArray() || sessions.getAsJsonArray().size() == 0) {
            ex.reply(event == null ? 404 : 422, "{\"message\":\"Unknown event or no sessions\"}");
            return;
        }
        JsonArray activities = BackendServer.array(event, "activities");
        for (JsonElement s : sessions.getAsJsonArray()) {
            String sessionId = BackendServer.str(s.getAsJsonObject(), "sessionId");
            if (!activities.toString().contains("\"id\":\"" + sessionId + "\"")) {
                ex.reply(404, "{\"message\":\"Session " + sessionId + " not found\"}");
                return;
            }
        }
        JsonArray done = BackendServer.array(child(kept(server, "sessionCheckins"), eventId), ex.param("attendeeId"));
        for (JsonElement s : sessions.getAsJsonArray()) {
            JsonObject checkin = s.getAsJsonObject().deepCopy();
            checkin.addProperty("env", ex.query("env"));
            checkin.addProperty("checkedInAt", SyncFeedEndpoints.now());
            done.add(checkin);
        }
        ex.replyJson("{\"message\":\"Checked in successfully\",\"code\":\"201\"}");
    }

    // a scanned exhibitor or sponsor code ({"vendorId", "env"}); a second scan is a duplicate
    private void vendorQr(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject event = server.event(eventId);
        String vendorId = BackendServer.str(ex.jsonObject(), "vendorId");
        if (event == null || vendorId == null || !(BackendServer.array(event, "vendors").toString()
                + BackendServer.array(event, "sponsors")).contains("\"id\":\"" + vendorId + "\"")) {
            ex.reply(404, "{\"message\":\"Unknown event or vendor\"}");
            return;
        }
        JsonArray scans = BackendServer.array(child(kept(server, "vendorScans"), eventId), ex.param("attendeeId"));
        for (JsonElement s : scans) {
            if (vendorId.equals(s.getAsString())) {
                ex.replyJson("{\"message\":\"Duplicate qr submission\",\"code\":\"200\"}");
                return;
            }
        }
        scans.add(vendorId);
        ex.replyJson("{\"message\":\"QR submission saved successfully\",\"code\":\"201\"}");
    }

    // check-ins stored on a device, sent as a JSON array
    private void eventCheckins(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonElement checkins = ex.json();
        if (server.event(eventId) == null || !checkins.isJsonArray()) {
            ex.reply(server.event(eventId) == null ? 404 : 422, "{\"message\":\"Unknown event or no check-ins\"}");
            return;
        }
        BackendServer.array(kept(server, "eventCheckins"), eventId).addAll(checkins.getAsJsonArray());
        ex.replyJson("{\"message\":\"Check-ins saved\",\"count\":" + checkins.getAsJsonArray().size() + "}");
    }

    // one filled-in feedback form, survey or poll
    private void answers(BackendServer.Exchange ex) throws Exception {
        JsonObject submission = ex.jsonObject();
        if (server.event(BackendServer.str(submission, "eventId")) == null || !(submission.get("answers") instanceof JsonArray)) {
            ex.reply(422, "{\"message\":\"Unknown event or no answers\"}");
            return;
        }
        submission.addProperty("submittedAt", SyncFeedEndpoints.now());
        BackendServer.array(server.data(), "answers").add(submission);
        ex.replyJson("{\"message\":\"Answers saved\"}");
    }

    // how many submissions answered each question of a questionnaire, for the event or a session
    private void answerCounts(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.query("eventId");
        String questionnaireId = ex.query("questionnaireId");
        String activityId = ex.query("activityId");
        boolean ofEvent = "Event".equalsIgnoreCase(ex.query("objectType"));
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonElement e : BackendServer.array(server.data(), "answers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject form = s.get("feedBack") instanceof JsonObject ? s.getAsJsonObject("feedBack") : new JsonObject();
            if (eventId != null && eventId.equals(BackendServer.str(s, "eventId"))
                    && questionnaireId != null && questionnaireId.equals(BackendServer.str(form, "id"))
                    && (ofEvent ? "EVENT".equalsIgnoreCase(BackendServer.str(s, "objectType"))
                    : activityId != null && activityId.equals(BackendServer.str(s, "objectId")))) {
                for (JsonElement a : s.getAsJsonArray("answers")) {
                    counts.merge(BackendServer.str(a.getAsJsonObject(), "questionId"), 1, Integer::sum);
                }
            }
        }
        JsonArray record = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("submitCount", String.valueOf(c.getValue()));
            row.add("event", idObject(eventId));
            row.add("question", idObject(c.getKey()));
            row.add("questionnaire", idObject(questionnaireId));
            row.add("activity", idObject(ofEvent ? null : activityId));
            record.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("record", record);
        ex.replyJson(reply);
    }

    private static JsonObject idObject(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    // a batch of analytics records or debug logs (a JSON array)
    private void analytics(BackendServer.Exchange ex) throws Exception {
        JsonElement batch = ex.json();
        if (!batch.isJsonArray()) {
            ex.reply(422, "{\"message\":\"A batch is a JSON array\"}");
            return;
        }
        BackendServer.array(kept(server, "analytics"), ex.param("collectionId")).addAll(batch.getAsJsonArray());
        ex.replyJson("{\"message\":\"Saved\",\"count\":" + batch.getAsJsonArray().size() + "}");
    }

    // the attendee is online now ({"Params": {"attendeeId"}})
    private void setStatus(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        String attendeeId = body.get("Params") instanceof JsonObject ? BackendServer.str(body.getAsJsonObject("Params"), "attendeeId") : null;
        if (attendeeId == null || attendeeId.isEmpty()) {
            ex.reply(422, "{\"error\":{\"message\":\"attendeeId is missing\"}}");
            return;
        }
        kept(server, "onlineStatus").addProperty(attendeeId, System.currentTimeMillis());
        ex.replyJson("{\"response\":{\"status\":\"Online\",\"attendeeId\":\"" + attendeeId + "\"}}");
    }

    // whether a contact called setStatus lately
    private void getStatus(BackendServer.Exchange ex) throws Exception {
        String attendeeId = ex.param("attendeeId");
        JsonElement seen = kept(server, "onlineStatus").get(attendeeId);
        JsonObject response = new JsonObject();
        response.addProperty("status", seen != null && System.currentTimeMillis() - seen.getAsLong() < ONLINE_MS ? "Online" : "Offline");
        response.addProperty("attendeeId", attendeeId);
        response.addProperty("timeStamp", seen == null ? null : String.valueOf(seen.getAsLong()));
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        ex.replyJson(reply);
    }

}
