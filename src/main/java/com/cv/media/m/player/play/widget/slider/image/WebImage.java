/*
 * Loads a Bitmap from a URL through Glide, blocking until it arrives, and returns null when the
 * URL is null or the load fails.
 */
package com.cv.media.m.player.play.widget.slider.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

class WebImage implements SmartImage {
    private String url;

    public WebImage(String url) {
        this.url = url;
    }

    public Bitmap getBitmap(Context context) {
        Bitmap bitmap = null;
        if (url != null) {
            try {
                // submit(1280, 720) requests that target size, and get() waits on the calling
                // thread for the decoded result.
                return Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .submit(1280, 720)
                        .get();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return bitmap;
        }

        return bitmap;
    }
}
