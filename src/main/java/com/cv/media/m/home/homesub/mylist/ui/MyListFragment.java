/*
 * Shows a list page with the waterfall page UI, and starts cached playback when the presenter asks
 * for it.
 */
package com.cv.media.m.home.homesub.mylist.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.home.homesub.mylist.MyListView;
import com.cv.media.m.home.homesub.waterfall.ui.WaterFallFragment;

public class MyListFragment extends WaterFallFragment implements MyListView {
  public static final String TAG = "MyListFragment";
  @Override
  public void toPlayPage(Bundle bundle) {
    // The play service is looked up through ARouter on each call, and the cache id is read from
    // the bundle's CACHE_ID entry.
    IPlayService playService =
        ARouter.getInstance().navigation(IPlayService.class);
    playService.startPlayFromCache(getActivity(),
        (String) bundle.get("CACHE_ID"));
  }

  @Override
  public void uiDataAllDone() {
    Logger.i(TAG,"uiDataAllDone");
    setDataAfterUI(false);
  }
}
