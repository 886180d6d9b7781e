// Stand-in for the device set-up before the app starts: starts the local server (LocalServer) and writes
// its address into the app's server-host setting, grants the storage permission the user grants on first start, leaves touch mode (a remote, no touch screen),
// then runs the app's own Application (MyApplication).
// Named by the TV (Tv) and by the tests that start the app.
package com.cv.media.host;

import com.cv.media.account.MyApplication;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import java.io.IOException;

public class TvApplication extends MyApplication {
    public static LocalServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) server = new LocalServer();
            // ARouter keeps its routes and providers in statics: a device starts each Application in a new process, the tests many in one JVM, so ARouter starts afresh
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            for (String flag : new String[]{"launcher.ARouter.hasInit", "launcher._ARouter.hasInit", "core.InterceptorServiceImpl.interceptorHasInit"}) {
                int dot = flag.lastIndexOf('.');
                java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter." + flag.substring(0, dot)).getDeclaredField(flag.substring(dot + 1));
                field.setAccessible(true);
                field.set(null, false);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.Shadows.shadowOf(this).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has a remote, no touch screen
        ContextProvider.init(this);
        CommonPreference.getInstance().putString(KEY_SERVER_HOST, server.url());
        super.onCreate();
    }
}
