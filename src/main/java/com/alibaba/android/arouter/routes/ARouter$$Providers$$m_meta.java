/*
 * Indexes the meta module's two services by interface name: IMetaModuleService resolves to
 * MetaModuleService and IMetaService to MetaManagerService, each pointing at its "/meta/..."
 * route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;
import com.cv.media.m.meta.vod.aroute.MetaModuleService;

import java.util.Map;

public class ARouter$$Providers$$m_meta implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key string must equal the interface's fully qualified class name exactly.
    providers.put("com.cv.media.c.interfaces.service.vod.IMetaModuleService", RouteMeta.build(RouteType.PROVIDER, MetaModuleService.class, "/meta/s_base", "meta", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.vod.IMetaService", RouteMeta.build(RouteType.PROVIDER, MetaManagerService.class, "/meta/s_module", "meta", null, -1, Integer.MIN_VALUE));
  }
}
