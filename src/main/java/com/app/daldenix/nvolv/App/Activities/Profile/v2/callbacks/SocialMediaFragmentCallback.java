package com.app.daldenix.nvolv.App.Activities.Profile.v2.callbacks;

/**
 * How the social sign-in web view hands its result to the screen that hosts it.
 */
public interface SocialMediaFragmentCallback {

    // The sign-in was given up or failed: close the host screen.
    void finishActivity();

    // A new profile came from the provider: continue the sign-up with its details.
    void moveToNext(String id, String name, String title, String socialNetwork, String email, String organization,
                    String bio, String imageUrl, String profileUrl, String accessToken, String secretToken,
                    String twitterHandle);
}
