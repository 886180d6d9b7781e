/*
 * Registers the "settings" group: the settings page and three services, keyed by path. Each
 * service path also appears in the settings provider index, where the same classes are keyed by
 * interface name, so callers can reach a service either way.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.settings.SettingActivity;
import com.cv.media.m.settings.route.KeyMonitorService;
import com.cv.media.m.settings.route.SettingModuleService;
import com.cv.media.m.settings.route.SettingService;

import java.util.Map;

public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The only page in the group; navigating to this path starts SettingActivity, while the other
    // paths return services.
    atlas.put("/settings/p_setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/settings/p_setting", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/s_key_monitor_service", RouteMeta.build(RouteType.PROVIDER, KeyMonitorService.class, "/settings/s_key_monitor_service", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/s_module", RouteMeta.build(RouteType.PROVIDER, SettingModuleService.class, "/settings/s_module", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/s_service", RouteMeta.build(RouteType.PROVIDER, SettingService.class, "/settings/s_service", "settings", null, -1, Integer.MIN_VALUE));
  }
}
