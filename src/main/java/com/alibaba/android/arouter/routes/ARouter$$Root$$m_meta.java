/*
 * Points the "meta" and "vod" groups at their route tables, so this module supplies both the meta
 * service paths and every "/vod/..." page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m_meta implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("meta", ARouter$$Group$$meta.class);
    routes.put("vod", ARouter$$Group$$vod.class);
  }
}
