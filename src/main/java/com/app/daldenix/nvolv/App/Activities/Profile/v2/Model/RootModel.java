package com.app.daldenix.nvolv.App.Activities.Profile.v2.Model;

/**
 * The status part of the social sign-in page's reply ({"httpCode": ...}); the other keys are read
 * with JSONObject.
 */
public class RootModel {

    private int httpCode;

    public int getHttpCode() {
        return httpCode;
    }
}
