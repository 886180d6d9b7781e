/*
 * Registers the account module with ARouter at /account/s_base, reporting MyApplication as the
 * module's Application class; init does no work.
 */
package com.cv.media.account.route;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.account.MyApplication;
import com.cv.media.c.interfaces.service.account.IAccountModuleService;

@Route(path = "/account/s_base")
public class AccountModuleService implements IAccountModuleService {

  @Override
  public Class<? extends Application> application() {
    return MyApplication.class;
  }

  @Override
  public void init(Context context) {}
}
