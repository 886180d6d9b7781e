/*
 * Calls its callback each time its own digit key is typed while the shared admin mode is on,
 * reusing the parent's matching with a 2000 ms window; it never consumes the key.
 */
package com.cv.media.m.meta.vod.keymonitor;

import android.view.KeyEvent;
import android.view.View;

/**
 * 管理员模式下，按密码触发回调
 */
public class FeedBackStrategy extends AdminPasswordStrategy{

    private StrategyCallback callback;

    public FeedBackStrategy(String key,StrategyCallback callback) {
        super(key,2000);
        this.callback = callback;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (isAdminMode()) {
            if(checkOnKeyDownPassword(keyCode)){
                callback.callback();
            }
        }
        return false;
    }

}
