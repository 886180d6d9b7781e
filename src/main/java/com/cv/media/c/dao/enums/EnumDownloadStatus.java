/*
 * Download states, from queued through downloading to failed or finished.
 */
package com.cv.media.c.dao.enums;

public enum EnumDownloadStatus {
    QUEUE,
    PAUSE,
    DOWNLOADING,
    FAILED,
    FINISHED,
    FINISHED_INCONSISTENT
}
