/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): the AR
 * thank-you request, written from its caller (EventAPIs.augmentedRealityEmailAPI, sent by
 * ARThankyouActivity). The requests it gets are kept in server.data() under "arRequests", one
 * per attendee and event (a repeat replaces the earlier one).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class MoreEndpoints implements BackendServer.Endpoints {

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("GET", "/v2/mobile/{appId}/organizers/{orgId}/event/{eventId}/attendees/{attendeeId}/submitAR", this::submitAR);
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
}
