/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): the AR
 * thank-you request and the poll result page, written from their callers
 * (EventAPIs.augmentedRealityEmailAPI, sent by ARThankyouActivity; the poll_result URL
 * SurveyResultActivity opens in SurveysResultsWebView). The AR requests are kept in
 * server.data() under "arRequests", one per attendee and event (a repeat replaces the earlier
 * one); the result page counts the answers kept under "answers".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoreEndpoints implements BackendServer.Endpoints {

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("GET", "/v2/mobile/{appId}/organizers/{orgId}/event/{eventId}/attendees/{attendeeId}/submitAR", this::submitAR);
        server.on("GET", "/webview/analytics/poll_result", this::pollResult);
    }

    // The attendee asks for the AR promotion's follow-up e-mail (query: username, email)
    private void submitAR(BackendServer.Exchange ex) throws Exception {
        String email = ex.query("email");
        if (email == null || !email.contains("@")) {
            ex.reply(422, "{\"message\":\"A valid email is required\"}");
            return;
        }
        if (server.event(ex.param("eventId")) == null) {
            ex.reply(404, "{\"message\":\"No such event\"}");
            return;
        }
        JsonArray kept = BackendServer.array(server.data(), "arRequests");
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject r = kept.get(i).getAsJsonObject();
            if (ex.param("attendeeId").equals(BackendServer.str(r, "attendeeId"))
                    && ex.param("eventId").equals(BackendServer.str(r, "eventId"))) {
                kept.remove(i);
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("appId", ex.param("appId"));
        request.addProperty("organizerId", ex.param("orgId"));
        request.addProperty("eventId", ex.param("eventId"));
        request.addProperty("attendeeId", ex.param("attendeeId"));
        request.addProperty("username", ex.query("username"));
        request.addProperty("email", email);
        kept.add(request);
        ex.replyJson("{\"message\":\"The details will be sent to " + email + "\"}");
    }

    // The result of one question as a page: each answer's text with how many submissions chose it
    // (query: eventId, questionnaireId, questionId, objectType EVENT or ACTIVITY with activityId)
    private void pollResult(BackendServer.Exchange ex) throws Exception {
        JsonObject question = question(server.event(ex.query("eventId")), ex.query("questionId"));
        if (question == null) {
            ex.reply(404, "No such question");
            return;
        }
        boolean ofEvent = "EVENT".equalsIgnoreCase(ex.query("objectType"));
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonElement e : BackendServer.array(server.data(), "answers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject form = s.get("feedBack") instanceof JsonObject ? s.getAsJsonObject("feedBack") : new JsonObject();
            if (!String.valueOf(ex.query("eventId")).equals(BackendServer.str(s, "eventId"))
                    || !String.valueOf(ex.query("questionnaireId")).equals(BackendServer.str(form, "id"))
                    || (!ofEvent && !String.valueOf(ex.query("activityId")).equals(BackendServer.str(s, "objectId")))) {
                continue;
            }
            for (JsonElement a : BackendServer.array(s, "answers")) {
                JsonObject answer = a.getAsJsonObject();
                if (ex.query("questionId").equals(BackendServer.str(answer, "questionId")) && BackendServer.str(answer, "answerCode") != null) {
                    for (String code : BackendServer.str(answer, "answerCode").split(",")) {
                        counts.merge(code.trim(), 1, Integer::sum);
                    }
                }
            }
        }
        JsonObject text = question.getAsJsonArray("multilingual").get(0).getAsJsonObject();
        StringBuilder page = new StringBuilder("<html><body><h3>").append(escape(BackendServer.str(text, "title"))).append("</h3><ul>");
        for (JsonElement a : BackendServer.array(text, "answers")) {
            JsonObject answer = a.getAsJsonObject();
            Integer count = counts.get(BackendServer.str(answer, "code"));
            page.append("<li>").append(escape(BackendServer.str(answer, "text"))).append(": ").append(count == null ? 0 : count).append("</li>");
        }
        ex.reply(200, page.append("</ul></body></html>").toString());
    }

    /** The question with that id in the event's questionnaires, or null. */
    private static JsonObject question(JsonObject event, String questionId) {
        if (event != null && questionId != null) {
            for (JsonElement q : BackendServer.array(event, "questionniars")) {
                for (JsonElement question : BackendServer.array(q.getAsJsonObject(), "questions")) {
                    if (questionId.equals(BackendServer.str(question.getAsJsonObject(), "id"))) {
                        return question.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
