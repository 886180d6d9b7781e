/*
 * Takes a click listener; CeleItemViewMy attaches it to its poster image.
 */
package com.cv.media.c.ui.column.leanback;

import android.view.View;

public interface IMyFocusChildView {
    void setMyClickListener(View.OnClickListener listener);
}
