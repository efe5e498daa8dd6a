/*
 * Holds the venue name, city, state, country code and coordinates as text with getters only.
 */
package com.daldenix.model.eventdata;

import com.daldenix.model.sync.SupperParserClass;

import java.io.Serializable;

/**
 * Venue of the event.
 */
public class EventVenue extends SupperParserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    String name;
    String city;
    String state;
    String countryCode;
    /**
     * Latitude and longitude are text, so map use needs them parsed to numbers first; a null or
     * malformed value makes that parse fail.
     */
    String latitude;
    String longitude;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
