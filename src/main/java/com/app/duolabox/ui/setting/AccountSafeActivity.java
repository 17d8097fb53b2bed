/*
 * Account security menu that shows the bound mobile number masked, or a not-bound label. Taps are
 * forwarded to the safe-check and account cancellation screens. The screen has no presenter and
 * reads the mobile number from PrefUtils each time it needs it.
 */
package com.app.duolabox.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.StringUtils;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_login_password)
    TextView mTvLoginPassword;
    @BindView(R.id.tv_pay_password)
    TextView mTvPayPassword;
    @BindView(R.id.tv_cancel_account)
    TextView mTvCancelAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initData(Bundle bundle) {
        // With a stored number, the masked value is shown and the row's compound drawables are
        // removed. Otherwise, whatever drawables the layout set stay in place.
        if (StringUtils.allStringsNotEmpty(PrefUtils.getMobile())) {
            mTvMobile.setText(StringUtils.maskPhone(PrefUtils.getMobile()));
            mTvMobile.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mTvMobile.setText("未绑定");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ll_mobile, R.id.tv_login_password, R.id.tv_pay_password, R.id.tv_cancel_account})
    public void onClick(View view) {
        switch (view.getId()) {
            // 设置或更换手机
            case R.id.ll_mobile:
                break;
            // 设置或者修改登录密码
            case R.id.tv_login_password:
                // Both password rows open the same safe-check screen with the stored mobile
                // number. The trailing argument selects the flow: 2 for the login password and 3
                // for the payment password.
                ActivityNavigator.openSafeCheck(context, PrefUtils.getMobile(), 2);
                break;
            // 设置或者修改支付密码
            case R.id.tv_pay_password:
                ActivityNavigator.openSafeCheck(context, PrefUtils.getMobile(), 3);
                break;
            // 注销账号
            case R.id.tv_cancel_account:
                ActivityNavigator.openCancelAccount(context);
                break;
        }
    }
}
