/*
 * Shows and hides a loading-indicator view in response to Handler messages whose what is
 * SHOW_LOADING_DIALOG or HIDE_LOADING_DIALOG. The activity is held only weakly, so messages
 * arriving after the activity has been collected are dropped. mLoadingDialogContainer must be
 * assigned before any message is handled.
 */
package com.app.daldenix.nvolv.Event.AR.SampleApplication.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public final class LoadingDialogHandler extends Handler
{
    private final WeakReference<Activity> mActivity;
    
    // Notification Messages
    public static final int SHOW_LOADING_DIALOG = 1;
    public static final int HIDE_LOADING_DIALOG = 0;
    
    public View mLoadingDialogContainer;

    public LoadingDialogHandler(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }
    
    
    @Override
    public void handleMessage(Message msg) {
        // If the activity is gone, the message is ignored. Any what value other than 1 or 0 also
        // changes nothing.
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        
        if (msg.what == SHOW_LOADING_DIALOG) {
            mLoadingDialogContainer
                .setVisibility(View.VISIBLE);
        }
        else if (msg.what == HIDE_LOADING_DIALOG) {
            mLoadingDialogContainer.setVisibility(View.GONE);
        }
    }
}
