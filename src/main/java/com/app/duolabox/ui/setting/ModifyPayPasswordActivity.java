/*
 * Sets a new six-digit payment password for the account whose mobile number and SMS code arrive as
 * intent extras. Both PayPasswordInputView widgets report completion and deletion to this
 * activity, which keeps the confirm button enabled only while both are full. On confirm,
 * mismatched entries show a failure dialog, while matching ones go to
 * PasswordPresenter.resetPassword with the SMS code. onSettingRefresh then triggers a user-info
 * refresh and closes the screen.
 */
package com.app.duolabox.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.dialog.SingleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.setting.account.PasswordView;
import com.app.duolabox.ui.setting.presenter.PasswordPresenter;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.payPassword.PayPasswordInputView;

/**
 * Desc 描述：修改密码
 ***/
public class ModifyPayPasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordView, PayPasswordInputView.InputCallback {
    @BindView(R.id.pp_confirm_password)
    PayPasswordInputView mPpConfirmPassword;
    @BindView(R.id.pp_password)
    PayPasswordInputView mPpPassword;
    @BindView(R.id.sb_confirm)
    SuperButton mSbConfirm;
    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;

    /**
     * Read from the launching intent: the mobile number is only shown masked in the title, and
     * smsCode is sent with the new password.
     */
    private String mobile;
    private String smsCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    public void initData(Bundle bundle) {
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
        mTvPayTitle.setText(String.format("请为账户%s设置6位数字的支付密码:", StringUtils.maskPhone(mobile)));
        // The button starts disabled and stays so until both inputs are full.
        mSbConfirm.disable();
        mPpPassword.setInputCallBack(this);
        mPpConfirmPassword.setInputCallBack(this);
    }

    @Override
    public void onComplete(String result) {
        updateConfirmButton();
    }

    /**
     * Runs after every completion or deletion in either input, so deleting a digit from a full
     * field disables the button again.
     */
    private void updateConfirmButton() {
        Log.d("TAG", "mPpPassword.inputFinish=" + mPpPassword.isFull());
        Log.d("TAG", "mPpConfirmPassword.inputFinish=" + mPpConfirmPassword.isFull());
        if (mPpPassword.isFull() && mPpConfirmPassword.isFull()) {
            mSbConfirm.enable();
        } else {
            mSbConfirm.disable();
        }
    }

    @Override
    public void onDelete() {
        updateConfirmButton();
    }

    @SingleClick
    @OnClick(R.id.sb_confirm)
    public void onClick(View view) {
        // Compares the two whole entries; the enabled button already guarantees both are full.
        if (!mPpPassword.getResult().equals(mPpConfirmPassword.getResult())) {
            SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(context);
            builder.setContent("两次密码输入不一致");
            builder.setTitle("密码设置失败");
            builder.setListener(dialog -> dialog.dismiss());
            builder.build().show();
        } else {
            presenter.resetPassword(mPpPassword.getResult(), smsCode);
        }
    }

    @Override
    public void onSettingRefresh() {
        showToast("支付密码设置成功");
        // Triggers a user-info refresh before the screen closes.
        AppEvents.refreshUserInfo();
        finish();
    }

    @Override
    public PasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }
}
