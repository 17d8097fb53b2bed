/*
 * Copies an image file into the device's shared media store so gallery apps can show it. On
 * Android Q and later it inserts a MediaStore row under DCIM, then streams the file's bytes into
 * the returned Uri through copyStream. Earlier versions register the file with
 * MediaStore.Images.Media.insertImage and ask the media scanner to index the existing path, then
 * broadcast the scanned Uri. Results are reported with centered toasts, and getMimeType supplies
 * the MIME type to both paths from the file name's extension.
 */
package com.app.duolabox.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileUtils {

    /**
     * Reads in 1 KB chunks until read returns -1 and writes only len bytes each time, so a short
     * final chunk is not padded; neither stream is flushed or closed here, so the caller owns
     * both.
     */
    public static void copyStream(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = from.read(buf)) != -1) {
            to.write(buf, 0, len);
        }
    }

    public static String getMimeType(String name) {
        Log.d("TAG", "file.name=${name}");
        // The type comes from the name's extension, so "a.png" maps to image/png, and an unknown
        // extension gives null.
        return URLConnection.getFileNameMap().getContentTypeFor(name);
    }

    public static void saveImageToGallery(Context context, File file) {
        final String type = getMimeType(file.getAbsolutePath());
        OutputStream fos = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, type);
            // RELATIVE_PATH places the entry under the shared DCIM folder; this column exists only
            // from Q onward, hence the version check.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider refuses the row, and nothing has been written
            // yet, so the method stops after the failure toast.
            if (uri == null) {
                ToastUtils.showCenteredToast("图片保存失败");
                return;
            }
            try {
                fos = resolver.openOutputStream(uri);
                FileInputStream fis = new FileInputStream(file);
                copyStream(fis, fos);
                fis.close();
                fos.close();
                ToastUtils.showCenteredToast("图片保存成功");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("TAG", "file.path=" + file.getAbsolutePath() + ",type=" + type);
            try {
                String url = file.getAbsolutePath();
                // Keeps the text after the last '/', so "/sdcard/x/p.jpg" gives "p.jpg", which
                // becomes the image title.
                String filename = url.substring(url.lastIndexOf('/') + 1);
                MediaStore.Images.Media.insertImage(context.getContentResolver(), url, filename, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scan runs even when insertImage threw, because that exception is only logged
            // above.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{type}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.d("TAG", "uri=" + uri);
                    // The broadcast carries the Uri the scan reported, which can be null if the
                    // scan did not succeed.
                    Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = uri;
                    mediaScannerIntent.setData(contentUri);
                    context.sendBroadcast(mediaScannerIntent);
                    // The scan reports on a worker thread; the toast is shown on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showCenteredToast(String.format("图片已成功保存到%s", path)));

                }
            });
        }
    }


}
