/*
 * Supplies the picture-selector library's ImageEngine with Glide-backed loading for GIFs, folder
 * covers, grid thumbnails and full previews. Every loading method first asks
 * ImageLoader.isContextValid and returns without building any Glide request when the context fails
 * that check. The preview loaders decode to a Bitmap and, once it arrives, measure it with
 * MediaUtils.isLongImg to show it either in the plain ImageView or in the
 * SubsamplingScaleImageView, hiding the other. One preview loader also reports loading start and
 * end through an OnImageCompleteCallback. A single shared instance is handed out by getInstance,
 * and the class keeps no other state.
 */
package com.app.duolabox.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 使用Glide加载图片
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The same guard opens every loading method here: when the context is rejected the view is
        // left untouched and not even a placeholder is shown.
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // asGif requests an animated GifDrawable, so the view plays the animation instead of
        // showing a single still frame.
        RequestBuilder<GifDrawable> request = com.bumptech.glide.Glide.with(context)
                .asGif();
        request.load(url);
        request.into(imageView);
    }

    /**
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url,
                                @NonNull ImageView imageView) {
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // Folder covers are decoded straight to a Bitmap so that setResource below can wrap it in
        // a rounded drawable.
        RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context)
                .asBitmap();
        request.load(url);
        // override fixes the size at 180 by 180 pixels and sizeMultiplier(0.5f) scales that before
        // decoding, so the cover is center-cropped to about 90 by 90; the placeholder shows until
        // the bitmap arrives.
        request
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    // Replaces the default bitmap display: the bitmap is wrapped in a
                    // RoundedBitmapDrawable with an 8-pixel corner radius, so corners are rounded
                    // rather than cropped to a circle, and set on the same ImageView this target
                    // wraps.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // Grid cells load as Glide's default Drawable, center-cropped to 200 by 200 pixels, with
        // the library placeholder shown until the image arrives.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * @param context    上下文
     * @param url        资源url
     * @param imageView  图片承载控件
     * @param bigImageView 加载显示长图控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView bigImageView) {
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // Decodes to a full Bitmap rather than a Drawable because the bitmap's own width and
        // height decide which view shows it, and the long-image view needs the bitmap itself.
        RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context)
                .asBitmap();
        request.load(url);
        request.into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap bitmap) {
                        // A null bitmap leaves both views exactly as they were.
                        if (bitmap != null) {
                            // The two visibility lines that follow are opposite ternaries, so
                            // exactly one of the two views ends up visible.
                            boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            bigImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            // Long images get pinch and quick-scale zoom, a 100 ms double-tap zoom
                            // animation and a center-crop minimum scale, all set before the bitmap
                            // is handed over so they apply from the first display.
                            if (isLongImg) {
                                // 加载长图
                                bigImageView.setQuickScaleEnabled(true);
                                bigImageView.setZoomEnabled(true);
                                bigImageView.setDoubleTapZoomDuration(100);
                                bigImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                bigImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // ImageSource.cachedBitmap hands over the already decoded bitmap;
                                // the ImageViewState opens it with scale 0, centre point (0,0) and
                                // orientation 0.
                                bigImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 加载普通图片
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    /**
     * @param context    上下文
     * @param url        资源url
     * @param imageView  图片承载控件
     * @param bigImageView 加载显示长图控件
     * @param callback   图片加载完成回调
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView bigImageView, OnImageCompleteCallback callback) {
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // Same long-versus-normal display as the loader above, plus loading notifications;
        // callback may be null, and each notification checks for that before calling it.
        RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context)
                .asBitmap();
        request.load(url);
        request.into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    protected void setResource(@Nullable Bitmap bitmap) {
                        // Hiding runs before the bitmap null check, so the loading indicator is
                        // dismissed whenever a result is set, including a null one.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (bitmap != null) {
                            boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                            bigImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图
                                bigImageView.setQuickScaleEnabled(true);
                                bigImageView.setZoomEnabled(true);
                                bigImageView.setDoubleTapZoomDuration(100);
                                bigImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                bigImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                bigImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 加载普通图片
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }

                    // A failed load leaves both views unchanged; super keeps the target's default
                    // failure handling, then the loading indicator is hidden.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    // super runs first so the target's own start handling is finished before the
                    // caller is told to show loading.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
                        super.onLoadStarted(placeholderDrawable);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }
                });
    }


    /**
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ImageLoader.isContextValid(context)) {
            return;
        }
        // The simplest load: no size override, cropping or placeholder.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * Lazily created shared instance; the private constructor below makes getInstance the only way
     * to obtain one.
     */
    private static GlideImageEngine instance;

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
}
