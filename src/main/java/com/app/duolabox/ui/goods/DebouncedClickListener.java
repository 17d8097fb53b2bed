/*
 * Opens the goods search screen, using the classification activity's context, when the search box
 * is tapped; the handler is annotated @SingleClick.
 */
package com.app.duolabox.ui.goods;

import android.view.View;

import com.app.duolabox.aop.singleclick.SingleClick;
import com.app.duolabox.navigation.ActivityNavigator;

class DebouncedClickListener implements View.OnClickListener {
    final GoodsClassificationActivity activity;

    DebouncedClickListener(GoodsClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        ActivityNavigator.openSearchGoods(activity.context);
    }

}
