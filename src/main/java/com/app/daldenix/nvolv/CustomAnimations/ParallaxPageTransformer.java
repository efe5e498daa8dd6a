package com.app.daldenix.nvolv.CustomAnimations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPageTransformer implements ViewPager.PageTransformer
{

    @Override
    public void transformPage(View page, float position)
    {
        // pageWidth is computed but not used by any branch below.
        int pageWidth = page.getWidth();

        // Pages fully off either edge get alpha 1, so a page that was faded elsewhere is restored
        // once it leaves the screen.
        if (position < -1)
        { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(1);

        }
        else if (position <= 1)
        { // [-1,1]


        }
        else
        { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(1);
        }
    }
}
