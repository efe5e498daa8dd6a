/*
 * Holds the Sinch application key settings as static strings that are not final.
 */
package com.app.daldenix.nvolv.App.Constants;

public class IConstant {

    public static String SINCH_APPLICATION_SECRET_KEY = "";
    public static String SINCH_APPLICATION_KEY = "YOUR_SINCH_APPLICATION_KEY";
}
