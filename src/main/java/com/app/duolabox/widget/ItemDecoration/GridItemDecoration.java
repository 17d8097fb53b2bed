/*
 * Adds spacing around the items of a grid RecyclerView and skips a fixed number of leading header
 * positions. getItemOffsets turns each item's index after the headers into a column. It then
 * splits the spacing between neighbouring columns so that each inner gap comes out about one
 * spacing wide, whether or not the outer edges also get spacing.
 */
package com.app.duolabox.widget.ItemDecoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge=true;
    protected int spacing;
    private  int mHeaderCount=0;
    public GridItemDecoration(int spacing){
        this.spacing=spacing;
    }
    public GridItemDecoration(int spacing, boolean includeEdge){

        this.spacing=spacing;
        this.includeEdge=includeEdge;
    }
    public GridItemDecoration(int spacing, boolean includeEdge,int headerCount){

        this.spacing=spacing;
        this.includeEdge=includeEdge;
        this.mHeaderCount=headerCount;
        Log.d("TAG", "mHeaderCount="+mHeaderCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
         // Requires the RecyclerView to use a GridLayoutManager; any other layout manager makes
         // this cast throw.
         int spanCount= ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
         // Subtracting mHeaderCount makes the first item after the headers index 0. Header views,
         // and a view with no layout position, come out negative and get no offsets here.
         int position=parent.getChildLayoutPosition(view)-mHeaderCount; // item position
         if (position>=0){
             // The column is derived from the index alone, which matches the laid-out column when
             // each item takes exactly one span.
             int column=position%spanCount;
             if(includeEdge) {
                 // With spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1
                 // gets left 20 and right 20, column 2 gets left 10 and right 30. Each inner gap
                 // is 10+20 = 30. Integer division can make gaps differ by a pixel.
                 outRect.left = spacing - column * spacing / spanCount;
                 outRect.right = (column + 1) * spacing / spanCount;
                 if (position < spanCount) {
                     outRect.top = spacing;
                 }
                 outRect.bottom = spacing;
             }else {
                 // Without edges the outer sides get 0. With the same numbers, column 0 gets left
                 // 0 and right 20, column 1 gets left 10 and right 10, and column 2 gets left 20
                 // and right 0.
                 outRect.left = column * spacing / spanCount;
                 outRect.right = spacing - (column + 1) * spacing / spanCount;
                 // Top spacing goes only between rows, so the first row (index below spanCount)
                 // starts flush with the top.
                 if (position >= spanCount) {
                     outRect.top = spacing;
                 }
             }
         }

    }
}
