package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Context;
import android.content.SharedPreferences;

import com.parse.ParseInstallation;

/**
 * The device's push registration token, sent to the server as "deviceToken". It is kept in the
 * preferences "APPLICATION_REG_ID" under "registration_id", where the sync calls read it too.
 */
public class GCMUtils {

    // The stored token; when none is stored yet, the one the push SDK registered is stored and
    // returned. "" when the device has no registration.
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("APPLICATION_REG_ID", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Object token = null;
            try {
                token = ParseInstallation.getCurrentInstallation().get("deviceToken");
            } catch (RuntimeException e) {
                // push SDK not started: no registration
            }
            // A missing, non-string or empty token stores nothing, so the next call asks the push
            // SDK again.
            if (token instanceof String && !((String) token).isEmpty()) {
                registrationId = (String) token;
                // apply() writes in the background; the token is returned without waiting for the
                // write.
                prefs.edit().putString("registration_id", registrationId).apply();
            }
        }
        return registrationId;
    }
}
