/*
 * Registers the "profile" group: two services and the profile page, each keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.profile.activity.ProfileActivity;
import com.cv.media.m.profile.route.ProfileModuleService;
import com.cv.media.m.profile.route.ProfileService;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/profile/p_base", RouteMeta.build(RouteType.PROVIDER, ProfileService.class, "/profile/p_base", "profile", null, -1, Integer.MIN_VALUE));
    atlas.put("/profile/p_module", RouteMeta.build(RouteType.PROVIDER, ProfileModuleService.class, "/profile/p_module", "profile", null, -1, Integer.MIN_VALUE));
    // The map names the page's injectable extras: "id", with the type code ARouter uses when it
    // injects that value. The double-brace form builds an anonymous HashMap subclass holding that
    // one entry.
    atlas.put("/profile/p_profile", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/profile/p_profile", "profile", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
  }
}
