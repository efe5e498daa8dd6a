package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigetcColors;

import java.io.Serializable;

/**
 * One named colour of the event configuration.
 */
public class EventColors extends AppConfigetcColors implements Serializable {

    /**
     * Adds no fields; key, color and alpha come from AppConfigetcColors.
     */
    private static final long serialVersionUID = 1L;
}
