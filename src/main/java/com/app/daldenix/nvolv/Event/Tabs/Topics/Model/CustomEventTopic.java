package com.app.daldenix.nvolv.Event.Tabs.Topics.Model;

import com.daldenix.model.eventdata.v2.EventTopics;

/**
 * An event topic with whether the signed-in user follows it.
 */
public class CustomEventTopic {

    private EventTopics topic;
    private boolean isSelected;

    public CustomEventTopic(EventTopics topic, boolean isSelected) {
        this.topic = topic;
        this.isSelected = isSelected;
    }

    /**
     * The wrapped topic's name.
     */
    public String getName() {
        // Delegates to the wrapped topic, so a null topic throws here.
        return topic.getName();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        // Only the follow flag changes; the topic stays the same.
        this.isSelected = isSelected;
    }
}
