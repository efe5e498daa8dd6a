/*
 * Stand-in for the chat service the app was built on, which cannot be had (part of the backend
 * replacement started by BackendServer): a relay of attendee-to-attendee messages, written from
 * its callers (IQvisChat.sendMsg and IMManager's fetch of new messages). Each sent message is
 * kept for its recipient in server.data() under "chatMessages", by the receiver and sender ids of
 * the header the chat screen builds (comma-joined: receiver id 8th, sender id 11th); a recipient
 * is handed the messages sent to them that they have not had yet.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ChatEndpoints implements BackendServer.Endpoints {

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("POST", "/mobile/{appId}/chat/messages", this::send);
        server.on("GET", "/mobile/{appId}/chat/attendees/{attendeeId}/messages", this::newMessages);
    }

    // A message to another attendee ({"message", "headers", "timeInMillis"})
    private void send(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        String headers = BackendServer.str(body, "headers");
        String[] parts = headers == null ? new String[0] : headers.split(",", -1);
        if (parts.length < 14 || parts[7].isEmpty() || parts[10].isEmpty() || BackendServer.str(body, "message") == null) {
            ex.reply(422, "{\"message\":\"A message with its sender and receiver ids is required\"}");
            return;
        }
        if (!server.accounts().containsKey(parts[7])) {
            ex.reply(404, "{\"message\":\"No such attendee\"}");
            return;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("id", server.newId());
        kept.addProperty("senderId", parts[10]);
        kept.addProperty("receiverId", parts[7]);
        kept.addProperty("message", BackendServer.str(body, "message"));
        kept.addProperty("headers", headers);
        kept.addProperty("timeInMillis", BackendServer.str(body, "timeInMillis"));
        kept.addProperty("delivered", false);
        BackendServer.array(server.data(), "chatMessages").add(kept);
        JsonObject reply = new JsonObject();
        reply.addProperty("id", BackendServer.str(kept, "id"));
        reply.addProperty("message", "Sent");
        ex.replyJson(reply);
    }

    // The messages sent to the attendee that it has not had yet, oldest first; they count as had
    private void newMessages(BackendServer.Exchange ex) throws Exception {
        JsonArray messages = new JsonArray();
        for (JsonElement e : BackendServer.array(server.data(), "chatMessages")) {
            JsonObject kept = e.getAsJsonObject();
            if (ex.param("attendeeId").equals(BackendServer.str(kept, "receiverId")) && !kept.get("delivered").getAsBoolean()) {
                kept.addProperty("delivered", true);
                JsonObject message = new JsonObject();
                message.addProperty("id", BackendServer.str(kept, "id"));
                message.addProperty("message", BackendServer.str(kept, "message"));
                message.addProperty("headers", BackendServer.str(kept, "headers"));
                message.addProperty("timeInMillis", BackendServer.str(kept, "timeInMillis"));
                messages.add(message);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("messages", messages);
        ex.replyJson(reply);
    }
}
