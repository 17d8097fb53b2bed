/*
 * Callbacks for code login: success, or an unregistered account with the code passed back.
 */
package com.app.duolabox.ui.login.view;

import com.app.duolabox.base.core.BaseView;

public interface CodeLoginView extends BaseView {
    void onCodeLoginSuccess();

    void onAccountNotRegistered(String code);

}
