/*
 * Handles the events of a pay-password view for a blind-box order: a completed password submits
 * the payment through the owner fragment's presenter and closes both dialogs, cancel closes only
 * the password dialog, and a forgotten password does nothing.
 */
package com.app.duolabox.ui.goods.fragment;

import com.app.duolabox.dialog.PayPasswordDialog;
import com.app.duolabox.widget.payPassword.PayPassView;
import com.shehuan.nicedialog.BaseNiceDialog;

import java.math.BigDecimal;
import java.util.List;

class BoxGoodsPayPassCallback implements PayPassView.OnPasswordListener {
  final BoxGoodsFragment owner;

  final double amount;

  final List goods;

  final BaseNiceDialog dialog;

  final PayPasswordDialog payDialog;

  BoxGoodsPayPassCallback(BoxGoodsFragment owner, double amount, List goods,
      BaseNiceDialog dialog, PayPasswordDialog payDialog) {
    this.owner = owner;
    this.amount = amount;
    this.goods = goods;
    this.dialog = dialog;
    this.payDialog = payDialog;
  }

  @Override
  public void onPasswordComplete(String password) {
    // The amount goes out as plain text without trailing zeros: 100.0 gives 100 rather than 1E+2,
    // and 12.50 gives 12.5.
    owner.presenter.payBlindboxOrder(
        BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString(), goods, password);
    dialog.dismiss();
    payDialog.dismiss();
  }

  @Override
  public void onPasswordCancel() {
    payDialog.dismiss();
  }

  @Override
  public void onForgetPassword() {
  }
}
