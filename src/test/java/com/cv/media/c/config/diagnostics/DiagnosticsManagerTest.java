/*
 * Checks that a log file handed to DiagnosticsManager reaches the app's local test server with its
 * name, content and an appVer query parameter, and is then removed from the cache directory. The
 * test writes the file, empties the server's shared upload list, starts the upload, and waits
 * until an upload has arrived and the file is gone before it asserts anything.
 */
package com.cv.media.c.config.diagnostics;

import com.cv.media.host.LocalServer;
import com.cv.media.host.TvApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TvApplication.class)
public class DiagnosticsManagerTest {

    /** The app started as on the TV: its server-host setting points at the local server. */
    @Test
    public void aLogFileReachesTheServerAndIsThenDeleted() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "device-log.zip");
        Files.write(log.toPath(), "logcat lines".getBytes(StandardCharsets.UTF_8));

        LocalServer server = TvApplication.server;
        // Clearing before the call is what lets the count check below expect exactly one upload.
        server.uploads.clear(); // the server outlives a test: another's uploads may be there
        DiagnosticsManager.getInstance().uploadLogFile(log, true);

        // Both conditions are awaited together because the upload can be recorded before the file
        // is deleted; waiting on the upload alone could make the final exists check race the
        // delete.
        waitFor(() -> !server.uploads.isEmpty() && !log.exists());
        assertEquals(1, server.uploads.size());
        LocalServer.Upload upload = server.uploads.get(0);
        assertEquals("/api/ops/mm/upload/v1", upload.path);
        assertEquals("device-log.zip", upload.fileName);
        assertEquals("logcat lines", new String(upload.content, StandardCharsets.UTF_8));
        assertTrue(upload.query.containsKey("appVer"));
        assertFalse("deleted once sent", log.exists());
    }
}
