/*
 * Loads an animation resource and starts it on a view; each call loads a new Animation instance.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

public class AnimationHelper {
    public static void applyAnimation(Context context, View view, @AnimRes int animationId){
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        // Resetting first makes the animation run from its start.
        animation.reset();
        view.startAnimation(animation);
    }
}
