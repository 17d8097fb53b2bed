/*
 * Gives tag adapters one LayoutInflater, built from the constructor's context, for inflating tag
 * views.
 */
package com.app.duolabox.base.core;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.duolabox.widget.flowlayout.TagAdapter;

/**
 * 流式标签的适配器
 */
public abstract class BaseTagAdapter<T> extends TagAdapter<T> {

    protected LayoutInflater inflater;

    public BaseTagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
}
