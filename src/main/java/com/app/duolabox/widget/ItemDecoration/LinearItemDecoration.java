/*
 * Puts a fixed gap after each item of a linear RecyclerView: below the item when vertical, to its
 * right otherwise. The last item can optionally be left without a gap.
 */
package com.app.duolabox.widget.ItemDecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeLast=true;
    //Item间定义的间距
    protected int spacing;
    private int mOrientation;
    //includeLast：最后一项后是否也留间距，字段默认为true

    public LinearItemDecoration(int spacing){
        // This shortcut gives a vertical list with no gap after the last item.
        this(spacing,false,LinearLayout.VERTICAL);
    }

    public LinearItemDecoration(int spacing, boolean includeLast, int orientation) {
        this.spacing = spacing;
        this.includeLast = includeLast;
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
         int position = parent.getChildLayoutPosition(view);
         Log.d("TAG", "position="+position);
        Log.d("TAG", "parent.childCount="+state.getItemCount());
        // The last item is the one at state.getItemCount() - 1, and it gets the gap only when
        // includeLast is true. Every other position always gets the gap.
        if (position!=state.getItemCount() -1|| includeLast){
            // Any orientation value other than LinearLayout.VERTICAL is treated as horizontal and
            // spaced on the right.
            if (mOrientation==LinearLayout.VERTICAL){
                //距相邻线性Item位置的间距
                outRect.bottom = spacing;
            }else {
                outRect.right=spacing;
            }
        }
    }
}
