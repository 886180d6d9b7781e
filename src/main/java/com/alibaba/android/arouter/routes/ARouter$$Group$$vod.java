/*
 * Registers the "vod" group's seven pages: list, detail and its transparent variant, root, search,
 * special topic and stars. A path may have more than two segments, as "/vod/detail/transparent"
 * does, because the router takes the group from the first segment only and uses the full path as
 * the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cv.media.m.meta.vod.detail.VodDetailActivity;
import com.cv.media.m.meta.vod.detail.VodDetailActivityTrans;
import com.cv.media.m.meta.vod.list.ui.activity.SpecialTopicActivityMfc;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;
import com.cv.media.m.meta.vod.root.MetaRootActivity;
import com.cv.media.m.meta.vod.search.ui.SearchActivity;
import com.cv.media.m.meta.vod.stars.ui.activity.VodStarsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$vod implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vod/list", RouteMeta.build(RouteType.ACTIVITY, VodListActivity.class, "/vod/list", "vod", null, -1, Integer.MIN_VALUE));
    atlas.put("/vod/detail", RouteMeta.build(RouteType.ACTIVITY, VodDetailActivity.class, "/vod/detail", "vod", null, -1, Integer.MIN_VALUE));
    atlas.put("/vod/detail/transparent", RouteMeta.build(RouteType.ACTIVITY, VodDetailActivityTrans.class, "/vod/detail/transparent", "vod", null, -1, Integer.MIN_VALUE));
    // The root page declares three injectable extras, "id", "type" and "parentId", each mapped to
    // the type code ARouter uses when it fills that field. The other pages declare none, so their
    // maps are null.
    atlas.put("/vod/root", RouteMeta.build(RouteType.ACTIVITY, MetaRootActivity.class, "/vod/root", "vod", new HashMap<String, Integer>() {{put("id", 4); put("type", 9); put("parentId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/vod/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/vod/search", "vod", null, -1, Integer.MIN_VALUE));
    atlas.put("/vod/special", RouteMeta.build(RouteType.ACTIVITY, SpecialTopicActivityMfc.class, "/vod/special", "vod", null, -1, Integer.MIN_VALUE));
    atlas.put("/vod/starts", RouteMeta.build(RouteType.ACTIVITY, VodStarsActivity.class, "/vod/starts", "vod", null, -1, Integer.MIN_VALUE));
  }
}
