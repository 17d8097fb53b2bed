/*
 * Requests runtime permissions for one Activity and reports through a PermissionCallback. request
 * asks only for permissions not yet granted and keeps the callback; the Activity must forward its
 * onRequestPermissionsResult here, which hands the result to that callback once and clears it.
 * Only one request can be pending, since a second request replaces the stored callback.
 */
package com.app.duolabox.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的权限申请，结果由页面的onRequestPermissionsResult转交
 */
public class PermissionHelper {

    /**
     * Results carrying any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x100;

    private final Activity activity;
    private PermissionUtils.PermissionCallback callback;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    void request(String[] permissions, PermissionUtils.PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Everything already granted: succeed at once, with no system dialog and no stored
        // callback.
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Cleared before calling back, so a repeated result does nothing and the callback may
        // start a new request.
        PermissionUtils.PermissionCallback cb = callback;
        callback = null;
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // true means the permission may be asked again; false after a denial means the
                // user chose not to be asked again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    deniedForever.add(permissions[i]);
                }
            }
        }
        // An empty result, as when the request is interrupted, goes to onDenied with both lists
        // empty.
        if (grantResults.length > 0 && denied.isEmpty() && deniedForever.isEmpty()) {
            cb.onSuccess();
        } else {
            cb.onDenied(denied, deniedForever);
        }
    }
}
