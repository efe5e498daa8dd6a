package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.graphics.Typeface;

public class TextFont {
	
	public static Typeface helveticaRegularFont(Context mContext)
	{
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Regular.ttf");
		return typeFace;
	}
	
	public static Typeface helveticaBoldFont(Context mContext)
	{
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Bold.ttf");
		return typeFace;
	}
	
	public static Typeface helveticaLightFont(Context mContext)
	{
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Helvetica-Light.ttf");
		return typeFace;
	}
	public static Typeface permanentMarkerFont(Context mContext)
	{
		Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/PermanentMarker.ttf");
		return typeFace;
	}

    public static Typeface khulaBoldFont(Context mContext)
    {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Khula-Bold.ttf");
        return typeFace;
    }

    public static Typeface khulaExtraBoldFont(Context mContext)
    {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-ExtraBold.ttf");
        return typeFace;
    }

    public static Typeface khulaLightFont(Context mContext)
    {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Light.ttf");
        return typeFace;
    }

    public static Typeface khulaRegularFont(Context mContext)
    {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Regular.ttf");
        return typeFace;
    }

    public static Typeface khulaSemiBoldFont(Context mContext)
    {
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),  "fonts/v2/Khula-Semibold.ttf");
        return typeFace;
    }
}
