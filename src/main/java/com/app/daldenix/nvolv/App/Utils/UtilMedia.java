package com.app.daldenix.nvolv.App.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Frosted-glass backgrounds: a blurred picture of one view shown in another.
 */
public class UtilMedia {

    // Draws the source view, blurs it and shows it in the target (as its image, or else as its
    // background); false when the source has no size yet.
    public static boolean applyBlur(View source, View target, Activity activity) {
        // Before layout the size is 0, so the caller should retry once the source has been
        // measured.
        if (source.getWidth() <= 0 || source.getHeight() <= 0) {
            return false;
        }
        // Full-size ARGB, 4 bytes per pixel; the blur allocates further int arrays of the same
        // size.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        Bitmap blurred = new BlurTransformation(activity).transform(bitmap);
        // An ImageView gets the bitmap as its image so its scale type applies. Other views get it
        // as their background.
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(blurred);
        } else {
            target.setBackground(new BitmapDrawable(activity.getResources(), blurred));
        }
        return true;
    }
}
