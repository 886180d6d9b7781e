/*
 * Wraps one inflated layout so callers reach a half-way guideline, a selection image and a styled
 * text view as typed fields instead of repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up each required child by ID in a fixed order and builds the instance only when
 * all of them are found; otherwise it throws, naming the first missing ID. The layout root is a
 * ConstraintLayout, reachable both through getRoot and through the playerRoot field.
 */
package com.cv.media.aar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.RegularTextView;

/**
 * The constructor is private, so instances come only from bind, and every field is final and set
 * once.
 */
public final class MPlayerLayoutSubFocuseTextViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideHalf;

    @NonNull
    public final ConstraintLayout playerRoot;

    @NonNull
    public final ImageView subfocuseSelectImage;

    @NonNull
    public final RegularTextView subfocuseText;

    private MPlayerLayoutSubFocuseTextViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideHalf,
            @NonNull ConstraintLayout playerRoot,
            @NonNull ImageView subfocuseSelectImage,
            @NonNull RegularTextView subfocuseText) {
        this.rootView = rootView;
        this.guideHalf = guideHalf;
        this.playerRoot = playerRoot;
        this.subfocuseSelectImage = subfocuseSelectImage;
        this.subfocuseText = subfocuseText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MPlayerLayoutSubFocuseTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPlayerLayoutSubFocuseTextViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed to the inflater, and attaching is left to addView below. A
        // non-null parent still supplies layout parameters. If attachToParent is true while parent
        // is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.m_player_layout_sub_focuse_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPlayerLayoutSubFocuseTextViewBinding bind(@NonNull View rootView) {
        // id holds the ID of the latest lookup, so a failed check drops to the end carrying the
        // missing view's ID. For example, a layout lacking subfocuse_text reports subfocuse_text.
        int id;
        id = R.id.guide_half;
        Guideline guideHalf = rootView.findViewById(id);
        if (guideHalf != null) {
            // The root view itself serves as playerRoot, so this cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            ConstraintLayout playerRoot = (ConstraintLayout) rootView;
            id = R.id.subfocuse_select_image;
            ImageView subfocuseSelectImage = rootView.findViewById(id);
            if (subfocuseSelectImage != null) {
                id = R.id.subfocuse_text;
                RegularTextView subfocuseText = rootView.findViewById(id);
                if (subfocuseText != null) {
                    return new MPlayerLayoutSubFocuseTextViewBinding((ConstraintLayout) rootView, guideHalf,
                            playerRoot, subfocuseSelectImage, subfocuseText);
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
