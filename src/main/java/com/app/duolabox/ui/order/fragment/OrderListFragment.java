/*
 * Shows one tab of the user's orders, filtered by a status passed in the arguments, and routes
 * each row's buttons to confirm dialogs, the presenter or navigation. initWidgets reads the status
 * and builds the list; initData then asks OrderModel for the orders, and the presenter answers
 * through showOrders, showLogistics, showBuyInfo and onOrderStatusUpdated. A reload comes from
 * pull-to-refresh, refreshData, or the "duoLaBox.refreshOrder" action on RxBus. After any
 * successful status change, onOrderStatusUpdated calls AppEvents.refreshOrder rather than
 * reloading directly. Load-more is disabled because each request returns the whole list.
 */
package com.app.duolabox.ui.order.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.order.adapter.OrderListAdapter;
import com.app.duolabox.ui.order.presenter.OrderModel;
import com.app.duolabox.ui.order.view.OrderListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.EmptyViewFactory;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.AutoSmartRefreshLayout;
import com.app.duolabox.widget.ItemDecoration.LinearItemDecoration;
import com.classic.common.MultipleStatusView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class OrderListFragment extends BaseFragment<OrderModel> implements OrderListView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.refresh_layout)
    AutoSmartRefreshLayout mRefreshLayout;

    /**
     * Package-private so OrderItemClickListener can read rows from it.
     */
    OrderListAdapter orderAdapter;

    /**
     * Order status filter for this tab. OrderModel.loadOrders drops the filter for -1 and sends
     * any other value as is. It stays 0 if the fragment has no arguments.
     */
    private int status;

    /**
     * Stores status under the "status" key, which initWidgets reads back. For example,
     * newInstance(-1) makes a tab that lists every order.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public void initData() {
        // Refetches the whole list each time. The result replaces the adapter's data in
        // showOrders.
        presenter.loadOrders(status);
    }

    @Override
    public void initWidgets() {
        // The whole list arrives in one response, so load-more is off and onLoadMore below does
        // nothing.
        mRefreshLayout.setEnableLoadMore(false);
        // Must run before initData sends its request. Otherwise status would still be its default
        // 0.
        if (getArguments() !=null) {
            status = getArguments().getInt("status");
        }

        orderAdapter = new OrderListAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        // Spacing between rows is given in dp and converted to pixels here.
        mRvList.addItemDecoration(new LinearItemDecoration(DensityUtils.dp2px(8f), true, 1));
        mRvList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderItemClickListener(this));

        orderAdapter.setListener(new OrderListAdapter.OnOrderOperationListener() {
            @Override
            public void cancelOrder(int position, OrderBean item) {
                showCancelDialog(item);
            }

            @Override
            public void payNow(int position, OrderBean item) {
                presenter.loadBuyInfo(item.getGoodsOrderNo());
            }

            @Override
            public void confirmReceipt(int position, OrderBean item) {
                showConfirmReceivedDialog(item);
            }

            @Override
            public void viewLogistics(int position, OrderBean item) {
                // Logistics are queried by express number. Without one, no request is sent and a
                // toast is shown instead.
                if (StringUtils.allStringsNotEmpty(item.getExpressNo())) {
                    presenter.loadLogistics(item, item.getExpressNo());
                } else {
                    showToast("暂无物流信息，请稍后重试");
                }
            }

            @Override
            public void deleteOrder(int position, OrderBean item) {
                showDeleteDialog(item);
            }

            @Override
            public void buyAgain(int position, OrderBean item) {
                // Reopens the confirm-order screen with the goods kept on this order.
                ActivityNavigator.openGoodsConfirmOrder(context, item.getConfirmGoods());
            }

            @Override
            public void applyAfterSale(int position, OrderBean item) {
                ActivityNavigator.openAfterSale(context, item.getGoodsOrderNo());
            }
        });

        mRefreshLayout.setOnAutoRefreshLoadMoreListener(new AutoSmartRefreshLayout.AutoRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected Disposable createDisposable() {
        // Listens for app events for as long as the base class keeps this disposable. Only the
        // refresh-order action matters here, and it reloads with this tab's status.
        return RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(event -> {
                    String action = event.getAction();
                    switch (action) {
                        case "duoLaBox.refreshOrder":
                            initData();
                            break;
                    }
                }, throwable -> {
                });
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        // A null or empty list shows a full-size placeholder (-1 is MATCH_PARENT for both sides).
        // In that case the adapter is not updated, so it keeps its previous rows hidden behind the
        // placeholder.
        if (orderBeans == null || orderBeans.size() <=0) {
            mMultipleStatusView.showEmpty(EmptyViewFactory.createPlaceholderView(context, "暂无订单", R.drawable.default_order_img), new ViewGroup.LayoutParams(-1,-1));
        } else {
            mMultipleStatusView.showContent();
            orderAdapter.setNewInstance(orderBeans);
        }
        // Runs in both branches so the pull-to-refresh indicator always stops once a list arrives.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public OrderModel createPresenter() {
        return new OrderModel();
    }

    /**
     * Public entry for outside callers; it behaves exactly like initData.
     */
    public void refreshData() {
        initData();
    }

    /**
     * Confirming sends status 3 for the order's id. Cancel only closes the dialog.
     */
    private void showCancelDialog(OrderBean orderBean) {
        DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
        builder.setMessage("是否取消该订单？");
        builder.setListener(new DoubleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                presenter.updateOrderStatus(orderBean.getGoodsOrderId(), 3);
                // Closes the dialog as soon as the request is sent, not when it finishes.
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    private void showDeleteDialog(OrderBean orderBean) {
        DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
        builder.setMessage("是否删除该订单？");
        builder.setListener(new DoubleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Delete is sent as status 4 through the same update call used by cancel and
                // confirm receipt.
                presenter.updateOrderStatus(orderBean.getGoodsOrderId(), 4);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    private void showConfirmReceivedDialog(OrderBean orderBean) {
        // Confirming receipt needs an express number. Without one, only a toast is shown and no
        // dialog opens.
        if (StringUtils.isEmptyString(orderBean.getExpressNo())) {
            showToast("暂无物流信息，不能确认收货");
            return;
        }
        DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
        builder.setMessage("是否确认收货？");
        builder.setListener(new DoubleButtonDialog.Listener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Status 2 is sent for confirm receipt.
                presenter.updateOrderStatus(orderBean.getGoodsOrderId(), 2);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    @Override
    public void showLogistics(OrderBean order, LogisticsBean logistics) {
        // A null logistics result opens nothing and shows no message. The call below assumes the
        // order has goods info.
        if (logistics != null) {
            ActivityNavigator.openLogistics(context, order.getGoodsInfo().getCoverUrl(), order.getExpressNo(), logistics);
        }
    }

    @Override
    public void showBuyInfo(BuyInfoBean buyInfoBean) {
        ActivityNavigator.openCashier(context, buyInfoBean);
    }

    @Override
    public void onOrderStatusUpdated(int status) {
        // The status value is not used: every successful update triggers the same app-wide refresh
        // call.
        AppEvents.refreshOrder();
    }
}
