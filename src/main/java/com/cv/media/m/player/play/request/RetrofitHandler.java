/*
 * Stores a request context together with an Android Context and runs a supplied RetrofitCallable
 * against the stored request context.
 */
package com.cv.media.m.player.play.request;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class RetrofitHandler<T> {

    private T requestContext;
    private Context context;

    public RetrofitHandler(T context, Context currentContext) {
        requestContext = context;
        this.context = currentContext;
    }

    public void remoteApi(RetrofitCallable<T> retrofitCallable, boolean slient) {
        if (!slient) {
            Observable.just(1)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {

                        }
                    });
        }

        // The callable runs synchronously on the calling thread with the context given to the
        // constructor, whatever the slient flag.
        retrofitCallable.call(requestContext);
    }

    /**
     * Shorthand for the non-silent form.
     */
    public void remoteApi(RetrofitCallable<T> retrofitCallable) {
        remoteApi(retrofitCallable, false);
    }
}
