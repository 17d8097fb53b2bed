/*
 * Shows a row of four sort options and reports the chosen option and direction to a listener.
 * sortViews fixes the order as default, price, comprehensive, sales, and selectedIndex is the
 * 1-based position in that list. Clicks go from onClick to selectSortView, which updates the arrow
 * icons, sortState and the selected flags, and the listener then receives selectedIndex and
 * sortState. Price and sales toggle between ascending and descending on repeated taps, while the
 * other two options always reset to ascending.
 */
package com.app.duolabox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.duolabox.R;

import java.util.ArrayList;
import java.util.List;

public class GoodSortLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by price and sales; it is reset to 1 whenever the selection moves to a different
     * option.
     */
    private int sortState = 1;//1升序 2降序
    private OnSortListener onSortListener;
    private TextView defaultSortText, salesSortText, priceSortText, comprehensiveSortText;
    private FrameLayout priceSortFrame, salesSortFrame;
    private List<View> sortViews;
    /**
     * 1-based, so the initial 1 corresponds to the default option at list index 0.
     */
    private int selectedIndex = 1;//索引

    public GoodSortLayout(Context context) {
        this(context, null);
    }

    public GoodSortLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodSortLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GoodSortLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void selectSortView(View v) {

        switch (v.getId()) {
            case R.id.sales_frame://销量
                // isSelected is read before the loop below updates the flags, so it tells whether
                // this frame was already active. Example: the first tap on sales gives state 1
                // with the ascending arrow, the second gives 2 with the descending arrow, the
                // third gives 1 again.
                if (v.isSelected()) {
                    if (sortState == 1) {
                        sortState = 2;
                        salesSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                R.mipmap.ic_sort_desc, 0);
                    } else {
                        sortState = 1;
                        salesSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                R.mipmap.ic_sort_asc, 0);
                    }
                } else {
                    sortState = 1;
                    salesSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.ic_sort_asc, 0);
                }
                // The other arrowed option goes back to the neutral icon so only the active one
                // shows a direction.
                priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_sort_normal, 0);
                break;
            case R.id.price_frame://价格
                if (v.isSelected()) {
                    if (sortState == 1) {
                        sortState = 2;
                        priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                R.mipmap.ic_sort_desc, 0);
                    } else {
                        sortState = 1;
                        priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                R.mipmap.ic_sort_asc, 0);
                    }
                } else {
                    sortState = 1;
                    priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                            R.mipmap.ic_sort_asc, 0);
                }
                salesSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_sort_normal, 0);
                break;
            default://默认 综合
                // Tapping the already selected default or comprehensive option returns before the
                // selection loop; onClick still calls the listener with the unchanged index and
                // state.
                if (v.isSelected()) {
                    return;
                }
                sortState = 1;
                priceSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_sort_normal, 0);
                salesSortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_sort_normal, 0);
                break;
        }

        // Marks only v as selected and records its list position plus one, e.g. the price frame at
        // index 1 gives selectedIndex 2.
        for (int i = 0; i < sortViews.size(); i++) {
            if (v == sortViews.get(i)) {
                selectedIndex = i + 1;
                sortViews.get(i).setSelected(true);
            } else {
                sortViews.get(i).setSelected(false);
            }
        }

    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_good_sort, this);
        defaultSortText = findViewById(R.id.default_tv);
        priceSortText = findViewById(R.id.price_sort_tv);
        comprehensiveSortText = findViewById(R.id.comprehensive_sort_tv);
        salesSortText = findViewById(R.id.sales_sort_tv);
        priceSortFrame = findViewById(R.id.price_frame);
        salesSortFrame = findViewById(R.id.sales_frame);
        // The order of these adds defines the positions reported to the listener and accepted by
        // setSelectedView.
        sortViews = new ArrayList<>();
        sortViews.add(defaultSortText);
        sortViews.add(priceSortFrame);
        sortViews.add(comprehensiveSortText);
        sortViews.add(salesSortFrame);

        defaultSortText.setOnClickListener(this);
        priceSortFrame.setOnClickListener(this);//升序 降序
        comprehensiveSortText.setOnClickListener(this);
        salesSortFrame.setOnClickListener(this);//升序 降序
    }


    @Override
    public void onClick(View v) {
        // Only the four registered views are handled; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.default_tv:
            case R.id.sales_frame:
            case R.id.price_frame:
            case R.id.comprehensive_sort_tv:
                selectSortView(v);
                if (onSortListener != null) {
                    onSortListener.onSortChanged(selectedIndex, sortState);
                }
                break;
        }
    }


    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }


    /**
     * Takes a 0-based list position, unlike the 1-based value sent to the listener, and runs the
     * same selection logic without notifying the listener. Positions at or beyond the list size
     * are ignored.
     */
    public void setSelectedView(int position) {
        if (sortViews != null && sortViews.size() > position) {
            selectSortView(sortViews.get(position));
        }
    }

    public interface OnSortListener {
        /**
         * position is the 1-based selectedIndex from 1 to 4, and sortState is 1 for ascending or 2
         * for descending.
         */
        void onSortChanged(int position, int sortState);
    }

}
