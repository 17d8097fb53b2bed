// Stand-in for MultipleStatusView (com.classic.common, not served): only the members this app calls.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout around the screen's content that can show an empty-state view instead of it.
 * Its children from the layout are the content.
 */
public class MultipleStatusView extends RelativeLayout {
    private View mEmptyView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the content and shows this view (it replaces any empty view shown before). */
    public final void showEmpty(View view, ViewGroup.LayoutParams layoutParams) {
        if (view == null) {
            throw new NullPointerException("empty view is null");
        }
        if (mEmptyView != null && mEmptyView != view) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, layoutParams);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == view ? VISIBLE : GONE);
        }
    }

    /** Shows the content again and hides the empty view. */
    public final void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mEmptyView ? GONE : VISIBLE);
        }
    }
}
