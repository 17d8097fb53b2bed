/*
 * View callbacks: hide a dialog, or show an error together with a download status.
 */
package com.app.duolabox.ui.setting.account;

import com.app.duolabox.base.core.BaseView;

public interface AppUpdateView extends BaseView {

    void hideDialog();

    void showDialogError(int downloadStatus, String errorInfo);
}
