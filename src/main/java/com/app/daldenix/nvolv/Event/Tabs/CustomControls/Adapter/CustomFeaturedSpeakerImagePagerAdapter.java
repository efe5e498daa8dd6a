/*
 * Builds each page on demand as a centre-cropped Volley image view and hands that same view back
 * as the page key, so isViewFromObject matches pages by identity.
 */
package com.app.daldenix.nvolv.Event.Tabs.CustomControls.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;

import java.util.ArrayList;

/**
 * Banner carousel of the listing screens: one image page per URL. The caller's list is kept (not
 * copied), so URLs it adds later show up after notifyDataSetChanged().
 */
public class CustomFeaturedSpeakerImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> imageUrls;

    public CustomFeaturedSpeakerImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages rather than failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loading goes through AppController's shared ImageLoader, so repeated URLs can be served
        // from its cache.
        imageView.setImageUrl(imageUrls.get(position), AppController.getInstance().getImageLoader());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes that add.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
