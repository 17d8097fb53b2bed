/*
 * Transformer for compose: the upstream subscribes on the io pool and emits on the Android main
 * thread, so results can update views; io_main is an alias.
 */
package com.app.duolabox.http;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 子线程请求，主线程回调
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return ioToMainTransformer();
    }
}
