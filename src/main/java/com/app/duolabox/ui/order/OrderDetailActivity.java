/*
 * Shows one order, loaded by order number, and turns the user's button taps into order requests.
 * initData reads the extras and calls loadOrderDetail. The presenter answers with showOrderDetail,
 * which stores the order, asks orderModel for logistics when there is an express number, and runs
 * bindOrderView. bindOrderView sets up the bottom buttons for the order status, each with a
 * listener that calls handleMenuAction after a repeat-click check. Confirmed changes return
 * through onOrderStatusUpdated, which posts a refresh event; the RxBus subscription reloads the
 * order when it receives one.
 */
package com.app.duolabox.ui.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.ClickUtils;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.aop.singleclick.SingleClickAspect;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.LogisticsBean;
import com.app.duolabox.bean.LogisticsListBean;
import com.app.duolabox.bean.OrderBean;
import com.app.duolabox.bean.OrderInfoBean;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.order.adapter.OrderInfoAdapter;
import com.app.duolabox.ui.order.presenter.OrderDetailPresenter;
import com.app.duolabox.ui.order.presenter.OrderModel;
import com.app.duolabox.ui.order.view.OrderDetailView;
import com.app.duolabox.ui.order.view.OrderListView;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.GoodsLayout;
import com.app.duolabox.widget.ItemDecoration.LinearItemDecoration;
import com.app.duolabox.widget.SuperButton;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Order detail screen for both ordinary and blind-box orders. sourceType decides which presenter
 * call loads the order, which info rows are built and which buttons appear. It implements both
 * view interfaces so that its second presenter, orderModel, can also call back into it.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView, OrderListView {

    private static JoinPoint.StaticPart clickPointcut = null;
    private static Annotation clickAnnotation;

    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;

    /**
     * Also the click target of onClick. bindOrderView hides it for status 0 and 3, and
     * showOrderDetail hides it when there is no express number. Only showLogistics makes it
     * visible.
     */
    @BindView(R.id.ll_logistics)
    LinearLayout mLlLogistics;

    @BindView(R.id.tv_logistics_title)
    TextView mTvLogisticsTitle;

    @BindView(R.id.tv_other_info)
    TextView mTvOtherInfo;

    @BindView(R.id.tv_logistics_date)
    TextView mTvLogisticsDate;

    @BindView(R.id.ll_order_price)
    LinearLayout mLlOrderPrice;

    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;

    @BindView(R.id.ll_content)
    LinearLayoutCompat mLlContent;

    @BindView(R.id.tv_receiver_name)
    TextView mTvReceiverName;

    @BindView(R.id.tv_receiver_address)
    TextView mTvReceiverAddress;

    @BindView(R.id.gl_goods)
    GoodsLayout mGlGoods;

    @BindView(R.id.rv_order_info)
    RecyclerView mRvOrderInfo;

    @BindView(R.id.ll_bottom_button)
    LinearLayout mLlBottomButton;

    /**
     * The three bottom buttons. bindOrderView sets their text, visibility and listener on every
     * bind, so a reload with a new status replaces the old actions.
     */
    @BindView(R.id.sb_one)
    SuperButton mSbOne;

    @BindView(R.id.sb_two)
    SuperButton mSbTwo;

    @BindView(R.id.sb_three)
    SuperButton mSbThree;


    /**
     * Disposed in onDestroy when set and not already disposed.
     */
    private Disposable refreshDisposable;


    /**
     * Second presenter, used for logistics, buy info and status changes. createPresenter creates
     * and attaches it, and onDestroy detaches it.
     */
    private OrderModel orderModel;


    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 1-普通商品 2-盲盒商品
     */
    private int sourceType = 1;

    /**
     * Null until showOrderDetail runs. bindOrderView and most menu actions dereference it without a
     * null check, so they must only run after a load.
     */
    private OrderBean order;

    /**
     * Set only by showLogistics. openLogistics opens the logistics page only once this is
     * non-null.
     */
    private LogisticsBean logistics;

    /**
     * 订单数据 列表
     */
    private OrderInfoAdapter orderInfoAdapter;

    static {
        // Builds the static join point part during class initialization, ahead of any click.
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("OrderDetailActivity.java", OrderDetailActivity.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.duolabox.ui.order.OrderDetailActivity", "android.view.View", "view", "", "void"), 496);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Blind-box orders confirm by order number. Ordinary orders send operation 2 with the
        // goods order id, so order must already be loaded.
        if (sourceType == 2) {
            orderModel.confirmBoxReceipt(orderNo);
        } else {
            orderModel.updateOrderStatus(order.getGoodsOrderId(), 2);
        }
    }

    /**
     * 组装订单数据 列表
     */
    private List<OrderInfoBean> buildOrderInfoList() {
        // Row count depends on the order. Blind box gives 4 rows. Ordinary orders give 3 base
        // rows, plus 2 for status 1 or 2 or plus 1 for status 3. For example, an ordinary order in
        // status 1 gives amount, number, order time, pay time and pay method, which is 5 rows.
        // With no order the list is empty.
        List<OrderInfoBean> orderInfoLists = new ArrayList<>();
        if (order != null) {
            orderInfoLists.add(new OrderInfoBean("商品金额：", order.getTotalPriceText()));
            orderInfoLists.add(new OrderInfoBean("订单编号：", order.getGoodsOrderNo()));
            if (sourceType == 2) {
                orderInfoLists.add(new OrderInfoBean("提取时间：", order.getPayTime()));
                orderInfoLists.add(new OrderInfoBean("支付方式：", "盲盒商品提取"));
            } else {
                orderInfoLists.add(new OrderInfoBean("下单时间：", order.getCreateTime()));

                if (order.getOrderStatus() == 2 || order.getOrderStatus() == 1) {
                    orderInfoLists.add(new OrderInfoBean("支付时间：", order.getPayTime()));
                    orderInfoLists.add(new OrderInfoBean("支付方式：", order.getPayMessage()));
                } else if (order.getOrderStatus() == 3) {
                    orderInfoLists.add(new OrderInfoBean("关闭时间：", order.getUpdateTime()));
                }

            }

        }
        return orderInfoLists;
    }


    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Blind-box and ordinary orders use different detail requests. Both reply through
        // showOrderDetail.
        if (sourceType == 2) { //盲盒
            presenter.loadOrderDetail(orderNo);
        } else {
            presenter.loadOrderByNo(orderNo);
        }
    }


    /**
     * 绑定订单数据
     */
    private void bindOrderView() {
        // Shown first so that only the completed blind-box case below needs to hide it.
        // Dereferences order without a check, so it runs only from showOrderDetail.
        mLlBottomButton.setVisibility(View.VISIBLE);
        // The unpaid price row belongs to status 0 only; a refresh after paying or cancelling
        // hides it again.
        mLlOrderPrice.setVisibility(View.GONE);

        switch (order.getOrderStatus()) {
            case 0: //待付款
                mTvOrderStatus.setText("等待付款");
                mLlLogistics.setVisibility(View.GONE);
                mLlOrderPrice.setVisibility(View.VISIBLE);
                mTvOrderPrice.setText(order.getTotalPriceText());
                mSbOne.setVisibility(View.GONE);
                mSbTwo.setText("取消订单");
                mSbThree.setText("立即付款");
                mSbTwo.setVisibility(View.VISIBLE);
                mSbThree.setVisibility(View.VISIBLE);

                // A new listener is attached on each bind, replacing the previous one on the same
                // button.
                mSbTwo.setOnClickListener(new CancelOrderListener(this));

                mSbThree.setOnClickListener(new PayOrderListener(this));


                break;
            case 1: //等待收货
                mTvOrderStatus.setText("等待收货");
                mSbOne.setVisibility(View.GONE);
                mSbTwo.setText("查看物流");
                mSbThree.setText("确认收货");
                mSbTwo.setVisibility(View.VISIBLE);
                mSbThree.setVisibility(View.VISIBLE);

                mSbTwo.setOnClickListener(new ViewLogisticsListener(this));

                mSbThree.setOnClickListener(new ConfirmReceiptListener(this));

                break;
            case 2: //交易完成
                mTvOrderStatus.setText("交易完成");

                if (sourceType == 2) { //盲盒商品

                    // Completed blind-box orders offer no actions, so the whole bottom bar is
                    // hidden.
                    mLlBottomButton.setVisibility(View.GONE);

                } else {
                    mLlBottomButton.setVisibility(View.VISIBLE);
                    mSbOne.setText("删除订单");
                    mSbTwo.setText("申请售后");
                    mSbThree.setText("再次购买");
                    mSbOne.setVisibility(View.VISIBLE);
                    mSbTwo.setVisibility(View.VISIBLE);
                    mSbThree.setVisibility(View.VISIBLE);


                    mSbOne.setOnClickListener(new DeleteCompletedOrderListener(this));

                    mSbTwo.setOnClickListener(new CopyOrderNoListener(this));

                    mSbThree.setOnClickListener(new CopyGoodsInfoListener(this));


                }
                break;
            case 3: //交易关闭
                mTvOrderStatus.setText("交易关闭");
                mLlLogistics.setVisibility(View.GONE);
                mSbOne.setText("删除订单");
                mSbOne.setVisibility(View.VISIBLE);
                mSbTwo.setVisibility(View.GONE);
                mSbThree.setVisibility(View.GONE);

                mSbOne.setOnClickListener(new DeleteClosedOrderListener(this));


                break;
            // Any other status leaves the status text, buttons and listeners as the previous bind
            // set them.
            default:
                break;
        }


        if (order.getAddress().isDefaultAddress()) {
            mTvReceiverName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_default_address, 0);
        }
        // The mobile number goes through StringUtils.maskPhone before it is shown next to the
        // name.
        mTvReceiverName.setText(String.format("%s %s", order.getAddress().getName(), StringUtils.maskPhone(order.getAddress().getMobile())));

        mTvReceiverAddress.setText(String.format("地址：%s%s", order.getAddress().getFullCityName(), order.getAddress().getDetails()));

        mGlGoods.setGoodsInfo(order.getConfirmGoods());

        // The adapter, layout manager and item decoration are set up only on the first bind.
        // Repeating addItemDecoration on each refresh would add another 8dp spacing each time.
        if (orderInfoAdapter == null) {
            orderInfoAdapter = new OrderInfoAdapter();
            mRvOrderInfo.setLayoutManager(new LinearLayoutManager(context));
            mRvOrderInfo.addItemDecoration(new LinearItemDecoration(DensityUtils.dp2px(8.0F)));
            mRvOrderInfo.setAdapter(orderInfoAdapter);
        }
        // Replaces the rows with a freshly built list on every bind.
        orderInfoAdapter.setNewInstance(buildOrderInfoList());


        mLlContent.setVisibility(View.VISIBLE);
    }

    /**
     * Target action of this activity's onClick once checkClick lets the click through.
     */
    private static final void invokeClick(OrderDetailActivity activity, View view, JoinPoint joinPoint) {
        activity.openLogistics();
    }

    // 防重复点击：忽略列表内的控件直接放行，其余按点击间隔过滤
    private static final void checkClick(OrderDetailActivity activity, View view, JoinPoint joinPoint,
                                         SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Takes the last View argument of the join point, which is the clicked view. Ids in
        // ignoreView run openLogistics at once. Other views run it only when
        // ClickUtils.passesClickInterval accepts them for clickIntervals. Without a View nothing
        // runs.
        View clickedView = null;

        for (int i = 0; i < proceedingJoinPoint.getArgs().length; ++i) {
            Object arg = proceedingJoinPoint.getArgs()[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }

        if (clickedView != null) {
            if (singleClick.ignoreView().length > 0) {
                int[] ignoreIds = singleClick.ignoreView();
                int length = ignoreIds.length;

                for (int j = 0; j < length; ++j) {
                    int ignoreId = ignoreIds[j];
                    if (clickedView.getId() == ignoreId) {
                        invokeClick(activity, view, proceedingJoinPoint);
                        return;
                    }
                }
            }

            if (ClickUtils.passesClickInterval(clickedView, singleClick.clickIntervals())) {
                invokeClick(activity, view, proceedingJoinPoint);
            }
        }

    }

    /**
     * ButterKnife binds this to ll_logistics. The annotation is looked up once, cached in the
     * static field, and any failure is rethrown unchecked.
     */
    @OnClick({R.id.ll_logistics})
    @SingleClick
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation clickAnnotation = OrderDetailActivity.clickAnnotation;
            if (clickAnnotation == null) {
                clickAnnotation = OrderDetailActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                OrderDetailActivity.clickAnnotation = clickAnnotation;
            }
            checkClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) clickAnnotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * logistics is set only by showLogistics, which answers the request made in showOrderDetail
     * after order was stored. So order is non-null whenever this branch runs.
     */
    private void openLogistics() {
        if (logistics != null) {
            ActivityNavigator.openLogistics(context, order.getGoodsInfo().getCoverUrl(), order.getExpressNo(), logistics);
        } else {
            showToast("暂无物流信息，请稍后重试");
        }

    }


    @Override
    public void showOrderDetail(OrderBean data) {
        order = data;
        // The logistics request starts before bindOrderView and is not awaited. Its reply arrives
        // later through showLogistics.
        if (StringUtils.allStringsNotEmpty(order.getExpressNo())) { //物流单号不为空
            orderModel.loadLogistics(order, order.getExpressNo());
        } else {
            mLlLogistics.setVisibility(View.GONE);
        }
        bindOrderView();
    }

    /**
     * Required by OrderListView. This screen has no order list, so the data is ignored.
     */
    @Override
    public void showOrders(List<OrderBean> data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A missing orderNo extra gives null, which is passed on unchanged. A missing "from" extra
        // gives 1, the ordinary-goods path.
        orderNo = getIntent().getStringExtra("orderNo");
        sourceType = getIntent().getIntExtra("from", 1);

        loadOrderDetail();

    }


    @Override
    protected Disposable createDisposable() {
        // Listens to every EventMessage on the shared RxBus. The returned Disposable is handed to
        // the base class.
        return RxBus.getInstance()
                .toObservable(EventMessage.class)
                .subscribe(
                        eventMessage -> {
                            // Only the refreshOrder action reloads the order, unless the screen
                            // is closing after a delete (the order is gone). Errors are
                            // swallowed, which ends the subscription without a crash.
                            switch (eventMessage.getAction()) {
                                case "duoLaBox.refreshOrder":
                                    if (!isFinishing()) {
                                        loadOrderDetail();
                                    }
                                    break;
                            }
                        },
                        throwable -> {

                        });
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        // orderModel is created and attached here, before the base presenter is returned.
        orderModel = new OrderModel();
        orderModel.attachView(this);
        return new OrderDetailPresenter();
    }


    /**
     * Reply to orderModel.loadLogistics. It stores data for openLogistics and shows the row. The
     * title and date come from the first entry of data.getData(); a null or empty list leaves
     * their previous text.
     */
    @Override
    public void showLogistics(OrderBean order, LogisticsBean data) {
        logistics = data;
        mLlLogistics.setVisibility(View.VISIBLE);
        mTvOtherInfo.setText(data.getComName());
        if (data.getData() != null && data.getData().size() > 0) {
            LogisticsListBean listBean = data.getData().get(0);
            mTvLogisticsTitle.setText(listBean.getContext());
            mTvLogisticsDate.setText(listBean.getFtime());
        }
    }


    /**
     * Posts the refresh event for every operation type. Only type 4, the delete operation, also
     * shows a toast and closes the screen.
     */
    @Override
    public void onOrderStatusUpdated(int type) {
        AppEvents.refreshOrder();
        if (type == 4) {
            showToast("订单删除成功");
            finish();
        }
    }


    /**
     * 1-获取购买需要信息 2-取消订单 3-删除订单 4-确认收货 5-再次购买 6-查看物流 7-申请售后
     */
    public void handleMenuAction(int action) {
        // Cases 2, 3 and 4 do their work only in the dialog's onConfirm. Cases 2 to 5 and 7 read
        // order, so they need a loaded order. Case 1 needs only orderNo.
        switch (action) {
            case 1: //获取购买需要信息
                orderModel.loadBuyInfo(orderNo);
                break;
            case 2: //取消订单
                DoubleButtonDialog.Builder cancelBuilder = new DoubleButtonDialog.Builder(context);
                cancelBuilder.setMessage("是否取消该订单？");
                cancelBuilder.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Operation 3 is the cancel request.
                        orderModel.updateOrderStatus(order.getGoodsOrderId(), 3);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                cancelBuilder.build().show();
                break;
            case 3: //删除订单

                DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
                builder.setMessage("是否删除该订单？");
                builder.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Operation type 4 deletes the order. onOrderStatusUpdated later closes this
                        // screen.
                        orderModel.updateOrderStatus(order.getGoodsOrderId(), 4);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.build().show();

                break;
            case 4: //确认收货
                // Blocks confirmation when the express number is empty, before any dialog appears.
                if (StringUtils.isEmptyString(order.getExpressNo())) {
                    showToast("暂无物流信息，不能确认收货");
                    return;
                }

                DoubleButtonDialog.Builder receiptBuilder = new DoubleButtonDialog.Builder(context);
                receiptBuilder.setMessage("是否确认收货？");
                receiptBuilder.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        confirmReceipt();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                receiptBuilder.build().show();

                break;

            case 5: //再次购买

                // Reopens the confirm-order flow with the goods of this order.
                ActivityNavigator.openGoodsConfirmOrder(context, order.getConfirmGoods());

                break;

            case 6: // 查看物流

                openLogistics();
                break;
            case 7: //申请售后

                // The after-sale screen is keyed by the goods order number, not by orderNo from
                // the intent.
                ActivityNavigator.openAfterSale(context, order.getGoodsOrderNo());

                break;
            default:
                break;

        }

    }


    /**
     * Reply to action 1. The buy info goes straight to the cashier screen.
     */
    @Override
    public void showBuyInfo(BuyInfoBean data) {
        ActivityNavigator.openCashier(context, data);
    }


    @Override
    protected void onDestroy() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }

        // orderModel was attached in createPresenter and is detached here, before super.onDestroy.
        if (orderModel != null) {
            orderModel.detachView();
        }

        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the caught throwable is rethrown as is. The RuntimeException return type
        // lets onClick write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
