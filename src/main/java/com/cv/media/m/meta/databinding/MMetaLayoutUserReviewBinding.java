/*
 * Binds the user-review layout: a LinearLayout root with five text views for author, rating, text,
 * time and title. Either inflate overload produces the tree and calls bind, which checks the five
 * ids in a fixed order and stops at the first one not found. The rating is a RegularTextView while
 * the other four are the aligned variants, so each typed lookup succeeds only when the layout
 * declares the matching view type.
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
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.m.meta.vod.view.MediumTextViewAlign;
import com.cv.media.m.meta.vod.view.RegularTextViewAlign;

/**
 * The binding of layout "m_meta_layout_user_review".
 */
public final class MMetaLayoutUserReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RegularTextViewAlign tvUserReviewAuthor;

    @NonNull
    public final RegularTextView tvUserReviewRating;

    @NonNull
    public final RegularTextViewAlign tvUserReviewText;

    @NonNull
    public final RegularTextViewAlign tvUserReviewTime;

    @NonNull
    public final MediumTextViewAlign tvUserReviewTitle;

    private MMetaLayoutUserReviewBinding(@NonNull LinearLayout rootView,
            @NonNull RegularTextViewAlign tvUserReviewAuthor,
            @NonNull RegularTextView tvUserReviewRating,
            @NonNull RegularTextViewAlign tvUserReviewText,
            @NonNull RegularTextViewAlign tvUserReviewTime,
            @NonNull MediumTextViewAlign tvUserReviewTitle) {
        this.rootView = rootView;
        this.tvUserReviewAuthor = tvUserReviewAuthor;
        this.tvUserReviewRating = tvUserReviewRating;
        this.tvUserReviewText = tvUserReviewText;
        this.tvUserReviewTime = tvUserReviewTime;
        this.tvUserReviewTitle = tvUserReviewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MMetaLayoutUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, so the root receives no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MMetaLayoutUserReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps attaching under this method's control; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.m_meta_layout_user_review, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if a required child is missing it stays
            // attached when bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaLayoutUserReviewBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, and a break leaves it naming the failed view. For
        // example, a missing tv_user_review_text stops the search after author and rating succeed.
        missingId: {
            id = R.id.tv_user_review_author;
            RegularTextViewAlign tvUserReviewAuthor = rootView.findViewById(id);
            if (tvUserReviewAuthor == null) {
                break missingId;
            }

            id = R.id.tv_user_review_rating;
            RegularTextView tvUserReviewRating = rootView.findViewById(id);
            if (tvUserReviewRating == null) {
                break missingId;
            }

            id = R.id.tv_user_review_text;
            RegularTextViewAlign tvUserReviewText = rootView.findViewById(id);
            if (tvUserReviewText == null) {
                break missingId;
            }

            id = R.id.tv_user_review_time;
            RegularTextViewAlign tvUserReviewTime = rootView.findViewById(id);
            if (tvUserReviewTime == null) {
                break missingId;
            }

            id = R.id.tv_user_review_title;
            MediumTextViewAlign tvUserReviewTitle = rootView.findViewById(id);
            if (tvUserReviewTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups return non-null; the root cast fails if the root
            // is not a LinearLayout.
            return new MMetaLayoutUserReviewBinding((LinearLayout) rootView, tvUserReviewAuthor,
                tvUserReviewRating, tvUserReviewText, tvUserReviewTime, tvUserReviewTitle);
        }
        // The message ends with the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
