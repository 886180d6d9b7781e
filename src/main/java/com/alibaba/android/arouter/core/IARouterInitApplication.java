package com.alibaba.android.arouter.core;

/**
 * Implemented by a module's {@code Application} (e.g. {@code ProfileApplication}) that registers
 * its ARouter components. Named by the app's code but absent from the served arouter-api 1.5.2.
 */
public interface IARouterInitApplication {
    void registerARouterComponent();
}
