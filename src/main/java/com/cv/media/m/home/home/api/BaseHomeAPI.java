/*
 * Declares the home list contract: a fetch that reports to a listener, and a prefetch that takes
 * no listener.
 */
package com.cv.media.m.home.home.api;

import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPI;

public interface BaseHomeAPI extends BaseAPI {
    void fetchList(APIDataListener<HomeData> listener);

    void preFetchList();
}
