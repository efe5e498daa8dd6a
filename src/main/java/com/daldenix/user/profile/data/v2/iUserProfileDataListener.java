package com.daldenix.user.profile.data.v2;

/**
 * Callback of UserProfileDataManager's load and sync calls.
 */
public interface iUserProfileDataListener {

    // The user's profile data as the server now holds it
    public void userProfileDataRecieved(UserProfileData profile);

    // The call failed; a message of "Forbidden" means the login has expired
    public void userProfileDataError(Exception e);

}
