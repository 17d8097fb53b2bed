package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.CertifyConfigBean;

/**
 * Certify view contract: one callback reports a successful submit and another delivers the
 * CertifyConfigBean.
 */
public interface RealNameAuthView extends BaseView {

    void onSubmitSuccess();

    void showCertifyInfo(CertifyConfigBean certifyConfigBean);
}
