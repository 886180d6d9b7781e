/*
 * Download cache provider for playback: it adds cache jobs for a cloud play source, answers
 * whether items are cached, downloading or downloaded by several keys, and pauses, resumes or
 * removes download tasks. Task operations return Observable<Boolean>, while lookups and
 * removeCache answer synchronously.
 */
package com.cv.media.c.interfaces.service.play;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ICacheService extends IProvider {

    /**
     * Both download checks identify an item by local address, port and index rather than by album.
     */
    boolean isDownloaded(String localIp, int localPort, int index);

    boolean isDownloading(String localIp, int localPort, int index);

    List<DownloadInfo> getDownloadInfoByTTid(String ttid);

    int countUserCachedDownloadInfoByAlbum(long albumid, int index);

    int countUserCachingDownloadInfoByAlbum(long albumid, int index);

    List<DownloadInfo> getUserCacheDownloadInfoByAlbum(long ttid);

    Observable<Boolean> addCache(CloudPlaySource cloudPlaySource, String libId, long albumid, String albumName,
                                 String coverImage, int albumType, int index, int totalIndex, String mediaType, String abbr,
                                 long source, String path, String title, double duration, ICacheCallback downItemListener);

    /**
     * Removes a cached item by account, album, index and ttId and returns a boolean directly,
     * unlike removeDownloadItem, which works by task id and reports through an Observable.
     */
    boolean removeCache(long accountId, int albumId, int index, String ttId);

    boolean isCached(PlayInfo playInfo, String displayName);

    boolean isCache(long accountId, String ttId);

    boolean isCache(long accountId, int albumId, int aIndex, String ttId);

    Observable<Boolean> removeDownloadItem(String downloadTaskUniqueId);

    Observable<Boolean> pauseDownloadItem(String downloadTaskUniqueId);

    Observable<Boolean> resumeDownloadItem(String downloadTaskUniqueId);

    Observable<Boolean> deleteAllDownloadItem();

    Observable<List<DownloadInfo>> getAllDownloadItems();

    void registerUpdateCacheListener(UpdateCacheListener listener);

    /**
     * Takes no listener argument, so it cannot single out one of several registered listeners.
     */
    void unRegisterUpdateCacheListener();



    void resumeDownloads();

    void pauseDownloads();
}
