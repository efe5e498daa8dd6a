/*
 * Copies the bitmap's pixels into an int array and runs two rounds of a horizontal and then a
 * vertical box blur over them. The result goes into a new ARGB_8888 bitmap, and the source bitmap
 * is left as it was. Repeating a box blur brings it closer to a smooth, Gaussian-like falloff.
 */
package com.app.daldenix.nvolv.App.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap (a box blur, run twice) for the frosted backgrounds behind profile overlays.
 */
public class BlurTransformation {

    /**
     * The window reaches 8 pixels on each side, at most 17 samples; near an edge it shrinks, so at
     * i = 0 only 9 pixels are averaged.
     */
    private static final int RADIUS = 8;

    public BlurTransformation(Context context) {
    }

    // Returns a blurred copy of the bitmap.
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, true);
            pixels = boxBlur(pixels, w, h, false);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    // One blur pass along the rows (horizontal) or the columns.
    private static int[] boxBlur(int[] in, int w, int h, boolean horizontal) {
        // Each pass writes to a fresh array, so every average reads only the input of that pass.
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha at 0 to 255; with a signed shift, an opaque
                    // pixel would give -1.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel average, and n is the real window size,
                // so edge pixels are averaged over fewer samples.
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
