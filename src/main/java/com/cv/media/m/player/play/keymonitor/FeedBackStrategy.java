/*
 * Runs a callback when its own digit sequence is typed within two seconds, but only while the
 * shared admin mode is on.
 */
package com.cv.media.m.player.play.keymonitor;

import android.view.KeyEvent;
import android.view.View;

public class FeedBackStrategy extends AdminPasswordStrategy{

    private StrategyCallback callback;

    public FeedBackStrategy(String key, StrategyCallback callback) {

        super(key, 2000);

        this.callback = callback;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // adminMode is static in the parent, so this check follows the mode toggled through the
        // singleton.
        if(isAdminMode()){

            if(checkOnKeyDownPassword(keyCode)){
                callback.callback();
            }
        }

        return false;
    }
}
