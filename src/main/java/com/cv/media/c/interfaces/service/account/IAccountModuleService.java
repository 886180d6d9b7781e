/*
 * ARouter provider that names the account module's Application class.
 */
package com.cv.media.c.interfaces.service.account;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAccountModuleService extends IProvider {
    Class<? extends Application> application();
}
