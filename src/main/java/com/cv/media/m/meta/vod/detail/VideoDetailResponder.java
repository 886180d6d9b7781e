/*
 * Callbacks that deliver detail results: media meta through the single or multi callback, a
 * response list of similar BaseMeta items, or an error with its Throwable and message.
 */
package com.cv.media.m.meta.vod.detail;

import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataList;

public interface VideoDetailResponder {
    void onResponseSingle(MediaMeta mediaMeta);

    void onResponseMulti(MediaMeta mediaMeta);

    void onResponseSimilar(ResponseDataList<BaseMeta> baseMetaResponseDataList);

    void onResponseError(Throwable error, String msg);
}
