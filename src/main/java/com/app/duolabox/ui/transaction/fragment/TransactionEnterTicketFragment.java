/*
 * Lists the ticket options that can be bought, with pull-to-refresh, and opens the cashier for the
 * selected option once the user is logged in and the balance covers the price. The flow is
 * loadTicketList, then showTicketList, then selection in the adapter, then onClick, then
 * loadBuyInfo, then showBuyInfo, then the cashier. The balance compared against the price is the
 * treasure value from the last UserInfo passed to onEventReceived. RxBus login and logout events
 * start the presenter's event feed again and reset the count label.
 */
package com.app.duolabox.ui.transaction.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.base.core.BaseFragment;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.bean.TransactionTicketListBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.transaction.adapter.TransactionTicketAdapter;
import com.app.duolabox.ui.transaction.presenter.TicketPresenter;
import com.app.duolabox.ui.transaction.view.TicketView;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransactionEnterTicketFragment extends BaseFragment<TicketPresenter> implements TicketView {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("TransactionEnterTicketFragment.java", TransactionEnterTicketFragment.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.transaction.fragment.TransactionEnterTicketFragment", "android.view.View", "view", "", "void", 129);
    @BindView(R.id.rv_ticket)
    RecyclerView mRvTicket;
    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set up in setupRecycler. onClick and showTicketList dereference it, so initWidgets must have
     * run first.
     */
    private TransactionTicketAdapter ticketAdapter;
    /**
     * Treasure balance from onEventReceived, starting at 0. Until a UserInfo arrives, any option
     * priced above 0 is refused in onClick.
     */
    private double balance;

    @Override
    public void initData() {
        // Loads the options once. Pull-to-refresh repeats the same call.
        presenter.loadTicketList();
    }

    @Override
    public void initWidgets() {
        setupRecycler();
        // Without an access token, the login event in createDisposable starts the event feed
        // instead.
        if (PrefUtils.hasAccessToken()) {
            presenter.subscribeEvents();
        }
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> presenter.loadTicketList());
    }

    @Override
    protected Disposable createDisposable() {
        // Errors go to the empty consumer rather than RxJava's global handler, but they still end
        // this subscription.
        return RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(msg -> {
                    switch (msg.getAction()) {
                        case "duoLaBox.login":
                            presenter.subscribeEvents();
                            break;
                        case "duoLaBox.logout":
                            // Ignores the event while the fragment is not attached to an activity.
                            if (getActivity() == null) return;
                            mTvCount.setText("0");
                            break;
                    }
                }, throwable -> {
                });
    }

    @Override
    public TicketPresenter createPresenter() {
        return new TicketPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_ticket_fragment;
    }


    /**
     * 初始化
     */
    private void setupRecycler() {
        mRvTicket.setLayoutManager(new LinearLayoutManager(getContext()));
        ticketAdapter = new TransactionTicketAdapter(R.layout.item_transction_ticket_config);
        mRvTicket.setAdapter(ticketAdapter);
        // Exactly one bean stays flagged after a tap. For example, tapping row 0 of three sets the
        // flags to true, false, false.
        ticketAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < ticketAdapter.getData().size(); i++) {
                ticketAdapter.getData().get(i).setSelect(i == position);
            }
            ticketAdapter.notifyDataSetChanged();
        });
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_exchange_record, R.id.tv_dl_exchange})
    @LoginRequired
    public void onClick(View view) {
        // When the login advice returns false, the click ends here with no navigation or request.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, view))) return;
        switch (view.getId()) {
            case R.id.tv_exchange_record:
                ActivityNavigator.openDlBondRecord(context);
                break;
            case R.id.tv_dl_exchange:
                String id = "";
                double price = 0;
                // Takes the id and price from the last flagged bean.
                for (int i = 0; i < ticketAdapter.getData().size(); i++) {
                    if (ticketAdapter.getData().get(i).isSelect()) {
                        id = ticketAdapter.getData().get(i).getId();
                        price = ticketAdapter.getData().get(i).getPrice();
                    }
                }
                // An empty list has nothing selected: no pay info is asked for an empty id.
                if (TextUtils.isEmpty(id)) return;
                // For example, a treasure balance of 10.0 against a price of 12.5 shows the
                // insufficient-balance toast. A balance of 12.5 is enough.
                if (balance < price) {
                    ToastUtils.showShortToast("您的哆啦宝余额不足");
                    return;
                }
                presenter.loadBuyInfo(id);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTicketList(List<TransactionTicketListBean> list) {
       // Stops the refresh animation even when the response is empty. In that case the earlier
       // rows stay in the adapter.
       mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Selects the first option by default so the buy button works without a tap.
        list.get(0).setSelect(true);
        ticketAdapter.setList(list);
    }

    @Override
    public void onEventReceived(UserInfo info) {
        mTvCount.setText(StringUtils.formatMoney(info.getDuolaTreasure()));
        balance = info.getDuolaTreasure();
    }

    @Override
    public void showBuyInfo(BuyInfoBean bean) {
        // Nothing is opened for a null result.
        if (bean == null) return;
        ActivityNavigator.openCashier(context, bean);
    }
}
