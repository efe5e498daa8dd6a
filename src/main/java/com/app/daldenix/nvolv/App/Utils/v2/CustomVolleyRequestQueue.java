package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;

/**
 * Image loading for the grid adapters: the app's one Volley image loader (AppController's).
 */
public class CustomVolleyRequestQueue {

    private static CustomVolleyRequestQueue instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new CustomVolleyRequestQueue();
        }
        return instance;
    }

    /**
     * Returns AppController's loader on every call, so every caller shares that one loader.
     */
    public ImageLoader getImageLoader() {
        return AppController.getInstance().getImageLoader();
    }
}
