/*
 * Shows the user's orders as five swipeable tabs, one OrderListFragment per tab, with a tab strip
 * kept in step with a ViewPager. initData builds the fragments and the adapter, then selects the
 * tab given by the "currentItem" intent extra. When the activity receives a new intent,
 * onNewIntent switches to the requested tab and asks that tab's fragment to reload.
 */
package com.app.duolabox.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BaseFragmentPagerAdapter;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.ui.order.fragment.OrderListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Decription: 订单列表页面
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.mStlTabLayout)
    SlidingTabLayout mStlTabLayout;
    @BindView(R.id.mVpOrder)
    ViewPager mVpOrder;

    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * The titles are in tab order and must line up one-to-one with the fragments list built in
     * initData.
     */
    private String[] tabTitles={
            "全部","待付款","待收货","已完成","已取消"
    };

    private int currentItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData(Bundle bundle) {
        currentItem=getIntent().getIntExtra("currentItem",0);
        fragments=new ArrayList<>();

        // Each argument is the status filter handed to that tab's fragment: -1 for the first tab,
        // then 0 to 3 for the others in tab order.
        fragments.add(OrderListFragment.newInstance(-1));
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));

        pagerAdapter=new BaseFragmentPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);

        // With the limit set to the tab count, every page stays alive, so switching tabs never
        // destroys a fragment or its loaded list.
        mVpOrder.setOffscreenPageLimit(tabTitles.length);
        mVpOrder.setAdapter(pagerAdapter);
        mStlTabLayout.setViewPager(mVpOrder,tabTitles);

        mVpOrder.setCurrentItem(currentItem);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to 0, the first tab, when the new intent carries no extra.
        currentItem=intent.getIntExtra("currentItem",0);
        Log.d("TAG", "currentItem=" + currentItem);
        mVpOrder.setCurrentItem(currentItem);
        // The startUpdate, instantiateItem and finishUpdate bracket returns the fragment already
        // attached at this position, or creates it, without leaving a transaction open, so
        // refreshData runs on the page actually shown.
        pagerAdapter.startUpdate(mVpOrder);
        Object page=pagerAdapter.instantiateItem(mVpOrder,currentItem);
        pagerAdapter.finishUpdate(mVpOrder);
        if(page instanceof OrderListFragment){
            OrderListFragment orderListFragment= (OrderListFragment) page;
            orderListFragment.refreshData();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns no presenter, because this screen only hosts fragments.
        return null;
    }
}
