/*
 * Rounds the corners of a Glide bitmap at its incoming size, with no crop or scaling, using a
 * radius given in dp and turned into pixels when constructed. transform hands the bitmap straight
 * to roundBitmap, and the class name plus pixel radius go into the disk cache key.
 */
package com.app.duolabox.image2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedTransform extends BitmapTransformation {

    /**
     * Pixel radius after dp conversion; for example, 8 dp at density 2.0 gives 16.0.
     */
    private float radius = 0f;

    public RoundedTransform(int radius) {
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The output matches the source size so the shader draws it unscaled, and ARGB_8888 leaves
        // the clipped corners transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps toTransform's own dimensions.
        return roundBitmap(pool, toTransform);
    }

    /**
     * The cache key digest adds the class name and the radius, so each radius has its own cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(Key.CHARSET));
    }

}
