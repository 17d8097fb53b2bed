/*
 * One paged tab of the fans list, fed by FansListPresenter. The TYPE argument from newInstance is
 * read in initWidgets and sent with every request. The first load in initData shows a loading
 * dialog, while pull-to-refresh and load-more do not. The presenter answers through showFans,
 * which either replaces the list or appends to it, then sets whether load-more stays enabled.
 */
package com.app.duolabox.ui.fans.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.FansListBean;
import com.app.duolabox.ui.fans.FansAdapter;
import com.app.duolabox.ui.fans.presenter.FansListPresenter;
import com.app.duolabox.ui.fans.view.FansListView;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * One tab of the fans list. The TYPE argument chooses which list type it requests.
 */
public class MyFansListFragment extends BaseFragment<FansListPresenter> implements FansListView {

    @BindView(R.id.m_rv_integral)
    RecyclerView mRvFans;
    @BindView(R.id.m_multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.m_refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;
    private String fansType;
    private FansAdapter fansAdapter;

    /**
     * The type travels in the arguments bundle, so the fragment can be rebuilt with it.
     */
    public static MyFansListFragment newInstance(String type) {
        MyFansListFragment fragment = new MyFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isRefresh restarts paging at page 1 in the presenter; isShowDialog only asks for a loading
     * dialog.
     */
    private void loadFans(boolean isRefresh, boolean isShowDialog) {
        presenter.loadFans(isRefresh, isShowDialog, fansType);
    }

    @Override
    public void initWidgets() {
        // Without arguments, fansType stays null and is sent as such.
        if (getArguments() != null) {
            fansType = getArguments().getString("TYPE");
        }
        mRvFans.setLayoutManager(new LinearLayoutManager(context));
        fansAdapter = new FansAdapter();
        mRvFans.setAdapter(fansAdapter);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFans(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFans(false, false);
            }
        });
    }

    @Override
    public void initData() {
        loadFans(true, true);
    }

    @Override
    public FansListPresenter createPresenter() {
        return new FansListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans_list;
    }

    @Override
    public void showFans(boolean isRefresh, boolean isHasNextPage, List<FansListBean> fansList) {
        // A refresh replaces the content: an empty or null first page shows the empty view instead
        // of the list.
        if (isRefresh) {
            if (fansList == null || fansList.size() == 0) {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mMultipleStatusView.showContent();
                fansAdapter.setNewInstance(fansList);
            }
            mRefreshLayout.finishRefresh();
        } else {
            // A later page is appended to the rows already shown.
            fansAdapter.addData(fansList);
            mRefreshLayout.finishLoadMore();
        }
        // With no next page, load-more is switched off, so the last page is not requested again;
        // the next refresh sets this again from the server's answer.
        mRefreshLayout.setEnableLoadMore(isHasNextPage);
    }
}
