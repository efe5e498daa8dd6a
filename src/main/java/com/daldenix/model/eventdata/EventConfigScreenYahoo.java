/*
 * Inherits link and view unchanged and declares no fields of its own.
 */
package com.daldenix.model.eventdata;

import java.io.Serializable;

/**
 * The Yahoo web-link screen.
 */
public class EventConfigScreenYahoo extends EventConfigScreenFeedback implements Serializable {

    private static final long serialVersionUID = 1L;
}
