/*
 * Sends the signed-in user's profile requests (sign-in and sign-up, social lookup, multipart
 * update, forgot password, app pass code) and the current event's attendee requests (profile,
 * join, list, single lookup, search). Every reply is routed through dataRecieved or exception by
 * its request tag. Replies that carry a profile update the held signed-in profile, derive the
 * attendee profile from it and save it to a per-profile file that getMyProfileFromLocal reads
 * back. List replies are marked against a set of favourite ids kept on the device and loaded
 * lazily from its own file. Getters that return data return what is held now; the fresh result
 * arrives later through the listener.
 */
package com.daldenix.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.daldenix.attendi.attendilist.AttendiListParams;
import com.daldenix.attendi.attendilist.AttendiListRequestParams;
import com.daldenix.attendi.attendilist.SingleAttendiParams;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.attendi.profile.AttendiList;
import com.daldenix.attendi.profile.AttendiProfileRequestParams;
import com.daldenix.attendi.profile.AttendiProfileResponse;
import com.daldenix.attendi.profile.IAttendiProfileListener;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.attendi.profile.v2.MyProfileResponseParams;
import com.daldenix.attendi.search.AttendiSearch;
import com.daldenix.model.appdata.IPassCodeListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.v2.ParticipantDetail;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.utils.PreferenceUtils;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * Process-wide singleton for the signed-in user's profile (sign-up, sign-in, social check, update,
 * forgot password, app pass code) and the attendee profiles, list and searches. Replies go to the
 * one IAttendiProfileListener / IPassCodeListener set last; POST errors arrive as the bare status
 * ("403"), PUT errors as the reason phrase.
 */
public class DALDENIXNetworkingManager implements AndroidHttpListener {

    /**
     * Request tags, one per kind of call; dataRecieved and exception branch on them, and tags 1 to
     * 4 all take the signed-in profile path.
     */
    private static final int TAG_SIGN_IN_UP = 1;
    private static final int TAG_SOCIAL = 2;
    private static final int TAG_UPDATE = 3;
    private static final int TAG_FORGOT = 4;
    private static final int TAG_PASSCODE = 5;
    private static final int TAG_ATTENDI_PROFILE = 6;
    private static final int TAG_JOIN = 7;
    private static final int TAG_LIST = 8;
    private static final int TAG_BY_ID = 9;
    private static final int TAG_SEARCH = 10;

    /**
     * The shared instance, created on the first call of getDALDENIXNetworkingManager.
     */
    private static DALDENIXNetworkingManager daldenixNetworkingManager;

    /**
     * The held signed-in profile. keepMyProfile updates it in place once it exists, so callers
     * that kept the reference see the changes.
     */
    private MyProfileResponse myProfile;
    /**
     * The signed-in person's attendee profile. keepAttendiProfile rebuilds it from myProfile, and
     * attendee-profile and join replies that have a record replace it.
     */
    private AttendiProfileResponse attendiProfile;
    private AttendiList attendiList;
    /**
     * Starts as an empty result and is only replaced by non-null replies, so the search getters
     * never return null.
     */
    private AttendiSearch attendiSearch = new AttendiSearch();
    // Ids of the attendees the user marked, kept in a file
    private HashSet<String> favAttendies;
    /**
     * Only one listener of each kind is held; setting another replaces it, and replies go to
     * whichever is set when they arrive.
     */
    private IAttendiProfileListener iAttendiProfileListener;
    private IPassCodeListener iPassCodeListener;

    /**
     * @return the daldenixNetworkingManager
     */
    public static DALDENIXNetworkingManager getDALDENIXNetworkingManager() {
        if (daldenixNetworkingManager == null) {
            daldenixNetworkingManager = new DALDENIXNetworkingManager();
        }
        return daldenixNetworkingManager;
    }

    /**
     * The signed-in profile; the same object until a new one arrives.
     */
    public MyProfileResponse getMyProfile() {
        return myProfile;
    }

    // Drops the signed-in profile and its attendee profile (log out), so a later sign-in or social
    // sign-up starts afresh
    public void clearMyProfile() {
        myProfile = null;
        attendiProfile = null;
    }

