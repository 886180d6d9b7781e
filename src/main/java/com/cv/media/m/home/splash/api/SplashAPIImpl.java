/*
 * Fetches splash ads by submitting an APIRequestTask labelled "splashAds" to the base class's
 * request mechanism. The task's runnable looks up INotifyService through ARouter and passes its ad
 * messages to the listener with successOnListener. The listener is also given to the task itself,
 * alongside the runnable.
 */
package com.cv.media.m.home.splash.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.model.AdMessage;
import com.cv.media.c.interfaces.service.notify.INotifyService;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;

import java.util.List;

public class SplashAPIImpl extends BaseAPIImpl implements SplashAPI {

    @Override
    public void fetchADs(APIDataListener<List<AdMessage>> listener) {
        request(
                new APIRequestTask(
                        this,
                        "splashAds",
                        true,
                        new Runnable() {
                            @Override
                            public void run() {
                                successOnListener(
                                        listener,
                                                        ARouter.getInstance()
                                                                .navigation(
                                                                        INotifyService
                                                                                .class)
                                                .getAdMessages());
                            }
                        },
                        listener));
    }
}
