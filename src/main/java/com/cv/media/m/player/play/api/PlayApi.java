/*
 * Declares the playback data operations: resolving a cloud play source into a magnet descriptor or
 * a stream URL descriptor, fetching artwork, listing cloud and media play sources, and sizing a
 * source. The listener methods report through an APIDataListener. The Observable methods hand the
 * stream to the caller, and getSize and fetchCloudDelegatePlayStreamUrlD return their values
 * directly.
 */
package com.cv.media.m.player.play.api;

import com.cv.media.c.proxy.model.CloudPlayMagnetDo;
import com.cv.media.c.server.model.Artwork;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.EMetaSource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.player.cloud.CloudStreamUrlDo;

import io.reactivex.Observable;

public interface PlayApi {

    /**
     * getSize takes the same source, path, season and episode, so a caller can compute the size
     * argument with it before calling this.
     */
    void fetchCloudPlayMagnetDo(
            CloudPlaySource source,
            MediaPlayType mediaPlayType,
            long size,
            String remotePathOrNull,
            int seasonNumber,
            int episodeNumber,
            APIDataListener<CloudPlayMagnetDo> callback);

    void fetchArtwork(
            long channelId,
            EMetaSource exMetaSource,
            String exMetaID,
            APIDataListener<ResponseDataList<Artwork>> callback);

    void fetchPlaySource(
            long channelId,
            int season,
            int episodeNumber,
            String metaId,
            APIDataListener<ResponseDataList<CloudPlaySource>> callback);

    Observable<ResponseDataList<CloudPlaySource>> fetchPlaySource(
            long channelId,
            int season,
            int episodeNumber,
            String metaId);

    Observable<ResponseDataList<MediaPlaySource>> getMediaPlaySource(
            String transaction,
            String acctId,
            String auth,
            long channelId,
            int seasonNum,
            int episodeNum,
            String metaId);

    long getSize(CloudPlaySource source, String remotePathOrNull, int seasonNumber, int episodeNumber);

    /**
     * Unlike fetchCloudPlayMagnetDo, the descriptor is returned to the caller instead of being
     * delivered to a listener.
     */
    CloudStreamUrlDo fetchCloudDelegatePlayStreamUrlD(
            CloudPlaySource source,
            MediaPlayType mediaPlayType,
            long size,
            String remotePathOrNull,
            int seasonNumber,
            int episodeNumber);
}
