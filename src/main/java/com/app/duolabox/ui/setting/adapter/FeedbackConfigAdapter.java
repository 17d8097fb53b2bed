/*
 * Lists feedback types, with each row showing the bean's name. Rows use the adapter's own
 * ViewHolder subclass, which binds mTvType with ButterKnife when it is constructed, so convert
 * only has to set the text.
 */
package com.app.duolabox.ui.setting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.FeedbackConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FeedbackConfigAdapter extends BaseQuickAdapter<FeedbackConfigBean, FeedbackConfigAdapter.ViewHolder> {

    public FeedbackConfigAdapter() {
        super(R.layout.item_feedback_type_layout);
    }

    @Override
    protected void convert(FeedbackConfigAdapter.ViewHolder holder, FeedbackConfigBean bean) {
        // The text comes straight from getName; this adapter keeps no selection state.
        holder.mTvType.setText(bean.getName());
    }


    /**
     * ButterKnife.bind runs in the constructor, so mTvType is set before convert ever uses the
     * holder.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_type)
        TextView mTvType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
