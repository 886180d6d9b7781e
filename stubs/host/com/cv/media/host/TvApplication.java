// Stand-in for the device set-up before the app starts: starts the local server (LocalServer) and writes
// its address into the app's server-host setting, grants the storage permission the user grants on first start, then runs the app's own Application (MyApplication).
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        org.robolectric.Shadows.shadowOf(this).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContextProvider.init(this);
        CommonPreference.getInstance().putString(KEY_SERVER_HOST, server.url());
        super.onCreate();
    }
}
