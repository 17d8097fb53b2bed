/*
 * Lets a click through only when more than the given milliseconds have passed since the last
 * accepted one, timed by a tag on the view.
 */
package com.app.duolabox.aop.singleclick;

import android.view.View;

import com.app.duolabox.R;

public class ClickUtils {

    private static int viewTagKey = R.id.singleClick;//自定义的一个ID

    /**
     * 判断View的点击是否合法（大于间隔时间）
     */
    public static boolean passesClickInterval(View view, long clickIntervals) {
        if (null == view) {
            return false;
        }
        long currentTime = System.currentTimeMillis(); //当前系统时间
        long lastTime = view.getTag(viewTagKey) == null ? 0L : (Long) view.getTag(viewTagKey);//获取上次点击时间
        // E.g. interval 1000, last accepted at 5000: a click at 5800 fails and leaves the tag as
        // it was, so only accepted clicks restart the interval.
        if ((currentTime - lastTime) > clickIntervals) {
            view.setTag(viewTagKey, currentTime);
            return true;
        }
        return false;
    }
}
