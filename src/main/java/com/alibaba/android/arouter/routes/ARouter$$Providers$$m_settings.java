/*
 * Indexes the settings module's three services, the key monitor among them, by the fully qualified
 * name of each interface. Each value has the same path, group, default priority and extras as its
 * route in the "settings" group table, so a lookup by path or by interface yields the same class.
 * Keep both tables in step when a path changes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.m.settings.route.KeyMonitorService;
import com.cv.media.m.settings.route.SettingModuleService;
import com.cv.media.m.settings.route.SettingService;

import java.util.Map;

public class ARouter$$Providers$$m_settings implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cv.media.c.interfaces.service.settings.IKeyMonitorService", RouteMeta.build(RouteType.PROVIDER, KeyMonitorService.class, "/settings/s_key_monitor_service", "settings", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.settings.ISettingsModuleService", RouteMeta.build(RouteType.PROVIDER, SettingModuleService.class, "/settings/s_module", "settings", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.settings.ISettingsService", RouteMeta.build(RouteType.PROVIDER, SettingService.class, "/settings/s_service", "settings", null, -1, Integer.MIN_VALUE));
  }
}
