/*
 * Reuses the link and view of EventConfigScreenFeedback and adds no fields.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * The donation web-link screen.
 */
public class EventConfigScreenDonation extends EventConfigScreenFeedback implements Serializable {

    private static final long serialVersionUID = 1L;
}
