/*
 * Wraps the list of campaign participants, each with sponsor ids, an overlay picture and texts,
 * and exposes that list through a getter only.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A photo-overlay campaign.
 */
public class EventDataEventCampaign implements Serializable {

    private static final long serialVersionUID = 1L;

    ArrayList<EventCampaignParticipants> participants;

    public ArrayList<EventCampaignParticipants> getParticipants() {
        return participants;
    }
}
