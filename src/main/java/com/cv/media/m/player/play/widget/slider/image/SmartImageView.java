package com.cv.media.m.player.play.widget.slider.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cv.media.lib.common_utils.async.ThreadUtils;

/** An ImageView that loads its picture from a URL off the main thread (see {@link WebImage}). */
public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        final SmartImage image = new WebImage(url);
        ThreadUtils.execute(() -> {
            final Bitmap bitmap = image.getBitmap(getContext());
            if (bitmap != null) {
                post(() -> setImageBitmap(bitmap));
            }
        });
    }
}
