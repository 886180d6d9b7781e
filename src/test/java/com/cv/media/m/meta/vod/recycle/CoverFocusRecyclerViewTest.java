/*
 * Drives a CoverFocusRecyclerView inside a real Robolectric activity and records every call to its
 * paging listener, to check when a next-page request fires. Rows is a minimal adapter whose size
 * the test changes directly and then announces with notifyItemRangeInserted. The test steps
 * through a fixed order: a first layout, a second layout while a request is still open, completion
 * after growing to 25 rows, and a scroll to the last row. After each step it idles the main looper
 * so pending layout and listener calls have run before it asserts.
 */
package com.cv.media.m.meta.vod.recycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging of a VOD list (a {@link RecyclerViewTV}): the next page is asked for when the end of the
 * list shows, once, and again only after the page is reported loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverFocusRecyclerViewTest {

    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Package-visible and mutable so the test can grow the data; each change must be followed
         * by a notify call, or the list keeps its old size.
         */
        int count;

        Rows(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // Each row is 10 px tall, so the 100 px window holds ten rows: all five rows fit (last
            // visible is 4), but 25 rows need 250 px and the end drops out of view.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void theNextPageIsAskedForOnceUntilTheLoadIsReportedComplete() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoverFocusRecyclerView list = new CoverFocusRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows(5);
        list.setAdapter(rows);
        // These fixed 100x100 params set the viewport height that the 10 px rows are measured
        // against.
        activity.setContentView(list, new FrameLayout.LayoutParams(100, 100));

        // Each completion listener handed out is kept, so the list's size counts requests and a
        // stored listener can later report its load done.
        List<RecyclerViewTV.OnPagingCompleteListener> asks = new ArrayList<>();
        List<Integer> lastVisible = new ArrayList<>();
        list.setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems(RecyclerViewTV.OnPagingCompleteListener listener) {
                asks.add(listener);
            }

            @Override
            public void onVisibleChange(int lastVisibleItem) {
                lastVisible.add(lastVisibleItem);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the whole short page shows: ask for the next", 1, asks.size());
        assertEquals(Integer.valueOf(4), lastVisible.get(lastVisible.size() - 1));

        // A fresh layout with the end still in view; the count staying at 1 shows no request is
        // made while the first one has not reported completion.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no second ask while the page is loading", 1, asks.size());

        rows.count = 25;
        rows.notifyItemRangeInserted(5, 20);
        // The data grows before completion is reported, so on the next layout rows 0 to 9 fill the
        // window and row 24 is out of view, which gives no new request.
        asks.get(0).onPagingComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the end no longer shows", 1, asks.size());

        // Scrolling to 24 brings the end back into view; because the earlier load was completed,
        // this makes the second request.
        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(24), lastVisible.get(lastVisible.size() - 1));
        assertEquals("the end shows again after the load completed", 2, asks.size());
    }
}
