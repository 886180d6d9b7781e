/*
 * Drives playback starts from the detail page under Robolectric, after the login and activation
 * from VodDetailActivityTest's helpers. The play tests start playback by a click, a key or a
 * route, then started() checks that the next intent targets PlayActivity and looks up the PlayInfo
 * at its PLAY_INDEX in PlayHelper's shared play list. Resume points are prepared by writing
 * history through the profile service first. Tests that return from the player keep an
 * ActivityController to stop and restart the same detail, so it reloads that history. The watch
 * list and rating tests read back what the profile repository and the preferences stored.
 */
package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.activate;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.binding;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.nextStarted;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.open;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.openDetail;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.vm;
import static com.cv.media.m.player.play.ui.PlaybackTest.keys;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;
import com.cv.media.m.player.play.ui.PlayActivity;
import com.cv.media.m.player.utils.PlayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Detail behind the activation check: play (the list, the chosen item, the resume point from history), quick play, watch list, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the TV draws it: the keys move as they do there
public class VodDetailPlayTest {

    @Before
    public void logInActive() {
        new VodDetailActivityTest().logIn();
        activate();
    }

    /** Saves a position as the player does. */
    static void watched(long id, String type, int season, int episode, int position) {
        IProfileService profile = ARouter.getInstance().navigation(IProfileService.class);
        // The position is stored as the record's collection time in milliseconds, as the tests'
        // 42000 for 42 s shows.
        profile.addHistory(id, "", "", "", type, season, episode, position, 3600000, "", 0, 0);
        // The write is awaited by polling the stored record until its collection time matches, so
        // a detail opened afterwards sees the position.
        waitFor(() -> profile.loadHistoryById(id).blockingFirst().getCollectionTime() == position);
    }

    /** The PlayActivity started and the item it is asked to play. */
    static PlayInfo started() {
        Intent play = nextStarted();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets an index into PlayHelper's shared list rather than the item; the -1
        // default is never a valid index, so a missing extra cannot pick an item.
        return PlayHelper.getPlayVideoInfos().get(play.getIntExtra("PLAY_INDEX", -1));
    }

    @Test
    public void playResumesTheMovieWhereItsHistoryStopped() {
        // Title 1002 was stopped at 42 s before the detail opens.
        watched(1002, "MOVIE", 1, 1, 42000);
        VodDetailActivity detail = openDetail(1002);
        // The history reaches the view model apart from the page, so Play is pressed only once it
        // is there.
        waitFor(() -> vm(detail).historyInfoLiveData.getValue() != null);
        binding(detail).bDetailsPlay.performClick();
        PlayInfo info = started();
        // A movie plays as a list of one item.
        assertEquals(1, PlayHelper.getPlayVideoInfos().size());
        assertEquals(1002, info.getVideoId());
        assertEquals(42000, info.getResumeTime());
    }

    @Test
    public void playAgainAfterThePlayerResumesWhereItStopped() {
        // Opened through the router rather than openDetail, so the ActivityController is kept for
        // the pause, stop and restart below.
        ARouter.getInstance().build("/vod/detail").withLong("VIDEO_ID", 1002).navigation(RuntimeEnvironment.getApplication());
        ActivityController<VodDetailActivity> controller = Robolectric.buildActivity(VodDetailActivity.class, nextStarted()).setup();
        VodDetailActivity detail = controller.get();
        waitFor(() -> vm(detail).detailMediaMetaLiveData.getValue() != null);
        keys(detail, KeyEvent.KEYCODE_DPAD_CENTER); // Play, focused when the detail opens
        // There is no history yet, so the first start has resume time 0.
        assertEquals(0, started().getResumeTime());
        controller.pause().stop();
        watched(1002, "MOVIE", 1, 1, 42000); // the player stops at 42 s
        // Restarting the same activity, not opening a new one, checks that the detail reloads
        // history on return.
        controller.restart().resume();
        waitFor(() -> vm(detail).historyInfoLiveData.getValue() != null);
        keys(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(42000, started().getResumeTime());
    }

    @Test
    public void playLabelNamesTheEpisodeLastWatchedOnReturnFromThePlayer() {
        ARouter.getInstance().build("/vod/detail").withLong("VIDEO_ID", 2001).navigation(RuntimeEnvironment.getApplication());
        ActivityController<VodDetailActivity> controller = Robolectric.buildActivity(VodDetailActivity.class, nextStarted()).setup();
        VodDetailActivity detail = controller.get();
        MMetaVodDetailBinding b = binding(detail);
        // The label starts at S2E1, and the episode row's second holder must exist before the keys
        // move to it.
        waitFor(() -> "Play (S2E1)".equals(b.bDetailsPlay.getText().toString())
                && b.mMetaEpisodeTvContent.findViewHolderForAdapterPosition(1) != null);
        keys(detail, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER); // the episode row's second
        PlayInfo info = started();
        // The keys chose the second episode of season 2.
        assertEquals("2/2", info.getSeason() + "/" + info.getEpisode());
        controller.pause().stop();
        watched(2001, "SERIES", 2, 2, 54000); // the player stops at 54 s
        controller.restart().resume();
        // After the restart the label follows the new history to S2E2.
        waitFor(() -> "Play (S2E2)".equals(b.bDetailsPlay.getText().toString()));
    }

    @Test
    public void playTakesTheAudioLanguageOfTheSettings() {
        // The audio language is read from the settings; it is reset in finally so later tests do
        // not inherit ES.
        CommonPreference.getInstance().putString("setting_audio_language", "ES");
        try {
            VodDetailActivity detail = openDetail(1002);
            keys(detail, KeyEvent.KEYCODE_DPAD_CENTER);
            PlayInfo info = started();
            // The chosen resource is the ES one of title 1002.
            assertEquals("1002-es-1080p", info.getResourceId());
        } finally {
            CommonPreference.getInstance().putString("setting_audio_language", "");
        }
    }

    @Test
    public void chosenEpisodePlaysInItsSeasonListAndResumes() {
        // Season 2 episode 2 was stopped at 30 s.
        watched(2001, "SERIES", 2, 2, 30000);
        VodDetailActivity detail = openDetail(2001);
        MMetaVodDetailBinding b = binding(detail);
        waitFor(() -> vm(detail).historyInfoLiveData.getValue() != null
                && b.mMetaEpisodeTvContent.findViewHolderForAdapterPosition(1) != null);
        // Selects the row's second episode, then clicks its content area, the view inside the item
        // that takes the click.
        b.mMetaEpisodeTvContent.setSelectedPosition(1);
        b.mMetaEpisodeTvContent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_meta_video_content_rl).performClick();
        PlayInfo info = started();
        // The play list holds all three episodes of that season; the index points at the chosen
        // one, which keeps its resume time.
        assertEquals(3, PlayHelper.getPlayVideoInfos().size());
        assertEquals("2/2", info.getSeason() + "/" + info.getEpisode());
        assertEquals(30000, info.getResumeTime());
    }

