/*
 * Registers every route of the "home" group, keyed by path: the home and splash pages, the home
 * fragment and five services. Each entry's group must match the first segment of its path, because
 * the router picks the group table by that segment before looking up the full path here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.home.aroute.HomeModuleService;
import com.cv.media.m.home.aroute.HomeService;
import com.cv.media.m.home.aroute.MessageService;
import com.cv.media.m.home.aroute.NotifyService;
import com.cv.media.m.home.aroute.OtaService;
import com.cv.media.m.home.home.ui.HomeActivity;
import com.cv.media.m.home.home.ui.HomeFragment;
import com.cv.media.m.home.splash.ui.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route: navigating to "/home/f_home" returns a new HomeFragment instance rather
    // than starting an activity.
    atlas.put("/home/f_home", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/f_home", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/home", "home", null, -1, Integer.MIN_VALUE));
    // PROVIDER routes are services: navigating to these paths returns the service object instead
    // of opening a page. The home provider index also lists the same classes under their interface
    // names.
    atlas.put("/home/s_base", RouteMeta.build(RouteType.PROVIDER, HomeService.class, "/home/s_base", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/s_message", RouteMeta.build(RouteType.PROVIDER, MessageService.class, "/home/s_message", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/s_module", RouteMeta.build(RouteType.PROVIDER, HomeModuleService.class, "/home/s_module", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/s_notice", RouteMeta.build(RouteType.PROVIDER, NotifyService.class, "/home/s_notice", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/s_ota", RouteMeta.build(RouteType.PROVIDER, OtaService.class, "/home/s_ota", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splash", "home", null, -1, Integer.MIN_VALUE));
  }
}
