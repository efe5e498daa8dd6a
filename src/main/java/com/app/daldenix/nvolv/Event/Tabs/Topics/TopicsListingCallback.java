/*
 * Lets a row's follow button hand its topic to whoever toggles following.
 */
package com.app.daldenix.nvolv.Event.Tabs.Topics;

import com.app.daldenix.nvolv.Event.Tabs.Topics.Model.CustomEventTopic;

public interface TopicsListingCallback {

    void topicFollowUnfollow(CustomEventTopic customEventTopic);
}
