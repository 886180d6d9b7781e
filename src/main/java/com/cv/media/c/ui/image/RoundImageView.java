/*
 * Clips the image to a rounded rectangle. The constructor reads a corner radius from a dimension
 * resource and installs an outline provider that rounds the view's full bounds with that radius.
 * It then turns on clipping to that outline.
 */
package com.cv.media.c.ui.image;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.cv.media.aar.R;

/**
 * ImageView with rounded corners (clipped to a rounded outline).
 */
public class RoundImageView extends ImageView {
    /**
     * Corner radius in pixels, read once at construction from R.dimen.c_ui_sm_6.
     */
    private float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = getResources().getDimension(R.dimen.c_ui_sm_6);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the width and height at the time the outline is asked for, so the rounding
                // follows the view's current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        // Without clipping, the outline would only shape the shadow; with it, the drawn image
        // follows the rounded corners.
        setClipToOutline(true);
    }
}
