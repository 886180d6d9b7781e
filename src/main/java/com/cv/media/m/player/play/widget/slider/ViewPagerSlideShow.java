/*
 * Advances pages with a step posted to the view's own queue. play cancels any pending step and
 * schedules a new one. Each step moves on one page and reposts itself, and stop or destroy removes
 * the pending step.
 */
package com.cv.media.m.player.play.widget.slider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.cv.media.m.player.play.widget.slider.transformer.FadeViewPagerTransformer;

/** A pager that fades to its next page every 10 s while playing, back to the first after the last. */
public class ViewPagerSlideShow extends ViewPager {
    private static final long SWITCH_INTERVAL_MS = 10 * 1000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or only one page, nothing moves but the step still reposts. With 3
            // pages, item 2 wraps to (2+1)%3 = 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, SWITCH_INTERVAL_MS);
        }
    };

    public ViewPagerSlideShow(Context context) {
        this(context, null);
    }

    public ViewPagerSlideShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new FadeViewPagerTransformer());
        setFocusable(false);
    }

    public void play() {
        // Cancelling first keeps repeated play calls from stacking several timers.
        stop();
        postDelayed(next, SWITCH_INTERVAL_MS);
    }

    public void stop() {
        removeCallbacks(next);
    }

    public void destroy() {
        stop();
        setAdapter(null);
    }
}
