package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.binding;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.count;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.nextStarted;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** The download picker the detail's cache button opens on a series: the shown season's episodes, and an episode's chosen source downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class VodCacheActivityTest {

    @Test
    public void cacheOnASeriesOpensThePickerAndAnEpisodesChosenSourceDownloads() {
        new VodDetailActivityTest().logIn();
        VodDetailActivityTest.activate();
        VodDetailActivity detail = VodDetailActivityTest.openDetail(2001);
        waitFor(() -> count(binding(detail).mMetaEpisodeTvContent) == 3);
        detail.findViewById(R.id.b_details_cache).performClick();
        VodCacheActivity picker = Robolectric.buildActivity(VodCacheActivity.class, nextStarted()).setup().visible().get();
        RecyclerView episodes = picker.findViewById(R.id.main_content);
        waitFor(() -> episodes.findViewHolderForAdapterPosition(2) != null);
        assertEquals("The Long Road", ((TextView) picker.findViewById(R.id.vod_cache_title)).getText().toString());
        assertEquals("1. Return", ((TextView) episodes.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.m_meta_episode_content_item_name)).getText().toString());

        episodes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_meta_episode_content_item_root).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlaySourceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sources = ShadowDialog.getLatestDialog();
        RecyclerView list = sources.findViewById(R.id.resource_recyclerview);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        waitFor(() -> cache.isDownloaded("tt9100001", 2, 1));
    }
}
