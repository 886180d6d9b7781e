package com.cv.media.m.player.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.play.IPlayModuleService;
import com.cv.media.m.player.PlayApplication;

/**
 * Registered under this route. It does no init work and only names PlayApplication as the module's
 * Application class.
 */
@Route(path = "/play/s_module")
public class PlayModuleService implements IPlayModuleService {
    /**
     * Do your init work in this method, it will be called when the provider has been loaded.
     *
     * @param context ctx
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Class<? extends Application> application() {
        return PlayApplication.class;
    }
}
