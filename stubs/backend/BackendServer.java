/*
 * Stand-in for the app's backend server, which cannot be had: a small working replacement written
 * from the app's callers. Plain JDK HTTP server on
 * 127.0.0.1 on a free port; its state lives in memory, seeded from backend/sample-data.json.
 * Point the app at it with the system property nvolv.server = getUrl().
 *
 *     BackendServer server = new BackendServer().start();
 *     System.setProperty("nvolv.server", server.getUrl());
 *     ...
 *     server.stop();
 *
 * How to add endpoints (in your own file of this package, without editing this one):
 * - Write a public class in package backend whose name ends in "Endpoints", with a public no-arg
 *   constructor, implementing BackendServer.Endpoints. Every such class compiled into this package
 *   is found when a BackendServer is made, and its register(server) runs once.
 * - In register, call server.on(method, pattern, route). A pattern is a whole path (no query) whose
 *   "{name}" segments match any one segment, e.g.
 *       server.on("POST", "/mobile/{appId}/organizer/{orgId}/events/{eventId}/feeds", ex -> {...});
 *   v1 paths are under /mobile/, v2 paths under /v2/mobile/ (the hosts' paths as the code builds
 *   them). Routes are tried in the order registered; the first whose method and pattern match runs.
 *   No match answers 404.
 * - A route gets an Exchange: method(), path(), param("eventId") (a {name} segment), query("count")
 *   (decoded, null when absent), header(name), body() (text), json() (body parsed, JsonNull when
 *   empty), form() (url-encoded or multipart text fields). It answers with reply(status, body) or
 *   replyJson(body) (= 200): body is a JsonElement, a String (sent as is), any other object (written
 *   with Gson), or null (no body). The reason phrase is the standard one (403 -> "Forbidden"), which
 *   is what the app's PUT callers see; its POST callers see the bare status ("403"), GET/DELETE
 *   callers "Http Error Code" + reason. A route that throws answers 500.
 * - State: data() is the whole loaded sample JSON; app() its app data (AppData JSON), events() the
 *   event data objects by id, event(id) one of them; accounts() the registered users by profile id
 *   (JsonObject: the MyProfileDetail fields, "password" and "eventIds"), accountByEmail(email);
 *   newId() a fresh id; getUrl() this server's base, for absolute URLs (media) in replies.
 *   Once started, the sample's image URLs (https://media.example/media/...) point at this server,
 *   which answers GET /media/{file} with a small plain placeholder image.
 *   Everything is edited in place. Requests are handled one at a time (one worker thread), so routes
 *   need no locking.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {

    /** A set of endpoints, registered once on each new server. */
    public interface Endpoints {
        void register(BackendServer server);
    }

    /** One endpoint's handler. */
    public interface Route {
        void handle(Exchange ex) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static final String SAMPLE_MEDIA = "https://media.example/media/";

    private final List<Object[]> routes = new ArrayList<Object[]>();
    private final JsonObject data;
    private final Map<String, JsonObject> events = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<String, JsonObject>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private HttpServer http;
    private ExecutorService worker;

    /** Loads the sample data and registers every *Endpoints class of this package. */
    public BackendServer() {
        data = loadSample();
        JsonElement evs = data.get("events");
        if (evs != null && evs.isJsonArray()) {
            for (JsonElement e : evs.getAsJsonArray()) {
                events.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
            }
        }
        on("GET", "/media/{file}", this::placeholder);
        for (String name : endpointClasses()) {
            try {
                Object o = Class.forName("backend." + name).getDeclaredConstructor().newInstance();
                if (o instanceof Endpoints) {
                    ((Endpoints) o).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        worker = Executors.newSingleThreadExecutor();
        http.setExecutor(worker);
        http.createContext("/", this::dispatch);
        http.start();
        pointMediaHere(data);
        for (JsonObject account : accounts.values()) {
            pointMediaHere(account);
        }
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            worker.shutdownNow();
            http = null;
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds an endpoint: method ("GET", "POST", "PUT", "DELETE") and a path pattern. */
    public void on(String method, String pattern, Route route) {
        routes.add(new Object[] {method, pattern.split("/"), route});
    }

    public JsonObject data() {
        return data;
    }

    public JsonObject app() {
        return data.getAsJsonObject("app");
    }

    public Map<String, JsonObject> events() {
        return events;
    }

    public JsonObject event(String eventId) {
        return eventId == null ? null : events.get(eventId);
    }

    public Map<String, JsonObject> accounts() {
        return accounts;
    }

    /** The account with this e-mail (case ignored), or null. */
    public JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(str(a, "email"))) {
                return a;
            }
        }
        return null;
    }

    public String newId() {
        return Long.toHexString(ids.incrementAndGet());
    }

    /** A string member of o, or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The array member of o, created empty when missing. */
    public static JsonArray array(JsonObject o, String name) {
        if (!(o.get(name) instanceof JsonArray)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    /** The sample's images (https://media.example/media/...) are served here instead. */
    private void pointMediaHere(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonPrimitive() && m.getValue().getAsString().startsWith(SAMPLE_MEDIA)) {
                    m.setValue(new JsonPrimitive(getUrl() + "/media/" + m.getValue().getAsString().substring(SAMPLE_MEDIA.length())));
                } else {
                    pointMediaHere(m.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                pointMediaHere(item);
            }
        }
    }

    /** Any image asked for: a small plain grey square. */
    private void placeholder(Exchange ex) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, 0x9E9E9E);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ex.h.getResponseHeaders().set("Content-Type", "image/png");
        ex.h.sendResponseHeaders(200, png.size());
        ex.h.getResponseBody().write(png.toByteArray());
    }

    private void dispatch(HttpExchange h) throws IOException {
        String[] path = h.getRequestURI().getRawPath().split("/");
        try {
            for (Object[] r : routes) {
                Map<String, String> params = match((String[]) r[1], path);
                if (params != null && h.getRequestMethod().equalsIgnoreCase((String) r[0])) {
                    Exchange ex = new Exchange(h, params);
                    // the body is read before any reply: a client waiting to send it would stall
                    ex.bytes();
                    ((Route) r[2]).handle(ex);
                    return;
                }
            }
            Exchange none = new Exchange(h, null);
            none.bytes();
            none.reply(404, "{\"message\":\"Not Found\"}");
        } catch (Exception e) {
            e.printStackTrace();
            new Exchange(h, null).reply(500, "{\"message\":\"" + e + "\"}");
        } finally {
            h.close();
        }
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i < path.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), decode(path[i]));
            } else if (!pattern[i].equals(path[i])) {
                return null;
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static JsonObject loadSample() {
        InputStream in = BackendServer.class.getResourceAsStream("sample-data.json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Simple names of the *Endpoints classes next to this one (class folder or jar). */
    private static List<String> endpointClasses() {
        List<String> names = new ArrayList<String>();
        URL self = BackendServer.class.getResource("BackendServer.class");
        try {
            if ("file".equals(self.getProtocol())) {
                String[] files = new File(self.toURI()).getParentFile().list();
                names.addAll(Arrays.asList(files));
            } else if ("jar".equals(self.getProtocol())) {
                java.net.JarURLConnection c = (java.net.JarURLConnection) self.openConnection();
                for (java.util.Enumeration<java.util.jar.JarEntry> en = c.getJarFile().entries(); en.hasMoreElements();) {
                    String n = en.nextElement().getName();
                    if (n.startsWith("backend/") && n.indexOf('/', 8) < 0) {
                        names.add(n.substring(8));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<String> found = new ArrayList<String>();
        for (String n : names) {
            if (n.endsWith("Endpoints.class") && !n.contains("$")) {
                found.add(n.substring(0, n.length() - ".class".length()));
            }
        }
        java.util.Collections.sort(found);
        return found;
    }

    /** One request and its reply. */
    public static class Exchange {
        private final HttpExchange h;
        private final Map<String, String> params;
        private Map<String, String> query;
        private byte[] body;

        Exchange(HttpExchange h, Map<String, String> params) {
            this.h = h;
            this.params = params;
        }

        public String method() {
            return h.getRequestMethod();
        }

        public String path() {
            return h.getRequestURI().getPath();
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A query value, decoded; null when absent. */
        public String query(String name) {
            if (query == null) {
                query = parsePairs(h.getRequestURI().getRawQuery());
            }
            return query.get(name);
        }

        public String header(String name) {
            return h.getRequestHeaders().getFirst(name);
        }

        public byte[] bytes() throws IOException {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = h.getRequestBody();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
            }
            return body;
        }

        public String body() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        /** The body as JSON; JsonNull when empty or not JSON. */
        public JsonElement json() throws IOException {
            String s = body().trim();
            try {
                JsonElement e = s.isEmpty() ? null : new JsonParser().parse(s);
                return e == null ? JsonNull.INSTANCE : e;
            } catch (RuntimeException e) {
                return JsonNull.INSTANCE;
            }
        }

        /** The body as a JSON object; empty when it is none. */
        public JsonObject jsonObject() throws IOException {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The text fields of a url-encoded or multipart body (file parts left out). */
        public Map<String, String> form() throws IOException {
            String type = header("Content-Type");
            if (type == null || !type.contains("multipart/")) {
                return parsePairs(body());
            }
            Map<String, String> fields = new LinkedHashMap<String, String>();
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(bytes(), StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String head = part.substring(0, end);
                if (head.contains("filename=") || !head.contains("name=\"")) {
                    continue;
                }
                String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                String value = part.substring(end + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            return fields;
        }

        public void replyJson(Object body) throws IOException {
            reply(200, body);
        }

        /** Sends the status and the body (JsonElement, String, other object via Gson, or null). */
        public void reply(int status, Object body) throws IOException {
            byte[] out = body == null ? new byte[0]
                    : (body instanceof String ? (String) body
                            : body instanceof JsonElement ? body.toString() : GSON.toJson(body))
                            .getBytes(StandardCharsets.UTF_8);
            h.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            h.sendResponseHeaders(status, status == 204 || out.length == 0 ? -1 : out.length);
            if (out.length > 0 && status != 204) {
                OutputStream os = h.getResponseBody();
                os.write(out);
                os.close();
            }
        }

        private static Map<String, String> parsePairs(String s) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            if (s != null && !s.isEmpty()) {
                for (String pair : s.split("&")) {
                    int eq = pair.indexOf('=');
                    m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return m;
        }
    }
}
