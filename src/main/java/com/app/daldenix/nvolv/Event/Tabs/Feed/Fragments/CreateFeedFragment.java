package com.app.daldenix.nvolv.Event.Tabs.Feed.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Callbacks.FeedFragmentCommunication;

import java.io.InputStream;

/**
 * The text-first feed composer of the tab UI. It shares the screen and the posting of
 * CreateFeedWithImageFragment without a picture: the picture area offers the camera or the
 * gallery, and a chosen picture (kept in AppController with the typed text) moves on to the
 * CREATE_FEED_WITH_IMAGE screen through the host.
 */
public class CreateFeedFragment extends CreateFeedWithImageFragment {

    public static final String TAG = "CREATE_FEED";
    /**
     * Request codes told apart in onActivityResult; a result with any other code is ignored there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    FeedFragmentCommunication mListener;
    String feedType = "";

    @Override
    public void onAttach(Activity activity) {
        // Starts with no picture so the shared post sends the text alone.
        AppController.setBitmap(null);
        AppController.setImage_path("");
        super.onAttach(activity);
        mListener = (FeedFragmentCommunication) activity;
        // The fragment must be created with arguments; without "feedType" the type stays "".
        if (getArguments().getString("feedType") != null) {
            feedType = getArguments().getString("feedType");
        }
        // It becomes "" rather than null because it is passed on to the image screen when a
        // picture is chosen.
        if (activityId == null) {
            activityId = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The text typed before a picture was taken comes back only on return from that screen.
        if (AppController.isBackFromNewFeedWithImage()) {
            AppController.setBackFromNewFeedWithImage(false);
        } else {
            et_feed_with_image_text.setText("");
            et_feed_with_image_text.setHint(hint);
        }
        // These parts of the shared screen stay hidden while no picture has been chosen.
        tv_overlay_fun.setVisibility(View.GONE);
        lv_participants.setVisibility(View.GONE);
        iv_feed_image_with_image_retake.setVisibility(View.GONE);
        iv_feed_image_with_image_final.setImageBitmap(null);
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a post is being sent, taps on the picture area do nothing, so the picture
                // cannot change mid-post.
                if (!AppController.isFeedPosting()) {
                    choosePicture();
                }
            }
        };
        v_feed_image_with_image_retake_tap.setOnClickListener(pick);
        iv_feed_image_with_image_final.setOnClickListener(pick);
        return v;
    }

    /**
     * Asks for the camera or the gallery and starts the chosen one.
     */
    void choosePicture() {
        String[] items = {"Camera", "Gallery"};
        new AlertDialog.Builder(getActivity()).setItems(items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    // With no output URI, the camera returns only a small thumbnail in the "data"
                    // extra, which is what onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no intent, leaves the composer as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // A camera result carries the bitmap in its extras; a gallery pick carries a content URI
        // that must be decoded.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try {
                // Any failure to open or decode leaves bitmap null, so the composer stays on this
                // screen.
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap != null) {
            // The picture, an empty path and the text typed so far are stored in AppController
            // before the switch to the image screen.
            AppController.setBitmap(bitmap);
            AppController.setImage_path("");
            AppController.setFeed_text(et_feed_with_image_text.getText().toString());
            mListener.feedReplaceFragment(CreateFeedWithImageFragment.TAG, activityId, feedType);
        }
    }

    /**
     * Leaves the composer, dropping the typed text.
     */
    @Override
    public void back(View v) {
        hideKeyboard(v);
        // The stored text is cleared so that no later screen brings it back.
        AppController.setFeed_text("");
        getFragmentManager().popBackStack();
    }
}
