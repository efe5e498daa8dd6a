/*
 * Stand-in for the app's backend (part of the replacement started by BackendServer): accounts and
 * profiles, written from the app's callers (DALDENIXNetworkingManager, UserProfileDataManager).
 * It registers users, checks passwords, keeps
 * profiles, their profile data and the app's pass codes. Errors are plain statuses, which the app
 * reads as the status ("403") for POST and the reason phrase ("Forbidden") for PUT.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class ProfileEndpoints implements BackendServer.Endpoints {

    private static final String V2 = "/v2/mobile/attendees";
    /** Account members that are never sent to the app. */
    private static final String[] PRIVATE = {"password", "eventIds", "sessionIds", "profileData", "magicLink"};

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("POST", V2 + "/signin", this::signIn);
        server.on("POST", V2 + "/signup", this::signUp);
        server.on("POST", V2 + "/social", this::social);
        server.on("POST", V2 + "/forgot-password", this::forgotPassword);
        server.on("POST", V2, this::create);
        server.on("PUT", V2 + "/{attendeeId}", this::update);
        server.on("GET", V2 + "/{attendeeId}/profile-data", this::profileData);
        server.on("PUT", V2 + "/{attendeeId}/profile-data", this::saveProfileData);
        server.on("POST", "/mobile/{appId}/passcode", this::passcode);
    }

    /** The account as the app sees it (token included only for its owner). */
    public static JsonObject profile(JsonObject account, boolean owner) {
        JsonObject profile = account.deepCopy();
        for (String name : PRIVATE) {
            profile.remove(name);
        }
        if (!owner) {
            profile.remove("token");
        }
        return profile;
    }

    /** A new account with a fresh id and token, kept in server.accounts(). */
    public static JsonObject newAccount(BackendServer server, String email) {
        JsonObject account = new JsonObject();
        account.addProperty("id", server.newId());
        account.addProperty("email", email);
        account.addProperty("name", "");
        account.addProperty("token", UUID.randomUUID().toString());
        account.addProperty("isPublicEmail", "false");
        account.addProperty("isPublicPhone", "false");
        account.addProperty("isPublicTwitter", "false");
        // its chat user, named by the id as the sample accounts' are
        JsonObject chatUser = new JsonObject();
        chatUser.addProperty("username", BackendServer.str(account, "id"));
        account.add("primarySinchUser", chatUser);
        server.accounts().put(BackendServer.str(account, "id"), account);
        return account;
    }

    // e-mail and password; 404 unknown person, 403 wrong password
    private void signIn(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        if (!valid(ex, body)) {
            return;
        }
        JsonObject account = server.accountByEmail(BackendServer.str(body, "email"));
        if (account == null) {
            ex.reply(404, "{\"message\":\"The requested person is not available\"}");
        } else if (!BackendServer.str(body, "password").equals(BackendServer.str(account, "password"))) {
            ex.reply(403, "{\"message\":\"Email id and/or password are incorrect\"}");
        } else {
            ex.replyJson(reply("Signed in", account, "true"));
        }
    }

    // a new account; the same e-mail and password again answer the account, another password 409
    private void signUp(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        if (!valid(ex, body)) {
            return;
        }
        String email = BackendServer.str(body, "email");
        JsonObject account = server.accountByEmail(email);
        if (account != null && !BackendServer.str(body, "password").equals(BackendServer.str(account, "password"))) {
            ex.reply(409, "{\"message\":\"This email is already registered\"}");
            return;
        }
        boolean created = account == null;
        if (created) {
            account = newAccount(server, email);
            account.addProperty("password", BackendServer.str(body, "password"));
        }
        ex.reply(created ? 201 : 200, reply(created ? "Profile created" : "Profile exists", account, "true"));
    }

    // is there an account for this social account (matched by its id or profile url)
    private void social(BackendServer.Exchange ex) throws Exception {
        JsonObject body = ex.jsonObject();
        String socialId = BackendServer.str(body, "socialAccountId");
        String url = BackendServer.str(body, "url");
        for (JsonObject account : server.accounts().values()) {
            if ((socialId != null && !socialId.isEmpty() && socialId.equals(BackendServer.str(account, "socialAccountId")))
                    || (url != null && !url.isEmpty() && url.equals(BackendServer.str(account, "url")))) {
                ex.replyJson(reply("Profile exists", account, "true"));
                return;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "No profile");
        reply.addProperty("profileExists", "false");
        ex.replyJson(reply);
    }

    // a sign-in link is "mailed" to a known address
    private void forgotPassword(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accountByEmail(BackendServer.str(ex.jsonObject(), "email"));
        if (account == null) {
            ex.reply(404, "{\"message\":\"The requested person is not available\"}");
            return;
        }
        account.addProperty("magicLink", UUID.randomUUID().toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "An email with magic link has been sent");
        ex.replyJson(reply);
    }

    // without an id (multipart POST): a profile made from the form, for a social sign-up
    private void create(BackendServer.Exchange ex) throws Exception {
        Map<String, String> form = ex.form();
        String email = form.get("email");
        if (email == null || email.trim().isEmpty()) {
            ex.reply(422, "Please enter missing data");
            return;
        }
        if (server.accountByEmail(email) != null) {
            ex.reply(409, "This email is already registered. Please Sign in");
            return;
        }
        JsonObject account = newAccount(server, email);
        fill(account, form);
        ex.reply(201, reply("Profile created", account, "true"));
    }

    // (multipart PUT): the signed-in user's profile fields
    private void update(BackendServer.Exchange ex) throws Exception {
        JsonObject account = owned(ex);
        if (account == null) {
            return;
        }
        Map<String, String> form = ex.form();
        if (ex.body().contains("name=\"image\"; filename=")) form.put("imageUrl", server.getUrl() + "/media/" + ex.param("attendeeId") + "-" + server.newId() + ".jpg");
        JsonObject other = server.accountByEmail(form.get("email"));
        if (other != null && other != account) {
            ex.reply(409, "This email is already registered");
            return;
        }
        fill(account, form);
        ex.replyJson(reply("Profile updated", account, "true"));
    }

    // the profile data (topics, and per event check-ins, polls, surveys, scans, schedule, network)
    private void profileData(BackendServer.Exchange ex) throws Exception {
        JsonObject account = owned(ex);
        if (account != null) {
            JsonElement data = account.get("profileData");
            ex.replyJson(data != null ? data : new JsonObject());
        }
    }

    // the whole profile data replaced
    private void saveProfileData(BackendServer.Exchange ex) throws Exception {
        JsonObject account = owned(ex);
        if (account != null) {
            account.add("profileData", ex.jsonObject());
            ex.replyJson(account.get("profileData"));
        }
    }

    // the app's pass code (data.passcodes); a wrong one answers 299
    private void passcode(BackendServer.Exchange ex) throws Exception {
        String code = BackendServer.str(ex.jsonObject(), "PassCode");
        for (JsonElement known : BackendServer.array(server.data(), "passcodes")) {
            if (known.getAsString().equals(code)) {
                ex.replyJson("{\"message\":\"Pass code accepted\"}");
                return;
            }
        }
        ex.reply(299, "{\"message\":\"Pass code does not match\"}");
    }

    /** 422 when e-mail or password is missing, 415 when the e-mail is no address. */
    private static boolean valid(BackendServer.Exchange ex, JsonObject body) throws Exception {
        String email = BackendServer.str(body, "email");
        String password = BackendServer.str(body, "password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            ex.reply(422, "{\"message\":\"Please enter missing data\"}");
            return false;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            ex.reply(415, "{\"message\":\"Please enter valid data\"}");
            return false;
        }
        return true;
    }

    /** The account of the path's id; 404 when unknown, 403 when a token is sent that is not its own. */
    private JsonObject owned(BackendServer.Exchange ex) throws Exception {
        JsonObject account = server.accounts().get(ex.param("attendeeId"));
        String token = ex.header("authorization");
        if (account == null) {
            ex.reply(404, "{\"message\":\"Not Found\"}");
            return null;
        }
        if (token != null && !token.equals(BackendServer.str(account, "token"))) {
            ex.reply(403, "{\"message\":\"Forbidden\"}");
            return null;
        }
        return account;
    }

    /** Copies the form's text fields (a new password included) onto the account. */
    private void fill(JsonObject account, Map<String, String> form) {
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("token")) {
                account.addProperty(field.getKey(), field.getValue());
            }
        }
        if (form.get("imageUrl") != null) {
            JsonObject picture = new JsonObject();
            picture.addProperty("url", form.get("imageUrl"));
            picture.addProperty("urlThumb", form.get("imageUrl"));
            account.add("picture", picture);
        }
    }

    private static JsonObject reply(String message, JsonObject account, String exists) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.add("profile", profile(account, true));
        reply.addProperty("profileExists", exists);
        return reply;
    }
}
