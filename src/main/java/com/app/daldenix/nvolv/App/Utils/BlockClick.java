package com.app.daldenix.nvolv.App.Utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Blocks and unblocks taps on a screen part while work (a download) runs.
 */
public class BlockClick {

    // Enables or disables the view and, for a group, every view inside it.
    public static void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        // A disabled ViewGroup still passes taps to its children, so each child is set as well.
        // Every view ends in the same state.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableDisableView(group.getChildAt(i), enabled);
            }
        }
    }
}
