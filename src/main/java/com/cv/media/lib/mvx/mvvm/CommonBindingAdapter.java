package com.cv.media.lib.mvx.mvvm;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters of the layouts.
 */
public class CommonBindingAdapter {
    /**
     * {@code app:visible}: VISIBLE when true, GONE otherwise.
     */
    @BindingAdapter("visible")
    public static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
