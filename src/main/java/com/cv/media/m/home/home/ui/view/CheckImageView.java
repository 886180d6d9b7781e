/*
 * Shows one of two remote images depending on a checked flag, loading it with Glide into this
 * view. setDrawableInfo only stores the two URLs and the placeholder resource and loads nothing. A
 * load happens only when refreshDrawable is called, or when setChecked or toggle really changes
 * the state, so the first image needs an explicit refreshDrawable.
 */
package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * A home tab shown as a logo: the normal logo, or the highlighted one while checked (the selected tab).
 */
public class CheckImageView extends AppCompatImageView implements Checkable {
    private boolean mChecked = false;
    private String mUrl;
    private String mUrlHighlight;
    private int mPlaceholderRes;

    public CheckImageView(Context context) {
        super(context);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableInfo(String url, String urlHighlight, int placeholderRes) {
        mUrl = url;
        mUrlHighlight = urlHighlight;
        mPlaceholderRes = placeholderRes;
    }

    /**
     * Loads the logo of the current state.
     */
    public void refreshDrawable() {
        // A null or empty highlight URL falls back to the normal URL even while checked, so a tab
        // without a highlighted logo keeps its normal one when selected.
        String url = mChecked && mUrlHighlight != null && !mUrlHighlight.isEmpty() ? mUrlHighlight : mUrl;
        // The placeholder resource shows while the image loads and also replaces an image that
        // fails to load.
        Glide.with(this).load(url).placeholder(mPlaceholderRes).error(mPlaceholderRes).into(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state it already has does not reload the image.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawable();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
