/*
 * ARouter provider through which the profile module exposes the Application class it supplies.
 */
package com.cv.media.c.interfaces.service.profile;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IProfileModuleService extends IProvider {
    Class<? extends Application> application();
}
