/*
 * Callbacks for the refund list: the loaded records, and the successful cancellation of one
 * refund.
 */
package com.app.duolabox.ui.order.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.RefundInfoBean;

import java.util.List;

public interface RefundListView extends BaseView {

    void showRefundInfos(List<RefundInfoBean> results);

    void onRefundCancelled();

}
