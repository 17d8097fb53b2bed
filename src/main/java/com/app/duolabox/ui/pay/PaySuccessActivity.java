/*
 * Shows the result after a payment. It reads the order from the intent, shows the amount and
 * payment method, and offers the order list, the home screen or, from the title bar, the order
 * detail.
 */
package com.app.duolabox.ui.pay;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.bean.BuyInfoBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.sb_order)
    SuperButton mSbOrder;
    @BindView(R.id.CustomTitleLayout)
    CustomTitleLayout mTitleLayout;
    BuyInfoBean buyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        buyInfo = getIntent().getParcelableExtra("order");
        // Business types 2, 101 and 100 hide the title bar's right views and the order button, so
        // those types get no order-list or order-detail entry.
        if (buyInfo.getBusinessType() == 2 || buyInfo.getBusinessType() == 101 || buyInfo.getBusinessType() == 100) {
            mTitleLayout.hideRightViews();
            mSbOrder.setVisibility(View.GONE);
        }
        // The title gets the "支付" suffix exactly once: a title already ending in it is used as is,
        // and others get it appended. With no title, a name is derived from the method code.
        if (StringUtils.allStringsNotEmpty(buyInfo.getPayMethodText())) {
            if (buyInfo.getPayMethodText().endsWith("支付")) {
                mTvPayMethod.setText(Html.fromHtml(String.format("支付方式：<b><big><font color=\"#333333\">%s</font></big></b>", buyInfo.getPayMethodText())));
            } else {
                mTvPayMethod.setText(Html.fromHtml(String.format("支付方式：<b><big><font color=\"#333333\">%s</font></big></b>", buyInfo.getPayMethodText() + "支付")));
            }
        } else {
            mTvPayMethod.setText(Html.fromHtml(String.format("支付方式：<b><big><font color=\"#333333\">%s</font></big></b>", StringUtils.getPayChannelName(buyInfo.getPayMethod()))));
        }

        mTvPayMoney.setText(Html.fromHtml(String.format("支付金额：<b><big><font color=\"#333333\">%s</font></big></b>",buyInfo.getTotalPriceText())));

        // The listener reads buyInfo through this activity, so it uses the order loaded above.
        mTitleLayout.setRightClickListener(new ViewOrderClickListener(this));
    }

    @OnClick({R.id.sb_order, R.id.sb_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_order:
                // Both buttons finish this screen after navigating, so it does not stay in the
                // back stack.
                ActivityNavigator.openOrderList(context, 2);
                this.finish();
                break;
            case R.id.sb_home:
                ActivityNavigator.openMain(context);
                AppEvents.refreshHome();
                finish();
                break;
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
