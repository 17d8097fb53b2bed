/*
 * Runs a fixed 60-second countdown in one-second steps, giving the listener each remaining whole
 * second as text and telling it when time is up; counting begins with start().
 */
package com.app.duolabox.util;

import android.os.CountDownTimer;

public class CodeCountDownTimer extends CountDownTimer {
    public static long TOTAL_MILLIS = 60 * 1000;
    public static long INTERVAL_MILLIS = 1 * 1000;
    private CountdownListener listener;

    public interface CountdownListener {
        void onCountdown(String s);

        void onFinish();
    }

    /**
     * @param listener     计时器监听。
     */
    public CodeCountDownTimer(CountdownListener listener) {
        super(TOTAL_MILLIS, INTERVAL_MILLIS);

        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != listener) {
            // Integer division truncates, so 59,400 ms left reports "59".
            listener.onCountdown((millisUntilFinished / 1000) + "");
        }
    }

}
