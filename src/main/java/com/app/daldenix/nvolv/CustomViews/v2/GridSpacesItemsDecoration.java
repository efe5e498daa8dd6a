package com.app.daldenix.nvolv.CustomViews.v2;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a grid list: each cell gets the space around it, less the given amount on the sides.
 */
public class GridSpacesItemsDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spaceToSubtract;

    public GridSpacesItemsDecoration(int space, int spaceToSubtract) {
        this.space = space;
        this.spaceToSubtract = spaceToSubtract;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets the same offsets. With space 10 and subtract 4, side neighbours sit 12
        // apart and rows sit 20 apart.
        outRect.left = space - spaceToSubtract;
        outRect.right = space - spaceToSubtract;
        outRect.bottom = space;
        outRect.top = space;
    }
}
