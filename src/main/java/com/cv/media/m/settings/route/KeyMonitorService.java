/*
 * Wraps each activity's window callback so that, while monitoring is on, number-key presses reach
 * KeyMonitorManager. An admin-mode change caused by those keys becomes a setAdminEnable call on
 * the account service. init registers the admin-password strategy, wraps the activities already
 * open, and then wraps each activity as it resumes. registerFeedback keeps a single feedback
 * strategy for the fixed key sequence.
 */
package com.cv.media.m.settings.route;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.settings.IKeyMonitorService;
import com.cv.media.c.interfaces.service.settings.IStrategyCallback;
import com.cv.media.lib.common_utils.appstat.AppManager;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.meta.vod.keymonitor.AdminPasswordStrategy;
import com.cv.media.m.meta.vod.keymonitor.FeedBackStrategy;
import com.cv.media.m.meta.vod.keymonitor.KeyMonitorManager;

/**
 * Watches the remote's number keys: once started, the key-down events of every shown activity go
 * through {@link KeyMonitorManager} to the admin password ({@link AdminPasswordStrategy}, whose
 * switch is handed to {@link IAccountSerivce#setAdminEnable}) and, while registered, to the
 * feedback sequence ({@link FeedBackStrategy}).
 */
@Route(path = "/settings/s_key_monitor_service")
public class KeyMonitorService implements IKeyMonitorService {
    private static final String TAG = KeyMonitorService.class.getSimpleName();

    // typed in admin mode, calls the registered feedback callback
    private static final String FEEDBACK_KEY = "0000";

    /**
     * Every wrapped callback checks this on each key. It stays false until setStartMonitor(true),
     * so init alone lets digits pass unwatched.
     */
    private boolean mStartMonitor;
    /**
     * The feedback strategy currently registered with the manager, or null.
     */
    private FeedBackStrategy mFeedBackStrategy;

    @Override
    public void init(Context context) {
        KeyMonitorManager.init();
        KeyMonitorManager.getInstance().register(AdminPasswordStrategy.getInstance());

        // Without this, activities already open when init runs would stay unwrapped until their
        // next resume.
        for (Activity activity : AppManager.INSTANCE.getActivities().getAllActivity()) {
            monitor(activity);
        }
        ContextProvider.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume calls monitor, which skips a window that is already wrapped. An
                // activity resumed many times therefore gets a single wrapper.
                monitor(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void setStartMonitor(boolean start) {
        mStartMonitor = start;
    }

    @Override
    public void registerFeedback(IStrategyCallback callback) {
        // Unregistering first keeps at most one feedback strategy in the manager, so a second
        // registration replaces the first callback.
        unRegisterFeedback();
        mFeedBackStrategy = new FeedBackStrategy(FEEDBACK_KEY, callback::callback);
        KeyMonitorManager.getInstance().register(mFeedBackStrategy);
    }

    @Override
    public void unRegisterFeedback() {
        if (mFeedBackStrategy != null) {
            KeyMonitorManager.getInstance().unregister(mFeedBackStrategy);
            mFeedBackStrategy = null;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Admin mode is read before and after the manager handles the key, so only a key that
        // flips it calls setAdminEnable. For example, false before and true after sends
        // setAdminEnable(true).
        boolean adminMode = AdminPasswordStrategy.getInstance().isAdminMode();
        boolean ate = KeyMonitorManager.getInstance().onKey(view, keyCode, event);
        if (adminMode != AdminPasswordStrategy.getInstance().isAdminMode()) {
            Logger.i(TAG, "admin password typed, admin mode: %s", !adminMode);
            ARouter.getInstance().navigation(IAccountSerivce.class).setAdminEnable(!adminMode);
        }
        // Returns whether the manager used the key. The wrapper ignores this value and dispatches
        // the event anyway.
        return ate;
    }

    private void monitor(Activity activity) {
        Window window = activity.getWindow();
        // A window whose callback is already a MonitorCallback is left alone, so no key is fed to
        // the manager twice.
        if (window == null || window.getCallback() instanceof MonitorCallback) {
            return;
        }
        window.setCallback(new MonitorCallback(window));
    }

    private class MonitorCallback extends WindowCallbackWrapper {
        private final Window mWindow;

        MonitorCallback(Window window) {
            super(window.getCallback());
            mWindow = window;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Only the down event of digit keys 0 to 9 is passed on, so the key-up of the same
            // press is not counted again.
            if (mStartMonitor && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
                KeyMonitorService.this.onKey(mWindow.getDecorView(), event.getKeyCode(), event);
            }
            // The event always goes on to the wrapped callback, so monitoring never consumes a
            // key.
            return super.dispatchKeyEvent(event);
        }
    }
}
