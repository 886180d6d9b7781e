/*
 * Binds the special-details item layout: a RelativeLayout root holding an awards FrameLayout, a
 * poster ImageView and a tag FrameLayout. inflate builds the tree and passes it to bind, which
 * checks the three IDs in order. bind constructs the binding only if all three exist; otherwise it
 * throws, naming the first missing ID.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;

public final class MMetaSpecialDetailsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout mMetaSpecialFrameAwards;

    @NonNull
    public final ImageView mMetaSpecialVideoPoster;

    @NonNull
    public final FrameLayout mMetaSpecialVideoTag;

    private MMetaSpecialDetailsItemBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout mMetaSpecialFrameAwards,
            @NonNull ImageView mMetaSpecialVideoPoster,
            @NonNull FrameLayout mMetaSpecialVideoTag) {
        this.rootView = rootView;
        this.mMetaSpecialFrameAwards = mMetaSpecialFrameAwards;
        this.mMetaSpecialVideoPoster = mMetaSpecialVideoPoster;
        this.mMetaSpecialVideoTag = mMetaSpecialVideoTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaSpecialDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: there is no parent, so no parent layout params and nothing to attach
        // to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaSpecialDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflate never attaches on its own; an attachToParent of true with a null parent
        // fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.m_meta_special_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaSpecialDetailsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Awards and tag are both FrameLayouts, so swapping their IDs in the layout would
            // still bind without error; only the ID decides which field gets which view.
            id = R.id.m_meta_special_frame_awards;
            FrameLayout mMetaSpecialFrameAwards = rootView.findViewById(id);
            if (mMetaSpecialFrameAwards == null) {
                break missingId;
            }

            id = R.id.m_meta_special_video_poster;
            ImageView mMetaSpecialVideoPoster = rootView.findViewById(id);
            if (mMetaSpecialVideoPoster == null) {
                break missingId;
            }

            id = R.id.m_meta_special_video_tag;
            FrameLayout mMetaSpecialVideoTag = rootView.findViewById(id);
            if (mMetaSpecialVideoTag == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a non-RelativeLayout root that has
            // all three children fails with ClassCastException at this point.
            return new MMetaSpecialDetailsItemBinding((RelativeLayout) rootView, mMetaSpecialFrameAwards,
                    mMetaSpecialVideoPoster, mMetaSpecialVideoTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
