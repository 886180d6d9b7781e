/*
 * Widens a FocusFrameDrawable's stroke by UiUtils.getPixel(context, 2) pixels over 250 ms with
 * accelerate-decelerate easing, drawing the stroke inside the bounds. setDrawable must be called
 * before start(), since start() does nothing without a drawable.
 */
package com.cv.media.c.ui.focusframe;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cv.media.lib.common_utils.utils.UiUtils;

public class FocusFrameAnimation extends Animation implements Animation.AnimationListener {
    FocusFrameDrawable drawable ;
    int strokeWidthMore = 0;
    int widthOrigin;
    int widthTarget;

    public FocusFrameAnimation(Context context) {
        super();
        setDuration(250);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
        strokeWidthMore = UiUtils.getPixel(context,2);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void start() {
        // Without a drawable the animation never starts, so applyTransformation and
        // onAnimationStart never see a null drawable from an ignored start.
        if(drawable!=null) {
            super.start();
        }
    }

    public void setDrawable(FocusFrameDrawable drawable) {

        this.drawable = drawable;
        if(this.drawable!=null) {
            // Both widths are read once here, after getStrokeWidth truncates to int. Calling this
            // again mid-animation restarts from the current width.
            widthTarget = this.drawable.getStrokeWidth()+strokeWidthMore;
            widthOrigin = this.drawable.getStrokeWidth();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      if(drawable!=null) {
          drawable.setStrokePaintOut(false);
          // Linear blend in the interpolated time. For example, origin 1 and an extra of 4 give
          // target 5, so 0.5 gives 3.
          float s = widthOrigin+(widthTarget-widthOrigin)*interpolatedTime;
          drawable.setStrokeWidth(s);
      }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        drawable.setStrokePaintOut(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
