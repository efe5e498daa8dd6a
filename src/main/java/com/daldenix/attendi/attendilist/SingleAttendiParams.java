package com.daldenix.attendi.attendilist;

import java.io.Serializable;

/**
 * One condition of the attendee-list query (an element of AttendiListParams.where).
 */
public class SingleAttendiParams implements Serializable {

    /**
     * Declares no fields, so an instance carries no condition as written.
     */
    private static final long serialVersionUID = -3170465528811340871L;

}
