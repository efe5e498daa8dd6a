package com.app.daldenix.nvolv.Event.Tabs.More.Activity;

import android.content.Context;

/**
 * A divider line between the rows of a RecyclerView, in the given orientation
 * (LinearLayoutManager.VERTICAL or HORIZONTAL): the support library's divider.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    /**
     * orientation must be VERTICAL or HORIZONTAL; the support class rejects any other value.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
