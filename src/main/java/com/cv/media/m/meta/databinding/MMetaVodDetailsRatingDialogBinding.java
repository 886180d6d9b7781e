/*
 * Holds typed references to eight child views of the rating dialog layout and to its
 * RelativeLayout root. The inflate methods create the view tree from
 * m_meta_vod_details_rating_dialog and hand it to bind. bind looks up each id in a fixed order and
 * builds the holder only when all eight are found; otherwise it throws NullPointerException naming
 * the missing id.
 */
package com.cv.media.m.meta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.RatingBarView;

/**
 * Every field is final and set once in the private constructor, so a holder always refers to the
 * same views it was bound to.
 */
public final class MMetaVodDetailsRatingDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RegularTextView mMetaRateDialogDetailAlias;

    @NonNull
    public final RegularTextView mMetaRateDialogDetailTt;

    /**
     * Declared as plain View, so this id may belong to any view type without failing the lookup in
     * bind.
     */
    @NonNull
    public final View mMetaRateDialogMiddle;

    @NonNull
    public final MediumTextView mMetaRateDialogName;

    @NonNull
    public final RegularTextView tvDetailsRatings;

    @NonNull
    public final RatingBarView tvDetailsVideoRatingBar;

    @NonNull
    public final MediumTextView tvDetailsVideoRatingScore;

    @NonNull
    public final MediumTextView tvDetailsVideoRatingTextView;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view.
     */
    private MMetaVodDetailsRatingDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull RegularTextView mMetaRateDialogDetailAlias,
            @NonNull RegularTextView mMetaRateDialogDetailTt, @NonNull View mMetaRateDialogMiddle,
            @NonNull MediumTextView mMetaRateDialogName, @NonNull RegularTextView tvDetailsRatings,
            @NonNull RatingBarView tvDetailsVideoRatingBar,
            @NonNull MediumTextView tvDetailsVideoRatingScore,
            @NonNull MediumTextView tvDetailsVideoRatingTextView) {
        this.rootView = rootView;
        this.mMetaRateDialogDetailAlias = mMetaRateDialogDetailAlias;
        this.mMetaRateDialogDetailTt = mMetaRateDialogDetailTt;
        this.mMetaRateDialogMiddle = mMetaRateDialogMiddle;
        this.mMetaRateDialogName = mMetaRateDialogName;
        this.tvDetailsRatings = tvDetailsRatings;
        this.tvDetailsVideoRatingBar = tvDetailsVideoRatingBar;
        this.tvDetailsVideoRatingScore = tvDetailsVideoRatingScore;
        this.tvDetailsVideoRatingTextView = tvDetailsVideoRatingTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to resolve
     * against; the caller attaches the view itself.
     */
    @NonNull
    public static MMetaVodDetailsRatingDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and then adds the root by hand when attachToParent is
     * true; passing true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static MMetaVodDetailsRatingDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_meta_vod_details_rating_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MMetaVodDetailsRatingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_meta_rate_dialog_detail_alias;
            RegularTextView mMetaRateDialogDetailAlias = rootView.findViewById(id);
            if (mMetaRateDialogDetailAlias == null) {
                break missingId;
            }

            id = R.id.m_meta_rate_dialog_detail_tt;
            RegularTextView mMetaRateDialogDetailTt = rootView.findViewById(id);
            if (mMetaRateDialogDetailTt == null) {
                break missingId;
            }

            id = R.id.m_meta_rate_dialog_middle;
            View mMetaRateDialogMiddle = rootView.findViewById(id);
            if (mMetaRateDialogMiddle == null) {
                break missingId;
            }

            id = R.id.m_meta_rate_dialog_name;
            MediumTextView mMetaRateDialogName = rootView.findViewById(id);
            if (mMetaRateDialogName == null) {
                break missingId;
            }

            id = R.id.tv_details_ratings;
            RegularTextView tvDetailsRatings = rootView.findViewById(id);
            if (tvDetailsRatings == null) {
                break missingId;
            }

            id = R.id.tv_details_video_rating_bar;
            RatingBarView tvDetailsVideoRatingBar = rootView.findViewById(id);
            if (tvDetailsVideoRatingBar == null) {
                break missingId;
            }

            id = R.id.tv_details_video_rating_score;
            MediumTextView tvDetailsVideoRatingScore = rootView.findViewById(id);
            if (tvDetailsVideoRatingScore == null) {
                break missingId;
            }

            id = R.id.tv_details_video_rating_text_view;
            MediumTextView tvDetailsVideoRatingTextView = rootView.findViewById(id);
            if (tvDetailsVideoRatingTextView == null) {
                break missingId;
            }

            return new MMetaVodDetailsRatingDialogBinding((RelativeLayout) rootView,
                    mMetaRateDialogDetailAlias, mMetaRateDialogDetailTt, mMetaRateDialogMiddle,
                    mMetaRateDialogName, tvDetailsRatings, tvDetailsVideoRatingBar,
                    tvDetailsVideoRatingScore, tvDetailsVideoRatingTextView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
