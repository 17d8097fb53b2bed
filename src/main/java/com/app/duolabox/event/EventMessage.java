/*
 * Carries one bus event: an action string and a Bundle of extras; the one-argument constructor
 * supplies an empty Bundle, so getExtras is non-null there.
 */
package com.app.duolabox.event;

import android.os.Bundle;

/**
 * RxBus上传递的事件
 */
public class EventMessage {

    private final String action;
    private final Bundle extras;

    public EventMessage(String action) {
        this(action, new Bundle());
    }

    public EventMessage(String action, Bundle extras) {
        this.action = action;
        this.extras = extras;
    }

    public String getAction() {
        return action;
    }

    public Bundle getExtras() {
        return extras;
    }
}
