/*
 * Shares one RecycledViewPool among every attached RecyclerView. The per-type cap grows with the
 * number attached: it starts at 3 and moves by 2 on each attach or detach, so one attached list
 * gives 5 and two give 7. Attach and detach calls must be paired to keep the count right.
 */
package com.cv.media.m.home.homesub.waterfall.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.column.ui.ColumnUIFactory;
import com.cv.media.lib.common_utils.utils.Singleton;

public class WaterFallRecyclerPool {
    static final Singleton<WaterFallRecyclerPool> mSingleTon =
            new Singleton<WaterFallRecyclerPool>() {
                @Override
                protected WaterFallRecyclerPool create() {
                    return new WaterFallRecyclerPool();
                }
            };
    public static WaterFallRecyclerPool getInstance() {
        return mSingleTon.get();
    }

    final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    int count = 3;
    public void attachRecycleView(RecyclerView recyclerView) {
        count+=2;
        recyclerView.setRecycledViewPool(pool);
        setCacheLimit();
    }

    /**
     * Applies the cap to every column model class, keyed by its hashCode, which is the view type
     * used for these columns.
     */
    private void setCacheLimit() {
        for (Class clz : ColumnUIFactory.columnModelClz) {
            pool.setMaxRecycledViews(clz.hashCode(), count);
        }
    }

    public void detachRecycleView(RecyclerView recyclerView) {
        count-=2;
        // Passing null makes the RecyclerView stop using the shared pool.
        recyclerView.setRecycledViewPool(null);
        setCacheLimit();
    }

    public void clear() {
        pool.clear();
    }

}
