package com.app.daldenix.nvolv.Event.AR.VideoPlayback.app.VideoPlayback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.app.daldenix.nvolv.Event.AR.ARThankyouActivity;
import com.app.daldenix.nvolv.Event.AR.VideoPlayback.callbacks.VideoStatus;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Utils.LeaderBoardUtility;
import com.daldenix.managers.DALDENIXDataManager;

/**
 * The AR camera screen. Vuforia's camera, marker recognition and video renderer are not rebuilt
 * here: the screen is a plain stand-in for the camera view, and a tap on it stands for the
 * marker's video reaching its end. At that end the AR points are awarded and the thank-you
 * screen opens.
 */
public class VideoPlayback extends Activity implements VideoStatus {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout cameraView = new FrameLayout(this);
        cameraView.setBackgroundColor(Color.BLACK);
        // A tap is taken as the video ending, so every tap awards the AR points and leaves.
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoReachedEnd(true);
            }
        });
        setContentView(cameraView);
    }

    @Override
    public void videoReachedEnd(boolean VideoEnded) {
        // False means playback stopped early: no points are given and the screen stays open.
        if (VideoEnded) {
            // The points are submitted before the thank-you screen opens. finish() then drops this
            // screen, so back does not return to it.
            LeaderBoardUtility.submitAction(EventConstants.MY_POINTS_ACTIVATE_AR, DALDENIXDataManager.getDALDENIXManager().getEventData());
            startActivity(new Intent(this, ARThankyouActivity.class));
            finish();
        }
    }
}
