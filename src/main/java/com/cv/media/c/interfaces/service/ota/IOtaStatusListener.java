/*
 * Callback through which update download progress and completion are delivered as OtaEvent
 * objects.
 */
package com.cv.media.c.interfaces.service.ota;

public interface IOtaStatusListener {
    void otaStatus(OtaEvent otaEvent);
}
