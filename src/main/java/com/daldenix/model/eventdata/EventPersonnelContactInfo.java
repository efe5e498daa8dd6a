package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Contact links of a speaker.
 */
public class EventPersonnelContactInfo extends EvntDtSpnsersContactinfo implements Serializable {

    /**
     * Adds only the video id to the email and social links inherited from the sponsor contact-info
     * base.
     */
    private static final long serialVersionUID = 1L;

    // YouTube video id played on the speaker screen
    String youtubeVId;

    public String getYoutubeVId() {
        return youtubeVId;
    }
}
