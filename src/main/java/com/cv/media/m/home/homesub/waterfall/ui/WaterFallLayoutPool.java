/*
 * Pre-builds column item views ahead of time and hands them to a RecyclerView as a view cache
 * extension, keyed by the column model class hash code that also serves as the view type.
 * preGenerateWaterFallLayoutItem fills per-type stacks through ThreadUtils, and
 * getViewForPositionAndType pops from them under the same lock. The constructor's reflection
 * handles let each pre-built view carry a ready ViewHolder with the right type. The generation
 * token in ts ties these together: clear() replaces it, so any running generation stops and never
 * adds views after the clear.
 */
package com.cv.media.m.home.homesub.waterfall.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.column.model.ColumnItem_Horizon_Video;
import com.cv.media.c.ui.column.model.ColumnItem_PlayList;
import com.cv.media.c.ui.column.model.ColumnItem_Progress;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Cele;
import com.cv.media.c.ui.column.model.ColumnItem_Vertical_Video;
import com.cv.media.c.ui.column.ui.ColumnUIFactory;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.utils.Singleton;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WaterFallLayoutPool extends RecyclerView.ViewCacheExtension {
    private static final Singleton<WaterFallLayoutPool> mSingleTon =
            new Singleton<WaterFallLayoutPool>() {
                @Override
                protected WaterFallLayoutPool create() {
                    return new WaterFallLayoutPool();
                }
            };

    public static WaterFallLayoutPool getInstance() {
        return mSingleTon.get();
    }

    /**
     * Looks up the private ViewHolder slot in RecyclerView.LayoutParams, the (width, height)
     * constructor of the leanback GridLayoutManager LayoutParams, and the ViewHolder's item type
     * field. On any failure the stack trace is printed and the remaining handles stay null.
     */
    public WaterFallLayoutPool() {
        try {
            vhField = RecyclerView.LayoutParams.class.getDeclaredField("mViewHolder");
            vhField.setAccessible(true);
            Class lpClz =
                    this.getClass()
                            .getClassLoader()
                            .loadClass(
                                    "androidx.leanback.widget.GridLayoutManager$LayoutParams");
            lpConstructor = lpClz.getConstructor(int.class, int.class);
            lpConstructor.setAccessible(true);
            viewTypeField = RecyclerView.ViewHolder.class.getDeclaredField("mItemViewType");
            viewTypeField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generation token: a generation run keeps going only while this still equals the value
     * captured when it started.
     */
    private AtomicLong ts = new AtomicLong(SystemClock.elapsedRealtime());
    HashMap<Integer, Deque<View>> typeToViews = new HashMap();
    int[] columnViewFew = {
        ColumnItem_Trailer.class.hashCode(), ColumnItem_Vertical_Cele.class.hashCode()
    };
    int[] columnViewSome = {
        ColumnItem_Horizon_Video.class.hashCode(),
        ColumnItem_PlayList.class.hashCode(),
        ColumnItem_Progress.class.hashCode()
    };
    int[] columnViewMuch = {ColumnItem_Vertical_Video.class.hashCode()};
    Field vhField;
    Field viewTypeField;
    Constructor lpConstructor;

    /**
     * Creates count views of each type in order, pausing 10 ms after each. It returns true when
     * the token changed mid-run and false after finishing every view. For example, columnViewSome
     * with count 2 builds 6 views.
     */
    private boolean generate(Context context, int[] hashCodes, int count, long timeStamp) {
        for (int hashCode : hashCodes) {
            for (int i = 0; i < count; i++) {
                // This check before the costly createUI call avoids building a view whose pass has
                // already been cancelled.
                if (ts.get() != timeStamp) {
                    return true;
                }
                View view = (View) ColumnUIFactory.createUI(context, hashCode, true);
                try {
                    view.setLayoutParams(
                            (ViewGroup.LayoutParams)
                                    lpConstructor.newInstance(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // RecyclerView needs a view returned from the extension to carry its
                    // ViewHolder in its layout params, with a matching item type. These reflective
                    // writes set up both.
                    RecyclerView.ViewHolder vh = new WaterFallFragment.ViewHolder(view);
                    viewTypeField.set(vh, hashCode);
                    vhField.set(view.getLayoutParams(), vh);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (this) {
                    // Checked again under the lock that clear() also takes, so a view built before
                    // a clear is dropped instead of refilling the emptied map.
                    if (ts.get() != timeStamp) {
                        return true;
                    }
                    Deque<View> views = typeToViews.get(hashCode);
                    if (views == null) {
                        views = new ArrayDeque(64);
                        typeToViews.put(hashCode, views);
                    }

                    // Pushing and polling at the front makes each type's stack last-in, first-out.
                    views.offerFirst(view);
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Captures the token now, so a clear() issued at any later point cancels this run. The three
     * passes queue 2, 6 and 3 views, 11 in total. Each pass runs only if the one before it was not
     * cancelled.
     */
    public void preGenerateWaterFallLayoutItem(Context context) {
        long timeStamp = ts.get();
        ThreadUtils.execute(
                () -> {
                    Context ctx = new ContextThemeWrapper(context, 0);
                    if (generate(ctx, columnViewFew, 1, timeStamp)) {
                        return;
                    }
                    if (generate(ctx, columnViewSome, 2, timeStamp)) {
                        return;
                    }
                    if (generate(ctx, columnViewMuch, 3, timeStamp)) {
                        return;
                    }
                });
    }

    /**
     * Returns null when no view is queued for the type, so RecyclerView falls back to its own pool
     * or creates a view.
     */
    View getView(int type) {
        synchronized (this) {
            Deque<View> views = typeToViews.get(type);
            if (views == null || views.isEmpty()) {
                return null;
            }
            return views.pollFirst();
        }
    }

    @Nullable
    @Override
    public View getViewForPositionAndType(
            @NonNull RecyclerView.Recycler recycler, int position, int type) {
        return getView(type);
    }

    /**
     * Changing the token under the lock cancels in-flight generation before the queued views are
     * dropped.
     */
    public void clear() {
        synchronized (this) {
            ts.set(SystemClock.elapsedRealtime());
            typeToViews.clear();
        }
    }
}
