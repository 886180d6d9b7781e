/*
 * Tracks activities in a static stack of weak references, so lookups do not keep a finished
 * activity alive. pushActivity appends, currentActivity reads the newest entry, and
 * specificActivity searches from newest to oldest. clear drops all entries. Nothing removes a
 * single entry, so the stack only grows until clear is called.
 */
package com.cv.media.m.player.play.manager;

import android.app.Activity;

import com.cv.media.lib.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ScreenManager {
    private static final String TAG = ScreenManager.class.getSimpleName();
    /**
     * The stack is static, so every caller reaches the same one through the singleton.
     */
    private static Stack<WeakReference<Activity>> activityStack = new Stack<>();
    private static final ScreenManager instance = new ScreenManager();
    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        return instance;
    }


    // 获取当前Activity（栈中最后压入的）
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // Returns null if the newest activity was already collected; older entries are not
        // consulted.
        WeakReference<Activity> activityWeakReference = activityStack.lastElement();
        return activityWeakReference.get();
    }

    // 获取指定的Activity
    public Activity specificActivity(Class classs) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity currentActivity = activityStack.get(i).get();
            // The class must match exactly, so a subclass of the requested class is not returned.
            // Collected entries are skipped.
            if (currentActivity != null && currentActivity.getClass().equals(classs)) {
                return currentActivity;
            }
        }

        return null;
    }

    // 添加Activity 到堆栈
    public void pushActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    // 清除所有的Activity
    public void clear() {
        Logger.w(TAG, "clear activity");
        activityStack.clear();
    }

}
