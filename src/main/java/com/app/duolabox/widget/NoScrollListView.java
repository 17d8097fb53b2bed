/*
 * ListView that measures tall enough to show every row, optionally capped at a fraction of the
 * screen height taken from the maxHeightRatio attribute.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.app.duolabox.R;
import com.app.duolabox.util.DensityUtils;

public class NoScrollListView extends ListView {

    /**
     * -1 means no cap; the attribute replaces it only when it is set.
     */
    private float maxHeightRatio = -1f;

    public NoScrollListView(Context context){
        this(context,null);
    }

    public NoScrollListView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoScrollListView, defStyle, defStyle);
        maxHeightRatio = a.getFloat(R.styleable.NoScrollListView_maxHeightRatio, maxHeightRatio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeightSize  =  MeasureSpec.getSize(heightMeasureSpec);
        //默认不限制高度，展开全部条目
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        //如果有最大高度的比例设置，进行计算
        if(maxHeightRatio > -1f){
            // Example: a screen height of 2000 px with ratio 0.4 gives 800; if the parent offers
            // more than 800, the list is limited to 800.
            int maxHeightSize = (int) (DensityUtils.getScreenHeight() * maxHeightRatio );
            if(measureHeightSize > maxHeightSize ){
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeightSize, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
