package com.cv.media.c.tracking;

import java.util.List;

/**
 * The API paths whose requests count towards one event of an SLA.
 */
class SLANetWorkEventGroup {
    final List<String> relatedPaths;
    final String eventName;

    SLANetWorkEventGroup(List<String> relatedPaths, String eventName) {
        this.relatedPaths = relatedPaths;
        this.eventName = eventName;
    }
}
