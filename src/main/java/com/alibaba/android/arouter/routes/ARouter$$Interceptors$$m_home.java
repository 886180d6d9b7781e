/*
 * Registers PageInterceptor under priority 5; ARouter orders its registered interceptors by that
 * key and runs them before the navigations it intercepts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.cv.media.m.home.PageInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$m_home implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(5, PageInterceptor.class);
  }
}
