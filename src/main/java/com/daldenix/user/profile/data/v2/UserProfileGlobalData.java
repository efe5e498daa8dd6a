package com.daldenix.user.profile.data.v2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The event-independent part of UserProfileData.
 */
public class UserProfileGlobalData implements Serializable {

    /**
     * Keep this unchanged, or topics serialized earlier can no longer be read back.
     */
    private static final long serialVersionUID = 2587810055347094335L;

    // Names of the topics the user follows
    ArrayList<String> topics;

    public ArrayList<String> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<String> topics) {
        this.topics = topics;
    }

}
