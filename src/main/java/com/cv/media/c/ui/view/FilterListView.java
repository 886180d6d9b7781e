/*
 * A plain ListView subtype that adds no behaviour; its three constructors pass their arguments
 * straight to ListView's.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of one filter's choices in {@link FilterView}.
 */
public class FilterListView extends ListView {
    public FilterListView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this (Context, AttributeSet) constructor, so XML layouts can declare
     * this view.
     */
    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
