package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    /**
     * Each call loads the typeface from assets again. This one is read from fonts/, while the
     * others are read from fonts/v2/.
     */
    public static Typeface khulaBoldFont(Context context) {
        Typeface khulaRegular = null;

        // createFromAsset throws if the asset file cannot be found.
        khulaRegular = Typeface.createFromAsset(context.getAssets(),"fonts/Khula-Bold.ttf");

        return khulaRegular;
    }


    /**
     * Loads the extra-bold weight from the v2 fonts folder.
     */
    public static Typeface khulaExtraBoldFont(Context context) {
        Typeface khulaRegular = null;

        khulaRegular = Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-ExtraBold.ttf");

        return khulaRegular;
    }


    public static Typeface khulaLightFont(Context context) {
        Typeface khulaRegular = null;

        khulaRegular = Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Light.ttf");

        return khulaRegular;
    }


    public static Typeface khulaRegularFont(Context context) {
        Typeface khulaRegular = null;

        khulaRegular = Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Regular.ttf");

        return khulaRegular;
    }


    public static Typeface khulaSemiBoldFont(Context context) {
        Typeface khulaRegular = null;

        khulaRegular = Typeface.createFromAsset(context.getAssets(),"fonts/v2/Khula-Semibold.ttf");

        return khulaRegular;
    }


}
