/*
 * Application entry point for the player module. onCreate only logs the start,
 * registerMVPComponent pairs PlayActivity with PlayPresenter in PresenterCenter, and
 * registerARouterComponent registers nothing.
 */
package com.cv.media.m.player;

import android.app.Application;

import com.alibaba.android.arouter.core.IARouterInitApplication;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.IMVPInitApplication;
import com.cv.media.lib.mvx.mvp.PresenterCenter;
import com.cv.media.m.player.play.ui.PlayActivity;
import com.cv.media.m.player.play.ui.PlayPresenter;

public class PlayApplication extends Application implements IARouterInitApplication, IMVPInitApplication {
    private static final String TAG = PlayApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "------PlayApplication onCreate------");
    }

    @Override
    public void registerMVPComponent() {
        // Maps the activity class to its presenter class so PresenterCenter can find the presenter
        // for PlayActivity.
        PresenterCenter.register(PlayActivity.class, PlayPresenter.class);
    }

    @Override
    public void registerARouterComponent() {

    }
}
