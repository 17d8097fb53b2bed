/*
 * Measures and places child views in rows from left to right, and wraps to a new row when the next
 * child's width plus its margins would pass the content width. onMeasure and onLayout walk the
 * children in the same order with the same wrapping test, so the measured size matches the rows
 * that get laid out. onLayout uses the measured sizes that onMeasure stored. The layout-params
 * overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.app.duolabox.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局
 * <p>
 * Places its children left to right and starts a new row when the next child does not fit in
 * the remaining width. Child margins are honoured; each row is as tall as its tallest child.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit everything goes into one row.
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Zero width used means each child is measured against the full content width, not
            // against the width left in the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wider than a whole row still gets a row of its own rather than an empty row
            // before it.
            if (rowWidth > 0 && rowWidth + childWidth > maxRowWidth) {
                // Closing a row: the widest row sets the content width, and the row heights add
                // up.
                contentWidth = Math.max(contentWidth, rowWidth);
                contentHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is added here; with no visible
        // children both values stay 0 and only the padding is measured.
        contentWidth = Math.max(contentWidth, rowWidth);
        contentHeight += rowHeight;

        // E.g. with a 300px content width and children 120, 120 and 100 px wide, the third child
        // starts a second row because 240 + 100 > 300. resolveSize then takes the spec size under
        // EXACTLY, caps the wanted size under AT_MOST, and keeps it under UNSPECIFIED.
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // With the wrap test below, a child stays on the current row only if its slot ends at or
        // before this content edge.
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping rule as onMeasure.
            if (x > left && x + childWidth > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins offset the view inside its slot of width childWidth; x then advances by the
            // whole slot.
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets item layouts inflated against this parent keep their layout_margin values.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Margins are copied when the given params already carry them; otherwise they start at 0.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes addView convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
