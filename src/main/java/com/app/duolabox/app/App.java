/*
 * Sets the application context, keeps ActivityStack in step with activity creation and
 * destruction, and hands startup to AppInitializer. Its static block registers the default header
 * and footer for every SmartRefreshLayout before any layout exists.
 */
package com.app.duolabox.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.app.duolabox.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class App extends Application {

    /**
     * Read during AppInitializer.initHttp to decide the HTTP cache setting, so it must be set
     * before onCreate runs to have any effect.
     */
    public static boolean debug;

    private static Context context;

    public static Context getContext() {
        return context;
    }

    //修改默认主题
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader header = new ClassicsHeader(context);
            // The header reads its colors through the static context, so it relies on onCreate
            // having set that context before any refresh layout is built; the footer uses the
            // context handed to the creator instead.
            header.setAccentColor(getContext().getResources().getColor(R.color.colorPrimary));
            header.setPrimaryColor(getContext().getResources().getColor(R.color.color_FF3F62));
            return header;
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setAccentColor(context.getResources().getColor(R.color.colorPrimary));
            footer.setPrimaryColor(context.getResources().getColor(R.color.color_FF3F62));
            footer.setDrawableSize(20.0F);
            return footer;
        });
    }

    /**
     * 记录Activity的创建与销毁
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().pop(activity);
            }
        });
    }

    /**
     * multidex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so the secondary dex files are loaded before
        // other app classes are needed.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the refresh header reads it through getContext.
        context = this;
        //注册Activity的生命周期回调
        registerLifecycleCallbacks();
        //参数初始化
        AppInitializer.init(this);
    }

}
