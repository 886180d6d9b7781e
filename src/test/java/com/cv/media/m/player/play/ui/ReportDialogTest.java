package com.cv.media.m.player.play.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.play;
import static com.cv.media.m.player.play.ui.PlaybackTest.playInfo;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.config.webconfig.WebConfigManager;
import com.cv.media.host.LocalServer;
import com.cv.media.host.TvApplication;
import com.cv.media.m.player.reportlog.ReportDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The controller's Report: the user picks an issue and submits; the log reaches the feedback server and the dialog says sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class ReportDialogTest {

    @Test
    public void reportFromThePlayerReachesTheServer() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a remote, as on the TV
        waitFor(() -> WebConfigManager.getInstance().getReportMsgEntities() != null); // the options, fetched at the app's start
        PlayActivity player = play(Arrays.asList(playInfo(1001, "tt9000001", "Harbour Lights", 0, 0)), 0);
        waitFor(player.getVideoView()::isPlaying);

        // down opens the controller on its first button; right moves along it to Report; ok opens the report
        View window = player.getWindow().getDecorView();
        key(player, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 4 && window.findFocus().getId() != R.id.btn_report; i++) key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.btn_report, window.findFocus().getId());
        key(player, KeyEvent.KEYCODE_DPAD_CENTER);
        DialogFragment report = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(ReportDialogFragment.TAG);
        assertNotNull(report);

        View dialog = report.requireDialog().getWindow().getDecorView();
        RecyclerView issues = dialog.findViewById(R.id.recycleView);
        waitFor(() -> issues.getChildCount() > 0);
        issues.getChildAt(0).findViewById(R.id.checkbox).performClick(); // "Video does not start"
        dialog.findViewById(R.id.btn_report_submit).performClick();

        LocalServer server = TvApplication.server;
        waitFor(() -> server.uploads.stream().anyMatch(u -> "/api/feedback/v1".equals(u.path)
                && "tt9000001".equals(u.query.get("ttid"))));
        LocalServer.Upload upload = server.uploads.stream().filter(u -> "/api/feedback/v1".equals(u.path)).reduce((a, b) -> b).get();
        assertEquals("1", upload.query.get("type")); // a playback issue
        assertEquals("101,", upload.query.get("issueId"));
        assertTrue(upload.query.get("resId").startsWith("1001-")); // the source playing
        TextView explain = dialog.findViewById(R.id.tv_explain);
        waitFor(() -> player.getString(R.string.report_issue_submitted_success_tips).equals(explain.getText().toString()));
    }

    /** A key press to the activity's window; an arrow nobody handles moves the focus, as the device's view root does. */
    private static void key(Activity a, int code) {
        View decor = a.getWindow().getDecorView();
        boolean handled = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        if (!handled && code == KeyEvent.KEYCODE_DPAD_RIGHT && decor.findFocus() != null) {
            View next = decor.findFocus().focusSearch(View.FOCUS_RIGHT);
            if (next != null) next.requestFocus(View.FOCUS_RIGHT);
        }
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
