/*
 * Immutable value for one step of an update download: the kind of event, the target version name,
 * and the received and total counts. Listeners get it through IOtaStatusListener.otaStatus.
 */
package com.cv.media.c.interfaces.service.ota;

public class OtaEvent {
    public enum EventType {
        OTA_EVENT_DOWNLOAD_NEW_VERSION_PROGRESS,
        OTA_EVENT_DOWNLOAD_NEW_VERSION_COMPLETE
    }

    private final EventType event;
    private final String updateVersionName;
    private final long received;
    private final long total;

    /**
     * Stores all four values as given. Nothing checks that received stays at or below total, or
     * that total is nonzero. A listener that shows a fraction, such as 50 of 200 giving 25%, must
     * handle total == 0 itself.
     */
    public OtaEvent(EventType event, String updateVersionName, long received, long total) {
        this.event = event;
        this.updateVersionName = updateVersionName;
        this.received = received;
        this.total = total;
    }

    public EventType getEvent() {
        return event;
    }

    public String getUpdateVersionName() {
        return updateVersionName;
    }

    public long getReceived() {
        return received;
    }

    public long getTotal() {
        return total;
    }
}
