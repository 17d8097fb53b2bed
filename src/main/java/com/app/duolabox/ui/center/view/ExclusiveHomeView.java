/*
 * Receives the new-user area's status code and pages of box items with refresh and has-more flags.
 */
package com.app.duolabox.ui.center.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.ExclusiveHomeListBean;

import java.util.List;

public interface ExclusiveHomeView extends BaseView {

    void showStatus(int status);

    void showList(boolean isRefresh, boolean hasMore, List<ExclusiveHomeListBean> list);
}
