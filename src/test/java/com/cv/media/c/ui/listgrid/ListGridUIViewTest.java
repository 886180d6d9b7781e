/*
 * Exercises the list-grid page inside a Robolectric activity. page() attaches the view and
 * registers a listener that records category, item, filter and load-more calls as strings. It then
 * fills three categories with the middle one selected and twenty portrait posters, and drains the
 * main looper. One test clicks a poster, a category and the filter label and checks the recorded
 * order; the other feeds idle scroll states to the right grid to check when the next page is
 * requested.
 */
package com.cv.media.c.ui.listgrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The list-grid page: categories on the left, a poster grid on the right, paging near its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class ListGridUIViewTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Only the four callbacks the tests assert on write to events; the rest are empty, so they
     * never add entries.
     */
    private final ListGridUIListener listener = new ListGridUIListener() {
        public void onClickCategory(int index) { events.add("category " + index); }
        public void onClickItem(int index) { events.add("item " + index); }
        public void onClickShowConnect() { }
        public void onClickShowAll() { }
        public void onClickFilterBtn() { events.add("filter"); }
        public void onFilterConfirm(List<Integer> tagIds) { }
        public void onFilterCancel() { }
        public void onContentCloseToBottomFirstTime() { events.add("more"); }
        public void onToBottom() { }
        public void onBrowseAboveItemQuickly() { }
        public void onBackToTop() { }
    };

    /**
     * Half-open range: items(0, 20) yields ids 0 to 19, titled "Movie 0" to "Movie 19".
     */
    private static List<ItemModel> items(int from, int to) {
        List<ItemModel> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            ItemModel m = new ItemModel();
            m.primaryId = i;
            m.title = "Movie " + i;
            list.add(m);
        }
        return list;
    }

    private static void idle() {
        // Idles three times because laying out a RecyclerView can post further work that a single
        // pass would leave queued.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private ListGridUIView page() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListGridUIView view = new ListGridUIView(activity);
        activity.setContentView(view);
        view.setListener(listener);
        List<CategoryModel> categories = new ArrayList<>();
        for (String t : new String[]{"Action", "Drama", "Comedy"}) {
            CategoryModel c = new CategoryModel();
            c.title = t;
            c.primaryId = categories.size();
            categories.add(c);
        }
        view.setLeftModels(categories, true);
        view.setLeftSelected(1);
        view.setRightModels(items(0, 20), ItemStyle.PORTRAIT, true);
        idle();
        return view;
    }

    @Test
    public void showsCategoriesAndPostersAndReportsClicks() {
        ListGridUIView view = page();
        RecyclerView left = view.findViewById(R.id.vLeftRv);
        RecyclerView right = view.getRightView();
        assertEquals(3, left.getChildCount());
        // How many posters get laid out depends on the screen size set by the qualifiers, so only
        // a lower bound is checked.
        assertTrue(right.getChildCount() >= 5);
        assertEquals("Movie 0", ((TextView) right.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        view.showTotal(20);
        assertEquals("Total 20", ((TextView) view.findViewById(R.id.tvTotal)).getText().toString());

        // The grid is unscrolled, so child 2 is adapter position 2 and its poster click reports
        // item 2.
        right.getChildAt(2).findViewById(R.id.ivPoster).performClick();
        left.getChildAt(2).performClick();
        view.setFilterUIVisible(true);
        // The filter label is clicked only after the filter UI has been made visible.
        view.findViewById(R.id.tvFilterDes).performClick();
        assertEquals(List.of("item 2", "category 2", "filter"), events);
    }

    @Test
    public void nearTheEndOfEachPageTheNextIsAskedOnce() {
        ListGridUIView view = page();
        RightVerticalGridView right = (RightVerticalGridView) view.getRightView();
        // At the top of the grid, an idle scroll state asks for nothing.
        right.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of(), events);

        right.scrollToPosition(19);
        idle();
        // Two idle states at the last position still produce a single request.
        right.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        right.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("more"), events);

        List<ItemModel> more = items(0, 40);
        // All forty items are passed and the adapter then holds forty, so the list given replaces
        // the twenty shown rather than adding to them; reaching position 39 then asks for one more
        // page.
        view.setRightModels(more, ItemStyle.PORTRAIT, false);
        idle();
        assertEquals(40, right.getAdapter().getItemCount());
        right.scrollToPosition(39);
        idle();
        right.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(List.of("more", "more"), events);
    }
}
