/*
 * Center-crops a Glide bitmap to the requested size, then redraws it with rounded corners whose
 * radius is given in dp and turned into pixels once at construction. transform runs the parent
 * class's crop and passes its output to roundBitmap. The class name and pixel radius feed the disk
 * cache key, equals and hashCode alike, so two instances with the same radius act as the same
 * transformation.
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

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class CenterCropRoundedTransform extends CenterCrop {

    /**
     * Stored in pixels, not dp, and this pixel value is what gets compared and hashed; for
     * example, 8 dp at density 3.0 is stored as 24.0.
     */
    private float radius = 0f;

    public CenterCropRoundedTransform(int radius) {
        // Resources.getSystem() supplies the device display metrics, so no Context is needed here.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The result matches the cropped source's size and uses ARGB_8888 so the area outside the
        // rounded corners can stay transparent; a new bitmap is created only when the pool returns
        // null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rectangle below matches the source exactly, so the shader maps source pixels one to
        // one and CLAMP never has to extend an edge.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted, and anti-aliasing smooths the
        // curved edges.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the corners are rounded on the final output size rather than on
        // the original image.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    /**
     * The cache keys take the class name and the radius, so neither a plain center crop nor
     * another radius shares this transform's cached bitmaps.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundedTransform && ((CenterCropRoundedTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the disk key, so instances that are equal by radius hash
        // alike; radius 24.0 hashes the class name followed by "24.0".
        return (getClass().getName() + radius).hashCode();
    }

}
