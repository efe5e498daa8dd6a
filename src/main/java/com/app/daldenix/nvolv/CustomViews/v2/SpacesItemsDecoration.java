package com.app.daldenix.nvolv.CustomViews.v2;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of a horizontal list: space between the items, less the given amount at the two ends.
 */
public class SpacesItemsDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spaceToSubtract;

    public SpacesItemsDecoration(int space, int spaceToSubtract) {
        this.space = space;
        this.spaceToSubtract = spaceToSubtract;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // Inner gaps are made of two halves, so space 10 gives 5 + 5. An odd space loses a pixel:
        // 9 gives 4 + 4. The ends get space - spaceToSubtract.
        outRect.left = position == 0 ? space - spaceToSubtract : space / 2;
        outRect.right = position == last ? space - spaceToSubtract : space / 2;
    }
}
