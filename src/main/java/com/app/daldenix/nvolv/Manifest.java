/*
 * Holds two custom permission names as string constants, each prefixed with the application id.
 */
package com.app.daldenix.nvolv;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.app.daldenix.nvolv.njcpaconv2017.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.app.daldenix.nvolv.njcpaconv2017.permission.MAPS_RECEIVE";
    }
}
