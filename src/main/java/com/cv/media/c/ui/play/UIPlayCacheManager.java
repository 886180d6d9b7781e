/*
 * Holds one process-wide HttpProxyCacheServer, built on the first request under a class lock;
 * later calls return that instance whatever context they pass.
 */
package com.cv.media.c.ui.play;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class UIPlayCacheManager {
    private static HttpProxyCacheServer proxy;
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            synchronized (UIPlayCacheManager.class) {
                if (proxy == null) {
                    proxy = newProxy(context);
                }
            }
        }
        return proxy;
    }

    private static HttpProxyCacheServer newProxy(Context context) {
        // Uses the application context and caches under the app cache directory, capped at 100 *
        // 1024 * 1024 = 104,857,600 bytes.
        return new HttpProxyCacheServer.Builder(context.getApplicationContext())
                .cacheDirectory(new File(context.getApplicationContext().getCacheDir(), "v-fp-cache"))
                .maxCacheSize(100 * 1024 * 1024)
                .build();
    }

}
