/*
 * Starts the whole app: it initializes context access, ARouter, the server host, diagnostics and
 * data-status checks, then builds each module's own Application. The module classes come from
 * services found through ARouter, so ARouter must be initialized first. Each module Application is
 * created, attached to this base context, then started. After all have started, their MVP and
 * ARouter registrations run, and only then do data-status checks and web config begin.
 */
package com.cv.media.account;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.IARouterInitApplication;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.account.AuthParamManager;
import com.cv.media.c.config.datastatus.AutherServer;
import com.cv.media.c.config.datastatus.DataStatusManager;
import com.cv.media.c.config.diagnostics.DiagnosticsManager;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.c.config.webconfig.WebConfigServer;
import com.cv.media.c.interfaces.service.home.IHomeModuleService;
import com.cv.media.c.interfaces.service.play.IPlayModuleService;
import com.cv.media.c.interfaces.service.profile.IProfileModuleService;
import com.cv.media.c.interfaces.service.settings.ISettingsModuleService;
import com.cv.media.c.interfaces.service.vod.IMetaModuleService;
import com.cv.media.c.ui.glide.ImagePathCompletion;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.IMVPInitApplication;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: sets up the framework and ARouter, points the server clients at the host
 * of the setting {@link #KEY_SERVER_HOST}, then creates and runs the Application of every module.
 */
public class MyApplication extends Application implements IARouterInitApplication, IMVPInitApplication {
    private static final String TAG = MyApplication.class.getSimpleName();

    /**
     * CommonPreference key of the server the app talks to (sign-in, user data, web config, images),
     * e.g. "http://host:port"; the device's set-up writes it.
     */
    public static final String KEY_SERVER_HOST = "server_host";

    /**
     * The module Applications, in the order moduleApplications returns them; both registration
     * methods walk this list.
     */
    private final List<Application> mModuleApplications = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.init(this);
        ARouter.init(this);
        // The host is applied before the managers below are initialized and before any module
        // starts, so they see it. An unset key gives "" and leaves the clients unset.
        applyServerHost(CommonPreference.getInstance().getString(KEY_SERVER_HOST, ""));
        DiagnosticsManager.init(this);
        DataStatusManager.init(this);

        for (Class<? extends Application> cls : moduleApplications()) {
            // A null class is skipped, and so is this class, which would otherwise be created
            // again and run its own onCreate.
            if (cls == null || cls == getClass()) {
                continue;
            }
            try {
                Application app = cls.getDeclaredConstructor().newInstance();
                // attachBaseContext is protected in ContextWrapper, so it is reached by
                // reflection. Giving each module this app's base context lets its context calls
                // behave like this app's.
                Method attach = android.content.ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(app, getBaseContext());
                mModuleApplications.add(app);
            } catch (ReflectiveOperationException e) {
                // Any reflective failure aborts startup instead of running with a module missing.
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
        }
        // Every module is attached before any onCreate runs, and they start in the order home,
        // meta, play, profile, settings.
        for (Application app : mModuleApplications) {
            Logger.i(TAG, "module application %s", app.getClass().getSimpleName());
            app.onCreate();
        }
        // Registration waits until every module's onCreate has run.
        registerMVPComponent();
        registerARouterComponent();
        DataStatusManager.getInstance().startCheckDataStatus();
        WebConfigManager.getInstance().startMfc();
    }

    /**
     * The server every client of the app uses: an empty host leaves them unset.
     */
    public static void applyServerHost(String host) {
        // TextUtils.isEmpty treats null as empty too. Any other value goes to the account, auth,
        // web-config and image clients alike.
        if (TextUtils.isEmpty(host)) {
            Logger.w(TAG, "no server host set (%s)", KEY_SERVER_HOST);
            return;
        }
        AuthParamManager.getInstance().setAccountHost(host);
        AutherServer.getInstance().setHosts(host);
        WebConfigServer.getInstance().setHosts(host);
        ImagePathCompletion.HOST_URL = host;
    }

    private static List<Class<? extends Application>> moduleApplications() {
        ARouter router = ARouter.getInstance();
        List<Class<? extends Application>> classes = new ArrayList<>();
        // Each module service names its module's Application class; onCreate skips a null class.
        classes.add(router.navigation(IHomeModuleService.class).application());
        classes.add(router.navigation(IMetaModuleService.class).application());
        classes.add(router.navigation(IPlayModuleService.class).application());
        classes.add(router.navigation(IProfileModuleService.class).application());
        classes.add(router.navigation(ISettingsModuleService.class).application());
        return classes;
    }

    @Override
    public void registerMVPComponent() {
        for (Application app : mModuleApplications) {
            // Only modules that implement the interface are called, in list order.
            if (app instanceof IMVPInitApplication) {
                ((IMVPInitApplication) app).registerMVPComponent();
            }
        }
    }

    @Override
    public void registerARouterComponent() {
        for (Application app : mModuleApplications) {
            if (app instanceof IARouterInitApplication) {
                ((IARouterInitApplication) app).registerARouterComponent();
            }
        }
    }
}
