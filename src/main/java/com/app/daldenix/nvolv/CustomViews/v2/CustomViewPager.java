package com.app.daldenix.nvolv.CustomViews.v2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The question pager of surveys and feedback: it is moved only by the screen's next and previous
 * buttons (each answer is checked first), never by swiping.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepting lets the views inside a page still receive their touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Consuming no touch means a swipe cannot change the page; only setCurrentItem can.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
