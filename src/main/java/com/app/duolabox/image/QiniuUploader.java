/*
 * Uploads local files to Qiniu cloud storage through one shared UploadManager built from a fixed
 * chunking, timeout and region configuration. The path and File overloads funnel into upload(File,
 * String, UploadListener), which wraps the listener in an UpCompletionHandler and calls
 * uploadFile. uploadFile invents a date-and-timestamp key when none is given and submits the file
 * with the token stored in PrefUtils. On success the listener also receives a full URL formed by
 * prefixing the key with PrefUtils.getDemon(), and onComplete follows either outcome. Building the
 * instance also sets the SDK-wide Config.preQueryHost as a side effect.
 */
package com.app.duolabox.image;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.DateUtils;
import com.app.duolabox.util.PrefUtils;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

/**
 * Fields initialize top to bottom when the single instance is built: config first (chunks of 512 *
 * 1024 = 524,288 bytes once a file passes 1024 * 1024 bytes, so a 3 MiB file goes as 6 chunks;
 * timeouts of 10 s to connect and 60 s for a response), then uploadManager, which must come after
 * because it is built from config.
 */
public class QiniuUploader {

    /**
     * 生成分片配置类
     */
    private Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时（秒）
            .useHttps(AppUrls.uploadZoneServer().startsWith("https:"))   // 是否使用https上传域名（随区域查询服务器）
            .responseTimeout(60)          // 服务器响应超时（秒）
            .zone(autoZone())             // 自动选择上传区域
            .build();

    /**
     * 自动选择上传区域：区域查询（UC）服务器是一项设置（AppUrls.uploadZoneServer），
     * SDK的DNS预取也向它查询
     */
    private static AutoZone autoZone() {
        // The scheme of this server string decides whether the zone uses HTTPS, matching the
        // useHttps setting in config, which tests the same string the same way.
        String ucServer = AppUrls.uploadZoneServer();
        AutoZone zone = new AutoZone(ucServer.startsWith("https:"));
        zone.setUcServer(ucServer);
        Config.preQueryHost = ucServer.replaceFirst("^https?://", "");
        return zone;
    }

    // 重用uploadManager
    private UploadManager uploadManager = new UploadManager(config);

    private QiniuUploader() {
    }

    /**
     * Holder-class singleton: INSTANCE is created when Holder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that happen once even across threads.
     */
    private static class Holder {
        private static final QiniuUploader INSTANCE = new QiniuUploader();
    }


    public static QiniuUploader getInstance() {
        return QiniuUploader.Holder.INSTANCE;
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @param listener 异步上传回调
     */
    public void upload(@NonNull String filePath,
                       @NonNull UploadListener listener) {
        // Both this and the File overload end up passing a null key, so uploadFile generates one.
        upload(new File(filePath), listener);
    }


    /**
     * 上传文件
     *
     * @param file     文件
     * @param listener 异步上传回调
     */
    public void upload(@NonNull File file,
                       @NonNull UploadListener listener) {
        upload(file, null, listener);

    }

    /**
     * 上传文件
     *
     * @param file     指定文件
     * @param key      文件名
     * @param listener 异步上传回调
     */
    public void upload(@NonNull File file, String key,
                       @NonNull UploadListener listener) {
        uploadFile(file, key, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The key here is the one reported back by the upload and shadows the method
                // parameter; on success the URL handed to the listener is PrefUtils.getDemon()
                // followed directly by that key, the "" forcing string concatenation.
                if (info.isOK()) {
                    Log.d("", "Upload Success");
                    listener.onUploadSuccess(key, info, response, PrefUtils.getDemon() + "" + key);
                } else {
                    Log.d("", "Upload Fail");
                    Log.d("", key + ",\r\n " + info + ",\r\n " + response);
                    listener.onUploadFailure(key, info, response);
                }
                // Runs after both branches, so a listener can put per-upload cleanup here and have
                // it called once whatever the outcome.
                listener.onComplete();
            }
        }, null);
    }


    /**
     * 上传文件
     * @param key 文件名（为空时按日期和时间戳生成）
     * @param upCompletionHandler 异步上传回调
     * @param uploadOptions 文件上传选项
     */
    public void uploadFile(@NonNull File file, String key,
                    UpCompletionHandler upCompletionHandler,
                    UploadOptions uploadOptions) {
        // A null or empty key gets a generated one of the form upload/<yyyyMMdd>/<millis>.<ext>;
        // e.g. "Photo.JPG" gives ext "jpg". A name with no dot makes lastIndexOf return -1, so ext
        // becomes the whole name lowercased.
        if (TextUtils.isEmpty(key)) {
            // 文件名
            String fileName = file.getName();
            // 文件后缀
            String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
            // 时间戳(毫秒)+文件后缀
            key = String.format("upload/%s/%s", DateUtils.formatNow("yyyyMMdd"), (System.currentTimeMillis()) + "." + ext);
        }

        // The token is read from PrefUtils on every call, so a stored token that changes applies
        // to the next upload; uploadOptions may be null, as the three-argument upload passes.
        uploadManager.put(file, key, PrefUtils.getQNToken(), upCompletionHandler, uploadOptions);
    }

}
