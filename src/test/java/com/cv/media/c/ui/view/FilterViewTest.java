/*
 * Checks the filter panel in a plain Activity. shown() adds the panel, invisible, to a frame and
 * gives it two filters in the order Genre then Year, with three and four choices. It records the
 * listener's show, hide and cancel calls and keeps a copy of each chosen-position map the panel
 * reports. It then toggles the panel open and runs the looper for 300 ms. The tests pick a choice
 * and press Clear, send Back with the listener's cancel answer both ways, and check how the list
 * adapter colours the current choice.
 */
package com.cv.media.c.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.FilterData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The filter panel: one choice column per filter, the chosen positions, Clear, and Back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class FilterViewTest {

    private final List<String> events = new ArrayList<>();
    /**
     * A copy of the last map passed to filterVodList, so later reports cannot change what an
     * assertion compares.
     */
    private Map<String, Integer> chosen;
    /**
     * What handleCancel returns; true keeps the panel open when Back is pressed.
     */
    private boolean cancelHandled;

    /**
     * Each choice has only its name set.
     */
    private static List<FilterData> choices(String... names) {
        List<FilterData> list = new ArrayList<>();
        for (String n : names) {
            FilterData d = new FilterData();
            d.setName(n);
            list.add(d);
        }
        return list;
    }

    private FilterView shown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FilterView view = new FilterView(activity);
        view.setVisibility(View.INVISIBLE);
        // -1 is MATCH_PARENT for the width; the height is fixed at 300 px.
        root.addView(view, new FrameLayout.LayoutParams(-1, 300));
        Map<String, List<FilterData>> data = new LinkedHashMap<>();
        data.put("Genre", choices("All", "Drama", "Comedy"));
        data.put("Year", choices("All", "2020", "2021", "2022"));
        view.setData(Arrays.asList("Genre", "Year"), data);
        view.setListener(new FilterView.FilterViewListener() {
            public void onShow() { events.add("show"); }
            public void onHide() { events.add("hide"); }
            public boolean handleCancel() { events.add("cancel"); return cancelHandled; }
            public void onClearClicked() { }
            public void filterVodList(Map<String, Integer> m) { chosen = new LinkedHashMap<>(m); }
        });
        view.toggleView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return view;
    }

    /**
     * The ListView is the second child of the column at index i.
     */
    private static ListView list(FilterView view, int i) {
        return (ListView) ((ViewGroup) view.getChildAt(i)).getChildAt(1);
    }

    @Test
    public void showsAColumnPerFilterAndReportsTheChosenPositions() {
        FilterView view = shown();
        assertTrue(view.isShowing());
        assertEquals(Arrays.asList("show"), events);
        // Two filters give three children here, with Year's column at index 1.
        assertEquals(3, view.getChildCount());
        assertEquals("Year", ((TextView) view.getChildAt(1).findViewById(R.id.tv_filter_title)).getText().toString());
        assertEquals(4, list(view, 1).getAdapter().getCount());
        assertTrue(list(view, 0).hasFocus());

        ListView years = list(view, 1);
        // Selecting and idling lays the list out, so child 2 is position 2, the "2021" choice,
        // when it is clicked.
        years.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The report carries every filter's position: Genre keeps its starting 0 while Year
        // becomes 2.
        years.performItemClick(years.getChildAt(2), 2, 2);
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("Genre", 0);
        expected.put("Year", 2);
        assertEquals(expected, chosen);

        // onClearClicked does nothing in this listener, so the change seen here comes from a new
        // filterVodList report with Year back at 0.
        view.findViewById(R.id.bt_clear).performClick();
        expected.put("Year", 0);
        assertEquals(expected, chosen);
    }

    @Test
    public void backClosesThePanelUnlessTheListenerHandlesIt() {
        FilterView view = shown();
        cancelHandled = true;
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(view.isShowing());
        cancelHandled = false;
        // With handleCancel false the panel hides, turns invisible and drops its columns; the
        // events show one cancel per Back and a single hide.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(0, view.getChildCount());
        assertEquals(Arrays.asList("show", "cancel", "cancel", "hide"), events);
    }

    @Test
    public void theCurrentChoiceIsMarkedInItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterListAdapter adapter = new FilterListAdapter(activity, choices("All", "Drama"));
        adapter.setCurrentSelection(1);
        // The current choice takes this main colour, while every other entry stays white.
        int main = activity.getResources().getColor(R.color.c_ui_vod_main_color);
        TextView first = adapter.getView(0, null, null).findViewById(R.id.tv_filter_content);
        TextView second = adapter.getView(1, null, null).findViewById(R.id.tv_filter_content);
        assertEquals("Drama", second.getText().toString());
        assertEquals(main, second.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(android.R.color.white), first.getCurrentTextColor());
    }
}
