/*
 * Mirrors View.OnKeyListener's signature: the view, key code and event, returning a boolean.
 */
package com.cv.media.c.subtitle.listener;

import android.view.KeyEvent;
import android.view.View;

public interface OnSubListViewKeyListener {
    boolean onKey(View v, int keyCode, KeyEvent event);
}
