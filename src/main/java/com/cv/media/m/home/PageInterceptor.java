/*
 * Logs the target path of each ARouter navigation and passes the postcard on unchanged, blocking
 * none.
 */
package com.cv.media.m.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.cv.media.lib.log.Logger;

/**
 * Sees every page navigation (logged) and lets it go on.
 */
@Interceptor(priority = 5)
public class PageInterceptor implements IInterceptor {
    private static final String TAG = "PageInterceptor";

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger.i(TAG, "navigate to %s", postcard.getPath());
        // ARouter waits for onContinue or onInterrupt. Continuing with the same postcard lets the
        // next interceptor or the navigation itself proceed.
        callback.onContinue(postcard);
    }
}
