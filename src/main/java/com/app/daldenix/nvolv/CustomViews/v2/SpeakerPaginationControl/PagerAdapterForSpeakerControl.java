/*
 * Serves page fragments straight from the caller's list, which is kept without copying, so page
 * count and order follow that list.
 */
package com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the featured-speakers pager: one grid of speakers a page.
 */
public class PagerAdapterForSpeakerControl extends FragmentStatePagerAdapter {

    private final List<SpeakerPageGridView> pages;

    public PagerAdapterForSpeakerControl(FragmentManager fragmentManager, List<SpeakerPageGridView> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // When a position is requested again after its page was removed, the same fragment
        // instance from the list is returned.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
