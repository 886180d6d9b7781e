package com.cv.media.c.config.webconfig;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * A manager whose periodic jobs run on its own thread ({@link #mHandler}).
 */
public abstract class BaseManager {
    protected Context mContext;
    protected Handler mHandler;

    public BaseManager(Context context) {
        mContext = context;
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }
}
