package com.app.daldenix.nvolv.App.Activities.Profile.v2;

import android.os.Bundle;

/**
 * The "ABOUT" sign-up step after a social sign-in: the form starts from what the provider gave
 * (extras "name", "title", "organization", "bio", "email", "imageUrl", "profileUrl",
 * "twitterHandle") and goes on like the e-mail sign-up (the organization as "company").
 */
public class ProfileSocialSignupAboutScreen extends ProfileSignupAboutScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super builds the form and fills it from the extras or profile; the provider's extras
        // then overwrite it. Absent "email" and "twitterHandle" keep the earlier values, while
        // absent name, title, organization, bio, imageUrl and profileUrl become "".
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        et_name.setText(bundle.getString("name", ""));
        et_title.setText(bundle.getString("title", ""));
        et_organization.setText(bundle.getString("organization", ""));
        et_bio.setText(bundle.getString("bio", ""));
        email = bundle.getString("email", email);
        imageUrl = bundle.getString("imageUrl", "");
        profileUrl = bundle.getString("profileUrl", "");
        twitterHandle = bundle.getString("twitterHandle", twitterHandle);
    }
}
