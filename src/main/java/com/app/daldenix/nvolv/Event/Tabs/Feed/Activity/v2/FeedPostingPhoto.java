/*
 * Lets the user pick one photo from the camera or the gallery, add text, and return both to the
 * caller. The "fromCamera" intent extra picks the source: the camera goes through a permission
 * check first, while the gallery picker opens at once. Either result comes back through
 * onActivityResult, is submitted to the matching picker and lands in imagePickerCallback, which
 * shows the first image and keeps it as a Bitmap and as PNG bytes. Post hands the image, bytes,
 * text and intent to FeedController and finishes with RESULT_OK; cancelling a picker closes the
 * screen. outputPath is saved so a recreated activity can finish a camera pick.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedController;
import com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2.FeedListUtils;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.PermissionCallback;
import com.app.daldenix.nvolv.Utils.PermissionsUtils.Permissions;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventevntConfigTabs;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FeedPostingPhoto extends AppCompatActivity implements PermissionCallback {
    /**
     * Both request codes are handled the same way in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    private Intent intent;
    private EditText feedback_text_view;
    /**
     * True only when the extra is the string "true" in any letter case; a missing extra means the
     * gallery is used.
     */
    private boolean fromCamera = false;
    private ImageView feed_phtot;
    /**
     * Holds the PNG bytes of the chosen image. It stays null until one is chosen and is passed as
     * null if Post is tapped first.
     */
    private byte[] feed_image = null;
    private Bitmap feedBitmap;
    private Permissions pm;
    private String popColor = TextUtils.getColor(this, EventConstants.THEME_POPUP_COLOR);
    CameraImagePicker cameraImagePicker;
    int myPosition;
    /**
     * File path returned by the camera picker, kept in the saved state so the picker can be
     * rebuilt after the activity is recreated.
     */
    private String outputPath;
    ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            outputPath = savedInstanceState.getString("picker_path");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && popColor != null && !popColor.equalsIgnoreCase("")) {
            getWindow().setStatusBarColor(Color.parseColor(popColor));
        }
        setContentView(R.layout.activity_feed_posting_photo);
        feed_phtot = (ImageView) findViewById(R.id.photo);
        pm = new Permissions();
        ImageView bin = (ImageView) findViewById(R.id.bin);
        feedback_text_view = (EditText) findViewById(R.id.feedback_text_view);
        TextView post = (TextView) findViewById(R.id.post);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("fromCamera") != null) {
            fromCamera = getIntent().getExtras().getString("fromCamera").equalsIgnoreCase("true");
        }
        initUI();
        assert post != null;
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            post.setBackgroundColor(Color.parseColor(popColor));
        }
        assert bin != null;
        bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without setResult, so the caller gets the default RESULT_CANCELED.
                FeedListUtils.isNeededToRefresh = false;
                FeedPostingPhoto.this.finish();
            }
        });
        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextUtils.hideKeyboard(FeedPostingPhoto.this);
                // intent is assigned from getIntent only after this call, so on the first Post the
                // field passed here is still null.
                FeedController.setFeedImageIntent(intent);
                FeedController.setFeedImage(feed_image);
                FeedController.setText(feedback_text_view.getText().toString());
                FeedController.setFeedBitmap(feedBitmap);
                intent = getIntent();
                // Returns the launching intent itself as the result data, with RESULT_OK.
                setResult(RESULT_OK, intent);
                FeedListUtils.isNeededToRefresh = false;
                FeedPostingPhoto.this.finish();
            }
        });
        // A saved outputPath means a camera pick was already started before recreation, so it
        // isn't started again; its result still arrives in onActivityResult.
        if (fromCamera) {
            if (outputPath == null) {
                permissionStatus(android.Manifest.permission.CAMERA);
            }
        } else {
            // The gallery path opens the picker straight away, without a permission check.
            imagePicker = new ImagePicker(FeedPostingPhoto.this);
            imagePicker.setImagePickerCallback(imagePickerCallback);
            imagePicker.pickImage();
        }
    }

    /**
     * Shows the app's bottom navigation on this screen, selecting the tab position stored in
     * AppController. The active item is coloured with popColor or a fixed fallback, and taps are
     * handled by TextUtils.genericNavigationClick.
     */
    protected void initUI() {
        ArrayList<EventevntConfigTabs> moreList = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventConfiguration().getTabs();
        AHBottomNavigation bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        assert bottomNavigation != null;
        bottomNavigation.setVisibility(View.VISIBLE);

        bottomNavigation.setForceTitlesDisplay(true);
        ArrayList<AHBottomNavigationItem> bottomNavigationItems = AppController.getBottmBarItems();
        bottomNavigation.addItems(bottomNavigationItems);
        int postion = TextUtils.getIndexByTabname("ALERTS", moreList);
        myPosition = AppController.getTabPosition();
        bottomNavigation.setCurrentItem(myPosition);
        if (popColor != null && !popColor.equalsIgnoreCase("")) {
            bottomNavigation.setAccentColor(Color.parseColor(popColor));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));

        } else {
            bottomNavigation.setAccentColor(Color.parseColor("#F77143"));
            bottomNavigation.setInactiveColor(Color.parseColor("#9B9B9B"));
        }
        int unReadNotificationCount = 0;
        if (unReadNotificationCount != 0 && postion >= 0 && postion < 4) {
            bottomNavigation.setNotification("" + unReadNotificationCount, postion);
        }
        TextUtils.genericNavigationClick(FeedPostingPhoto.this, bottomNavigation, myPosition, moreList);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:
                // Only the first permission's result is checked. When it is granted,
                // permissionStatus runs again and now starts the camera; a denial does nothing,
                // leaving the screen open with no image.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionStatus(permissions[0]);
                }
                break;

        }
    }

    @Override
    public void permissionStatus(String type) {
        // The camera picker is built only for the CAMERA permission and only when
        // requestPermission returns true; otherwise nothing starts here.
        if (type.equalsIgnoreCase(android.Manifest.permission.CAMERA) && pm.requestPermission(type, FeedPostingPhoto.this)) {
            cameraImagePicker = new CameraImagePicker(FeedPostingPhoto.this);
            cameraImagePicker.setImagePickerCallback(imagePickerCallback);
            // pickImage launches the camera and returns the output path needed to rebuild the
            // picker later.
            outputPath = cameraImagePicker.pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either picker closes the whole screen, whatever the request code.
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else
            if (resultCode == RESULT_OK) {
                if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                    // Rebuilt with the same callback when the field is null, as after recreation.
                    if (imagePicker == null) {
                        imagePicker = new ImagePicker(FeedPostingPhoto.this);
                        imagePicker.setImagePickerCallback(imagePickerCallback);
                    }
                    imagePicker.submit(data);
                } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                    // Picker may be gone if the activity was recreated while the camera was open
                    if (cameraImagePicker == null) {
                        cameraImagePicker = new CameraImagePicker(FeedPostingPhoto.this);
                        // reinitialize points the new picker at the file the camera was told to
                        // write.
                        cameraImagePicker.reinitialize(outputPath);
                        cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                    }
                    cameraImagePicker.submit(data);
                }
            }
    }

    ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(final List<ChosenImage> list) {
            // Only the first chosen image is used; a null or empty list leaves the screen
            // unchanged.
            if (list != null && list.size() > 0) {
                // Glide decodes the original file as a bitmap, center-cropped to the view.
                // setResource is overridden so the same bitmap is also kept for posting.
                Glide.with(FeedPostingPhoto.this).load(list.get(0).getOriginalPath()).asBitmap().centerCrop().into(new BitmapImageViewTarget(feed_phtot) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        feed_phtot.setVisibility(View.VISIBLE);
                        feed_phtot.setImageBitmap(resource);
                        feed_phtot.invalidate();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality of 100 is ignored and the bytes can be
                        // large.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        feed_image = stream.toByteArray();
                        feedBitmap = resource;
                    }
                });
            }
        }

        @Override
        public void onError(String s) {
            // Picker errors are shown as a short toast, and the screen stays open.
            Toast.makeText(FeedPostingPhoto.this, s, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it and onActivityResult can reinitialize the camera
        // picker.
        outState.putString("picker_path", outputPath);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the bin: no result is set.
        FeedListUtils.isNeededToRefresh = false;
        this.finish();
    }
}
