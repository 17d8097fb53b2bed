/*
 * Runs the account cancellation page. A submit click sends updateForceStatus(0) to the presenter,
 * but only when the agreement box is checked. Success comes back through hideDialog, which shows a
 * toast, clears the session, sends a logout event and opens MainActivity through ActivityStack.
 * Errors come back through showDialogError, where code 960 shows a dialog whose only button closes
 * it and code 961 asks for confirmation before resending with updateForceStatus(1). Any other code
 * shows nothing here.
 */
package com.app.duolabox.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.app.ActivityStack;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.dialog.DoubleButtonDialog;
import com.app.duolabox.dialog.SingleButtonDialog;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.main.MainActivity;
import com.app.duolabox.ui.setting.account.AppUpdateView;
import com.app.duolabox.ui.setting.presenter.AppUpdatePresenter;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.ToastUtils;

public class CancelAccountActivity extends BaseActivity<AppUpdatePresenter> implements AppUpdateView {

    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void hideDialog() {
        // Serves as the success path: the toast is shown, then the session is cleared before the
        // logout event and the navigation.
        ToastUtils.showCenteredToast("注销成功");
        PrefUtils.clearSession();
        AppEvents.logout();
        ActivityStack.getInstance().startActivity(context, MainActivity.class);
    }

    @Override
    public AppUpdatePresenter createPresenter() {
        return new AppUpdatePresenter();
    }

    @SingleClick
    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // With the box unchecked no request is sent; a toast asks the user to agree.
        if (mCbAgree.isChecked()) {
            presenter.updateForceStatus(0);
        } else {
            ToastUtils.showCenteredToast("请同意上述内容");
        }
    }

    @Override
    public void showDialogError(int code, String msg) {
        // For 960 the dialog is built with setCancelable(false), and its one button only dismisses
        // it, so nothing is retried.
        if (code == 960) {
            final SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(context);
            builder.setTitle("提示");
            builder.setContent("您的账号下有粉丝存在，不可注销");
            builder.setCancelable(false);
            builder.setListener(new SingleButtonDialog.Listener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.build().show();
        } else {
            // For 961, confirming resends the request with 1 in place of 0, while cancelling only
            // dismisses and sends nothing.
            if (code == 961) {
                final DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(context);
                builder.setMessage("您的账号中还有哆啦宝、哆啦券等资产，是否要进行注销？");
                builder.setDescription("账号一经注销，资产清零，不可找回");
                builder.setCancelText("我再想想");
                builder.setConfirmText("注销账号");
                builder.setCancelable(false);
                builder.setListener(new DoubleButtonDialog.Listener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        presenter.updateForceStatus(1);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.build().show();
            }
        }
    }
}
