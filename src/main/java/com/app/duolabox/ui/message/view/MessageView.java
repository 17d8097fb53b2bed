package com.app.duolabox.ui.message.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.MessageBean;

import java.util.List;

/**
 * Screen contract for the message centre.
 */
public interface MessageView extends BaseView {

    /**
     * isRefresh tells the screen to replace its rows rather than append to them; enableLoadMore
     * says whether another page can be loaded.
     */
    void showMessages(List<MessageBean> messageList, boolean isRefresh, boolean enableLoadMore);
}
