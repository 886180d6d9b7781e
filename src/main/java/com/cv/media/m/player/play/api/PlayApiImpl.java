/*
 * Implements PlayApi by building requests for the cloud delegate server and by forwarding calls to
 * the PlayDataManager singleton. Each listener method wraps a subscription in an APIRequestTask
 * and passes it to the inherited request call. The callable returns null, so results reach the
 * listener only through the subscription's success and error consumers, and each consumer is
 * skipped when the listener is null. The Observable methods return the manager's stream untouched,
 * while the stream URL lookup runs synchronously and returns null on any failure.
 */
package com.cv.media.m.player.play.api;

import com.cv.media.c.common.model.CommonResult;
import com.cv.media.c.common.model.GetFileUrlResultItem;
import com.cv.media.c.proxy.model.CloudPlayMagnetDo;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.APIResultBean;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.cloud.CloudStreamUrlDo;
import com.cv.media.m.player.play.manager.PlayDataManager;
import com.cv.media.m.player.play.model.DelegateInfo;
import com.cv.media.m.player.play.server.CloudDelegateServer;
import com.cv.media.m.player.play.service.VodTrackingImpl;
import com.cv.media.m.player.utils.PlayHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class PlayApiImpl extends BaseAPIImpl implements PlayApi {

    private static final String TAG = PlayApiImpl.class.getSimpleName();

    /**
     * Builds a DelegateInfo from the source's site, account, key, resource id and login type, plus
     * the media type, size, device MAC and current CDN. It asks CloudDelegateServer for a play URL
     * and wraps the answer with that server's host as the gateway. The result is always marked
     * encrypted and carries the source's resource key as the decode key.
     */
    @Override
    public CloudStreamUrlDo fetchCloudDelegatePlayStreamUrlD(
            final CloudPlaySource playSource,
            final MediaPlayType mediaPlayType,
            final long size,
            final String ttid,
            final int season,
            final int episode) {

        //for tracking
        VodTrackingImpl.tracking_fetchPlayStreamUrlForMmr();

        // The tracking call above runs before the try, so it is recorded even when the lookup
        // later fails.
        try {
            DelegateInfo delegateInfo = new DelegateInfo();
            delegateInfo.setSite(playSource.getSite());
            delegateInfo.setUsername(playSource.getAcct());
            delegateInfo.setPassword(playSource.getAcctKey());
            delegateInfo.setHandle(playSource.getResId());
            delegateInfo.setLoginType(playSource.getLoginType());
            delegateInfo.setMediaType(mediaPlayType);
            delegateInfo.setSize(size);
            delegateInfo.setMac(NetworkManager.getInstance().getMac());
            delegateInfo.setCdn(PlayServer.getInstance().getCdn());
            // Packs ttid, season and episode into one string: ttid "tt1", season 2 and episode 5
            // give "tt1#S2#E5", and a null ttid is formatted as the text null.
            delegateInfo.setExtra(
                    String.format("%s#S%d#E%d",
                            ttid, season, episode));

            CommonResult<GetFileUrlResultItem> resp =
                    CloudDelegateServer.getInstance().getPlayUrlCommonResult(delegateInfo);
            CloudStreamUrlDo cloudStreamUrlDo = new CloudStreamUrlDo();
            cloudStreamUrlDo.setCloudGateWay(CloudDelegateServer.getInstance().getHost());
            cloudStreamUrlDo.setEncrypt(true);
            // A null response or null result makes this line throw, and the catch below turns that
            // into a null return.
            cloudStreamUrlDo.setUrl(resp.getResult().getUrl());
            cloudStreamUrlDo.setServerId(resp.getServerId());
            cloudStreamUrlDo.setDecodeKey(playSource.getResKey());

            return cloudStreamUrlDo;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Error in get remote file http link for res id[%s]", playSource.getResId());
        }
        // Null means some step of the lookup threw, so callers must check for it.
        return null;
    }

    /**
     * Builds the same DelegateInfo as the stream URL lookup, but adds the user type name from
     * PlayServer and the source's resource key. It is resolved through PlayDataManager instead of
     * calling the delegate server directly.
     */
    @Override
    public void fetchCloudPlayMagnetDo(
            final CloudPlaySource playSource,
            final MediaPlayType mediaPlayType,
            final long size,
            final String ttid,
            final int season,
            final int episode,
            final APIDataListener<CloudPlayMagnetDo> listener) {

        //for tracking：
        VodTrackingImpl.tracking_fetchPlayStreamUrlForNew();

        // The task name, the flag and the listener go to the inherited request mechanism. Results
        // are delivered by the subscription below, not through the callable's return value.
        request(new APIRequestTask(this, "fetchCloudPlayMagnetDo", true, new Callable<APIResultBean>() {
            @Override
            public APIResultBean call() throws Exception {
                DelegateInfo delegateInfo = new DelegateInfo();
                delegateInfo.setSite(playSource.getSite());
                delegateInfo.setUsername(playSource.getAcct());
                delegateInfo.setPassword(playSource.getAcctKey());
                delegateInfo.setHandle(playSource.getResId());
                delegateInfo.setLoginType(playSource.getLoginType());
                delegateInfo.setMediaType(mediaPlayType);
                delegateInfo.setSize(size);
                delegateInfo.setMac(NetworkManager.getInstance().getMac());
                delegateInfo.setCdn(PlayServer.getInstance().getCdn());
                delegateInfo.setExtra(
                        String.format("%s#S%d#E%d",
                                ttid, season, episode));

                //会员类型
                delegateInfo.setUserType(PlayServer.getInstance().getUserTypeName());
                //源密钥
                delegateInfo.setResKey(playSource.getResKey());

                Logger.i(TAG, "fetchCloudPlayMagnetDo ttid[%s], mediaPlayType[%s], season[%s], episode[%s]",
                        ttid, mediaPlayType, season, episode);

                // Both outcomes reach the listener through these consumers, and the error consumer
                // keeps a failure from surfacing as an unhandled RxJava error.
                PlayDataManager.getInstance().
                        fetchCloudPlayMagnetDo(delegateInfo)
                        .subscribe(new Consumer<CloudPlayMagnetDo>() {
                            @Override
                            public void accept(CloudPlayMagnetDo cloudPlayMagnetDo) throws Exception {
                                if (listener != null) {
                                    listener.onSuccess(cloudPlayMagnetDo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable);
                                }
                            }
                        });
                // Returning null leaves the task with no result bean of its own, and nothing here
                // waits for the subscription to complete.
                return null;
            }
        }, listener));
    }

    /**
     * Fetches artwork for the video id and the external metadata source and id, using the same
     * task-and-subscribe pattern as fetchCloudPlayMagnetDo.
     */
    @Override
    public void fetchArtwork(
            final long videoId,
            final EMetaSource exMetaSource,
            final String exMetaID,
            final APIDataListener<ResponseDataList<Artwork>> listener) {

        request(new APIRequestTask(this, "fetchArtwork", true, new Callable<APIResultBean>() {
            @Override
            public APIResultBean call() throws Exception {
                PlayDataManager.getInstance().
                        getArtwork(videoId, exMetaSource, exMetaID)
                        .subscribe(new Consumer<ResponseDataList<Artwork>>() {
                            @Override
                            public void accept(ResponseDataList<Artwork> artworkResponseDataList) throws Exception {
                                if (listener != null) {
                                    listener.onSuccess(artworkResponseDataList);
                                }
                            }
                        }, new Consumer<Throwable>() {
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

    /**
     * Delegates entirely to the PlayHelper singleton, with no request task or listener involved.
     */
    @Override
    public long getSize(CloudPlaySource playSource, String ttid, int season, int episode) {
        return PlayHelper.getInstance().getSize(
                playSource,
                ttid,
                season,
                episode);
    }

    /**
     * This is the listener variant of the Observable overload below, and both read from the same
     * PlayDataManager call. The fourth argument, named displayMode here, fills the position the
     * interface calls metaId.
     */
    @Override
    public void fetchPlaySource(
            final long videoId,
            final int season,
            final int episode,
            final String displayMode,
            final APIDataListener<ResponseDataList<CloudPlaySource>> listener) {

        request(new APIRequestTask(this, "fetchPlaySource", true, new Callable<APIResultBean>() {
            @Override
            public APIResultBean call() throws Exception {
                PlayDataManager.getInstance()
                        .getPlaySource(videoId, season, episode, displayMode)
                        .subscribe(new Consumer<ResponseDataList<CloudPlaySource>>() {
                            @Override
                            public void accept(ResponseDataList<CloudPlaySource> listResponseDataList) throws Exception {
                                if (listener != null) {
                                    listener.onSuccess(listResponseDataList);
                                }
                            }
                        }, new Consumer<Throwable>() {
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

    /**
     * Returns the manager's Observable without subscribing to it, so subscription and error
     * handling are left to the caller.
     */
    @Override
    public Observable<ResponseDataList<CloudPlaySource>> fetchPlaySource(long videoId, int season, int episode, String displayMode) {
        return PlayDataManager.getInstance()
                .getPlaySource(videoId, season, episode, displayMode);
    }

    /**
     * Forwards all seven arguments in order. The interface's names transaction, acctId and auth
     * sit in the positions named userSetLang, systemLang and userSetRez here.
     */
    @Override
    public Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(
            String userSetLang,
            String systemLang,
            String userSetRez,
            long videoId,
            int season,
            int episode,
            String displayMode) {
        return PlayDataManager.getInstance()
                .getMediaPlaySource(
                        userSetLang,
                        systemLang,
                        userSetRez,
                        videoId,
                        season,
                        episode,
                        displayMode);
    }
}
