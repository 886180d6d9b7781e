/*
 * Asks the home page to move focus to its first column by posting an argument map through
 * PresenterCenter to presenters tied to BaseHomeView.
 */
package com.cv.media.m.home.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.home.IHomeService;
import com.cv.media.lib.mvx.mvp.PresenterCenter;
import com.cv.media.m.home.home.BaseHomeView;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/home/s_base")
public class HomeService implements IHomeService {
    public void init(Context context) {
    }

    @Override
    public void homePageFocusOnFirstColumn() {
        final Map<String, Object> arg = new HashMap<>();
        // The key string must match the one the receiving side reads from the map, or the request
        // is ignored.
        arg.put("KEY_HOME_PAGE_FOCUS_ON_FIRST_COLUMN", new Object());
        PresenterCenter.postArg(BaseHomeView.class, arg);
    }
}
