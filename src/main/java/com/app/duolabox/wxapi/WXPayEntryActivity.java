package com.app.duolabox.wxapi;

/**
 * 微信支付回调，处理同WXEntryActivity
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
