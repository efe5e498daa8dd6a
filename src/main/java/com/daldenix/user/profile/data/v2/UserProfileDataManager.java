package com.daldenix.user.profile.data.v2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXDbManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;
import com.daldenix.utils.PreferenceUtils;

/**
 * Process-wide singleton keeping the signed-in user's profile data (topics, and per event the
 * check-ins, polls, surveys, QR scans, schedule and network), cached in a file and kept in step
 * with the server. One listener for all callers.
 */
public class UserProfileDataManager implements AndroidHttpListener {

    /**
     * Tags passed back with each reply. Both replies are handled the same way.
     */
    private static final int TAG_GET = 1;
    private static final int TAG_SYNC = 2;

    /**
     * Created on first access and then kept for the life of the process.
     */
    private static UserProfileDataManager userProfileDataManager;

    /**
     * Current profile id. It sets both the request URL and the cache file name.
     */
    private String iD;
    private UserProfileData userProfileData;
    /**
     * One listener: setting another replaces it, and both GET and PUT outcomes go to it.
     */
    private iUserProfileDataListener iuserProfileDataListener;

    public static UserProfileDataManager getUserProfileDataManager() {
        if (userProfileDataManager == null) {
            userProfileDataManager = new UserProfileDataManager();
        }
        return userProfileDataManager;
    }

    /**
     * @return the profile id the data belongs to
     */
    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public UserProfileData getUserProfileData() {
        return userProfileData;
    }

    public void setIuserProfileDataListener(iUserProfileDataListener listener) {
        this.iuserProfileDataListener = listener;
    }

    /**
     * Fetches the profile data of the current id; it is kept, cached and handed to
     * userProfileDataRecieved.
     */
    public void getProfileDataFromServer() {
        // The URL uses the current iD, so the id must be set or loaded before this call.
        AndroidHTTP androidHttp = new AndroidHTTP(url(), HttpRequestType.HTTPGet, this, TAG_GET);
        androidHttp.setAuthToken(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getToken());
        androidHttp.start();
    }

    /**
     * Keeps and caches the data, then sends the whole of it to the server (PUT).
     */
    public void syncProfileWithServer(UserProfileData data) {
        // Saved locally before sending, so the cache holds the new data even if the PUT fails.
        saveUserProfileDataToLocal(data);
        AndroidHTTP androidHttp = new AndroidHTTP(url(), HttpRequestType.HTTPPUT, this, TAG_SYNC);
        // Sends the kept copy, which is a fresh empty record when data was null.
        androidHttp.setContentTypeJason(true, new Gson().toJson(userProfileData));
        androidHttp.setAuthToken(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getToken());
        androidHttp.start();
    }

    /**
     * Loads the cached data of the profile, which becomes the current id.
     */
    public void getUserProfileDataFromLocal(String profileId) {
        iD = profileId;
        // Cleared first, so a missing or empty file leaves null rather than the previous profile's
        // data.
        userProfileData = null;
        // The path uses the iD just set, so each profile reads its own file.
        String saved = PreferenceUtils.readAnyDataFromFile(dataDir() + fileName());
        if (saved != null && !saved.equals("")) {
            userProfileData = new GsonBuilder().create().fromJson(saved, UserProfileData.class);
        }
    }

    /**
     * Keeps and caches the data of the current id; null starts an empty record.
     */
    public void saveUserProfileDataToLocal(UserProfileData data) {
        userProfileData = data != null ? data : new UserProfileData();
        // Written to the file of the current iD, replacing what the previous save put there.
        PreferenceUtils.writeAnyDataToFile(dataDir(), fileName(), new Gson().toJson(userProfileData), false);
    }

    /**
     * Left empty; this manager handles replies in the tagged overload below.
     */
    @Override
    public void dataRecieved(byte[] data) throws Exception {
    }

    @Override
    public void dataRecieved(byte[] data, int requestTag) throws Exception {
        // A null body is treated as empty text.
        String json = data == null ? "" : new String(data, "UTF-8");
        // An empty or blank reply leaves the current data and cache unchanged.
        if (!json.trim().equals("")) {
            UserProfileData received = new GsonBuilder().create().fromJson(json, UserProfileData.class);
            if (received != null) {
                // Replaces and caches the current data, for both the GET and the PUT reply.
                saveUserProfileDataToLocal(received);
            }
        }
        // Called for both tags, even after an empty reply, with the data kept at that moment,
        // which may be null.
        if (iuserProfileDataListener != null) {
            iuserProfileDataListener.userProfileDataRecieved(userProfileData);
        }
    }

    /**
     * A sync refused with 403 arrives as "Forbidden" (the reason phrase); the message is never null.
     */
    @Override
    public void exception(Exception exp, int requestTag) throws Exception {
        // Wraps exceptions without a message, so listeners always get one. toString gives at least
        // the class name.
        if (exp.getMessage() == null) {
            exp = new Exception(exp.toString(), exp);
        }
        if (iuserProfileDataListener != null) {
            iuserProfileDataListener.userProfileDataError(exp);
        }
    }

    private String url() {
        // Example: iD "a1" gives the v2 base URL followed by "attendees/a1/profile-data".
        return DALDENIXNetworkingManager.getDALDENIXNetworkingManager().v2BaseUrl() + "attendees/" + iD + "/profile-data";
    }

    private String dataDir() {
        // Files directory and app id joined with no separator. Example: directory /data/x/files
        // and app id 7 give /data/x/files7.
        return DALDENIXDbManager.getIQVISDBManager().getAppContext().getFilesDir()
                + DALDENIXDataManager.getDALDENIXManager().getAppId();
    }

    private String fileName() {
        // Example: iD "a1" gives "/a1userProfileData.iqs", so the file sits directly under
        // dataDir().
        return "/" + iD + "userProfileData.iqs";
    }
}
