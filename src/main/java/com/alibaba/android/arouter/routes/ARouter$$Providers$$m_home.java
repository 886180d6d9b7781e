/*
 * Indexes the home module's six services by interface name, so code that holds only an interface
 * class can fetch the implementation without depending on this module. Each value repeats the path
 * and group of the matching route, so a service is reached the same way by path or by interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cv.media.m.home.aroute.HomeModuleService;
import com.cv.media.m.home.aroute.HomeService;
import com.cv.media.m.home.aroute.MessageService;
import com.cv.media.m.home.aroute.NetDiskService;
import com.cv.media.m.home.aroute.NotifyService;
import com.cv.media.m.home.aroute.OtaService;

import java.util.Map;

public class ARouter$$Providers$$m_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.cv.media.c.interfaces.service.home.IHomeService", RouteMeta.build(RouteType.PROVIDER, HomeService.class, "/home/s_base", "home", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.home.IHomeModuleService", RouteMeta.build(RouteType.PROVIDER, HomeModuleService.class, "/home/s_module", "home", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.notify.INotifyService", RouteMeta.build(RouteType.PROVIDER, NotifyService.class, "/home/s_notice", "home", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.ota.IOtaService", RouteMeta.build(RouteType.PROVIDER, OtaService.class, "/home/s_ota", "home", null, -1, Integer.MIN_VALUE));
    providers.put("com.cv.media.c.interfaces.service.message.IMessageService", RouteMeta.build(RouteType.PROVIDER, MessageService.class, "/home/s_message", "home", null, -1, Integer.MIN_VALUE));
    // NetDiskService is indexed here although its route lives in the "net_disk" group. Its group
    // field must stay "net_disk", matching "/net_disk/s_base", or the router would look up the
    // path in the wrong group table.
    providers.put("com.cv.media.c.interfaces.service.netdisk.INetDiskService", RouteMeta.build(RouteType.PROVIDER, NetDiskService.class, "/net_disk/s_base", "net_disk", null, -1, Integer.MIN_VALUE));
  }
}
