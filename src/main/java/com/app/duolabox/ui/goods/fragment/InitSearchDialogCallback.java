package com.app.duolabox.ui.goods.fragment;

import android.app.Dialog;

import com.app.duolabox.dialog.DoubleButtonDialog;

class InitSearchDialogCallback implements DoubleButtonDialog.Listener {
  final InitSearchFragment fragment;

  InitSearchDialogCallback(InitSearchFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Confirm passes the fragment's current historyList to deleteTags before dismissing. Cancel only
   * dismisses.
   */
  @Override
  public void onConfirm(Dialog dialog) {
    fragment.presenter.deleteTags(fragment.historyList);
    dialog.dismiss();
  }

  @Override
  public void onCancel(Dialog dialog) {
    dialog.dismiss();
  }
}
