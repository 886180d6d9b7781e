/*
 * Holds the single route of the "net_disk" group: NetDiskService as a provider at
 * "/net_disk/s_base". The class sits in the home module's package, and the home root index
 * registers this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.home.aroute.NetDiskService;

import java.util.Map;

public class ARouter$$Group$$net_disk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/net_disk/s_base", RouteMeta.build(RouteType.PROVIDER, NetDiskService.class, "/net_disk/s_base", "net_disk", null, -1, Integer.MIN_VALUE));
  }
}
