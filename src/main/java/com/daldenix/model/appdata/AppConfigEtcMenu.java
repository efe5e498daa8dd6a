/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.daldenix.model.appdata;

public class AppConfigEtcMenu {

}
