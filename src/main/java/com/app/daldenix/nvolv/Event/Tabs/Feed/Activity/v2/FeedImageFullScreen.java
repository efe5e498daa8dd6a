/*
 * Shows one image full screen in a square area as wide as the display, loading it from a "url"
 * intent extra through the app's shared Volley ImageLoader. The window asks for content
 * transitions before anything else, so closing with Done or back can play the reverse transition
 * on Lollipop and later. Both close paths first clear FeedListUtils.isNeededToRefresh.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

public class FeedImageFullScreen extends AppCompatActivity {
    ImageView feed_image;
    TextView done;
    String url = "";
    ImageLoader imageLoader;
    /**
     * Read when the instance is constructed, before onCreate; a null or empty value keeps the
     * default status bar colour.
     */
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_image_full_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty or missing extra leaves url as "", and that empty string is still passed to the
        // ImageLoader below.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("url") != null && !getIntent().getExtras().getString("url").equalsIgnoreCase("")) {
            url = getIntent().getExtras().getString("url");
        }
        imageLoader = AppController.getInstance().getImageLoader();
        done = (TextView) findViewById(R.id.done);
        feed_image = (ImageView) findViewById(R.id.feed_image);
        // Square image area sized to the screen width
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        feed_image.setMinimumHeight(width);
        feed_image.getLayoutParams().height = width;

        try {
            // Volley may call onResponse at once with a null bitmap when the image isn't cached,
            // then again with the loaded one, hence the null check. Errors are ignored, and the
            // view keeps its background.
            imageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                    if (response.getBitmap() != null) {
                        // Clears the background so it doesn't show around or behind the loaded
                        // bitmap.
                        feed_image.setBackground(null);
                        feed_image.setImageBitmap(response.getBitmap());
                    }


                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedListUtils.isNeededToRefresh = false;
                // finishAfterTransition exists only from Lollipop; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Back does exactly what Done does.
     */
    @Override
    public void onBackPressed() {
        FeedListUtils.isNeededToRefresh = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }
}