    @Test
    public void quickPlayFromHomeStartsThePlayer() {
        // The transparent detail route is expected to go straight to the player for title 1004.
        open(VodDetailActivityTrans.class, "/vod/detail/transparent", "VIDEO_ID", 1004);
        assertEquals(1004, started().getVideoId());
    }

    static boolean inWatchList(long id) {
        // Reads profile 1's watch list once and checks it for the id.
        return DataRepository.getInstance().fetchWatchListByProfile(1).blockingFirst().stream().anyMatch(a -> a.getMetaId() == id);
    }

    static boolean toastIs(String text) {
        // False while no toast has appeared, so waitFor keeps polling instead of reading a missing
        // toast.
        return ShadowToast.getLatestToast() != null && text.equals(toastText());
    }

    @Test
    public void watchListButtonAddsAndRemovesTheTitleAndSaysWhenTheListIsFull() {
        VodDetailActivity detail = openDetail(1001);
        View button = detail.findViewById(R.id.b_details_watchlist);
        button.performClick();
        // The add is confirmed three ways: by the toast, by the button's selected state and by the
        // stored list.
        waitFor(() -> toastIs(detail.getString(R.string.m_mate_btn_text_added_to_watchlist)) && button.isSelected() && inWatchList(1001));
        button.performClick();
        waitFor(() -> toastIs(detail.getString(R.string.m_mate_btn_text_removed_from_watchlist)) && !button.isSelected() && !inWatchList(1001));

        // Fills profile 1's watch list with 100 other titles, so the next add finds it full.
        for (int i = 0; i < 100; i++) {
            DataRepository.getInstance().addWatchList(90000 + i, "", "", "W" + i, 1, "MOVIE", 0).blockingFirst();
        }
        try {
            button.performClick();
            waitFor(() -> toastIs(detail.getString(R.string.m_meta_toast_watchlist_full)) && !button.isSelected());
            // A full list leaves 1001 out and the button unselected.
            assertFalse(inWatchList(1001));
        } finally {
            // Runs whatever the outcome, so the 100 added entries are removed.
            DataRepository.getInstance().deleteAllWatchList();
        }
    }

    @Test
    public void ratingDialogKeepsTheScoreChosenWithTheKeys() {
        VodDetailActivity detail = openDetail(1001);
        // The click is expected to open a dialog, which ShadowDialog then returns as the latest.
        detail.findViewById(R.id.b_details_ratings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Harbour Lights", ((TextView) dialog.findViewById(R.id.m_meta_rate_dialog_name)).getText().toString());
        View bar = dialog.findViewById(R.id.tv_details_video_rating_bar);
        // Eight right presses on the bar, starting from no rating, are expected to store a score
        // of 8 for title 1001.
        for (int i = 0; i < 8; i++) {
            press(bar, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        press(bar, KeyEvent.KEYCODE_DPAD_CENTER);
        // OK is expected to close the dialog once the score is saved.
        waitFor(() -> !dialog.isShowing());
        // Ratings are kept as JSON in the preferences, keyed by the title id as a string.
        assertTrue(CommonPreference.getInstance().getString("profile_ratings", "").contains("\"1001\":8"));
    }

    static void press(View view, int key) {
        // A down followed by an up, as one remote press arrives, since views may act on either
        // event.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
}
