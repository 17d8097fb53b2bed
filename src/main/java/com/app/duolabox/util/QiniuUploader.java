/*
 * Gives callers a simple callback for uploading one local file through the shared image-package
 * uploader. onStart fires synchronously before the upload begins; then onSuccess receives the
 * domain URL, or onFailure receives error text. A null callback just skips every notification.
 */
package com.app.duolabox.util;

import android.util.Log;

import com.app.duolabox.image.UploadHelper;
import com.app.duolabox.image.UploadListener;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public class QiniuUploader {

    public interface UploadCallback {

        void onStart();

        void onSuccess(String otheAccessHost);

        void onFailure(String errorMsg);
    }

    public static void uploadFile(String localPath, UploadCallback callback) {
        if (null != callback) {
            callback.onStart();
        }

        // Fully qualified because this class has the same simple name as the image-package
        // uploader.
        com.app.duolabox.image.QiniuUploader.getInstance()
                .upload(localPath, new UploadListener() {
                    @Override
                    public void onUploadSuccess(String key, ResponseInfo info, JSONObject json, String domainUrl) {
                        if (null != callback) {
                            callback.onSuccess(domainUrl);
                        }
                    }

                    @Override
                    public void onUploadFailure(String key, ResponseInfo info, JSONObject jsonObject) {
                        Log.d("TAG", "key=" + key + "info=" + info + "json=" + jsonObject);
                        if (null != callback) {
                            // The failure text prefers the JSON response and falls back to the
                            // ResponseInfo string, which is "null" when info is null too.
                            callback.onFailure(jsonObject != null ? jsonObject.toString() : String.valueOf(info));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Once the upload completes, this listener is handed to
                        // UploadHelper.release.
                        UploadHelper.release(this);
                    }
                });
    }

}
