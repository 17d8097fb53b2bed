/*
 * Lists the user's return requests and lets them delete one or open its details. initData sets up
 * the list, the adapter callbacks and pull-to-refresh, then calls loadData. The presenter answers
 * through showRefundInfos with the full list, and after a cancellation through onRefundCancelled,
 * which loads again. Paging is off, so each load replaces the whole list.
 */
package com.app.duolabox.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.RefundInfoBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.order.adapter.OrderReturnListAdapter;
import com.app.duolabox.ui.order.presenter.RefundListPresenter;
import com.app.duolabox.ui.order.view.RefundListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.ItemDecoration.LinearItemDecoration;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * @Decription: 我的退货列表
 */
public class OrderReturnListActivity extends BaseActivity<RefundListPresenter> implements RefundListView {

    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.mRefreshLayout)
    AutoSmartRefreshLayout mRefreshLayout;

    /**
     * Created once in initData; showRefundInfos replaces its contents rather than appending to
     * them.
     */
    private OrderReturnListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_return_list;
    }

    /**
     * The first load, pull-to-refresh and the reload after a cancellation all go through here, so
     * a change to how the list is requested belongs in this one place.
     */
    private void loadData() {
        presenter.loadRefundInfos();
    }

    @Override
    public void onRefundCancelled() {
        loadData(); // 重新刷新列表
    }


    @Override
    public void initData(Bundle bundle) {
        adapter = new OrderReturnListAdapter();
        // Load-more is switched off because the whole list comes back in one request; onLoadMore
        // below does nothing.
        mRefreshLayout.setEnableLoadMore(false);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mRvList.addItemDecoration(new LinearItemDecoration(DensityUtils.dp2px(12.0F), true, 1));
        mRvList.setAdapter(adapter);
        // The padding is 16dp on the top and sides and none at the bottom; spacing between items
        // comes from the 12dp decoration above.
        mRvList.setPadding(DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F), 0);
        adapter.setListener(new OrderReturnListAdapter.OnRefundActionListener() {
            @Override
            public void onPrimaryAction(int position, RefundInfoBean bean) {
                // 确定删除提示框
                DoubleButtonDialog.Builder buttonDialog = new DoubleButtonDialog.Builder(context);
                buttonDialog.setMessage("确定删除该条记录");
                buttonDialog.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The presenter gets only the order number; the row disappears when
                        // onRefundCancelled triggers a reload, not here.
                        presenter.cancelRefund(bean.getOrderNo());
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                buttonDialog.build().show();

            }

            @Override
            public void onSecondaryAction(int position, RefundInfoBean bean) {
                // 点击整个列表
                ActivityNavigator.openReturnDetail(context, bean);
            }
        });

        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 不加载更多
            }
        });

        loadData();
    }


    @Override
    public RefundListPresenter createPresenter() {
        return new RefundListPresenter();
    }

    @Override
    public void showRefundInfos(List<RefundInfoBean> refundInfoList) {
        // A null or empty result shows the empty view instead of the list; in that case the
        // adapter keeps its previous rows, hidden behind the status view.
        if (refundInfoList == null || refundInfoList.size() == 0) {
            mMultipleStatusView.showEmpty(EmptyViewFactory.createEmptyView(context), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            adapter.setNewInstance(refundInfoList);
            mMultipleStatusView.showContent();
        }
        // The refresh is finished on both branches, so the pull-to-refresh indicator stops even
        // when nothing came back.
        mRefreshLayout.finishRefresh();
    }
}
