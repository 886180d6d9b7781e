/*
 * Opens the detail of title 1001, focuses its first trailer card and waits for a TrailerFragment
 * with a view to be added. The player inside must be playing past position 0 from the server's
 * trailer path. Moving focus to Play must then remove the fragment.
 */
package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.binding;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.openDetail;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.cv.media.aar.R;
import com.cv.media.c.player.MediaVideoView;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;
import com.cv.media.m.player.trailer.TrailerFragment;
import com.cv.media.m.player.trailer.TrailerMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A focused trailer on a title's detail plays inline through the player's TrailerFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class TrailerPreviewTest {

    @Before
    public void logIn() {
        // JUnit runs @Before methods only from this class's own hierarchy, so the detail test's
        // login is reused by calling it on a fresh instance.
        new VodDetailActivityTest().logIn();
    }

    @Test
    public void focusedTrailerPlaysItsLinkFromTheServer() {
        VodDetailActivity detail = openDetail(1001);
        MMetaVodDetailBinding b = binding(detail);
        waitFor(() -> b.mMetaDetailTrailerView.findViewHolderForAdapterPosition(0) != null);
        b.mMetaDetailTrailerView.findViewHolderForAdapterPosition(0).itemView.requestFocus();
        TrailerFragment[] trailer = new TrailerFragment[1];
        // The array keeps the fragment the lambda matched, so it can be read after the wait ends.
        waitFor(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TrailerFragment && (trailer[0] = (TrailerFragment) f).getView() != null));
        TrailerMediaPlayer player = trailer[0].getView().findViewById(R.id.vod_media_player);
        waitFor(() -> player.isPlaying() && player.getPlayPosition() > 0);
        MediaVideoView video = player.findViewById(R.id.media_video_view);
        // The expected source is the test server's base url joined with the trailer path. It is
        // compared with the data source held by the video view's player.
        assertEquals(com.cv.media.host.TvApplication.server.url() + "/trailer/hl-trailer-1.mp4",
                video.getMediaPlayer().getDataSource());
        // leaving the trailer stops it and removes the preview
        b.bDetailsPlay.requestFocus();
        waitFor(() -> !trailer[0].isAdded());
    }
}
