/*
 * Shows second-level categories as rows of cover image and name. Images load through ImageLoader
 * with a Glide request taken from the row's context, and the views come from a ButterKnife-bound
 * ViewHolder.
 */
package com.app.duolabox.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.CategorySecondBean;
import com.app.duolabox.util.image.ImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ClassificationRightAdapter extends BaseQuickAdapter<CategorySecondBean, ClassificationRightAdapter.ViewHolder> {

    public ClassificationRightAdapter() {
        super(R.layout.layout_item_classification_right);
    }

    @Override
    protected void convert(ViewHolder helper, CategorySecondBean item) {
        ImageLoader.loadImage(Glide.with(helper.itemView.getContext()), helper.mIvClassificationImage, item.getCoverUrl());
        helper.mIvClassificationName.setText(item.getName());
    }

    /**
     * Item ids equal positions, so an id identifies a slot in the list rather than a particular
     * category.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.mIvClassificationImage)
        ImageView mIvClassificationImage;
        /**
         * Despite its mIv prefix, this field is a TextView holding the category name.
         */
        @BindView(R.id.mIvClassificationName)
        TextView mIvClassificationName;

        /**
         * ButterKnife.bind fills both annotated fields from the row view before convert reads
         * them.
         */
        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
