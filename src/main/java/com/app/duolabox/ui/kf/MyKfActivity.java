/*
 * Opens a customer-service chat through the KfStartHelper SDK. initData first applies one of two
 * themes read from the "moordata" preferences, then builds the helper and sets its request base
 * address. Only after the storage-write permission is granted does it attach user info and start
 * the SDK chat. The order matters: startChat and sendUserInfo both use the helper field, so
 * initHelper must run before the permission callback fires.
 */
package com.app.duolabox.ui.kf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.app.duolabox.R;
import com.app.duolabox.base.core.BaseActivity;
import com.app.duolabox.base.core.BaseView;
import com.app.duolabox.ui.kf.presenter.KfPresenter;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;
import com.moor.imkf.requesturl.RequestUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKfActivity extends BaseActivity<KfPresenter> implements BaseView {
    private SharedPreferences prefs;
    private  int theme;
    /**
     * Created in initHelper; stays null until initData has run.
     */
    private  KfStartHelper helper;

    /**
     * 初始化
     */
    private void initHelper() {
        helper = new KfStartHelper(this);
        //设置请求地址
        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
    }

    /**
     * 启动服务以及发起会话
     */
    private void startChat(KfStartHelper helper) {
        //发送用户信息
        sendUserInfo();
        // User info is sent first so that it is already set on the helper when the chat session is
        // initialized.
        helper.initSdkChat("YOUR_ACCESS_ID", "98878", "123232");

    }
    /**
     * 发送额外的用户信息
     */
 private void sendUserInfo(){
     try {
          JSONObject customInfo = new JSONObject();
          customInfo.put("test01", "test01");
        JSONObject appendUserInfo = new JSONObject();
        // The custom fields travel in customInfo, while the appended object stays empty; a
        // JSONException from put is only printed.
        helper.setUserInfo("",customInfo,true,appendUserInfo);
    } catch (JSONException e) {
         e.printStackTrace();
    }
 }
 @Override
    public void initData(Bundle savedInstanceState) {
             prefs = getSharedPreferences("moordata",MODE_PRIVATE);
             // Any stored value other than 0 or 1 leaves the activity's default theme in place.
             theme = prefs.getInt("system_SYSTHEME",0); //用于主题选择
             //设置主题，设置前请先获取主题数值
             if (theme == 0) {
                setTheme(R.style.MoorStyle);
             } else if (theme == 1) {
                setTheme(R.style.MoorStyleSP);}
           //初始化
            initHelper();
           //开启服务
           PermissionXUtil.checkPermission(this, new OnRequestCallback() {
           @Override
            public void requestSuccess() {
           //请求必要的权限成功
            startChat(helper);
    }}, Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
 }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public KfPresenter createPresenter() {
        return null;
    }
}
