/*
 * Debounces calls: each pulse() emits into an Observable filtered by throttleWithTimeout, so the
 * registered Consumer runs on an io thread only after no new pulse has arrived for the whole
 * interval. register must come first, because the emitter is captured only when someone
 * subscribes. Until that capture happens on the io scheduler, pulse finds no emitter and the pulse
 * is dropped. The default interval is 1800 ms.
 */
package com.cv.media.m.meta.vod.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 在个时间间隔被重复调用
 */
public class RepeatHandler {

    private Observable observable;
    /**
     * volatile because it is written on an io thread inside subscribe and read by whichever thread
     * calls pulse.
     */
    private volatile ObservableEmitter<? super Integer> subscriber;

    private Disposable subscription = null;

    public RepeatHandler() {
        this(1800);
    }

    /**
     * @param repeatIntervalMillis 重复调用时间间隔，单位毫秒
     */
    public RepeatHandler(int repeatIntervalMillis) {
        this.observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> subscriber) throws Exception {
                RepeatHandler.this.subscriber = subscriber;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .throttleWithTimeout(repeatIntervalMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 触发重复调用
     */
    public void pulse() {
        // Copied to a local so the null check and onNext use the same emitter.
        ObservableEmitter<? super Integer> emitter = subscriber;
        if (emitter != null) {
            emitter.onNext(1);
        }
    }

    /**
     * 注册重复调用方法
     */
    public void register(Consumer<Integer> action) {
        // Each call subscribes again, and the new subscription replaces the emitter and the stored
        // Disposable; unregister disposes only the latest one.
        subscription = observable.subscribe(action);
    }

    public void unregister() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
