/*
 * Receives the name of a permission once a request reports it granted.
 */
package com.app.daldenix.nvolv.Utils.PermissionsUtils;

public interface PermissionCallback {
    void permissionStatus(String permissionName);
}
