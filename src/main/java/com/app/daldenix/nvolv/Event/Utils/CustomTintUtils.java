/*
 * Tints the given drawable in place with SRC_ATOP and returns the same object; an unparsable color
 * string makes parseColor throw.
 */
package com.app.daldenix.nvolv.Event.Utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class CustomTintUtils {
    public static Drawable getDrawable(Drawable drawable, String color){
        int tintColor = Color.parseColor(color);
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
}
