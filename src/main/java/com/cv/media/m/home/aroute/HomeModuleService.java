/*
 * Registers the home module with the router at a fixed path and reports HomeApplication as its
 * Application class.
 */
package com.cv.media.m.home.aroute;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.home.IHomeModuleService;
import com.cv.media.m.home.HomeApplication;

@Route(path = "/home/s_module")
public class HomeModuleService implements IHomeModuleService {
    public void init(Context context) {
    }

    public Class<? extends Application> application() {
        return (Class<? extends Application>) (Class) HomeApplication.class;
    }

    @Override
    public Class<? extends Activity> crashActivity() {
        // Null here means this module supplies no crash Activity of its own.
        return null;
    }
}
