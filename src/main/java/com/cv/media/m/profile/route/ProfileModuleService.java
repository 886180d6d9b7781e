/*
 * Registers the profile module with ARouter at "/profile/p_module" and names ProfileApplication as
 * its Application class; init does nothing.
 */
package com.cv.media.m.profile.route;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.profile.IProfileModuleService;

@Route(path = "/profile/p_module")
public class ProfileModuleService implements IProfileModuleService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Class<? extends Application> application() {
        return ProfileApplication.class;
    }
}
