/*
 * Keeps every download in one static list (ITEMS) shared by all instances and by PlayService, and
 * rewrites the JSON store after each status change. init must run first, since it sets the store
 * file that save writes to and loads the saved list. Downloads run one after another on a single
 * background thread. A running download polls its item's status and its presence in the list after
 * every chunk, so pause and remove work by changing that state, not by interrupting the thread.
 * Listener updates are posted to the main thread.
 */
package com.cv.media.m.player.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.ICacheCallback;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.play.UpdateCacheListener;
import com.cv.media.c.proxy.proxy.PrtmEngineConfig;
import com.cv.media.c.proxy.proxy.common.StreamResponse;
import com.cv.media.c.proxy.proxy.httpconn.HttpStreamUrlConnection;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.cloud.CloudStreamUrlDo;
import com.cv.media.m.player.play.manager.PlayDataManager;
import com.cv.media.m.player.play.ui.BasePlayPresenter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Offline cache: downloads the chosen source's stream (its url from the play-url gateway, as for
 * playback) into the stream engine's cache in the app's storage, one at a time, reporting status,
 * progress, speed and size to the listener; the list is kept in a JSON file. A finished item plays
 * from that copy (PlayService.startPlayFromCache).
 */
@Route(path = "/play/s_cache")
public class CacheService implements ICacheService {
    private static final String TAG = CacheService.class.getSimpleName();

    /** A download with what the DownloadInfo does not hold. */
    static class Item {
        DownloadInfo info;
        String ttid;
        String displayMode;
        String source;
    }

    /**
     * Copy-on-write, so loops over it see a snapshot and may remove items while they iterate, as
     * deleteAllDownloadItem does.
     */
    private static final List<Item> ITEMS = new CopyOnWriteArrayList<>();
    /**
     * One thread, so at most one download transfers at a time and queued items run in the order
     * they were enqueued.
     */
    private static final ExecutorService DOWNLOADER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Volatile, because it is written by register and unregister and read in tasks posted to the
     * main thread.
     */
    private static volatile UpdateCacheListener sListener;
    private static File sStore;

