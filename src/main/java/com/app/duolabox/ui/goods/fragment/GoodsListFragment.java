/*
 * Shows a two-column grid of goods whose source depends on an integer type read from the fragment
 * arguments. Types 1, 7 and 8 search by keyword, 2 and 4 load by category, 3 loads all goods, and
 * 5 and 6 load special types 3 and 4; any other type makes initData do nothing. Sort changes,
 * pull-to-refresh, load-more, refreshData and searchByKeyword each set isRefresh and showLoading,
 * then call initData. The presenter answers through showGoodsList, which replaces or appends
 * items, sets load-more from hasNextPage and fires the completion callback after a reload.
 */
package com.app.duolabox.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.ui.goods.presenter.GoodsListPresenter;
import com.app.duolabox.ui.goods.adapter.GoodsAdapter;
import com.app.duolabox.ui.goods.view.GoodsListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.GoodSortLayout;
import com.app.duolabox.widget.ItemDecoration.GridItemDecoration;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class GoodsListFragment extends BaseFragment<GoodsListPresenter> implements GoodsListView {

    @BindView(R.id.sort_layout)
    GoodSortLayout mSortLayout;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;

    /**
     * Stays 0 until initWidgets reads the arguments, and 0 matches no case in initData.
     */
    private int type = 0;
    private String keyword;

    GoodsAdapter adapter;
    /**
     * Sent with each request and mirrored back as isRefreshData: true means reload from the start,
     * false means append the next page.
     */
    private boolean isRefresh = true;
    /**
     * True for loads the user starts (sort change, keyword search); false for pull gestures and
     * refreshData, where a refresh header is already visible.
     */
    private boolean showLoading = true;
    /**
     * Sort field and order go with the keyword and category queries; each change in the sort
     * layout overwrites both.
     */
    private int sortType = 1;
    private int sortOrder = 2;
    private OnCompleteCallback completeCallback;


    public static GoodsListFragment newInstanceOfType(int type) {
        // The key is empty, so types 1, 2, 4, 7 and 8 then query with an empty keyword.
        return newInstance(type, "");
    }

    public static GoodsListFragment newInstanceOfTypeAndPage(int type, int page) {
        // The page number becomes the key string; for example, page 1 becomes "1".
        return newInstance(type, page + "");
    }

    public static GoodsListFragment newInstance(int type, String key) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateRefreshEnabled() {
        // For types 5 and 6, ExchangeZoneFragment drives reloads through refreshData, so this
        // list's own pull-to-refresh is switched off.
        if (type == 5 || type == 6) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    private void updateSortVisibility() {
        // Types 3, 5 and 6 have no sort bar and start with load-more off; showGoodsList turns it back
        // on when hasNextPage is true.
        if (type == 3 || type == 5 || type == 6) {
            mSortLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mSortLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        switch (type) {
            case 1:
                presenter.searchGoods(2, keyword, sortType, sortOrder, isRefresh, showLoading);
                break;
            case 2:
                presenter.loadGoodsByCategoryTwo(keyword, sortType, sortOrder, isRefresh, showLoading);
                break;
            case 3:
                // Type 3 sends no keyword, sort or paging flags, so those fields have no effect
                // for it.
                presenter.loadAllGoods();
                break;
            case 4:
                presenter.loadGoodsByCategoryOne(keyword, sortType, sortOrder, isRefresh, showLoading);
                break;
            case 5:
                // The special type sent differs from the fragment type: 5 asks for 3 and 6 asks
                // for 4.
                presenter.loadGoodsBySpecialType(isRefresh, showLoading, 3);
                break;
            case 6:
                presenter.loadGoodsBySpecialType(isRefresh, showLoading, 4);
                break;
            case 7:
                presenter.searchGoods(3, keyword, sortType, sortOrder, isRefresh, showLoading);
                break;
            case 8:
                presenter.searchGoods(4, keyword, sortType, sortOrder, isRefresh, showLoading);
                break;
        }
    }

    @Override
    public void initWidgets() {
        // The arguments must be read before the two update calls below, which branch on type. With
        // no arguments type stays 0 and both take their else branch.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            keyword = getArguments().getString("key");
        }
        updateSortVisibility();
        updateRefreshEnabled();
        adapter = new GoodsAdapter();
        mRvGoods.setLayoutManager(new GridLayoutManager(context, 2));
        // Two grid columns with a 16dp gap, converted to pixels for this device.
        mRvGoods.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(context, 16.0f)));
        mRvGoods.setAdapter(adapter);

        mSortLayout.setOnSortListener(new GoodSortLayout.OnSortListener() {
            @Override
            public void onSortChanged(int sortField, int sortOrder) {
                // A new sort always restarts from the first page and shows the loading view.
                isRefresh = true;
                showLoading = true;
                GoodsListFragment.this.sortType = sortField;
                GoodsListFragment.this.sortOrder = sortOrder;
                initData();
            }
        });

        adapter.setOnItemClickListener(new ItemClickListener(this));
        mSortLayout.setSelectedView(0);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                showLoading = false;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; showGoodsList appends it and ends the footer with
                // finishLoadMore.
                isRefresh = false;
                showLoading = false;
                initData();
            }
        });
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    /**
     * ExchangeZoneFragment calls this on pull-to-refresh; it reloads from the first page without
     * the loading view.
     */
    public void refreshData() {
        isRefresh = true;
        showLoading = false;
        initData();
    }

    public void setCompleteCallback(OnCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * Replaces the keyword and reloads from the first page with the loading view, for the
     * keyword-driven types.
     */
    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
        isRefresh = true;
        showLoading = true;
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void showGoodsList(boolean isRefreshData, boolean hasNextPage, List<GoodsBean> goodsList) {
        if (isRefreshData) {
            // A null or empty first page shows the empty view, and the adapter keeps whatever
            // items it held before.
            if (goodsList == null || goodsList.size() == 0) {
                mStatusView.showEmpty(EmptyViewFactory.createEmptyView(context),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mStatusView.showContent();
                adapter.setNewInstance(goodsList);
            }
            mRefreshLayout.finishRefresh();
            // Only reload results fire the callback; load-more results never do.
            if (completeCallback != null) completeCallback.onComplete();
        } else {
            // Appended after the existing items; an empty next page does not show the empty view.
            adapter.addData(goodsList);
            mRefreshLayout.finishLoadMore();
        }
        // Runs on both paths, so load-more stops as soon as any response reports no next page.
        mRefreshLayout.setEnableLoadMore(hasNextPage);
    }

    /**
     * Lets a parent learn when a reload result has been shown, as ExchangeZoneFragment does to
     * stop its spinner.
     */
    public interface OnCompleteCallback {
        void onComplete();
    }
}
