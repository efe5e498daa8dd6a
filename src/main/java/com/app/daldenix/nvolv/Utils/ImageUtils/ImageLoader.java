package com.app.daldenix.nvolv.Utils.ImageUtils;

import android.content.Context;

/**
 * Image loader of the leaderboard team list; the pictures themselves are loaded with the app's
 * Volley image loader (AppController.getInstance().getImageLoader()).
 */
public class ImageLoader {

    /**
     * The context is not kept; constructing this has no effect.
     */
    public ImageLoader(Context context) {
    }
}
