package com.app.daldenix.nvolv.App.Utils.v2;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Color.argb takes alpha first, so each of these has alpha 1 out of 255 and is almost fully
     * transparent.
     */
    public static int THEMER_V2_ORANGE_COLOR_DEFAULT = Color.argb(1, 247, 113, 67);
    public static int THEMER_V2_LIGHT_GRAY_COLOR_DEFAULT = Color.argb(1, 221, 221, 221);
    public static int THEMER_V2_DARK_GRAY_COLOR_DEFAULT=Color.argb(1, 42, 42, 42);
    public static int THEMER_V2_MEDIUM_GRAY_COLOR_DEFAULT = Color.argb(1, 157, 157, 157);
    public static int THEMER_V2_LIGHTEST_GRAY_COLOR_DEFAULT = Color.argb(1, 245, 245, 245);




}
