/*
 * Contract for image sources that produce a Bitmap given a Context.
 */
package com.cv.media.m.player.play.widget.slider.image;

import android.content.Context;
import android.graphics.Bitmap;

interface SmartImage {
    public Bitmap getBitmap(Context context);
}
