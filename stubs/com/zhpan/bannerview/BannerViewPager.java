// Stand-in for BannerViewPager (com.zhpan.bannerview, not served), built on androidx ViewPager2: only the members this app calls.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-turning banner: a ViewPager2 of the adapter's pages with a row of dots over its bottom
 * edge. Page callbacks and clicks report the item's real position in the list given to create.
 */
public class BannerViewPager<T> extends RelativeLayout {

    /** Called when the user taps a page. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private final DotsView mDots;
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private int mInterval = 3000;
    private int mScrollDuration = 500;
    private boolean mPaused;
    private ValueAnimator mScrollAnimator;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            mHandler.postDelayed(this, mInterval);
        }
    };

    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            mPaused = false;
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            mPaused = true;
            stopLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this.mLifecycleObserver);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new DotsView(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(10);
        addView(mDots, dotsParams);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                mDots.select(real);
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Stops turning pages while the lifecycle is paused, and for good once it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(mLifecycleObserver);
        return this;
    }

    /** Time between automatic page turns, in milliseconds. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** How long one automatic page turn takes, in milliseconds. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        return this;
    }

    /** Visibility of the dots (View.VISIBLE, INVISIBLE or GONE). */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mDots.setVisibility(visibility);
        return this;
    }

    /** The callback gets the item's real position, not the repeated page number. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        return this;
    }

    /** Shows the data, starting on its first item, and starts turning pages. */
    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        stopLoop();
        mAdapter.setPageClickListener((view, position) -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(view, position);
            }
        });
        mAdapter.setData(data);
        mViewPager.setAdapter(mAdapter);
        mDots.setCount(mAdapter.getListSize());
        mDots.select(0);
        mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
        startLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    private int realPosition(int position) {
        return mAdapter == null ? position : mAdapter.getRealPosition(position);
    }

    private void startLoop() {
        stopLoop();
        if (!mPaused && mAdapter != null && mAdapter.getListSize() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, mInterval);
        }
    }

    private void stopLoop() {
        mHandler.removeCallbacks(mTurnPage);
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    /** Turns to the next page, taking mScrollDuration (a fake drag over one page width). */
    private void showNextPage() {
        if (mAdapter == null || mAdapter.getListSize() < 2
                || mViewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mAdapter.getItemCount()) {
            mViewPager.setCurrentItem(mAdapter.getStartPosition(), false);
            return;
        }
        int width = mViewPager.getWidth();
        if (mScrollDuration <= 0 || width <= 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(next, true);
            return;
        }
        // Negative drags go to the next page, except in right-to-left layouts.
        final int direction = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1 : -1;
        final int[] dragged = {0};
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(mScrollDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (mViewPager.isFakeDragging()) {
                mViewPager.fakeDragBy(direction * (value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) {
                    mViewPager.endFakeDrag();
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One dot per item; the current item's dot is opaque white, the others half transparent. */
    private static final class DotsView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mRadius;
        private final float mGap;
        private int mCount;
        private int mSelected;

        DotsView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mRadius = 3 * density;
            mGap = 6 * density;
        }

        void setCount(int count) {
            mCount = count;
            requestLayout();
            invalidate();
        }

        void select(int position) {
            mSelected = position;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mCount <= 1 ? 0 : (int) Math.ceil(mCount * 2 * mRadius + (mCount - 1) * mGap);
            int height = mCount <= 1 ? 0 : (int) Math.ceil(2 * mRadius);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount <= 1) {
                return;
            }
            for (int i = 0; i < mCount; i++) {
                mPaint.setColor(i == mSelected ? 0xFFFFFFFF : 0x88FFFFFF);
                float cx = mRadius + i * (2 * mRadius + mGap);
                canvas.drawCircle(cx, mRadius, mRadius, mPaint);
            }
        }
    }
}
