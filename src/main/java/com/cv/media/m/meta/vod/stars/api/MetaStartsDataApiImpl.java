/*
 * Implements the person-data API by wrapping two MetaManager Rx calls. Each call subscribes on the
 * io scheduler and observes on the main thread. It then forwards the value or the error unchanged
 * to the listener, so listener callbacks run on the main thread. No state is kept between calls,
 * and each call starts its own subscription.
 */
package com.cv.media.m.meta.vod.stars.api;

import com.cv.media.c.meta.model.PersonDetailMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;
import com.cv.media.m.external.meta.MetaManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** 人物信息API 实现类 */
public class MetaStartsDataApiImpl extends BaseAPIImpl implements MetaStartsDataApi {

    @Override
    public void fetchPersonDetailMeta(
        String exPersonId, long personBaseID, APIDataListener<PersonDetailMeta> listener) {
        // Every detail request sends the fixed arguments 30 and "award"; callers can choose only
        // the two ids.
        MetaManager.getPersonDetail(exPersonId, personBaseID, 30, "award")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<PersonDetailMeta>() {
                    @Override
                    public void accept(PersonDetailMeta personDetailMetaDO) throws Exception {
                        // If onSuccess throws, RxJava passes that exception to the error consumer
                        // below, so the same listener then also gets onError.
                        listener.onSuccess(personDetailMetaDO);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(throwable);
                    }
                });
    }

    /**
     * The int named movie in the interface is named released here; Java matches the parameters by
     * position.
     */
    @Override
    public void fetchPersonFilmographies(
        long personBaseID,
        int pageIndex,
        int pageSize,
        String videoType,
        int released,
        APIDataListener<ResponseDataList<BaseMeta>> listener) {
        // The arguments are reordered for MetaManager: the id, type and released flag come first,
        // then the page index and page size.
        MetaManager.getPersonFilmography(personBaseID, videoType, released, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<ResponseDataList<BaseMeta>>() {
                    @Override
                    public void accept(ResponseDataList<BaseMeta> baseMetaResponseDataList)
                        throws Exception {
                        listener.onSuccess(baseMetaResponseDataList);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onError(throwable);
                    }
                });
    }
}
