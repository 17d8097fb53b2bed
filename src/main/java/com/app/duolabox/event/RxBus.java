/*
 * One process-wide event bus: post pushes any object into a serialized PublishSubject, so posts
 * from several threads are delivered one at a time. Subscribers get only events posted after they
 * subscribe, filtered by class, on the main thread.
 */
package com.app.duolabox.event;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 事件总线，订阅者在主线程收到事件
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Same instance as getInstance.
     */
    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Alias of toObservable.
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }
}
