/*
 * Shows the app's about screen: the installed version name prefixed with V, plus two text links
 * that open the privacy policy and the user agreement as web pages through the navigator. It has
 * no presenter of its own, and its three text fields are filled by the generated binding class.
 */
package com.app.duolabox.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BasePresenter;
import com.app.duolabox.navigation.ActivityNavigator;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.DensityUtils;

public class AboutActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView mTvPrivacyAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The version shown is the installed package's. For example, "1.0.6" is shown as "V1.0.6".
        mTvVersion.setText(String.format("V%s", DensityUtils.getVersionName(this)));
    }

    /**
     * Both link views share one handler. The clicked view's id picks which URL and page title to
     * open, and any other id does nothing.
     */
    @OnClick({R.id.tv_register_agreement, R.id.tv_privacy_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_agreement: {
                ActivityNavigator.openWeb(context, AppUrls.privacyUrl(), "隐私政策");
                break;
            }
            case R.id.tv_register_agreement: {
                ActivityNavigator.openWeb(context, AppUrls.serviceUrl(), "用户协议");
                break;
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
