/*
 * String constants, one for each @ViewCallback method of SplashView, whose values equal the method
 * names exactly, so callbacks can be referenced by name.
 */
package com.cv.media.m.home.splash;

public final class SplashView_ViewCallBack {
    public static final String notifyClickPermissionFailedConfirm =
            "notifyClickPermissionFailedConfirm";
    public static final String notifyClickStorageLessConfirm = "notifyClickStorageLessConfirm";
    public static final String notifyClickStorageLessIgnore = "notifyClickStorageLessIgnore";
    public static final String notifyClickSkipAd = "notifyClickSkipAd";
    public static final String notifyClickNoNetConfirm = "notifyClickNoNetConfirm";
    public static final String notifyUserSawAd = "notifyUserSawAd";
}
