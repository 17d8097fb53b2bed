/*
 * Runs app startup in a fixed order: it builds and stores a device description, configures the
 * HTTP client, then prepares Umeng. Umeng is always pre-initialized, but its full init runs only
 * once the privacy flag in PrefUtils is set. That happens either at startup or later through
 * initUmengCommon after the user agrees.
 */
package com.app.duolabox.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.app.duolabox.bean.UdidBean;
import com.app.duolabox.http.ApiClient;
import com.app.duolabox.http.HttpConfig;
import com.app.duolabox.interceptor.AuthInterceptor;
import com.app.duolabox.interceptor.ErrorInterceptor;
import com.app.duolabox.interceptor.HeaderInterceptor;
import com.app.duolabox.url.AppUrls;
import com.app.duolabox.util.DensityUtils;
import com.app.duolabox.util.PrefUtils;
import com.app.duolabox.util.ScreenUtils;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 初始化app数据
 */
public class AppInitializer {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * 同意隐私协议之后初始化
     */
    public static void initUmengCommon(Context applicationContext) {
        initUmengIfAllowed(applicationContext);
    }

    public static void init(Application application) {
        //设置udid
        initUdid(application);
        //设置http
        initHttp(application);
        //友盟预初始化
        preInitUmeng(application);
    }

    private static void initHttp(Context context) {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setBaseUrl(AppUrls.apiBaseUrl());
        // The response cache is enabled only when App.debug is true.
        httpConfig.setCacheEnabled(App.debug);

        //拦截器
        httpConfig.addInterceptor(new HeaderInterceptor());
        httpConfig.addInterceptor(new AuthInterceptor());
        httpConfig.addInterceptor(new ErrorInterceptor());

        //网络拦截器
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor write nothing; raising it to BODY would log
        // full requests and replies.
        log.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpConfig.addNetworkInterceptor(log);

        //生成client并config
        ApiClient.init(context, httpConfig);
    }

    /**
     * 设置udid
     */
    private static void initUdid(Context context) {
        UdidBean udidBean = new UdidBean();
        udidBean.platform = "ANDROID";
        udidBean.version = DensityUtils.getVersionName(context);
        udidBean.udid = DensityUtils.getDeviceId(context);
        // udid and deviceNo both take the same getDeviceId value.
        udidBean.deviceNo = DensityUtils.getDeviceId(context);
        udidBean.phoneModel = Build.MODEL;
        udidBean.phoneProduct = Build.BRAND;
        // Width and height joined with an asterisk, for example 1080*2340.
        udidBean.screenSize = ScreenUtils.getScreenWidth(context) + "*" + ScreenUtils.getScreenHeight(context);
        udidBean.systemVersion = Build.VERSION.RELEASE;
        // The whole bean is serialized with Gson and stored as a single JSON string.
        PrefUtils.setUuid(new Gson().toJson(udidBean));
    }

    /**
     * 预初始化友盟
     */
    private static void preInitUmeng(Context context) {
        /**
         * 设置组件化的Log开关
         * 参数: boolean 默认为false，如需查看LOG设置为true
         */
        UMConfigure.setLogEnabled(true);
        /**
         * 预初始化组件化基础库，
         * 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
         * 参数1：上下文，不能为空
         * 参数2：友盟 appkey，非必须参数，如果不提供（或者为空），会尝试从AndroidManifest.xml获取，但需要保证其中配置了appkey
         * 参数3：友盟 channel，非必须参数，如果不提供（或者为空），会尝试从AndroidManifest.xml获取，如果没有配置默认值为”Umeng”
         */
        UMConfigure.preInit(context, UMENG_APP_KEY, "umeng");
        // Checked at startup too, so when the privacy flag is already set, the full init happens
        // right after preInit.
        initUmengIfAllowed(context);
    }

    /**
     * 同意隐私协议之后调用
     */
    private static void initUmengIfAllowed(Context context) {
        // Without the privacy flag nothing happens here, so initUmengCommon must be called after
        // consent for the full init to run.
        if (PrefUtils.isPrivacyAllowed()) {
            /**
             * 正式初始化统计、分享、推送能力，同时会初始化之前预初始化的模块能力。
             * 该方法只能被统计SDK调用
             * 参数1：上下文，建议使用Application Context；
             * 参数2：您在友盟管理后台应用管理中申请的“Appkey”，必填参数，替换在本页面第一个编辑框中
             * 参数3：您在友盟管理后台应用管理中申请的“Channel”，必填参数，建议使用"umeng"
             * 参数4："应用统计"单选方法，取值范围只能是："UMConfigure.DEVICE_TYPE_PHONE"或者"UMConfigure.DEVICE_TYPE_BOX",分别对应“手机”和“盒子”模式；
             * 参数5："Push密钥"，在使用Push功能时，需要传入该密钥。如不使用，可以传空字符串或者null，不影响其他功能使用；
             */
            UMConfigure.init(context, UMENG_APP_KEY, "umeng", 1, "");
        }
    }

}
