/*
 * Checks that starting TvApplication makes WebConfigManager fetch the web config. The test only
 * waits for the report messages to appear, then checks the platform and two issue texts from the
 * first feedback entry: the first playback option and the second subtitle option.
 */
package com.cv.media.c.config.webconfig;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cv.media.c.config.model.ReportMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The web config the app fetches from its config host: the feedback options the issue reports offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class)
public class WebConfigManagerTest {

    @Test
    public void theAppsStartFetchesTheFeedbackOptions() throws InterruptedException {
        WebConfigManager manager = WebConfigManager.getInstance(); // MyApplication started it
        // The fetch runs on its own after the app starts, so nothing is read until the report list
        // is non-null.
        waitFor(() -> manager.getReportMsgEntities() != null);
        assertEquals(Platform.MFC, manager.getPlatform());
        List<ReportMsg> options = manager.getReportMsgEntities();
        assertTrue("not fetched", options != null);
        assertEquals("Video does not start", options.get(0).getReport_options_playback().get(0).getIssueDesc());
        assertEquals("Wrong language", options.get(0).getReport_options_subtitle().get(1).getIssueDesc());
    }
}