    public AttendiProfileResponse getAttendiProfile() {
        return attendiProfile;
    }

    /**
     * Loads the saved profile into getMyProfile() and getAttendiProfile().
     */
    public void getMyProfileFromLocal(String profileId) {
        // The file name is the profile id followed directly by myProfile.iqs under the app's data
        // directory, which matches what keepMyProfile writes.
        String saved = PreferenceUtils.readAnyDataFromFile(dataDir() + "/" + profileId + "myProfile.iqs");
        // A missing or empty file leaves the held profile as it is.
        if (saved != null && !saved.equals("")) {
            myProfile = gson().fromJson(saved, MyProfileResponse.class);
            // Rebuilds the attendee profile from the loaded one so that both getters agree.
            keepAttendiProfile();
        }
    }

    public void setiAttendiProfileListener(IAttendiProfileListener listener) {
        this.iAttendiProfileListener = listener;
    }

    public void setiPassCodeListener(IPassCodeListener listener) {
        this.iPassCodeListener = listener;
    }

    /**
     * Signs in (isSignIn) or signs up with {"email","password"}.
     */
    public void createNUpdateMyProfile(JSONObject body, boolean isSignIn) {
        // Sign-in and sign-up share TAG_SIGN_IN_UP, so both replies reach myProfileCreated.
        post(v2BaseUrl() + (isSignIn ? "attendees/signin" : "attendees/signup"), body.toString(), TAG_SIGN_IN_UP);
    }

    /**
     * Asks whether a profile exists for the social account {"socialAccountId","socialConnect","url"}.
     */
    public void creationApiForMyProfile(JSONObject body) {
        // The reply takes the sign-in path: a profile in it becomes the signed-in one and is
        // saved.
        post(v2BaseUrl() + "attendees/social", body.toString(), TAG_SOCIAL);
    }

