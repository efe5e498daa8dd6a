package com.app.daldenix.nvolv.App.Utils.v2;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Color.argb takes alpha first, so each of these has alpha 255 out of 255 and is fully
     * opaque.
     */
    public static int THEMER_V2_ORANGE_COLOR_DEFAULT = Color.argb(255, 247, 113, 67);
    public static int THEMER_V2_LIGHT_GRAY_COLOR_DEFAULT = Color.argb(255, 221, 221, 221);
    public static int THEMER_V2_DARK_GRAY_COLOR_DEFAULT=Color.argb(255, 42, 42, 42);
    public static int THEMER_V2_MEDIUM_GRAY_COLOR_DEFAULT = Color.argb(255, 157, 157, 157);
    public static int THEMER_V2_LIGHTEST_GRAY_COLOR_DEFAULT = Color.argb(255, 245, 245, 245);




}
