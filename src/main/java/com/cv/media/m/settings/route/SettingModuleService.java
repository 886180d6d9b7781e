/*
 * Registered with ARouter at /settings/s_module. init does nothing and application() returns null,
 * so this module supplies no Application class.
 */
package com.cv.media.m.settings.route;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.settings.ISettingsModuleService;

@Route(path = "/settings/s_module")
public class SettingModuleService implements ISettingsModuleService {
    @Override
    public void init(Context context) {
        return;
    }

    @Override
    public Class<? extends Application> application() {
        return null;
    }

}
