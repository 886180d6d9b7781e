/*
 * Wraps an Activity callback so that it can be stored and run later against a given Activity,
 * printing any exception instead of passing it on.
 */
package com.cv.media.m.home.applink;

import android.app.Activity;

import com.cv.media.lib.common_utils.callback.ICallBack;

public class AppLinkEvent {
    private ICallBack<Activity> runnable;

    public AppLinkEvent setRunnable(ICallBack<Activity> runnable) {
        this.runnable = runnable;
        return this;
    }

    public void execute(Activity activity) {
        try {
            runnable.inUIThread().call(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
