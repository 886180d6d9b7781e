/*
 * Indexes the player module's three services by interface name, so the play, cache and module
 * services can be found from their interface class alone. Each entry's path and group match the
 * "/play/..." routes, so a lookup by path or by interface gives the same implementation class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.m.player.router.CacheService;
import com.cv.media.m.player.router.PlayModuleService;
import com.cv.media.m.player.router.PlayService;

import java.util.Map;

public class ARouter$$Providers$$m_player implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cv.media.c.interfaces.service.play.IPlayService", RouteMeta.build(RouteType.PROVIDER, PlayService.class, "/play/s_base", "play", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.play.ICacheService", RouteMeta.build(RouteType.PROVIDER, CacheService.class, "/play/s_cache", "play", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.play.IPlayModuleService", RouteMeta.build(RouteType.PROVIDER, PlayModuleService.class, "/play/s_module", "play", null, -1, Integer.MIN_VALUE));
  }
}
