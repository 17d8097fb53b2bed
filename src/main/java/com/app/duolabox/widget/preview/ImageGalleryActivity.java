/*
 * Shows image URLs from the intent in a full-screen ViewPager, starting at a given page, with an
 * "n/m" counter that follows the selected page. start packs the extras that onCreate reads back.
 * The inner adapter makes one ImageView per page, loads its URL through ImageLoader with Glide
 * tied to this activity, and finishes the activity when the image is tapped.
 */
package com.app.duolabox.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.R;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * Full-screen pager over a list of image URLs, with an "n/m" counter. A tap on an image closes it.
 */
public class ImageGalleryActivity extends AppCompatActivity {

    private String[] urls;
    private TextView tvIndicator;

    /**
     * @param canSave whether the images may be saved; the gallery offers no saving, so it is only
     *                passed along
     */
    public static void start(Context context, String[] urls, int position, boolean canSave) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("canSave", canSave);
        // A non-activity context, such as the application, has no task to join, so the activity
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        urls = getIntent().getStringArrayExtra("urls");
        // A missing urls extra becomes an empty array, so getCount reads 0 pages instead of
        // failing on null.
        if (urls == null) {
            urls = new String[0];
        }
        int position = getIntent().getIntExtra("position", 0);
        tvIndicator = findViewById(R.id.tv_indicator);
        ViewPager viewPager = findViewById(R.id.vp_gallery);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The pager jumps to the page without animating. ViewPager clamps an out-of-range
        // position, so the counter is set from getCurrentItem rather than from the extra.
        viewPager.setCurrentItem(position, false);
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // position is zero-based, so index 2 of 5 images shows 3/5.
        tvIndicator.setText(String.format("%d/%d", position + 1, urls.length));
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.loadImage(Glide.with(ImageGalleryActivity.this), imageView, urls[position]);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A page that scrolls back into range gets a new ImageView and loads its image again.
            container.removeView((View) object);
        }
    }
}
