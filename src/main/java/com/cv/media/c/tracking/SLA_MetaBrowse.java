/*
 * Flow reported as sla_meta_browser; requests to the playlist videos and media detail paths are
 * both recorded under event_meta_api.
 */
package com.cv.media.c.tracking;

import java.util.Arrays;
import java.util.List;

public class SLA_MetaBrowse extends SLA {
    private static final String EVENT_META_API = "event_meta_api";

    @Override
    String slaName() {
        return "sla_meta_browser";
    }

    @Override
    List<SLANetWorkEventGroup> relatedApiGroup() {
        return Arrays.asList(
                new SLANetWorkEventGroup(Arrays.asList(
                        "/api/playlist/videos/v1",
                        "/api/media/detail/v1"), EVENT_META_API)
        );
    }
}
