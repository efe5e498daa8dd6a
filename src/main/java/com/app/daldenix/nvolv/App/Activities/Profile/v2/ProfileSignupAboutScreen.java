/*
 * Builds a sign-up form in code, fills it from the launch extras or the networking manager's
 * stored profile, and sends its values on to the contact step. onCreate must create the views
 * first, then attach the listeners, then fill the fields, because both later steps use the views.
 * Next checks the name, puts every text and carried value in extras, starts
 * ProfileSignupContactInfoScreen and closes this screen. The picture takes its own path: the
 * picker result is decoded, shown and stored in AppController as PNG bytes.
 * ProfileSocialSignupAboutScreen runs this onCreate first and then overwrites the fields.
 */
package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Callbacks.v2.NvolvScreenGuideCallbacks;
import com.app.daldenix.nvolv.App.Constants.AppConstants;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.AppTextUtils;
import com.daldenix.attendi.profile.v2.MyProfileDetail;
import com.daldenix.attendi.profile.v2.MyProfileResponse;
import com.daldenix.managers.DALDENIXNetworkingManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Sign-up step 2, "ABOUT": full name (required), bio, job title, organization and a picture. The
 * picture goes to AppController; the texts go on to the contact step (ProfileSignupContactInfoScreen).
 * Fields start from the extras ("email", "pid", "myProfile") or the signed-in profile.
 */
public class ProfileSignupAboutScreen extends AppCompatActivity implements NvolvScreenGuideCallbacks {

    /**
     * Request code passed to the picker and checked in onActivityResult, so results for any other
     * request are ignored there.
     */
    private static final int PICK_PICTURE = 1;

    protected EditText et_name, et_bio, et_title, et_organization;
    protected TextView headerTitle, errorText;
    protected ImageView profileImage;
    protected Button nextBtn;
    // Carried on to the contact step
    protected String email = "", pid = "", imageUrl = "", profileUrl = "", twitterHandle = "";
    /**
     * Sent on to the contact step as a Serializable extra. It can stay null when neither the
     * extras nor the networking manager has a profile, and then the form starts empty.
     */
    protected MyProfileResponse myProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before setUpViewListeners attaches click handlers to profileImage and
        // nextBtn, and before the fields are filled below.
        setUpViewReferences();
        setUpViewListeners();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default gives "" when the key is missing or maps to null, so email
            // and pid are never null here.
            email = bundle.getString("email", "");
            pid = bundle.getString("pid", "");
            // A missing "myProfile" extra gives null, which lets the stored profile be used as the
            // fallback below.
            myProfile = (MyProfileResponse) bundle.getSerializable("myProfile");
        }
        if (myProfile == null) {
            myProfile = DALDENIXNetworkingManager.getDALDENIXNetworkingManager().getMyProfile();
        }
        if (myProfile != null && myProfile.getProfile() != null) {
            MyProfileDetail profile = myProfile.getProfile();
            et_name.setText(profile.getName());
            et_bio.setText(profile.getBio());
            et_title.setText(profile.getTitle());
            et_organization.setText(profile.getCompany());
            // Extras win over the profile. With an empty email extra, the profile's e-mail is
            // used; with a non-empty extra, the profile's value is ignored. pid follows the same
            // rule on the next line.
            email = email.isEmpty() && profile.getEmail() != null ? profile.getEmail() : email;
            pid = pid.isEmpty() && profile.getId() != null ? profile.getId() : pid;
            // The twitter handle never comes from the extras here, only from the profile or as "".
            twitterHandle = profile.getTwitterHandle() != null ? profile.getTwitterHandle() : "";
        }
    }

    @Override
    public void setUpViewReferences() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels. At density 2.0 this is 32 px, so the picture area below is at
        // least 6 × 32 = 192 px tall.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        headerTitle = new TextView(this);
        AppTextUtils.SetTexts(AppConstants.PROFILE_ABOUT_HEADING, AppConstants.PROFILE_ABOUT_HEADING_VAL, headerTitle);
        form.addView(headerTitle);
        profileImage = new ImageView(this);
        profileImage.setMinimumHeight(padding * 6);
        profileImage.setBackgroundColor(Color.LTGRAY);
        form.addView(profileImage);
        et_name = field(form, AppConstants.HINT_TEXT_ABOUT_FULLNAME, AppConstants.HINT_TEXT_ABOUT_FULLNAME_VAL);
        et_bio = field(form, AppConstants.HINT_TEXT_ABOUT_BIO, AppConstants.HINT_TEXT_ABOUT_BIO_VAL);
        et_title = field(form, AppConstants.HINT_TEXT_ABOUT_TITLE, AppConstants.HINT_TEXT_ABOUT_TITLE_VAL);
        et_organization = field(form, AppConstants.HINT_TEXT_ABOUT_ORGANIZATION, AppConstants.HINT_TEXT_ABOUT_ORGANIZATION_VAL);
        errorText = new TextView(this);
        errorText.setTextColor(Color.RED);
        form.addView(errorText);
        nextBtn = new Button(this);
        AppTextUtils.SetTexts(AppConstants.PROFILE_ABOUT_NEXT_BUTTON, AppConstants.PROFILE_ABOUT_NEXT_BUTTON_VAL, nextBtn);
        form.addView(nextBtn);
        // A ScrollView takes one child, so the whole form sits in a single LinearLayout, and a
        // long bio or a small screen can scroll.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
    }

    // An input with the configured hint text
    private EditText field(LinearLayout form, String hintTag, String defaultHint) {
        EditText editText = new EditText(this);
        AppTextUtils.SetTextsEdit(hintTag, defaultHint, editText);
        form.addView(editText);
        return editText;
    }

    @Override
    public void setUpViewListeners() {
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that offers image content can answer, and it returns a content URI that
                // onActivityResult opens through the content resolver.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_PICTURE);
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, so it is rejected.
                String name = et_name.getText().toString().trim();
                if (name.isEmpty()) {
                    errorText.setText(AppConstants.HINT_TEXT_ABOUT_FULLNAME_VAL);
                    return;
                }
                Intent next = new Intent(ProfileSignupAboutScreen.this, ProfileSignupContactInfoScreen.class);
                next.putExtra("name", name);
                next.putExtra("bio", et_bio.getText().toString().trim());
                next.putExtra("pid", pid);
                next.putExtra("title", et_title.getText().toString().trim());
                next.putExtra("company", et_organization.getText().toString().trim());
                next.putExtra("email", email);
                next.putExtra("imageUrl", imageUrl);
                next.putExtra("profileUrl", profileUrl);
                next.putExtra("twitterHandle", twitterHandle);
                next.putExtra("myProfile", myProfile);
                startActivity(next);
                // Finishing removes this step from the back stack, so Back on the contact step
                // does not come back to this form.
                finish();
            }
        });
    }

    // The picked picture is shown and kept (PNG) for the contact step.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a URI leaves the picture as it
        // was.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream gives null for data it cannot decode, and then nothing is shown or
            // stored.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                profileImage.setImageBitmap(bitmap);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the bytes
                // written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                AppController.setProfileImageBytes(stream.toByteArray());
            }
        } catch (Exception e) {
            // Any failure to open or read the picture shows the exception's message, which may be
            // empty.
            errorText.setText(e.getMessage());
        }
    }
}
