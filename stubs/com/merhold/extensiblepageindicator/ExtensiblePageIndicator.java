/*
 * Stand-in for the ExtensiblePageIndicator library (com.merhold.extensiblepageindicator), which no
 * registry serves: a row of dots, one per page of its ViewPager, the current one drawn wide and in
 * the active colour; it follows the pager as the pages change.
 */
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtensiblePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeColor = Color.DKGRAY;
    private int inactiveColor = Color.LTGRAY;
    private ViewPager viewPager;
    private int current;

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Colour of the current page's dot, as "#RRGGBB".
    public void setActiveColor(String color) {
        activeColor = Color.parseColor(color);
        invalidate();
    }

    // Starts following the pager.
    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 2;
        float width = (count - 1) * (radius * 2 + gap) + radius * 4;
        float x = (getWidth() - width) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float dot = i == current ? radius * 4 : radius * 2;
            paint.setColor(i == current ? activeColor : inactiveColor);
            canvas.drawRoundRect(new RectF(x, cy - radius, x + dot, cy + radius), radius, radius, paint);
            x += dot + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
