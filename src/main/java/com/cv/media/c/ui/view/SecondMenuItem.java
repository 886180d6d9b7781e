/*
 * A RegularTextView subclass that adds only the inflation constructor, passing context and
 * attributes through.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cv.media.c.ui.textview.RegularTextView;

public class SecondMenuItem extends RegularTextView {
    public SecondMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
