/*
 * Checks under Robolectric that ColumnUIFactory maps each column item type and count to the
 * expected row or item view. It also checks that horizon rows show their items as laid-out cards,
 * that "View more" becomes an extra adapter entry without changing the caller's list, and that
 * clicks and trailer selection changes reach their callbacks. ui builds a view through the
 * factory's column id, items makes numbered items by reflection, and show attaches a row to a new
 * content view. show then drains the main looper so binding and layout settle before the
 * assertions.
 */
package com.cv.media.c.ui.column.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.item.AdBigItemView;
import com.cv.media.c.ui.column.item.AdItemView;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.leanback.PlayRowListener;
import com.cv.media.c.ui.column.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home rows: the view each item type gets, and a row's items, "View more" and clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class ColumnUIFactoryTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The count takes part in the choice: a trailer column with 1 item gets a single play row, and
     * with 2 or 3 it gets a multi play row.
     */
    private Object ui(Class<? extends ColumnItem> clz, int count) {
        return ColumnUIFactory.createUI(activity, ColumnUIFactory.getColumnID(clz, count), false);
    }

    private static <T extends ColumnItem> List<T> items(Class<T> clz, int n) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // newInstance needs an accessible no-argument constructor on every item class; ids and
            // titles are numbered from 1.
            T item = clz.newInstance();
            item.primaryId = i + 1;
            item.title = "Title " + (i + 1);
            list.add(item);
        }
        return list;
    }

    private RowView show(RowView row, List<? extends ColumnItem> items, boolean more) {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(row, new FrameLayout.LayoutParams(-1, -2));
        row.setItems(items, more);
        // Idled several times because running queued tasks, such as adapter binding and layout,
        // can queue further tasks.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    @Test
    public void eachItemTypeGetsItsRowView() {
        assertTrue(ui(ColumnItem_Ad.class, 3) instanceof AdItemView);
        assertTrue(ui(ColumnItem_AdBig.class, 3) instanceof AdBigItemView);
        assertTrue(ui(ColumnItem_Trailer.class, 1) instanceof SinglePlayRowView);
        assertTrue(ui(ColumnItem_Trailer.class, 2) instanceof MultiPlayRowView);
        assertTrue(ui(ColumnItem_Trailer_Kids.class, 1) instanceof SinglePlayRowView);
        assertTrue(ui(ColumnItem_Trailer_Kids.class, 3) instanceof MultiPlayRowView);
        for (Class c : new Class[]{ColumnItem_Character.class, ColumnItem_Horizon_Video.class,
                ColumnItem_Horizon_Video_Kids.class, ColumnItem_PlayList.class, ColumnItem_Progress.class,
                ColumnItem_Vertical_Cele.class, ColumnItem_Vertical_Video.class, ColumnItem_Vertical_Video_Kids.class}) {
            // Compares exact classes, so a subclass of HorizonRowView would fail; the simple name
            // identifies the failing type.
            assertSame(c.getSimpleName(), HorizonRowView.class, ui(c, 5).getClass());
        }
        assertTrue(ColumnUIFactory.scaleEnable(ColumnItem_Character.class));
        assertTrue(!ColumnUIFactory.scaleEnable(ColumnItem_Vertical_Video.class));
    }

    @Test
    public void aRowShowsItsItemsInThePresentersCards() throws Exception {
        for (Class c : new Class[]{ColumnItem_Character.class, ColumnItem_Horizon_Video.class,
                ColumnItem_Horizon_Video_Kids.class, ColumnItem_PlayList.class, ColumnItem_Progress.class,
                ColumnItem_Vertical_Cele.class, ColumnItem_Vertical_Video.class, ColumnItem_Vertical_Video_Kids.class}) {
            HorizonRowView row = (HorizonRowView) ui(c, 3);
            ColumnTitle title = new ColumnTitle();
            title.title = "Row " + c.getSimpleName();
            row.setTitle(title);
            show(row, items(c, 3), false);
            assertEquals(title.title, ((TextView) row.findViewById(R.id.c_ui_row_header_title)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.c_ui_row_header_sub_title).getVisibility());
            // With more false the grid holds one card per item and no extra entry.
            assertEquals(c.getSimpleName(), 3, row.mHorizonGridView.getChildCount());
            View card = row.mHorizonGridView.getChildAt(0);
            // A nonzero size shows the card went through layout, not only that it was added.
            assertTrue(c.getSimpleName(), card instanceof BaseItemCardView && card.getWidth() > 0 && card.getHeight() > 0);
            assertEquals(c, ((BaseItemCardView) card).columnItem.getClass());
            // in the home's vertical list a row is measured with an open height: it takes its cards' height
            row.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue(c.getSimpleName(), row.mHorizonGridView.getMeasuredHeight() >= card.getHeight());
        }
    }

    @Test
    public void viewMoreIsAddedForTheRowOnlyAndClicksReachTheCallbacks() throws Exception {
        List<ColumnItem_Vertical_Video> list = items(ColumnItem_Vertical_Video.class, 2);
        RowView row = show((RowView) ui(ColumnItem_Vertical_Video.class, 2), list, true);
        // The "View more" entry exists only in the adapter: the caller's list keeps its 2 items,
        // and calling setItems again does not grow it.
        assertEquals(2, list.size());
        assertEquals(3, row.mHorizonGridView.getAdapter().getItemCount());
        row.setItems(list, true);
        assertEquals(2, list.size());
        // clicked[0] holds the last item index reported, starting at -1; clicked[1] counts "View
        // more" clicks.
        int[] clicked = {-1, 0};
        row.setOnClickCallback(i -> clicked[0] = i);
        row.setOnClickMoreCallback(o -> clicked[1]++);
        // Child 1 is the second item, so its click reports index 1; child 2 is the "View more"
        // entry.
        row.mHorizonGridView.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
        row.mHorizonGridView.getChildAt(2).performClick();
        assertEquals(1, clicked[1]);
    }

    @Test
    public void aTrailerRowTellsTheSettledSelectionOnTheMainThread() throws Exception {
        RowView row = show((RowView) ui(ColumnItem_Trailer.class, 3), items(ColumnItem_Trailer.class, 3), false);
        Thread[] told = new Thread[1];
        ((IPlayRowView) row).setListener(new PlayRowListener() {
            @Override
            public void onSelectChange(int position) {
                told[0] = Thread.currentThread();
            }

            @Override
            public void onFocusOut() {
            }
        });
        // Focusing the second card changes the selection. waitFor polls until the listener has
        // run, then the test checks it ran on the main looper's thread.
        assertTrue(row.mHorizonGridView.getChildAt(1).requestFocus());
        waitFor(() -> told[0] != null);
        assertSame(Looper.getMainLooper().getThread(), told[0]);
    }
}
