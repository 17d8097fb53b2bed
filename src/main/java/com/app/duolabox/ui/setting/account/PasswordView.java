/*
 * View contract with a single callback, onSettingRefresh, for its presenter.
 */
package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;

public interface PasswordView extends BaseView {

    void onSettingRefresh();
}
