/*
 * Singleton holding two app-wide helpers: an activity list fed by lifecycle callbacks, and a
 * system-status reporter. Activities only sees events after it has been registered as the
 * Application's lifecycle callbacks. getSysStatus reads the memory state through ContextProvider's
 * context each time it is called.
 */
package com.cv.media.lib.common_utils.appstat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cv.media.lib.common_utils.appstat.features.IAppFeatures;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    public static final AppManager INSTANCE = new AppManager();

    private final Activities activities = new Activities();
    /**
     * Can only report LOW_MEMORY; IO_BUSY is never added here.
     */
    private final IAppFeatures app = new IAppFeatures() {
        @Override
        public List<SysStat> getSysStatus() {
            List<SysStat> stats = new ArrayList<>();
            Context context = ContextProvider.getContext();
            // If no context or ActivityManager is available, an empty list is returned.
            ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                // lowMemory is the system's flag for free memory below its threshold, so the list
                // holds at most one entry.
                if (info.lowMemory) {
                    stats.add(SysStat.LOW_MEMORY);
                }
            }
            return stats;
        }
    };

    private AppManager() {
    }

    public Activities getActivities() {
        return activities;
    }

    public IAppFeatures getApp() {
        return app;
    }

    /**
     * The activity stack, oldest first, kept from the Application's lifecycle callbacks.
     */
    public static class Activities implements Application.ActivityLifecycleCallbacks {
        /**
         * Guarded by the instance lock through the synchronized methods.
         */
        private final List<Activity> list = new ArrayList<>();

        public synchronized List<Activity> getAllActivity() {
            // Returns a copy, so callers can iterate it while activities are created or destroyed.
            return new ArrayList<>(list);
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing first keeps each activity in the list once and moves one reported again to
            // the end.
            list.remove(activity);
            list.add(activity);
        }

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            list.remove(activity);
        }

        /**
         * The remaining lifecycle events do not change the list.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
