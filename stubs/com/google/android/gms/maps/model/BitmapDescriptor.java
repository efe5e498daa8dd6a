/*
 * Stand-in for the Google Maps renderer's BitmapDescriptor (not rebuilt): a marker icon, here the
 * hue of a default marker.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
