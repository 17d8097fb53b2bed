/*
 * Builds one tag view for a flow layout of search-history entries: each entry inflates
 * item_goods_tag and shows either its keyword or, for the marker type -100, a delete icon with no
 * text.
 */
package com.app.duolabox.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseTagAdapter;
import com.app.duolabox.database.entity.SearchHistory;
import com.app.duolabox.widget.flowlayout.FlowLayout;

public class GoodsTagAdapter extends BaseTagAdapter<SearchHistory> {

    public GoodsTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHistory goodsTag) {
        // Inflated with attachToRoot false, so the FlowLayout adds the returned view itself.
        View tagView = inflater.inflate(R.layout.item_goods_tag, parent, false);
        TextView tvContent = tagView.findViewById(R.id.tvContent);
        // The icon goes in the top slot (start, top, end, bottom), so it sits above the empty
        // text.
        if (goodsTag.getType() == -100) {
            //删除按钮
            tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_flow_del, 0, 0);
        } else {
            tvContent.setText(goodsTag.getKeyword());
        }
        return tagView;
    }
}
