package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigEventsMultilingual;

import java.io.Serializable;

/**
 * Texts of one language of a channel.
 */
public class EventDataChannelsMultiLingual extends AppConfigEventsMultilingual implements Serializable {

    /**
     * Adds no fields and holds the same three texts as AppConfigEventsMultilingual.
     */
    private static final long serialVersionUID = 1L;
}
