/*
 * Marks the personal-list page as a waterfall page view.
 */
package com.cv.media.m.home.homesub.mylist;

import com.cv.media.m.home.homesub.waterfall.WaterFallPageView;

public interface MyListView extends WaterFallPageView {
}
