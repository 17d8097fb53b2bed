/*
 * Shows one paged list of entry tickets, filtered by the type string given to newInstance. The
 * fragment reads that type from its arguments and asks its own EnterTicketPresenter for pages.
 * Pages come back through showTickets, which replaces the list on a refresh or appends on a
 * load-more. Because each instance creates its own presenter, each tab keeps its own page counter.
 */
package com.app.duolabox.ui.ticket.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.EnterTicketListBean;
import com.app.duolabox.ui.ticket.presenter.EnterTicketPresenter;
import com.app.duolabox.ui.ticket.adapter.UserEnterTicketAdapter;
import com.app.duolabox.ui.ticket.view.EnterTicketView;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class UserEnterTicketFragment extends BaseFragment<EnterTicketPresenter> implements EnterTicketView {

    @BindView(R.id.m_rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.m_multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.m_refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;
    /**
     * Type code taken from the arguments and sent as the request's type; it stays null if the
     * fragment was created without arguments.
     */
    private String ticketType;
    private UserEnterTicketAdapter ticketAdapter;

    /**
     * isRefresh makes the presenter restart at page one; isShowDialog is passed through to the
     * request observer.
     */
    private void loadTickets(boolean isRefresh, boolean isShowDialog) {
        presenter.loadTickets(isRefresh, isShowDialog, ticketType);
    }

    public static UserEnterTicketFragment newInstance(String ticketType) {
        UserEnterTicketFragment pageFragment = new UserEnterTicketFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments under TYPE so the value survives the system recreating the
        // fragment.
        bundle.putString("TYPE", ticketType);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void initData() {
        // The first load is a refresh, and it sends ticketType, which initWidgets reads from the
        // arguments.
        loadTickets(true, true);
    }

    @Override
    public void initWidgets() {
        if (getArguments() != null) {
            ticketType = getArguments().getString("TYPE");
        }
        mRvIntegral.setLayoutManager(new LinearLayoutManager(context));
        ticketAdapter = new UserEnterTicketAdapter();
        mRvIntegral.setAdapter(ticketAdapter);
        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at page one without the dialog flag.
                loadTickets(true, false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up asks for the page number the presenter stored from the last response.
                loadTickets(false, false);
            }
        });
    }

    @Override
    public EnterTicketPresenter createPresenter() {
        return new EnterTicketPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_middle_enter_ticket;
    }

    @Override
    public void showTickets(boolean isRefresh, boolean isHasNextPage,
                         List<EnterTicketListBean> ticketListBeanList) {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            // A null or empty first page swaps in a full-size empty view instead of the list.
            if (ticketListBeanList == null || ticketListBeanList.size() == 0) {
                mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                mMultipleStatusView.showContent();
                // Replace rather than append, so a refresh drops the earlier pages.
                ticketAdapter.setNewInstance(ticketListBeanList);
            }
        } else {
            // Later pages are appended to the rows already shown.
            ticketAdapter.addData(ticketListBeanList);
            mRefreshLayout.finishLoadMore();
        }
        // Once the server reports no next page, pulling up no longer triggers onLoadMore.
        mRefreshLayout.setEnableLoadMore(isHasNextPage);
    }
}