    @Override
    public synchronized void init(Context context) {
        File store = PrtmEngineConfig.getCacheFile("downloads.json");
        // Calling init again with the same store file keeps the in-memory list as it is; a
        // different file clears it and loads again.
        if (store.equals(sStore)) {
            return;
        }
        sStore = store; // the list of this Application's storage
        ITEMS.clear();
        try {
            if (sStore.exists()) {
                List<Item> items = GsonUtil.getGson().fromJson(new String(java.nio.file.Files.readAllBytes(sStore.toPath()),
                        StandardCharsets.UTF_8), new TypeToken<List<Item>>() {}.getType());
                for (Item item : items) {
                    // After a restart no download thread is running, so any unfinished item is
                    // loaded as PAUSE until resumeDownloads or resumeDownloadItem queues it again.
                    if (item.info.status != EnumDownloadStatus.FINISHED) {
                        item.info.status = EnumDownloadStatus.PAUSE;
                    }
                    ITEMS.add(item);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "read cache list failed: " + e);
        }
    }

    /**
     * Synchronized, so writes from the download thread and from callers do not overlap on the
     * file; each call replaces the whole file with the current list.
     */
    private static synchronized void save() {
        try {
            sStore.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(sStore)) {
                // The list is copied into an ArrayList before it is handed to Gson.
                out.write(GsonUtil.getGson().toJson(new ArrayList<>(ITEMS)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Logger.e(TAG, "save cache list failed: " + e);
        }
    }

    /** The download of this id, or null. */
    static Item find(String id) {
        // Linear scan on the item id; returns the first match.
        for (Item item : ITEMS) {
            if (item.info.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Item find(long videoId, int season, int episode, String displayMode) {
        // Builds the same id as addCache, e.g. videoId 42, season 1, episode 3 and mode "HD" give
        // "42_1_3_HD"; Locale.ENGLISH keeps the digits ASCII.
        return find(String.format(Locale.ENGLISH, "%d_%d_%d_%s", videoId, season, episode, displayMode));
    }

    /**
     * Every status change is saved and then announced, so the stored list and the listener see the
     * same state.
     */
    private static void update(Item item, EnumDownloadStatus status) {
        item.info.status = status;
        save();
        notifyUpdate(item);
    }

    private static void notifyUpdate(Item item) {
        // The listener is read when the post runs, so one unregistered before then gets nothing;
        // it receives the live DownloadInfo, which the download thread may still be changing.
        MAIN.post(() -> {
            UpdateCacheListener listener = sListener;
            if (listener != null) {
                listener.onUpdate(item.info);
            }
        });
    }

    private static void enqueue(Item item, ICacheCallback callback) {
        // QUEUE is set before the task is submitted; if the item is paused or removed while
        // waiting, download sees this and does nothing.
        update(item, EnumDownloadStatus.QUEUE);
        DOWNLOADER.execute(() -> download(item, callback));
    }

    private static void download(Item item, ICacheCallback callback) {
        DownloadInfo info = item.info;
        // Skips items that are no longer QUEUE (paused while waiting) or no longer in the list.
        if (info.status != EnumDownloadStatus.QUEUE || find(info.id) == null) {
            return;
        }
        update(item, EnumDownloadStatus.DOWNLOADING);
        File file = new File(info.savePath);
        try {
            CloudPlaySource source = GsonUtil.getGson().fromJson(item.source, CloudPlaySource.class);
            // Asks for the stream url in the same way as playback does, with the season, episode
            // and ttid stored on the item.
            CloudStreamUrlDo urlDo = PlayDataManager.getInstance().getCloudDelegatePlayStreamUrlDo(source,
                    PlayServer.getInstance().getPlayType(), source.getResLength(), item.ttid, info.season, info.episode);
            if (urlDo == null) {
                throw new IllegalStateException("no play url");
            }
            file.getParentFile().mkdirs();
            // Bytes already in the file are the resume point: a new file has length 0, and a
            // paused one keeps what it wrote. The count goes into the request, and the file is
            // opened for append.
            long done = file.length();
            HttpStreamUrlConnection conn = new HttpStreamUrlConnection(BasePlayPresenter.USER_AGENT);
            StreamResponse response = conn.executeRequest(conn.buildStreamRequest(0, urlDo.getUrl(), done, -1,
                    null, null, null, -1, null, null, null, null));
            // Uses the total length when the response gives one; otherwise it adds what is left to
            // what is on disk, e.g. 4,000,000 bytes done plus a content length of 6,000,000 gives
            // 10,000,000.
            info.fileSize = response.getTotalLength() > 0 ? response.getTotalLength() : done + response.getContentLength();
            byte[] buf = new byte[64 * 1024];
            long mark = SystemClock.elapsedRealtime();
            long markBytes = done;
            try (InputStream in = response.getInputStream(); OutputStream out = new FileOutputStream(file, true)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = SystemClock.elapsedRealtime();
                    // Speed and progress are refreshed at most once a second. For example,
                    // 3,000,000 bytes in 1,500 ms gives a speed of 2,000,000 bytes per second, and
                    // 5,000,000 of 20,000,000 bytes gives progress 25.
                    if (now - mark >= 1000) {
                        info.downloadSpeed = (done - markBytes) * 1000 / (now - mark);
                        info.downloadProgress = info.fileSize > 0 ? (int) (done * 100 / info.fileSize) : 0;
                        mark = now;
                        markBytes = done;
                        notifyUpdate(item);
                    }
                    // Checked after every chunk. Returning here closes both streams and leaves the
                    // status as the pause or remove set it; the bytes written so far stay on disk
                    // for a later resume unless remove deleted the file.
                    if (info.status != EnumDownloadStatus.DOWNLOADING || find(info.id) == null) {
                        return; // paused or removed
                    }
                }
            }
            // A stream that stops short of the expected size counts as a failure, and the partial
            // file is kept for a later retry.
            if (info.fileSize > done) {
                throw new java.io.EOFException("stream ended at " + done + " of " + info.fileSize);
            }
            // The real byte count replaces the estimate, so the finished size is what is on disk.
            info.fileSize = done;
            info.downloadProgress = 100;
            info.downloadSpeed = 0;
            update(item, EnumDownloadStatus.FINISHED);
        } catch (Exception e) {
            Logger.e(TAG, "download %s failed: %s", info.id, e);
            info.downloadSpeed = 0;
            // The callback is only non-null for the first enqueue from addCache; runs queued later
            // by the resume methods report failure only through the listener.
            update(item, EnumDownloadStatus.FAILED);
            if (callback != null) {
                MAIN.post(() -> callback.onFail(1));
            }
        }
    }

    private static boolean remove(Item item) {
        if (item == null) {
            return false;
        }
        // Once the item leaves the list, a running download of it stops at its next chunk check.
        ITEMS.remove(item);
        new File(item.info.savePath).delete();
        save();
        return true;
    }

    private static List<DownloadInfo> infos(String ttid, long albumId, int season, Boolean finished) {
        List<DownloadInfo> list = new ArrayList<>();
        for (Item item : ITEMS) {
            // A null ttid, a negative albumId or season, or a null finished flag turns off that
            // filter; finished false matches every status other than FINISHED, including QUEUE,
            // DOWNLOADING, PAUSE and FAILED.
            if ((ttid == null || ttid.equals(item.ttid)) && (albumId < 0 || item.info.albumId == albumId)
                    && (season < 0 || item.info.season == season)
                    && (finished == null || finished == (item.info.status == EnumDownloadStatus.FINISHED))) {
                list.add(item.info);
            }
        }
        return list;
    }

    @Override
    public boolean isDownloaded(String ttid, int season, int episode) {
        for (DownloadInfo info : infos(ttid, -1, season, true)) {
            if (info.episode == episode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDownloading(String ttid, int season, int episode) {
        // Paused and failed items count as downloading here, since only FINISHED is excluded.
        for (DownloadInfo info : infos(ttid, -1, season, false)) {
            if (info.episode == episode) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<DownloadInfo> getDownloadInfoByTTid(String ttid) {
        return infos(ttid, -1, -1, null);
    }

    @Override
    public int countUserCachedDownloadInfoByAlbum(long albumVideoId, int season) {
        return infos(null, albumVideoId, season, true).size();
    }

    @Override
    public int countUserCachingDownloadInfoByAlbum(long albumVideoId, int season) {
        return infos(null, albumVideoId, season, false).size();
    }

    @Override
    public List<DownloadInfo> getUserCacheDownloadInfoByAlbum(long albumVideoId) {
        return infos(null, albumVideoId, -1, null);
    }

    @Override
    public Observable<Boolean> addCache(CloudPlaySource playSource, String ttid, long videoId, String videoType, String displayMode, int season, int episode, int episodeDoSize, String title, String poster, long playProgress, String resolution, String audioLang, double rating, ICacheCallback cacheCallback) {
        // Nothing runs until the Observable is subscribed, and then it runs on the subscribing
        // thread.
        return Observable.fromCallable(() -> {
            if (playSource == null) {
                // This failure is reported with code 4 and is called directly on the subscribing
                // thread, unlike the code 1 download failure, which is posted to the main thread.
                cacheCallback.onFail(4);
                return false;
            }
            // A second request for the same video, season, episode and mode adds nothing and still
            // returns true.
            if (find(videoId, season, episode, displayMode) != null) {
                return true;
            }
            Item item = new Item();
            item.ttid = ttid;
            item.displayMode = displayMode;
            item.source = GsonUtil.getGson().toJson(playSource);
            DownloadInfo info = item.info = new DownloadInfo();
            info.id = String.format(Locale.ENGLISH, "%d_%d_%d_%s", videoId, season, episode, displayMode);
            info.albumId = videoId;
            info.videoType = videoType;
            info.title = title;
            info.picUrl = poster;
            info.season = season;
            info.episode = episode;
            // The source's length is only a first estimate; download replaces it with the size
            // from the stream response.
            info.fileSize = playSource.getResLength();
            info.site = playSource.getSite();
            info.acct = playSource.getAcct();
            info.cid = playSource.getCid();
            info.resourceId = playSource.getResId();
            info.resName = playSource.getResName();
            info.decodeKey = playSource.getResKey();
            info.resolution = resolution;
            info.audioLang = audioLang;
            info.lastPlayProgress = playProgress;
            info.rating = rating;
            // kept as the engine's cached channel: it plays through the stream proxy from the file
            info.mediaPlayType = MediaPlayType.MPT.name();
            info.channelHash = info.id;
            // The id doubles as the file name in the engine's cache directory and as the channel
            // hash, so each download has its own file.
            info.savePath = PrtmEngineConfig.getCacheFile(info.id).getPath();
            ITEMS.add(item);
            enqueue(item, cacheCallback);
            return true;
        });
    }

    @Override
    public boolean removeCache(long videoId, int season, int episode, String displayMode) {
        return remove(find(videoId, season, episode, displayMode));
    }

    @Override
    public boolean isCached(PlayInfo playInfo, String displayMode) {
        return isCache(playInfo.getVideoId(), playInfo.getSeason(), playInfo.getEpisode(), displayMode);
    }

    @Override
    public boolean isCache(long videoId, String displayMode) {
        for (Item item : ITEMS) {
            // Matches any season and episode of the video; String.valueOf lets two null modes
            // compare equal without a NullPointerException.
            if (item.info.albumId == videoId && String.valueOf(displayMode).equals(String.valueOf(item.displayMode))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCache(long videoId, int season, int episode, String displayMode) {
        return find(videoId, season, episode, displayMode) != null;
    }

    @Override
    public Observable<Boolean> removeDownloadItem(String downInfoId) {
        return Observable.fromCallable(() -> remove(find(downInfoId)));
    }

    @Override
    public Observable<Boolean> pauseDownloadItem(String downInfoId) {
        return Observable.fromCallable(() -> {
            Item item = find(downInfoId);
            if (item == null || item.info.status == EnumDownloadStatus.FINISHED) {
                return false;
            }
            // Only the status changes here; a running download notices it after its current chunk,
            // and a queued one is skipped when its turn comes.
            update(item, EnumDownloadStatus.PAUSE);
            return true;
        });
    }

    @Override
    public Observable<Boolean> resumeDownloadItem(String downInfoId) {
        return Observable.fromCallable(() -> {
            Item item = find(downInfoId);
            // Only PAUSE, FAILED or QUEUE items are queued again, and they are queued with no
            // failure callback.
            if (item == null || item.info.status == EnumDownloadStatus.FINISHED
                    || item.info.status == EnumDownloadStatus.DOWNLOADING) {
                return false;
            }
            enqueue(item, null);
            return true;
        });
    }

    @Override
    public Observable<Boolean> deleteAllDownloadItem() {
        return Observable.fromCallable(() -> {
            // Safe to remove inside this loop because it runs over a snapshot of the copy-on-write
            // list; each removal deletes the file and saves the list.
            for (Item item : ITEMS) {
                remove(item);
            }
            return true;
        });
    }

    @Override
    public Observable<List<DownloadInfo>> getAllDownloadItems() {
        return Observable.fromCallable(() -> infos(null, -1, -1, null));
    }

    @Override
    public void registerUpdateCacheListener(UpdateCacheListener listener) {
        // Only one listener is kept; registering a new one replaces the old one.
        sListener = listener;
    }

    @Override
    public void unRegisterUpdateCacheListener() {
        sListener = null;
    }

    @Override
    public void resumeDownloads() {
        for (Item item : ITEMS) {
            // Items are queued in list order, and the single thread downloads them one by one.
            if (item.info.status == EnumDownloadStatus.PAUSE || item.info.status == EnumDownloadStatus.FAILED) {
                enqueue(item, null);
            }
        }
    }

    @Override
    public void pauseDownloads() {
        for (Item item : ITEMS) {
            // Queued items are paused too, so their waiting tasks do nothing when they reach the
            // thread.
            if (item.info.status != EnumDownloadStatus.FINISHED) {
                update(item, EnumDownloadStatus.PAUSE);
            }
        }
    }
}
