/*
 * Module Application that supplies registrations through the two init interfaces it implements.
 * onCreate only adds a log line, registerMVPComponent fills PresenterCenter with view-to-presenter
 * pairs, and registerARouterComponent registers nothing.
 */
package com.cv.media.m.home;

import android.app.Application;

import com.alibaba.android.arouter.core.IARouterInitApplication;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.IMVPInitApplication;
import com.cv.media.lib.mvx.mvp.PresenterCenter;
import com.cv.media.m.home.home.service.HomePresenter;
import com.cv.media.m.home.home.ui.HomeFragment;
import com.cv.media.m.home.homesub.list.service.ListGridPresenter;
import com.cv.media.m.home.homesub.list.ui.ListGridFragment;
import com.cv.media.m.home.homesub.mylist.service.MyListPresenter;
import com.cv.media.m.home.homesub.mylist.ui.MyListFragment;
import com.cv.media.m.home.homesub.waterfall.service.WaterFallPagePresenter;
import com.cv.media.m.home.homesub.waterfall.ui.WaterFallFragment;
import com.cv.media.m.home.splash.service.SplashPresenter;
import com.cv.media.m.home.splash.ui.SplashActivity;

/**
 * The home module's Application: pairs the splash and home views with their presenters.
 */
public class HomeApplication extends Application implements IARouterInitApplication, IMVPInitApplication {
    private static final String TAG = HomeApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Marks in the log that this Application has been created.
        Logger.i(TAG, "------HomeApplication onCreate------");
    }

    @Override
    public void registerMVPComponent() {
        // Each call pairs one view class, an activity or a fragment, with its presenter class.
        // Five pairs cover the splash screen, the home fragment, and the waterfall, list-grid and
        // my-list pages.
        PresenterCenter.register(SplashActivity.class, SplashPresenter.class);
        PresenterCenter.register(HomeFragment.class, HomePresenter.class);
        PresenterCenter.register(WaterFallFragment.class, WaterFallPagePresenter.class);
        PresenterCenter.register(ListGridFragment.class, ListGridPresenter.class);
        PresenterCenter.register(MyListFragment.class, MyListPresenter.class);
    }

    @Override
    public void registerARouterComponent() {

    }
}
