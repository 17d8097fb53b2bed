package com.app.duolabox.widget.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局管理器
 * <p>
 * Lays the items out left to right and starts a new row when the next item does not fit in the
 * width. Every item is laid out (no scrolling, no recycling), so it suits short lists such as
 * SKU values. It auto-measures, so a wrap_content RecyclerView takes the height of its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView then measures by running onLayoutChildren and sizing itself to the bounds of
        // the laid-out children.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts over: attached views go to scrap and are fetched again below, so
        // repeated layouts never add duplicates.
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            return;
        }
        int left = getPaddingLeft();
        // An unspecified width (reported as 0) puts every item in one row.
        int right = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            // Every position is fetched and added, including any that fall outside the visible
            // area.
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Measured against the whole width rather than the space left in the row; wrapping is
            // decided afterwards.
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wider than a whole row still gets a row of its own rather than an empty row
            // before it.
            if (x > left && x + childWidth > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // The box given here spans the item's margins and decorations as well as the item
            // itself.
            layoutDecoratedWithMargins(child, x, y, x + childWidth, y + childHeight);
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
