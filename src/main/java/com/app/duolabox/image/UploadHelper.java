package com.app.duolabox.image;

public final class UploadHelper {
    public static void setListener(UploadListener listener) {

    }
}
