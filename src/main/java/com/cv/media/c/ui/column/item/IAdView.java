/*
 * Column view contract for ad carousels that adds a listener for shown indexes and a query for the
 * current index.
 */
package com.cv.media.c.ui.column.item;

import com.cv.media.c.ui.column.ui.IColumnView;
import com.cv.media.lib.common_utils.callback.ICallBack;

public interface IAdView extends IColumnView {
    void setCarouselPlayListener(ICallBack<Integer> cb);
    int getCurrentIndex();
}
