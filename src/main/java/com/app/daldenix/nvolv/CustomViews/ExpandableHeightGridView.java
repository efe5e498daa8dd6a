package com.app.daldenix.nvolv.CustomViews;

import android.content.Context;
import android.widget.GridView;

/**
 * A grid that takes the full height of its rows instead of scrolling, so it can sit inside a
 * ScrollView.
 */
public class ExpandableHeightGridView extends GridView {

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the largest size a measure spec can hold, since its top two bits carry the mode.
        // With AT_MOST every row is measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Fixing the measured height in the layout params lets the parent see the full height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
