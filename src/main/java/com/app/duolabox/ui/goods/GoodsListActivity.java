/*
 * Hosts one goods list fragment in fl_content. The fragment is built from the goodsType and
 * goodsId intent extras, and the activity has no presenter.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.goods.fragment.GoodsListFragment;

public class GoodsListActivity extends BaseActivity {

    private int goodsType = 0;
    private int goodsId;
    private GoodsListFragment goodsListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras default to 0 when absent, so a caller passing neither gets a fragment for
        // type 0 and id 0.
        goodsType = getIntent().getIntExtra("goodsType", 0);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        goodsListFragment = GoodsListFragment.newInstanceOfTypeAndPage(goodsType, goodsId);
        switchFragment(R.id.fl_content, goodsListFragment);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
