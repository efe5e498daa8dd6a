/*
 * Stand-in for the Google Maps renderer's BitmapDescriptorFactory (not rebuilt): default marker
 * icons of a given hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
