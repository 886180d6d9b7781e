/*
 * Fills ARouter's route table for the "account" group: one login page and two services, each keyed
 * by its path. The router loads this table the first time a path in this group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.account.LoginActivity;
import com.cv.media.account.route.AccountModuleService;
import com.cv.media.account.route.AccountService;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extras Integer.MIN_VALUE are ARouter's defaults, so these routes carry no
    // priority or extra flags.
    atlas.put("/account/p_login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/p_login", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/s_base", RouteMeta.build(RouteType.PROVIDER, AccountModuleService.class, "/account/s_base", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/s_module", RouteMeta.build(RouteType.PROVIDER, AccountService.class, "/account/s_module", "account", null, -1, Integer.MIN_VALUE));
  }
}
