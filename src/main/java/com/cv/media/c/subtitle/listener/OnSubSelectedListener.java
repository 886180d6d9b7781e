/*
 * Receives a selection change as the new index together with the previous one.
 */
package com.cv.media.c.subtitle.listener;


public interface OnSubSelectedListener {
    void onSelected(int newIndex, int oldIndex);
}
