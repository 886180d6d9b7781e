/*
 * Declares the splash screen view for the presenter. It has outcomes to show (permission failure,
 * low storage, no network, ads, version), navigation to login or home, and @ViewCallback
 * registrations through which user actions reach the presenter. notifyUserSawAd defaults to a
 * no-op.
 */
package com.cv.media.m.home.splash;

import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.mvx.mvp.BaseViewInterface;

import java.util.List;

public interface SplashView extends BaseViewInterface {

    void uiPermissionGrantedFail();

    void uiStorageLessThanLimit();

    void uiNoNetWork();

    void showAd(List<String> ads);

    void showVersion(String version);

    @ViewCallback
    void notifyClickPermissionFailedConfirm(ICallBack<Object> cb);

    @ViewCallback
    void notifyClickStorageLessConfirm(ICallBack<Object> cb);

    @ViewCallback
    void notifyClickStorageLessIgnore(ICallBack<Object> cb);

    @ViewCallback
    void notifyClickSkipAd(ICallBack<Object> cb);

    @ViewCallback
    void notifyClickNoNetConfirm(ICallBack<Object> cb);

    @ViewCallback
    default void notifyUserSawAd(ICallBack<Integer> cb) {
    }

    void toLoginPage();

    void toHomePage();

}
