/*
 * Opens VodCacheActivity the way a user would, from a title's detail by keys. It then picks an
 * episode and a source with the D-pad and waits until the cache service reports the item as
 * downloaded. openPicker logs in and marks the account activated and unexpired before opening the
 * detail. It then waits until the episode list has a first row and holds focus. episodeAt and
 * downloadFocusedEpisode are the steps shared by the series test and the movie test.
 */
package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.binding;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.count;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.nextStarted;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static com.cv.media.m.player.play.ui.PlaybackTest.keys;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The download picker the detail's cache button opens, by keys: a series' seasons and episodes, a movie, each download from the chosen source. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the TV draws it: the keys move as they do there
public class VodCacheActivityTest {

    /** From the detail's Play: right to its cache button, OK; the picker it opens. */
    static VodCacheActivity openPicker(long id) {
        // The login is reused from VodDetailActivityTest through a fresh instance, since this
        // class does not extend it.
        new VodDetailActivityTest().logIn();
        VodDetailActivityTest.activate();
        VodDetailActivity detail = VodDetailActivityTest.openDetail(id);
        // Waiting for similar titles means the detail has loaded before any key moves focus.
        waitFor(() -> count(binding(detail).mMetaDetailMoreLikeThisView) > 0);
        // Five rights from Play reach the cache button. That count depends on the buttons laid
        // out, which is why text is measured natively.
        keys(detail, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
        VodCacheActivity picker = Robolectric.buildActivity(VodCacheActivity.class, nextStarted()).setup().visible().get();
        RecyclerView episodes = picker.findViewById(R.id.main_content);
        // Both conditions are needed: the first row must exist, and the list must hold focus,
        // because the later keys start from there.
        waitFor(() -> episodes.findViewHolderForAdapterPosition(0) != null && episodes.hasFocus());
        return picker;
    }

    static String episodeAt(VodCacheActivity picker, int position) {
        RecyclerView episodes = picker.findViewById(R.id.main_content);
        // Reads the name shown in the row at position. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the chained call would then throw.
        return ((TextView) episodes.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.m_meta_episode_content_item_name)).getText().toString();
    }

    /** OK on the focused episode opens the source dialog; down through the resolutions to the first source, OK. */
    static void downloadFocusedEpisode(VodCacheActivity picker) {
        keys(picker, KEYCODE_DPAD_CENTER);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlaySourceDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(picker, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
    }

    @Test
    public void anotherSeasonIsChosenByKeysAndItsEpisodeDownloads() {
        VodCacheActivity picker = openPicker(2001);
        assertEquals("The Long Road", ((TextView) picker.findViewById(R.id.vod_cache_title)).getText().toString());
        assertEquals("1. Return", episodeAt(picker, 0)); // the latest season first
        keys(picker, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER); // Season 1
        // The first row is polled until it reads Season 1's first episode, because the list is
        // refilled after the choice.
        waitFor(() -> "1. Departure".equals(episodeAt(picker, 0)));
        // Right leaves the season list for the episodes, which must hold focus before the download
        // starts.
        keys(picker, KEYCODE_DPAD_RIGHT);
        assertTrue(((RecyclerView) picker.findViewById(R.id.main_content)).hasFocus());
        downloadFocusedEpisode(picker);
        // The service is found through ARouter by its interface and polled until it reports the
        // item under the series' tt id.
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        waitFor(() -> cache.isDownloaded("tt9100001", 1, 1));
    }

    @Test
    public void aMovieDownloadsFromThePicker() {
        VodCacheActivity picker = openPicker(1002);
        // A movie lists itself as a single item numbered 1, and that item has focus when the
        // picker opens.
        assertEquals("1. Iron Orbit", episodeAt(picker, 0));
        downloadFocusedEpisode(picker);
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        waitFor(() -> cache.isDownloaded("tt9000002", 1, 1));
    }
}
