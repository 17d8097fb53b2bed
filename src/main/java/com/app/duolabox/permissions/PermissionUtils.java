/*
 * Named permission sets passed to PermissionHelper.request; each call ends in onSuccess when all
 * are granted, or in onDenied with the refused ones split into may-ask-again and never-ask-again.
 */
package com.app.duolabox.permissions;

import android.Manifest;

import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onSuccess();

        void onDenied(List<String> denied, List<String> deniedForever);
    }

    /**
     * 文件读写
     */
    public static void requestPermissions(PermissionHelper helper, PermissionCallback callback) {
        // Both storage permissions are asked together and must both be granted for onSuccess.
        helper.request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
    }

    /**
     * 通讯录
     */
    public static void requestContacts(PermissionHelper helper, PermissionCallback callback) {
        helper.request(new String[]{Manifest.permission.READ_CONTACTS}, callback);
    }
}
