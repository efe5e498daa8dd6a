/*
 * Holds one shared, mutable static string, currentMarker, initially empty.
 */
package com.app.daldenix.nvolv.Event.AR;

public class Constants {
 public static   String currentMarker="";
}
