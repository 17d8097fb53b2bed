/*
 * Shows the exchange-zone goods list with a fixed header image and, after the first load, a
 * coming-soon footer image. initData asks the presenter for goods, the presenter answers through
 * showGoodsList, and pull-to-refresh asks again; load-more is switched off. Taps on an item's
 * child view go to ExchangeZoneChildClickListener, which reads this fragment's context and
 * adapter.
 */
package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.GoodsBean;
import com.app.duolabox.ui.goods.adapter.ExchangeZoneAdapter;
import com.app.duolabox.ui.goods.presenter.GoodsListPresenter;
import com.app.duolabox.ui.goods.view.GoodsListView;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 新-兑换区
 */
public class NewExchangeZoneFragment extends BaseFragment<GoodsListPresenter> implements GoodsListView {

    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refreshLayout)
    AutoSmartRefreshLayout mRefreshLayout;
    ExchangeZoneAdapter adapter;

    private void loadData(boolean checkMore, boolean refresh) {
        // The third argument is always 0; only the two flags differ between the first load and a
        // refresh.
        presenter.loadGoodsBySpecialType(checkMore, refresh, 0);
    }

    /**
     * 创建页脚视图
     */
    private View createEmptyFooterView() {
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.ic_coming_soon);

        return imageView;
    }


    /**
     * 创建页头视图
     */
    private View createHeaderView() {
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.ic_tision_box);

        return imageView;
    }
    @Override
    public void initData() {
        loadData(true, true);
    }

    @Override
    public void initWidgets() {
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new ExchangeZoneAdapter();

        // The header is added once here, before any data arrives, so it stays above the list
        // across refreshes.
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemChildClickListener(new ExchangeZoneChildClickListener(this));

        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.setAdapter(adapter);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh passes refresh as false, unlike initData; showGoodsList ignores both
                // flags, so both paths replace the whole list.
                loadData(true, false);

            }
        });
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void showGoodsList(boolean checkMore, boolean refresh, List<GoodsBean> list) {
        // Replaces the adapter's data with the received list; adapter is created in initWidgets,
        // so this must not run before it.
        adapter.setNewInstance(list);
        mRefreshLayout.finishRefresh();
        // The footer count check keeps repeated loads from stacking more than one coming-soon
        // image.
        if (adapter.getFooterLayoutCount()==0){
            adapter.addFooterView(createEmptyFooterView());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_exchange_zone;
    }
}
