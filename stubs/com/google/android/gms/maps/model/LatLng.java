/*
 * Stand-in for the Google Maps renderer's LatLng (not rebuilt: the app's map calls need the removed
 * MapFragment.getMap() and Google Play services): a latitude/longitude pair.
 */
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Unlike Google Maps' LatLng, latitude is not clamped and longitude is not wrapped.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
