/*
 * Mirrors CompoundButton.OnCheckedChangeListener: the toggled button and its new checked state.
 */
package com.cv.media.c.subtitle.listener;

import android.widget.CompoundButton;

public interface OnSubSwitchListener {
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
