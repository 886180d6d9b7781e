/*
 * Binds the layout_item_dropdown layout, whose root is a single RegularTextView with no child
 * views to look up. Both inflate overloads go through the three-argument one, which inflates the
 * layout and hands its root to bind; bind only checks for null and casts.
 */
package com.cv.media.m.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

public final class LayoutItemDropdownBinding implements ViewBinding {
    @NonNull
    private final RegularTextView rootView;

    private LayoutItemDropdownBinding(@NonNull RegularTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RegularTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the returned root is
        // the layout's own root view and never the parent.
        View root = inflater.inflate(R.layout.layout_item_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemDropdownBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutItemDropdownBinding((RegularTextView) rootView);
    }
}
