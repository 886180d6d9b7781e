package com.cv.media.m.player.router;

import static com.cv.media.m.player.play.ui.PlaybackTest.idleFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.playInfo;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;
import com.cv.media.c.interfaces.service.play.ICacheCallback;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.host.LocalServer;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.m.player.play.ui.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A download of a title's stream: its statuses, the file, playback from it, removal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class CacheServiceTest {
    private static final ICacheCallback NO_CALLBACK = new ICacheCallback() {
        @Override public void onFail(int code) { }
        @Override public void onSuccess() { }
    };

    private static DownloadInfo download(ICacheService cache, PlayInfo info) {
        CloudPlaySource source = GsonUtil.getGson().fromJson(info.getExtra1(), CloudPlaySource.class);
        assertTrue(cache.addCache(source, info.getTtid(), info.getVideoId(), info.getVideoType(), "hide3d", 0, 0, 0,
                info.getTitle(), "", 0, "1080P", "en", 7.4, NO_CALLBACK).blockingFirst());
        return cache.getAllDownloadItems().blockingFirst().get(0);
    }

    @Test
    public void downloadFinishesPlaysAndIsRemoved() {
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        List<EnumDownloadStatus> seen = new CopyOnWriteArrayList<>();
        cache.registerUpdateCacheListener(d -> { if (seen.isEmpty() || seen.get(seen.size() - 1) != d.status) seen.add(d.status); });
        DownloadInfo info = download(cache, playInfo(1001, "tt9000001", "Harbour Lights", 0, 0));
        waitFor(() -> info.status == EnumDownloadStatus.FINISHED && seen.contains(EnumDownloadStatus.FINISHED));
        assertEquals(EnumDownloadStatus.FINISHED, seen.get(seen.size() - 1));
        assertEquals(LocalServer.STREAM_LENGTH, new File(info.savePath).length());
        assertTrue(cache.isDownloaded("tt9000001", 0, 0));
        assertFalse(cache.pauseDownloadItem(info.id).blockingFirst()); // a finished one stays finished

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(IPlayService.class).startPlayFromCache(caller, info.id);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, started).setup().get();
        waitFor(() -> player.getVideoView().isPlaying() && player.getVideoView().getCurrentPosition() > 0);
        assertEquals(118 * 60_000, player.getVideoView().getDuration()); // the stream's length, kept in the file
        player.finish();

        assertTrue(cache.removeDownloadItem(info.id).blockingFirst());
        assertFalse(new File(info.savePath).exists());
        assertTrue(cache.getAllDownloadItems().blockingFirst().isEmpty());
    }

    @Test
    public void pausedDownloadStopsAndResumesFromWhereItStopped() {
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        DownloadInfo d = download(cache, playInfo(1004, "tt9000004", "Midnight Circuit", 0, 0));
        File file = new File(d.savePath);
        waitFor(() -> d.status == EnumDownloadStatus.DOWNLOADING && file.length() > 0);
        assertTrue(cache.pauseDownloadItem(d.id).blockingFirst());
        idleFor(300);
        long part = file.length();
        idleFor(300);
        assertEquals(EnumDownloadStatus.PAUSE, d.status);
        assertEquals(part, file.length());
        assertTrue(part < LocalServer.STREAM_LENGTH);

        assertTrue(cache.resumeDownloadItem(d.id).blockingFirst());
        waitFor(() -> d.status == EnumDownloadStatus.FINISHED);
        assertEquals(LocalServer.STREAM_LENGTH, file.length());
    }

    @Test
    public void sourceWithoutPlayUrlFails() {
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        PlayInfo info = playInfo(1002, "tt9000002", "Iron Orbit", 0, 0);
        CloudPlaySource source = GsonUtil.getGson().fromJson(info.getExtra1(), CloudPlaySource.class);
        source.setResId("1002-missing");
        info.setExtra1(GsonUtil.getGson().toJson(source));
        DownloadInfo d = download(cache, info);
        waitFor(() -> d.status == EnumDownloadStatus.FAILED);
        assertFalse(cache.isDownloaded("tt9000002", 0, 0));
    }
}
