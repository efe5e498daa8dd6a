/*
 * Stand-in for the Google Maps renderer's CameraUpdateFactory (not rebuilt).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    /**
     * Unlike Google Maps, this works without MapsInitializer having run first.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
