/*
 * Lets the user set a new password once an earlier step has supplied the phone number and SMS code
 * through intent extras named mobile and smsCode. The commit button is enabled only while both
 * password fields are non-empty. A tap validates them, then sends mobile, the confirmed password
 * and the code to ResetPasswordPresenter. An empty field is reported in a toast, while a mismatch,
 * like a request error, appears in a single-button dialog. Success shows a toast and closes the
 * screen.
 */
package com.app.duolabox.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.dialog.SingleButtonDialog;
import com.app.duolabox.ui.login.presenter.ResetPasswordPresenter;
import com.app.duolabox.ui.login.view.ResetPasswordView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.PasswordWithClearEditText;
import com.app.duolabox.widget.edittext.listener.CodeInputView;

/**
 * 重置密码页面
 *
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordView,CodeInputView {


    @BindView(R.id.title)
    CustomTitleLayout mTitle;
    @BindView(com.app.duolabox.R.id.pet_new_password)
    PasswordWithClearEditText mPetNewPassword;
    @BindView(com.app.duolabox.R.id.pet_confirm_password)
    PasswordWithClearEditText mPetConfirmPassword;
    @BindView(com.app.duolabox.R.id.cb_showpassword)
    CheckBox mCbShowpassword;
    @BindView(com.app.duolabox.R.id.sb_commit)
    SuperButton mSbCommit;
    private String mobile;
    private String smsCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        mSbCommit.disable();

        // If either extra is missing, its value is null and is passed unchanged to the reset
        // request.
        mobile = getIntent().getStringExtra("mobile");
        smsCode = getIntent().getStringExtra("smsCode");
        // The listener ignores isChecked and flips both fields each time, so they stay in step
        // only if they start in the same visibility state.
        mCbShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                       mPetNewPassword.togglePasswordVisibility();
                                                       mPetConfirmPassword.togglePasswordVisibility();
                                                   }
        );
        // If the box starts unchecked, this change fires the listener once and toggles both
        // fields.
        mCbShowpassword.setChecked(true);
        mPetConfirmPassword.setOnInputTextListener(this);
        mPetNewPassword.setOnInputTextListener(this);
    }


    @Override
    public void onResetPasswordSuccess() {
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void onInputChanged() {
        if (StringUtils.allStringsNotEmpty(mPetConfirmPassword.getText(), mPetNewPassword.getText())) {
            mSbCommit.enable();
        } else {
            mSbCommit.disable();
        }
    }

    @Override
    public int getLayoutId() {
        return com.app.duolabox.R.layout.activity_reset_password;
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @SingleClick
    @OnClick({com.app.duolabox.R.id.sb_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.app.duolabox.R.id.sb_commit:
                if (validateNewPassword()) {
                    // Only the confirmed password is sent; validateNewPassword has just checked
                    // that it equals the new one.
                    presenter.resetPassword(mobile,mPetConfirmPassword.getText(),smsCode);
                }
                break;
        }
    }


    /**
     * 确认新密码
     */
    private boolean validateNewPassword() {
        if (StringUtils.isEmptyString(mPetNewPassword.getText())) {
            showToast("请输入新密码");
            return false;
        }
        if (StringUtils.isEmptyString(mPetConfirmPassword.getText())) {
            showToast("请再次输入新密码");
            return false;
        }

        if (!mPetNewPassword.getText().equals(mPetConfirmPassword.getText())) {
            // The mismatch reuses the error dialog and passes a local code of 1000, which that
            // dialog ignores.
            onRequestError(1000, "您两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestError(int code, String msg) {
        // Every error is shown with the same title and its message text, whatever its code.
        new SingleButtonDialog.Builder(context)
                .setTitle("密码重置失败")
                .setContent(msg)
                .setListener(new SingleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }
}
