/*
 * Static helpers that load remote images into ImageViews through Glide, caching every source on
 * disk. An empty URL skips Glide and sets the default resource directly; otherwise placeholder and
 * error drawables are set before the request is built. loadImage, loadImageWithRadius and
 * loadImageWithPlaceholder end in loadImageFull, which chooses a rounded transform by the view's
 * scale type. loadAvatar, loadThumbnail and loadImageWithPlaceholders end in loadImageCore, which
 * loads CircleImageView targets as center-cropped bitmaps and other views as cross-faded
 * drawables.
 */
package com.app.duolabox.util.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.app.duolabox.image2.CenterCropRoundedTransform;
import com.app.duolabox.image2.RoundedTransform;
import com.app.duolabox.widget.CircleImageView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Locale;

public class ImageLoader {
    /**
     * Returns false only for a finishing or destroyed Activity, or for a ContextWrapper whose
     * direct base context is such an Activity; only one wrapper level is unwrapped, and null or
     * non-activity contexts return true.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    private static String buildResizedUrl(String url, int w, boolean toWebp) {
        // The URL stays unchanged when it is empty, when w is below 100, or when it already has an
        // imageView query, so a suffix is never added twice. For example, "img.jpg" with w 500 and
        // toWebp false becomes "img.jpg?imageView2/3/w/500".
        if (!TextUtils.isEmpty(url) && w >= 100 && !url.contains("?imageView")) {
            String format = toWebp
                    ? "%s?imageView2/3/w/%d/q/95/format/webp"
                    : "%s?imageView2/3/w/%d";
            // A fixed locale keeps %d in ASCII digits whatever the device language.
            url = String.format(Locale.CHINA, format, url, w);
        }
        return url;
    }

    public static void loadImage(@NonNull RequestManager requestManager, @NonNull ImageView view, String url) {
        // No default resource, the banner placeholder on error, and 8 dp corners through
        // loadImageWithPlaceholder.
        loadImageWithPlaceholder(requestManager, view, url, 0, R.drawable.ic_banner_placeholder);
    }

    public static void loadImageWithRadius(@NonNull RequestManager requestManager, @NonNull ImageView view, String url, int radius) {
        // A radius of zero or below becomes 8 dp inside loadImageFull.
        loadImageFull(requestManager, view, url, 0, R.drawable.ic_banner_placeholder, radius);
    }

    public static void loadImageWithPlaceholder(@NonNull RequestManager requestManager, @NonNull ImageView view, String url, int defResId, int errRestId) {
        // Always rounds with 8 dp.
        loadImageFull(requestManager, view, url, defResId, errRestId, 8);
    }

    @SuppressLint("CheckResult")
    public static void loadImageFull(@NonNull RequestManager requestManager,
                                     @NonNull ImageView view, String url,
                                     int defResId, int errRestId, int radius) {
        // A null or empty url shows defResId at once and sends no request.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            // Every image loaded here gets rounded corners, because any radius of zero or below
            // becomes 8 dp.
            if (radius <= 0) {
                radius = 8;
            }
            com.bumptech.glide.request.RequestOptions options
                    = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defResId)
                    .error(errRestId);
            // CENTER_CROP views get a crop followed by rounding; every other scale type rounds the
            // bitmap at its decoded size and leaves the scaling to the view.
            ImageView.ScaleType type = view.getScaleType();
            if (type == ImageView.ScaleType.CENTER_CROP) {
                options.transform(new CenterCropRoundedTransform(radius));
            } else {
                options.transform(new RoundedTransform(radius));
            }
            RequestBuilder<Drawable> builder
                    = requestManager.load(url);
            builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            builder.apply(options).into(view);
        }
    }

    private static boolean isActivityFinished(Activity activity) {
        // A null activity counts as finished.
        return activity == null || (activity.isFinishing() || activity.isDestroyed());
    }

    public static void loadAvatar(Context context, ImageView view, String url) {
        // Glide.with(context) ties the request to that context's lifecycle, and the default avatar
        // serves as the empty-url image, the placeholder and the error image.
        loadImageWithPlaceholders(com.bumptech.glide.Glide.with(context), view, url, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
    }

    public static void loadThumbnail(@NonNull RequestManager requestManager,
                                     @NonNull ImageView view,
                                     String url) {
        // Asks for a variant 500 pixels wide without format conversion.
        loadImageWithPlaceholders(requestManager, view, buildResizedUrl(url, 500, false), 0, R.drawable.ic_banner_placeholder);
    }

    public static void loadAdaptive(RequestManager app,  ImageView view, String url) {
        // There is no placeholder, error image or empty-url check here; the url goes to Glide as
        // given.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // CircleImageView targets are center-cropped and loaded as a bitmap, while other views get
        // a cross-faded drawable with no transform.
        if (view instanceof CircleImageView) options = (com.bumptech.glide.request.RequestOptions) options.centerCrop();
        if (view instanceof CircleImageView) {
            RequestBuilder<Bitmap> bc = app.asBitmap();
            bc.load(url);
            bc.apply(options).into(view);
        } else {
            RequestBuilder<Drawable> bc = app.load(url);
            bc.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            bc.apply(options).into(view);
        }
    }

    public static void loadImageWithPlaceholders(@NonNull RequestManager requestManager,
                                                 @NonNull ImageView view,
                                                 String url,
                                                 int defResId,
                                                 int errResId) {
        // Passing the view-type test as isCircle keeps the crop and the bitmap loading in step for
        // every call made through here.
        loadImageCore(requestManager, view, url, defResId, errResId, view instanceof CircleImageView);
    }

    public static void loadImageCore(@NonNull RequestManager requestManager,
                                     @NonNull ImageView view,
                                     String url,
                                     int defResId,
                                     int errResId,
                                     boolean isCircle) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            com.bumptech.glide.request.RequestOptions options
                    = new com.bumptech.glide.request.RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(defResId)
                    .error(errResId);
            // isCircle controls only the crop, while the bitmap-or-drawable choice below follows
            // the view type; a caller whose isCircle differs from the view type gets one without
            // the other.
            if (isCircle) options = (com.bumptech.glide.request.RequestOptions) options.centerCrop();
            if (view instanceof CircleImageView) {
                // CircleImageView targets receive a Bitmap with no cross-fade transition.
                RequestBuilder<Bitmap> bc = requestManager.asBitmap();
                bc.load(url);
                bc.apply(options).into(view);
            } else {
                RequestBuilder<Drawable> bc = requestManager.load(url);
                bc.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                bc.apply(options).into(view);
            }
        }
    }
}
