/*
 * Callbacks for the after-sale form: refund types mapped to their reasons, and a successful
 * submission.
 */
package com.app.duolabox.ui.order.view;

import com.app.duolabox.base.core.BaseView;

import java.util.List;
import java.util.Map;

public interface PostSaleView extends BaseView {
    void showPostSaleReasons(Map<String, List<String>> maps);

    void onRefundSubmitted();
}
