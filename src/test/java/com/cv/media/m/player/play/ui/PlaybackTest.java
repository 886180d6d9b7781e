package com.cv.media.m.player.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.m.external.meta.MetaManager;
import com.cv.media.c.server.model.PlayMetricInfo;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Playback started as detail starts it: title, loading, the position moving, pause, seek, back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class PlaybackTest {

    /** Runs the main looper and its clock (and lets workers run) until the condition holds, at most 20 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock moves as a device's would
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Runs the main looper and its clock for about the given time. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Remote keys as the TV sends them (through the activity's focused window), each followed by a short run of the looper. */
    public static void keys(Activity a, int... codes) {
        for (int code : codes) {
            com.cv.media.host.Tv.press(a, code);
            idleFor(300); // as the TV settles after a key
        }
    }

    /** What detail hands the player for an episode (or a movie: season and episode 0). */
    public static PlayInfo playInfo(long videoId, String ttid, String title, int season, int episode) {
        PlayInfo info = new PlayInfo();
        info.setVideoId(videoId);
        info.setTtid(ttid);
        info.setTitle(title);
        info.setSeason(season);
        info.setEpisode(episode);
        info.setVideoType(season > 0 ? "SERIES" : "MOVIE");
        info.setDisplayMode("hide3d");
        info.setLoadSubtitles(true);
        info.setBackdropUrls(new ArrayList<>());
        info.setPreload(true);
        info.setHandleMore(true);
        // the source detail picks: the first of the catalogue's play sources
        CloudPlaySource source = MetaManager.getMediaPlaySource("en", "en", "1080P", videoId, season, episode, "hide3d")
                .blockingFirst().getResult().get(0).getRezList().get(0).getClouds().get(0);
        info.setResourceSite(source.getSite());
        info.setResourceAccount(source.getAcct());
        info.setResourceId(source.getResId());
        info.setResourceName(source.getResName());
        info.setDecodeKey(source.getResKey());
        info.setExtra1(GsonUtil.getGson().toJson(source));
        info.setResolution(source.getResolution());
        return info;
    }

    static ActivityController<PlayActivity> controller;

    /** Behind the account check, starts the list through IPlayService as detail does: the player's intent. */
    static Intent playIntent(List<PlayInfo> list, int index) {
        DataManager.getInstance().setAccountActivated(true);
        DataManager.getInstance().setExpired(false);
        DataManager.getInstance().setExpiredTs(System.currentTimeMillis() / 1000 + 86400 * 30);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().navigation(IPlayService.class).startPlayActivity(caller, new PlayMetricInfo(), list, index);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the player that {@link #playIntent} starts. */
    static PlayActivity play(List<PlayInfo> list, int index) {
        controller = Robolectric.buildActivity(PlayActivity.class, playIntent(list, index)).setup();
        return controller.get();
    }

    @Test
    public void playsPausesSeeksAndLeaves() {
        PlayInfo movie = playInfo(1001, "tt9000001", "Harbour Lights", 1, 1); // as detail hands a movie: its one "episode"
        movie.setVideoType("MOVIE");
        PlayActivity player = play(Arrays.asList(movie), 0);
        VodMediaPlayer video = player.getVideoView();
        waitFor(() -> video.isPlaying() && video.getCurrentPosition() > 0);
        TextView title = player.findViewById(R.id.vod_media_player_title_view);
        assertEquals("Harbour Lights", title.getText().toString());
        assertEquals(118 * 60000, video.getDuration()); // the catalogue's runtime, from the stream link

        send(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !video.isPlaying());
        long paused = video.getCurrentPosition();
        send(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> video.getCurrentPosition() > paused + 5000);
        send(player, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(video::isPlaying);

        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // the position is kept as the title's history
        IProfileService profile = ARouter.getInstance().navigation(IProfileService.class);
        waitFor(() -> !profile.loadHistoryById(1001).toList().blockingGet().isEmpty());
        assertTrue(profile.loadHistoryById(1001).blockingFirst().getCollectionTime() > 0);
    }

    @Test
    public void subtitleFromTheServerShowsInItsCue() {
        PlayActivity player = play(Arrays.asList(playInfo(1004, "tt9000004", "Midnight Circuit", 0, 0)), 0);
        VodMediaPlayer video = player.getVideoView();
        TextView sub = player.findViewById(R.id.vod_media_player_subtitle_view);
        // the server's cue 2 runs from 11 s to 14 s
        waitFor(video::isPlaying);
        video.seekTo(11500);
        waitFor(() -> sub.isShown() && sub.getText().toString().endsWith("line 2"));
        video.seekTo(15000);
        waitFor(() -> !sub.isShown());
    }

    @Test
    public void episodeWithoutSubtitlesShowsNoCue() {
        PlayActivity player = play(Arrays.asList(playInfo(2001, "tt9100001", "The Long Road", 1, 3)), 0);
        VodMediaPlayer video = player.getVideoView();
        TextView title = player.findViewById(R.id.vod_media_player_title_view);
        waitFor(video::isPlaying);
        assertEquals("The Long Road S1E3", title.getText().toString());
        video.seekTo(11000); // where the title's other episodes show cue 2
        waitFor(() -> video.getCurrentPosition() > 13000);
        assertTrue(!sub(player).isShown() || sub(player).getText().length() == 0);
    }

    static TextView sub(PlayActivity player) {
        return player.findViewById(R.id.vod_media_player_subtitle_view);
    }

    @Test
    public void subtitleDialogTurnsTheCueOff() {
        // the subtitle languages the dialog lists come from the server's config
        com.cv.media.c.config.webconfig.WebConfigManager.getInstance().startMfc();
        waitFor(() -> com.cv.media.c.config.webconfig.WebConfigManager.getInstance().getSubLangConfig() != null);
        PlayActivity player = play(Arrays.asList(playInfo(1004, "tt9000004", "Midnight Circuit", 0, 0)), 0);
        VodMediaPlayer video = player.getVideoView();
        TextView sub = player.findViewById(R.id.vod_media_player_subtitle_view);
        waitFor(video::isPlaying);
        video.seekTo(11500);
        waitFor(() -> sub.isShown() && sub.getText().toString().endsWith("line 2"));
        // the controller's Subtitles button opens the dialog; its switch turns subtitles off
        player.findViewById(R.id.btn_subtitles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) player
                .getSupportFragmentManager().findFragmentByTag(com.cv.media.m.player.subtitle.newsub.SubDialogFragment.TAG);
        assertNotNull(dialog);
        dialog.requireDialog().findViewById(R.id.pure_player_sub_switch).performClick();
        dialog.dismiss();
        video.seekTo(11000);
        long at = System.currentTimeMillis();
        waitFor(() -> video.getCurrentPosition() > 12500 || System.currentTimeMillis() - at > 1500);
        assertTrue(!sub.isShown() || sub.getText().length() == 0);
    }

    @Test
    public void emptyPlayListClosesThePlayer() {
        // created only: a device goes from a finish in onCreate straight to onDestroy
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, playIntent(new ArrayList<>(), 0)).create().get();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failingPlayUrlClosesThePlayer() {
        PlayInfo info = playInfo(1001, "tt9000001", "Harbour Lights", 0, 0);
        CloudPlaySource source = GsonUtil.getGson().fromJson(info.getExtra1(), CloudPlaySource.class);
        source.setResId("1001-missing");
        info.setExtra1(GsonUtil.getGson().toJson(source));
        PlayActivity player = play(Arrays.asList(info), 0);
        waitFor(player::isFinishing);
        assertTrue(!player.getVideoView().isPlaying());
    }

    static void send(Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
