/*
 * Shows the user's prizes in three swipeable tabs, one BoxGoodsFragment per status, with the tab
 * strip bound to the same pager. STATUSES and TITLES are parallel arrays: the fragment for
 * STATUSES[i] sits on page i under TITLES[i].
 */
package com.app.duolabox.ui.goods;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BaseFragmentPagerAdapter;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.goods.fragment.BoxGoodsFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的物品：盲盒开出的奖品，每种状态一页
 */
public class BoxGoodsActivity extends BaseActivity {

    /**
     * The status sent to the server is also the list mode of BoxGoodAdapter: "1" can be selected,
     * sold or picked up, "2" was picked up, "3" was sold.
     */
    private static final String[] STATUSES = {"1", "2", "3"};
    private static final String[] TITLES = {"待处理", "已提取", "已兑换"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustViewPadding(findViewById(R.id.rl_title));
        List<Fragment> fragments = new ArrayList<>();
        for (String status : STATUSES) {
            fragments.add(BoxGoodsFragment.newInstance(status));
        }
        ViewPager viewPager = findViewById(R.id.vp_box_goods);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, TITLES));
        // A limit equal to the page count keeps all three fragments alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(STATUSES.length);
        SlidingTabLayout tabLayout = findViewById(R.id.stl_box_goods);
        tabLayout.setViewPager(viewPager, TITLES);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter of its own; each fragment creates its own.
        return null;
    }
}
