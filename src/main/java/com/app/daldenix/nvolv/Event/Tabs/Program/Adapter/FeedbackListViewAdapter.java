package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over views the caller has already inflated: each addView appends one page, in order.
 * Callers call notifyDataSetChanged() after adding.
 */
public class FeedbackListViewAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<View>();

    /**
     * Appends a page and returns its position.
     */
    public int addView(View v) {
        views.add(v);
        // Pages are only appended, so a returned position stays valid.
        return views.size() - 1;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // A view that still has a parent, for example from an earlier container, can't be added
        // again (addView throws IllegalStateException), so it is detached first.
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages no longer in the list are dropped; the others keep their index.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        // Because indexes are returned, adding a page doesn't make the pager drop and rebuild the
        // existing ones.
        return index == -1 ? POSITION_NONE : index;
    }
}