    /**
     * Sends the profile fields (and photo) as a multipart form: a PUT on the signed-in profile,
     * or a POST creating one when nobody is signed in (social sign-up).
     */
    public void updatingApiForMyProfile(MyProfileResponseParams params) {
        MultipartEntity multiPart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Turns the params into a JSON tree so that each field becomes one form part named by its
        // JSON key; Gson leaves null fields out by default, and the isJsonNull check skips any
        // that remain.
        JsonObject fields = new Gson().toJsonTree(params).getAsJsonObject();
        try {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (field.getKey().equals("imageBytes")) {
                    // imageBytes is serialized as a JSON array of numbers. It is read back into
                    // bytes and sent as a JPEG part named image, not under its field name.
                    byte[] image = new Gson().fromJson(field.getValue(), byte[].class);
                    multiPart.addPart("image", new ByteArrayBody(image, "image/jpeg", "profile.jpg"));
                } else if (!field.getValue().isJsonNull()) {
                    // If getAsString throws, for example on a nested object or array, the catch
                    // ends the loop; the parts added before it are still sent and the rest are
                    // left out.
                    multiPart.addPart(field.getKey(), new StringBody(field.getValue().getAsString(), Charset.forName("UTF-8")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String id = getProfileId();
        // With a signed-in id the form is PUT to attendees/{id}; with none it is POSTed to
        // attendees, which creates the profile.
        AndroidHTTP androidHttp = new AndroidHTTP(v2BaseUrl() + (id != null ? "attendees/" + id : "attendees"),
                id != null ? HttpRequestType.HTTPPUTMULTiPart : HttpRequestType.HTTPMULTiPart, this, TAG_UPDATE);
        androidHttp.setMultiPart(multiPart);
        androidHttp.setAuthToken(getToken());
        androidHttp.start();
    }

    /**
     * Asks the server to mail a sign-in link.
     */
    public void forgotPasswordApiForAuthentication(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        post(v2BaseUrl() + "attendees/forgot-password", body.toString(), TAG_FORGOT);
    }

    /**
     * Checks the app pass code {"PassCode": "..."}; a wrong one answers 299.
     */
    public void authenticatePasscode(JSONObject body) {
        // Uses the v1 base URL and app id rather than v2BaseUrl, and the reply goes only to the
        // pass-code listener.
        post(DALDENIXDataManager.getDALDENIXManager().getBaseUrl() + DALDENIXDataManager.getDALDENIXManager().getAppId()
                + "/passcode", body.toString(), TAG_PASSCODE);
    }

    /**
     * Creates or updates the attendee profile of the current event from a social connector.
     */
    public void createNUpdateProfile(AttendiProfileRequestParams params) {
        // eventUrl reads the data manager's current event at call time, so that event must already
        // be chosen.
        post(eventUrl() + "/attendees", new Gson().toJson(params), TAG_ATTENDI_PROFILE);
    }

    /**
     * Joins the signed-in attendee to the current event's networking list.
     */
    public void joinNetwork() {
        String id = getProfileId();
        // Falls back to the attendee profile's record id when there is no signed-in profile id.
        if (id == null && attendiProfile != null && attendiProfile.getRecord() != null) {
            id = attendiProfile.getRecord().getId();
        }
        // Posts an empty body; the join reply updates attendiProfile just as a create reply does.
        post(eventUrl() + "/attendees/" + id + "/join", "", TAG_JOIN);
    }

    /**
     * refresh starts a fetch of the current event's attendees (answered through attendList);
     * otherwise the list held is returned, and a fetch is started when none is held.
     */
    public AttendiList getAttendiList(boolean refresh) {
        // A held list is returned at once with no request unless refresh is set. The first call
        // returns null, and the list arrives later through attendList.
        if (refresh || attendiList == null) {
            AttendiListRequestParams request = new AttendiListRequestParams();
            AttendiListParams query = new AttendiListParams();
            // No conditions are added to the query's where list.
            query.setWhere(new ArrayList<SingleAttendiParams>());
            request.setQuery(query);
            post(eventUrl() + "/attendees/list", new Gson().toJson(request), TAG_LIST);
        }
        return attendiList;
    }

    /**
     * Fetches one attendee, answered through attendeeById.
     */
    public void getAttendeeViaId(String attendeeId) {
        get(v2BaseUrl() + "participants/" + encode(attendeeId), TAG_BY_ID);
    }

    /**
     * Searches an event's attendees by name; returns the last result held, the new one arrives
     * through attendSearch.
     */
    public AttendiSearch getAttendiSearch(String name, String eventId, String type, int count, String pageNumber) {
        // The key names the filter: eventId here, and sessionId and teamId in the two variants
        // below.
        return search(name, "eventId", eventId, type, count, pageNumber);
    }

    public AttendiSearch getSessionAttendiSearch(String name, String sessionId, String type, int count, String pageNumber) {
        return search(name, "sessionId", sessionId, type, count, pageNumber);
    }

    public AttendiSearch getTeamAttendiSearch(String name, String teamId, String type, int count, String pageNumber) {
        return search(name, "teamId", teamId, type, count, pageNumber);
    }

    /**
     * Marks an attendee for the user's network (kept on the device).
     */
    public void markAttendiAsFav(String attendeeId) {
        // The set is loaded from its file on first use, and the whole set is written back after
        // every change. Adding an id that is already present, or removing one that is absent,
        // still rewrites the file.
        favAttendies().add(attendeeId);
        saveFavAttendies();
    }

    public void removeAttendiFromFav(String attendeeId) {
        favAttendies().remove(attendeeId);
        saveFavAttendies();
    }

    /**
     * The signed-in profile's token, or null.
     */
    public String getToken() {
        return myProfile != null && myProfile.getProfile() != null ? myProfile.getProfile().getToken() : null;
    }

    /**
     * The v2 base URL of the chosen environment (ends with "/").
     */
    public String v2BaseUrl() {
        // Chosen on each call from the data manager's production flag, so a switch takes effect on
        // the next request.
        return DALDENIXDataManager.getDALDENIXManager().isProduction() ? "https://api.backend.example/v2/mobile/"
                : "http://apidev.backend.example/v2/mobile/";
    }

    @Override
    public void dataRecieved(byte[] data) throws Exception {
    }

    @Override
    public void dataRecieved(byte[] data, int requestTag) throws Exception {
        // A null body becomes the empty string, which Gson parses to null, so listeners can
        // receive null results.
        String json = data == null ? "" : new String(data, "UTF-8");
        // Pass-code replies go only to the pass-code listener as raw text and skip all parsing
        // below.
        if (requestTag == TAG_PASSCODE) {
            if (iPassCodeListener != null) {
                iPassCodeListener.passCodeSuccess(json);
            }
            return;
        }
        // Read once so that the whole reply goes to the same listener.
        IAttendiProfileListener listener = iAttendiProfileListener;
        if (requestTag == TAG_SIGN_IN_UP || requestTag == TAG_SOCIAL || requestTag == TAG_UPDATE || requestTag == TAG_FORGOT) {
            MyProfileResponse response = gson().fromJson(json, MyProfileResponse.class);
            // Forgot-password replies never replace the signed-in profile, even when they carry
            // one; replies with no profile leave it in place too.
            if (response != null && response.getProfile() != null && requestTag != TAG_FORGOT) {
                keepMyProfile(response);
            }
            if (listener != null) {
                // Only the update reply goes to myProfileUpdated; sign-in, sign-up, social and
                // forgot-password replies all go to myProfileCreated.
                if (requestTag == TAG_UPDATE) {
                    listener.myProfileUpdated(response);
                } else {
                    listener.myProfileCreated(response);
                }
            }
        } else if (requestTag == TAG_ATTENDI_PROFILE || requestTag == TAG_JOIN) {
            AttendiProfileResponse response = gson().fromJson(json, AttendiProfileResponse.class);
            // A reply with no record keeps the previous attendee profile but is still passed on.
            if (response != null && response.getRecord() != null) {
                attendiProfile = response;
            }
            if (listener != null) {
                if (requestTag == TAG_JOIN) {
                    listener.attendProfileJoined(response);
                } else {
                    listener.attendProfileUpdated(response);
                }
            }
        } else if (requestTag == TAG_LIST) {
            AttendiList list = gson().fromJson(json, AttendiList.class);
            if (list != null && list.getContent() != null) {
                for (AttendeeDetail attendee : list.getContent()) {
                    // Each attendee's favourite flag is set from the local id set, so marks kept
                    // on this device show in the fetched list.
                    attendee.setFavrouit(favAttendies().contains(attendee.getId()));
                }
                // A list whose content is null is passed to the listener but not kept.
                attendiList = list;
            }
            if (listener != null) {
                listener.attendList(list);
            }
        } else if (requestTag == TAG_BY_ID) {
            // Single lookups are only handed on, never stored.
            ParticipantDetail attendee = gson().fromJson(json, ParticipantDetail.class);
            if (listener != null) {
                listener.attendeeById(attendee);
            }
        } else if (requestTag == TAG_SEARCH) {
            AttendiSearch found = gson().fromJson(json, AttendiSearch.class);
            // A null result keeps the previous search, which later getter calls keep returning.
            if (found != null) {
                attendiSearch = found;
            }
            if (listener != null) {
                listener.attendSearch(found);
            }
        }
    }

    @Override
    public void exception(Exception exp, int requestTag) throws Exception {
        // The exception message is passed on unchanged as the error text.
        String status = exp.getMessage();
        if (requestTag == TAG_PASSCODE) {
            if (iPassCodeListener != null) {
                iPassCodeListener.passCodeError(status);
            }
        } else if (iAttendiProfileListener != null) {
            // Profile-request failures go to myProfileError and every other tag to
            // attendProfileError; with no profile listener set, the error is dropped.
            if (requestTag == TAG_SIGN_IN_UP || requestTag == TAG_SOCIAL || requestTag == TAG_UPDATE || requestTag == TAG_FORGOT) {
                iAttendiProfileListener.myProfileError(status);
            } else {
                iAttendiProfileListener.attendProfileError(status);
            }
        }
    }

    /**
     * Each text value is URL-encoded and null becomes empty, while count goes in as a number; for
     * example, name "Ann Lee", eventId e1 and count 20 give
     * participants?name=Ann+Lee&eventId=e1&type=...&count=20&pageNumber=....
     */
    private AttendiSearch search(String name, String key, String id, String type, int count, String pageNumber) {
        get(v2BaseUrl() + "participants?name=" + encode(name) + "&" + key + "=" + encode(id) + "&type=" + encode(type)
                + "&count=" + count + "&pageNumber=" + encode(pageNumber), TAG_SEARCH);
        return attendiSearch;
    }

    // Keeps the profile (the same object stays in getMyProfile()), as the attendee profile too, and
    // saves it for getMyProfileFromLocal
    private void keepMyProfile(MyProfileResponse response) {
        // The first profile is taken as it is. Later ones copy the message, profile and existence
        // flag into the held object, so it stays the same object.
        if (myProfile == null) {
            myProfile = response;
        } else {
            myProfile.setMessage(response.getMessage());
            myProfile.setProfile(response.getProfile());
            myProfile.setProfileExists(response.getProfileExists());
        }
        keepAttendiProfile();
        // Saved only when the profile has an id, since the id is part of the file name.
        if (myProfile.getProfile().getId() != null) {
            PreferenceUtils.writeAnyDataToFile(dataDir(), "/" + myProfile.getProfile().getId() + "myProfile.iqs",
                    new Gson().toJson(myProfile), false);
        }
    }

    // The attendee profile the event screens read is the signed-in person's (its id, name, e-mail...)
    private void keepAttendiProfile() {
        JsonObject reply = new JsonObject();
        // Wraps the profile as the record of a reply so its fields map onto AttendiProfileResponse
        // by JSON name; fields with no matching name are dropped by Gson.
        reply.add("record", gson().toJsonTree(myProfile.getProfile()));
        attendiProfile = gson().fromJson(reply, AttendiProfileResponse.class);
    }

    private String getProfileId() {
        return myProfile != null && myProfile.getProfile() != null ? myProfile.getProfile().getId() : null;
    }

    // v1 root of the current event: {v1}{appId}/organizer/{orgId}/events/{eventId}
    private String eventUrl() {
        DALDENIXDataManager manager = DALDENIXDataManager.getDALDENIXManager();
        EventData event = manager.getEventData();
        // With no current event both ids are empty, which gives .../organizer//events/.
        String eventId = event != null ? event.getId() : "";
        String organizerId = event != null ? event.getOrganizerId() : "";
        return manager.getBaseUrl() + manager.getAppId() + "/organizer/" + organizerId + "/events/" + eventId;
    }

    private void post(String url, String json, int tag) {
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPPost, this, tag);
        androidHttp.setContentTypeJason(true, json);
        // Every POST here carries the signed-in token when there is one.
        androidHttp.setAuthToken(getToken());
        androidHttp.start();
    }

    private void get(String url, int tag) {
        AndroidHTTP androidHttp = new AndroidHTTP(url, HttpRequestType.HTTPGet, this, tag);
        androidHttp.setAuthToken(getToken());
        androidHttp.start();
    }

    private HashSet<String> favAttendies() {
        // The file is read only when the set is first needed; after that the in-memory set is
        // used.
        if (favAttendies == null) {
            favAttendies = new HashSet<String>();
            String saved = PreferenceUtils.readAnyDataFromFile(dataDir() + "/favAttendies.iqs");
            if (saved != null && !saved.equals("")) {
                // The file holds a JSON array of id strings, in the form saveFavAttendies writes.
                for (JsonElement id : new com.google.gson.JsonParser().parse(saved).getAsJsonArray()) {
                    favAttendies.add(id.getAsString());
                }
            }
        }
        return favAttendies;
    }

    private void saveFavAttendies() {
        PreferenceUtils.writeAnyDataToFile(dataDir(), "/favAttendies.iqs", new Gson().toJson(favAttendies), false);
    }

    private String dataDir() {
        // The files directory path and the app id are joined with no separator, so each app id
        // gets its own path.
        return DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir()
                + DALDENIXDataManager.getDALDENIXManager().getAppId();
    }

    private static Gson gson() {
        // Builds a fresh lenient Gson on each call, so replies that are not strict JSON still
        // parse.
        return new GsonBuilder().setLenient().create();
    }

    private static String encode(String value) {
        try {
            // Null becomes empty, and an encoding failure also yields an empty value rather than
            // an exception.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
