package com.app.daldenix.nvolv.App.Models.ChannelsModels;

import com.daldenix.model.eventdata.EventDataEventChannels;

/**
 * One row of the all-channels list: either a header (organizer name set, no channel) or a channel
 * of a downloaded event with that event's name and id.
 */
public class ViewAllChannelUpdatesModel {

    private EventDataEventChannels eventDataEventChannels;
    private String organizerName;
    private String eventName;
    private String eventId;

    /**
     * A header row passes a null channel and sets only the organizer name. A channel row passes
     * the channel, the event name and the event id.
     */
    public ViewAllChannelUpdatesModel(EventDataEventChannels eventDataEventChannels, String organizerName,
                                      String eventName, String eventId) {
        this.eventDataEventChannels = eventDataEventChannels;
        this.organizerName = organizerName;
        this.eventName = eventName;
        this.eventId = eventId;
    }

    /**
     * This is null for a header row, so check it before treating the row as a channel.
     */
    public EventDataEventChannels getEventDataEventChannels() {
        return eventDataEventChannels;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }
}
