package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * Contact links of a sponsor or vendor (also the base of the other contact-info models).
 */
public class EvntDtSpnsersContactinfo implements Serializable {

    /**
     * EventPersonnelContactInfo serializes these fields too, so changing one here changes its
     * stored form as well.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All links are kept as sent. Nothing here checks them, so any may be null or empty.
     */
    String email;
    String facebook;
    String linkedin;
    String twitter;
    String website;
    String youtube;

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWebsite() {
        return website;
    }

    public String getYoutube() {
        return youtube;
    }
}
