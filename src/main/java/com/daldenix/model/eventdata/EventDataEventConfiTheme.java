/*
 * Holds the event theme as a list of entries, each naming a colour by key with colour and alpha
 * strings.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.appdata.AppConfigetcColors;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Theme of the event: its named colours.
 */
public class EventDataEventConfiTheme implements Serializable {

    private static final long serialVersionUID = 1L;

    ArrayList<AppConfigetcColors> colours;

    public ArrayList<AppConfigetcColors> getColours() {
        return colours;
    }
}
