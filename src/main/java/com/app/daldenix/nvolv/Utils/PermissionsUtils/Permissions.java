/*
 * An Activity subclass that asks for Android runtime permissions. It has a single-permission form
 * that works through a caller-supplied activity and a varargs form that checks and requests
 * through itself. Results reaching this activity's onRequestPermissionsResult are handled alike
 * for both request codes. The registered callback gets the first permission name when the first
 * result is granted.
 */
package com.app.daldenix.nvolv.Utils.PermissionsUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Permissions extends Activity {
    /**
     * These request codes let onRequestPermissionsResult recognise replies to the two request
     * methods. Replies with any other code are ignored.
     */
    public static final int PERMISSION_REQUEST = 42;
    public static final int MULTIPLE_PERMISSION_REQUEST = 43;
    boolean chk;
    Context ct;
    PermissionCallback callback;
    String perm;

    /**
     * Returns true only when perms is already granted. Otherwise it issues a request through the
     * given activity on API 23 and above and returns false. Results from that request are
     * delivered to the given activity, not to this one. The name is also remembered in perm.
     */
    public boolean requestPermission(String perms, Activity context) {
        perm = perms;
        int hasMultiplePermission = ContextCompat.checkSelfPermission(context, perm);
        if (hasMultiplePermission != PackageManager.PERMISSION_GRANTED) {

            if (hasMarshmallow()) {
                ActivityCompat.requestPermissions(context,
                        new String[]{perm},
                        PERMISSION_REQUEST);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{perm},
                        PERMISSION_REQUEST);
            }
            return false;
        }
        return true;
    }

    /**
     * Reports whether the device runs API 23 (M) or later, and records the answer in chk as a side
     * effect.
     */
    private boolean hasMarshmallow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            chk = true;
        } else {
            chk = false;
        }
        return chk;
    }

    /**
     * Collects every permission not yet granted and requests all of them in one call with code 43.
     * For example, with three names of which one is missing, only that one is requested and false
     * is returned. The method returns true only when nothing is missing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestPermission(String... perms) {
        List<String> permissionsNeeded = new ArrayList<String>();
        for (String perm : perms) {
            addPermission(permissionsNeeded, perm);
        }

        if (permissionsNeeded.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        MULTIPLE_PERMISSION_REQUEST);
            } else {
                ActivityCompat.requestPermissions(this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        MULTIPLE_PERMISSION_REQUEST);
            }
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is examined. So for a multi-permission reply of [camera granted,
        // location denied], the callback receives just the camera name. If the first result is
        // denied, only a debug log is written and the callback is not called.
        switch (requestCode) {
            case PERMISSION_REQUEST:
            case MULTIPLE_PERMISSION_REQUEST:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (callback != null) {
                        callback.permissionStatus(permissions[0]);
                    }

                } else {
                    Log.d("chk", "100000");
                    // Permission Denied
                }
                break;
        }
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
