/*
 * ViewPager whose key handling ignores D-pad left and right, so those keys never change pages; all
 * other keys go to the default handling.
 */
package com.cv.media.m.player.reportlog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ReportViewPager extends ViewPager {
    public ReportViewPager(@NonNull Context context) {
        super(context);
    }

    public ReportViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Returning true reports the key as consumed, so the default page change never
            // happens.
            return true;
        }
        return super.executeKeyEvent(event);
    }
}
