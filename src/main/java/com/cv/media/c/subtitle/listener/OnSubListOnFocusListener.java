/*
 * Mirrors View.OnFocusChangeListener's signature: called with the view and its new focus state.
 */
package com.cv.media.c.subtitle.listener;

import android.view.View;

public interface OnSubListOnFocusListener {
    void onFocusChange(View v, boolean hasFocus);
}
