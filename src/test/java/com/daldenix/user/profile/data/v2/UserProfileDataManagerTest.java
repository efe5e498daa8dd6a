/*
 * Tests the v2 profile data manager while signed in to the test server as the sample account.
 * init() replaces the base setup, so no test event is added. It starts app "app-gscpa-conv", logs
 * in through the networking manager and waits for its token. It then points the manager at
 * "att-natarajan" with a listener feeding results. Each next() takes one callback: a
 * UserProfileData on success, the Exception on failure.
 */
package com.daldenix.user.profile.data.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.managers.DALDENIXNetworkingManager;
import com.daldenix.managers.ManagerTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserProfileDataManagerTest extends ManagerTestBase {

    private UserProfileDataManager manager;

    @Override
    protected void init() throws Exception {
        DALDENIXDataManager.getDALDENIXManager().init(RuntimeEnvironment.getApplication(), "app-gscpa-conv", true, false);
        // signed in as the sample attendee, as the login screen leaves it
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().setiAttendiProfileListener(null);
        // Logs in with the sample account's e-mail and password; the token arrives asynchronously.
        DALDENIXNetworkingManager.getDALDENIXNetworkingManager().createNUpdateMyProfile(
                new JSONObject().put("email", "priya@mail.example").put("password", "convention2017"), true);
        // The token the server holds for this account is the one the client should end up with.
        String token = server.accounts().get("att-natarajan").get("token").getAsString();
        // Waits up to 200 × 50 ms = 10 s for the networking manager to hold that token.
        for (int i = 0; i < 200 && !token.equals(DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getToken()); i++) {
            Thread.sleep(50);
        }
        manager = UserProfileDataManager.getUserProfileDataManager();
        // All the manager's requests below go out for this profile id.
        manager.setiD("att-natarajan");
        manager.setIuserProfileDataListener(new iUserProfileDataListener() {
            @Override
            public void userProfileDataRecieved(UserProfileData profile) {
                results.add(profile);
            }

            @Override
            public void userProfileDataError(Exception e) {
                results.add(e);
            }
        });
    }

    // The chosen topics are synced and read back from the server into a fresh copy
    @Test
    public void syncedProfileDataIsReadBack() throws Exception {
        UserProfileGlobalData global = new UserProfileGlobalData();
        global.setTopics(new ArrayList<String>(Arrays.asList("Tax", "Ethics")));
        UserProfileData data = new UserProfileData();
        data.setGlobalData(global);
        manager.syncProfileWithServer(data);
        // Waits for the sync callback; its contents are not checked here.
        next();

        // After saving null, the manager still returns a profile, but one without global data.
        manager.saveUserProfileDataToLocal(null);
        assertNull(manager.getUserProfileData().getGlobalData());
        // The server read delivers the topics in order, both to the listener and into the
        // manager's own copy.
        manager.getProfileDataFromServer();
        assertEquals(Arrays.asList("Tax", "Ethics"), ((UserProfileData) next()).getGlobalData().getTopics());
        assertEquals(Arrays.asList("Tax", "Ethics"), manager.getUserProfileData().getGlobalData().getTopics());
    }

    // Another profile with nothing saved yet does not take over the previous profile's data
    @Test
    public void otherProfileWithoutSavedDataStartsEmpty() throws Exception {
        // An empty profile is saved for the current id; loading "att-webb", which has nothing
        // saved, must give null instead.
        manager.saveUserProfileDataToLocal(new UserProfileData());
        manager.getUserProfileDataFromLocal("att-webb");
        assertNull(manager.getUserProfileData());
    }

    // A sync with a token the server no longer knows fails with "Forbidden", which logs the user out
    @Test
    public void syncWithStaleTokenIsForbidden() throws Exception {
        // Renewing the token on the server leaves the client's token stale.
        server.accounts().get("att-natarajan").addProperty("token", "renewed");
        manager.syncProfileWithServer(new UserProfileData());
        // "Forbidden" is the reason phrase of a 403 reply.
        assertEquals("Forbidden", ((Exception) next()).getMessage());
    }
}
