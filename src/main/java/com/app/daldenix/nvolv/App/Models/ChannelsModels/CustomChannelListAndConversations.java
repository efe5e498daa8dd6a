/*
 * Pairs one event channel with its list of conversations. The constructor sets only the channel.
 * The list stays null until setChannelsConversationses is called, so readers must handle null. The
 * setter keeps the caller's list reference, so later changes to that list show through the getter.
 */
package com.app.daldenix.nvolv.App.Models.ChannelsModels;

import com.daldenix.model.eventdata.EventDataChannelsConversations;
import com.daldenix.model.eventdata.EventDataEventChannels;

import java.util.ArrayList;

public class CustomChannelListAndConversations {

    private EventDataEventChannels eventChannel;
    private ArrayList<EventDataChannelsConversations> channelsConversationses;

    public CustomChannelListAndConversations(EventDataEventChannels eventDataEventChannels) {
        this.eventChannel=eventDataEventChannels;
    }

    public EventDataEventChannels getEventChannel() {
        return eventChannel;
    }

    public void setEventChannel(EventDataEventChannels eventChannel) {
        this.eventChannel = eventChannel;
    }

    public ArrayList<EventDataChannelsConversations> getChannelsConversationses() {
        return channelsConversationses;
    }

    public void setChannelsConversationses(ArrayList<EventDataChannelsConversations> channelsConversationses) {
        this.channelsConversationses = channelsConversationses;
    }
}
