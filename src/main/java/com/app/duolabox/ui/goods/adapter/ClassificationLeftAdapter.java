/*
 * Shows first-level categories as a single-selection list. Each CategoryFirstBean carries its own
 * selected flag, and convert draws the mark and text size from that flag. selectItem rewrites
 * every flag so that exactly one is set, then redraws and notifies the listener. Row clicks go
 * through ClickInterceptListener, registered in the constructor, which calls selectItem only for
 * an item that is not already selected.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.CategoryFirstBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ClassificationLeftAdapter extends BaseQuickAdapter<CategoryFirstBean, ClassificationLeftAdapter.ViewHolder> {

    public ClassificationLeftAdapter() {
        super(R.layout.layout_item_classification_left);
        setOnItemClickListener(new ClickInterceptListener(this));
    }

    @Override
    protected void convert(ViewHolder helper, CategoryFirstBean item) {
        // Selected rows get the mark and 16sp text, and the others get 14sp. Both states are set
        // each time because rows are recycled.
        if (item.isSelected()) {
            helper.mIvSelectedMark.setVisibility(View.VISIBLE);
            helper.mTvClassificationName.setTextSize(16);
        } else {
            helper.mIvSelectedMark.setVisibility(View.GONE);
            helper.mTvClassificationName.setTextSize(14);
        }
        helper.itemView.setSelected(item.isSelected());
        helper.mTvClassificationName.setText(item.getName());
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int position, CategoryFirstBean category);
    }

    private OnCategorySelectedListener selectListener;

    public void setSelectListener(OnCategorySelectedListener listener) {
        this.selectListener = listener;
    }

    public void selectItem(int position) {
        // A position at or past the end is ignored: no flags change and the listener is not
        // called. With three items and position 1, the flags become false, true, false.
        if (getData().size() > position) {
            for (int i = 0; i < getData().size(); i++) {
                CategoryFirstBean item = getData().get(i);
                item.setSelected(i == position);
            }
            // The whole list is redrawn because the previously selected position is not kept
            // anywhere.
            notifyDataSetChanged();
            if (selectListener != null) {
                selectListener.onCategorySelected(position, getItem(position));
            }
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mIvSelectedMark)
        ImageView mIvSelectedMark;
        @BindView(R.id.mTvClassificationName)
        TextView mTvClassificationName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
