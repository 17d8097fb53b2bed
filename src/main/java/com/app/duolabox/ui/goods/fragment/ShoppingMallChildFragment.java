/*
 * Shows one first-level category of the shopping mall as a single RecyclerView built from vlayout
 * sections. initWidgets reads the category from the arguments, hooks pull-to-refresh to initData
 * and sets up the VirtualLayoutManager and DelegateAdapter. initData asks the presenter for the
 * category detail, and showCategoryDetail rebuilds the section list from the response. Sections
 * are appended in a fixed order (banner, second-level categories, fashion row, then a header plus
 * the two-column goods grid), each only when its list is non-empty. The delegates receive the
 * fragment itself so their click listeners can use its context and categoryBean.
 */
package com.app.duolabox.ui.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseDelegateAdapter;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.CategoryFirstBean;
import com.app.duolabox.bean.CategoryFirstDetail;
import com.app.duolabox.bean.CategorySecondBean;
import com.app.duolabox.bean.GoodsBannerBean;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.navigation.UrlRouter;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.ui.goods.adapter.GoodsDetailBannerAdapter;
import com.app.duolabox.ui.goods.presenter.CategoryDetailPresenter;
import com.app.duolabox.ui.goods.view.CategoryDetailView;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShoppingMallChildFragment extends BaseFragment<CategoryDetailPresenter> implements CategoryDetailView {

    @BindView(R.id.fresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_shopping_mall)
    RecyclerView mRvShoppingMall;

    /**
     * Read from the arguments in initWidgets. initData and the "more" link use its id, and the
     * fashion row takes its title and cover url from it.
     */
    CategoryFirstBean categoryBean;

    private DelegateAdapter delegateAdapter;
    /**
     * Holds the sections built from the current response. showCategoryDetail clears and refills
     * it, then hands it to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * A distinct view type for each section kind, passed to that section's BaseDelegateAdapter.
     */
    int bannerViewType = 1;
    int classificationViewType = 2;
    int fashionViewType = 3;
    int duolaHeaderViewType = 4;
    int duolaGoodsViewType = 5;

    /**
     * Stores the category as a Parcelable under "category", the key initWidgets reads back.
     * Passing it through arguments lets it survive fragment recreation.
     */
    public static ShoppingMallChildFragment newInstance(CategoryFirstBean category) {
        ShoppingMallChildFragment fragment = new ShoppingMallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addBannerAdapter(List<GoodsBannerBean> banners) {
        // A single item under a linear helper; the whole banner carousel lives in that one row.
        BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.holder_banner, 1, bannerViewType) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                BannerViewPager bannerView = holder.getView(R.id.banner_view);
                bannerView.setAdapter(new GoodsDetailBannerAdapter());
                // Passes this fragment's lifecycle to the banner view. Pages change every 5000 ms
                // with a 1500 ms scroll animation.
                bannerView.setLifecycleRegistry(getLifecycle());
                bannerView.setInterval(5000);
                bannerView.setScrollDuration(1500);
                bannerView.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {

                    @Override
                    public void onPageClick(View clickedView, int position) {
                        // position indexes the same banners list passed to create below, so a
                        // click maps to the page being shown.
                        GoodsBannerBean banner = banners.get(position);
                        // A banner without a link opens nothing.
                        if (!TextUtils.isEmpty(banner.getLinkUrl())) {
                            UrlRouter.route(ShoppingMallChildFragment.this.context, banner.getLinkUrl());
                        }
                    }
                });
                bannerView.create(banners);
            }
        };
        adapters.add(bannerAdapter);
    }

    private void addCategoryAdapter(List<CategorySecondBean> list) {
        // The helper is typed as MarginLayoutHelper only to set the 16dp top margin that separates
        // this section from the one above.
        MarginLayoutHelper classificationLayoutHelper = new LinearLayoutHelper();
        classificationLayoutHelper.setMarginTop(DensityUtils.dp2px(context, 16.0F));
        ClassificationDelegate categoryAdapter = new ClassificationDelegate(this, context, classificationLayoutHelper, R.layout.holder_child, 1, classificationViewType, list);
        adapters.add(categoryAdapter);
    }

    private void addFashionAdapter(String title, String coverUrl, List<GoodsBean> list) {
        MarginLayoutHelper fashionLayoutHelper = new LinearLayoutHelper();
        fashionLayoutHelper.setMarginTop(DensityUtils.dp2px(context, 16.0F));
        GoodsRowDelegate goodsRowDelegate = new GoodsRowDelegate(this, context, fashionLayoutHelper, R.layout.holder_goods_row, 1, fashionViewType, coverUrl, title, list);
        adapters.add(goodsRowDelegate);
    }


    private void addDuolaHeaderAdapter() {
        // The header has no bind logic of its own; it is a static layout added only when the goods
        // grid follows it.
        BaseDelegateAdapter headerAdapter = new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.holder_duola_header, 1, duolaHeaderViewType);
        adapters.add(headerAdapter);
    }

    private void addDuolaGoodsAdapter(List<GoodsBean> list) {
        Log.d("TAG", "goods.size=" + list.size());
        // Two columns with 16dp gaps and a 16dp bottom margin. With auto expand off, an odd last
        // card keeps single-column width instead of stretching.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setMarginBottom(DensityUtils.dp2pxSystem(16.0F));
        gridLayoutHelper.setGap(DensityUtils.dp2pxSystem(16.0F));
        gridLayoutHelper.setAutoExpand(false);
        // itemCount is list.size(), so the grid delegate's get(position) stays within the list.
        // For example, 5 goods give three rows, the last holding one card.
        GoodsGridDelegate adapter = new GoodsGridDelegate(this, context, gridLayoutHelper, R.layout.holder_duola_goods, list.size(), duolaGoodsViewType, list);
        adapters.add(adapter);
    }


    private void initRecyclerView() {
        // Swaps in a LinkedList, so the section list is empty when the first response arrives.
        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        mRvShoppingMall.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRvShoppingMall.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);
        // Both the layout manager and this adapter are set on the RecyclerView before any section
        // exists; sections are added later by showCategoryDetail.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRvShoppingMall.setAdapter(delegateAdapter);
    }

    @Override
    public void showCategoryDetail(CategoryFirstDetail response) {
        // A null response keeps the sections already shown.
        if (response == null) return;
        // Both lists are cleared first so a refresh replaces the sections instead of appending a
        // second copy after the old ones.
        adapters.clear();
        delegateAdapter.clear();
        if (response.getGoodsBanner() != null && response.getGoodsBanner().size() > 0)
            addBannerAdapter(response.getGoodsBanner());

        if (response.getGoodsCategoryTwoList() != null && response.getGoodsCategoryTwoList().size() > 0)
            addCategoryAdapter(response.getGoodsCategoryTwoList());

        // The fashion row's title and cover come from categoryBean; only its goods list comes from
        // the response.
        if (response.getFashionGoodsList() != null && response.getFashionGoodsList().size() > 0)
            addFashionAdapter(categoryBean.getFashionName(), categoryBean.getFashionCoverUrl(), response.getFashionGoodsList());

        // The header and grid are added together, so the header never appears without goods under
        // it.
        if (response.getDuolaGoodsList() != null && response.getDuolaGoodsList().size() > 0) {
            addDuolaHeaderAdapter();
            addDuolaGoodsAdapter(response.getDuolaGoodsList());
        }
        delegateAdapter.addAdapters(adapters);
        // addAdapters does not notify: without this a refresh keeps the rows bound to the old data.
        delegateAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation once the new sections are in place.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public CategoryDetailPresenter createPresenter() {
        return new CategoryDetailPresenter();
    }

    @Override
    public void initData() {
        // Also called on pull-to-refresh. The presenter delivers its result to showCategoryDetail.
        presenter.loadCategoryDetail(categoryBean.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_shopping_mall;
    }

    @Override
    public void initWidgets() {
        // Restores the category stored by newInstance; without arguments categoryBean stays unset.
        if (getArguments() != null) categoryBean = getArguments().getParcelable("category");

        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Creates delegateAdapter, which showCategoryDetail uses, so it has to run before the
        // first response arrives.
        initRecyclerView();
    }
}
