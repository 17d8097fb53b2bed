/*
 * Passes each WeChat result intent, whether it arrives at launch or as a new intent to a running
 * instance, to the shared WeChatManager API and its event handler, then finishes at once.
 */
package com.app.duolabox.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.duolabox.wechat.WeChatManager;

/**
 * 微信回调：把结果交给WeChatManager
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WeChatManager.getInstance().getApi().handleIntent(intent, WeChatManager.getInstance().getEventHandler());
        finish();
    }
}
