package com.app.duolabox.ui.fans.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.FansHomeBean;

/**
 * Screen contract for the fans page.
 */
public interface MyFansView extends BaseView {

    /**
     * The tab types and the inviter state have loaded.
     */
    void showHome(FansHomeBean bean);

    /**
     * The inviter has been bound.
     */
    void onBindSuccess(Object data);

    /**
     * The inviter looked up by the entered code, to be confirmed before binding.
     */
    void onInviterBound(FansHomeBean.SpreaderBean data);
}
