package com.app.duolabox.image;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadListener {
    /**
     * 上传成功
     *
     * @param key  上传的 key
     * @param info 上传的信息
     * @param res  七牛云返回信息
     */
    void onUploadSuccess(String key, ResponseInfo info, JSONObject res, String url);

    /**
     * 上传失败
     *
     * @param key  上传的 key
     * @param info 上传的信息
     * @param res  七牛云返回信息
     */
    void onUploadFailure(String key, ResponseInfo info, JSONObject res);

    /**
     * 上传完成
     */
    void onComplete();
}
