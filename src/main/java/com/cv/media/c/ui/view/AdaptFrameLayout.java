/*
 * A FrameLayout that re-applies AutoSize density conversion each time layout parameters are built
 * from XML attributes, so children inflated into it get dimensions scaled the same way.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.autosize.AutoSizeCompat;

public class AdaptFrameLayout extends FrameLayout {
    public AdaptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AdaptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //Support AutoSize
        AutoSizeCompat.autoConvertDensity(getResources(), 1280, true);
        return super.generateLayoutParams(attrs);
    }
}
