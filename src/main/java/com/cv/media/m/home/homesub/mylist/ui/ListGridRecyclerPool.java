/*
 * Shares one RecycledViewPool among every recycler view attached through the singleton instance.
 * It counts the attached views and resets the per-type cache limits from that count on each attach
 * and detach.
 */
package com.cv.media.m.home.homesub.mylist.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.listgrid.ItemStyle;
import com.cv.media.lib.common_utils.utils.Singleton;

public class ListGridRecyclerPool {
  static final Singleton<ListGridRecyclerPool> mSingleTon =
      new Singleton<ListGridRecyclerPool>() {
        @Override
        protected ListGridRecyclerPool create() {
          return new ListGridRecyclerPool();
        }
      };

  final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

  int count = 0;

  public static ListGridRecyclerPool getInstance() {
    return mSingleTon.get();
  }

  public void attachRecycleView(RecyclerView recyclerView) {
    ++count;
    recyclerView.setRecycledViewPool(pool);
    setCacheLimit();
  }

  private void setCacheLimit() {
    // The limits grow with the count: portrait by 4 and landscape by 2 for each view after the
    // first. One view allows 5 of each; three views allow 13 portrait and 9 landscape.
    pool.setMaxRecycledViews(ItemStyle.PORTRAIT.getValue(), 5 + (count - 1) * 4);
    pool.setMaxRecycledViews(ItemStyle.LANDSCAPE.getValue(), 5 + (count - 1) * 2);
  }

  public void detachRecycleView(RecyclerView recyclerView) {
    --count;
    recyclerView.setRecycledViewPool(pool);
    setCacheLimit();
  }

  public void clear(){
    pool.clear();
  }
}
