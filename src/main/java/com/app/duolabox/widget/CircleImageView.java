package com.app.duolabox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 * <p>
 * Draws the image as usual and then clears everything outside the largest circle that fits in
 * the content area (inside the padding), so placeholders and plain drawables come out round as
 * well as the circle-cropped bitmaps image2.ImageLoader loads into it.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * The path, paint and bounds are reused on every draw, so onDraw allocates nothing.
     */
    private final Path  outsidePath = new Path();    //圆外区域
    private final Paint maskPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF layerBounds = new RectF();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_OUT with an opaque paint erases what is already drawn wherever the mask is painted.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no content area there is no circle to cut; a radius of zero would make the inverse
        // fill erase the whole image.
        if (contentWidth <= 0 || contentHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // For example, a 100×60 content area gives radius 30, centred 50 and 30 inside the
        // padding, so only the sides are cut.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;

        outsidePath.reset();
        outsidePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The inverse fill covers everything except the circle.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);

        // The image goes into its own layer first, so erasing the corners leaves the views behind
        // this one untouched.
        layerBounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        int layer = canvas.saveLayer(layerBounds, null);
        super.onDraw(canvas);
        // The layer bounds are in scrolled coordinates, but the circle is in view coordinates;
        // this shift keeps it fixed on the view.
        canvas.translate(getScrollX(), getScrollY());
        canvas.drawPath(outsidePath, maskPaint);
        // Restoring merges the layer back and also undoes the translate.
        canvas.restoreToCount(layer);
    }
}
