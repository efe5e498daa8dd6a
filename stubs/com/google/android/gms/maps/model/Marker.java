/*
 * Stand-in for the Google Maps renderer's Marker (not rebuilt): a marker placed on a map.
 */
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    @Override
    public String toString() {
        return "Marker at " + position;
    }
}
