package com.app.daldenix.nvolv.App.Models.ChannelsModels;

import com.daldenix.model.eventdata.EventDataEventChannels;

/**
 * A recently updated channel shown on the legacy event list: the channel and the event it is in.
 */
public class ChannelUpdates extends ViewAllChannelUpdatesModel {

    public ChannelUpdates(EventDataEventChannels eventChannel, String eventId) {
        // Organizer and event name stay null, so this row carries only the channel and its event
        // id.
        super(eventChannel, null, null, eventId);
    }

    public EventDataEventChannels getEventChannel() {
        return getEventDataEventChannels();
    }
}
