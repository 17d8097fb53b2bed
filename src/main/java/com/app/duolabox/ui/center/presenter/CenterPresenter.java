package com.app.duolabox.ui.center.presenter;

import com.app.duolabox.base.core.BasePresenter;

public class CenterPresenter extends BasePresenter<Object> {

    /**
     * Both flags are ignored; the body is empty, so a call sends no request and changes no state.
     */
    public void refresh(boolean refreshUserInfo,boolean refreshHistory) {
    }
}
