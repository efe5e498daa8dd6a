/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): the event
 * sync, the channel conversations and the event feeds, written from the app's callers
 * (DALDENIXSyncManager, DALDENIXChannelManager, DALDENIXFeedManager). Every change to an event's lists is logged with its time, and a sync answers the
 * inserts, updates and deletes made since the time it is asked for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SyncFeedEndpoints implements BackendServer.Endpoints {

    private static final String V1 = "/mobile/{appId}/organizer/{orgId}";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter FEED_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final AtomicLong CLOCK = new AtomicLong();
    private static final Map<BackendServer, SyncFeedEndpoints> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, SyncFeedEndpoints>());

    /** One logged change: op is "insert", "update" or "delete". */
    private static class Change {
        long time;
        String eventId;
        String list;
        String op;
        String id;
    }

    private BackendServer server;
    private final List<Change> log = new ArrayList<Change>();
    /** Who liked each feed item (e-mails), by feed item id. */
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();

    @Override
    public void register(BackendServer server) {
        this.server = server;
        BY_SERVER.put(server, this);
        server.on("POST", V1 + "/sync", this::sync);
        server.on("POST", V1 + "/sync/comments", this::syncComments);
        server.on("POST", V1 + "/channel-conversation/{channelId}", this::postConversation);
        server.on("GET", V1 + "/channel-conversation/{channelId}", this::conversations);
        server.on("POST", V1 + "/events/{eventId}/feeds", this::postFeed);
        server.on("GET", V1 + "/events/{eventId}/feeds", this::feedPage);
        server.on("GET", V1 + "/events/{eventId}/feeds/{feedId}/comments", this::comments);
        server.on("POST", V1 + "/events/{eventId}/feeds/{feedId}/comments", this::addComment);
        server.on("POST", V1 + "/events/{eventId}/feeds/{feedId}/likes", this::like);
    }

    /** A server time that never repeats and never goes back. */
    private static long tick() {
        long now = System.currentTimeMillis();
        return CLOCK.updateAndGet(last -> Math.max(now, last + 1));
    }

    /** The current time as channel messages and sync times are written (e.g. 2017-05-01T10:00:00.000+0000). */
    public static String now() {
        return TIME.format(Instant.ofEpochMilli(tick()));
    }

    /** The current time as feed items are written: the event's wall clock (e.g. 2017-05-01 06:00:00.000). */
    private String feedNow(String eventId) {
        String zone = BackendServer.str(server.event(eventId), "eventTimeZone");
        return FEED_TIME.withZone(zone == null ? ZoneOffset.UTC : ZoneOffset.of(zone)).format(Instant.ofEpochMilli(tick()));
    }

    /** A time as the app and the sample data write it, in ms; 0 when it is none of those. */
    private static long parseTime(String time) {
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return ZonedDateTime.parse(time, DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC)).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return 0;
    }

    /** Adds item to the named list of the event (e.g. "alerts", "eventFeeds") for the next sync. */
    public static void insert(BackendServer server, String eventId, String list, JsonObject item) {
        BY_SERVER.get(server).change(eventId, list, "insert", item, BackendServer.str(item, "id"));
    }

    /** Replaces the item with the same id in the named list of the event, for the next sync. */
    public static void update(BackendServer server, String eventId, String list, JsonObject item) {
        BY_SERVER.get(server).change(eventId, list, "update", item, BackendServer.str(item, "id"));
    }

    /** Removes the item with this id from the named list of the event, for the next sync. */
    public static void delete(BackendServer server, String eventId, String list, String id) {
        BY_SERVER.get(server).change(eventId, list, "delete", null, id);
    }

    private synchronized void change(String eventId, String list, String op, JsonObject item, String id) {
        JsonArray items = list(server.event(eventId), list);
        int at = indexOf(items, id);
        if (item == null) {
            if (at >= 0) {
                items.remove(at);
            }
        } else if (at >= 0) {
            items.set(at, item);
        } else {
            items.add(item);
        }
        Change c = new Change();
        c.time = tick();
        c.eventId = eventId;
        c.list = list;
        c.op = op;
        c.id = id;
        log.add(c);
    }

    /** The event's array behind a sync list name, created empty when missing. */
    private static JsonArray list(JsonObject event, String list) {
        if (list.equals("eventFeeds")) {
            if (!(event.get("eventFeeds") instanceof JsonObject)) {
                event.add("eventFeeds", new JsonObject());
            }
            return BackendServer.array(event.getAsJsonObject("eventFeeds"), "feeds");
        }
        return BackendServer.array(event, list.equals("personnelCategories") ? "personnelTypes" : list);
    }

    private static int indexOf(JsonArray items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isJsonObject() && id != null && id.equals(BackendServer.str(items.get(i).getAsJsonObject(), "id"))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The change sets of one event since the given time: per list and item, an item made in that
     * time is an insert (or nothing when it was also deleted), one that existed before is an
     * update or a delete.
     */
    private synchronized JsonObject changesSince(String eventId, long since, boolean channels) {
        Map<String, Map<String, List<String>>> ops = new LinkedHashMap<String, Map<String, List<String>>>();
        for (Change c : log) {
            if (c.time > since && c.eventId.equals(eventId) && channels == c.list.equals("channelConversation")) {
                ops.computeIfAbsent(c.list, k -> new LinkedHashMap<String, List<String>>())
                        .computeIfAbsent(c.id, k -> new ArrayList<String>()).add(c.op);
            }
        }
        JsonObject reply = new JsonObject();
        JsonObject event = server.event(eventId);
        for (Map.Entry<String, Map<String, List<String>>> list : ops.entrySet()) {
            JsonObject set = new JsonObject();
            JsonArray inserts = new JsonArray();
            JsonArray updates = new JsonArray();
            JsonArray deletes = new JsonArray();
            JsonArray items = list(event, list.getKey());
            for (Map.Entry<String, List<String>> item : list.getValue().entrySet()) {
                List<String> itemOps = item.getValue();
                boolean made = itemOps.get(0).equals("insert");
                boolean gone = itemOps.get(itemOps.size() - 1).equals("delete");
                int at = indexOf(items, item.getKey());
                if (gone) {
                    if (!made) {
                        deletes.add(item.getKey());
                    }
                } else if (at >= 0) {
                    (made ? inserts : updates).add(items.get(at));
                }
            }
            set.add("insert", inserts);
            set.add("update", updates);
            set.add("delete", deletes);
            reply.add(list.getKey(), set);
        }
        return reply;
    }

    // the event's changes since syncDateTime (channel messages have their own sync)
    private void sync(BackendServer.Exchange ex) throws Exception {
        JsonObject params = ex.jsonObject();
        String eventId = BackendServer.str(params, "eventId");
        if (server.event(eventId) == null) {
            ex.reply(404, "{\"message\":\"Event not found\"}");
            return;
        }
        String syncTime = now();
        JsonObject reply = changesSince(eventId, parseTime(BackendServer.str(params, "syncDateTime")), false);
        reply.addProperty("syncTime", syncTime);
        reply.addProperty("messageCode", "1000");
        ex.replyJson(reply);
    }

    // one feed item as it is now, with its likes and comments
    private void syncComments(BackendServer.Exchange ex) throws Exception {
        JsonObject params = ex.jsonObject();
        JsonObject item = feedItem(BackendServer.str(params, "eventId"), BackendServer.str(params, "feedId"));
        if (item == null) {
            ex.reply(404, "{\"message\":\"Feed item not found\"}");
            return;
        }
        JsonObject set = new JsonObject();
        JsonArray update = new JsonArray();
        update.add(item);
        set.add("update", update);
        JsonObject reply = new JsonObject();
        reply.add("eventFeeds", set);
        reply.addProperty("messageCode", "1000");
        ex.replyJson(reply);
    }

    /** The id of the event that has this channel, or null. */
    private String channelEvent(String channelId) {
        for (Map.Entry<String, JsonObject> e : server.events().entrySet()) {
            if (indexOf(BackendServer.array(e.getValue(), "eventChannels"), channelId) >= 0) {
                return e.getKey();
            }
        }
        return null;
    }

    // a new message in a channel (multipart attendeeId, text)
    private void postConversation(BackendServer.Exchange ex) throws Exception {
        String channelId = ex.param("channelId");
        String eventId = channelEvent(channelId);
        Map<String, String> form = ex.form();
        String text = form.get("text");
        if (eventId == null || text == null || text.trim().isEmpty()) {
            ex.reply(eventId == null ? 404 : 422, eventId == null ? "Channel not found" : "Text is missing");
            return;
        }
        String attendeeId = form.get("attendeeId");
        JsonObject account = attendeeId == null ? null : server.accounts().get(attendeeId);
        JsonObject message = new JsonObject();
        message.addProperty("id", server.newId());
        message.addProperty("attendeeId", attendeeId);
        message.addProperty("channelId", channelId);
        message.addProperty("attendeeName", BackendServer.str(account, "name"));
        message.addProperty("dp", BackendServer.str(account, "imageUrl"));
        message.addProperty("text", text);
        message.addProperty("createdDate", now());
        change(eventId, "channelConversation", "insert", message, BackendServer.str(message, "id"));
        JsonObject reply = new JsonObject();
        reply.add("record", message);
        ex.reply(201, reply);
    }

    // the event's channel messages since syncTime; with "before": older messages of one channel
    private void conversations(BackendServer.Exchange ex) throws Exception {
        String channelId = ex.param("channelId");
        String eventId = channelEvent(channelId);
        if (eventId == null) {
            ex.reply(404, "{\"message\":\"Channel not found\"}");
            return;
        }
        String before = ex.query("before");
        if (before == null) {
            String syncTime = now();
            JsonObject reply = changesSince(eventId, parseTime(ex.query("syncTime")), true);
            reply.addProperty("channelSyncTime", syncTime);
            reply.addProperty("messageCode", "1000");
            ex.replyJson(reply);
            return;
        }
        long limit = parseTime(before);
        List<JsonObject> older = new ArrayList<JsonObject>();
        for (JsonElement e : BackendServer.array(server.event(eventId), "channelConversation")) {
            JsonObject m = e.getAsJsonObject();
            if (channelId.equals(BackendServer.str(m, "channelId")) && parseTime(BackendServer.str(m, "createdDate")) < limit) {
                older.add(m);
            }
        }
        older.sort((a, b) -> Long.compare(parseTime(BackendServer.str(a, "createdDate")), parseTime(BackendServer.str(b, "createdDate"))));
        int count = ex.query("count") == null ? 20 : Integer.parseInt(ex.query("count"));
        JsonArray reply = new JsonArray();
        for (JsonObject m : older.subList(Math.max(0, older.size() - count), older.size())) {
            reply.add(m);
        }
        ex.replyJson(reply);
    }

    private JsonObject feedItem(String eventId, String feedId) {
        JsonObject event = server.event(eventId);
        if (event == null) {
            return null;
        }
        JsonArray feeds = list(event, "eventFeeds");
        int at = indexOf(feeds, feedId);
        return at < 0 ? null : feeds.get(at).getAsJsonObject();
    }

    private static long sortOrder(JsonObject item) {
        try {
            return Long.parseLong(BackendServer.str(item, "sortOrder"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // a new feed post, multipart, with an optional photo
    private void postFeed(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject event = server.event(eventId);
        if (event == null) {
            ex.reply(404, "Event not found");
            return;
        }
        Map<String, String> form = ex.form();
        byte[] photo = photoPart(ex);
        // The older feed sends title and description, createdBy and email instead
        String text = form.containsKey("text") ? form.get("text") : form.get("description");
        if ((text == null || text.trim().isEmpty()) && photo == null) {
            ex.reply(422, "A post needs a text or a photo");
            return;
        }
        long top = 0;
        for (JsonElement e : list(event, "eventFeeds")) {
            top = Math.max(top, sortOrder(e.getAsJsonObject()));
        }
        String id = server.newId();
        String date = feedNow(eventId);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("eventId", eventId);
        item.addProperty("text", text);
        item.addProperty("type", form.get("type"));
        item.addProperty("typeId", form.get("typeId"));
        item.addProperty("topic", form.get("topic"));
        item.addProperty("attendeeId", form.get("attendeeId"));
        item.addProperty("participantId", form.get("participantId"));
        item.addProperty("createdByname", form.containsKey("createdByname") ? form.get("createdByname") : form.get("createdBy"));
        item.addProperty("createdByEmail", form.containsKey("createdByEmail") ? form.get("createdByEmail") : form.get("email"));
        JsonObject account = form.get("attendeeId") == null ? null : server.accounts().get(form.get("attendeeId"));
        item.addProperty("dp", BackendServer.str(account, "imageUrl"));
        item.addProperty("createdDate", date);
        item.addProperty("lastModifiedDate", date);
        item.addProperty("sortOrder", String.valueOf(top + 1));
        item.addProperty("likes", 0);
        item.addProperty("commentsCount", 0);
        item.add("comments", new JsonArray());
        if (photo != null) {
            // Images are served as plain placeholders, so the photo itself is not kept
            String url = server.getUrl() + "/media/feed-" + id + ".jpg";
            JsonObject logo = new JsonObject();
            for (String size : new String[] {"url", "urlThumb", "urlSmall", "urlMedium", "urlLarge"}) {
                logo.addProperty(size, url);
            }
            item.add("logo", logo);
        }
        change(eventId, "eventFeeds", "insert", item, id);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Feed posted");
        reply.add("data", item);
        ex.reply(201, reply);
    }

    /** The bytes of the multipart part that carries a file, or null. */
    private static byte[] photoPart(BackendServer.Exchange ex) throws Exception {
        String type = ex.header("Content-Type");
        if (type == null || !type.contains("multipart/")) {
            return null;
        }
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(ex.bytes(), StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end >= 0 && part.substring(0, end).contains("filename=")) {
                String value = part.substring(end + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                return value.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    // a page of a feed, newer or older than sortOrder, filtered by type, typeId and topic
    private void feedPage(BackendServer.Exchange ex) throws Exception {
        JsonObject event = server.event(ex.param("eventId"));
        if (event == null) {
            ex.reply(404, "{\"message\":\"Event not found\"}");
            return;
        }
        String type = ex.query("type");
        String typeId = ex.query("typeId");
        String topic = ex.query("topic");
        String from = ex.query("sortOrder");
        boolean older = "older".equals(ex.query("direction"));
        long mark = from == null || from.isEmpty() ? (older ? Long.MAX_VALUE : 0) : Long.parseLong(from);
        int count = ex.query("count") == null || ex.query("count").isEmpty() ? 10 : Integer.parseInt(ex.query("count"));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonElement e : list(event, "eventFeeds")) {
            JsonObject item = e.getAsJsonObject();
            long order = sortOrder(item);
            if ((older ? order < mark : order > mark)
                    && (type == null || type.isEmpty() || type.equalsIgnoreCase(BackendServer.str(item, "type")))
                    && (typeId == null || typeId.isEmpty() || typeId.equals(BackendServer.str(item, "typeId")))
                    && (topic == null || topic.isEmpty() || topic.equalsIgnoreCase(BackendServer.str(item, "topic")))) {
                page.add(item);
            }
        }
        page.sort((a, b) -> Long.compare(sortOrder(b), sortOrder(a)));
        // The first page and older pages are limited; a page of newer items brings all of them
        JsonArray data = new JsonArray();
        for (JsonObject item : older || mark == 0 ? page.subList(0, Math.min(count, page.size())) : page) {
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "success");
        reply.add("data", data);
        reply.add("popularSessions", new JsonArray());
        ex.replyJson(reply);
    }

    // a feed item with its last count comments
    private void comments(BackendServer.Exchange ex) throws Exception {
        JsonObject item = feedItem(ex.param("eventId"), ex.param("feedId"));
        if (item == null) {
            ex.reply(404, "{\"message\":\"Feed item not found\"}");
            return;
        }
        JsonObject copy = item.deepCopy();
        JsonArray all = BackendServer.array(copy, "comments");
        int count = ex.query("count") == null ? all.size() : Integer.parseInt(ex.query("count"));
        JsonArray last = new JsonArray();
        for (int i = Math.max(0, all.size() - count); i < all.size(); i++) {
            last.add(all.get(i));
        }
        copy.add("comments", last);
        JsonObject reply = new JsonObject();
        reply.add("data", copy);
        ex.replyJson(reply);
    }

    // a comment on a feed item (JSON text, createdByname, createdByEmail, attendeeId)
    private void addComment(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        JsonObject item = feedItem(eventId, ex.param("feedId"));
        JsonObject body = ex.jsonObject();
        String text = BackendServer.str(body, "text");
        if (item == null || text == null || text.trim().isEmpty()) {
            ex.reply(item == null ? 404 : 422, item == null ? "Feed item not found" : "Text is missing");
            return;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", server.newId());
        comment.addProperty("text", text);
        comment.addProperty("createdByname", BackendServer.str(body, "createdByname"));
        comment.addProperty("createdByEmail", BackendServer.str(body, "createdByEmail"));
        comment.addProperty("attendeeId", BackendServer.str(body, "attendeeId"));
        JsonObject account = server.accountByEmail(BackendServer.str(body, "createdByEmail"));
        comment.addProperty("dp", BackendServer.str(account, "imageUrl"));
        comment.addProperty("createdDate", now());
        BackendServer.array(item, "comments").add(comment);
        item.addProperty("commentsCount", item.has("commentsCount") ? item.get("commentsCount").getAsInt() + 1 : 1);
        item.addProperty("lastModifiedDate", feedNow(eventId));
        change(eventId, "eventFeeds", "update", item, BackendServer.str(item, "id"));
        JsonObject reply = new JsonObject();
        reply.add("data", item);
        ex.replyJson(reply);
    }

    // a like ("liked": "true") or unlike ("false") of one person, known by e-mail
    private void like(BackendServer.Exchange ex) throws Exception {
        String eventId = ex.param("eventId");
        String feedId = ex.param("feedId");
        JsonObject item = feedItem(eventId, feedId);
        JsonObject body = ex.jsonObject();
        String who = BackendServer.str(body, "createdByEmail");
        if (item == null || who == null) {
            ex.reply(item == null ? 404 : 422, item == null ? "Feed item not found" : "E-mail is missing");
            return;
        }
        Set<String> likers = likes.computeIfAbsent(feedId, k -> new HashSet<String>());
        boolean liked = "true".equalsIgnoreCase(BackendServer.str(body, "liked"));
        int count = item.has("likes") ? item.get("likes").getAsInt() : 0;
        if (liked ? likers.add(who.toLowerCase()) : likers.remove(who.toLowerCase())) {
            item.add("likes", new JsonPrimitive(count + (liked ? 1 : -1)));
            change(eventId, "eventFeeds", "update", item, feedId);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", item);
        ex.replyJson(reply);
    }

}
