/*
 * ARouter provider that names the home module's Application class and its crash Activity.
 */
package com.cv.media.c.interfaces.service.home;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeModuleService extends IProvider {
    Class<? extends Application> application();

    Class<? extends Activity> crashActivity();
}
