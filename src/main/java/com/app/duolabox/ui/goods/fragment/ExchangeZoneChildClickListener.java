package com.app.duolabox.ui.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

class ExchangeZoneChildClickListener implements OnItemChildClickListener {
  final NewExchangeZoneFragment fragment;

  ExchangeZoneChildClickListener(NewExchangeZoneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A tap on the exchange button opens the goods detail of that position, through the
   * single-click check of ExchangeZoneImageClickListener.
   */
  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    new ExchangeZoneImageClickListener(this, position).onClick(view);
  }
}
