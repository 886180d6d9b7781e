/*
 * Spins an inflated image in an endless loop while the view is attached to a window, and stops the
 * spin again on detach.
 */
package com.cv.media.m.player.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.cv.media.m.player.databinding.MPlayerLayoutVodLoadAnimBinding;

/** The spinning "testing" mark between two nodes of the network diagnostic. */
public class VodLoadAnimation extends LinearLayout {
    private final MPlayerLayoutVodLoadAnimBinding binding;

    public VodLoadAnimation(Context context) {
        this(context, null);
    }

    public VodLoadAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this layout with attachToRoot true makes the inflated views its own children.
        binding = MPlayerLayoutVodLoadAnimBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pivot sits at half the image's own width and height, so it turns about its centre:
        // one full turn per 1000 ms, repeated forever at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.vodLoadImg.startAnimation(rotate);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless rotation before detaching; each later attach starts a fresh one.
        binding.vodLoadImg.clearAnimation();
        super.onDetachedFromWindow();
    }
}
