package com.app.duolabox.ui.fans.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.FansListBean;

import java.util.List;

/**
 * Contract for one page of the fans list.
 */
public interface FansListView extends BaseView {

    /**
     * isRefresh tells the view to replace its rows rather than append to them.
     */
    void showFans(boolean isRefresh, boolean isHasNextPage, List<FansListBean> fansList);
}
