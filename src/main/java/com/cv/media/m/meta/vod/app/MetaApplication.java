package com.cv.media.m.meta.vod.app;

import android.app.Application;

import com.alibaba.android.arouter.core.IARouterInitApplication;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.IMVPInitApplication;

/**
 * The meta module's Application class, named by MetaModuleService (/meta/s_base); the module
 * needs no set-up of its own at start.
 */
public class MetaApplication extends Application implements IARouterInitApplication, IMVPInitApplication {
    private static final String TAG = MetaApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "------MetaApplication onCreate------");
    }

    @Override
    public void registerMVPComponent() {

    }

    @Override
    public void registerARouterComponent() {

    }
}
