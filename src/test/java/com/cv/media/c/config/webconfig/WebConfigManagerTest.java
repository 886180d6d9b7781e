package com.cv.media.c.config.webconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cv.media.c.config.model.ReportMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** The web config the app fetches from its config host: the feedback options the issue reports offer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class)
public class WebConfigManagerTest {

    @Test
    public void theAppsStartFetchesTheFeedbackOptions() throws InterruptedException {
        WebConfigManager manager = WebConfigManager.getInstance(); // MyApplication started it
        long end = System.currentTimeMillis() + 10000;
        while (manager.getReportMsgEntities() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(Platform.MFC, manager.getPlatform());
        List<ReportMsg> options = manager.getReportMsgEntities();
        assertTrue("not fetched", options != null);
        assertEquals("Video does not start", options.get(0).getReport_options_playback().get(0).getIssueDesc());
        assertEquals("Wrong language", options.get(0).getReport_options_subtitle().get(1).getIssueDesc());
    }
}
