package com.app.daldenix.nvolv.CustomAnimations;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change with depth: the page moving to the left slides normally, the page moving out to the
 * right stays in place, fading and shrinking as if falling behind.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // off screen
            page.setAlpha(0);
        } else if (position <= 0) {
            // moving to the left: default slide
            page.setAlpha(1);
            // Reset because the same page view keeps the fade, shrink and offset it got while it
            // was on the right.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            // moving out to the right: fade, hold still against the slide, and shrink
            page.setAlpha(1 - position);
            // Moving by minus the travelled width cancels the pager's own slide. For example, at
            // position 0.5 on a 1080 px page the offset is -540 px.
            page.setTranslationX(page.getWidth() * -position);
            // The scale falls linearly from 1 at position 0 to MIN_SCALE at 1. At 0.5 it is 0.75 +
            // 0.25 * 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
