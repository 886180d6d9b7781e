/*
 * Plays a two-episode list of one series through PlaybackTest's helpers, seeks to 200 ms before
 * the end, and advances the main looper's clock until the player finishes, then checks what
 * completion led to. With the account made inactive and expired, an alert with the activation hint
 * shows and no activity starts. With the account active, as playIntent leaves it, a new
 * PlayActivity starts at index 1. At the last episode, a toast with the completion text shows.
 */
package com.cv.media.m.player.play.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.play;
import static com.cv.media.m.player.play.ui.PlaybackTest.playInfo;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.m.player.utils.PromptStringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** On completion: the account gate, the next episode behind it, the end of the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class NextEpisodeTest {

    /**
     * Both items share the video id and ttid and differ only in episode (1 and 2); index chooses
     * which one plays first.
     */
    private static PlayActivity playToTheEnd(int index) {
        PlayActivity player = play(Arrays.asList(playInfo(2001, "tt9100001", "The Long Road", 1, 1),
                playInfo(2001, "tt9100001", "The Long Road", 1, 2)), index);
        VodMediaPlayer video = player.getVideoView();
        waitFor(video::isPlaying);
        return player;
    }

    private static void complete(PlayActivity player) {
        VodMediaPlayer video = player.getVideoView();
        video.seekTo((int) video.getDuration() - 200);
        // the main looper's clock stands still unless the test moves it: let the last 200 ms play out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // In all three tests the player finishes on completion, so this wait marks the point from
        // which the outcome can be checked.
        waitFor(player::isFinishing);
    }

    @Test
    public void defaultAccountIsStoppedByTheGate() {
        PlayActivity player = playToTheEnd(0);
        // playIntent made the account active to get playback going; changing it after playback has
        // started means the gate is checked only at completion.
        DataManager.getInstance().setAccountActivated(false); // back to the stand-in's account
        DataManager.getInstance().setExpired(true);
        // Earlier recorded starts are cleared so that the assertNull below sees only a start
        // caused by completion.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        complete(player);
        assertEquals(true, ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(PromptStringUtils.getUserActivateHint(player),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void activeAccountGoesOnToTheNextEpisode() {
        PlayActivity player = playToTheEnd(0);
        complete(player);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PlayActivity.class.getName(), next[0].getComponent().getClassName());
        // PLAY_INDEX 1 is the second item of the list, episode 2, so the new player picks up where
        // the first left off.
        assertEquals(1, next[0].getIntExtra("PLAY_INDEX", -1));
    }

    @Test
    public void lastEpisodeSaysTheListIsDone() {
        PlayActivity player = playToTheEnd(1);
        complete(player);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // the toast's own panel holds the text
        android.view.View panel = ShadowToast.getLatestToast().getView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and
        // exactly one such view is expected in the toast.
        panel.findViewsWithText(found, RuntimeEnvironment.getApplication().getString(R.string.player_tip_play_episode_completed),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
