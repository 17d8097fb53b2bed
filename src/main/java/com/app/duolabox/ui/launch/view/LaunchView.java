package com.app.duolabox.ui.launch.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.VersionBean;

/**
 * Screen contract for the launch page.
 */
public interface LaunchView extends BaseView {

    /**
     * No update to offer (or the version check failed): go on to the main page.
     */
    void navigateToMain();

    /**
     * A newer version than the installed one was found.
     */
    void showVersionDialog(VersionBean version);

    /**
     * The download url has arrived; isForceUpdate is the flag of the version being installed.
     */
    void showResult(boolean isForceUpdate, String url);
}
