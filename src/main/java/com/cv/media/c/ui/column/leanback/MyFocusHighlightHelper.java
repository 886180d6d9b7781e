/*
 * Two nested classes do the work. HeaderItemFocusHighlight reads the scale and the duration from
 * resources on first use, and keeps one FocusAnimator per item view in that view's
 * lb_focus_animator tag. FocusAnimator moves a focus level between 0 and 1 on a TimeAnimator and
 * turns that level into the view's scale.
 */
package com.cv.media.c.ui.column.leanback;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.cv.media.aar.R;

/**
 * Sets up the focus highlight of a {@link MyItemBridgeAdapter}'s item views, after leanback's
 * FocusHighlightHelper (header item highlight: the focused item is selected and, when enabled,
 * scaled up by lb_browse_header_select_scale over lb_browse_header_select_duration).
 */
public class MyFocusHighlightHelper {

    static class FocusAnimator implements TimeAnimator.TimeListener {
        private final View mView;
        private final int mDuration;
        private final float mScaleDiff;
        private float mFocusLevel = 0f;
        private float mFocusLevelStart;
        private float mFocusLevelDelta;
        private final TimeAnimator mAnimator = new TimeAnimator();
        private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

        FocusAnimator(View view, float scale, int duration) {
            mView = view;
            mDuration = duration;
            // Stores only the extra scale, so level 0 gives 1.0 and level 1 gives the full scale;
            // a scale of 1.2 stores 0.2.
            mScaleDiff = scale - 1f;
            mAnimator.setTimeListener(this);
        }

        void animateFocus(boolean select, boolean immediate) {
            // Any running animation is ended first. The new one starts from the current
            // mFocusLevel, so losing focus midway runs back from where the level stopped.
            endAnimation();
            final float end = select ? 1 : 0;
            if (immediate) {
                setFocusLevel(end);
            } else if (mFocusLevel != end) {
                mFocusLevelStart = mFocusLevel;
                mFocusLevelDelta = end - mFocusLevelStart;
                mAnimator.start();
            }
        }

        void setFocusLevel(float level) {
            mFocusLevel = level;
            // The scale is linear in the level: with a select scale of 1.2, level 0.5 gives a
            // scale of 1.1.
            float scale = 1f + mScaleDiff * level;
            mView.setScaleX(scale);
            mView.setScaleY(scale);
        }

        void endAnimation() {
            mAnimator.end();
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            float fraction;
            // Once the elapsed time reaches the duration, the fraction is clamped to 1 and the
            // animator stops, so the view lands exactly on the target level.
            if (totalTime >= mDuration) {
                fraction = 1;
                mAnimator.end();
            } else {
                // Linear time fraction before easing: with a duration of 150 ms and 75 ms elapsed,
                // the fraction is 0.5.
                fraction = (float) (totalTime / (double) mDuration);
            }
            fraction = mInterpolator.getInterpolation(fraction);
            // The eased fraction moves the level from where it started towards the target, so the
            // same code runs both ways: delta is +1 when gaining focus from 0 and -1 when losing
            // it from 1.
            setFocusLevel(mFocusLevelStart + fraction * mFocusLevelDelta);
        }
    }

    static class HeaderItemFocusHighlight implements MyFocusHighlightHandler {
        private boolean mInitialized;
        private float mSelectScale;
        private int mDuration;
        boolean mScaleEnabled;

        HeaderItemFocusHighlight(boolean scaleEnabled) {
            mScaleEnabled = scaleEnabled;
        }

        /**
         * Resources are read once, from the first view that gets focus, and every later view
         * reuses those values.
         */
        void lazyInit(View view) {
            if (!mInitialized) {
                Resources res = view.getResources();
                TypedValue value = new TypedValue();
                // With scaling off the select scale is 1, so the animator still runs but the size
                // never changes; only the selected state toggles.
                if (mScaleEnabled) {
                    res.getValue(R.dimen.lb_browse_header_select_scale, value, true);
                    mSelectScale = value.getFloat();
                } else {
                    mSelectScale = 1f;
                }
                res.getValue(R.dimen.lb_browse_header_select_duration, value, true);
                // The duration is an integer resource, so its raw data field is used as
                // milliseconds.
                mDuration = value.data;
                mInitialized = true;
            }
        }

        private void viewFocused(View view, boolean hasFocus) {
            lazyInit(view);
            view.setSelected(hasFocus);
            FocusAnimator animator = (FocusAnimator) view.getTag(R.id.lb_focus_animator);
            // Created once per view and then reused through the tag, so later focus changes carry
            // on from that view's current level.
            if (animator == null) {
                animator = new FocusAnimator(view, mSelectScale, mDuration);
                view.setTag(R.id.lb_focus_animator, animator);
            }
            animator.animateFocus(hasFocus, false);
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            viewFocused(view, hasFocus);
        }

        /**
         * No per-view setup is needed; everything happens lazily on the first focus change.
         */
        @Override
        public void onInitializeView(View view) {
        }
    }

    /**
     * Sets up the header item focus highlight on the adapter.
     * @param adapter  the adapter of the row.
     * @param scaleEnabled true to scale the focused item up.
     */
    public static void setupHeaderItemFocusHighlight(MyItemBridgeAdapter adapter, boolean scaleEnabled) {
        adapter.setFocusHighlight(new HeaderItemFocusHighlight(scaleEnabled));
    }
}
