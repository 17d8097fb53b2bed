/*
 * Draws a twelve-spoke loading spinner whose rotation steps forward while a repeating animator
 * runs. The constructor sets up a linear animator. start registers this drawable as its update
 * listener. Each update snaps the angle to a multiple of 30 degrees and requests a redraw, and
 * stop cancels the animator and drops its listeners. draw rebuilds the spoke path only when the
 * bounds change.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

public class LoadingSpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected ValueAnimator animator;
    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected Path spinnerPath;
    protected int rotation = 0;

    public LoadingSpinnerDrawable() {
        spinnerPath = new Path();
        // Counts from 30 to 3600 over ten seconds, which is ten turns, with a null interpolator
        // meaning linear, and then restarts forever.
        animator = ValueAnimator.ofInt(360 / 12, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke thickness follows the width: width 220 gives r=10 and a capsule whose end centres
        // sit at x 170 and 210 on the vertical middle.
        float r = Math.max(1, width / 22f);
        if (lastWidth != width || lastHeight != height) {
            spinnerPath.reset();
            spinnerPath.addCircle(width - r, height / 2f, r, Path.Direction.CW);
            spinnerPath.addRect(width - r * 5, height / 2f - r, width - r, height / 2f + r, Path.Direction.CW);
            spinnerPath.addCircle(width - r * 5, height / 2f, r, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        int index;
        for (index = 0; index < 12; index++) {
            // Alpha rises by 17 with each spoke, starting at 85, so successive spokes fade in.
            mPaint.setAlpha((5 + index) * 17);
            // Each spoke turns another 30 degrees, so twelve spokes fill the whole circle.
            canvas.rotate(15f * 2, width / 2f, height / 2f);
            canvas.drawPath(spinnerPath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int i = 360 / 12;
        // Integer division snaps the value to 30-degree steps, so 75 becomes 60.
        rotation = ((int) animation.getAnimatedValue()) / i * i;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
