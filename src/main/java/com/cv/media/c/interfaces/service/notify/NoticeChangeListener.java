/*
 * Notified with no arguments when notice data changes.
 */
package com.cv.media.c.interfaces.service.notify;

public interface NoticeChangeListener {
    void onDataChanged();
}
