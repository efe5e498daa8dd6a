package com.daldenix.user.profile.data.v2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's activity record, kept by UserProfileDataManager and synced with the server.
 */
public class UserProfileData implements Serializable {

    private static final long serialVersionUID = -4883716963892408440L;

    /**
     * Data not tied to any one event.
     */
    UserProfileGlobalData globalData;

    // One entry per event
    ArrayList<UserProfileEventData> eventData;

    public UserProfileGlobalData getGlobalData() {
        return globalData;
    }

    public void setGlobalData(UserProfileGlobalData globalData) {
        this.globalData = globalData;
    }

    /**
     * Returned as is, not copied. Null on a fresh record, for example after
     * saveUserProfileDataToLocal(null).
     */
    public ArrayList<UserProfileEventData> getEventData() {
        return eventData;
    }

    public void setEventData(ArrayList<UserProfileEventData> eventData) {
        this.eventData = eventData;
    }

}
