/*
 * A deprecated MetaRecyclerViewTV variant that, once setNeedRequestFocus(true) is called, gives
 * focus back to an item that lost it shortly after lastLoseFocusTime, and reports that case as
 * handled.
 */
package com.cv.media.m.meta.vod.recycle;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;

@Deprecated
public class FocusRecyclerViewTV extends MetaRecyclerViewTV {

    boolean needRequestFocus = false;

    public FocusRecyclerViewTV(Context context) {
        super(context);
    }

    public FocusRecyclerViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onFocusLostDealWith(View itemView) {
        if (needRequestFocus) {
            long currentTime = System.currentTimeMillis();
            // For example, a loss recorded at 1000 and a check at 1030 gives 30, which is under
            // 50, so the item requests focus again and true is returned.
            if (currentTime - lastLoseFocusTime < 50) {
                itemView.requestFocus();
                return true;
            }
        }
        return false;
    }

    public void setNeedRequestFocus(boolean need) {
        needRequestFocus = need;
    }

    @Override
    public int getBaseline() {
        SystemClock.sleep(25);
        return super.getBaseline();
    }
}
