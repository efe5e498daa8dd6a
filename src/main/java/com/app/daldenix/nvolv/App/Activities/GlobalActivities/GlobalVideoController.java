/*
 * Plays a YouTube embed in a WebView by appending the "VideoURL" extra to the embed path, and
 * shows a stepped spinner until the page finishes loading. A missing extra yields ".../embed/null"
 * through string concatenation. The cancel view finishes the activity, and onDestroy tears down
 * the WebView.
 */
package com.app.daldenix.nvolv.App.Activities.GlobalActivities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class GlobalVideoController extends Activity {

    RelativeLayout layout_personnel_video_progress, layout_video_main_container, layout_personnel_video_top;
    ImageView iv_progress_spinner_personnel_video;
    WebView wv_personnel_detail;
    String url = "";
    TextView tv_cancel;
    View v_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personnel_detail_video);
        layout_video_main_container = (RelativeLayout) findViewById(R.id.layout_video_main_container);
        layout_personnel_video_top = (RelativeLayout) findViewById(R.id.layout_personnel_video_top);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        v_cancel = findViewById(R.id.v_cancel);

        wv_personnel_detail = (WebView) findViewById(R.id.wv_personnel_detail);

        layout_personnel_video_progress = (RelativeLayout) findViewById(R.id.layout_personnel_video_progress);
        iv_progress_spinner_personnel_video = (ImageView) findViewById(R.id.iv_progress_spinner_personnel_video);
        url = getIntent().getStringExtra("VideoURL");


        WebSettings webSettings = wv_personnel_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        wv_personnel_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return (false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                layout_personnel_video_progress.setVisibility(View.GONE);
            }


        });

        Animation android_rotate_animation = AnimationUtils.loadAnimation(GlobalVideoController.this, R.anim.progress_anim);
        // Replaces the resource's duration, so with the 15-step interpolator below each step lasts
        // about 67 ms.
        android_rotate_animation.setDuration(1000);
        iv_progress_spinner_personnel_video.startAnimation(android_rotate_animation);

        android_rotate_animation.setInterpolator(new Interpolator() {
            private final int frameCount = 15;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.floor(input * frameCount) / frameCount;
            }
        });


        wv_personnel_detail.loadUrl("https://www.youtube.com/embed/" + url);

        v_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVideoController.this.finish();
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Stops loading and clears child views before destroy; the WebView cannot be used after
     * destroy, so destroy has to come last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        wv_personnel_detail.stopLoading();
        wv_personnel_detail.removeAllViews();
        wv_personnel_detail.destroy();
    }
}
