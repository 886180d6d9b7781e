/*
 * Registers the "play" group: the playback page and three services, each under its path with the
 * default priority and extras. ARouter reads this table only when a "/play/..." path is first
 * navigated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.player.play.ui.PlayActivity;
import com.cv.media.m.player.router.CacheService;
import com.cv.media.m.player.router.PlayModuleService;
import com.cv.media.m.player.router.PlayService;

import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/play/play" is the only page in this group; the three "s_" paths resolve to service objects
    // rather than screens.
    atlas.put("/play/play", RouteMeta.build(RouteType.ACTIVITY, PlayActivity.class, "/play/play", "play", null, -1, Integer.MIN_VALUE));
    atlas.put("/play/s_base", RouteMeta.build(RouteType.PROVIDER, PlayService.class, "/play/s_base", "play", null, -1, Integer.MIN_VALUE));
    atlas.put("/play/s_cache", RouteMeta.build(RouteType.PROVIDER, CacheService.class, "/play/s_cache", "play", null, -1, Integer.MIN_VALUE));
    atlas.put("/play/s_module", RouteMeta.build(RouteType.PROVIDER, PlayModuleService.class, "/play/s_module", "play", null, -1, Integer.MIN_VALUE));
  }
}
