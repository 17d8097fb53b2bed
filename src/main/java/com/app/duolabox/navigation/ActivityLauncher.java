/*
 * Starts an Activity by class, with optional extras copied into the Intent.
 */
package com.app.duolabox.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页面；非Activity的context需要新任务栈
 */
public class ActivityLauncher {

    public static void launch(Context context, Class<?> target) {
        launch(context, target, null);
    }

    public static void launch(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
