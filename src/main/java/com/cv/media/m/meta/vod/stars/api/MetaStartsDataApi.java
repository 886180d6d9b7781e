/*
 * Declares two asynchronous person-data calls, one for a person's detail and one for a page of
 * their filmography, each reporting through an APIDataListener instead of returning a value.
 */
package com.cv.media.m.meta.vod.stars.api;

import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.mvx.mvp.APIDataListener;

public interface MetaStartsDataApi {

    void fetchPersonDetailMeta(
        String exPersonId, long personBaseID, APIDataListener<PersonDetailMeta> listener);

    void fetchPersonFilmographies(
        long personBaseID,
        int pageIndex,
        int pageSize,
        String videoType,
        int movie,
        APIDataListener<ResponseDataList<BaseMeta>> listeners);
}
