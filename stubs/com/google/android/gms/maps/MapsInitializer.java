/*
 * Stand-in for the Google Maps renderer's MapsInitializer (not rebuilt): nothing to set up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
