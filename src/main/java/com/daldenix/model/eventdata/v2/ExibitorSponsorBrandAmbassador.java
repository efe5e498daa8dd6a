package com.daldenix.model.eventdata.v2;

import java.io.Serializable;

/**
 * The attendee record attached to a sponsor or exhibitor.
 */
public class ExibitorSponsorBrandAmbassador extends ParticipantDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    // Attendee id, kept apart from the record's id
    String _id;

    /**
     * Distinct from getId, which returns the id inherited from ParticipantDetail.
     */
    public String get_id() {
        return _id;
    }
}
