/*
 * Implements subtitle reporting by wrapping a PlayDataManager call in an APIRequestTask that is
 * handed to the inherited request method. The boxed season and episode values pass through
 * unchanged, so nulls reach the manager as nulls.
 */
package com.cv.media.m.player.play.api;

import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.APIResultBean;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;
import com.cv.media.m.player.play.manager.PlayDataManager;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class SubtitleApiImpl extends BaseAPIImpl implements SubtitleApi {
    @Override
    public void reportSubtitlesSetting(
            final String metaId,
            final Integer seasonId,
            final Integer episodeId,
            final String language,
            final APIDataListener<ResponseStatus> listener) {
        // The callable subscribes and then returns null. The outcome reaches the listener only
        // through the two consumers, and each is skipped when the listener is null.
        request(new APIRequestTask(this, "reportSubtitlesSetting", true, new Callable<APIResultBean>() {
            @Override
            public APIResultBean call() throws Exception {
                PlayDataManager.getInstance()
                        .reportSubtitlesSetting(metaId, seasonId, episodeId, language)
                        .subscribe(new Consumer<ResponseStatus>() {
                            @Override
                            public void accept(ResponseStatus responseStatus) throws Exception {
                                if (listener != null) {
                                    listener.onSuccess(responseStatus);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Without this error consumer, a failed report would be raised as an
                            // unhandled RxJava error instead of reaching the listener.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable);
                                }
                            }
                        });
                return null;
            }
        }, listener));
    }
}
