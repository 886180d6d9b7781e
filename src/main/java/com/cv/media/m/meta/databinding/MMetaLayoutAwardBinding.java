/*
 * Holds the views of an award block: a LinearLayout root containing a nested LinearLayout
 * container and two MediumTextView fields. inflate creates the tree from its layout and passes it
 * to bind, which finds the three children by id in order. bind builds the holder only when all
 * three exist. Since llAwardEventContainer is a LinearLayout, callers can add further child views
 * to it after binding.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;

public final class MMetaLayoutAwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAwardEventContainer;

    @NonNull
    public final MediumTextView tvAwardYear;

    @NonNull
    public final MediumTextView tvOneLevelAwardName;

    private MMetaLayoutAwardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAwardEventContainer, @NonNull MediumTextView tvAwardYear,
            @NonNull MediumTextView tvOneLevelAwardName) {
        this.rootView = rootView;
        this.llAwardEventContainer = llAwardEventContainer;
        this.tvAwardYear = tvAwardYear;
        this.tvOneLevelAwardName = tvOneLevelAwardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaLayoutAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaLayoutAwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it size the root's layout params without
        // adding it; the attach step follows only on request.
        View root = inflater.inflate(R.layout.m_meta_layout_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaLayoutAwardBinding bind(@NonNull View rootView) {
        int id;
        // If ll_award_event_container exists but tv_award_year does not, the block exits at the
        // second check and the exception names tv_award_year. tv_one_level_award_name is then
        // never looked up.
        missingId: {
            id = R.id.ll_award_event_container;
            LinearLayout llAwardEventContainer = rootView.findViewById(id);
            if (llAwardEventContainer == null) {
                break missingId;
            }

            id = R.id.tv_award_year;
            MediumTextView tvAwardYear = rootView.findViewById(id);
            if (tvAwardYear == null) {
                break missingId;
            }

            id = R.id.tv_one_level_award_name;
            MediumTextView tvOneLevelAwardName = rootView.findViewById(id);
            if (tvOneLevelAwardName == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the layout root has that type.
            return new MMetaLayoutAwardBinding((LinearLayout) rootView, llAwardEventContainer,
                    tvAwardYear, tvOneLevelAwardName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
