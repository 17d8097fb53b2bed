/*
 * Shows the user's collection by setting the title and placing a goods list fragment of type 3
 * into fl_content. No presenter is used.
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.goods.fragment.GoodsListFragment;
import com.app.duolabox.widget.CustomTitleLayout;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleLayout.setTitle("我的收藏");
        // The type is fixed at 3 here, whereas GoodsListActivity reads its type from the intent.
        switchFragment(R.id.fl_content, GoodsListFragment.newInstanceOfType(3));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
