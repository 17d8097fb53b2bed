/*
 * View contract with two callbacks: an account action succeeded, and a code was submitted.
 */
package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;

/**
 * Describe:个人信息
 */
public interface ProfileView extends BaseView {

    void onAccountActionSuccess();

    void onCodeSubmitted();

}
