/*
 * ARouter provider through which the metadata module exposes the Application class it supplies.
 */
package com.cv.media.c.interfaces.service.vod;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMetaModuleService extends IProvider {
    Class<? extends Application> application();
}
