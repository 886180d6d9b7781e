/*
 * Registers this class under a router path as the module service; init does nothing, and
 * application() reports MetaApplication as the Application class for the module.
 */
package com.cv.media.m.meta.vod.aroute;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.vod.IMetaModuleService;
import com.cv.media.m.meta.vod.app.MetaApplication;

@Route(path = "/meta/s_base")
public class MetaModuleService implements IMetaModuleService {

    @Override
    public void init(Context context) {

    }

    @Override
    public Class<? extends Application> application() {
        return MetaApplication.class;
    }
}
