package com.app.duolabox.ui.goods;

import android.view.View;

import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.aop.singleclick.SingleClick;

/**
 * This handles the buy button inside the action row. It is a separate class so the login and
 * single-click annotations apply to this onClick.
 */
class ActionClickListener implements View.OnClickListener {
    final ActionDelegateAdapter adapter;

    ActionClickListener(ActionDelegateAdapter adapter) {
        this.adapter = adapter;
    }

    @LoginRequired
    @SingleClick
    @Override
    public void onClick(View v) {
        // This takes the same path as the bottom buy button.
        adapter.activity.doBuy();
    }
}
