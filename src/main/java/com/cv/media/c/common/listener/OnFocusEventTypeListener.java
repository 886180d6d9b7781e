/*
 * Receives a FocusEventType when one of the listed dialogs goes back.
 */
package com.cv.media.c.common.listener;

import com.cv.media.c.common.FocusEventType;

public interface OnFocusEventTypeListener {
    void onFocusEventType(FocusEventType type);
}
