/*
 * Callback that delivers the current user's usable boxes from a presenter to the screen.
 */
package com.app.duolabox.ui.goods.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.UserUsableBoxListBean;

import java.util.List;

public interface UsableBoxView extends BaseView {
    void showUsableBoxes(List<UserUsableBoxListBean> boxes);
}
