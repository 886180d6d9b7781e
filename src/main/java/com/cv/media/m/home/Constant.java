package com.cv.media.m.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;

/**
 * The home's debug-UI switch (toggled by an admin from the home).
 */
public class Constant {
    private static volatile boolean sDebugUi = false;

    public static boolean isDebugUi() {
        return sDebugUi;
    }

    public static void setDebugUi(boolean debugUi) {
        sDebugUi = debugUi;
    }

    /**
     * Debug content is shown only in debug-UI mode while admin mode is on.
     */
    public static boolean canShowDebugUI() {
        return sDebugUi && ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable();
    }
}
