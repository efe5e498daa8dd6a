/*
 * Describes one campaign participant by id, the sponsor ids linked to it, a landscape overlay
 * picture and its per-language texts. EventDataEventCampaign holds a list of these, and every
 * field here is read through a getter only.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.appdata.AppconfigEventsTracksPicture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A participant of a photo-overlay campaign.
 */
public class EventCampaignParticipants implements Serializable {

    private static final long serialVersionUID = 1L;

    String participantId;
    // Sponsor ids; the first one is used
    ArrayList<String> sponsorId;
    /**
     * Overlay image in its several sizes, stored in the shared picture type.
     */
    AppconfigEventsTracksPicture overlayLandscape;
    ArrayList<AppConfigEventsMultilingual> multiLingual;

    public String getParticipantId() {
        return participantId;
    }

    public ArrayList<String> getSponsorId() {
        return sponsorId;
    }

    public AppconfigEventsTracksPicture getOverlayLandscape() {
        return overlayLandscape;
    }

    public ArrayList<AppConfigEventsMultilingual> getMultiLingual() {
        return multiLingual;
    }
}
