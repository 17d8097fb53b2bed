/*
 * Shows the exchange zone: a banner carousel, a search box and two goods-list tabs in a ViewPager
 * inside a pull-to-refresh layout. initWidgets builds the two GoodsListFragment tabs (types 5 and
 * 6) and wires each tab's completion callback to end this fragment's refresh spinner. initData
 * asks the presenter for banners, which arrive in showBanners. Pull-to-refresh is forwarded to
 * whichever tab is resumed, and the search box's ClickListener reads the current pager page to
 * choose a search type.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.base.core.BaseFragmentPagerAdapter;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.navigation.UrlRouter;
import com.app.duolabox.ui.goods.presenter.GoodsBannerPresenter;
import com.app.duolabox.ui.goods.adapter.GoodsDetailBannerAdapter;
import com.app.duolabox.ui.goods.view.BannerView;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.SearchLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExchangeZoneFragment extends BaseFragment<GoodsBannerPresenter> implements BannerView {

    @BindView(R.id.sl_box)
    SearchLayout mSlBox;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.bvp_banner)
    BannerViewPager mBvpBanner;
    @BindView(R.id.vp_goods)
    ViewPager mVpGoods;
    @BindView(R.id.stl_tab_layout)
    SlidingTabLayout mStlTabLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;

    private BaseFragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Tab titles in pager order: index 0 pairs with the type-5 list and index 1 with the type-6
     * list, so this array and fragmentList must keep the same length and order.
     */
    private String[] tabTitles = {"优品劵专区", "贡献值专区"};

    @Override
    public void initData() {
        presenter.loadBanners();
    }

    @Override
    public void initWidgets() {
        adjustViewPadding(mLlTop);
        // ClickListener reads mVpGoods on each tap, and that pager gets its adapter a few lines
        // below in this same method.
        mSlBox.setOnContentClickListener(new ClickListener(this));
        fragmentList = new ArrayList<>();
        // The page number travels as the key string, so this tab starts with key "1". In
        // GoodsListFragment, type 5 loads special type 3.
        GoodsListFragment optionalFragment = GoodsListFragment.newInstanceOfTypeAndPage(5, 1);
        // Pull-to-refresh is off inside type 5 and 6 lists, so this layout's spinner is the one a
        // finished reload must stop.
        optionalFragment.setCompleteCallback(() -> mRefreshLayout.finishRefresh());
        fragmentList.add(optionalFragment);
        // Type 6 loads special type 4, and that path does not read the key string.
        GoodsListFragment goodsListFragment = GoodsListFragment.newInstance(6, "商");
        goodsListFragment.setCompleteCallback(() -> mRefreshLayout.finishRefresh());
        fragmentList.add(goodsListFragment);

        // The adapter and the tab layout index fragmentList and tabTitles together, position by
        // position.
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        mVpGoods.setAdapter(pagerAdapter);
        mStlTabLayout.setViewPager(mVpGoods, tabTitles);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the resumed (current) list reloads, so a hidden tab does no network work
                // on pull-to-refresh.
                if (optionalFragment.isResumed()) {
                    optionalFragment.refreshData();
                }
                if (goodsListFragment.isResumed()) {
                    goodsListFragment.refreshData();
                }
            }

            // Left empty; paging happens in each child list's own refresh layout, which enables
            // load-more from hasNextPage.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public GoodsBannerPresenter createPresenter() {
        return new GoodsBannerPresenter();
    }

    @Override
    public void showBanners(List<GoodsBannerBean> beanList) {
        // The five calls below configure the pager before create() hands it the data; create() comes last.
        BannerViewPager bannerViewPager = mBvpBanner;
        bannerViewPager.setAdapter(new GoodsDetailBannerAdapter());
        // Ties the carousel to this fragment's lifecycle so the library can pause and resume its
        // auto-scroll.
        bannerViewPager.setLifecycleRegistry(getLifecycle());
        // The interval and scroll duration are in milliseconds, so a page turns every 5 seconds
        // and each turn takes 1.5 seconds.
        bannerViewPager.setInterval(5000);
        bannerViewPager.setScrollDuration(1500);
        bannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(View page, int position) {
                // position indexes beanList directly; the same list is given to create below, so
                // the indices line up.
                GoodsBannerBean bean = beanList.get(position);
                // Each banner's link URL alone decides where UrlRouter sends the user.
                UrlRouter.route(context, bean.getLinkUrl());
            }
        });
        bannerViewPager.create(beanList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_zone;
    }
}
