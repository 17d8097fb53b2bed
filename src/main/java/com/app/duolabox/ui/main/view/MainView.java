/*
 * Callback that MainPresenter.loadMessages uses to pass on the popup notices fetched from the
 * server.
 */
package com.app.duolabox.ui.main.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.MessageBean;

import java.util.List;

public interface MainView extends BaseView {
    void showMessages(List<MessageBean> data);
}
