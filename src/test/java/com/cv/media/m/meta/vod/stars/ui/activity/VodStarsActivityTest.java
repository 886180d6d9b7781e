/*
 * Opens the person page by its ARouter route with a personId extra, builds the started activity in
 * Robolectric, and inspects both the drawn views and the StarsViewModel reached by reflection.
 * shows searches a view tree for a TextView with exact text, so the tests can wait on what is on
 * screen. moviesRow finds the rendered horizontal grid for the ListRow with id 1 by matching the
 * vertical grid's adapter positions to row items and unwrapping the leanback view holders. The
 * second test scrolls that grid to its end and checks that the paging state stays at two titles.
 */
package com.cv.media.m.meta.vod.stars.ui.activity;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.ui.view.FocusHorizonGridView;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.m.meta.vod.stars.vm.StarsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Person page opened on its route (/vod/starts) as cast and lists open it, on the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class VodStarsActivityTest {

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the
     * argument; a partial match does not count, and any view that is not a ViewGroup ends its
     * branch.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Polls until the application records the started Intent, checks that it targets
     * VodStarsActivity so a misrouted navigation fails here, then runs the activity through
     * Robolectric's setup to a resumed, visible state.
     */
    static VodStarsActivity open(long personId) {
        ARouter.getInstance().build("/vod/starts").withLong("personId", personId).navigation(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VodStarsActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(VodStarsActivity.class, started[0]).setup().get();
    }

    /**
     * mViewModel is declared on MVVMBaseActivity, so the field is looked up on that class rather
     * than on VodStarsActivity.
     */
    static StarsViewModel vm(VodStarsActivity person) throws Exception {
        java.lang.reflect.Field f = MVVMBaseActivity.class.getDeclaredField("mViewModel");
        f.setAccessible(true);
        return (StarsViewModel) f.get(person);
    }

    @Test
    public void personShowsBioAndFilmography() throws Exception {
        VodStarsActivity person = open(5001);
        StarsViewModel vm = vm(person);

        View root = person.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ada Lindqvist") && shows(root, "Director known for slow, coastal dramas."));
        waitFor(() -> shows(root, person.getString(R.string.vod_movies))); // the first row's heading
        // Either list may stay null when the person has no titles of that kind; the sum counts
        // null as zero, so the test only needs one title across both lists.
        waitFor(() -> vm.moviesLiveData.getValue() != null || vm.tvLiveData.getValue() != null);
        assertTrue((vm.moviesLiveData.getValue() == null ? 0 : vm.moviesLiveData.getValue().size())
                + (vm.tvLiveData.getValue() == null ? 0 : vm.tvLiveData.getValue().size()) > 0);
    }

    /** The movies row, once shown: the row view of the ListRow with id 1. */
    static FocusHorizonGridView moviesRow(VodStarsActivity person) {
        VerticalGridView rows = person.findViewById(R.id.star_vgv);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // returns null until the movies row is bound, and callers poll it.
        for (int i = 0; i < person.mRowsAdapter.size(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (person.mRowsAdapter.get(i) instanceof ListRow && ((ListRow) person.mRowsAdapter.get(i)).getId() == 1 && holder != null) {
                // The RecyclerView holder is the ItemBridgeAdapter wrapper; getViewHolder gives
                // the presenter's holder, and getRowViewHolder unwraps the row container to the
                // ListRowPresenter holder that owns the grid.
                Presenter.ViewHolder row = ((ItemBridgeAdapter.ViewHolder) holder).getViewHolder();
                return (FocusHorizonGridView) ((ListRowPresenter.ViewHolder) person.rowListPresenter.getRowViewHolder(row)).getGridView();
            }
        }
        return null;
    }

    @Test
    public void moviesRowAtRestOnItsLastTitleAsksTheNextPageUntilThereIsNoMore() throws Exception {
        VodStarsActivity person = open(5001);
        StarsViewModel vm = vm(person);
        FocusHorizonGridView[] movies = new FocusHorizonGridView[1];
        // Two children means both titles are bound in the row, so the later checks start from a
        // fully shown first page.
        waitFor(() -> (movies[0] = moviesRow(person)) != null && movies[0].getChildCount() == 2);
        assertTrue(Boolean.TRUE.equals(vm.moviesLoadComplete.getValue())); // the first page holds both titles

        movies[0].smoothScrollBy(200, 0); // the row scrolls right and comes to rest on its last title
        // The wait also requires the activity's moviesGv to be this same grid, so the check is
        // about the row the activity tracks for paging, not just any grid.
        waitFor(() -> person.moviesGv == movies[0] && Boolean.TRUE.equals(vm.moviesLoadComplete.getValue()));
        // Both the view model and the grid's adapter still hold two items: reaching the end after
        // a complete load did not add a page.
        assertEquals(2, vm.moviesLiveData.getValue().size());
        assertEquals(2, movies[0].getAdapter().getItemCount());
    }
}
