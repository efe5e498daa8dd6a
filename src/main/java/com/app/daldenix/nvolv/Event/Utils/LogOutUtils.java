package com.app.daldenix.nvolv.Event.Utils;

import android.content.Context;

import java.io.File;

/**
 * Signing out on the device: the app's local data goes.
 */
public class LogOutUtils {

    /**
     * Empties every shared preferences file and deletes the rest of the app's data directory
     * (files, cache, databases), apart from the native libraries. Never throws.
     */
    public static void clearApplicationData(Context context) {
        try {
            File appDir = new File(context.getApplicationInfo().dataDir);
            File prefsDir = new File(appDir, "shared_prefs");
            String[] prefs = prefsDir.list();
            for (int i = 0; prefs != null && i < prefs.length; i++) {
                // Cleared through the SharedPreferences API, not by deleting the files, so copies
                // already cached in memory are emptied too. commit() writes before returning.
                if (prefs[i].endsWith(".xml")) {
                    // Strips ".xml": "settings.xml" becomes "settings".
                    String name = prefs[i].substring(0, prefs[i].length() - 4);
                    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
                }
            }
            String[] children = appDir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                // "lib" holds the native libraries. "shared_prefs" was emptied above, so both are
                // left in place.
                if (!children[i].equals("lib") && !children[i].equals("shared_prefs")) {
                    deleteDir(new File(appDir, children[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deletes a file or a folder with everything in it.
    private static boolean deleteDir(File dir) {
        // listFiles() returns null for a plain file, so the loop is skipped and the file itself is
        // deleted.
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteDir(children[i]);
        }
        // The caller ignores this result, so a failed delete leaves the file in place without
        // notice.
        return dir.delete();
    }
}
