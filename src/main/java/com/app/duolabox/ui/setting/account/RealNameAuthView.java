package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.CertifyConfigBean;

/**
 * Certify view contract: one callback shows loading and another delivers the CertifyConfigBean.
 */
public interface RealNameAuthView extends BaseView {

    void showCertifyLoading();

    void showCertifyConfig(CertifyConfigBean certifyConfigBean);
}
