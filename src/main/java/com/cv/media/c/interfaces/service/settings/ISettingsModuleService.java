/*
 * ARouter provider through which the settings module exposes the Application class it supplies.
 */
package com.cv.media.c.interfaces.service.settings;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingsModuleService extends IProvider {
    Class<? extends Application> application();
}
