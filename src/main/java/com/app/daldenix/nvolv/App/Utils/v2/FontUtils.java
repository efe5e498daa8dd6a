/*
 * Loads the Khula font weights from the app's assets as Typeface objects, one static method per
 * weight, each taking a Context for its AssetManager. Each call goes through createFromAsset
 * again. The bold file sits at the fonts root, while the other weights are under fonts/v2.
 */
package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    public static Typeface khulaBoldFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/Khula-Bold.ttf");
    }


    public static Typeface khulaExtraBoldFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-ExtraBold.ttf");
    }


    public static Typeface khulaLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Light.ttf");
    }


    public static Typeface khulaRegularFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Regular.ttf");
    }


    public static Typeface khulaSemiBoldFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Semibold.ttf");
    }


}
