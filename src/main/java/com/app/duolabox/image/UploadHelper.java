/*
 * Static setListener and release hooks, each taking an UploadListener.
 */
package com.app.duolabox.image;

public final class UploadHelper {
    public static void setListener(UploadListener listener) {

    }

    public static void release(UploadListener listener) {

    }
}
