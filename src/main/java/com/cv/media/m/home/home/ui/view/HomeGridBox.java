/*
 * Extends RightVerticalGridBox by overriding the generateRv factory, so this grid box builds its
 * list view as a HomeVerticalGridView.
 */
package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.c.ui.listgrid.RightVerticalGridBox;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;

public class HomeGridBox extends RightVerticalGridBox {
    public HomeGridBox(@NonNull Context context) {
        super(context);
    }

    public HomeGridBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RightVerticalGridView generateRv() {
        return new HomeVerticalGridView(getContext());
    }
}
