package com.cv.media.lib.common_utils.callback;

import android.os.Looper;

import com.cv.media.lib.common_utils.async.ThreadsBox;

public interface ICallBack<T> {

    void call(T t);

    /**
     * This callback, run on the main thread: directly when called there, posted otherwise.
     */
    default ICallBack<T> inUIThread() {
        return t -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call(t);
            } else {
                ThreadsBox.getDefaultMainHandler().post(() -> call(t));
            }
        };
    }
}
