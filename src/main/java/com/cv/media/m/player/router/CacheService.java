package com.cv.media.m.player.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.ICacheCallback;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.play.UpdateCacheListener;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;

import io.reactivex.Observable;

import java.util.List;

@Route(path = "/play/s_cache")
public class CacheService implements ICacheService {
    private static final String TAG = CacheService.class.getSimpleName();

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isDownloaded(String ttid, int season, int episode) {
        return false;
    }

    @Override
    public boolean isDownloading(String ttid, int season, int episode) {
        return false;
    }

    @Override
    public List<DownloadInfo> getDownloadInfoByTTid(String ttid) {
        return null;
    }

    @Override
    public int countUserCachedDownloadInfoByAlbum(long albumVideoId, int season) {
        return 0;
    }

    @Override
    public int countUserCachingDownloadInfoByAlbum(long albumVideoId, int season) {
        return 0;
    }

    @Override
    public List<DownloadInfo> getUserCacheDownloadInfoByAlbum(long albumVideoId) {
        return null;
    }

    @Override
    public Observable<Boolean> addCache(CloudPlaySource playSource, String ttid, long videoId, String videoType, String displayMode, int season, int episode, int episodeDoSize, String title, String poster, long playProgress, String resolution, String audioLang, double rating, ICacheCallback cacheCallback) {
        return null;
    }

    @Override
    public boolean removeCache(long videoId, int season, int episode, String displayMode) {
        return false;
    }

    @Override
    public boolean isCached(PlayInfo playInfo, String displayMode) {
        return false;
    }

    @Override
    public boolean isCache(long videoId, String displayMode) {
        return false;
    }

    @Override
    public boolean isCache(long videoId, int season, int episode, String displayMode) {
        return false;
    }

    @Override
    public Observable<Boolean> removeDownloadItem(String downInfoId) {
        return null;
    }

    @Override
    public Observable<Boolean> pauseDownloadItem(String downInfoId) {
        return null;
    }

    @Override
    public Observable<Boolean> resumeDownloadItem(String downInfoId) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteAllDownloadItem() {
        return null;
    }

    @Override
    public Observable<List<DownloadInfo>> getAllDownloadItems() {
        return null;
    }

    @Override
    public void registerUpdateCacheListener(UpdateCacheListener listener) {

    }

    @Override
    public void unRegisterUpdateCacheListener() {

    }

    @Override
    public void resumeDownloads() {

    }

    @Override
    public void pauseDownloads() {

    }
}
