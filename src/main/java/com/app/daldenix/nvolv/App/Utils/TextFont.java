/*
 * Static helpers that load Helvetica, PermanentMarker and Khula typefaces from the app assets.
 * Each call builds a new Typeface with Typeface.createFromAsset and does no caching, so callers
 * that reuse a font should keep the returned instance.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.graphics.Typeface;

public class TextFont {
	
	public static Typeface helveticaRegularFont(Context mContext)
	{
		// createFromAsset throws a RuntimeException if the asset path does not exist, so these
		// paths must match the bundled files exactly.
		return Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Regular.ttf");
	}
	
	public static Typeface helveticaBoldFont(Context mContext)
	{
		return Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Bold.ttf");
	}
	
	public static Typeface helveticaLightFont(Context mContext)
	{
		return Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Light.ttf");
	}
	public static Typeface permanentMarkerFont(Context mContext)
	{
		return Typeface.createFromAsset(mContext.getAssets(),  "fonts/PermanentMarker.ttf");
	}

    public static Typeface khulaBoldFont(Context mContext)
    {
        // Khula bold is loaded from fonts/, while the other Khula weights below are loaded from
        // fonts/v2/.
        return Typeface.createFromAsset(mContext.getAssets(),  "fonts/Khula-Bold.ttf");
    }

    public static Typeface khulaExtraBoldFont(Context mContext)
    {
        return Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-ExtraBold.ttf");
    }

    public static Typeface khulaLightFont(Context mContext)
    {
        return Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Light.ttf");
    }

    public static Typeface khulaRegularFont(Context mContext)
    {
        return Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Regular.ttf");
    }

    public static Typeface khulaSemiBoldFont(Context mContext)
    {
        // Asset lookups are case-sensitive, so the file name must stay "Khula-Semibold.ttf" with a
        // lowercase b.
        return Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Semibold.ttf");
    }
}
