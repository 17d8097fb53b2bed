/*
 * Tracks live activities in creation order, fed by the lifecycle callbacks in App, and finishes
 * groups of them by exact class. Both finishing methods collect matches into a temporary stack and
 * remove them after the loop, because removing from a Stack while iterating over it throws
 * ConcurrentModificationException. They and pop expect push to have created the stack first.
 */
package com.app.duolabox.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStack {

    private ActivityStack() {
    }

    private static class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the single instance is
         * created lazily and only once, guarded by the JVM's class-initialization locking.
         */
        private static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.instance;
    }

    private Stack<Activity> activities;

    /**
     * 入栈
     */
    public void push(@NonNull Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 出栈
     */
    public void pop(@NonNull Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束并移除指定类型的Activity
     */
    public void finishActivities(Class<?>... activitiesClasses) {
        if (activitiesClasses == null || activitiesClasses.length == 0) {
            return;
        }
        Stack<Activity> activitiesTemp = new Stack<>();
        for (Activity activity : activities) {
            for (Class<?> activitiesClass : activitiesClasses) {
                if (activity.getClass().equals(activitiesClass)) {
                    activitiesTemp.add(activity);
                    activity.finish();
                }
            }
        }
        // Removed here in one step, so the later onActivityDestroyed pop for each finished
        // activity finds nothing left to remove.
        activities.removeAll(activitiesTemp);
    }

    public void startActivity(@NonNull Context localContext, @NonNull Class<?> nClass) {
        startActivityClearTop(localContext, nClass, null);
    }

    /**
     * 从 ActivityStack 中移除之前创建的 Activity，同时启动 Activity
     */
    public void startActivityClearTop(@NonNull Context localContext, @NonNull Class<?> nClass, Bundle bundle) {
        //判断 ActivityStack 中是否有之前创建的 Activity
        boolean exist = false;
        Stack<Activity> activitiesTemp = new Stack<>();
        for (Activity activity : activities) {
            if (activity != null) {
                // E.g. stack [Main, Detail, Login] with nClass Main: Detail and Login are
                // finished, Main stays, and no new Main starts, so the bundle is not delivered.
                if (activity.getClass().equals(nClass)) {
                    exist = true;
                } else {
                    activitiesTemp.add(activity);
                    activity.finish();
                }
            }
        }
        activities.removeAll(activitiesTemp);
        //之前没有创建该 Activity，创建并 start
        if (!exist) {
            Intent intent = new Intent(localContext, nClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            localContext.startActivity(intent);
        }
    }
}
