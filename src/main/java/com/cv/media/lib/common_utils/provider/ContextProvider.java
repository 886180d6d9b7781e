/*
 * Keeps the process's Application in a static field that other classes read as their Context. init
 * also registers AppManager's activity tracker for activity lifecycle callbacks. Both getters
 * return null until init has run.
 */
package com.cv.media.lib.common_utils.provider;

import android.app.Application;
import android.content.Context;

import com.cv.media.lib.common_utils.appstat.AppManager;

/**
 * Holds the Application. The app's Application calls {@link #init(Application)} first thing in onCreate.
 */
public class ContextProvider {
    /**
     * volatile lets threads read the field without taking the init lock.
     */
    private static volatile Application sApplication;

    public static synchronized void init(Application application) {
        // A null application, or a repeat call with the same one, returns early, so the callbacks
        // are registered only once.
        if (application == null || sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(AppManager.INSTANCE.getActivities());
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }
}
