/*
 * Indexes the account module's two services by the fully qualified name of the interface each one
 * implements, so a lookup by interface class finds the path and the implementation. Each key must
 * match that interface's name exactly, spelling included, or the lookup by class finds nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.account.route.AccountModuleService;
import com.cv.media.account.route.AccountService;

import java.util.Map;

public class ARouter$$Providers$$m_account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cv.media.c.interfaces.service.account.IAccountModuleService", RouteMeta.build(RouteType.PROVIDER, AccountModuleService.class, "/account/s_base", "account", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.account.IAccountSerivce", RouteMeta.build(RouteType.PROVIDER, AccountService.class, "/account/s_module", "account", null, -1, Integer.MIN_VALUE));
  }
}
