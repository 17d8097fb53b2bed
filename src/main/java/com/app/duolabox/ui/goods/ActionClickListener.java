/*
 * Handles clicks on the buy button in the goods detail action row. It first asks CheckLoginAspect
 * whether the user is logged in, and only when that check passes does it call the owning
 * activity's doBuy, which it reaches through the adapter it was built with.
 */
package com.app.duolabox.ui.goods;

import android.view.View;

import com.app.duolabox.aop.login.CheckLoginAspect;
import com.app.duolabox.aop.login.LoginRequired;
import com.app.duolabox.aop.singleclick.SingleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ActionClickListener implements View.OnClickListener {
    // Join points of the hand-woven @LoginRequired advice (CheckLoginAspect)
    private static final JoinPoint.StaticPart loginStaticPart = new Factory("ActionClickListener.java", ActionClickListener.class).makeSJP("method-execution",
            "1", "onClick", "com.app.duolabox.ui.goods.ActionClickListener", "android.view.View", "v", "", "void", 29);
    final ActionDelegateAdapter adapter;

    ActionClickListener(ActionDelegateAdapter adapter) {
        this.adapter = adapter;
    }

    @LoginRequired
    @SingleClick
    @Override
    public void onClick(View v) {
        // The join point carries this listener and the clicked view. When checkLogin returns
        // false, the method returns before doBuy, so no spec request is sent.
        if (!CheckLoginAspect.aspectOf().checkLogin(Factory.makeJP(loginStaticPart, this, this, v))) return;
        adapter.activity.doBuy();
    }
}
