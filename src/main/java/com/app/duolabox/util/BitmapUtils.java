/*
 * Static helpers for Android bitmaps: PNG bytes from a bitmap, a standalone copy of a view's
 * drawing cache, resetting a reused BitmapFactory.Options, and writing a JPEG into the app's
 * external "pic" folder before passing it to FileUtils.saveImageToGallery. The class holds no
 * fields, so the calls do not depend on each other.
 */
package com.app.duolabox.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {



    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycled) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, out);

        // Recycling happens only after compress has written every byte, so the result is complete;
        // with recycled true, the caller's bitmap must not be used afterwards.
        if (recycled) {
            bitmap.recycle();
        }

        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 把View对象生成Bitmap，绘制缓存不可用时返回null
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = null;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap b = view.getDrawingCache();
        if (b != null && !b.isRecycled()) {
            // The copy outlives destroyDrawingCache below; the cache bitmap itself is released
            // there.
            bitmap = Bitmap.createBitmap(b);
        }

        view.destroyDrawingCache();
        // Leaves caching disabled even if it was enabled before the call.
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    public static BitmapFactory.Options newBitmapOptions() {
        return new BitmapFactory.Options();
    }

    /**
     * Returns decode inputs and outputs to neutral values so one Options object can be reused;
     * inBitmap and inMutable are touched only from Honeycomb on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void resetBitmapOptions(BitmapFactory.Options options) {
        options.inTempStorage = null;
        options.inDither = false;
        options.inScaled = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = null;
        options.inJustDecodeBounds = false;
        options.inDensity = 0;
        options.inTargetDensity = 0;
        options.outWidth = 0;
        options.outHeight = 0;
        options.outMimeType = null;
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            options.inBitmap = null;
            options.inMutable = true;
        }
    }

    public static void saveBitmap(Context context, Bitmap bmp) {
        Log.d("Save Bitmap", "Ready to save picture");
        Log.d("TAG", "bmp.size="+bmp.getByteCount());
        //指定我们想要存储文件的地址
        String TargetPath = context.getExternalFilesDir("pic").getPath();
        Log.d("Save Bitmap", "Save Path=" + TargetPath);
        //判断指定文件夹的路径是否存在
        File dir = new File(TargetPath);
        if (!dir.exists()) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
            dir.mkdir();
        }
        //保存图片
        File file = new File(TargetPath, System.currentTimeMillis() + ".jpg");
        Log.d("TAG", "saveFile="+file.getAbsolutePath());
        // Any IOException, including failing to open the file, ends in a centered toast and does
        // not reach the caller; the gallery step runs only after the stream is closed.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            FileUtils.saveImageToGallery(context, file);
            Log.d("Save Bitmap", "The picture is save to your phone!");
        } catch (IOException e) {
            ToastUtils.showCenteredToast("IOException ex="+e.getMessage());
            e.printStackTrace();
        }
    }

}
