/*
 * Shows one logistics tracking entry per row: the first row is highlighted, the status code picks
 * the icon and spacing, and the last row hides its connecting line. ButterKnife fills the holder's
 * view fields once when a holder is created, and convert then sets every visual property on each
 * bind.
 */
package com.app.duolabox.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.duolabox.R;
import com.app.duolabox.bean.LogisticsListBean;
import com.app.duolabox.util.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsListBean, LogisticsAdapter.ViewHolder> {

    public LogisticsAdapter() {
        super(R.layout.item_logistics);

    }

    @Override
    protected void convert(ViewHolder viewHolder, LogisticsListBean bean) {

        // Both branches set the selected state and the text colour because holders are recycled;
        // setting them only for the first row would leave a reused holder highlighted.
        if (viewHolder.getAbsoluteAdapterPosition() == 0) {
            viewHolder.mIvIcon.setSelected(true);
            viewHolder.mTvContext.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        } else {
            viewHolder.mTvContext.setTextColor(getContext().getResources().getColor(R.color.order_logistics_text_old));
            viewHolder.mIvIcon.setSelected(false);
        }


        // These casts assume the icon and text sit directly inside a ConstraintLayout; otherwise
        // they throw ClassCastException.
        ConstraintLayout.LayoutParams iconLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mIvIcon.getLayoutParams();
        ConstraintLayout.LayoutParams contenLayoutParams = (ConstraintLayout.LayoutParams) viewHolder.mTvContext.getLayoutParams();

        // 根据物流状态码切换图标和边距
        if ("3".equals(bean.getStatusCode()) ||
                "301".equals(bean.getStatusCode()) ||
                "302".equals(bean.getStatusCode()) ||
                "303".equals(bean.getStatusCode()) ||
                "304".equals(bean.getStatusCode())) {
            // Codes "3" and "301" to "304" use one icon and "1" and "101" to "103" another, both
            // with a 16dp icon inset and an 8dp text top margin; any other code, null included,
            // gets a 24dp inset, no top margin and a third icon.
            iconLayoutParams.leftMargin = DensityUtils.dp(16.0F);
            contenLayoutParams.topMargin = DensityUtils.dp(8.0F);

            viewHolder.mIvIcon.setImageResource(R.mipmap.order_icon_date3);
        } else if ("1".equals(bean.getStatusCode()) ||
                "101".equals(bean.getStatusCode()) ||
                "102".equals(bean.getStatusCode()) ||
                "103".equals(bean.getStatusCode())) {
            iconLayoutParams.leftMargin = DensityUtils.dp(16.0F);
            contenLayoutParams.topMargin = DensityUtils.dp(8.0F);

            viewHolder.mIvIcon.setImageResource(R.drawable.order_icon_date1);
        } else {
            iconLayoutParams.leftMargin = DensityUtils.dp(24.0F);
            contenLayoutParams.topMargin = DensityUtils.dp(0.0F);
            viewHolder.mIvIcon.setImageResource(R.drawable.order_icon_date2);

        }
        // Setting the params back requests a new layout so the changed margins take effect.
        viewHolder.mIvIcon.setLayoutParams(iconLayoutParams);
        viewHolder.mTvContext.setLayoutParams(contenLayoutParams);


        viewHolder.mTvContext.setText(bean.getContext());
        viewHolder.mTvDate.setText(bean.getFtime());
        viewHolder.mRoot.setMinHeight(DensityUtils.dp(70.0F));

        // Only the final row hides its connector; with five items, position 4 hides it and
        // positions 0 to 3 show it, reset each time because views are reused.
        if (viewHolder.getAbsoluteAdapterPosition() == getItemCount() - 1) {
            viewHolder.mVLine.setVisibility(View.GONE);
        } else {
            viewHolder.mVLine.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_context)
        TextView mTvContext;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.root)
        ConstraintLayout mRoot;
        @BindView(R.id.v_line)
        View mVLine;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder here, so convert only updates values and never looks
            // views up.
            ButterKnife.bind(this, itemView);
        }
    }
}
