/*
 * Shows a refreshable list of exchange options and lets the user pick one. After a login check and
 * a balance check, it asks the presenter for pay info and opens the cashier with the result. Both
 * initData and pull-to-refresh call loadTransactionConfigs, whose result comes back through
 * showTransactionConfigs, which preselects the first entry. The balance and its label are set by
 * onEventReceived. An RxBus subscription starts the event feed again on login and zeroes the label
 * on logout. The selected item is stored as flags on the adapter's beans, and onClick reads it
 * back from there.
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
import com.app.duolabox.bean.TransactionDlConfigListBean;
import com.app.duolabox.database.entity.UserInfo;
import com.app.duolabox.event.EventMessage;
import com.app.duolabox.event.RxBus;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.ui.main.presenter.TransactionPresenter;
import com.app.duolabox.ui.main.view.TransactionView;
import com.app.duolabox.ui.transaction.adapter.TransactionDlConfigAdapter;
import com.app.duolabox.util.CollectionUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TransactionDlFragment extends BaseFragment<TransactionPresenter> implements TransactionView {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("TransactionDlFragment.java", TransactionDlFragment.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.transaction.fragment.TransactionDlFragment", "android.view.View", "view", "", "void", 149);
    @BindView(R.id.rv_dl)
    RecyclerView mRvDl;
    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_dl_exchange)
    TextView mTvDlExchange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in setupRecycler during initWidgets. showTransactionConfigs and onClick both use it,
     * so they depend on initWidgets having run first.
     */
    private TransactionDlConfigAdapter configAdapter;
    /**
     * Set only by onEventReceived and starts at 0, so until a UserInfo arrives any option with a
     * positive price fails the balance check in onClick.
     */
    private double balance;

    @Override
    public void initData() {
        // The first load. Its result arrives in showTransactionConfigs.
        presenter.loadTransactionConfigs();
    }

    @Override
    public void initWidgets() {
        setupRecycler();
        // With no stored access token the presenter's event feed is not started here; the login
        // event handled in createDisposable starts it later.
        if (PrefUtils.hasAccessToken()) {
            presenter.subscribeEvents();
        }
        // The options come as one unpaged list, so load-more is off and a pull reloads the whole
        // list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> presenter.loadTransactionConfigs());
    }

    @Override
    protected Disposable createDisposable() {
        // The empty error consumer keeps a bus error from reaching RxJava's global error handler,
        // although the subscription still ends at that point.
        return RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(msg -> {
                    switch (msg.getAction()) {
                        case "duoLaBox.login":
                            presenter.subscribeEvents();
                            break;
                        case "duoLaBox.logout":
                            // Skips the view update when the fragment is no longer attached to an
                            // activity.
                            if (getActivity() == null) return;
                            mTvCount.setText("0");
                            break;
                    }
                }, throwable -> {
                });
    }

    @Override
    public TransactionPresenter createPresenter() {
        return new TransactionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.transaction_dl_fragment;
    }


    @Override
    public void showTransactionConfigs(List<TransactionDlConfigListBean> transactionConfigListBean) {
        // Ends the refresh animation before the empty check so it stops on every response. A null
        // or empty list leaves the adapter's previous rows in place.
        mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(transactionConfigListBean)) {
            return;
        }
        // Preselects the first option so the exchange button has a target without a tap. For
        // example, with options [A, B, C], A is shown as selected.
        transactionConfigListBean.get(0).setSelect(true);
        configAdapter.setList(transactionConfigListBean);
    }

    @Override
    public void showTransactionBuyInfo(BuyInfoBean bean) {
        // A null pay info opens nothing.
        if (bean == null) return;
        ActivityNavigator.openCashier(context, bean);
    }

    /**
     * 初始化
     */
    private void setupRecycler() {
        mRvDl.setLayoutManager(new LinearLayoutManager(getContext()));
        configAdapter = new TransactionDlConfigAdapter(R.layout.item_transction_dl_config);
        mRvDl.setAdapter(configAdapter);
        // Tapping position 2 in a four-row list sets the flags to false, false, true, false and
        // then redraws every row. Exactly one option stays selected.
        configAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < configAdapter.getData().size(); i++) {
                configAdapter.getData().get(i).setSelect(i == position);
            }
            configAdapter.notifyDataSetChanged();
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_exchange_record, R.id.tv_dl_exchange})
    @LoginRequired
    public void onClick(View view) {
        // Runs the login advice directly. A false result drops the click before any navigation or
        // request.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, view))) return;
        switch (view.getId()) {
            case R.id.tv_exchange_record:
                ActivityNavigator.openExchangeRecord(context);
                break;
            case R.id.tv_dl_exchange:
                String id = "";
                double price = 0;
                // Keeps the id and price of the last bean flagged as selected. The item-tap
                // listener and showTransactionConfigs each leave a single flag set.
                for (int i = 0; i < configAdapter.getData().size(); i++) {
                    if (configAdapter.getData().get(i).isSelect()) {
                        id = configAdapter.getData().get(i).getId();
                        price = configAdapter.getData().get(i).getPrice();
                    }
                }
                // An empty list has nothing selected: no pay info is asked for an empty id.
                if (TextUtils.isEmpty(id)) return;
                // For example, a balance of 50.0 against a price of 80.0 shows the
                // insufficient-balance toast and sends nothing. A balance equal to the price
                // passes.
                if ( balance < price) {
                    ToastUtils.showShortToast("您的哆啦券余额不足");
                    return;
                }
                // The response is delivered to showTransactionBuyInfo.
                presenter.loadBuyInfo(id);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventReceived(UserInfo info) {
        // The label shows the formatted value, while the raw double is kept for onClick's price
        // comparison.
        mTvCount.setText(StringUtils.formatMoney(info.getDuolaBond()));
        balance = info.getDuolaBond();
    }
}
