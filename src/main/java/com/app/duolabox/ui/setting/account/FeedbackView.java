/*
 * View contract that receives the list of FeedbackConfigBean items and is told when loading should
 * stop being shown.
 */
package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.FeedbackConfigBean;

import java.util.List;

/**
 * 描    述：设置界面VIEW
 */
public interface FeedbackView extends BaseView {

    void showFeedbackConfigs(List<FeedbackConfigBean> feedbackConfigBeanList);

    void hideFeedbackLoading();
}
