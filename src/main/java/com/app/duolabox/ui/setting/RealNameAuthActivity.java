/*
 * Lets the user enter a real name and an ID card number and submit them for real-name
 * certification. On start it asks RealNameAuthPresenter to load the current certification record,
 * and the presenter calls back showCertifyInfo to fill the form. The submit button runs local
 * validation first and then hands the raw field text to the presenter. When the record's status is
 * 1 the form is locked, and a successful submit triggers a user-info refresh before the screen
 * closes.
 */
package com.app.duolabox.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.bean.CertifyConfigBean;
import com.app.duolabox.event.AppEvents;
import com.app.duolabox.ui.setting.presenter.RealNameAuthPresenter;
import com.app.duolabox.ui.setting.account.RealNameAuthView;
import com.app.duolabox.util.StringUtils;
import com.app.duolabox.widget.CustomTitleLayout;
import com.app.duolabox.widget.SuperButton;
import com.app.duolabox.widget.edittext.InputWithTitleView;

/**
 *
 * 类说明 实名认证
 */

public class RealNameAuthActivity  extends BaseActivity<RealNameAuthPresenter> implements RealNameAuthView {

    @BindView(R.id.title_layout)
    CustomTitleLayout mTitleLayout;

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_card_no)
    EditText mEtCardNo;

    @BindView(R.id.itv_bind_weixin)
    InputWithTitleView mItvBindWeixin;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @BindView(R.id.sb_submit)
    SuperButton mSbSubmit;

    /**
     * Checks the name, then the card number, then the agreement box, and stops at the first
     * failure, so only one toast shows at a time. Trimmed text is used only for the emptiness
     * check; onClick still sends the untrimmed text.
     */
    private boolean validateInputs() {
        if (StringUtils.isEmptyString(mEtName.getText().toString().trim())) {
            showToast("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmptyString(mEtCardNo.getText().toString().trim())) {
            showToast("请输入身份证号");
            return false;
        }
        if (!mCbAgree.isChecked()) {
            showToast("请同意将该身份信息用于示例平台实名认证。");
            return false;
        }
        return true;
    }


    /**
     * The presenter calls this after commitCertify succeeds. AppEvents.refreshUserInfo runs before
     * finish, so the refresh is fired while this screen is still alive.
     */
    @Override
    public void onSubmitSuccess() {
        showToast("提交成功");
        AppEvents.refreshUserInfo();
        finish();
    }

    /**
     * Only the load is started here; the fields keep their layout defaults until showCertifyInfo
     * arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.loadCertifyConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_auth_layout;
    }

    @Override
    public RealNameAuthPresenter createPresenter() {
        return new RealNameAuthPresenter();
    }

    @Override
    public void showCertifyInfo(CertifyConfigBean certifyConfigBean) {
        // The loaded record overwrites whatever the user may already have typed in both fields.
        mEtCardNo.setText(certifyConfigBean.getIdentityCardNo());
        mEtName.setText(certifyConfigBean.getName());
        mTitleLayout.setRightText(certifyConfigBean.getStatusDesc());
        mTitleLayout.showRightType(0);

        // Status 1 locks both fields, checks and disables the agreement box, disables the button
        // and uses the status description as its label. Any other status re-enables the button
        // with the "提交" label but does not re-enable fields or the checkbox.
        if (certifyConfigBean.getStatus() == 1) {
            mEtCardNo.setEnabled(false);
            mEtName.setEnabled(false);
            mCbAgree.setChecked(true);
            mCbAgree.setEnabled(false);
            mSbSubmit.disable();
            mSbSubmit.setText(certifyConfigBean.getStatusDesc());
        } else {
            mSbSubmit.enable();
            mSbSubmit.setText("提交");
        }
    }

    @OnClick({R.id.sb_submit})
    public void onClick(View v) {
        // The id check keeps the shared handler specific to the submit button, and the request is
        // sent only when validateInputs returns true.
        if (v.getId() == R.id.sb_submit && validateInputs()) {
            presenter.submitRealName(mEtName.getText().toString(), mEtCardNo.getText().toString());
        }
    }
}
