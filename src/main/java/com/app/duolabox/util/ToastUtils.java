/*
 * Shows plain messages through one reused system Toast and custom-layout messages through a new
 * Toast each time. On API 25 the reused toast's internal handler is wrapped by reflection.
 * Exceptions thrown while that toast's messages are dispatched are then printed instead of
 * propagating. Every entry point takes its context from App.getContext().
 */
package com.app.duolabox.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.duolabox.R;
import com.app.duolabox.app.App;

import java.lang.reflect.Field;

/**
 * 吐司弹窗
 */
public class ToastUtils {

    /**
     * Created lazily on the first showToast and kept for the process, so each new message replaces
     * the text of this same toast.
     */
    private static Toast toast; // 复用的 Toast 实例

    // Android 7.1（API 25）上替换 Toast 内部 Handler，吞掉消息分发时的异常
    private static Field toastTnField;
    private static Field toastHandlerField;

    // 反射获取 Toast.mTN 及其 mHandler 字段
    static {
        // If either lookup fails, its field stays null; hookToastHandler then fails inside its
        // try, and the toast is left unwrapped.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the original handler: dispatch runs inside the catch, and handleMessage forwards to
     * the original, so toast behaviour stays the same. The no-argument Handler constructor binds
     * to the calling thread's Looper, so the toast must first be built on a thread that has one.
     */
    private static class SafeHandler extends Handler {
        private Handler target;

        SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler handler = (Handler) toastHandlerField.get(tn);
            toastHandlerField.set(tn, new SafeHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (toast == null) {
            // The application context keeps this long-lived static toast from holding an Activity.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT == 25) {
                hookToastHandler(toast);
            }
        }
        return toast;
    }

    public static void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        Toast toast = getToast(App.getContext());
        toast.setDuration(duration);
        toast.setText(message);
        toast.show();
    }



    // 自定义Toast显示实现

    public static void showCenteredToast(String message) {
        showCenteredToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showCenteredToastWithDuration(String message, int duration) {
        // 屏幕中央显示，无偏移
        showCustomToast(message, duration, Gravity.CENTER, 0, 0);
    }


    /**
     * 显示自定义Toast的核心方法
     *
     * @param message   提示文本
     * @param duration  显示时长，使用Toast.LENGTH_SHORT或LENGTH_LONG
     * @param gravity   吐司在屏幕上的位置，例如Gravity.CENTER, Gravity.TOP, Gravity.BOTTOM等
     * @param xOffset   在源自gravity位置的x方向上的偏移量（像素）
     * @param yOffset   在源自gravity位置的y方向上的偏移量（像素）
     */
    public static void showCustomToast(String message, int duration, int gravity, int xOffset, int yOffset) {
        // 加载自定义布局
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.layout_toast_tip, null);
        // 设置文本
        TextView messageTv = view.findViewById(R.id.content_tv);
        messageTv.setText(message);
        // 创建Toast
        Toast toast = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration);
        toast.setView(view);

        toast.show();
    }


}
