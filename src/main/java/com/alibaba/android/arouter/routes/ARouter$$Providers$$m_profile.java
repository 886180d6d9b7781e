/*
 * Indexes the profile module's two services by interface name. Their paths use the "p_" prefix
 * that the profile group also gives its page, so the route type decides that "/profile/p_base" and
 * "/profile/p_module" are services; the prefix does not.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.m.profile.route.ProfileModuleService;
import com.cv.media.m.profile.route.ProfileService;

import java.util.Map;

public class ARouter$$Providers$$m_profile implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cv.media.c.interfaces.service.profile.IProfileService", RouteMeta.build(RouteType.PROVIDER, ProfileService.class, "/profile/p_base", "profile", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.profile.IProfileModuleService", RouteMeta.build(RouteType.PROVIDER, ProfileModuleService.class, "/profile/p_module", "profile", null, -1, Integer.MIN_VALUE));
  }
}
