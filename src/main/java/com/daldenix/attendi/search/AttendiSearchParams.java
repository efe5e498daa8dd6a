package com.daldenix.attendi.search;

import java.io.Serializable;

/**
 * The query part of an attendee search request (AttendiSearchRequestParams.query).
 */
public class AttendiSearchParams implements Serializable {

    /**
     * With no fields, a serialized query carries nothing but its class.
     */
    private static final long serialVersionUID = 2947170165926520436L;

}
