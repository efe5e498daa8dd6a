/*
 * Same link and view as EventConfigScreenFeedback, under its own type.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * The Google web-link screen.
 */
public class EventConfigScreenGoogle extends EventConfigScreenFeedback implements Serializable {

    private static final long serialVersionUID = 1L;
}
