/*
 * Notified with no arguments when watched data has changed.
 */
package com.cv.media.c.config.datastatus;

public interface DataChangeListener {
    void onDataChanged();
}
