/*
 * Pre-builds row item views on a background thread and hands them to RecyclerView through its view
 * cache extension hook. The constructor first resolves reflective handles on RecyclerView's layout
 * params and view holder, then schedules a task that picks a view factory by the exact column item
 * class and feeds each new view through putView. putView pairs the view with a bridge adapter
 * holder and pushes it onto a deque. getViewForPositionAndType pops from that same deque under the
 * same lock, ignoring position and type. The deque is the only state shared between the background
 * producer and the layout thread.
 */
package com.cv.media.c.ui.column.presenter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.column.leanback.MyItemBridgeAdapter;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Character;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_PlayList;
import com.cv.media.c.ui.column.model.ColumnItem_Progress;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer_Kids;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Cele;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video_Kids;
import com.cv.media.c.ui.column.ui.RowView;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.callback.IAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

public class RowViewCache extends RecyclerView.ViewCacheExtension {
    /**
     * Holds the ready views, newest at the head; every read and write goes through
     * synchronized(this), because putView runs on the background task and
     * getViewForPositionAndType runs during layout.
     */
    Deque<View> views = new ArrayDeque<>();
    /**
     * Constructor of the leanback GridLayoutManager.LayoutParams that takes (width, height),
     * resolved by class name.
     */
    Constructor lpConstructor;
    Field viewTypeField;
    /**
     * Handle to RecyclerView.LayoutParams.mViewHolder, which putView writes directly.
     */
    Field vhField;

    public RowViewCache(Context context, Class<? extends ColumnItem> columnItemClz, Presenter presenter, RowView rowView, boolean pre) {
        try {
            vhField = RecyclerView.LayoutParams.class.getDeclaredField("mViewHolder");
            vhField.setAccessible(true);
            // If any lookup in this block fails, the trace is printed and the remaining handles
            // stay null. The reflective calls in putView then throw, and putView catches that.
            Class lpClz = getClass().getClassLoader().loadClass("androidx.leanback.widget.GridLayoutManager$LayoutParams");
            lpConstructor = lpClz.getConstructor(int.class, int.class);
            lpConstructor.setAccessible(true);
            viewTypeField = RecyclerView.ViewHolder.class.getDeclaredField("mItemViewType");
            viewTypeField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pre-create item views in the background so the row can take them from the cache
        ThreadUtils.execute(() -> {
            // One wrapper context is shared by every view this task creates.
            Context contextWrap = new ContextThemeWrapper(context, 0);
            IAction<View> viewProducer = null;
            // Classes are compared with ==, so a subclass of any listed model matches nothing. The
            // producer then stays null and no views are cached. Both Horizon_Video_Kids and
            // Trailer_Kids build KidsVideoHorizonItem.
            if (columnItemClz == ColumnItem_Character.class)
                viewProducer = () -> new CharacterPresenter.CategoryItemView(contextWrap);
            else if (columnItemClz == ColumnItem_Horizon_Video.class)
                viewProducer = () -> new VideoHorizonPresenter.HVideoItemView(contextWrap);
            else if (columnItemClz == ColumnItem_Horizon_Video_Kids.class)
                viewProducer = () -> new KidsVideoHorizonPresenter.KidsVideoHorizonItem(contextWrap);
            else if (columnItemClz == ColumnItem_PlayList.class)
                viewProducer = () -> new PlayListPresenter.PlayListItemView(contextWrap);
            else if (columnItemClz == ColumnItem_Progress.class)
                viewProducer = () -> new ProgressPresenter.WatchItemView(contextWrap);
            else if (columnItemClz == ColumnItem_Trailer.class) {
                viewProducer = () -> new TrailerPresenter.TrailerItemView(contextWrap);
            } else if (columnItemClz == ColumnItem_Trailer_Kids.class) {
                viewProducer = () -> new KidsVideoHorizonPresenter.KidsVideoHorizonItem(contextWrap);
            } else if (columnItemClz == ColumnItem_Vertical_Cele.class) {
                viewProducer = () -> new CeleVerticalPresenter.CeleItemViewMy(contextWrap);
            } else if (columnItemClz == ColumnItem_Vertical_Video.class) {
                viewProducer = () -> new VideoVerticalPresenter.VideoItemView(contextWrap);
            } else if (columnItemClz == ColumnItem_Vertical_Video_Kids.class) {
                viewProducer = () -> new KidsVideoVerticalPresenter.KidsVideoVerticalItem(contextWrap);
            }
            int times;
            // Example: pre = true queues 8 views, and pre = false queues 4.
            times = pre ? 8 : 4;
            // A null producer ends the loop before the first pass.
            for (int i = 0; viewProducer != null && i < times; i++) {
                try {
                    putView(viewProducer.get(), presenter, rowView);
                } catch (Throwable e) {
                    // retry this slot
                    --i;
                    e.printStackTrace();
                }
                try {
                    // The 10 ms pause runs after every attempt, retries included. Eight views
                    // therefore take at least 80 ms.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null view is dropped and never queued.
     */
    public void putView(View view, Presenter presenter, RowView rowView) {
        if (view == null) return;
        try {
            // The presenter makes a fresh holder with rowView as parent. That holder, together
            // with the presenter, goes into the bridge adapter's holder.
            Presenter.ViewHolder viewHolder = presenter.onCreateViewHolder(rowView);
            // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT width and WRAP_CONTENT height.
            view.setLayoutParams((ViewGroup.LayoutParams) lpConstructor.newInstance(-1, -2));
            // Attach a prepared holder to the layout params so RecyclerView accepts the cached view
            RecyclerView.ViewHolder holder = new MyItemBridgeAdapter.ViewHolder(presenter, viewHolder.view, viewHolder);
            // Every cached holder reports item view type 0, whatever type was later requested.
            viewTypeField.set(holder, 0);
            vhField.set(view.getLayoutParams(), holder);
        } catch (Exception e) {
            // On any failure above, the view is still queued below, without a holder in its
            // params.
            e.printStackTrace();
        }
        synchronized (this) {
            // Because offerFirst here pairs with pollFirst in getViewForPositionAndType, the most
            // recently built view is handed out first.
            views.offerFirst(view);
        }
    }

    @Nullable
    @Override
    public View getViewForPositionAndType(@NonNull RecyclerView.Recycler recycler, int position, int type) {
        synchronized (this) {
            // An empty deque yields null. Under the ViewCacheExtension contract, RecyclerView then
            // falls back to its recycled pool or creates a view itself.
            return views.pollFirst();
        }
    }
}
