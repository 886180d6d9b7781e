/*
 * Checks the detail page's extra sections, season switching and the separate episode chooser under
 * Robolectric on a TV-sized landscape screen. Each test logs in through VodDetailActivityTest's
 * setup and opens a detail by its title id with that class's helpers. It then polls with waitFor
 * until the asynchronously loaded views reach the expected state before asserting. The episode
 * chooser is started with no extras, so that test first waits for the detail to load its seasons.
 */
package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.binding;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.count;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.openDetail;
import static com.cv.media.m.meta.vod.detail.VodDetailActivityTest.vm;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;
import com.cv.media.m.meta.vod.episode.VodEpisodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Detail's extra info (awards, user reviews, parents guide), its seasons, and the episode chooser, on the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class VodDetailMetaTest {

    @Before
    public void logIn() {
        // logIn is an instance method there, so a throwaway instance runs it for this class's
        // tests.
        new VodDetailActivityTest().logIn();
    }

    static String text(ListView list, int id) {
        // Asks the adapter for a fresh view of position 0, passing no recycled view, so only the
        // first row of each list is read, whatever the ListView has laid out.
        View item = list.getAdapter().getView(0, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void movieShowsItsAwardsUserReviewsAndParentsGuide() {
        MMetaVodDetailBinding b = binding(openDetail(1001));
        // All three sections must be visible before they are read, since their lists fill only
        // after the data loads.
        waitFor(() -> b.metaVodDetailAward.getVisibility() == View.VISIBLE && b.metaVodDetailUserReviews.getVisibility() == View.VISIBLE
                && b.metaVodDetailParentGuide.getVisibility() == View.VISIBLE);
        assertEquals("2020", text(b.metaVodDetailAward, R.id.tv_award_year));
        assertEquals("Coastal Film Festival  Best Film  Won", text(b.metaVodDetailAward, R.id.tv_one_level_award_name));
        assertEquals("Quietly moving", text(b.metaVodDetailUserReviews, R.id.tv_user_review_title));
        assertEquals("Mara", text(b.metaVodDetailUserReviews, R.id.tv_user_review_author));
        assertEquals("Violence", text(b.metaVodDetailParentGuide, R.id.tv_parent_guide_title));
        assertEquals("None", text(b.metaVodDetailParentGuide, R.id.tv_parent_guide_level_desc));
    }

    @Test
    public void choosingSeasonOneShowsItsEpisodes() {
        VodDetailActivity detail = openDetail(2001);
        MMetaVodDetailBinding b = binding(detail);
        // Title 2001 has two seasons; the three episodes of the shown season and the season holder
        // at position 1 must both exist before that holder is clicked.
        waitFor(() -> count(b.mMetaEpisodeTvContent) == 3 && b.mMetaEpisodeTvSeason.findViewHolderForAdapterPosition(1) != null);
        // Before any choice the episodes shown are those of the season at position 0, the latest.
        assertEquals("Return", vm(detail).mEpisodeLiveData.getEpisodes().get(0).getTitle());
        b.mMetaEpisodeTvSeason.setSelectedPosition(1); // the latest season comes first
        b.mMetaEpisodeTvSeason.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for the first title to change as well as for the count, since season 1 also has
        // three episodes and the count alone would already match.
        waitFor(() -> "Departure".equals(vm(detail).mEpisodeLiveData.getEpisodes().get(0).getTitle())
                && count(b.mMetaEpisodeTvContent) == 3);
        assertEquals(1, vm(detail).mEpisodeLiveData.getEpisodes().get(0).getSeason());
    }

    @Test
    public void episodeChooserListsTheSeriesSeasonsAndTheirEpisodeGroups() {
        MMetaVodDetailBinding b = binding(openDetail(2001));
        waitFor(() -> count(b.mMetaEpisodeTvSeason) == 2);
        // The intent carries no extras, so the chooser shows the series the detail just loaded;
        // that is why the detail's two seasons are awaited first.
        VodEpisodeActivity chooser = Robolectric.buildActivity(VodEpisodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodEpisodeActivity.class)).setup().get();
        android.view.ViewGroup list = chooser.findViewById(R.id.m_meta_episode_list_view);
        // The chooser's list view holds the season column as its first child and the episode-group
        // column as its second.
        RecyclerView seasons = (RecyclerView) list.getChildAt(0);
        RecyclerView groups = (RecyclerView) list.getChildAt(1);
        waitFor(() -> seasons.findViewHolderForAdapterPosition(1) != null && groups.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, count(seasons));
        assertEquals("01-20", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        View second = seasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_meta_season_item);
        assertEquals("Season 1", ((TextView) second).getText().toString());
        // Focus alone, with no click, is expected to move the group column's selection to its
        // second item.
        second.requestFocus();
        waitFor(() -> groups.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }
}
