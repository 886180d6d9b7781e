/*
 * Writes a one-cue SRT file to external storage, turns on the admin flag in DataManager, and uses
 * the player's menu to reach the local subtitle picker. It then chooses the file and a charset and
 * waits for the cue text to show on the subtitle view. Playback setup, key sending and polling
 * come from PlaybackTest's static helpers. The flag is reset in a finally block, so a failed step
 * does not leave admin mode on in the shared DataManager.
 */
package com.cv.media.m.player.play.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.play;
import static com.cv.media.m.player.play.ui.PlaybackTest.playInfo;
import static com.cv.media.m.player.play.ui.PlaybackTest.send;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.m.player.play.dialog.MenuDialogFragment;
import com.cv.media.m.player.play.dialog.PlayerMenuAdapter;
import com.cv.media.m.player.subtitle.local.AutoScanFragment;
import com.cv.media.m.player.subtitle.local.LocalSubDialogFragment;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** In admin mode the player's menu offers a local subtitle file; the chosen SRT's cue shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class AdminSubtitleTest {

    @Test
    public void localSubtitleFileFromStorageShowsItsCue() throws Exception {
        // The file is placed under the external storage directory, where the automatic scan later
        // lists it.
        File srt = new File(Environment.getExternalStorageDirectory(), "Subtitles/mine.srt");
        srt.getParentFile().mkdirs();
        // The cue runs from 0.5 s to 5 min, so it is due on screen whenever the test checks,
        // without any seeking.
        Files.write(srt.toPath(), "1\n00:00:00,500 --> 00:05:00,000\nMy own line\n".getBytes(StandardCharsets.UTF_8));
        // the app's admin flag, as KeyMonitorService's admin key sequence sets it for a test account
        DataManager.getInstance().setAdminEnable(true);
        try {
            pickLocalFile();
        } finally {
            DataManager.getInstance().setAdminEnable(false);
        }
    }

    private static void pickLocalFile() {
        PlayActivity player = play(Arrays.asList(playInfo(1004, "tt9000004", "Midnight Circuit", 0, 0)), 0);
        waitFor(player.getVideoView()::isPlaying);

        send(player, KeyEvent.KEYCODE_MENU);
        // send idles the looper after the menu key, so the dialog's fragment transaction has run
        // and the fragment can be found by its tag.
        DialogFragment menu = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(MenuDialogFragment.TAG);
        ListView items = menu.requireDialog().findViewById(R.id.pure_player_media_controler_menu);
        // The row is clicked by the position of "LocalSub" in the adapter's own menu data, so a
        // change in menu order does not break the test.
        items.performItemClick(null, ((PlayerMenuAdapter) items.getAdapter()).getMenuData().indexOf("LocalSub"), 0);
        LocalSubDialogFragment[] local = new LocalSubDialogFragment[1];
        // Waiting for more than one child fragment makes sure the AutoScanFragment has been added
        // before the stream below looks for it.
        waitFor(() -> (local[0] = (LocalSubDialogFragment) player.getSupportFragmentManager()
                .findFragmentByTag(LocalSubDialogFragment.TAG)) != null && local[0].getChildFragmentManager().getFragments().size() > 1);
        AutoScanFragment scan = (AutoScanFragment) local[0].getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AutoScanFragment).findFirst().get();
        // Results come from a scan, so the test polls until the adapter lists a file; the only
        // file written is mine.srt, so it takes the first row.
        waitFor(() -> scan.getListAdapter() != null && scan.getListAdapter().getCount() > 0);
        scan.getListView().performItemClick(null, 0, 0);
        AlertDialog charsets = ShadowAlertDialog.getLatestAlertDialog();
        // The charset picked matches the UTF-8 bytes written above, so the cue text decodes as
        // written.
        charsets.getListView().performItemClick(null, 6, 0); // UTF-8

        TextView sub = player.findViewById(R.id.vod_media_player_subtitle_view);
        waitFor(() -> sub.isShown() && sub.getText().toString().equals("My own line"));
    }
}
