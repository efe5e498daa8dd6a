/*
 * Clips each draw of the Volley image to a circle centred in the view whose radius is half the
 * shorter side.
 */
package com.app.daldenix.nvolv.CustomViews.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley network image shown as a circle (profile pictures).
 */
public class RoundNetworkImageView extends NetworkImageView {

    private final Path circle = new Path();

    public RoundNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws, so it is reset before the circle for the current size
        // is added.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
