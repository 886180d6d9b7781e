/*
 * Data source contract: loads a page's main data by id and reports through the listener.
 */
package com.cv.media.m.home.homesub;

import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPI;

public interface BaseHomeSubPageAPI<T> extends BaseAPI {
    void fetchMainData(long pageId, boolean isRefresh, APIDataListener<T> listener);
}
