/*
 * Callback contract through which QrCodePresenter delivers the loaded invite configuration to its
 * screen.
 */
package com.app.duolabox.ui.qrcode.view;

import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.bean.InviteConfigBean;

public interface QrCodeView extends BaseView {

    void showInviteConfig(InviteConfigBean bean);
}
