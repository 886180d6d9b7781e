/*
 * Registers the two services of the "meta" group by path. The meta provider index lists the same
 * classes under their interface names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;
import com.cv.media.m.meta.vod.aroute.MetaModuleService;

import java.util.Map;

public class ARouter$$Group$$meta implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both entries use the default priority and extras, so neither route carries flags.
    atlas.put("/meta/s_base", RouteMeta.build(RouteType.PROVIDER, MetaModuleService.class, "/meta/s_base", "meta", null, -1, Integer.MIN_VALUE));
    atlas.put("/meta/s_module", RouteMeta.build(RouteType.PROVIDER, MetaManagerService.class, "/meta/s_module", "meta", null, -1, Integer.MIN_VALUE));
  }
}
