package com.app.duolabox.ui.goods.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.duolabox.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

class ExchangeZoneChildClickListener implements OnItemChildClickListener {
  final NewExchangeZoneFragment fragment;

  ExchangeZoneChildClickListener(NewExchangeZoneFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A child click only installs the image listener for that position. The detail page opens on a
   * later click of ivGoodsImage.
   */
  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    ((ImageView) view.findViewById(R.id.ivGoodsImage)).setOnClickListener(
        new ExchangeZoneImageClickListener(this, position));
  }
}
