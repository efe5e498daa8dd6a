/*
 * Adds nothing to EventConfigScreenFeedback; only the type differs.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * The ticket web-link screen.
 */
public class EventConfigScreenTicket extends EventConfigScreenFeedback implements Serializable {

    private static final long serialVersionUID = 1L;
}
