/*
 * Immutable result of a cloud metadata query: a total count and a list of VideoModel. The
 * constructor keeps the list reference it is given.
 */
package com.cv.media.c.interfaces.service.vod;

import java.util.List;

public class CloudMetaResponse {
    private final int totalCount;
    private final List<VideoModel> videos;

    public CloudMetaResponse(int totalCount, List<VideoModel> videos) {
        this.totalCount = totalCount;
        this.videos = videos;
    }
}
