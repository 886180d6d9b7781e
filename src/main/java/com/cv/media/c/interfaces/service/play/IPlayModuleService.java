/*
 * ARouter provider through which the play module exposes the Application class it supplies.
 */
package com.cv.media.c.interfaces.service.play;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPlayModuleService extends IProvider {
    Class<? extends Application> application();
}
