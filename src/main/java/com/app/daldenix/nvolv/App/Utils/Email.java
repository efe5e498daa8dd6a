package com.app.daldenix.nvolv.App.Utils;

import android.util.Patterns;

/**
 * E-mail address check of the sign-up form.
 */
public class Email {

    // True when the text has the form of an e-mail address.
    public static boolean isEmailValid(String email) {
        // Surrounding spaces are trimmed before matching, and null gives false instead of
        // throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
